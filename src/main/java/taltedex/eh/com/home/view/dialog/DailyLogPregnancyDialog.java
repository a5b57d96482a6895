/*
 * Bottom sheet dialog offering add history, view history and track pregnancy actions. onCreate,
 * which Android runs when the dialog is first shown, inflates the layout, docks it at the bottom
 * at full width, wires the close icon and reveals the view-history row when requested. The three
 * setters look up views in that layout, so they need to be called after show().
 */
package taltedex.eh.com.home.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import taltedex.eh.com.home.R;

public class DailyLogPregnancyDialog extends Dialog {
    /**
     * Can only turn the history row visible; when false, the row keeps whatever visibility the
     * layout gives it.
     */
    private boolean showHistory = false;

    public DailyLogPregnancyDialog(Context context) {
        super(context, R.style.homeBottomDialog);
    }

    public DailyLogPregnancyDialog(Context context, boolean showHistory) {
        super(context, R.style.homeBottomDialog);
        this.showHistory = showHistory;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.home_dialog_daily_log_pregnancy);

        Window window = getWindow();
        //设置弹窗位于屏幕底部
        window.setGravity(Gravity.BOTTOM);
        //设置弹窗进入退出动画
        window.setWindowAnimations(R.style.homeBottomDialog_Animation);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full screen width, with height fitted to
        // the content.
        window.setLayout(-1, -2);
        findViewById(R.id.iv_close).setOnClickListener(v -> dismiss());
        if (showHistory)
            ((LinearLayout) findViewById(R.id.tv_view_history_pregnancy)).setVisibility(View.VISIBLE);
    }

    public DailyLogPregnancyDialog setAddHistoryClick(View.OnClickListener listener) {
        findViewById(R.id.tv_add_history_pregnancy).setOnClickListener(listener);
        return this;
    }

    public DailyLogPregnancyDialog setHistoryClick(View.OnClickListener listener) {
        findViewById(R.id.tv_view_history_pregnancy).setOnClickListener(listener);
        return this;
    }

    public DailyLogPregnancyDialog setTrackClick(View.OnClickListener listener) {
        findViewById(R.id.tv_track_pregnancy).setOnClickListener(listener);
        return this;
    }

    public void setOnClick() {
    }

}
