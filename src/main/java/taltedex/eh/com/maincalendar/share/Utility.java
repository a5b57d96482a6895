/*
 * Builds Android dialogs in the calendar's custom style, with no title bar and a given content
 * layout. The caller chooses whether touching outside or pressing back closes the dialog, and the
 * two-argument form allows both.
 */
package taltedex.eh.com.maincalendar.share;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import taltedex.eh.com.maincalendar.R;

public class Utility {
    public static Dialog getDialog(Context context, int layoutId, boolean outside, boolean cancelable) {
        // requestWindowFeature has to run before setContentView, because Android rejects window
        // features once content has been added.
        Dialog dialog = new Dialog(context, R.style.CalendarCustomDialog);
        // 去掉标题
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 点击屏幕弹出消失
        dialog.setCanceledOnTouchOutside(outside);
        // 点击返回键弹出消失
        dialog.setCancelable(cancelable);
        // 布局文件
        dialog.setContentView(layoutId);
        return dialog;
    }

    public static Dialog getDialog(Context context, int layoutId) {
        return getDialog(context, layoutId, true, true);
    }
}
