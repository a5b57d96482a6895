/*
 * Builds and shows a bottom-anchored, full-width dialog with an optional title, message and up to
 * two buttons. The Builder collects the settings, and the dialog keeps a reference to that same
 * Builder object rather than copying its fields. onCreate lays out the views from it when the
 * dialog is created, and the click handlers read cancelable, clickHideDialog and the listeners at
 * click time. Each text view or button is shown only when its text is non-empty, and the button
 * row is hidden when both button texts are empty. setLineHeight converts sp and dp values to
 * pixels to give the title and message a fixed line height.
 */
package com.taltedex.taltedex.common.biz.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taltedex.taltedex.common.biz.R;
import com.taltedex.taltedex.common.biz.dialog.manamger.ControlDialog;
import com.ruffian.library.widget.RTextView;

/**
 * 底部弹出对话框
 * <p>
 * 特点：
 * 1. 从底部弹出
 * 2. 支持标题、内容、左右按钮
 * 3. 支持自定义按钮文字和点击回调
 * 4. 支持点击外部取消
 */

public class CommonBottomSheetDialog extends ControlDialog {

    /**
     * Collects the dialog's settings, and every setter returns the same Builder so calls can be
     * chained; the dialog's constructor is private, so this is the only way to create one.
     */
    public static class Builder {
        private Context context;
        private String title;
        private String content;
        private String leftButtonText;
        private String rightButtonText;
        private View.OnClickListener leftButtonClickListener;
        private View.OnClickListener rightButtonClickListener;
        /**
         * Drives back-key cancel, outside-touch cancel and the overlay click handler in onCreate;
         * true by default.
         */
        private boolean cancelable = true;
        /**
         * When true, either button dismisses the dialog after its listener runs; true by default.
         */
        private boolean clickHideDialog = true;
        private DialogInterface.OnDismissListener onDismissListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setClickHideDialog(boolean clickHideDialog) {
            this.clickHideDialog = clickHideDialog;
            return this;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public Builder setLeftButtonClickListener(View.OnClickListener listener) {
            this.leftButtonClickListener = listener;
            return this;
        }

        public Builder setLeftButtonText(String text) {
            this.leftButtonText = text;
            return this;
        }

        public Builder setOnDismissListener(DialogInterface.OnDismissListener listener) {
            this.onDismissListener = listener;
            return this;
        }

        public Builder setRightButtonClickListener(View.OnClickListener listener) {
            this.rightButtonClickListener = listener;
            return this;
        }

        public Builder setRightButtonText(String text) {
            this.rightButtonText = text;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * Creates the dialog without showing it; because the dialog reads this Builder in
         * onCreate, settings changed after build but before the first show still take effect.
         */
        public CommonBottomSheetDialog build() {
            return new CommonBottomSheetDialog(context, this);
        }

        /**
         * Shortcut for build() then show(), returning the visible dialog so the caller can dismiss
         * it later.
         */
        public CommonBottomSheetDialog show() {
            CommonBottomSheetDialog dialog = build();
            dialog.show();
            return dialog;
        }
    }

    private final Builder builder;

    private CommonBottomSheetDialog(Context context, Builder builder) {
        super(context, R.style.BottomSheetDialogStyle);
        this.builder = builder;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_bottom_sheet);

        // 设置对话框位置和大小
        Window window = getWindow();
        // getWindow can return null, in which case the dialog keeps the style's default position
        // and size.
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        // 设置是否可取消
        setCancelable(builder.cancelable);
        setCanceledOnTouchOutside(builder.cancelable);

        // 点击外部遮罩层关闭
        View overlay = findViewById(R.id.overlay);
        // The overlay view is optional in the layout, and its click handler checks
        // builder.cancelable again at click time.
        if (overlay != null) {
            overlay.setOnClickListener(v -> {
                if (builder.cancelable) {
                    dismiss();
                }
            });
        }

        // 设置标题
        TextView tvTitle = findViewById(R.id.tv_title);
        if (tvTitle != null) {
            // TextUtils.isEmpty treats both null and "" as empty, so an unset title hides the view
            // entirely instead of leaving a blank row.
            if (!TextUtils.isEmpty(builder.title)) {
                tvTitle.setText(builder.title);
                tvTitle.setVisibility(View.VISIBLE);
                // 17 sp text with a 25 dp line height.
                setLineHeight(tvTitle, 17, 25);
            } else {
                tvTitle.setVisibility(View.GONE);
            }
        }

        // 设置内容
        TextView tvContent = findViewById(R.id.tv_content);
        if (tvContent != null) {
            if (!TextUtils.isEmpty(builder.content)) {
                tvContent.setText(builder.content);
                tvContent.setVisibility(View.VISIBLE);
                // 15 sp text with a 22 dp line height.
                setLineHeight(tvContent, 15, 22);
            } else {
                tvContent.setVisibility(View.GONE);
            }
        }

        // 设置按钮
        LinearLayout llButtons = findViewById(R.id.ll_buttons);
        if (llButtons != null) {
            RTextView btnLeft = findViewById(R.id.btn_left);
            if (btnLeft != null) {
                if (!TextUtils.isEmpty(builder.leftButtonText)) {
                    btnLeft.setText(builder.leftButtonText);
                    // The caller's listener runs first and the dismiss second, so the listener
                    // still sees the dialog open; with a null listener the click only dismisses,
                    // and only when clickHideDialog is true.
                    btnLeft.setOnClickListener(v -> {
                        if (builder.leftButtonClickListener != null) {
                            builder.leftButtonClickListener.onClick(v);
                        }
                        if (builder.clickHideDialog) {
                            dismiss();
                        }
                    });
                    btnLeft.setVisibility(View.VISIBLE);
                } else {
                    btnLeft.setVisibility(View.GONE);
                }
            }

            RTextView btnRight = findViewById(R.id.btn_right);
            if (btnRight != null) {
                if (!TextUtils.isEmpty(builder.rightButtonText)) {
                    btnRight.setText(builder.rightButtonText);
                    btnRight.setOnClickListener(v -> {
                        if (builder.rightButtonClickListener != null) {
                            builder.rightButtonClickListener.onClick(v);
                        }
                        if (builder.clickHideDialog) {
                            dismiss();
                        }
                    });
                    btnRight.setVisibility(View.VISIBLE);
                } else {
                    btnRight.setVisibility(View.GONE);
                }
            }

            // 如果左右按钮都隐藏，隐藏按钮区域
            if (TextUtils.isEmpty(builder.leftButtonText) && TextUtils.isEmpty(builder.rightButtonText)) {
                llButtons.setVisibility(View.GONE);
            }
        }
        // Registered here during creation rather than in build(); a null listener is passed
        // straight through.
        setOnDismissListener(builder.onDismissListener);

    }
    /**
     * Sets a fixed line height in pixels, where size is the text size in sp and padding is the
     * target line height in dp. For example, with a density and scaled density of 2, size 17 and
     * padding 25 give textSizePx 34 and linePxHeight 50. API 28 and later then set a 50 px line
     * height directly, while older versions add 50 − 34 = 16 px of extra spacing per line with a
     * multiplier of 1.
     */
    private void setLineHeight(TextView textView, int size, int padding) {
        if (textView == null) {
            return;
        }
        Resources res = textView.getContext().getResources();

        // 1. 将sp转换为设备相关的像素值。
        float textSizePx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, res.getDisplayMetrics());
        // 2. 将dp转换为设备相关的像素值。
        float linePxHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, padding, res.getDisplayMetrics());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // 3.1 对于API也就是安卓系统版本 >= 28，直接指定行高（带单位px）。
            textView.setLineHeight((int) linePxHeight);
        } else {
            // 3.2 对于低版本API，使用行间距进行扩展。
            textView.setLineSpacing(linePxHeight - textSizePx, 1);
        }
    }
}
