/*
 * Dialog base over ControlDialog that applies the common dialog style unless a theme resource is
 * passed in.
 */
package taltedex.eh.com.pregnancy_plan.dialog;

import android.content.Context;

import com.taltedex.taltedex.common.biz.dialog.manamger.ControlDialog;

import taltedex.eh.com.pregnancy_plan.R;

public class BaseDialog extends ControlDialog {

    public BaseDialog(Context context) {
        super(context, R.style.common__Dialog);
    }

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
