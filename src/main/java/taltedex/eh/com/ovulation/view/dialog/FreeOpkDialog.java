/*
 * Shows a centered, full-width promotional dialog that offers free ovulation tests, with a styled
 * HTML message and three choices. Every choice dismisses the dialog and reports its own tracker
 * event with the common data map. Only the accept choice also opens the local web page
 * "opk/free-trial". A page-view event is reported each time onCreate builds the content.
 */
package taltedex.eh.com.ovulation.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.taltedex.taltedex.common.biz.utils.TrackCommonUtils;
import com.taltedex.taltedex.common.biz.utils.WebViewUtil;

import taltedex.eh.com.datalibrary.R;
import taltedex.eh.com.datalibrary.util.TrackerUtils;

public class FreeOpkDialog extends Dialog {
    public FreeOpkDialog(Context context) {
        super(context, R.style.datalibDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(taltedex.eh.com.ovulation.R.layout.ovulation_dialog_free_opk);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        // Matching the parent width and wrapping the height lets the content span the screen
        // horizontally while its height follows the layout.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // Html.fromHtml turns the tags into spans, so the whole offer phrase is bold italic and
        // only the word "ovulation" gets the purple color.
        Spanned content = Html.fromHtml("Want to receive <b><i>25 free <font color='#9E3CF8'>ovulation</font> tests</i></b>? Your user experience is important to us.");
        TextView tvSub = findViewById(taltedex.eh.com.ovulation.R.id.tv_sub);
        tvSub.setText(content);
        findViewById(taltedex.eh.com.ovulation.R.id.tv_yes).setOnClickListener(v -> {
            WebViewUtil.goLocalWebView(getContext(), "opk/free-trial");
            dismiss();
            TrackerUtils.trackEvent("Tests/Popup/Signup", TrackCommonUtils.INSTANCE.getCommonDataMap());
        });
        findViewById(taltedex.eh.com.ovulation.R.id.iv_close).setOnClickListener(v -> {
            dismiss();
            TrackerUtils.trackEvent("Tests/Popup/Close", TrackCommonUtils.INSTANCE.getCommonDataMap());
        });
        findViewById(taltedex.eh.com.ovulation.R.id.tv_not).setOnClickListener(v -> {
            dismiss();
            TrackerUtils.trackEvent("Tests/Popup/No", TrackCommonUtils.INSTANCE.getCommonDataMap());
        });
        TrackerUtils.trackEvent("Tests/Popup/Free/PV", TrackCommonUtils.INSTANCE.getCommonDataMap());
    }
}
