/*
 * Builds a non-cancelable dialog with an image, a message, two buttons and a close icon. builder()
 * must run first, because it looks up every widget, creates the Dialog, sizes the background to
 * 85% of display width and makes the close icon dismiss. The setters fill content and listeners
 * into the inflated views without any visibility logic, and show() just displays the dialog and
 * returns it. Each button and the close icon run the caller's listener, when one was given, before
 * dismissing.
 */
package taltedex.eh.com.utillibrary.baseView.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import taltedex.eh.com.shop2.R;

public class ImageAlertDialog {

    private Context context;
    private Dialog dialog;
    private LinearLayout lLayout_bg;
    private Display display;
    private Button btn_neg;
    private Button btn_pos;
    private ImageView iv_image;
    private ImageView ivClose;
    private TextView txt_msg;

    public ImageAlertDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    /**
     * Must precede every setter and show(), which use the fields assigned here. For example, a
     * 1080 px wide display gives a 918 px background.
     */
    public ImageAlertDialog builder() {
        // 获取Dialog布局
        @SuppressLint("InflateParams")
        View view = LayoutInflater.from(context).inflate(
                R.layout.util_iamge_alert_dialog, null);

        // 获取Dialog背景布局
        lLayout_bg = view.findViewById(R.id.lLayout_bg);


        // 获取自定义Button变量
        iv_image = view.findViewById(R.id.iv_image);
        txt_msg = view.findViewById(R.id.txt_msg);
        btn_neg = view.findViewById(R.id.btn_neg);
        btn_pos = view.findViewById(R.id.btn_pos);
        ivClose = view.findViewById(R.id.iv_close);
        // Until setCloseButton is called, the close icon only dismisses, which matters because the
        // back key is disabled below.
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.UtilAlertDialogStyle);
        dialog.setContentView(view);

        // The back key cannot close this dialog, so the close icon and the buttons are the exits.
        dialog.setCancelable(false);

        // 调整dialog背景大小
        lLayout_bg
                .setLayoutParams(new FrameLayout.LayoutParams((int) (display
                        .getWidth() * 0.85),
                        FrameLayout.LayoutParams.WRAP_CONTENT));

        return this;
    }

    /**
     * Replaces the dismiss-only handler: the listener runs first and the dialog still closes.
     */
    public ImageAlertDialog setCloseButton(final View.OnClickListener listener) {
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
                dialog.dismiss();
            }
        });
        return this;
    }

    public ImageAlertDialog setImg(int id) {
        // Loads the drawable resource id through Glide, tied to this dialog's context.
        Glide.with(context).load(id).into(iv_image);
        return this;
    }

    /**
     * Both branches set the text, so "" clears the message and null is passed to setText as is.
     */
    public ImageAlertDialog setMsg(String msg) {
        if ("".equals(msg)) {
            txt_msg.setText("");
        } else {
            txt_msg.setText(msg);
        }
        return this;
    }

    /**
     * Empty text falls back to the localized cancel label. Nothing in this class changes the
     * visibility of either button.
     */
    public ImageAlertDialog setNegativeButton(String text,
                                              final View.OnClickListener listener) {
        if ("".equals(text)) {
            btn_neg.setText(context.getString(R.string.util_cancel));
        } else {
            btn_neg.setText(text);
        }
        btn_neg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
                dialog.dismiss();
            }
        });
        return this;
    }

    /**
     * Follows the same pattern as setNegativeButton, with the localized OK label as the fallback
     * for empty text.
     */
    public ImageAlertDialog setPositiveButton(String text,
                                              final View.OnClickListener listener) {
        if ("".equals(text)) {
            btn_pos.setText(context.getString(R.string.util_ok));
        } else {
            btn_pos.setText(text);
        }
        btn_pos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
                dialog.dismiss();
            }
        });
        return this;
    }

    /**
     * Returns this so the caller can keep a handle; the views stay bound, so later setter calls
     * still update the visible dialog.
     */
    public ImageAlertDialog show() {
        dialog.show();
        return this;
    }
}
