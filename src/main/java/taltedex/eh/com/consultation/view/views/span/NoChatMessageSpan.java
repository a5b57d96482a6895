/*
 * Clickable text span that opens the provider-choice screen, passing on the context given to its
 * constructor each time the span is clicked.
 */
package taltedex.eh.com.consultation.view.views.span;

import android.content.Context;
import android.text.style.ClickableSpan;
import android.view.View;

import taltedex.eh.com.consultation.view.activity.ChooseProviderActivity;

public class NoChatMessageSpan extends ClickableSpan {
    private Context context;

    public NoChatMessageSpan(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        ChooseProviderActivity.gotoChooseProviderActivity(this.context);
    }
}
