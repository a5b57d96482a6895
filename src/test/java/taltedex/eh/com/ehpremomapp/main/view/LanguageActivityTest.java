/*
 * Taps the second language row and checks that the screen restarts the main screen in a cleared
 * task and finishes. It then opens a fresh language screen to check that the stored choice is in
 * its configuration and marked selected. The default locale is saved when the test instance is
 * created and restored after the test, since picking a language can change the JVM default seen by
 * later tests.
 */
package taltedex.eh.com.ehpremomapp.main.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.taltedex.taltedex.common.biz.BizTestApp;

import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import taltedex.eh.com.ehpremomapp.R;

@RunWith(RobolectricTestRunner.class)
@Config(application = BizTestApp.class)
public class LanguageActivityTest {

    /**
     * JUnit creates a new instance for each test, so this captures the default locale before the
     * test changes it.
     */
    private final Locale before = Locale.getDefault();

    @After
    public void restoreLocale() {
        Locale.setDefault(before);
    }

    @Test
    public void thePickedLanguageIsKeptAndTheNextScreenOpensInIt() {
        LanguageActivity activity = Robolectric.buildActivity(LanguageActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_language);
        // A RecyclerView creates its row views only after measure and layout; without this,
        // getChildAt(1) would return null.
        layout(list);
        View spanish = list.getChildAt(1);
        assertEquals("Español - Spanish", ((TextView) spanish.findViewById(R.id.tv_language)).getText().toString());

        spanish.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent main = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // Masking keeps other flags allowed while requiring both NEW_TASK and CLEAR_TASK to be
        // set.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, main.getFlags() & (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        assertTrue(activity.isFinishing());

        // A screen opened afterwards takes the stored language into its configuration.
        LanguageActivity next = Robolectric.buildActivity(LanguageActivity.class).setup().get();
        // The fresh screen's first configured locale must be Spanish, read from the stored choice
        // rather than from the earlier activity.
        assertEquals("es", next.getResources().getConfiguration().getLocales().get(0).getLanguage());
        RecyclerView nextList = next.findViewById(R.id.rv_language);
        layout(nextList);
        assertTrue(nextList.getChildAt(1).findViewById(R.id.tv_language).isSelected());
        assertTrue(!nextList.getChildAt(0).findViewById(R.id.tv_language).isSelected());
    }

    private static void layout(View view) {
        // Width is exactly 1080 px and height at most 1920 px; layout then uses the height the
        // list measured.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 1080, view.getMeasuredHeight());
    }
}
