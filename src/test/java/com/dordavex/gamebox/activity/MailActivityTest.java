/*
 * Drives MailActivity under Robolectric against the StandIn backend. It checks that the logged-in
 * user's three mails are listed and that a click on the first row expands its ExpandableLayoutItem
 * and gets the mail marked read on the backend. It then checks that a second click collapses the
 * row. readAtStandIn checks the read flag through a fresh EmailInfoRequest rather than the
 * activity's own list, so the flag is read from the backend's answer.
 */
package com.dordavex.gamebox.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.dordavex.gamebox.StandIn;
import com.dordavex.gamebox.data.InboxMessage;
import com.dordavex.gamebox.view.ExpandableLayoutItem;
import com.dordavex.gameinfo.R;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import rx.observers.TestSubscriber;

@RunWith(RobolectricTestRunner.class)
public class MailActivityTest {

    /** The read flag the stand-in now gives the mail, through the app's own request. */
    private static boolean readAtStandIn(int id) {
        // The first onNext event is read right after call returns, so this relies on call emitting
        // the list before it returns. When no mail has the id the method returns false, which
        // keeps idleUntil polling.
        TestSubscriber<List<InboxMessage>> mails = new TestSubscriber<>();
        new EmailInfoRequest().call(mails);
        for (InboxMessage mail : mails.getOnNextEvents().get(0)) {
            if (mail.id == id) return mail.isRead;
        }
        return false;
    }

    @Test
    public void mailListShowsMailsAndOpeningOneMarksItRead() throws Exception {
        StandIn.start();
        ForumTest.logIn("tester");
        MailActivity activity = Robolectric.buildActivity(MailActivity.class).setup().get();
        // Waits for both the data list and the laid-out rows; without the child count,
        // getChildAt(0) below could still be null.
        StandIn.idleUntil(() -> activity.mails.size() == 3 && activity.listView.getChildCount() == 3);
        View row = activity.listView.getChildAt(0);
        assertEquals(0xFFFF6600, ((TextView) row.findViewById(R.id.desc_tv)).getCurrentTextColor());

        int id = ((InboxMessage) activity.mails.get(0)).id;
        activity.listView.performItemClick(row, 0, 0);
        ExpandableLayoutItem item = (ExpandableLayoutItem) row.findViewWithTag(ExpandableLayoutItem.class.getName());
        assertTrue(item.isOpened());
        // Polled because the read flag reaches the backend only through a later reply; the id was
        // captured before the click for that reason.
        StandIn.idleUntil(() -> readAtStandIn(id));

        // The one-second idles let the opening settle before the second click and the closing
        // settle before isOpened is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.listView.performItemClick(row, 0, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(item.isOpened());
    }
}
