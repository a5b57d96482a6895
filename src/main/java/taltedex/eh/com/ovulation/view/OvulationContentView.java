/*
 * Provides a horizontal block that inflates ovulation_item_content and shows three labels: a
 * number, a date and a time. Each label's text and colour come from XML attributes, with colours
 * defaulting to ovulation_text_color. The public setters update a label only when given a
 * non-empty string, so text set in XML stays in place otherwise.
 */
package taltedex.eh.com.ovulation.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import taltedex.eh.com.ovulation.R;

public class OvulationContentView extends LinearLayout {

    private LinearLayout ll_left_cycle;
    private TextView tv_ovulation_number;
    private TextView tv_ovulation_date;
    private TextView tv_ovulation_time;

    private int mNumberColor;
    private int mDateColor;
    private int mTimeColor;

    private String mTextTime;
    private String mTextDate;
    private String mTextNumber;

    public OvulationContentView(Context context) {
        this(context, null);
    }

    public OvulationContentView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OvulationContentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes are read before inflating, but the layout must be attached, with this view as
        // root, before initTyped looks up the child views.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.OvulationContentView);
        LayoutInflater.from(context).inflate(R.layout.ovulation_item_content, this);
        initTyped(ta);
    }

    private void initTyped(TypedArray ta) {
        //文字
        mTextNumber = ta.getString(R.styleable.OvulationContentView_textNumber);
        // ovulation_text_color is used when the layout does not set this attribute.
        mNumberColor = ta.getColor(R.styleable.OvulationContentView_textNumberColor,
                getResources().getColor(R.color.ovulation_text_color));
        mTextDate = ta.getString(R.styleable.OvulationContentView_textDate);
        mDateColor = ta.getColor(R.styleable.OvulationContentView_textDateColor,
                getResources().getColor(R.color.ovulation_text_color));
        mTextTime = ta.getString(R.styleable.OvulationContentView_textTime);
        mTimeColor = ta.getColor(R.styleable.OvulationContentView_textTimeColor,
                getResources().getColor(R.color.ovulation_text_color));
        // The TypedArray must not be read after it is recycled, so all attributes are taken first.
        ta.recycle();

        ll_left_cycle = findViewById(R.id.ll_left_cycle);
        tv_ovulation_number = findViewById(R.id.tv_ovulation_number);
        tv_ovulation_date = findViewById(R.id.tv_ovulation_date);
        tv_ovulation_time = findViewById(R.id.tv_ovulation_time);

        tv_ovulation_number.setText(mTextNumber);
        tv_ovulation_number.setTextColor(mNumberColor);
        tv_ovulation_date.setText(mTextDate);
        tv_ovulation_date.setTextColor(mDateColor);
        tv_ovulation_time.setText(mTextTime);
        tv_ovulation_time.setTextColor(mTimeColor);
    }

    /**
     * Applies ovulation_text_color to all three labels and surface_primary to the background of
     * the left block.
     */
    public void setBackColorForPdgAndHcg(int borderColor, int backColor) {
        tv_ovulation_number.setTextColor(getResources().getColor(R.color.ovulation_text_color));
        tv_ovulation_date.setTextColor(getResources().getColor(R.color.ovulation_text_color));
        tv_ovulation_time.setTextColor(getResources().getColor(R.color.ovulation_text_color));
        ll_left_cycle.setBackgroundColor(getResources().getColor(R.color.surface_primary));
    }

    /**
     * A null or empty string leaves the current text unchanged; the same holds for the other two
     * setters.
     */
    public void setTextDate(String textDate) {
        if (!TextUtils.isEmpty(textDate)) {
            tv_ovulation_date.setText(textDate);
        }
    }

    public void setTextNumber(String textNumber) {
        if (!TextUtils.isEmpty(textNumber)) {
            tv_ovulation_number.setText(textNumber);
        }
    }

    public void setTextTime(String textTime) {
        if (!TextUtils.isEmpty(textTime)) {
            tv_ovulation_time.setText(textTime);
        }
    }
}
