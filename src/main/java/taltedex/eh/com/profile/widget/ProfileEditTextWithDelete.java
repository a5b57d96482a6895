/*
 * Extends the AppCompat edit text to check its content on every change against a format chosen by
 * the profile_type attribute, and to paint a delete icon plus a correct or error status icon at
 * its right edge. The constructor reads the icons from attributes first and only then measures
 * them, so that order must hold. Icons appear only after the field has first held text; a touch-up
 * on the delete icon clears the field and marks it invalid. Each text change is reported to an
 * optional OnTextChangeListener, and callers read the last result through isRightFormat.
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

public class ProfileEditTextWithDelete extends AppCompatEditText {

    /**
     * Fallback icons used when the layout leaves the profile_delete, profile_error or
     * profile_right attributes out.
     */
    private static final int DEFAULT_DELETE = ProfileResourceIds.drawable.profile_cancel_enter_signup;
    private static final int DEFAULT_ERROR = ProfileResourceIds.drawable.profile_enter_error_signup;
    private static final int DEFAULT_DRIGHT = ProfileResourceIds.drawable.profile_enter_correct_signup;

    private Bitmap bmpDelete;
    private Bitmap bmpError;
    private Bitmap bmpRight;
    private int deleteWidth;
    private int deleteHeight;
    private int erroWidth;
    private int erroHeight;
    /**
     * Format selector from profile_type: 1 name, 2 email, 3 password via FormatUtils; 0, the
     * default, or any other value always yields invalid.
     */
    private int type;

    private boolean isRightFormat;
    /**
     * Set true on the first non-empty text and never reset, so clearing the field later does not
     * hide the icons.
     */
    private boolean inputed = false;

    /**
     * Starts true, so until the first focus callback the focused layout is drawn.
     */
    private boolean isHasFocuse = true;

    private Paint mPaint;
    private OnTextChangeListener onTextChangeListener;

    public ProfileEditTextWithDelete(Context context) {
        this(context, null);
    }

    public ProfileEditTextWithDelete(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ProfileEditTextWithDelete(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttrs(context, attrs);
        getBmpWidthHeight();
        init();
    }

    /**
     * Needs the bitmaps decoded in initAttrs; the correct icon is never measured and is placed
     * using the error icon's width and height.
     */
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
        // The local TypedArray shadows the type field, hence this.type below; recycle must come
        // after the last read.
        TypedArray type = context.obtainStyledAttributes(attrs, ProfileResourceIds.styleable.ProfileEditTextWithDelete);
        int delRes = type.getResourceId(ProfileResourceIds.styleable.ProfileEditTextWithDelete_profile_delete, DEFAULT_DELETE);
        int eroRes = type.getResourceId(ProfileResourceIds.styleable.ProfileEditTextWithDelete_profile_error, DEFAULT_ERROR);
        int drRes = type.getResourceId(ProfileResourceIds.styleable.ProfileEditTextWithDelete_profile_right, DEFAULT_DRIGHT);
        bmpDelete = BitmapFactory.decodeResource(getResources(), delRes);
        bmpError = BitmapFactory.decodeResource(getResources(), eroRes);
        bmpRight = BitmapFactory.decodeResource(getResources(), drRes);
        this.type = type.getInt(ProfileResourceIds.styleable.ProfileEditTextWithDelete_profile_type, 0);
        type.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        getText().toString();
        if (inputed) {
            if (isHasFocuse) {
                // Focused: status icon flush right, delete icon 10dp to its left. E.g. 30px icons
                // with dip2px scaling by 2 give 30+30+46=106px padding and a delete icon at x =
                // width-80.
                setPadding(0, 0, deleteWidth + erroWidth + PxDxUtil.dip2px(getContext(), 23), 0);
                canvas.drawBitmap(bmpDelete, getWidth() - deleteWidth - erroWidth - PxDxUtil.dip2px(getContext(), 10),
                        (getHeight() - deleteHeight) / 2, mPaint);
                if (isRightFormat) {
                    canvas.drawBitmap(bmpRight, getWidth() - erroWidth,
                            (getHeight() - erroHeight) / 2, mPaint);
                } else {
                    canvas.drawBitmap(bmpError, getWidth() - erroWidth,
                            (getHeight() - erroHeight) / 2, mPaint);
                }
            } else {
                // Unfocused and valid draws only the correct icon with status width plus 10dp
                // padding; unfocused and invalid uses the same layout as the focused case.
                if (isRightFormat) {
                    setPadding(0, 0, erroWidth + PxDxUtil.dip2px(getContext(), 10), 0);
                    canvas.drawBitmap(bmpRight, getWidth() - erroWidth,
                            (getHeight() - erroHeight) / 2, mPaint);
                } else {
                    setPadding(0, 0, deleteWidth + erroWidth + PxDxUtil.dip2px(getContext(), 23), 0);
                    canvas.drawBitmap(bmpDelete, getWidth() - deleteWidth - erroWidth - PxDxUtil.dip2px(getContext(), 10),
                            (getHeight() - deleteHeight) / 2, mPaint);
                    canvas.drawBitmap(bmpError, getWidth() - erroWidth,
                            (getHeight() - erroHeight) / 2, mPaint);
                }
            }
        }
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        isHasFocuse = focused;
        invalidate();
    }

    @Override
    protected void onTextChanged(CharSequence s, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(s, start, lengthBefore, lengthAfter);
        // Validity is recomputed even for empty text, but only non-empty text sets inputed and
        // forces a redraw.
        isRightFormat = isRight(type, s.toString());
        if (s.toString().length() > 0) {
            inputed = true;
            invalidate();
        }
        if (onTextChangeListener != null){
            onTextChangeListener.onTextChange(this);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // The hit band is one delete-icon width at the position where the delete icon is
            // drawn, and only while it is drawn. Only ACTION_UP clears.
            if ((isHasFocuse || !isRightFormat)
                    && event.getX() > getWidth() - deleteWidth - erroWidth - PxDxUtil.dip2px(getContext(), 10)
                    && event.getX() < getWidth() - erroWidth - PxDxUtil.dip2px(getContext(), 10)) {
                // setText(null) re-enters onTextChanged and reruns isRight; the next line then
                // forces invalid whatever that returned.
                setText(null);
                isRightFormat = false;
            }
        }
        return super.onTouchEvent(event);
    }

    private boolean isRight(int style, String str) {
        if (style == 1) {
            return FormatUtils.iskName(str);
        } else if (style == 2) {
            return FormatUtils.isEmail(str);
        } else if (style == 3) {
            return FormatUtils.iskPwd(str);
        }
        return false;
    }

    /**
     * Returns the result of the last text change or clear, not a fresh check.
     */
    public boolean isRightFormat() {
        return isRightFormat;
    }

    public void setOnTextChangeListener(OnTextChangeListener onTextChangeListener) {
        this.onTextChangeListener = onTextChangeListener;
    }

}
