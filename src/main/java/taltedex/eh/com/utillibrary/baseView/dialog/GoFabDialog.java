/*
 * Builds a modal alert dialog with an optional background panel that holds a message, plus up to
 * two buttons. The constructor reads the default display and registers the instance with the
 * EventBus. builder() must be called next: it inflates the view, looks up the widgets, hides the
 * buttons, divider and panel, and creates the Dialog that every later setter and show()
 * dereference. The setters record which parts were requested in three flags and fill in text and
 * listeners. show() then lets setLayout() turn those flags into visibility and backgrounds before
 * displaying, and each button click runs the caller's listener and then dismisses.
 */
package taltedex.eh.com.utillibrary.baseView.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.simple.eventbus.EventBus;

import taltedex.eh.com.shop2.R;

/**
 * 使用方法：<br>
 * GoFabDialog builder = new GoFabDialog(context).builder();<br>
 * .setPositiveButton(String,OnClickListener)<br>
 * .setNegativeButton(String,OnClickListener)<br>
 * .show();<br>
 */
public class GoFabDialog {

    private Context context;
    private Dialog dialog;
    private LinearLayout lLayout_bg;
    /**
     * Read once in the constructor; builder() uses its width to size the background.
     */
    private Display display;
    private Button btn_neg;
    private Button btn_pos;
    private ImageView img_line;
    private LinearLayout ll_fab_bg;
    private TextView txt_fab_msg;
    /**
     * Set by setFabBg; when it stays false the panel remains hidden, as builder() left it.
     */
    private boolean showFabMsg = false;
    /**
     * This flag and showNegBtn are set by the two button setters and together select one of the
     * four branches in setLayout().
     */
    private boolean showPosBtn = false;
    private boolean showNegBtn = false;

    public GoFabDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
        // Registration happens on construction, before builder() has created any views.
        EventBus.getDefault().register(this);
    }

    /**
     * Exactly one button branch matches the two flags. For example, with only setPositiveButton
     * called, the positive button gets the single-rounded background and the negative button and
     * divider stay hidden.
     */
    private void setLayout() {

        if (showFabMsg) {
            ll_fab_bg.setVisibility(View.VISIBLE);
        }

        // When no button was requested, the positive button is still shown with empty text and a
        // dismiss-only click, so a dialog that builder() made non-cancelable keeps a way to close.
        if (!showPosBtn && !showNegBtn) {
            btn_pos.setText("");
            btn_pos.setVisibility(View.VISIBLE);
            btn_pos.setBackgroundResource(R.drawable.util_alertdialog_single_selector);
            btn_pos.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }

        // Both buttons share the row, with left and right selectors and the divider image between
        // them.
        if (showPosBtn && showNegBtn) {
            btn_pos.setVisibility(View.VISIBLE);
            btn_pos.setBackgroundResource(R.drawable.util_alertdialog_right_selector);
            btn_neg.setVisibility(View.VISIBLE);
            btn_neg.setBackgroundResource(R.drawable.util_alertdialog_left_selector);
            img_line.setVisibility(View.VISIBLE);
        }

        if (showPosBtn && !showNegBtn) {
            btn_pos.setVisibility(View.VISIBLE);
            btn_pos.setBackgroundResource(R.drawable.util_alertdialog_single_selector);
        }

        if (!showPosBtn && showNegBtn) {
            btn_neg.setVisibility(View.VISIBLE);
            btn_neg.setBackgroundResource(R.drawable.util_alertdialog_single_selector);
        }

    }

    /**
     * Must run before any setter or show(), since it assigns the widget and dialog fields they
     * use. The background is sized to 85% of display width, e.g. a 1080 px display gives 918 px.
     */
    public GoFabDialog builder() {

        // 获取Dialog布局
        @SuppressLint("InflateParams")
        View view = LayoutInflater.from(context).inflate(R.layout.util_alert_fab_dialog, null);

        // 获取Dialog背景布局
        lLayout_bg = view.findViewById(R.id.lLayout_bg);

        // 获取自定义Button变量
        btn_neg = view.findViewById(R.id.btn_neg);
        // The buttons, divider and panel start hidden, and setLayout() reveals only those the
        // setters asked for.
        btn_neg.setVisibility(View.GONE);
        btn_pos = view.findViewById(R.id.btn_pos);
        btn_pos.setVisibility(View.GONE);
        img_line = view.findViewById(R.id.img_line);
        img_line.setVisibility(View.GONE);


        ll_fab_bg = view.findViewById(R.id.ll_fab_bg);
        ll_fab_bg.setVisibility(View.GONE);
        txt_fab_msg = view.findViewById(R.id.txt_fab_msg);

        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.UtilAlertDialogStyle);
        dialog.setContentView(view);

        // The back key does not close the dialog unless setCancelable(true) is called afterwards.
        dialog.setCancelable(false);

        // 调整dialog背景大小
        lLayout_bg.setLayoutParams(new FrameLayout.LayoutParams((int) (display.getWidth() * 0.85), FrameLayout.LayoutParams.WRAP_CONTENT));

        return this;
    }

    public GoFabDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    /**
     * An id greater than 0 replaces the panel background, and a non-empty msg replaces its text.
     * Any call marks the panel to show, so a call with 0 and an empty string reveals the layout's
     * default panel.
     */
    public GoFabDialog setFabBg(int id, String msg) {
        showFabMsg = true;

        if (id > 0) {
            ll_fab_bg.setBackgroundResource(id);
        }

        if (!TextUtils.isEmpty(msg)) {
            txt_fab_msg.setText(msg);
        }
        return this;
    }

    public GoFabDialog setNegativeButton(final String text, final View.OnClickListener listener) {
        showNegBtn = true;
        // Only an exactly empty string falls back to the localized cancel label; any other value,
        // null included, is passed to setText as is.
        if ("".equals(text)) {
            btn_neg.setText(context.getString(R.string.util_cancel));
        } else {
            btn_neg.setText(text);
        }
        btn_neg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The caller's listener runs before the dismiss, so the dialog is still showing
                // while it executes.
                listener.onClick(v);
                dialog.dismiss();
            }
        });
        return this;
    }

    /**
     * color is a color resource id, not an ARGB value; 0 and negative ids leave the current color.
     */
    public GoFabDialog setNegativeTextColor(int color) {
        if (color > 0) {
            btn_neg.setTextColor(context.getResources().getColor(color));
        }
        return this;
    }

    /**
     * Follows the same pattern as setNegativeButton, with the localized OK label as the fallback
     * for empty text.
     */
    public GoFabDialog setPositiveButton(final String text, final View.OnClickListener listener) {
        showPosBtn = true;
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

    public GoFabDialog setPositiveTextColor(int color) {
        if (color > 0) {
            btn_pos.setTextColor(context.getResources().getColor(color));
        }
        return this;
    }

    /**
     * Layout is resolved only here, so the setters can be called in any order after builder().
     */
    public void show() {
        setLayout();
        dialog.show();
    }

}
