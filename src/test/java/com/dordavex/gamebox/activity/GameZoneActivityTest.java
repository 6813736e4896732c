/*
 * Covers GameZoneActivity: the game's own details, the recommended-games and guide tabs, and how
 * failures show when the backend answers a path with an HTML error page. It also checks teardown
 * while replies are still pending. Each test calls StandIn.start itself. The last test swaps
 * RxJava's IO scheduler for a TestScheduler so no reply arrives until after destroy. It resets
 * both RxJavaHooks and RxJavaPlugins in finally, so later tests get the normal schedulers and
 * error handling back.
 */
package com.dordavex.gamebox.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.GridView;
import android.widget.ListView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dordavex.gamebox.StandIn;
import com.dordavex.gamebox.adapter.TabFragmentAdapter;
import com.dordavex.gamebox.api.RecommendApi;
import com.dordavex.gamebox.data.GameInfo;
import com.dordavex.gamebox.data.NoticeInfo;
import com.dordavex.gameinfo.R;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.apache.http.client.HttpResponseException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import rx.Notification;
import rx.plugins.RxJavaHooks;
import rx.plugins.RxJavaPlugins;
import rx.schedulers.TestScheduler;
import standin.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class GameZoneActivityTest {

    @Test
    public void showsTheGameItsRecommendedGamesAndGuides() throws Exception {
        StandIn.start();
        GameZoneActivity zone = Robolectric.buildActivity(GameZoneActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GameZoneActivity.class).putExtra("game_id", 1)).setup().get();
        TextView name = (TextView) zone.findViewById(R.id.tv_name);
        StandIn.idleUntil(() -> "龙城传说".equals(name.getText().toString()));
        // The action bar title is the game's name followed by 专区.
        assertEquals("龙城传说专区", zone.getSupportActionBar().getTitle());

        TabFragmentAdapter tabs = (TabFragmentAdapter) ((ViewPager) zone.findViewById(R.id.vp)).getAdapter();
        GridView recommended = (GridView) tabs.getItem(0).getView().findViewById(R.id.gv_recommend_game);
        // Tab 0 holds the recommended grid; game 1 gets four games back.
        StandIn.idleUntil(() -> recommended.getAdapter().getCount() == 4);
        assertEquals("剑影江湖", ((GameInfo) recommended.getAdapter().getItem(0)).name);

        ListView guides = (ListView) tabs.getItem(1).getView().findViewById(R.id.lv);
        // the stand-in's two guides for this game, and the list's footer
        StandIn.idleUntil(() -> guides.getAdapter().getCount() == 3);
        NoticeInfo guide = (NoticeInfo) guides.getAdapter().getItem(0);
        assertEquals("龙城传说新手攻略", guide.title);
        // Clicking the first guide opens NewsDetailActivity with that guide's id as article_id.
        guides.performItemClick(null, 0, 0);
        Intent detail = shadowOf(zone).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(guide.id, detail.getIntExtra("article_id", -1));
    }

    @Test
    public void recommendedGamesRequestEndsWhenTheServerAnswersWithText() {
        StandIn.start();
        // The recommend path is given an HTML body, and the call is expected to end in an
        // HttpResponseException rather than a parsed list.
        BackendServer.fail("/Box/Game/Recomment", "<html>Service Unavailable</html>");
        // materialize turns the outcome, item or error, into a Notification the test can inspect.
        // The timeout stops a request that never ends from hanging the test; such a request
        // instead ends in a timeout error that fails the instanceof check.
        Notification<?> reply = (Notification<?>) RecommendApi.getRecommend(1)
                .timeout(5, TimeUnit.SECONDS).materialize().toBlocking().first();
        assertTrue(reply.getThrowable() instanceof HttpResponseException);
    }

    @Test
    public void guidesShowAFailedLoadWhenTheServerSendsAnErrorPage() throws Exception {
        StandIn.start();
        BackendServer.fail("/Box/Game/Raiders", "<html>Service Unavailable</html>");
        GameZoneActivity zone = Robolectric.buildActivity(GameZoneActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GameZoneActivity.class).putExtra("game_id", 1)).setup().get();
        TabFragmentAdapter tabs = (TabFragmentAdapter) ((ViewPager) zone.findViewById(R.id.vp)).getAdapter();
        ListView guides = (ListView) tabs.getItem(1).getView().findViewById(R.id.lv);
        // The footer is the adapter's last item, and its child 1 holds the status text, which must
        // become the load-failed retry message.
        StandIn.idleUntil(() -> "加载失败，点击重试".equals(((TextView) ((ViewGroup) guides.getAdapter()
                .getView(guides.getAdapter().getCount() - 1, null, guides)).getChildAt(1)).getText().toString()));
    }

    @Test
    public void leavingBeforeTheGameInfoArrivesFailsNothing() throws Exception {
        StandIn.start();
        final List<Throwable> errors = StandIn.rxErrors();
        TestScheduler io = new TestScheduler();
        // Every Schedulers.io() call now returns the TestScheduler, so no IO work runs until
        // triggerActions.
        RxJavaHooks.setOnIOScheduler(scheduler -> io);
        try {
            Robolectric.buildActivity(GameZoneActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), GameZoneActivity.class).putExtra("game_id", 1)).setup().destroy();
            // The work already queued stays on the TestScheduler and still runs when triggered
            // after the reset.
            RxJavaHooks.reset();
            // the replies arrive after the screen is gone
            io.triggerActions();
            shadowOf(Looper.getMainLooper()).idle();
            // Comparing the list's text with [] prints any unexpected errors in the failure
            // message.
            assertEquals("[]", errors.toString());
        } finally {
            RxJavaHooks.reset();
            RxJavaPlugins.getInstance().reset();
        }
    }
}
