/*
 * Shows one settings row with a label and a switch. The profile_switch attribute, true when
 * absent, decides three things at once: the switch's starting state, whether it can be clicked,
 * and whether its changes reach the listener. When it is enabled, each change is passed to the
 * listener with this view and the new checked state. The background, label color and divider
 * visibility can be changed after construction.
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
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kyleduo.switchbutton.SwitchButton;

import taltedex.eh.com.profile.ProfileResourceIds;

public class ProfileSettingSwitchItemView extends RelativeLayout {

    private int mTextColor;
    private String mText;
    private float mTextSize;
    /**
     * Holds the profile_switch attribute value after construction.
     */
    private boolean isCanSwitch = true;


    private TextView mTvText;
    private SwitchButton mSwitchButton;
    private RelativeLayout mRlBg;
    private View viewLine;

    private OnSettingClickListener listener;

    public ProfileSettingSwitchItemView(Context context) {
        this(context, null);
    }

    public ProfileSettingSwitchItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, ProfileResourceIds.styleable.ProfileSettingSwitchItemView);
        mTextColor  = ta.getColor(ProfileResourceIds.styleable.ProfileSettingSwitchItemView_profile_textColor, ContextCompat.getColor(context, ProfileResourceIds.color.profile_333333));
        mText       = ta.getString(ProfileResourceIds.styleable.ProfileSettingSwitchItemView_profile_text);
        isCanSwitch = ta.getBoolean(ProfileResourceIds.styleable.ProfileSettingSwitchItemView_profile_switch, true);
        // getDimensionPixelSize rounds the attribute to whole pixels and defaults to 15 px; it is
        // applied with COMPLEX_UNIT_PX.
        mTextSize   = ta.getDimensionPixelSize(ProfileResourceIds.styleable.ProfileSettingSwitchItemView_profile_textSize, 15);
        ta.recycle();

        View view = LayoutInflater.from(context).inflate(ProfileResourceIds.layout.profile_view_setting_switch_item, this);
        mRlBg       = view.findViewById(ProfileResourceIds.id.rl_bg);
        mTvText     = view.findViewById(ProfileResourceIds.id.tv_text);
        mSwitchButton = view.findViewById(ProfileResourceIds.id.sb_switch);
        viewLine    = view.findViewById(ProfileResourceIds.id.view_line);

        // A disabled switch starts unchecked and can't be clicked, while an enabled one starts
        // checked.
        mSwitchButton.setChecked(isCanSwitch);
        mSwitchButton.setClickable(isCanSwitch);
        // A listener is attached only when the switch is enabled, so a disabled switch never
        // reports changes, even from setCheck.
        if (isCanSwitch) {
            mSwitchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (listener != null) {
                        listener.click(ProfileSettingSwitchItemView.this, isChecked);
                    }
                }
            });
        }

        if (!TextUtils.isEmpty(mText)) {
            mTvText.setText(mText);
        }
        mTvText.setTextColor(mTextColor);
        mTvText.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);

    }

    /**
     * Unlike the plain setting row, the third argument is a View visibility constant such as
     * VISIBLE or GONE for the divider, not a color.
     */
    public void setBgAndTextColor(int bacColor, int textColor, int visibility) {
        this.mTextColor = textColor;
        mRlBg.setBackgroundColor(bacColor);
        mTvText.setTextColor(textColor);
        viewLine.setVisibility(visibility);
    }

    /**
     * This sets the state even when the switch isn't clickable.
     */
    public void setCheck(boolean isCheck) {
        mSwitchButton.setChecked(isCheck);
    }

    public void setOnSettingClickListener(OnSettingClickListener listener) {
        this.listener = listener;
    }
}
