/*
 * A full-screen translucent menu with three rows (QA, share, ask): tapping a row calls the
 * matching Listener method and then closes the dialog, while tapping the window's first decor
 * child closes it with no callback. Instances come only from create.
 */
package taltedex.eh.com.chart.view.chart;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import taltedex.eh.com.chart.R;
import taltedex.eh.com.utillibrary.util.LocaleUtil;

public class ChartMenuDialog extends Dialog {

    private LinearLayout llQa;
    private LinearLayout llShare;
    private LinearLayout llAsk;
    private final Listener listener;

    private ChartMenuDialog(@NonNull Context context, Listener listener) {
        super(context, R.style.DialogTranslucent);
        this.listener = listener;
    }

    public static ChartMenuDialog create(Context context, Listener listener){
        return new ChartMenuDialog(context,listener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chart_menu_dialog);
        // The window is stretched over the whole screen so taps outside the menu land on the decor
        // view's child below it.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ViewGroup view = (ViewGroup) getWindow().getDecorView();
        view.getChildAt(0).setOnClickListener(v -> this.dismiss());

        llQa = findViewById(R.id.ll_qa);
        llShare = findViewById(R.id.ll_share);
        llAsk = findViewById(R.id.ll_ask);

        // The listener is called without a null check, so create needs a non-null listener before
        // any row can be tapped.
        llQa.setOnClickListener(view1 -> {
            listener.onQA();
            dismiss();
        });

        llShare.setOnClickListener(view2 -> {
            listener.onShare();
            dismiss();
        });
        llAsk.setOnClickListener(view3 -> {
            listener.onAsk();
            dismiss();
        });

        // For Portuguese, the QA label shrinks to 12sp.
        if (LocaleUtil.isPortuguese()) {
            TextView tvQa = findViewById(R.id.tv_qa);
            tvQa.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        }
    }

    public interface Listener {

        void onQA();

        void onShare();

        void onAsk();
    }
}
