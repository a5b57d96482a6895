/*
 * A row of controls for recording a test result (edit, peak, high, low and save), built from XML
 * attributes and reporting taps through a CallbackListener. Three int flags for result, save and
 * peak are updated by onClick, overwritten by setStatus from stored values, and handed together to
 * clickSave. Edit and peak are hidden when their image attributes are absent and can be shown or
 * hidden later with setShow or setShow1. A listener must be set before any tap, because onClick
 * calls it without checking for null.
 */
package taltedex.eh.com.ovulation.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import taltedex.eh.com.ovulation.AppResourceIds;

public class OvulationLHMenuView extends LinearLayout implements View.OnClickListener{

    private RelativeLayout rl_ovulation_edit, rl_ovulation_peak;
    private ImageView iv_ovulation_edit, iv_ovulation_peak, iv_ovulation_pos, iv_ovulation_neg, iv_ovulation_save;
    private TextView tv_ovulation_edit, tv_ovulation_peak, tv_ovulation_pos, tv_ovulation_neg, tv_ovulation_save;

    /**
     * Peak and high taps set this to 2 and a low tap sets it to 1. setStatus copies its resolved
     * menu value, which can stay at any caller value other than 1 or 2 when no branch replaces it.
     */
    private int isResult = 0;//0-none, 1-neg, 2-pos
    private int isSave = 0;//0-no, 1-yes
    private int isPeak = 0;//0-no , 1-yes

    /**
     * Image resource ids from attributes; 0 for edit or peak means that control is hidden.
     */
    private int mEditImg;
    private int mPeakImg;
    private int mPosImg;
    private int mNegImg;
    private int mSaveImg;
    private String mSaveText;

    /**
     * Stays null until setCallbackListener is called.
     */
    private CallbackListener callback = null;


    public OvulationLHMenuView(Context context) {
        this(context,null);
    }

    public OvulationLHMenuView(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }

    public OvulationLHMenuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Obtained before inflating and recycled inside initTyped once every attribute is read.
        TypedArray ta = context.obtainStyledAttributes(attrs, AppResourceIds.styleable.OvulationMenuView);


        LayoutInflater.from(context).inflate(AppResourceIds.layout.ovulation_item_menu, this);

        initTyped(ta);
    }
    private void initTyped(TypedArray ta){
        // Edit and peak default to 0 so they start hidden unless set; pos, neg and save fall back
        // to bundled drawables.
        mEditImg = ta.getResourceId(AppResourceIds.styleable.OvulationMenuView_editImg,0);
        mPeakImg = ta.getResourceId(AppResourceIds.styleable.OvulationMenuView_peakImg,0);
        mPosImg = ta.getResourceId(AppResourceIds.styleable.OvulationMenuView_posImg, AppResourceIds.drawable.ovulation_high_tests);
        mNegImg = ta.getResourceId(AppResourceIds.styleable.OvulationMenuView_negImg, AppResourceIds.drawable.ovulation_low_tests);
        mSaveImg = ta.getResourceId(AppResourceIds.styleable.OvulationMenuView_saveImg, AppResourceIds.drawable.ovulation_btn_save_ovulation_test);
        mSaveText = ta.getString(AppResourceIds.styleable.OvulationMenuView_saveText);
        ta.recycle();

        rl_ovulation_edit = findViewById(AppResourceIds.id.rl_ovulation_edit);
        iv_ovulation_edit = findViewById(AppResourceIds.id.iv_ovulation_edit);
        rl_ovulation_peak = (RelativeLayout) findViewById(AppResourceIds.id.rl_ovulation_peak);
        iv_ovulation_peak = (ImageView) findViewById(AppResourceIds.id.iv_ovulation_peak);
        iv_ovulation_pos = (ImageView) findViewById(AppResourceIds.id.iv_ovulation_pos);
        tv_ovulation_pos = (TextView) findViewById(AppResourceIds.id.tv_ovulation_pos);
        tv_ovulation_pos.setText(getResources().getString(com.taltedex.taltedex.common.biz.AppResources.string.common_high));
        iv_ovulation_neg = (ImageView) findViewById(AppResourceIds.id.iv_ovulation_neg);
        tv_ovulation_neg = (TextView) findViewById(AppResourceIds.id.tv_ovulation_neg);
        tv_ovulation_neg.setText(getResources().getString(com.taltedex.taltedex.common.biz.AppResources.string.common_low));
        iv_ovulation_save = (ImageView) findViewById(AppResourceIds.id.iv_ovulation_save);
        tv_ovulation_save = (TextView) findViewById(AppResourceIds.id.tv_ovulation_save);

        tv_ovulation_edit = findViewById(AppResourceIds.id.tv_ovulation_edit);
        tv_ovulation_peak = (TextView) findViewById(AppResourceIds.id.tv_ovulation_peak);

        // Initial visibility follows the attributes; setShow and setShow1 can override it
        // afterwards.
        if (mEditImg == 0){
            rl_ovulation_edit.setVisibility(GONE);
        }else{
            rl_ovulation_edit.setVisibility(VISIBLE);
        }
        if(mPeakImg == 0){
            rl_ovulation_peak.setVisibility(GONE);
        }else{
            rl_ovulation_peak.setVisibility(VISIBLE);
        }

        iv_ovulation_edit.setImageResource(mEditImg);
        iv_ovulation_peak.setImageResource(mPeakImg);
        iv_ovulation_pos.setImageResource(mPosImg);
        iv_ovulation_neg.setImageResource(mNegImg);
        iv_ovulation_save.setImageResource(mSaveImg);
        tv_ovulation_save.setText(mSaveText);

        // The peak tap is wired on its container rather than its image, which is why onClick
        // matches rl_ovulation_peak; the text views get no listener.
        iv_ovulation_edit.setOnClickListener(this);
        iv_ovulation_pos.setOnClickListener(this);
        iv_ovulation_neg.setOnClickListener(this);
        iv_ovulation_save.setOnClickListener(this);
        rl_ovulation_peak.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if(id == AppResourceIds.id.iv_ovulation_edit){//edit
            callback.clickEdit();
        }else if(id == AppResourceIds.id.rl_ovulation_peak){//Peak click
            // Any selection change clears isSave and restores the save look, so a following save
            // tap reports 0 even when the record was previously saved.
            isSave = 0;
            // Turning peak off only re-enables low; high stays selected and isResult stays 2.
            // Turning it on forces high (isResult 2) and deselects low.
            if (isPeak == 1){
                isPeak = 0;
                iv_ovulation_peak.setImageResource(AppResourceIds.drawable.ovulation_peak_ovulation_test_default);
                // Undoes the lock that setStatus applies to low when a record is marked peak.
                iv_ovulation_neg.setClickable(true);
            }else{
                isPeak = 1;
                iv_ovulation_peak.setImageResource(AppResourceIds.drawable.ovulation_peak_ovulation_test_select);
                isResult = 2;
                iv_ovulation_pos.setImageResource(AppResourceIds.drawable.ovulation_high_tests_select);
                tv_ovulation_neg.setTextColor(getResources().getColor(AppResourceIds.color.surface_primary));
                iv_ovulation_neg.setImageResource(AppResourceIds.drawable.ovulation_low_tests);
            }
            iv_ovulation_save.setImageResource(AppResourceIds.drawable.ovulation_btn_save_ovulation_test);
            tv_ovulation_save.setText(com.taltedex.taltedex.common.biz.AppResources.string.common_save);
            callback.clickPeak();
        }else if (id == AppResourceIds.id.iv_ovulation_pos){//pos click
            isSave = 0;
            isResult = 2;
            iv_ovulation_pos.setImageResource(AppResourceIds.drawable.ovulation_high_tests_select);
            iv_ovulation_neg.setImageResource(AppResourceIds.drawable.ovulation_low_tests);
            tv_ovulation_neg.setTextColor(getResources().getColor(AppResourceIds.color.surface_primary));
            iv_ovulation_save.setImageResource(AppResourceIds.drawable.ovulation_btn_save_ovulation_test);
            tv_ovulation_save.setText(com.taltedex.taltedex.common.biz.AppResources.string.common_save);
            callback.clickHigh();
        }else if (id == AppResourceIds.id.iv_ovulation_neg){//neg click
            // A low tap deselects high and also clears peak, so low and peak are never both on
            // after this branch.
            isSave = 0;
            isResult = 1;
            iv_ovulation_pos.setImageResource(AppResourceIds.drawable.ovulation_high_tests);
            iv_ovulation_neg.setImageResource(AppResourceIds.drawable.ovulation_low_tests_select);
            tv_ovulation_neg.setTextColor(getResources().getColor(AppResourceIds.color.ovulation_choose_color));
            if (isPeak == 1){
                isPeak = 0;
                iv_ovulation_peak.setImageResource(AppResourceIds.drawable.ovulation_peak_ovulation_test_default);
            }
            iv_ovulation_save.setImageResource(AppResourceIds.drawable.ovulation_btn_save_ovulation_test);
            tv_ovulation_save.setText(com.taltedex.taltedex.common.biz.AppResources.string.common_save);
            callback.clickLow();
        }else if(id == AppResourceIds.id.iv_ovulation_save){//save click
            // Reports the current flags without changing any view; the listener decides whether
            // this saves or deletes.
            callback.clickSave(isResult, isSave, isPeak);
        }
    }

    /**
     * Except for clickEdit, each callback fires after the view has updated its own images and
     * flags, so the listener sees the new selection.
     */
    public interface CallbackListener {
        void clickEdit();
        void clickPeak();
        void clickHigh();
        void clickLow();
        void clickSave(int isResult, int isSave, int isPeak);
    }

    public void setCallbackListener(CallbackListener callback){
        this.callback = callback;
    }

    /**
     * Shows or hides edit and peak together, while setShow1 affects only edit.
     */
    public void setShow(boolean show){
        if (show){
            rl_ovulation_edit.setVisibility(VISIBLE);
            rl_ovulation_peak.setVisibility(VISIBLE);
        }else{
            rl_ovulation_peak.setVisibility(GONE);
            rl_ovulation_edit.setVisibility(GONE);
        }
    }

    public void setShow1(boolean show){
        if (show){
            rl_ovulation_edit.setVisibility(VISIBLE);
        }else{
            rl_ovulation_edit.setVisibility(GONE);
        }
    }

    /**
     * Restores the row from a stored record. A nonzero peakA or peakB forces high and disables
     * low. Otherwise menuA 1 or 2 wins, then menuB 1 or 2. After that, if either strength is
     * nonzero, the values decide; with both strengths zero nothing is selected. For example, menuA
     * 0, menuB 0, strongA 0.4, valueA 1.2 and valueB 3.5 select low and store isResult 1.
     */
    public void setStatus(int menuA, int menuB, int peakA, int peakB, int saveA, float strongA, float strongB, double valueA, double valueB){
        // This local shadows the isPeak field; the field is written only at the end, after every
        // branch.
        int isPeak = peakA == 0 && peakB == 0 ? 0 : 1;
        if (isPeak == 1){
            iv_ovulation_peak.setImageResource(AppResourceIds.drawable.ovulation_peak_ovulation_test_select);
            iv_ovulation_neg.setClickable(false);
            menuA = 2;
        }else{
            iv_ovulation_peak.setImageResource(AppResourceIds.drawable.ovulation_peak_ovulation_test_default);
            iv_ovulation_neg.setClickable(true);
        }

        if (menuA == 1){
            iv_ovulation_neg.setImageResource(AppResourceIds.drawable.ovulation_low_tests_select);
            tv_ovulation_neg.setTextColor(getResources().getColor(AppResourceIds.color.ovulation_colorPrimary));
            iv_ovulation_pos.setImageResource(AppResourceIds.drawable.ovulation_high_tests);
        }else if (menuA == 2){
            iv_ovulation_neg.setImageResource(AppResourceIds.drawable.ovulation_low_tests);
            tv_ovulation_neg.setTextColor(getResources().getColor(AppResourceIds.color.surface_primary));
            iv_ovulation_pos.setImageResource(AppResourceIds.drawable.ovulation_high_tests_select);
        }else{
            // menuA is reassigned in each branch that makes a selection, so the value stored in
            // isResult matches the images shown.
            if (menuB == 1){
                menuA = 1;
                iv_ovulation_neg.setImageResource(AppResourceIds.drawable.ovulation_low_tests_select);
                tv_ovulation_neg.setTextColor(getResources().getColor(AppResourceIds.color.ovulation_colorPrimary));
                iv_ovulation_pos.setImageResource(AppResourceIds.drawable.ovulation_high_tests);
            }else if (menuB == 2){
                menuA = 2;
                iv_ovulation_neg.setImageResource(AppResourceIds.drawable.ovulation_low_tests);
                tv_ovulation_neg.setTextColor(getResources().getColor(AppResourceIds.color.surface_primary));
                iv_ovulation_pos.setImageResource(AppResourceIds.drawable.ovulation_high_tests_select);
            }else{
                // With both strengths zero, menuA keeps its incoming value, for example 0, and
                // neither button is selected.
                if (strongA == 0 && strongB == 0){
                    iv_ovulation_neg.setImageResource(AppResourceIds.drawable.ovulation_low_tests);
                    tv_ovulation_neg.setTextColor(getResources().getColor(AppResourceIds.color.surface_primary));
                    iv_ovulation_pos.setImageResource(AppResourceIds.drawable.ovulation_high_tests);
                }else{
                    // Ties go to high: valueA 2.0 and valueB 2.0 select high and store 2.
                    if (valueA < valueB){
                        menuA = 1;
                        iv_ovulation_neg.setImageResource(AppResourceIds.drawable.ovulation_low_tests_select);
                        tv_ovulation_neg.setTextColor(getResources().getColor(AppResourceIds.color.ovulation_colorPrimary));
                        iv_ovulation_pos.setImageResource(AppResourceIds.drawable.ovulation_high_tests);
                    }else{
                        menuA = 2;
                        iv_ovulation_neg.setImageResource(AppResourceIds.drawable.ovulation_low_tests);
                        tv_ovulation_neg.setTextColor(getResources().getColor(AppResourceIds.color.surface_primary));
                        iv_ovulation_pos.setImageResource(AppResourceIds.drawable.ovulation_high_tests_select);
                    }
                }
            }
        }

        // Any nonzero saveA turns the button into delete with the delete label, and isSave then
        // holds that same value.
        if (saveA == 0){
            iv_ovulation_save.setImageResource(AppResourceIds.drawable.ovulation_btn_save_ovulation_test);
            tv_ovulation_save.setText(com.taltedex.taltedex.common.biz.AppResources.string.common_save);
        }else{
            iv_ovulation_save.setImageResource(AppResourceIds.drawable.ovulation_btn_del_ovulation_test);
            tv_ovulation_save.setText(com.taltedex.taltedex.common.biz.AppResources.string.common_del);
        }
        // isResult takes menuA after the peak override. The menuB and strength branches set
        // menuA to the selection they show.
        isResult = menuA;
        isSave = saveA;
        // Recomputed with the same rule as the local above, so the field matches the peak image
        // just set.
        this.isPeak = peakA == 0 && peakB == 0 ? 0 : 1;
    }

    /**
     * Applies one size to all five labels, in the TextView default unit of scaled pixels.
     */
    public void setTextSizes(float size){
        tv_ovulation_edit.setTextSize(size);
        tv_ovulation_peak.setTextSize(size);
        tv_ovulation_pos.setTextSize(size);
        tv_ovulation_neg.setTextSize(size);
        tv_ovulation_save.setTextSize(size);
    }
}
