/*
 * Dialog that asks for an email address and passes the trimmed text, together with itself, to an
 * OnYesListener set by chaining setOnYesClickListener. The close icon simply dismisses it.
 */
package taltedex.eh.com.pregnancy_plan.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import taltedex.eh.com.shop2.R;

public class CycleReportSendEmailDialog extends Dialog {

    private ImageView ivClose;
    private EditText etEmail;
    private TextView tvYes;

    private OnYesListener onYesListener;

    public CycleReportSendEmailDialog(Context context) {
        super(context, R.style.loading_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(taltedex.eh.com.pregnancy_plan.R.layout.dialog_cycle_report_send_email);
        setCanceledOnTouchOutside(false);
        // Shows and hides with no window animation.
        getWindow().setWindowAnimations(0);
        ivClose = findViewById(taltedex.eh.com.pregnancy_plan.R.id.iv_close);
        etEmail = findViewById(taltedex.eh.com.pregnancy_plan.R.id.et_email);
        tvYes = findViewById(taltedex.eh.com.pregnancy_plan.R.id.tv_yes);

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CycleReportSendEmailDialog.this.dismiss();
            }
        });
        tvYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty or whitespace-only input just dismisses the dialog without calling the
                // listener.
                String content = etEmail.getText().toString().trim();
                if ("".equals(content)) {
                    CycleReportSendEmailDialog.this.dismiss();
                    return;
                }
                // When text is present the dialog is not dismissed here, so closing it after
                // handling the address is left to the listener, which receives this dialog.
                if (onYesListener != null)
                    onYesListener.onYes(CycleReportSendEmailDialog.this, content);
            }
        });
    }

    public CycleReportSendEmailDialog setOnYesClickListener(OnYesListener onYesListener) {
        this.onYesListener = onYesListener;
        return this;
    }

    /**
     * Receives this dialog and the trimmed, non-empty address.
     */
    public interface OnYesListener {
        void onYes(DialogInterface dialog, String content);
    }
}
