/*
 * Checks a view tree as the screen shows it and reports controls that a user could not see or
 * touch. check sizes and draws the root, saves a PNG, and then walks the tree depth first through
 * look, which records every visible view and passes controls and non-empty texts to fault. fault
 * looks for zero size, inspects the view's ancestors for scrolling containers and drawers,
 * measures how much of the view is on screen, and, for controls only, runs a touch at its middle
 * through touched. Control faults are returned and written at the top of the .txt, while text
 * faults only become notes in the tree.
 */
package taltedex.eh.com.ehpremomapp;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AbsListView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

/**
 * Looks at a window as a phone shows it: lays it out at the display's size (the test's qualifiers), draws it to
 * target/walk/&lt;name&gt;.png, writes each shown view's size and place to &lt;name&gt;.txt, and tells which
 * controls (views with a click listener) are 0 px, off the screen, or not reached by a touch at their middle
 * (the .txt also notes texts that are 0 px or off the screen).
 */
final class ScreenCheck {

    /**
     * Only static helpers; never instantiated.
     */
    private ScreenCheck() {
    }

    /**
     * A root not yet laid out reports 0 size, so the display size is used instead: a 0x0 root on a
     * 1080x1920 display is measured and laid out exactly 1080x1920. Files go under target/walk
     * relative to the working directory, and the returned list holds only control faults.
     */
    static List<String> check(View root, String name) throws Exception {
        DisplayMetrics metrics = root.getResources().getDisplayMetrics();
        int width = root.getWidth() > 0 ? root.getWidth() : metrics.widthPixels;
        int height = root.getHeight() > 0 ? root.getHeight() : metrics.heightPixels;
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        Path out = Paths.get("target", "walk");
        Files.createDirectories(out);
        try (OutputStream png = new FileOutputStream(out.resolve(name + ".png").toFile())) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
        List<String> faults = new ArrayList<>();
        StringBuilder tree = new StringBuilder();
        look(root, root, "", tree, faults);
        StringBuilder text = new StringBuilder();
        // Fault lines come before the view tree so they are read first.
        for (String fault : faults) text.append("FAULT ").append(fault).append('\n');
        text.append(tree);
        Files.write(out.resolve(name + ".txt"), text.toString().getBytes(StandardCharsets.UTF_8));
        return faults;
    }

    private static void look(View root, View view, String indent, StringBuilder tree, List<String> faults) {
        // Returning before the recursion skips an invisible or gone view's whole subtree as well
        // as the view.
        if (view.getVisibility() != View.VISIBLE) return;
        int[] at = new int[2];
        view.getLocationInWindow(at);
        tree.append(indent).append(describe(view)).append(" [").append(at[0]).append(',').append(at[1]).append(' ')
                .append(view.getWidth()).append('x').append(view.getHeight()).append("]\n");
        // An empty text control with no background and no drawables is not counted as a control,
        // so an unfilled placeholder raises no fault.
        boolean control = view.hasOnClickListeners() && !unfilled(view);
        boolean text = view instanceof TextView && ((TextView) view).getText().length() > 0;
        // isShown also requires every ancestor to be visible, so views under a hidden parent are
        // listed in the tree but never judged.
        if ((control || text) && view.isShown()) {
            String fault = fault(root, view, control);
            if (fault != null && control) faults.add(describe(view) + ": " + fault);
            else if (fault != null) tree.append(indent).append("  ^ TEXT ").append(fault).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) look(root, group.getChildAt(i), indent + "  ", tree, faults);
        }
    }

    /** A text control the code has not filled yet: no word and no picture, nothing to show or touch. */
    private static boolean unfilled(View view) {
        // Returns true only for a TextView with empty text, no background and all four relative
        // compound drawables null.
        if (!(view instanceof TextView) || ((TextView) view).getText().length() > 0 || view.getBackground() != null) return false;
        for (Drawable drawable : ((TextView) view).getCompoundDrawablesRelative()) {
            if (drawable != null) return false;
        }
        return true;
    }

    private static String fault(View root, View view, boolean control) {
        // A zero width or height is reported before any other test.
        if (view.getWidth() == 0 || view.getHeight() == 0) return "0 px (" + view.getWidth() + "x" + view.getHeight() + ")";
        // Walks ancestors up to the first parent that is not a View. The first scrolling ancestor
        // ends the check with no fault because the user can scroll to the view, but a zero-size
        // ancestor found before it is reported.
        for (ViewParent p = view.getParent(); p instanceof View; p = p.getParent()) {
            View parent = (View) p;
            if (parent.getWidth() == 0 || parent.getHeight() == 0) return "inside 0 px " + describe(parent);
            if (scrolls(parent)) return null; // the user scrolls to it
            if (parent.getParent() instanceof DrawerLayout) {
                DrawerLayout drawer = (DrawerLayout) parent.getParent();
                // A direct child of a DrawerLayout with a gravity is a drawer and one with
                // NO_GRAVITY is the content: views in a drawer that is not visible pass, and
                // content views pass while either drawer is open.
                boolean inDrawer = ((DrawerLayout.LayoutParams) parent.getLayoutParams()).gravity != Gravity.NO_GRAVITY;
                boolean open = drawer.isDrawerOpen(Gravity.START) || drawer.isDrawerOpen(Gravity.END);
                if (inDrawer ? !drawer.isDrawerVisible(parent) : open) return null; // the closed drawer, or under the open one
            }
        }
        Rect shown = new Rect();
        // Fails when less than half shows in either direction: a view 100 px wide with 49 px
        // visible gives 98 < 100 and fails, while 50 px gives 100, which passes.
        if (!view.getGlobalVisibleRect(shown) || shown.width() * 2 < view.getWidth() || shown.height() * 2 < view.getHeight()) {
            return "off the screen (" + shown.width() + "x" + shown.height() + " of " + view.getWidth() + "x" + view.getHeight() + " shown)";
        }
        // Texts need only be visible; the touch test applies to controls.
        if (!control) return null;
        // Touches the middle of the visible part of the view, not of its full bounds.
        View touched = touched(root, shown.exactCenterX(), shown.exactCenterY());
        if (touched == null) return "a touch at its middle reaches nothing";
        // The touch counts when it lands on the control or on any view inside it, found by walking
        // up from the touched view until the top of the tree.
        for (View v = touched; ; v = (View) v.getParent()) {
            if (v == view) return null;
            if (!(v.getParent() instanceof View)) break;
        }
        return "a touch at its middle reaches " + describe(touched);
    }

    private static boolean scrolls(View view) {
        return view instanceof ScrollView || view instanceof NestedScrollView || view instanceof HorizontalScrollView
                || view instanceof RecyclerView || view instanceof AbsListView || view instanceof ViewPager
                || view instanceof androidx.viewpager2.widget.ViewPager2;
    }

    /** The view a touch at (x, y) of the given view reaches, as touch dispatch finds it (top child first). */
    static View touched(View view, float x, float y) {
        // x and y are in this view's own coordinates, and the right and bottom edges are excluded.
        if (view.getVisibility() != View.VISIBLE || x < 0 || y < 0 || x >= view.getWidth() || y >= view.getHeight()) return null;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Children are tried from the last to the first because later children are drawn on
            // top.
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                // Converts to the child's coordinates: with x 150, no scroll, child left 100 and
                // translation 10, the child gets 40.
                View hit = touched(child, x + group.getScrollX() - child.getLeft() - child.getTranslationX(),
                        y + group.getScrollY() - child.getTop() - child.getTranslationY());
                if (hit != null) return hit;
            }
        }
        // A view that is neither clickable nor long-clickable and has no hit below it gives null,
        // so the search goes on to the siblings beneath it.
        return view.isClickable() || view.isLongClickable() ? view : null;
    }

    /**
     * Builds the class's simple name, the id's resource entry name (or the id in hex when the
     * lookup throws), the text cut to 30 characters with an ellipsis, and a note for an ImageView
     * without a drawable.
     */
    static String describe(View view) {
        StringBuilder out = new StringBuilder(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            try {
                out.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException ignored) {
                out.append(" #").append(Integer.toHexString(view.getId()));
            }
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            out.append(" \"").append(text.length() > 30 ? text.subSequence(0, 30) + "…" : text).append('"');
        }
        if (view instanceof ImageView && ((ImageView) view).getDrawable() == null) out.append(" (no image)");
        return out.toString();
    }
}
