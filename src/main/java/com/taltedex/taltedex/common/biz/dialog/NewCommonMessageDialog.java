/*
 * Shows a centered, full-width message dialog with an optional title, content, checkbox, close
 * icon and two action buttons. Callers fill a Builder with texts, listeners and flags, then call
 * build() or show(), which pass the Builder to the private constructor. When the dialog is first
 * shown, onCreate reads each setting back through the Builder's static getters and configures the
 * views of dialog_new_common_message. The buttons come in two arrangements: a horizontal row
 * (tv_left, tv_right) or a vertical stack (tv_first, then tv_second or tv_three). Each button may
 * dismiss the dialog and then passes the dialog to its listener.
 */
package com.taltedex.taltedex.common.biz.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.taltedex.taltedex.common.biz.R;
import com.taltedex.taltedex.common.biz.dialog.manamger.ControlDialog;
import com.ruffian.library.widget.RTextView;
import com.ruffian.library.widget.helper.RBaseHelper;

import taltedex.eh.com.utillibrary.util.DisplayUtil;

/**
 * Can only be created through Builder, because the constructor is private.
 */
public class NewCommonMessageDialog extends ControlDialog {
    /**
     * Shared with the click lambdas, which read clickHideDialog and the listeners at click time.
     * Builder changes made after showing therefore still affect what a click does.
     */
    private Builder builder;

    /**
     * Called with the new checked state each time the checkbox toggles. The checkbox only appears
     * after setShowCheckbox.
     */
    public interface OnCheckedChangeListener{
        void onCheck(boolean isChecked);
    }

    /**
     * Receives the dialog itself. For the close icon it runs after dismiss(); for the buttons it
     * runs after dismiss() only when clickHideDialog is true.
     */
    public interface OnClickListener{
        void click(NewCommonMessageDialog dialogX);
    }

    /**
     * Defaults are horizontal buttons, close icon shown, clicks hide the dialog and the dialog is
     * cancelable. Gravities and heights start at 0.
     */
    public static class Builder{
        private boolean btnHorizontal = true;
        private boolean showBottomNoFrame = false;
        private boolean contentClick = false;
        private boolean showClose = true;
        private boolean clickHideDialog = true;
        private boolean showCheckbox;
        private OnCheckedChangeListener onCheckedChangeListener;
        private boolean cancelable = true;
        private String leftText;
        private OnClickListener leftClickListener;
        private String rightText;
        private OnClickListener rightClickListener;
        private OnClickListener closeClickListener;
        private CharSequence content;
        private String checkBoxText;
        private CharSequence title;
        private boolean showOneBtn;
        /**
         * Passed unchanged to TextView.setGravity; the default 0 gives top-start alignment there.
         */
        private int titleGravity;
        private int textGravity;
        private DialogInterface.OnDismissListener onDismissListener;
        private final Context context;
        private int leftBtnType;
        private int rightBtnType;
        /**
         * Heights are in pixels and are applied only when greater than 0; otherwise the layout's
         * own height stays.
         */
        private int leftHeight;
        private int rightHeight;
        /**
         * Content is hidden only when this is true and the content is null or empty.
         */
        private boolean hideEmptyContent;

        public Builder(Context context){
            this.context = context;
        }

        /**
         * Builds the dialog without showing it; onCreate runs later, on the first show().
         */
        public NewCommonMessageDialog build(){
            return new NewCommonMessageDialog(context, this);
        }

        /**
         *  对话框的标题
         */
        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder setTitle(int title) {
            // Resolves the string resource immediately with the Builder's context.
            return setTitle(context.getString(title));
        }

        /**
         *  对话框的文本内容
         */
        public Builder setContent(CharSequence content) {
            this.content = content;
            return this;
        }

        public Builder setContent(int content) {
            return setContent(context.getString(content));
        }

        /**
         * The only way to turn the checkbox on, and nothing turns it off again. A null listener is
         * allowed, because the change handler checks for null.
         */
        public Builder setShowCheckbox(OnCheckedChangeListener listener){
            showCheckbox = true;
            this.onCheckedChangeListener = listener;
            return this;
        }

        /**
         *  选择框右侧文本内容
         */
        public Builder setCheckBoxText(String text){
            // When left null, the checkbox label keeps the layout's text.
            this.checkBoxText = text;
            return this;
        }

        /**
         *  设置是否点击夹层是否取消dialog
         */
        public Builder setCancelable(boolean touchOutSideCancel){
            // Applied to both back-key cancelling and outside-touch cancelling in onCreate.
            this.cancelable = touchOutSideCancel;
            return this;
        }

        /**
         *  设置右上角按钮的监听
         */
        public Builder setCloseClickListener(OnClickListener closeClickListener) {
            // The close icon always dismisses the dialog before this listener runs, whatever
            // clickHideDialog says.
            this.closeClickListener = closeClickListener;
            return this;
        }

        /**
         *  dialog的取消监听
         */
        public Builder setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
            // Installed on the dialog itself, so it fires on every dismissal, including button and
            // close clicks.
            this.onDismissListener = onDismissListener;
            return this;
        }

        /**
         *  左按钮的文字
         */
        public Builder setLeftText(String text) {
            this.leftText = text;
            return this;
        }

        public Builder setLeftHeight(int h){
            // Applied to both tv_left and tv_first.
            this.leftHeight = h;
            return this;
        }

        /**
         *  左按钮的文字  与监听
         */
        public Builder setLeftText(String text, OnClickListener listener){
            setLeftText(text);
            setLeftClickListener(listener);
            return this;
        }

        public Builder setLeftText(int title, OnClickListener listener){
            // Resolves the resource through setLeftText(int), then stores the listener.
            setLeftText(title);
            setLeftClickListener(listener);
            return this;
        }

        /**
         *  左按钮的文字
         */
        public Builder setLeftText(int text) {
            return setLeftText(context.getString(text));
        }

        /**
         *  设置内容文本居左 居中
         */
        public Builder setContentTextGravity(int gravity) {
            // Passed unchanged to setGravity on the content view; 0 gives top-start.
            this.textGravity = gravity;
            return this;
        }

        /**
         *  左按钮的监听
         */
        public Builder setLeftClickListener(OnClickListener leftClickListener) {
            this.leftClickListener = leftClickListener;
            return this;
        }

        /**
         *  点击后，是否隐藏dialog
         */
        public void setClickHideDialog(boolean clickHideDialog) {
            this.clickHideDialog = clickHideDialog;
        }

        /**
         *  右按钮的文字
         */
        public Builder setRightText(String text) {
            this.rightText = text;
            return this;
        }

        public Builder setRightHeight(int h){
            // Applied to tv_right, tv_second and tv_three.
            this.rightHeight = h;
            return this;
        }

        /**
         *  右按钮的文字  与监听
         */
        public Builder setRightText(String text, OnClickListener listener){
            setRightText(text);
            setRightClickListener(listener);
            return this;
        }

        public Builder setRightText(int title, OnClickListener listener){
            setRightText(title);
            setRightClickListener(listener);
            return this;
        }

        /**
         *  右按钮的文字
         */
        public Builder setRightText(int text) {
            return setRightText(context.getString(text));
        }

        /**
         *  右按钮的监听
         */
        public Builder setRightClickListener(OnClickListener rightClickListener) {
            this.rightClickListener = rightClickListener;
            return this;
        }

        /**
         *  是否显示右上角的关闭按钮
         */
        public Builder setShowClose(boolean showClose) {
            // When false, the close icon is GONE; its listener is still attached but cannot be
            // reached.
            this.showClose = showClose;
            return this;
        }

        /**
         *   是否可以点击内容
         */
        public Builder setContentClick(boolean contentClick) {
            // Switches the content to LinkMovementMethod so clickable spans respond, which
            // replaces the default scrolling behaviour.
            this.contentClick = contentClick;
            return this;
        }

        /**
         *  按钮是否一行显示
         */
        public Builder setBtnHorizontal(boolean btnHorizontal) {
            // When true, only the ll_horizontal row is shown, and tv_first, tv_second and tv_three
            // are hidden.
            this.btnHorizontal = btnHorizontal;
            return this;
        }

        /**
         *  左右按钮显示方式，有框框的,底部无框
         */
        public Builder setShowBottomNoFrame(boolean showBottomNoFrame) {
            // Read only in vertical mode, where tv_three (plain TextView, no bg type) replaces
            // tv_second as the right button.
            this.showBottomNoFrame = showBottomNoFrame;
            return this;
        }

        /**
         *  只显示一个按钮
         */
        public Builder setShowOneBtn(boolean showOneBtn) {
            // Also forces vertical mode, because showOneBtn is read only in that branch. If
            // setBtnHorizontal(true) is called afterwards, the horizontal row returns with both
            // buttons and showOneBtn has no effect, so call order matters.
            this.showOneBtn = showOneBtn;
            setBtnHorizontal(false);
            return this;
        }

        /**
         *  设置按钮的类型
         */
        public Builder setLeftBtnType(int leftBtnType) {
            // 0 keeps the layout style, 1 fills the button with its text color and white text, 2
            // clears the border; see setBgType.
            this.leftBtnType = leftBtnType;
            return this;
        }

        /**
         *  设置按钮的类型
         */
        public Builder setRightBtnType(int rightBtnType) {
            this.rightBtnType = rightBtnType;
            return this;
        }

        public Builder setTitleGravity(int titleGravity) {
            this.titleGravity = titleGravity;
            return this;
        }

        /**
         * Builds and shows in one step; returns the dialog so the caller can dismiss it later.
         */
        public NewCommonMessageDialog show(){
            NewCommonMessageDialog dialog = build();
            dialog.show();
            return dialog;
        }

        public Builder setHideEmptyContent(boolean b){
            this.hideEmptyContent = b;
            return this;
        }

        /**
         * The getters below are static, so code in this file reads Builder fields through them
         * rather than through instance methods.
         */
        static String getCheckBoxText(Builder builder) {
            return builder.checkBoxText;
        }

        static CharSequence getTitle(Builder builder) {
            return builder.title;
        }

        static String getLeftText(Builder builder) {
            return builder.leftText;
        }

        static int getLeftHeight(Builder builder) {
            return builder.leftHeight;
        }

        static OnCheckedChangeListener getOnCheckedChangeListener(Builder builder) {
            return builder.onCheckedChangeListener;
        }

        static int getRightHeight(Builder builder) {
            return builder.rightHeight;
        }

        static String getRightText(Builder builder) {
            return builder.rightText;
        }

        static CharSequence getContent(Builder builder) {
            return builder.content;
        }

        static boolean getShowCheckbox(Builder builder) {
            return builder.showCheckbox;
        }

        static OnClickListener getLeftClickListener(Builder builder) {
            return builder.leftClickListener;
        }

        static OnClickListener getRightClickListener(Builder builder) {
            return builder.rightClickListener;
        }

        static boolean getShowBottomNoFrame(Builder builder) {
            return builder.showBottomNoFrame;
        }

        static boolean getShowOneBtn(Builder builder) {
            return builder.showOneBtn;
        }

        static int getTitleGravity(Builder builder) {
            return builder.titleGravity;
        }

        static boolean getCancelable(Builder builder) {
            return builder.cancelable;
        }

        static boolean getClickHideDialog(Builder builder) {
            return builder.clickHideDialog;
        }

        static int getTextGravity(Builder builder) {
            return builder.textGravity;
        }

        static DialogInterface.OnDismissListener getOnDismissListener(Builder builder) {
            return builder.onDismissListener;
        }

        static int getLeftBtnType(Builder builder) {
            return builder.leftBtnType;
        }

        static int getRightBtnType(Builder builder) {
            return builder.rightBtnType;
        }

        static boolean getShowClose(Builder builder) {
            return builder.showClose;
        }

        static OnClickListener getCloseClickListener(Builder builder) {
            return builder.closeClickListener;
        }

        static boolean getHideEmptyContent(Builder builder){
            return builder.hideEmptyContent;
        }

        static boolean getContentClick(Builder builder) {
            return builder.contentClick;
        }

        static boolean getBtnHorizontal(Builder builder) {
            return builder.btnHorizontal;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView( R.layout.dialog_new_common_message);
        Window win = getWindow();
        win.setGravity(Gravity.CENTER);
        // MATCH_PARENT width with WRAP_CONTENT height lets the layout's own margins set the
        // dialog's side gaps.
        win.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        View ivClose = (ImageView) findViewById(R.id.iv_close);
        // Dismisses first, then notifies, so the close listener sees a dismissed dialog.
        ivClose.setOnClickListener(v -> {
            dismiss();
            this.click(Builder.getCloseClickListener(builder));
        });
        ivClose.setVisibility(Builder.getShowClose(builder) ? View.VISIBLE : View.GONE);
        // A null Builder value clears any dismiss listener.
        setOnDismissListener(Builder.getOnDismissListener(builder));

        TextView mTv_title = findViewById(R.id.tv_title);
        mTv_title.setText(Builder.getTitle(builder));
        mTv_title.setGravity(Builder.getTitleGravity(builder));
        // A null or empty title hides the title view entirely.
        if(TextUtils.isEmpty(Builder.getTitle(builder))){
            mTv_title.setVisibility(View.GONE);
        }

        TextView mTv_alert = findViewById(R.id.tv_text);
        mTv_alert.setText(Builder.getContent(builder));
        mTv_alert.setGravity(Builder.getTextGravity(builder));
        if(TextUtils.isEmpty(Builder.getContent(builder)) && Builder.getHideEmptyContent(builder)){
            mTv_alert.setVisibility(View.GONE);
        }
        // Scrolling lets long content stay inside the height cap set on the next line.
        mTv_alert.setMovementMethod(ScrollingMovementMethod.getInstance());
        // The cap is a third of the screen height plus 70 px in horizontal mode or 20 px in
        // vertical mode. For example, if getScreenH returns 1920, the cap is 640 + 70 = 710 px.
        mTv_alert.setMaxHeight(DisplayUtil.getScreenH(getContext()) / 3 + (Builder.getBtnHorizontal(builder) ? 70 : 20));

        // All five button views are wired regardless of mode; the visibility block below decides
        // which ones the user sees.
        RTextView tvLeft = findViewById(R.id.tv_left);
        left(tvLeft);

        RTextView tvFirst = findViewById(R.id.tv_first);
        left(tvFirst);

        RTextView tvRight = findViewById(R.id.tv_right);
        right(tvRight);

        RTextView tvSecond = findViewById(R.id.tv_second);
        right(tvSecond);

        // tv_three is a plain TextView, so right1 skips setBgType.
        TextView tvThree = findViewById(R.id.tv_three);
        right1(tvThree);

        setCancelable(Builder.getCancelable(builder));
        setCanceledOnTouchOutside(Builder.getCancelable(builder));

        // Must run after the scrolling method is set above, because it replaces it; the
        // transparent highlight hides the flash when a link is tapped.
        if(Builder.getContentClick(builder)){
            mTv_alert.setHighlightColor(Color.TRANSPARENT);
            mTv_alert.setMovementMethod(LinkMovementMethod.getInstance());
        }

        if(Builder.getBtnHorizontal(builder)){
            findViewById(R.id.ll_horizontal).setVisibility(View.VISIBLE);
            findViewById(R.id.tv_first).setVisibility(View.GONE);
            findViewById(R.id.tv_second).setVisibility(View.GONE);
            findViewById(R.id.tv_three).setVisibility(View.GONE);
        }else{
            findViewById(R.id.ll_horizontal).setVisibility(View.GONE);
            findViewById(R.id.tv_first).setVisibility(View.VISIBLE);
            // In vertical mode tv_first always shows. tv_three replaces tv_second when the
            // bottom-no-frame style is on; otherwise tv_second shows unless only one button is
            // wanted.
            if(Builder.getShowBottomNoFrame(builder)){
                findViewById(R.id.tv_second).setVisibility(View.GONE);
                findViewById(R.id.tv_three).setVisibility(View.VISIBLE);
            }else{
                findViewById(R.id.tv_three).setVisibility(View.GONE);
                findViewById(R.id.tv_second).setVisibility(Builder.getShowOneBtn(builder) ? View.GONE : View.VISIBLE);
            }
        }

        findViewById(R.id.ll_checkbox).setVisibility(Builder.getShowCheckbox(builder) ? View.VISIBLE : View.GONE);
        if(Builder.getShowCheckbox(builder)){
            CheckBox checkBox = ((CheckBox) findViewById(R.id.alert_checkbox));
            TextView checkBoxTv = ((TextView) findViewById(R.id.tv_checkbox));
            // The listener is fetched on each toggle, so a null listener is simply skipped.
            checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if(Builder.getOnCheckedChangeListener(builder) != null){
                    Builder.getOnCheckedChangeListener(builder).onCheck(isChecked);
                }
            });
            // A null label keeps the layout's default text.
            if(Builder.getCheckBoxText(builder) != null){
                checkBoxTv.setText(Builder.getCheckBoxText(builder));
            }
        }

    }

    // bgType 0 leaves the button as is, 1 fills it with its text color, 2 clears its border
    public void setBgType(RTextView textView, int bgType){
        // Any value other than 1 or 2 also leaves the button unchanged.
        if(bgType == 0){
        }else{
            RBaseHelper helper = textView.getHelper();
            if(bgType == 1){
                // Reads the current text color before the next line turns the text white, so the
                // fill uses the original color.
                helper.setBackgroundColorNormal(textView.getCurrentTextColor());
                textView.setTextColor(Color.WHITE);
            }else if(bgType == 2){
                helper.setBorderColorNormal(Color.TRANSPARENT);
            }
        }
    }

    /**
     * Used for both tv_left and tv_first, so both share the left text, listener, type and height.
     */
    public void left(RTextView textView){
        textView.setText(Builder.getLeftText(builder));
        textView.setOnClickListener(v -> {
            if(Builder.getClickHideDialog(builder)){
                // Dismisses before calling the listener, so the listener sees the dialog already
                // closing.
                dismiss();
            }
            this.click(Builder.getLeftClickListener(builder));
        });
        setBgType(textView, Builder.getLeftBtnType(builder));
        if(Builder.getLeftHeight(builder) > 0){
            // Reuses the existing layout params and only changes their height, which keeps the
            // width and margins set by the layout.
            ViewGroup.LayoutParams params = textView.getLayoutParams();
            params.height = Builder.getLeftHeight(builder);
            textView.setLayoutParams(params);
        }
    }

    /**
     * Used for both tv_right and tv_second; mirrors left() with the right-side settings.
     */
    public void right(RTextView textView){
        textView.setText(Builder.getRightText(builder));
        textView.setOnClickListener(v -> {
            if(Builder.getClickHideDialog(builder)){
                dismiss();
            }
            this.click(Builder.getRightClickListener(builder));
        });
        setBgType(textView, Builder.getRightBtnType(builder));

        if(Builder.getRightHeight(builder) > 0){
            ViewGroup.LayoutParams params = textView.getLayoutParams();
            params.height = Builder.getRightHeight(builder);
            textView.setLayoutParams(params);
        }
    }

    /**
     * Same as right() but without setBgType, because tv_three is a plain TextView with no
     * RBaseHelper.
     */
    public void right1(TextView textView){
        textView.setText(Builder.getRightText(builder));
        textView.setOnClickListener(v -> {
            if(Builder.getClickHideDialog(builder)){
                dismiss();
            }
            this.click(Builder.getRightClickListener(builder));
        });

        if(Builder.getRightHeight(builder) > 0){
            ViewGroup.LayoutParams params = textView.getLayoutParams();
            params.height = Builder.getRightHeight(builder);
            textView.setLayoutParams(params);
        }
    }

    /**
     * A null listener makes a click do nothing beyond the optional dismiss.
     */
    private void click(OnClickListener listener){
        if(listener != null)listener.click(this);
    }

    private NewCommonMessageDialog(Context context,  Builder builder) {
        // The DialogTranslucent style comes from the shop2 module's resources, while the layout
        // comes from this module's.
        super(context, taltedex.eh.com.shop2.R.style.DialogTranslucent);
        this.builder = builder;
    }
}
