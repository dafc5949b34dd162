/*
 * Robolectric tests for the home screen. The three entries each start the list screen with their
 * own type. The record-number row opens a browser view intent. The agreement menu item shows a
 * closable dialog. The feedback menu item opens the feedback screen, which is checked with empty
 * and filled text. A second back press exits only within two seconds of the first.
 */
package com.pet.byzxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.tad.FankuiActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void homeOpensTheListsAndTheIcpPage() {
        MainActivity home = Screens.home();
        assertEquals("宠物大全", ((TextView) home.findViewById(R.id.text_toolbar_title)).getText().toString());
        int[] entries = {R.id.linearLayout_cat, R.id.linearLayout_dog, R.id.linearLayout_colletion};
        // The loop index is also the expected type extra: cat is 0, dog is 1 and favourites is 2.
        for (int type = 0; type < 3; type++) {
            home.findViewById(entries[type]).performClick();
            // getNextStartedActivity removes the intent it returns, so each pass sees only the
            // start caused by its own click.
            Intent list = shadowOf(home).getNextStartedActivity();
            assertEquals(SelectActivity.class.getName(), list.getComponent().getClassName());
            assertEquals(type, list.getIntExtra("type", -1));
        }
        home.findViewById(R.id.rl_icp).performClick();
        Intent browser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://beian.miit.gov.cn", browser.getDataString());
    }

    @Test
    public void userAgreementShowsInADialogThatCloses() {
        MainActivity home = Screens.home();
        shadowOf(home).clickMenuItem(R.id.menu_yhxy);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("用户协议与隐私政策", ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        assertEquals(home.getString(R.string.privacy_text), ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        ((AlertDialog) dialog).getButton(Dialog.BUTTON_POSITIVE).performClick();
        // The button's dismiss is posted to the main looper, so it has to run before the dialog
        // can report that it is hidden.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void feedbackAsksForTextThenSendsIt() {
        MainActivity home = Screens.home();
        shadowOf(home).clickMenuItem(R.id.menu_yhfk);
        // follow asserts that the next started screen is the feedback one, and builds it from that
        // same intent.
        FankuiActivity feedback = Screens.follow(home, FankuiActivity.class);

        feedback.findViewById(R.id.button_submit).performClick();
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        // A null here means the empty submit started nothing at all.
        assertNull(shadowOf(feedback).getNextStartedActivity());
        assertFalse(feedback.isFinishing());

        ((EditText) feedback.findViewById(R.id.edit_fankui)).setText("希望多收录一些猫咪");
        feedback.findViewById(R.id.button_submit).performClick();
        Intent chooser = shadowOf(feedback).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the real send intent inside EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("用户反馈", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("希望多收录一些猫咪", send.getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() throws InterruptedException {
        MainActivity home = Screens.home();
        pressBack(home);
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        // 2.1 seconds passes the two-second window, so the next press counts as a first press
        // again, and the press straight after it falls within the window and exits.
        Thread.sleep(2100); // the screen reads the wall clock
        pressBack(home);
        assertFalse(home.isFinishing());
        pressBack(home);
        assertTrue(home.isFinishing());
    }

    private static void pressBack(MainActivity home) {
        // Only a key-down event is sent, so the test expects the screen to react on key down
        // without a matching key up.
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }
}
