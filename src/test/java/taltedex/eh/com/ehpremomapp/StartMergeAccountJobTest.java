/*
 * Seeds a message for the signed-in user and a canned answer for the merge verification request.
 * The test then walks from the home's message view into the message centre and taps the only
 * listed message. It passes when the verification path is among the recorded requests and a
 * showing dialog carries the merge request title. shown and messages are polling helpers used
 * inside runUntil conditions, and each returns null until its target exists.
 */
package taltedex.eh.com.ehpremomapp;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import taltedex.eh.com.datalibrary.db.client.DBManager;
import taltedex.eh.com.datalibrary.db.entity.Message;
import taltedex.eh.com.ehpremomapp.main.view.AllMessageActivity;
import taltedex.eh.com.ehpremomapp.main.view.MainActivity;
import taltedex.eh.com.ehpremomapp.main.view.MessageFragment;

/**
 * A signed-in user has a message asking to merge the data of her two accounts: tapping it in the message centre
 * asks the server for the merge, and the merge request is put to her.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class StartMergeAccountJobTest extends StartJobSupport {

    @Test
    public void theMergeMessageAsksForTheMerge() throws Exception {
        // The final assertions check that this path was requested, so the tap on the message must
        // reach this server call.
        answers.put("/core/merge/verifyingData/get",
                "{\"id\":\"merge-1\",\"popUpType\":\"CurTargetVerifySrc\",\"email\":\"old@mail.example\"}");
        Application app = RuntimeEnvironment.getApplication();
        storeSignedInUser(app);
        Message merge = new Message();
        // 4242 matches the user id that the returning-user test expects in MemData.userId after
        // storeSignedInUser, which ties this message to the signed-in user.
        merge.setUser_id(4242L);
        merge.setType(10);
        merge.setTitle("Merge your data");
        merge.setCreate_time(System.currentTimeMillis());
        DBManager.getDaoInstance().getMessageDao().insert(merge);
        MainActivity main = openHome(app).get();
        while (shadowOf(app).getNextStartedActivity() != null) {
            // what the main screen opened on its own start
        }
        main.getCurrentTabFragment().getView().findViewById(R.id.home_message_view).performClick();
        // The intent the click started is used to build and set up the message centre directly,
        // because Robolectric does not launch started activities by itself.
        AllMessageActivity centre = Robolectric.buildActivity(AllMessageActivity.class, awaitStartedActivity(app, 5)).setup().get();

        runUntil(() -> messages(centre) != null, 10);
        RecyclerView list = messages(centre).getView().findViewById(R.id.view_message);
        runUntil(() -> list.getVisibility() == View.VISIBLE && list.getAdapter().getItemCount() == 1, 30);
        // A RecyclerView creates no child views until it is measured and laid out, so an exact
        // 1080 by 1920 pass is forced before getChildAt(0) can return the row to click.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.getChildAt(0).performClick();

        String title = app.getString(R.string.profile_merge_data_request);
        runUntil(() -> shown(title) != null, 30);
        assertTrue(asked.toString(), asked.contains("/core/merge/verifyingData/get"));
        assertNotNull("the merge request never showed", shown(title));
    }

    /** The dialog showing with the given title, or null. */
    private static Dialog shown(String title) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            TextView shownTitle = dialog.findViewById(R.id.tv_title);
            // contentEquals compares the title string with the CharSequence shown on screen;
            // dialogs that are no longer showing or that have no tv_title view are skipped.
            if (dialog.isShowing() && shownTitle != null && title.contentEquals(shownTitle.getText())) {
                return dialog;
            }
        }
        return null;
    }

    /** The message centre's list of messages, once shown. */
    private static Fragment messages(AllMessageActivity centre) {
        for (Fragment page : centre.getSupportFragmentManager().getFragments()) {
            // A MessageFragment counts only once its view exists, because the caller immediately
            // looks up view_message inside it.
            if (page instanceof MessageFragment && page.getView() != null) {
                return page;
            }
        }
        return null;
    }
}
