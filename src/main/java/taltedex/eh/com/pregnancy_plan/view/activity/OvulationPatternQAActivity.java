/*
 * Shows an ovulation-pattern Q&A page and turns the text already in tv_link into an underlined,
 * tappable link in the primary colour. onPageCreated sets up the toolbar, reads that text, and
 * passes it to getSpannableString together with a ClickableSpan. When the span is tapped, the same
 * text is opened as a URI through a chooser of apps that handle ACTION_VIEW.
 */
package taltedex.eh.com.pregnancy_plan.view.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import taltedex.eh.com.pregnancy_plan.R;
import taltedex.eh.com.utillibrary.baseView.activity.TopBarBaseActivity;
import taltedex.eh.com.utillibrary.util.AnimationUtils;

public class OvulationPatternQAActivity extends TopBarBaseActivity {

    /**
     * Returns null for null or empty input, so callers must check the result. Otherwise all three
     * spans cover the whole string; "abc" gets spans from 0 to 3. SPAN_EXCLUSIVE_EXCLUSIVE keeps
     * text inserted at either edge unstyled.
     */
    private SpannableString getSpannableString(String replaceStr, ClickableSpan clickableSpan) {
        SpannableString spannableString = null;
        if(!TextUtils.isEmpty(replaceStr)) {
            spannableString = new SpannableString(replaceStr);
            // 下划线
            spannableString.setSpan(new UnderlineSpan(), 0, replaceStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // 超链接
            spannableString.setSpan(clickableSpan, 0, replaceStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // 字体颜色
            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.pregnancy_colorPrimary)),
                    0, replaceStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    /**
     * Static launcher that can be called from any Context. It puts no extras in the intent.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, OvulationPatternQAActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_ovulation_pattern_qa;
    }

    @Override
    protected void onPageCreated(Bundle savedInstanceState) {
        setTitle(getResources().getString(com.taltedex.taltedex.common.biz.R.string.guarantee_introduction_ovulation_pattern));
        setTitleTextSize(20f);
        setToolbarColor(ContextCompat.getColor(OvulationPatternQAActivity.this, R.color.pregnancy_colorPrimary));
        setNavigationIcon(taltedex.eh.com.shop2.R.drawable.ic_back, () -> AnimationUtils.finish(OvulationPatternQAActivity.this));

        TextView tvLink = findViewById(R.id.tv_link);
        // The link target is the text already in the layout, so the address shown and the address
        // opened are always the same string.
        final String linkTxt = tvLink.getText().toString();
        if(!TextUtils.isEmpty(linkTxt)) {
            SpannableString spannableString = getSpannableString(linkTxt, new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if(!TextUtils.isEmpty(linkTxt)) {
                        Intent actionIntent = new Intent();
                        actionIntent.setAction(Intent.ACTION_VIEW);
                        String url = linkTxt;
                        actionIntent.setData(Uri.parse(url));
                        // The chooser wraps the ACTION_VIEW intent so the user picks the handling
                        // app on each tap, and the NEW_TASK flag is set on the chooser.
                        Intent selector = Intent.createChooser(actionIntent, "Choose browser");
                        selector.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(selector);
                    }
                }
            });
            if(spannableString != null) {
                tvLink.setText(spannableString);
                // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpan,
                // so the link would be drawn but onClick would never run.
                tvLink.setMovementMethod(LinkMovementMethod.getInstance());
            }
        }
    }
}
