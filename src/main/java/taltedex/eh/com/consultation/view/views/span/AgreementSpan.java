/*
 * Clickable text span that opens the agreement screen with the context it was given, until destory
 * clears that context.
 */
package taltedex.eh.com.consultation.view.views.span;

import android.content.Context;
import android.text.style.ClickableSpan;
import android.view.View;

import taltedex.eh.com.consultation.view.activity.AgreementActivity;

/**
 * 带下划线且单击时有效果的协议span
 */

public class AgreementSpan extends ClickableSpan {

    private Context context;

    public AgreementSpan(Context context) {
        this.context = context;
    }

    public void destory() {
        if (context != null) {
            context = null;
        }
    }

    @Override
    public void onClick(View widget) {
        // The context is null after destory, and then clicks do nothing.
        if (context != null) {
            AgreementActivity.gotoAgreementActivity(context);
        }
    }

}
