/*
 * Checks SearchActivity: hot games fill the recycler with four entries, and a blank keyword shows
 * a toast while the result fragment stays hidden. A matching keyword shows one game in the result
 * list and hides the hot fragment. A keyword with no match ends in a toast.
 */
package com.dordavex.gamebox.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.ListView;

import com.dordavex.gamebox.StandIn;
import com.dordavex.gamebox.data.GameInfo;
import com.dordavex.gameinfo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    @Test
    public void showsHotGamesFindsAGameAndAsksForAKeyword() throws Exception {
        StandIn.start();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        RecyclerView hot = (RecyclerView) search.findViewById(R.id.rv_search);
        StandIn.idleUntil(() -> hot.getAdapter().getItemCount() == 4);

        // Input of spaces only must count as empty and show the keyword toast without searching.
        search.searchInput.setText("  ");
        search.findViewById(R.id.tv_search).performClick();
        assertEquals("请输入关键字", StandIn.toastText());
        assertTrue(search.searchResultFragment.isHidden());

        search.searchInput.setText("龙城");
        search.findViewById(R.id.tv_search).performClick();
        // The result fragment's root view is the ListView itself.
        ListView results = (ListView) search.searchResultFragment.getView();
        StandIn.idleUntil(() -> results.getAdapter().getCount() == 1);
        assertEquals("龙城传说", ((GameInfo) results.getAdapter().getItem(0)).name);
        assertTrue(search.hotSearchFragment.isHidden());

        search.searchInput.setText("不存在的游戏");
        search.findViewById(R.id.tv_search).performClick();
        // No match is reported only by toast, so the test waits for it.
        StandIn.idleUntil(() -> "搜索不到相关游戏".equals(StandIn.toastText()));
    }
}
