/*
 * Shows one settings row with a label, an optional value text, an arrow icon and a divider line.
 * The constructor reads the label's color, text and size from XML attributes and inflates the row
 * layout into this view. A click anywhere on the row reports this view with false to the listener.
 * The colors can be swapped at run time, and the value text is shown only once it is given a
 * non-empty string.
 */
package taltedex.eh.com.profile.widget;

import androidx.core.content.ContextCompat;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import taltedex.eh.com.profile.ProfileResourceIds;
import taltedex.eh.com.utillibrary.baseView.view.AutoMirroredImageView;

public class ProfileSettingItemView extends RelativeLayout {

    private int mTextColor;
    private String mText;
    private float mTextSize;

    private TextView mTvText, mTvSet;
    private AutoMirroredImageView mView;
    private RelativeLayout mRlBg;
    private View viewLine;

    private OnSettingClickListener listener;

    public ProfileSettingItemView(Context context) {
        this(context, null);
    }

    public ProfileSettingItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, ProfileResourceIds.styleable.ProfileSettingItemView);
        mTextColor  = ta.getColor(ProfileResourceIds.styleable.ProfileSettingItemView_profile_textColor, ContextCompat.getColor(context, ProfileResourceIds.color.profile_333333));
        mText       = ta.getString(ProfileResourceIds.styleable.ProfileSettingItemView_profile_text);
        // getDimension returns pixels, so the default is 15 px and is applied as COMPLEX_UNIT_PX
        // below.
        mTextSize   = ta.getDimension(ProfileResourceIds.styleable.ProfileSettingItemView_profile_textSize, 15f);
        ta.recycle();

        View view = LayoutInflater.from(context).inflate(ProfileResourceIds.layout.profile_view_setting_item, this);
        mRlBg       = view.findViewById(ProfileResourceIds.id.rl_bg);
        mTvText     = view.findViewById(ProfileResourceIds.id.tv_text);
        mTvSet      = (TextView) view.findViewById(ProfileResourceIds.id.tv_profile_set);
        mView       = view.findViewById(ProfileResourceIds.id.iv_profile_arrow);
        viewLine    = view.findViewById(ProfileResourceIds.id.view_line);

        // The value text starts hidden, and only setTextSet makes it visible.
        mTvSet.setVisibility(GONE);

        if (!TextUtils.isEmpty(mText)) {
            mTvText.setText(mText);
        }
        mTvText.setTextColor(mTextColor);
        mTvText.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
        // The listener is read when the click happens, and the boolean passed is always false for
        // this row.
        setOnClickListener(v -> {
            if (listener != null) {
                listener.click(ProfileSettingItemView.this, false);
            }
        });
    }

    /**
     * 设置背景、文字和分割线颜色
     */
    public void setBgAndTextColor(int bacColor, int textColor, int lineColor) {
        // The arrow is tinted with the same color as the label, and the divider gets its own
        // color.
        this.mTextColor = textColor;
        mRlBg.setBackgroundColor(bacColor);
        mTvText.setTextColor(textColor);
        // SRC_IN keeps the arrow's shape and alpha but replaces its pixels with the text color.
        mView.setColorFilter(textColor, PorterDuff.Mode.SRC_IN);
        viewLine.setBackgroundColor(lineColor);
    }

    public void setOnSettingClickListener(OnSettingClickListener listener) {
        this.listener = listener;
    }

    public void setTextSet(String text) {
        // Null or empty text doesn't hide the value, so a value shown earlier stays on screen with
        // its old text.
        if (!TextUtils.isEmpty(text)) {
            mTvSet.setVisibility(VISIBLE);
            mTvSet.setText(text);
        }
    }
}
