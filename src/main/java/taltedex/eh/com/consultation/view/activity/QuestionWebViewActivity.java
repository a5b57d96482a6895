/*
 * Shows the shared web view screen but sends the toolbar back button into the loaded page, calling
 * its goBackByJs function instead of closing the activity.
 */
package taltedex.eh.com.consultation.view.activity;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.taltedex.taltedex.common.biz.activity.WebViewActivity;

import taltedex.eh.com.shop2.R;

/**
 * @ClassName: QuestionWebViewActivity
 * @PackageName: taltedex.eh.com.consultation.view.activity
 * @Description: question web view activity
 */

@Route(path = "/consultation/QuestionWebViewActivity")
public class QuestionWebViewActivity extends WebViewActivity{
    @Override
    protected void onPageCreated(Bundle savedInstanceState) {
        super.onPageCreated(savedInstanceState);
        //change the back icon
        setNavigationIcon(R.drawable.ic_back, () -> webView.loadUrl("javascript:goBackByJs()"));
    }
}
