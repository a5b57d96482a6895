/*
 * A compound row view that inflates a layout with one container and three text views, fills them
 * with number, date and time strings and colours read from XML attributes, and then lets callers
 * change the texts or switch the colour scheme. The three-argument constructor obtains the
 * attribute array before inflating and hands it to initTyped. initTyped reads the array, recycles
 * it, looks up the child views and applies the values. The text setters and colour methods write
 * straight to those child references, so every looked-up id must exist in the inflated layout.
 */
package taltedex.eh.com.ovulation.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import taltedex.eh.com.ovulation.AppResourceIds;

public class OvulationLHContentView extends LinearLayout{

    /**
     * Attribute values captured at construction; they only seed the text views once in initTyped,
     * and later setters write to the views without updating these fields.
     */
    private String mTextNumber;
    private int mNumberColor;
    private String mTextDate;
    private int mDateColor;
    private String mTextTime;
    private int mTimeColor;

    /**
     * Container whose background switches between the default, chosen and analysis-row styles.
     */
    private LinearLayout ll_left_cycle;
    private TextView tv_ovulation_number, tv_ovulation_date, tv_ovulation_time;


    public OvulationLHContentView(Context context) {
        this(context,null);
    }

    public OvulationLHContentView(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }

    public OvulationLHContentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The array is recycled in initTyped after every attribute has been read, so it must not
        // be used after that call.
        TypedArray ta = context.obtainStyledAttributes(attrs, AppResourceIds.styleable.OvulationContentView);


        // Inflating with this view as root attaches the layout's children directly here, which is
        // what lets findViewById in initTyped find them.
        LayoutInflater.from(context).inflate(AppResourceIds.layout.ovulation_item_content, this);

        initTyped(ta);
    }
    private void initTyped(TypedArray ta){
        mTextNumber = ta.getString(AppResourceIds.styleable.OvulationContentView_textNumber);
        // Each colour falls back to the shared ovulation text colour when its attribute is absent;
        // a missing text attribute gives null, which setText shows as empty.
        mNumberColor = ta.getColor(AppResourceIds.styleable.OvulationContentView_textNumberColor,getResources().getColor(AppResourceIds.color.ovulation_text_color));

        mTextDate = ta.getString(AppResourceIds.styleable.OvulationContentView_textDate);
        mDateColor = ta.getColor(AppResourceIds.styleable.OvulationContentView_textDateColor,getResources().getColor(AppResourceIds.color.ovulation_text_color));

        mTextTime = ta.getString(AppResourceIds.styleable.OvulationContentView_textTime);
        mTimeColor = ta.getColor(AppResourceIds.styleable.OvulationContentView_textTimeColor,getResources().getColor(AppResourceIds.color.ovulation_text_color));

        // Recycled before the view lookups; ta must not be read after this line.
        ta.recycle();

        ll_left_cycle = findViewById(AppResourceIds.id.ll_left_cycle);
        tv_ovulation_number = findViewById(AppResourceIds.id.tv_ovulation_number);
        tv_ovulation_date = (TextView) findViewById(AppResourceIds.id.tv_ovulation_date);
        tv_ovulation_time = (TextView) findViewById(AppResourceIds.id.tv_ovulation_time);

        tv_ovulation_number.setText(mTextNumber);
        tv_ovulation_number.setTextColor(mNumberColor);

        tv_ovulation_date.setText(mTextDate);
        tv_ovulation_date.setTextColor(mDateColor);

        tv_ovulation_time.setText(mTextTime);
        tv_ovulation_time.setTextColor(mTimeColor);

    }

    /**
     * Null or empty text is ignored and the previous text stays, so these setters cannot blank a
     * field.
     */
    public void setTextNumber(String text){
        if (!TextUtils.isEmpty(text))
            tv_ovulation_number.setText(text);
    }

    public void setTextDate(String text){
        if (!TextUtils.isEmpty(text))
            tv_ovulation_date.setText(text);
    }

    public void setTextTime(String text){
        if (!TextUtils.isEmpty(text))
            tv_ovulation_time.setText(text);
    }

    /**
     * Applies the analysis-row colours to the background and all texts.
     */
    public void applyAnalysisRowVisualStyle() {
        // One date-text colour is used for all three texts, over the analysis-row surface colour.
        int date = getResources().getColor(AppResourceIds.color.opk_analysis_row_date_text);
        ll_left_cycle.setBackgroundColor(getResources().getColor(AppResourceIds.color.opk_analysis_row_surface));
        tv_ovulation_number.setTextColor(date);
        tv_ovulation_date.setTextColor(date);
        tv_ovulation_time.setTextColor(date);
    }

    /**
     * Two zero values select the default look, with normal text colour on the primary surface. Any
     * other pair, for example 0 and 3, inverts it to surface-coloured text on the chosen colour.
     */
    public void setBackColor(int valueA, int valueB){
        if(valueA == 0 && valueB == 0){
            ll_left_cycle.setBackgroundColor(getResources().getColor(AppResourceIds.color.surface_primary));
            tv_ovulation_number.setTextColor(getResources().getColor(AppResourceIds.color.ovulation_text_color));
            tv_ovulation_date.setTextColor(getResources().getColor(AppResourceIds.color.ovulation_text_color));
            tv_ovulation_time.setTextColor(getResources().getColor(AppResourceIds.color.ovulation_text_color));
        }else{
            tv_ovulation_number.setTextColor(getResources().getColor(AppResourceIds.color.surface_primary));
            tv_ovulation_date.setTextColor(getResources().getColor(AppResourceIds.color.surface_primary));
            tv_ovulation_time.setTextColor(getResources().getColor(AppResourceIds.color.surface_primary));
            ll_left_cycle.setBackgroundColor(getResources().getColor(AppResourceIds.color.ovulation_choose_color));
        }
    }
}
