/*
 * Extends the AppCompat edit text with a clear icon painted at its right edge while the field is
 * focused and holds text; a touch-up on that icon empties the field. Focus callbacks and text
 * changes both lead to invalidate, and onDraw then either reserves right padding and draws the
 * icon or drops the padding. Every text change is also passed on to an optional
 * OnTextChangeClearListener.
 */
package taltedex.eh.com.profile.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import taltedex.eh.com.profile.ProfileResourceIds;
import taltedex.eh.com.utillibrary.util.PxDxUtil;

public class ProfileEditTextWithClear extends AppCompatEditText implements View.OnFocusChangeListener, TextWatcher {

    private Bitmap bmpDelete;
    private int deleteWidth;
    private int deleteHeight;
    private Paint mPaint;
    /**
     * Copied from onFocusChange; onDraw and onTouchEvent show and honour the icon only while it is
     * true.
     */
    private boolean hasFoucs;
    private OnTextChangeClearListener onTextChangeListener;

    public ProfileEditTextWithClear(Context context) {
        this(context, null);
    }

    public ProfileEditTextWithClear(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context){
        bmpDelete = BitmapFactory.decodeResource(getResources(), ProfileResourceIds.drawable.profile_cancel_enter_signup);
        deleteWidth = bmpDelete.getWidth();
        deleteHeight = bmpDelete.getHeight();
        mPaint = new Paint();
        // The view is its own focus listener, so a caller setting another focus listener replaces
        // this one and the icon stops following focus.
        setOnFocusChangeListener(this);
        addTextChangedListener(this);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if(hasFoucs && getText().length() > 0){
            // Right padding is the icon width plus 10dp so text stops short of the icon, which
            // sits flush right and vertically centred.
            setPadding(0, 0, deleteWidth + PxDxUtil.dip2px(getContext(),10), 0);
            canvas.drawBitmap(bmpDelete, getWidth() - deleteWidth,
                    (getHeight() - deleteHeight) / 2, mPaint);
        }else{
            setPadding(0, 0, 0, 0);
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        hasFoucs = hasFocus;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if(event.getAction() == MotionEvent.ACTION_UP){
            // The hit band runs from 5dp left of the icon to the right edge; the event is still
            // handed to super afterwards in every case.
            if(hasFoucs && getText().length() > 0
                    && event.getX() > getWidth()-deleteWidth-PxDxUtil.dip2px(getContext(), 5)
                    && event.getX() < getWidth()){
                setText("");
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Emptying the field forces a redraw so the icon and its padding go away even when focus
        // is unchanged.
        if (s.toString().length() == 0) {
            invalidate();
        }
        if (onTextChangeListener != null){
            onTextChangeListener.onTextChange(this);
        }
    }

    @Override
    public void afterTextChanged(Editable s) { }

    public void setOnTextChangeListener(OnTextChangeClearListener onTextChangeListener) {
        this.onTextChangeListener = onTextChangeListener;
    }

}
