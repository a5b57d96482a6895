/*
 * Shows a menu strip with two outcome icons (pos and neg) that exclude each other, optional edit
 * and peak buttons, and a save button whose image and text switch between save and delete. The
 * constructor reads styleable attributes and inflates the layout, then initTyped binds the child
 * views, applies the images and hides the edit and peak rows when no image was given. Outcome
 * clicks toggle the shared isPos and isNeg flags and store the choice in isResult, and a save
 * click passes isResult and isSave to the registered CallbackListener. setStatus restores the same
 * flags, images and texts from stored values.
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

import androidx.annotation.Nullable;

import taltedex.eh.com.ovulation.R;

public class OvulationMenuView extends LinearLayout implements View.OnClickListener {

    private RelativeLayout rl_ovulation_edit;
    private ImageView iv_ovulation_edit;
    private RelativeLayout rl_ovulation_peak;
    private ImageView iv_ovulation_peak;
    private ImageView iv_ovulation_pos;
    private TextView tv_ovulation_pos;
    private ImageView iv_ovulation_neg;
    private TextView tv_ovulation_neg;
    private ImageView iv_ovulation_save;
    private TextView tv_ovulation_save;

    /**
     * Outcome code passed to clickSave: 0 when nothing is picked, 1 after the neg icon is picked,
     * 2 after the pos icon is picked.
     */
    private int isResult = 0;
    /**
     * 0 keeps the save button in its save state; setStatus can store any other value, which shows
     * the delete image and text, and every outcome click resets it to 0.
     */
    private int isSave = 0;
    /**
     * isPos and isNeg are never both true, because each branch that sets one to true clears the
     * other.
     */
    private boolean isPos;
    private boolean isNeg;

    /**
     * Resource ids from XML; for edit and peak, 0 means the attribute was absent and the row is
     * hidden.
     */
    private int mEditImg;
    private int mPeakImg;
    private int mPosImg;
    private int mNegImg;
    private int mSaveImg;
    /**
     * Null when the saveText attribute is absent, because TypedArray.getString returns null for a
     * missing value.
     */
    private String mSaveText;

    private CallbackListener callback = null;

    public OvulationMenuView(Context context) {
        this(context , null);
    }

    public OvulationMenuView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OvulationMenuView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // attrs is null when the shorter constructors are used, and then each getResourceId call
        // in initTyped returns its default.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.OvulationMenuView);
        // Inflating into this adds the layout's views as children, so this must happen before
        // initTyped looks them up with findViewById.
        LayoutInflater.from(context).inflate(R.layout.ovulation_item_menu, this);
        initTyped(typedArray);
    }

    private void initTyped(TypedArray typedArray) {
        mEditImg = typedArray.getResourceId(R.styleable.OvulationMenuView_editImg, 0);
        mPeakImg = typedArray.getResourceId(R.styleable.OvulationMenuView_peakImg, 0);
        mPosImg = typedArray.getResourceId(R.styleable.OvulationMenuView_posImg, R.drawable.ovulation_pos_ovulation_test_default);
        mNegImg = typedArray.getResourceId(R.styleable.OvulationMenuView_negImg, R.drawable.ovulation_neg_ovulation_test_default);
        mSaveImg = typedArray.getResourceId(R.styleable.OvulationMenuView_saveImg, R.drawable.ovulation_btn_save_ovulation_test);
        mSaveText = typedArray.getString(R.styleable.OvulationMenuView_saveText);
        // After recycle the TypedArray must not be read, so all attribute reads come first.
        typedArray.recycle();

        rl_ovulation_edit = findViewById(R.id.rl_ovulation_edit);
        iv_ovulation_edit = findViewById(R.id.iv_ovulation_edit);
        rl_ovulation_peak = findViewById(R.id.rl_ovulation_peak);
        iv_ovulation_peak = findViewById(R.id.iv_ovulation_peak);
        iv_ovulation_pos = findViewById(R.id.iv_ovulation_pos);
        tv_ovulation_pos = findViewById(R.id.tv_ovulation_pos);
        iv_ovulation_neg = findViewById(R.id.iv_ovulation_neg);
        tv_ovulation_neg = findViewById(R.id.tv_ovulation_neg);
        iv_ovulation_save = findViewById(R.id.iv_ovulation_save);
        tv_ovulation_save = findViewById(R.id.tv_ovulation_save);

        // Hidden rows still have their image set below, so with id 0 setImageResource(0) leaves
        // the edit or peak icon empty.
        if (mEditImg == 0) {
            rl_ovulation_edit.setVisibility(GONE);
        } else {
            rl_ovulation_edit.setVisibility(VISIBLE);
        }

        if (mPeakImg == 0) {
            rl_ovulation_peak.setVisibility(GONE);
        } else {
            rl_ovulation_peak.setVisibility(VISIBLE);
        }

        iv_ovulation_edit.setImageResource(mEditImg);
        iv_ovulation_peak.setImageResource(mPeakImg);
        iv_ovulation_pos.setImageResource(mPosImg);
        iv_ovulation_neg.setImageResource(mNegImg);
        iv_ovulation_save.setImageResource(mSaveImg);
        tv_ovulation_save.setText(mSaveText);

        // The peak icon gets no listener, so onClick only ever sees the edit, pos, neg and save
        // ids.
        iv_ovulation_edit.setOnClickListener(this);
        iv_ovulation_pos.setOnClickListener(this);
        iv_ovulation_neg.setOnClickListener(this);
        iv_ovulation_save.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_ovulation_edit) {
            // setCallbackListener must have been called before an edit or save click, because
            // callback starts as null.
            callback.clickEdit();
        } else if (id == R.id.iv_ovulation_pos) {
            isSave = 0;
            // A second tap on pos clears the pick. For example, isPos goes false to true and
            // isResult becomes 2, then the next tap sets isPos to false and isResult to 0.
            isPos = !isPos;
            if (isPos == true) {
                isResult = 2;
                isNeg = false;
                iv_ovulation_pos.setImageResource(R.drawable.ovulation_pos_ovulation_test_select);
                iv_ovulation_neg.setImageResource(R.drawable.ovulation_neg_ovulation_test_default);
                // Picking pos also restores the neg label colour, which a neg pick turns gray.
                tv_ovulation_neg.setTextColor(getResources().getColor(R.color.surface_primary));
            } else {
                isResult = 0;
                // isNeg is already false here because of the invariant, so only the pos icon needs
                // resetting.
                iv_ovulation_pos.setImageResource(R.drawable.ovulation_pos_ovulation_test_default);
            }
            // Any change of outcome puts the save button back in its save state, matching isSave =
            // 0 above.
            iv_ovulation_save.setImageResource(R.drawable.ovulation_btn_save_ovulation_test);
            tv_ovulation_save.setText(com.taltedex.taltedex.common.biz.R.string.common_save);
        } else if (id == R.id.iv_ovulation_neg) {
            isSave = 0;
            isNeg = !isNeg;
            if (isNeg == true) {
                isResult = 1;
                isPos = false;
                iv_ovulation_pos.setImageResource(R.drawable.ovulation_pos_ovulation_test_default);
                iv_ovulation_neg.setImageResource(R.drawable.ovulation_neg_ovulation_test_select);
                tv_ovulation_neg.setTextColor(getResources().getColor(R.color.ovulation_gray_999999));
            } else {
                isResult = 0;
                iv_ovulation_neg.setImageResource(R.drawable.ovulation_neg_ovulation_test_default);
                tv_ovulation_neg.setTextColor(getResources().getColor(R.color.surface_primary));
            }
            iv_ovulation_save.setImageResource(R.drawable.ovulation_btn_save_ovulation_test);
            tv_ovulation_save.setText(com.taltedex.taltedex.common.biz.R.string.common_save);
        } else if (id == R.id.iv_ovulation_save) {
            // Reports the current values without changing any view or flag.
            callback.clickSave(isResult , isSave);
        }
    }

    public interface CallbackListener {
        void clickEdit();
        void clickSave(int result, int save);
    }

    public void setCallbackListener(CallbackListener callback) {
        this.callback = callback;
    }

    /**
     * Overrides the visibility that initTyped chose from the attributes, for both the edit and
     * peak rows together.
     */
    public void setShow(boolean isShow) {
        if (isShow) {
            rl_ovulation_edit.setVisibility(VISIBLE);
            rl_ovulation_peak.setVisibility(VISIBLE);
        } else {
            rl_ovulation_peak.setVisibility(GONE);
            rl_ovulation_edit.setVisibility(GONE);
        }
    }

    /**
     * Same as setShow but affects only the peak row.
     */
    public void setShow1(boolean isShow) {
        if (isShow) {
            rl_ovulation_peak.setVisibility(VISIBLE);
        } else {
            rl_ovulation_peak.setVisibility(GONE);
        }
    }

    /**
     * Sets the peak icon (selected only for 1), the outcome icons (1 selects neg, 2 selects pos,
     * anything else clears both) and the save button (0 for save, otherwise delete). result and
     * save are stored unchanged, so setStatus(5, 0, 3) shows no outcome yet keeps isResult at 5
     * and isSave at 3 for the next save click.
     */
    public void setStatus(int result, int peak, int save) {
        if (peak == 1) {
            iv_ovulation_peak.setImageResource(R.drawable.ovulation_peak_ovulation_test_select);
        } else {
            iv_ovulation_peak.setImageResource(R.drawable.ovulation_peak_ovulation_test_default);
        }
        if (result == 1) {
            isNeg = true;
            isPos = false;
            iv_ovulation_neg.setImageResource(R.drawable.ovulation_neg_ovulation_test_select);
            tv_ovulation_neg.setTextColor(getResources().getColor(R.color.ovulation_gray_999999));
            iv_ovulation_pos.setImageResource(R.drawable.ovulation_pos_ovulation_test_default);
        } else if (result == 2) {
            isNeg = false;
            isPos = true;
            iv_ovulation_neg.setImageResource(R.drawable.ovulation_neg_ovulation_test_default);
            tv_ovulation_neg.setTextColor(getResources().getColor(R.color.surface_primary));
            iv_ovulation_pos.setImageResource(R.drawable.ovulation_pos_ovulation_test_select);
        } else {
            isNeg = false;
            isPos = false;
            iv_ovulation_neg.setImageResource(R.drawable.ovulation_neg_ovulation_test_default);
            tv_ovulation_neg.setTextColor(getResources().getColor(R.color.surface_primary));
            iv_ovulation_pos.setImageResource(R.drawable.ovulation_pos_ovulation_test_default);
        }
        if (save == 0) {
            iv_ovulation_save.setImageResource(R.drawable.ovulation_btn_save_ovulation_test);
            tv_ovulation_save.setText(com.taltedex.taltedex.common.biz.R.string.common_save);
        } else {
            iv_ovulation_save.setImageResource(R.drawable.ovulation_btn_del_ovulation_test);
            tv_ovulation_save.setText(com.taltedex.taltedex.common.biz.R.string.common_del);
        }
        isResult = result;
        isSave = save;
    }

    /**
     * TextView.setTextSize(float) takes the size in sp, and the value applies to the pos, neg and
     * save labels only.
     */
    public void setTextSizes(float size) {
        tv_ovulation_pos.setTextSize(size);
        tv_ovulation_neg.setTextSize(size);
        tv_ovulation_save.setTextSize(size);
    }
}
