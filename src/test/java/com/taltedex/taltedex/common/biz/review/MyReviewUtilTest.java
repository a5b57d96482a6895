/*
 * Checks that MyReviewUtil keeps a review asked for while showing is blocked, and shows it as a
 * dialog once showing is allowed again and the main looper runs. Before that, the popup manager is
 * given a message on a main-looper handler, and the review util is given a last-activity source
 * that always returns the test activity.
 */
package com.taltedex.taltedex.common.biz.review;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.taltedex.taltedex.common.biz.BizTestApp;
import com.taltedex.taltedex.common.biz.dialog.manamger.MessageDialogManager;
import com.taltedex.taltedex.common.biz.utils.AppLastResumedActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(application = BizTestApp.class)
public class MyReviewUtilTest {

    @Test
    public void aReviewAskedWhileBlockedIsKeptAndShownOnceAllowed() {
        // An AppCompatActivity, on which the review dialog is expected to appear.
        Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // as the app's popup forwarding sets it up at start: dismissals come back as a message
        MessageDialogManager.getInstance().init(new Handler(Looper.getMainLooper()).obtainMessage(1), message -> false);
        // Every call returns the test activity. The Flutter host is null for any activity.
        MyReviewUtil.INSTANCE.setLastAct(new AppLastResumedActivity() {
            @Override
            public Activity getmLastResumedActivity() {
                return activity;
            }

            @Override
            public ReviewFlutterPageResolver.Host getReviewFlutterHost(Activity a) {
                return null;
            }
        });

        // another popup is on screen: the in-app review is kept for later
        MyReviewUtil.INSTANCE.setCanShow(false);
        // Asked while blocked; the check below sees no dialog even after the looper runs.
        MyReviewUtil.INSTANCE.showReview(2, 5);
        // Runs any work already posted, so a dialog shown late would still be caught by the next
        // check.
        ShadowLooper.idleMainLooper();
        assertNull(ShadowDialog.getLatestDialog());

        // Allowing popups again is enough to bring the kept review out; showReview is not called a
        // second time.
        MyReviewUtil.INSTANCE.setCanShow(true);
        ShadowLooper.idleMainLooper();
        Dialog review = ShadowDialog.getLatestDialog();
        // The dialog must exist and be showing, not only have been built.
        assertTrue(review != null && review.isShowing());
    }
}
