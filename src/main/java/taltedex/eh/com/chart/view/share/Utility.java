package taltedex.eh.com.chart.view.share;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

public class Utility {
    /**
     * A dialog without a title showing the given layout; it closes on an outside tap and on the
     * back key.
     */
    public static Dialog getDialog(Context context, int layoutId) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.setContentView(layoutId);
        return dialog;
    }
}
