/*
 * Builds a non-cancelable purchase prompt for ovulation tests from an EHOPKInfoModel, showing its
 * picture, main title and optional subtitle. The constructor stores the model, the flag and the
 * default display. builder() inflates the layout, wires confirm and close, and creates the
 * ControlDialog, and it must run before setCancelable or show. isGuarantee chooses between two
 * sets of tracker event names for page view, buy and close, and it also swaps in guarantee header
 * texts.
 */
package taltedex.eh.com.ovulation.view.dialog;

import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.taltedex.taltedex.common.biz.api.entity.response.test.EHOPKInfoModel;
import com.taltedex.taltedex.common.biz.dialog.manamger.ControlDialog;
import com.taltedex.taltedex.common.glide.util.GlideHelper;

import taltedex.eh.com.datalibrary.util.TrackerUtils;
import taltedex.eh.com.datalibrary.util.UrlUtil;
import taltedex.eh.com.ovulation.R;
import taltedex.eh.com.utillibrary.log.AppLog;

public class OPKTestAfterTipDialog {

    private Context context;
    private TextView opk_title;
    private ImageView topImage;
    private TextView opk_subtitle;
    private LinearLayout btn_confirm;
    private ControlDialog dialog;
    private Display display;
    private TextView tv_content_1;
    private TextView tv_content_2;
    private TextView btn_report;
    private EHOPKInfoModel model;
    private View.OnClickListener confirmListener;
    private boolean isGuarantee;

    public OPKTestAfterTipDialog(Context context, EHOPKInfoModel model, boolean isGuarantee) {
        this.context = context;
        this.model = model;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
        this.isGuarantee = isGuarantee;

    }

    public OPKTestAfterTipDialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(
                R.layout.ovulation_opk_test_dialog, null);

        btn_confirm = (LinearLayout) view
                .findViewById(R.id.confirm_button);
        // Confirm always dismisses the dialog. It tracks the buy event and routes to
        // WebViewActivity only when the model has a link, passing that link through
        // UrlUtil.getWebViewUrl and giving an empty page title.
        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (model.getLink() != null) {
                    TrackerUtils.trackEvent((isGuarantee ? "Guarantee/Welcome/Buy" : "Tests/BuyTests/Click"));
                    ARouter.getInstance().build("/biz/WebViewActivity").withString("WEB_URL", UrlUtil.getWebViewUrl(model.getLink())).withString("WEB_TITLE", "")
                            .navigation(context);
                }
            }
        });

        topImage = (ImageView) view
                .findViewById(R.id.iv_three);
        opk_title = (TextView) view
                .findViewById(R.id.opk_title);
        opk_subtitle = (TextView) view
                .findViewById(R.id.opk_sub_title);

        view.findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TrackerUtils.trackEvent((isGuarantee ? "Guarantee/Welcome/Close" : "Tests/BuyTests/Cancel"));
                dialog.dismiss();
            }
        });
        opk_title.setText(model.getButtonMainTitle());
        // The model must be non-null, because builder() reads it without a check. The subtitle is
        // made visible only when it is non-empty; for null or empty text the layout's own
        // visibility stays.
        if (model.getButtonSubTitles() != null && model.getButtonSubTitles().length() > 0) {
            opk_subtitle.setVisibility(View.VISIBLE);
        }
        opk_subtitle.setText(model.getButtonSubTitles());
        dialog = new ControlDialog(context, taltedex.eh.com.utillibrary.R.style.UtilAlertDialogStyle);
        dialog.setContentView(view);
        // Back press and outside touch stay disabled unless setCancelable(true) is called after
        // builder(). The background width is 85% of the display, e.g. 918 px on a 1080 px display.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        // 调整dialog背景大小
        view.findViewById(R.id.test_bg).setLayoutParams(
                new FrameLayout.LayoutParams((int) (display.getWidth() * 0.85), FrameLayout.LayoutParams.WRAP_CONTENT));

        GlideHelper.loadIntoView(context, model.getPictureInfo(), topImage, R.drawable.bg_banner_placeholder);

        // In guarantee mode both header texts are replaced with guarantee strings; otherwise the
        // layout's texts remain.
        if (isGuarantee) {
            TextView textView = view.findViewById(R.id.tv_title);
            textView.setText(com.taltedex.taltedex.common.biz.R.string.guarantee_tip_title);

            TextView textView1 = view.findViewById(R.id.tv_title1);
            textView1.setText(com.taltedex.taltedex.common.biz.R.string.guarantee_u89714e);
        }

        return this;
    }

    /**
     * Does nothing before builder(), since dialog is still null.
     */
    public OPKTestAfterTipDialog setCancelable(boolean cancel) {
        if (dialog != null) {
            dialog.setCancelable(cancel);
            dialog.setCanceledOnTouchOutside(cancel);
        }
        return this;
    }

    /**
     * The page-view event is tracked before the show attempt, so it is recorded even when dialog
     * is null or show throws, and in that case the exception is only logged.
     */
    public void show() {
        TrackerUtils.trackEvent((isGuarantee ? "Guarantee/Welcome/PV" : "Tests/BuyTests/PV"));
        try {
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
            AppLog.i("MoveStripDialog show 失败 " + e.getMessage());
        }
    }
}
