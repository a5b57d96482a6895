/*
 * Shows one reminder row with a label, a time text, an edit icon and an on/off switch. The
 * constructor reads colors, sizes and texts from XML attributes, inflates the row layout into this
 * view, and sends edit-icon clicks and switch changes to one listener that receives this view. The
 * time can be set from a string or from a Date, which is formatted in English as hour, minute and
 * AM/PM.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kyleduo.switchbutton.SwitchButton;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import taltedex.eh.com.profile.ProfileResourceIds;

/**
 * The listener may be set after construction because the click callbacks read the field when they
 * fire.
 */
public class ProfileReminderItemView extends RelativeLayout {

    private int mTextColor;
    private String mText;
    private float mTextSize;
    private int mTimeColor;
    private String mTime;
    private float mTimeSize;

    private TextView mTvText;
    private TextView mTvTime;
    private SwitchButton mSbSwitch;
    private ImageView mIvEdit;

    private OnReminderItemClickListener listener;

    public ProfileReminderItemView(Context context) {
        this(context, null);
    }

    public ProfileReminderItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, ProfileResourceIds.styleable.ProfileReminderItemView);
        mTextColor  = ta.getColor(ProfileResourceIds.styleable.ProfileReminderItemView_profile_textColor, ContextCompat.getColor(context, ProfileResourceIds.color.profile_333333));
        mText       = ta.getString(ProfileResourceIds.styleable.ProfileReminderItemView_profile_text);
        // getDimension returns pixels, so the 15f default means 15 px, which matches the
        // COMPLEX_UNIT_PX size applied below.
        mTextSize   = ta.getDimension(ProfileResourceIds.styleable.ProfileReminderItemView_profile_textSize, 15f);
        mTimeColor  = ta.getColor(ProfileResourceIds.styleable.ProfileReminderItemView_profile_timeColor, ContextCompat.getColor(context, ProfileResourceIds.color.profile_999999));
        mTime       = ta.getString(ProfileResourceIds.styleable.ProfileReminderItemView_profile_time);
        mTimeSize   = ta.getDimension(ProfileResourceIds.styleable.ProfileReminderItemView_profile_timeSize, 15f);
        ta.recycle();

        // The layout is attached to this view, so lookups on the returned view and on this view
        // search the same tree.
        View view = LayoutInflater.from(context).inflate(ProfileResourceIds.layout.profile_view_reminder_item, this);
        mTvText     = view.findViewById(ProfileResourceIds.id.tv_text);
        mIvEdit     = view.findViewById(ProfileResourceIds.id.iv_edit);
        mIvEdit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClickEdit(ProfileReminderItemView.this);
                }
            }
        });
        mTvTime     = view.findViewById(ProfileResourceIds.id.tv_time);
        // A missing or blank time attribute is ignored here, leaving the time text that the layout
        // defines.
        setTimeText(mTime);
        mTvTime.setTextColor(mTimeColor);
        mTvTime.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTimeSize);
        mSbSwitch   = findViewById(ProfileResourceIds.id.sb_switch);
        mSbSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (listener != null) {
                    listener.onCheckedChanged(ProfileReminderItemView.this, isChecked);
                }
            }
        });

        // Without a profile_text attribute the label keeps the layout's own text.
        if (!TextUtils.isEmpty(mText)) {
            mTvText.setText(mText);
        }
        mTvText.setTextColor(mTextColor);
        mTvText.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
    }

    /**
     * 获取提醒时间的UI文本
     */
    public String getTimeText() {
        return mTvTime.getText().toString();
    }

    /**
     * 提醒开关是否打开
     */
    public boolean isSwitchCheck() {
        return mSbSwitch.isChecked();
    }

    /**
     * 设置提醒开关
     */
    public void setCheck(boolean isCheck) {
        mSbSwitch.setChecked(isCheck);
    }

    /**
     * itemView监听
     */
    public void setOnItemClickListener(OnReminderItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * 设置提醒时间
     */
    public void setReminderTime(Date date) {
        // Locale.ENGLISH keeps the AM/PM marker in English whatever the device language; for
        // example 14:05 shows as 2:05 PM, using the default time zone.
        SimpleDateFormat format = new SimpleDateFormat("h:mm a", Locale.ENGLISH);
        mTvTime.setText(format.format(date));
    }

    /**
     * 设置提醒时间UI文本
     */
    public void setTimeText(String time) {
        // Null, empty and whitespace-only strings leave the current time text unchanged.
        if (time != null && !TextUtils.isEmpty(time.trim())) {
            mTvTime.setText(time);
        }
    }

    /**
     * Both callbacks receive this row view as the view argument.
     */
    public interface OnReminderItemClickListener{
        void onClickEdit(View view);
        void onCheckedChanged(View view, boolean isChecked);
    }
}
