/*
 * Drives the download flow of GameListActivity under Robolectric. A tap on a row's download button
 * starts a task, and the task asks for a dl_finish service. runFinishedService then plays
 * MyService's part, so both the row and the download manager see the finished file. Before each
 * test, setUp empties the dl_game table, sets a Wi-Fi network and opens the new-games list, so
 * every test starts from the same rows with no stored download. The chunked-reply test bypasses
 * the list and runs a DownloadTask directly against a local HttpServer.
 */
package com.dordavex.gamebox.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.ListView;
import android.widget.TextView;

import com.dordavex.gamebox.MyService;
import com.dordavex.gamebox.StandIn;
import com.dordavex.gamebox.adapter.TabFragmentAdapter;
import com.dordavex.gamebox.data.DownloadTask;
import com.dordavex.gamebox.data.GameInfo;
import com.dordavex.gamebox.database.DatabaseManager;
import com.dordavex.gamebox.database.DownloadGameDao;
import com.dordavex.gamebox.support.DownloadPaths;
import com.dordavex.gameinfo.R;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class DownloadTest {
    Application app;
    /**
     * Opened fresh in setUp; tests read its games list and adapter fields directly.
     */
    GameListActivity list;

    @Before
    public void setUp() throws Exception {
        StandIn.start();
        app = RuntimeEnvironment.getApplication();
        // No download state left from an earlier test: the database outlives it.
        DatabaseManager.getInstance().openDatabase().delete("dl_game", null, null);
        DatabaseManager.getInstance().closeDatabase();
        // Wi-Fi is set before the list opens so the first click passes the Wi-Fi-only check; the
        // mobile-data test switches the type afterwards.
        network(ConnectivityManager.TYPE_WIFI);
        // GameListActivityTest.open returns only once games is non-empty, so list.games.get(0) has
        // a game right after setUp.
        list = GameListActivityTest.open(new Intent(app, GameListActivity.class).putExtra("is_new_game", true));
    }

    /**
     * Installs a connected network of the given ConnectivityManager type as the active one; the
     * download button's behaviour then depends on it, as the mobile-data test shows.
     */
    void network(int type) {
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
    }

    /**
     * Builds a new row view with nothing to reuse, so the tv_download text comes from the
     * adapter's current game state rather than from a view that may not have been redrawn.
     */
    TextView button(int row) {
        return (TextView) list.adapter.getView(row, null, list.listView).findViewById(R.id.tv_download);
    }

    /** The host's part: MyService runs the dl_finish the download task asked for. */
    void runFinishedService() throws Exception {
        // The download ends asynchronously, so this waits until something has asked to start a
        // service, then checks that the request is dl_finish before handing it on.
        StandIn.idleUntil(() -> shadowOf(app).peekNextStartedService() != null);
        Intent finish = shadowOf(app).getNextStartedService();
        assertEquals("dl_finish", finish.getAction());
        // Creates MyService with that intent and delivers it through onStartCommand; idling the
        // main looper afterwards runs whatever it posted before the row is read again.
        Robolectric.buildService(MyService.class, finish).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void downloadRunsToFinishedAndIsListedInTheManagersFinishedTab() throws Exception {
        GameInfo game = (GameInfo) list.games.get(0);
        button(0).performClick();
        // -1 is the state the game holds as soon as the click starts its download.
        assertEquals(-1, game.state);
        runFinishedService();

        assertEquals("安装", button(0).getText().toString());
        File apk = DownloadPaths.getApkFile(game.id, game.name);
        // The saved APK must have exactly the length of the backend's file for this game, e.g. for
        // game id 1 it is compared with stubs/backend/files/game1.apk.
        assertEquals(new File("stubs/backend/files/game" + game.id + ".apk").length(), apk.length());

        DlManageActivity manager = Robolectric.buildActivity(DlManageActivity.class).setup().get();
        ViewPager pager = (ViewPager) manager.findViewById(R.id.vp);
        // Tab 1 of the manager's pager holds the finished list; it loads asynchronously, hence the
        // wait for one row.
        ListView finished = (ListView) ((TabFragmentAdapter) pager.getAdapter()).getItem(1).getView().findViewById(R.id.lv);
        StandIn.idleUntil(() -> finished.getAdapter().getCount() == 1);
        assertEquals(game.name, ((GameInfo) finished.getAdapter().getItem(0)).name);
    }

    @Test
    public void aReplyWithoutALengthIsWrittenWholeBeforeItIsFinished() throws Exception {
        byte[] body = "a package sent in chunks".getBytes("UTF-8");
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/chunked.apk", ex -> {
            ex.sendResponseHeaders(200, 0);   // 0: chunked, no Content-Length
            ex.getResponseBody().write(body);
            ex.close();
        });
        server.start();
        try {
            GameInfo game = (GameInfo) list.games.get(1);
            // Points the second game at the local server, so the task fetches the chunked body
            // instead of the backend file.
            game.downloadUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/chunked.apk";
            DownloadTask task = new DownloadTask(game);
            task.resume();
            // run is called on the test thread, so the whole download has completed when it
            // returns and the asserts can read the result at once.
            task.run();
            // With no Content-Length the file must still hold all 24 bytes of the body, and the
            // finish request must have been made.
            assertEquals(body.length, DownloadPaths.getApkFile(game.id, game.name).length());
            assertEquals("dl_finish", shadowOf(app).getNextStartedService().getAction());
        } finally {
            // Stopped in finally so a failed assert still releases the port.
            server.stop(0);
        }
    }

    @Test
    public void pauseShowsContinueAndResumeRunsToTheEnd() throws Exception {
        GameInfo game = (GameInfo) list.games.get(0);
        button(0).performClick();
        // The second click on the same button pauses the running download.
        button(0).performClick();
        assertEquals("继续", button(0).getText().toString());
        // The paused download is listed by DownloadGameDao as unfinished with state -3.
        assertEquals(-3, ((GameInfo) DownloadGameDao.getUnfinishedGames().get(0)).state);

        // A third click resumes it, returning the game to state -1.
        button(0).performClick();
        assertEquals(-1, game.state);
        runFinishedService();
        assertEquals("安装", button(0).getText().toString());
        // Once finished, no unfinished download remains stored.
        assertTrue(DownloadGameDao.getUnfinishedGames().isEmpty());
    }

    @Test
    public void onMobileDataADownloadWaitsUntilWifiOnlyIsSwitchedOff() {
        // On mobile data the first click is refused with a toast, and the button keeps its
        // download label.
        network(ConnectivityManager.TYPE_MOBILE);
        button(0).performClick();
        assertEquals("当前不是WiFi网络，可在下载设置中关闭仅WiFi下载", StandIn.toastText());
        assertEquals("下载", button(0).getText().toString());

        DlSettingActivity settings = Robolectric.buildActivity(DlSettingActivity.class).setup().get();
        // Clicking the switch turns Wi-Fi-only downloading off; the same click on the list is then
        // accepted.
        settings.findViewById(R.id.switch_download).performClick();
        button(0).performClick();
        assertEquals(-1, ((GameInfo) list.games.get(0)).state);
    }

    @Test
    public void anInstalledGameOpensAndItsApkGoesWhenDeleteAfterInstallIsOn() throws Exception {
        DlSettingActivity settings = Robolectric.buildActivity(DlSettingActivity.class).setup().get();
        // Deleting the APK after install is switched on before the download, so the later install
        // broadcast should remove the file.
        settings.findViewById(R.id.switch_delete_apk).performClick();
        GameInfo game = (GameInfo) list.games.get(0);
        button(0).performClick();
        runFinishedService();

        // Sends the system's package-added broadcast for the game's package; the looper is idled
        // so receivers run before the row is rebuilt.
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + game.packageName)));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("打开", button(0).getText().toString());
        assertFalse(DownloadPaths.getApkFile(game.id, game.name).exists());
    }
}
