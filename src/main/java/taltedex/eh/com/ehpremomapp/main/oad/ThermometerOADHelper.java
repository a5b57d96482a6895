/*
 * A FrameLayout that shows a thermometer's upgrade status. After inflation it finds a status
 * TextView and a ProgressBar among its children. Callers then set the status text through
 * updateConnect and swap the progress bar's indeterminate drawable through showUpgradeState. Both
 * methods do nothing unless onFinishInflate found those children, so they only take effect on a
 * layout inflated with those ids.
 */
package taltedex.eh.com.ehpremomapp.main.oad;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import taltedex.eh.com.ehpremomapp.AppResources;

public class ThermometerOADHelper extends FrameLayout {
    private TextView thermomterState;
    private ProgressBar thermomterProgressBar;

    public ThermometerOADHelper(Context context) {
        super(context);
        init();
    }

    public ThermometerOADHelper(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ThermometerOADHelper(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Children exist only after inflation finishes, so the lookups happen here and not in the
        // constructors; an id that is absent leaves its field null, and the public methods then
        // skip it.
        thermomterState = findViewById(AppResources.id.thermomterState);
        thermomterProgressBar = findViewById(AppResources.id.thermomterProgressBar);
    }

    private void init(){
    }

    /**
     * true shows the completed drawable and false the waiting one; either way a missing progress
     * bar makes the call a no-op.
     */
    public void showUpgradeState(boolean upgradeSuccess) {
        if (upgradeSuccess) {
            if (thermomterProgressBar != null) {

                Drawable loadComplete = getResources().getDrawable(AppResources.drawable.ble_loading_complete);
                // The old drawable's bounds are captured before the swap and applied to the new
                // drawable, so the replacement keeps the size and position already laid out.
                Rect bounds = thermomterProgressBar.getIndeterminateDrawable().getBounds();
                thermomterProgressBar.setIndeterminateDrawable(loadComplete);
                thermomterProgressBar.getIndeterminateDrawable().setBounds(bounds);
            }
        } else {
            if (thermomterProgressBar != null) {
                Drawable loadWait = getResources().getDrawable(AppResources.drawable.ble_loading_wait);
                Rect bounds = thermomterProgressBar.getIndeterminateDrawable().getBounds();
                thermomterProgressBar.setIndeterminateDrawable(loadWait);
                thermomterProgressBar.getIndeterminateDrawable().setBounds(bounds);
            }
        }
    }

    public void updateConnect(String str) {
        if (thermomterState != null) {
            thermomterState.setText(str);
        }
    }
}
