/*
 * Drives the daily-log weight row: it shows the record's weight in the user's unit, switches
 * between kg and lb, edits the weight through WeightLogDialog or clears it, and shows a BMI label
 * with an optional tip banner. initData loads a Btrecord and converts its weight into the display
 * unit. setWeightAndUnit renders the weight and unit; when saving, it also reports them through
 * OnViewHolderCallback and refreshes BMI. refreshBMI reruns initData on the stored record,
 * computes BMI from the record's weight and the height in a BMIEvent, and asks DailyLogCallback
 * for a tip to show. setCallBack must be called before refreshBMI can produce a BMI, because the
 * tip lookup uses dailyLogCallback without a null check.
 */
package taltedex.eh.com.home.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.taltedex.taltedex.common.biz.api.entity.response.CalendarBannerResp;
import com.taltedex.taltedex.common.biz.api.entity.response.user.BMIEvent;
import com.taltedex.taltedex.common.biz.route.FlutterPage;
import com.taltedex.taltedex.common.biz.utils.TrackerUtilsV2;
import com.taltedex.taltedex.common.biz.utils.UnitsUtils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import taltedex.eh.com.datalibrary.db.entity.Btrecord;
import taltedex.eh.com.datalibrary.entity.UserBaseInfo;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.datalibrary.util.TrackerUtils;
import taltedex.eh.com.home.R;
import taltedex.eh.com.home.contract.DailyLogFragmentContract;
import taltedex.eh.com.home.utils.HomeTrackV2Utils;
import taltedex.eh.com.home.view.dialog.WeightLogDialog;
import taltedex.eh.com.home.view.home.adapter.BaseHelp;
import taltedex.eh.com.utillibrary.util.DateUtil;
import taltedex.eh.com.utillibrary.util.LocaleUtil;

public class ViewHolderLogWeight {

    private Context mContext;
    private View mRootView;
    /**
     * Receives the saved weight and unit; it is called only when setWeightAndUnit runs with isSave
     * true.
     */
    private OnViewHolderCallback onViewHolderCallback;

    /**
     * Set by initData and read by the BMI page link, the dialog and the BMI calculation; it is
     * null until initData runs.
     */
    private Btrecord mBtrecord;
    View unitLayout;
    ImageView unitIcon;
    TextView kgText, lbText, weightText, unitText;
    private OnViewHolderCallback callback;
    /**
     * 1：kg； 2：lb
     */
    private int unitType = 2;
    /**
     * Always held in unitType's unit; every conversion below updates the two together.
     */
    private float weight = 0;
    private TextView mBMI;
    private DailyLogFragmentContract.DailyLogCallback dailyLogCallback;
    /**
     * Formats BMI with at most one decimal, using the app language's separators; for example,
     * 22.04 gives "22" and 22.56 gives "22.6".
     */
    DecimalFormat decimalFormat = new DecimalFormat("0.#", new DecimalFormatSymbols(LocaleUtil.getAppLanguage()));
    /**
     * Day passed to getBMITip when BMI is refreshed after a save.
     */
    private long time;

    public ViewHolderLogWeight(Context context, View rootView, long time, OnViewHolderCallback onViewHolderCallback) {
        mContext = context;
        mRootView = rootView;
        this.time = time;
        this.onViewHolderCallback = onViewHolderCallback;
        unitLayout = rootView.findViewById(R.id.ll_unit);
        unitIcon = mRootView.findViewById(R.id.iv_weight_util);
        kgText = mRootView.findViewById(R.id.tv_kg);
        lbText = mRootView.findViewById(R.id.tv_lb);
        weightText = mRootView.findViewById(R.id.tv_weight);
        unitText = mRootView.findViewById(R.id.tv_unit);
        mBMI = rootView.findViewById(R.id.tv_bmi);
        // Opens the BMI page; recordDate, in epoch milliseconds, is sent only when a record with a
        // date exists.
        mBMI.setOnClickListener(v -> {
            Postcard postcard = FlutterPage.openFlutterPage("bmi_page");
            if (mBtrecord != null && mBtrecord.getRecord_date() != null) {
                postcard.withLong("recordDate", DateUtil.parseString12(mBtrecord.getRecord_date()).getTime());
            }
            postcard.navigation();
            TrackerUtils.trackEvent("Dailylog/BMI/Click");
        });

        unitLayout.setOnClickListener(this::click);
        weightText.setOnClickListener(this::click);
        mRootView.findViewById(R.id.tv_clean).setOnClickListener(this::click);
    }

    /**
     * With isSave false the row is only re-rendered, as in initData or a unit change inside the
     * dialog; with true the values are also reported, and BMI is refreshed when dailyLogCallback
     * is set.
     */
    private void setWeightAndUnit(float weight, int unitType, boolean isSave) {
        unitText.setText(mContext.getString(unitType == 1 ? com.taltedex.taltedex.common.biz.R.string.common_kg_l : com.taltedex.taltedex.common.biz.R.string.common_lbs));
        if (unitType == 1) {
            kgText.setBackgroundResource(taltedex.eh.com.shop2.R.drawable.util_shape_rounded_rectangle_white_8);
            lbText.setBackgroundColor(Color.TRANSPARENT);
            unitIcon.setImageResource(R.drawable.ic_dailylog_weight_kg);
        } else {
            lbText.setBackgroundResource(taltedex.eh.com.shop2.R.drawable.util_shape_rounded_rectangle_white_8);
            kgText.setBackgroundColor(Color.TRANSPARENT);
            unitIcon.setImageResource(R.drawable.ic_dailylog_weight_lb);
        }

        // Zero means no weight, so the text is emptied and dimmed rather than showing 0.
        if (weight == 0) {
            weightText.setTextColor(mContext.getResources().getColor(taltedex.eh.com.shop2.R.color.util_e5e5e5));
            weightText.setText("");
        } else {
            weightText.setTextColor(mContext.getResources().getColor(taltedex.eh.com.shop2.R.color.util_gray_383838));
            // US symbols keep a dot separator, and the pattern forces one decimal with no leading
            // zero: 65 shows "65.0" and 0.5 shows ".5".
            NumberFormat numberFormat = new DecimalFormat(".0", new DecimalFormatSymbols(Locale.US));
            weightText.setText(numberFormat.format(weight));
        }

        if (onViewHolderCallback != null && isSave) {
            onViewHolderCallback.getLogWeightData(weight, unitType);
            if (dailyLogCallback != null) {
                refreshBMI(dailyLogCallback.getHeight(), time);
            }
        }
    }

    public void click(View view) {
        int id = view.getId();
        if (id == R.id.ll_unit) {
            // Toggles kg (1) to lb (2); any other value becomes kg.
            if (unitType == 1) {
                unitType = 2;
            } else {
                unitType = 1;
            }
            // Switching unit converts the weight into the new unit and reports it with that unit.
            weight = UnitsUtils.changeKgLb(unitType, unitType == 1 ? 2 : 1, weight);
            setWeightAndUnit(weight, unitType, true);
        } else if (id == R.id.tv_weight) {
            new WeightLogDialog(mContext, mBtrecord)
                    .builder().setCanceledOnTouchOutside(true)
                    .setOnSave(new WeightLogDialog.OnSaveClickListener() {
                        @Override
                        public void onSave(int unitType, float scaleData) {
                            // A dialog save adopts the dialog's unit and value and reports them.
                            weight = scaleData;
                            ViewHolderLogWeight.this.unitType = unitType;
                            setWeightAndUnit(weight, unitType, true);
                            HomeTrackV2Utils.INSTANCE.weightSaveSuccess();
                        }
                    })
                    .setOnUnitChange(new WeightLogDialog.OnUnitTypeChangeListener() {
                        @Override
                        public void onUnitChange(int newUnitType) {
                            // A unit change inside the dialog converts the shown value from the
                            // old unit to the new one without reporting it.
                            weight = UnitsUtils.changeKgLb(newUnitType, unitType, weight);
                            unitType = newUnitType;
                            setWeightAndUnit(weight, unitType, false);
                        }
                    })
                    .show();
            TrackerUtils.trackEvent("Dailylog/Weight/Click");
        } else if (id == R.id.tv_clean) {
            weightText.setText("");
            // Only a positive weight is reported as 0, so clearing an already empty row sends
            // nothing.
            if (weight > 0) {
                setWeightAndUnit(0, unitType, true);
            }

        }
    }

    /**
     * Unit 1 means cm for height and kg for weight; other values mean inches and pounds, and the
     * result is kg per square metre. Example: 60 kg and 165 cm give 60 / (1.65 × 1.65) ≈ 22.04.
     * Returns null when either value is null or zero.
     */
    Double calculateBMI(Float weight, int weightUtil, Double height, int heightUtil) {
        if (weight != null && height != null) {
            if (weight == 0 || height == 0) {
                return null;
            }
            double nh = (heightUtil == 1) ? 0.01 : 0.0254;
            double nw = (weightUtil == 1) ? 1.0 : 0.45359;
            double heightMeter = height * nh;
            return (nw * weight) / (heightMeter * heightMeter);
        }
        return null;
    }

    public void initData(Btrecord btrecord) {
        mBtrecord = btrecord;
        // A record unit of 0 is read as kg (1).
        int recordWeightUnit = btrecord.getPregnancyWeightUnit() == 0 ? 1 : btrecord.getPregnancyWeightUnit();
        UserBaseInfo userBaseInfo = MemData.getUserBaseInfo();
        if (userBaseInfo != null) {
            // A non-zero preferred unit from the user replaces unitType; otherwise the current
            // unitType stays, initially lb. Example: a record of 60 with unit 0 and a user unit of
            // 2 shows 60 kg converted into lb.
            int tempUnit = userBaseInfo.getWeightUnit();
            if (tempUnit != 0) {
               unitType = tempUnit;
            }
        }
        weight = UnitsUtils.changeKgLb(unitType, recordWeightUnit, btrecord.getPregnancyWeight());
        // Renders without saving, so loading a record never reports a change.
        setWeightAndUnit(weight, unitType, false);
    }

    public void refreshBMI(BMIEvent event, long time) {
        // Does nothing when event or the root view is null; rerunning initData first resets the
        // shown weight and unit from the stored record.
        if (event != null && mRootView != null) {
            if (mBtrecord != null) {
                initData(mBtrecord);
            }
            TextView tvText = mRootView.findViewById(R.id.tv_text);
            View llTip = mRootView.findViewById(R.id.ll_bmi_tip);
            boolean isTip = false;
            Double bmi;
            String value = null;
            // BMI uses the record's stored weight and its unit (0 read as kg), not the displayed value.
            if (mBtrecord != null && mBtrecord.getPregnancyWeight() > 0 && event.height != null) {
                bmi = calculateBMI(mBtrecord.getPregnancyWeight(), mBtrecord.getPregnancyWeightUnit() == 0 ? 1 : mBtrecord.getPregnancyWeightUnit(), event.height, event.heightUnit);
            } else {
                bmi = null;
            }
            if (bmi != null) {
                value = decimalFormat.format(bmi);
                // The banner for this BMI and day comes from dailyLogCallback; only a banner with
                // non-empty text makes the tip visible.
                CalendarBannerResp banner = dailyLogCallback.getBMITip(bmi, time);
                if (banner != null && !TextUtils.isEmpty(banner.text)) {
                    isTip = true;
                    tvText.setText(banner.text);

                    HashMap<String, Object> params = new HashMap<>();
                    params.put("Link", banner.link);
                    params.put("Tab_Name", banner.bannerPage);
                    params.put(TrackerUtils.CONFIG_ID, banner.id);

                    Map<String, String> properties = new HashMap<>();
                    if (!TextUtils.isEmpty(banner.link)) {
                        properties.put("link", banner.link);
                    }
                    // Without a link the properties become null rather than an empty map when
                    // passed to the trackers.
                    properties = properties.isEmpty() ? null : properties;
                    Map<String, String> finalProperties = properties;
                    // The listeners are replaced on every refresh, so they always act on the
                    // latest banner.
                    llTip.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            new BaseHelp().bannerClick(banner, mContext);
                            TrackerUtils.trackEvent("Dailylog/BMI/Tips/Click", params);

                            TrackerUtilsV2.INSTANCE.trackEventClick(
                                    "banner_clicked",
                                    "Banner",
                                    "Banner",
                                    "Membership&EC-Product Banner",
                                    banner.id,
                                    finalProperties,
                                    "Daily Logs",
                                    "Daily Logs"
                            );
                        }
                    });
                    mRootView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Closing tells the callback which banner was dismissed, then hides
                            // the tip locally.
                            dailyLogCallback.closeBMITip(banner);
                            llTip.setVisibility(View.GONE);
                            TrackerUtils.trackEvent("Dailylog/BMI/Tips/Close", params);
                        }
                    });

                    TrackerUtils.trackEvent("Dailylog/BMI/Tips/PV", params);

                    TrackerUtilsV2.INSTANCE.trackEventPV(
                            "banner_viewed",
                            "Banner",
                            "Banner",
                            "Membership&EC-Product Banner",
                            banner.id,
                            properties,
                            "Daily Logs",
                            "Daily Logs"
                    );
                }
            }
            // The tip stays hidden when there is no BMI or the banner has no text.
            llTip.setVisibility(isTip ? View.VISIBLE : View.GONE);

            // Without a value the label shows just the BMI text with a tip icon at its end; with a
            // value, ": value" is appended and the end drawable is cleared by passing 0.
            int drawableRes = 0;
            mBMI.setText(com.taltedex.taltedex.common.biz.R.string.common_bmi);
            if (TextUtils.isEmpty(value)) {
                drawableRes = R.drawable.ic_daily_log_bmi_tip;
            } else {
                mBMI.append(": " + value);
            }
            mBMI.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, drawableRes, 0);
        }
    }

    public interface OnViewHolderCallback {
        /**
         * weight is in unitType's unit; 0 means the weight was cleared.
         */
        void getLogWeightData(float weight, int unitType);

    }

    public void setCallBack(DailyLogFragmentContract.DailyLogCallback callback) {
        this.dailyLogCallback = callback;
    }
}
