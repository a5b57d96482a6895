/*
 * Checks that the question-and-answer screens turn the marked runs of their answer text into
 * clickable links, and that tapping a link starts the right screen. Each test opens its screen
 * through `open`, finds the link spans with `tapLink`, fires one, and then reads the intent that
 * Robolectric recorded as started. The guarantee test checks where the started intent's extras
 * point. The ovulation test unwraps a chooser intent and checks the view intent inside it.
 */
package taltedex.eh.com.pregnancy_plan.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.taltedex.taltedex.common.biz.BizTestApp;
import com.taltedex.taltedex.common.biz.TestSetup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import taltedex.eh.com.pregnancy_plan.R;
import taltedex.eh.com.shop2.LocalApplication;

/** The question-and-answer pages turn the marked words of their answers into links that open the linked page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BizTestApp.class)
public class QuestionAnswerLinksTest {

    /**
     * Builds the screen only after the test stores are open and the splash flag is set, so the
     * activity starts the same way it does after the app has launched. `setup()` runs `create`,
     * `start` and `resume` before the activity is returned.
     */
    private static <T extends Activity> T open(Class<T> screen) {
        Application app = RuntimeEnvironment.getApplication();
        TestSetup.openStores(app);
        LocalApplication.getInstance().setInitSplash(true);
        return Robolectric.buildActivity(screen).setup().get();
    }

    /** Taps the link over the given marked run of the text. */
    private static void tapLink(TextView view, int index) {
        // Collects every `ClickableSpan` over the whole text, in the order `getSpans` returns
        // them. An index past the span count throws `ArrayIndexOutOfBoundsException` instead of
        // failing an assertion.
        ClickableSpan[] links = ((Spanned) view.getText()).getSpans(0, view.getText().length(), ClickableSpan.class);
        links[index].onClick(view);
    }

    @Test
    public void theGuaranteeAnswersLinkOpenTheirPages() {
        PregnancyPlanQAActivity activity = open(PregnancyPlanQAActivity.class);
        // the refund answer links both its marked runs
        TextView refund = activity.findViewById(R.id.tv_link3);
        // Exactly two spans prove that both marked runs became links, and not only the first.
        assertEquals(2, ((Spanned) refund.getText()).getSpans(0, refund.getText().length(), ClickableSpan.class).length);
        // The literal `<mark>` tag must be gone from the shown text, so the markup was consumed
        // rather than displayed.
        assertFalse(refund.getText().toString().contains("<mark>"));

        tapLink(activity.findViewById(R.id.tv_link1), 0);
        // Reads from the application's shadow, so the check finds the started intent whichever
        // context started it.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The message argument prints the whole intent, so a missing or wrong target shows up in
        // the failure.
        assertTrue(String.valueOf(next), next.getExtras().toString().contains("blog/details?id=614896562366160896"));
    }

    @Test
    public void theOvulationPatternLinkOpensItsWebPage() {
        OvulationPatternQAActivity activity = open(OvulationPatternQAActivity.class);
        TextView link = activity.findViewById(R.id.tv_link);

        tapLink(link, 0);
        // The link goes through a chooser, so the intent recorded first is the chooser, with the
        // real intent inside `EXTRA_INTENT`.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // a full https address on the app's web host, as the link shows it
        assertEquals(link.getText().toString(), view.getDataString());
        // Both the scheme and the host are checked separately, on top of the exact string match
        // above.
        assertEquals("https", view.getData().getScheme());
        // The expected host is the shared `js_base_url` string resource, so the test follows
        // whatever host that resource holds.
        assertEquals(activity.getString(com.taltedex.taltedex.common.biz.R.string.js_base_url), view.getData().getHost());
    }
}
