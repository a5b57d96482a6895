/*
 * Shows an input field that draws a clear icon and a right-or-wrong icon at its right edge and
 * checks the text against a format picked by the profile_type attribute. The constructor decodes
 * the three bitmaps and reads the type, measures the bitmaps, then creates the paint. Each text
 * change recomputes isRightFormat, marks the field as used once it holds text, redraws and
 * notifies the listener. Focus changes record the focus state, and onDraw uses that state and the
 * format result to choose which icons to draw and how much right padding to reserve. A finger
 * lifted over the clear icon empties the field.
 */
package taltedex.eh.com.profile.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

import taltedex.eh.com.profile.ProfileResourceIds;
import taltedex.eh.com.utillibrary.util.PxDxUtil;

/**
 * 右侧带删除图标和正确/错误图标的输入框
 */
public class ProfileNewEditTextWithDelete extends AppCompatEditText {

    /** 默认图标的资源ID */
    private static final int DEFAULT_DELETE = ProfileResourceIds.drawable.profile_cancel_enter_signup;
    private static final int DEFAULT_ERROR = ProfileResourceIds.drawable.profile_enter_error_signup;
    private static final int DEFAULT_DRIGHT = ProfileResourceIds.drawable.profile_enter_correct_signup;

    private OnTextChangeListeners onTextChangeListener;

    private Paint mPaint;
    private Bitmap bmpDelete,bmpError,bmpRight;
    /**
     * The error icon's size is also used to place the right icon, because the right bitmap is
     * never measured.
     */
    private int deleteWidth,deleteHeight,erroWidth,erroHeight;
    /**
     * inputed turns true on the first non-empty text and is never set back, so the icons keep
     * drawing after the field is emptied; isHasFocuse starts true before any focus event.
     */
    private boolean inputed = false,isHasFocuse = true;
    /**
     * Type 1, 2 and 3 pick a validator in isRight; any other value makes the text never count as
     * right.
     */
    private int type = 0;
    /**
     * Recomputed on every text change and forced to false when the clear icon empties the field.
     */
    private boolean isRightFormat;

    public ProfileNewEditTextWithDelete(Context context) {
        this(context, null);
    }

    public ProfileNewEditTextWithDelete(Context context, AttributeSet attrs) {
        this(context, attrs, androidx.appcompat.R.attr.editTextStyle);
    }

    /**
     * initAttrs must run before getBmpWidthHeight, because the sizes are read from the bitmaps it
     * decodes.
     */
    public ProfileNewEditTextWithDelete(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttrs(context, attrs);
        getBmpWidthHeight();
        init();
    }

    private void getBmpWidthHeight() {
        deleteWidth = bmpDelete.getWidth();
        deleteHeight = bmpDelete.getHeight();
        erroWidth = bmpError.getWidth();
        erroHeight = bmpError.getHeight();
    }

    private void init() {
        mPaint = new Paint();
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        TypedArray to = context.obtainStyledAttributes(attrs, ProfileResourceIds.styleable.ProfileEditTextWithDelete);
        int imgDelete = to.getResourceId(ProfileResourceIds.styleable.ProfileEditTextWithDelete_profile_delete, DEFAULT_DELETE);
        int imgError = to.getResourceId(ProfileResourceIds.styleable.ProfileEditTextWithDelete_profile_error, DEFAULT_ERROR);
        int imgRight = to.getResourceId(ProfileResourceIds.styleable.ProfileEditTextWithDelete_profile_right, DEFAULT_DRIGHT);
        bmpDelete = BitmapFactory.decodeResource(getResources(), imgDelete);
        bmpError = BitmapFactory.decodeResource(getResources(), imgError);
        bmpRight = BitmapFactory.decodeResource(getResources(), imgRight);

        //edittext类型，判断正确性
        type = to.getInt(ProfileResourceIds.styleable.ProfileEditTextWithDelete_profile_type, 0);
        // The attributes are read into locals and fields before this, since the TypedArray can't
        // be used after it is recycled.
        to.recycle();
    }

    //判断是否正确
    private boolean isRight(int type,String str){
        // Each branch hands the whole string to a FormatUtils check, and its result becomes
        // isRightFormat.
        if(type == 1){
            return FormatUtils.iskName(str);
        }else if(type == 2){
            return FormatUtils.isEmail(str);
        }else if(type == 3){
            return FormatUtils.iskPwd(str);
        }
        return false;
    }

    public boolean isRightFormat(){
        return isRightFormat;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        String string = getText().toString();
        //输入过内容之后
        if(inputed){
            if(isHasFocuse){
                // The padding is set on every draw so the text stops short of the icons; with
                // delete 40 px, error 30 px and density 1 it is 40 + 30 + 23 = 93 px, the clear
                // icon sits at x 300 - 40 - 30 - 10 = 220 on a 300 px view, and the status icon
                // sits at 300 - 30 - 10 = 260.
                setPadding(0,0,deleteWidth + erroWidth + PxDxUtil.dip2px(getContext(),23),0);
                canvas.drawBitmap(bmpDelete, getWidth() - deleteWidth - erroWidth - PxDxUtil.dip2px(getContext(),10), (getHeight() - deleteHeight)/2, mPaint);
                if(isRightFormat){
                    // This offset is a raw 10 pixels, while the clear icon's gap is converted from
                    // 10dp.
                    canvas.drawBitmap(bmpRight, getWidth() - erroWidth - 10, (getHeight() - erroHeight)/2, mPaint);
                }else {
                    canvas.drawBitmap(bmpError, getWidth() - erroWidth - 10, (getHeight() - erroHeight)/2, mPaint);
                }
            //失去焦点
            }else{
                // Without focus, valid text shows only the right icon and the padding shrinks to
                // erroWidth plus 10dp, so the clear icon is hidden and can't be tapped.
                if(isRightFormat){
                    setPadding(0,0,erroWidth + PxDxUtil.dip2px(getContext(),10),0);
                    canvas.drawBitmap(bmpRight, getWidth() - erroWidth - 10, (getHeight() - erroHeight)/2, mPaint);
                }else {
                    // Without focus, invalid text keeps the same layout as the focused state, so
                    // the clear icon stays visible.
                    setPadding(0,0,deleteWidth + erroWidth + PxDxUtil.dip2px(getContext(),23),0);
                    canvas.drawBitmap(bmpDelete, getWidth()-deleteWidth-erroWidth-PxDxUtil.dip2px(getContext(),10), (getHeight() - deleteHeight)/2, mPaint);
                    canvas.drawBitmap(bmpError, getWidth()-erroWidth-10, (getHeight() - erroHeight)/2, mPaint);
                }
            }
        }
    }

    /**
     * 焦点改变时记录焦点状态并重绘
     */
    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        // The field redraws at once so the icons switch between the focused and unfocused layouts.
        isHasFocuse = focused;
        invalidate();
    }

    /**
     * 文本改变时校验格式，并通知 OnTextChangeListeners
     */
    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        isRightFormat = isRight(type,text.toString());
        // Empty text leaves inputed as it was and skips this redraw.
        if(text.toString().length()>0){
            inputed = true;
            invalidate();
        }
        // The listener is called on every change, empty text included, and gets this view.
        if (onTextChangeListener != null) {
            onTextChangeListener.onTextChanges(this);
        }
    }

    /**
     * 抬起手指时若位于删除图标区域，则清空文本
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // The hit area spans the delete icon's width, 10dp left of the error icon, and only
            // while the delete icon is shown. For example, with width 300, delete 40, error 30
            // and density 1, a release between x 220 and 260 clears the text.
            int deleteRight = getWidth() - erroWidth - PxDxUtil.dip2px(getContext(),10);
            // The guard matches the draw states that show the clear icon: focused, or unfocused
            // with invalid text.
            if ((isHasFocuse || !isRightFormat) && (event.getX() > (deleteRight - deleteWidth)) && ((event.getX() < deleteRight))){
                // setText(null) re-enters onTextChanged, which re-validates and notifies the
                // listener before the next line forces the flag to false.
                setText(null);
                isRightFormat = false;
            }
        }
        // The event always goes on to the superclass, so cursor placement and focus still work
        // after a clear.
        return super.onTouchEvent(event);
    }

    public void setOnTextChangeListener(OnTextChangeListeners onTextChangeListener) {
        this.onTextChangeListener = onTextChangeListener;
    }
}
