package com.dordavex.gamebox.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.database.Cursor;

import com.dordavex.gamebox.StandIn;
import com.dordavex.gamebox.data.DownloadRecord;
import com.dordavex.gamebox.data.UserInfo;
import com.dordavex.gamebox.database.DatabaseManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import rx.observers.TestSubscriber;

@RunWith(RobolectricTestRunner.class)
public class AccountApiTest {

    @Before
    public void setUp() {
        StandIn.start();
    }

    @Test
    public void logInParsesTheUserAndSavesTheAccountForAutoLogin() {
        UserInfo user = (UserInfo) AccountApi.logIn("tester", "123456", "tester").toBlocking().single();
        assertEquals("tester", user.uid);
        assertEquals("测试玩家", user.nickname);

        Cursor stored = DatabaseManager.getInstance().openDatabase()
                .rawQuery("SELECT password FROM account WHERE uid=?", new String[]{"tester"});
        stored.moveToFirst();
        assertNotEquals("123456", stored.getString(0));
        stored.close();
        DatabaseManager.getInstance().closeDatabase();

        DownloadRecord saved = (DownloadRecord) AccountApi.getSavedAccount().toBlocking().single();
        assertEquals("tester", saved.url);
        assertEquals("123456", saved.filePath);
    }

    @Test
    public void wrongPasswordReachesOnErrorWithTheServersMessage() {
        TestSubscriber subscriber = new TestSubscriber();
        AccountApi.logIn("tester", "wrong", "tester").subscribe(subscriber);
        subscriber.awaitTerminalEvent();
        assertEquals("密码错误", ((Throwable) subscriber.getOnErrorEvents().get(0)).getMessage());
    }
}
