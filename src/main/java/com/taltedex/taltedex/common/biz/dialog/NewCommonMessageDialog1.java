/*
 * Shows a centered, full-width dialog from the dialog_new_common_message1 layout, whose close icon
 * and first button both only dismiss it. It has no builder, listeners or text setters, so
 * everything shown comes from the layout itself.
 */
package com.taltedex.taltedex.common.biz.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.taltedex.taltedex.common.biz.dialog.manamger.ControlDialog;

import taltedex.eh.com.shop2.R;

public class NewCommonMessageDialog1 extends ControlDialog {

    public NewCommonMessageDialog1(Context context) {
        // Uses the same translucent style as NewCommonMessageDialog.
        super(context, R.style.DialogTranslucent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView( com.taltedex.taltedex.common.biz.R.layout.dialog_new_common_message1);
        Window win = getWindow();
        win.setGravity(Gravity.CENTER);
        win.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // Both views are held as plain View, which is enough to attach click handlers.
        View ivClose = (ImageView) findViewById(com.taltedex.taltedex.common.biz.R.id.iv_close);
        View tvFirst = (TextView) findViewById(com.taltedex.taltedex.common.biz.R.id.tv_first);
        ivClose.setOnClickListener(v -> {
            dismiss();
        });

        tvFirst.setOnClickListener(v->{
            dismiss();
        });
    }
}
