/*
 * Renders one activity headlessly for inspection. The screen system property is either a route
 * path starting with a slash, which ARouter resolves to an activity class, or a fully qualified
 * class name. Robolectric sets up the activity, and its decor view is measured and laid out at 720
 * by 1280 and drawn with native graphics into a bitmap. The bitmap is written to target/start as a
 * PNG, next to a text dump of the visible views, both named after the class.
 */
package taltedex.eh.com.ehpremomapp;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.taltedex.taltedex.common.biz.TestSetup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Run by {@link StartApp}: Robolectric creates the manifest's Application, starts the screen named by the
 * system property {@code screen}, and what it shows goes to target/start/ as a PNG and as the view tree.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartScreen {

    @Test
    public void show() throws Exception {
        // startsWith throws a NullPointerException when the screen property is not set, so the run
        // requires it.
        String screen = System.getProperty("screen");
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type;
        if (screen.startsWith("/")) {
            Postcard postcard = ARouter.getInstance().build(screen);
            // LogisticsCenter.completion looks the path up in ARouter's route table and sets the
            // destination class on the postcard.
            LogisticsCenter.completion(postcard);
            type = (Class<? extends Activity>) postcard.getDestination();
        } else {
            type = (Class<? extends Activity>) Class.forName(screen);
        }
        TestSetup.giveDefaultRingtone(RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.buildActivity(type).setup().get();
        View root = activity.getWindow().getDecorView();
        // The exact 720 by 1280 pass gives the same layout on every run and matches the bitmap
        // size, so the drawing fills the bitmap.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        Path out = Paths.get("target", "start");
        Files.createDirectories(out);
        String name = type.getSimpleName();
        try (OutputStream png = new FileOutputStream(out.resolve(name + ".png").toFile())) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
        StringBuilder tree = new StringBuilder();
        dump(root, "", tree);
        Files.write(out.resolve(name + ".txt"), tree.toString().getBytes(StandardCharsets.UTF_8));
        System.out.println("Started " + type.getName() + " (" + activity.getClass().getName() + " on top); see "
                + out.resolve(name + ".png") + " and " + out.resolve(name + ".txt"));
    }

    /**
     * Appends one line per visible view, indented two spaces per level, with its class, its id
     * name and any TextView text; a view that is not VISIBLE is skipped together with all of its
     * children.
     */
    private static void dump(View view, String indent, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        out.append(indent).append(view.getClass().getName());
        if (view.getId() != View.NO_ID) {
            try {
                // getResourceEntryName throws Resources.NotFoundException, a RuntimeException, for
                // ids that have no resource entry, such as generated ids; the hex id is written
                // instead.
                out.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException ignored) {
                out.append(" #").append(Integer.toHexString(view.getId()));
            }
        }
        if (view instanceof TextView) out.append(" \"").append(((TextView) view).getText()).append('"');
        out.append('\n');
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) dump(group.getChildAt(i), indent + "  ", out);
        }
    }
}
