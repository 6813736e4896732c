/*
 * Opens GameListActivity for a category and checks its title, the loaded games and that a tapped
 * row opens GameZoneActivity for that game. open is shared with DownloadTest: it builds the
 * activity from the given intent and returns only once games is non-empty.
 */
package com.dordavex.gamebox.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.dordavex.gamebox.StandIn;
import com.dordavex.gamebox.data.GameInfo;
import com.dordavex.gameinfo.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GameListActivityTest {

    @Before
    public void setUp() {
        StandIn.start();
    }

    static GameListActivity open(Intent intent) throws Exception {
        GameListActivity activity = Robolectric.buildActivity(GameListActivity.class, intent).setup().get();
        StandIn.idleUntil(() -> !activity.games.isEmpty());
        return activity;
    }

    @Test
    public void categoryOpensItsGamesAndARowOpensTheGameZone() throws Exception {
        GameListActivity activity = open(new Intent(RuntimeEnvironment.getApplication(), GameListActivity.class)
                .putExtra("category_id", 1).putExtra("category_name", "角色扮演"));

        assertEquals("角色扮演", activity.getSupportActionBar().getTitle());
        // Category 1 yields three games; the first one's name is also what the row view at
        // position 0 shows.
        assertEquals(3, activity.games.size());
        assertEquals("龙城传说", ((GameInfo) activity.games.get(0)).name);
        TextView row = (TextView) activity.adapter.getView(0, null, activity.listView).findViewById(R.id.tv_name);
        assertEquals("龙城传说", row.getText().toString());

        // Position 1 is the second game, so the zone is opened with game_id 2.
        activity.listView.performItemClick(null, 1, 1);
        Intent zone = shadowOf(activity).getNextStartedActivity();
        assertEquals(GameZoneActivity.class.getName(), zone.getComponent().getClassName());
        assertEquals(2, zone.getIntExtra("game_id", -1));
    }
}
