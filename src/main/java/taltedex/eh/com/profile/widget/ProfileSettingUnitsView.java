/*
 * Shows a settings row with a label and a two-choice unit toggle whose two choice texts come from
 * XML attributes. The current choice is held in isLeft, and setTempUnit is the one place that
 * stores it and updates the selected states of the two choice texts. Tapping the unit area flips
 * the choice and reports the new value to the listener, but only while a listener is set. The
 * constructor applies the starting choice without notifying anyone.
 */
package taltedex.eh.com.profile.widget;

import androidx.core.content.ContextCompat;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import taltedex.eh.com.profile.ProfileResourceIds;

public class ProfileSettingUnitsView extends RelativeLayout {

    private int mTextColor;
    private String mText;
    private float mTextSize;

    private TextView mTvText, mTvLeft, mTvRight;

    private OnSettingClickListener listener;
    /**
     * Starts true, so a new row begins on the left choice until setTempUnit or a tap changes it.
     */
    private boolean isLeft = true;

    public ProfileSettingUnitsView(Context context) {
        this(context, null);
    }

    public ProfileSettingUnitsView(Context context, AttributeSet attrs) {
        super(context,attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, ProfileResourceIds.styleable.ProfileSettingUnitsView);
        mTextColor  = ta.getColor(ProfileResourceIds.styleable.ProfileSettingUnitsView_profile_textColor, ContextCompat.getColor(context, ProfileResourceIds.color.profile_333333));
        mText       = ta.getString(ProfileResourceIds.styleable.ProfileSettingUnitsView_profile_text);
        String leftText    = ta.getString(ProfileResourceIds.styleable.ProfileSettingUnitsView_profile_leftText);
        String rightText    = ta.getString(ProfileResourceIds.styleable.ProfileSettingUnitsView_profile_rightText);
        // getDimensionPixelSize rounds to whole pixels and defaults to 15 px; it is applied with
        // COMPLEX_UNIT_PX.
        mTextSize   = ta.getDimensionPixelSize(ProfileResourceIds.styleable.ProfileSettingUnitsView_profile_textSize, 15);
        ta.recycle();

        View view = LayoutInflater.from(context).inflate(ProfileResourceIds.layout.profile_view_setting_unit_item, this);
        View llUnit  = view.findViewById(ProfileResourceIds.id.ll_unit);
        mTvText = view.findViewById(ProfileResourceIds.id.tv_text);
        // The label is set even when the attribute is missing, so a null text replaces the
        // layout's own text.
        mTvText.setText(mText);
        mTvText.setTextColor(mTextColor);
        mTvText.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);

        mTvLeft = view.findViewById(ProfileResourceIds.id.tv_left);
        mTvRight = view.findViewById(ProfileResourceIds.id.tv_right);
        // Missing choice texts leave the texts defined in the layout.
        if (!TextUtils.isEmpty(leftText)) {
            mTvLeft.setText(leftText);
        }

        if (!TextUtils.isEmpty(rightText)) {
            mTvRight.setText(rightText);
        }

        // Taps are ignored while no listener is set; otherwise the choice flips, the display
        // updates, and then the listener gets the new value.
        llUnit.setOnClickListener(v -> {
            if (listener != null) {
                isLeft = !isLeft;
                setTempUnit(isLeft);
                listener.click(ProfileSettingUnitsView.this, isLeft);
            }
        });
        // The starting state is shown here without a listener call.
        setTempUnit(isLeft);
    }

    public void setOnSettingClickListener(OnSettingClickListener listener) {
        this.listener = listener;
    }

    /**
     * When isLeft is true the right-hand text is marked selected, and when it is false the
     * left-hand text is; for example setTempUnit(true) leaves tv_left unselected and selects
     * tv_right, and no listener is called.
     */
    public void setTempUnit(boolean isLeft) {
        this.isLeft = isLeft;
        mTvLeft.setSelected(!isLeft);
        mTvRight.setSelected(isLeft);
    }
}
