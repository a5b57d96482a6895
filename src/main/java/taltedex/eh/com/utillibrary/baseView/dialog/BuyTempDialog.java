/*
 * Shows a non-cancelable pop-up with a picture, two action texts and a close icon, sized from the
 * display. The constructor keeps the default display, and builder inflates the layout, sizes the
 * panel and picture area and places the window. The setters attach listeners or pick the picture,
 * so builder must run before any of them and before show. The pair-now action and the close icon
 * dismiss the dialog after their listeners run, while the copy-code action leaves it open.
 */
package taltedex.eh.com.utillibrary.baseView.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import taltedex.eh.com.shop2.R;

public class BuyTempDialog {

    private Context context;
    private Dialog dialog;

    private LinearLayout lLayout_bg;
    private ImageView iv_video_close;
    private ImageView iv_content_bg;
    private TextView tv_pair_now;
    private TextView tv_copy_code_to_buy;
    private Display display;
    private int windowWidth;
    private RelativeLayout rl_blog_pic;

    public BuyTempDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    @SuppressLint("InflateParams")
    public BuyTempDialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(R.layout.util_buy_temp_dialog, null);
        // 获取自定义Dialog布局中的控件
        lLayout_bg = view.findViewById(R.id.lLayout_bg);
        rl_blog_pic = view.findViewById(R.id.rl_blog_pic);
        iv_video_close = view.findViewById(R.id.iv_video_close);
        iv_content_bg = view.findViewById(R.id.iv_content_bg);
        tv_pair_now = view.findViewById(R.id.tv_pair_now);
        tv_copy_code_to_buy = view.findViewById(R.id.tv_copy_code_to_buy);

        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.UtilAlertDialogStyle);
        dialog.setContentView(view);
        // Back presses and outside taps do not close it, so it closes only through dismiss, the
        // pair-now action or the close icon.
        dialog.setCancelable(false);

        // 调整dialog背景大小
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                (int) (display.getWidth() * 0.75), FrameLayout.LayoutParams.WRAP_CONTENT);
        // The panel is 75% of the display width, for example 810 px on a 1080 px wide display.
        lLayout_bg.setLayoutParams(layoutParams);


        windowWidth = (int) (display.getWidth() * 0.75);

        ViewGroup.LayoutParams params2 = rl_blog_pic.getLayoutParams();
        params2.width = windowWidth;
        // The height keeps a 70:56 ratio to the width with integer division, so 810 * 70 / 56 =
        // 1012 px.
        params2.height = windowWidth * 70 / 56;
        rl_blog_pic.setLayoutParams(params2);

        // 调整dialog背景位置
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams dialogWindowParams = dialogWindow.getAttributes();
        // Top-anchored with a downward offset of 20% of the display height, for example 384 px on
        // a 1920 px tall display.
        dialogWindowParams.gravity = Gravity.TOP;
        dialogWindowParams.y = (int) (display.getHeight() * 0.20); // 新位置Y坐标
        dialogWindow.setAttributes(dialogWindowParams);


        return this;
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public BuyTempDialog setClick(View.OnClickListener ok, View.OnClickListener cancel) {
        tv_pair_now.setOnClickListener(v -> {
            // Both listeners are called without a null check, so callers pass non-null ones; ok
            // runs before the dialog is dismissed.
            ok.onClick(v);
            dialog.dismiss();
        });
        tv_copy_code_to_buy.setOnClickListener(v -> {
            // Does not dismiss, so the dialog stays up after the cancel listener runs.
            cancel.onClick(v);
        });
        return this;
    }

    public BuyTempDialog setCloseImage(View.OnClickListener listener) {
        iv_video_close.setOnClickListener(v -> {
            listener.onClick(v);
            dialog.dismiss();
        });
        return this;
    }

    public BuyTempDialog setDialogPolicy(String noTip) {

        // Only the exact string "B" selects the B background; null, empty or any other value falls
        // back to the A background.
        if ( TextUtils.equals( noTip ,"B")) {
            iv_content_bg.setImageResource(R.drawable.buy_temp_content_bg_b);
        }else {
            iv_content_bg.setImageResource(R.drawable.buy_temp_content_bg_a);
        }


        return this;
    }

    public void show() {
        dialog.show();
    }


}
