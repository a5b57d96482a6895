/*
 * Builds a message dialog with optional message text and optional positive and negative buttons,
 * assembled through chained calls. The constructor registers the instance with the default
 * EventBus and takes the default display. builder() inflates the views, hides the message and both
 * buttons, sizes the card, and unregisters from the bus when the dialog is dismissed. The setters
 * must follow builder() because they write to views it finds. They also record flags that
 * setLayout() reads in show(), so that only the configured parts are revealed.
 */
package taltedex.eh.com.utillibrary.baseView.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.simple.eventbus.EventBus;

import taltedex.eh.com.shop2.R;

public class TipMessageDialog {
    private Dialog dialog;
    private LinearLayout lLayout_bg;
    private TextView txt_msg;
    private Button btn_pos,btn_neg;

    private Display display;

    private boolean showMsg = false;
    private boolean showPosBtn = false,showNegBtn = false;

    private Context context;

    public TipMessageDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
        EventBus.getDefault().register(this);
    }

    /**
     * 设置属性
     */
    private void setLayout() {
        // Both buttons are reset to hidden on each call, so only those whose flag is set appear.
        // The message is only ever made visible here, which relies on builder() having hidden it.
        btn_pos.setVisibility(View.GONE);
        btn_neg.setVisibility(View.GONE);


        if (showMsg) {
            txt_msg.setVisibility(View.VISIBLE);
        }

        if (showPosBtn) {
            btn_pos.setVisibility(View.VISIBLE);
        }
        if(showNegBtn){
            btn_neg.setVisibility(View.VISIBLE);
        }

    }

    /**
     * 设置消息内容
     *
     * @param msg
     * @return
     */
    public TipMessageDialog setMsg(String msg) {

        showMsg = true;
        if ("".equals(msg)) {
            txt_msg.setText("");
        } else {
            txt_msg.setText(msg);
        }

        return this;
    }

    /**
     * 设置肯定按钮和按钮被点击后的动作
     *
     * @param text
     * @param listener
     * @return
     */
    public TipMessageDialog setPositiveButton(String text,
                                         final View.OnClickListener listener) {
        // Empty text falls back to the util_ok string, while null text is passed through as is.
        // The listener runs before the dismiss and is called without a null check, so one must be
        // supplied.
        showPosBtn = true;
        if ("".equals(text)) {
            btn_pos.setText(context.getString(R.string.util_ok));
        } else {
            btn_pos.setText(text);
        }

        btn_pos.setOnClickListener(view -> {
                    listener.onClick(view);
                    dialog.dismiss();
                }
        );
        return this;
    }

    public TipMessageDialog setNegativeButton(String text,
                                              final View.OnClickListener listener) {
        // Mirrors setPositiveButton, with util_cancel as the fallback label and the same need for
        // a non-null listener.
        showNegBtn = true;
        if ("".equals(text)) {
            btn_neg.setText(context.getString(R.string.util_cancel));
        } else {
            btn_neg.setText(text);
        }

        btn_neg.setOnClickListener(view -> {
                    listener.onClick(view);
                    dialog.dismiss();
                }
        );
        return this;
    }
    public TipMessageDialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(
                R.layout.util_tip_message_dialog, null);
        // 获取自定义Dialog布局中的控件
        lLayout_bg = view.findViewById(R.id.lLayout_bg);
        txt_msg = view.findViewById(R.id.txt_msg);
        txt_msg.setVisibility(View.GONE);
        btn_neg = view.findViewById(R.id.btn_neg);
        btn_neg.setVisibility(View.GONE);
        btn_pos = view.findViewById(R.id.btn_pos);
        btn_pos.setVisibility(View.GONE);
        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.UtilAlertDialogStyle);
        dialog.setContentView(view);
        // Unregistering on dismiss pairs with the registration made in the constructor.
        dialog.setOnDismissListener(d -> EventBus.getDefault().unregister(this));
        // The dialog is not cancelable by default. Below, the card takes 85% of the display width
        // (918 px on a 1080 px wide screen), and its height follows its content.
        dialog.setCancelable(false);

        // 调整dialog背景大小
        lLayout_bg.setLayoutParams(new FrameLayout.LayoutParams((int) (display
                .getWidth() * 0.85), LinearLayout.LayoutParams.WRAP_CONTENT));

        return this;
    }


    /**
     * 设置是否允许返回和点击外部取消
     * @param istrue
     * @return
     */
    public TipMessageDialog setCancelable(boolean istrue) {
        dialog.setCancelable(istrue);
        return this;
    }



    /**
     * setLayout runs first, so visibility matches the setters called before show.
     */
    public void show() {
        setLayout();
        dialog.show();
    }
}
