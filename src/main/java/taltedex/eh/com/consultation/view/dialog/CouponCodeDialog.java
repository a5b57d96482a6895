/*
 * Shows a bottom-sheet dialog for entering a six-digit code into a CodeEditText. The constructor
 * inflates the views, and builder() creates the dialog and wires the listeners. builder() must run
 * before show() or setCanceledOnTouchOutside(), and before dismiss() can have any effect. Once six
 * characters are entered and a listener is set, the code is passed to OnInputFinishedListener and
 * the dialog closes. A long press on the code area opens a small paste popup near the last touch
 * point, which fills the field from the clipboard.
 */
package taltedex.eh.com.consultation.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.taltedex.taltedex.common.biz.AppResources;
import com.taltedex.taltedex.common.biz.utils.AppUtils;

import java.util.Collections;

import taltedex.eh.com.consultation.ConsultationResources;
import taltedex.eh.com.shop2.R;
import taltedex.eh.com.utillibrary.util.PxDxUtil;
import taltedex.eh.com.utillibrary.util.SysUtil;
import taltedex.eh.com.utillibrary.view.CodeEditText;

public class CouponCodeDialog {
    private Context context;
    private Dialog dialog;
    private View contentView;
    CodeEditText codeEditText;
    /**
     * This is the code length given to the edit text, and also the minimum length required before
     * onInputFinished fires.
     */
    public final static int FIGURES = 6;
    private OnInputFinishedListener mOnInputFinishedListener;
    View layCode ;
    /**
     * Raw screen X of the latest finger-down on the code area, used to place the paste popup.
     */
    private float x;
    /**
     * Created on the first paste request and reused afterwards.
     */
    private PopupWindow popWnd;//粘贴复制

    public interface OnInputFinishedListener{
        void onInputFinished(String code);
    }

    public CouponCodeDialog(Context context) {
        this.context = context;
        contentView = LayoutInflater.from(context).inflate(ConsultationResources.layout.consultation_dialog_coupon_code,null);
        codeEditText = contentView.findViewById(ConsultationResources.id.et_code);
        layCode = contentView.findViewById(ConsultationResources.id.lay_code);
    }

    /**
     * Builds the paste popup once, then shows it 20 px left of x and 55 dp from the top; for
     * example, a touch at raw X 300 places it at 280. Any failure is only printed.
     */
    private void showPasteWindow(View view,float x){

        try {

            if (popWnd == null) {

                View pasteView = LayoutInflater.from(context).inflate(
                        ConsultationResources.layout.layout_paste_view, null);
                pasteView.measure(0, 0);
                popWnd = new PopupWindow(context);
                popWnd.setBackgroundDrawable(null);
                popWnd.setOutsideTouchable(true);
                popWnd.setContentView(pasteView);
                popWnd.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
                popWnd.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                pasteView.findViewById(ConsultationResources.id.tv_paste).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Replaces the whole field with the clipboard text, then closes the popup.
                        codeEditText.setText(AppUtils.getStringFromClipboard(context));
                        popWnd.dismiss();
                    }
                });
            }
            popWnd.showAtLocation(view,  Gravity.NO_GRAVITY,(int) x - 20, PxDxUtil.dip2px(55f));

        }catch (Exception e){
            e.printStackTrace();
        }

    }


    public CouponCodeDialog builder(){

        dialog = new Dialog(context, AppResources.style.homeBottomDialog);
        dialog.setContentView(contentView);
        // The params are read after setContentView, which attaches the view; the width is then
        // forced to the full screen width.
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.width = context.getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setWindowAnimations(R.style.ActionSheetDialogAnimation);

        codeEditText.setFigures(FIGURES);
        codeEditText.setOnCodeChangedListener(new CodeEditText.OnCodeChangedListener() {
            @Override
            public void onCodeChanged(CharSequence sequence, int start, int before, int count) {

            }

            @Override
            public void onInputCompleted(CharSequence sequence) {
                // If the input is shorter or no listener is set, the dialog stays open; otherwise
                // focus is cleared before the callback and the dialog closes after it.
                if (sequence.length() >= FIGURES && mOnInputFinishedListener != null){
                    codeEditText.clearFocus();
                    mOnInputFinishedListener.onInputFinished(sequence.toString());
                    dismiss();
                }
            }
        });

        layCode.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only remembers the position; returning false lets the long-click listener still
                // fire.
                if(event.getAction() == MotionEvent.ACTION_DOWN){
                    x = event.getRawX();
                }
                return false;
            }
        });



        contentView.findViewById(ConsultationResources.id.btn_close).setOnClickListener(view -> onBtnCloseClicked());
        // Returning true consumes the long press after the paste popup is shown.
        layCode.setOnLongClickListener(v -> {
            onBtnPasteClicked();
            return true;
        });


        return this;
    }


    public void show(){
        if (dialog != null){
            dialog.show();

            // Focus, the caret at the end and the keyboard are deferred until 300 ms after the
            // dialog is shown.
            new Handler().postDelayed(() -> {
                codeEditText.requestFocus();
                codeEditText.setSelection(codeEditText.getText().length());
                codeEditText.showKeyBoard(context);
            },300);
        }
    }

    public Dialog getDialog() {
        return dialog;
    }

    public void dismiss(){
        if (dialog != null){
            // The keyboard is hidden first, while the edit text is still attached to the dialog.
            SysUtil.hideSoftKeyboard(context, Collections.singletonList(codeEditText));
            dialog.dismiss();
        }
    }

    /**
     * Throws a NullPointerException if called before builder(), since dialog is still null.
     */
    public CouponCodeDialog setCanceledOnTouchOutside(boolean cancel){
        dialog.setCanceledOnTouchOutside(cancel);

        return this;
    }


    public void onBtnCloseClicked() {
        dismiss();
    }

    /**
     * Uses the x recorded by the touch listener; if no touch has been seen yet, x is 0 and the
     * popup sits at -20.
     */
    public void onBtnPasteClicked() {
        try {
            showPasteWindow(codeEditText,x);
        }catch (Exception e){
            e.printStackTrace();
        }

    }


    public CouponCodeDialog setOnInputFinishedListener(OnInputFinishedListener mOnInputFinishedListener) {
        this.mOnInputFinishedListener = mOnInputFinishedListener;
        return this;
    }
}
