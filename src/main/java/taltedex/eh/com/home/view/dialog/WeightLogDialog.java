/*
 * Lets the user pick a weight in kg or lb from a bottom dialog and reports the choice on save.
 * builder finds the views, creates the dialog and registers this object with the WeightPickerView,
 * whose getWeight callback then overwrites weight and unitType as the picker moves. show must come
 * after builder; it chooses the display unit and the starting weight. The unit toggle converts the
 * current weight and redraws the picker, and saving hands the values to the listener, sends the
 * weight unit to the server, stores them as the last weight, and closes the dialog.
 */
package taltedex.eh.com.home.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taltedex.taltedex.common.biz.AppResources;
import com.taltedex.taltedex.common.biz.api.ServerApi;
import com.taltedex.taltedex.common.biz.api.entity.ReqUpdateUnit;
import com.taltedex.taltedex.common.biz.utils.UnitsUtils;
import com.taltedex.taltedex.common.http.client.EmptyObserver;

import org.simple.eventbus.EventBus;

import taltedex.eh.com.datalibrary.configure.FlutterSp;
import taltedex.eh.com.datalibrary.db.entity.Btrecord;
import taltedex.eh.com.datalibrary.entity.LastWeightBean;
import taltedex.eh.com.datalibrary.entity.UserBaseInfo;
import taltedex.eh.com.datalibrary.eventBusMsg.UpdateUnitMsg;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.home.widget.WeightPickerView;
import taltedex.eh.com.utillibrary.log.AppLog;

public class WeightLogDialog implements View.OnClickListener, WeightPickerView.WeightPickerCallback {

    private Context context;
    private Dialog dialog;
    private View contentView;
    // 1 = kg, 2 = lb
    private int unitType = 2;
    /**
     * Current weight, expressed in unitType; show treats 0 as no recorded weight.
     */
    private float weight = 0;
    private LinearLayout llUnit;
    private TextView tvSave;
    private TextView tvKG;
    private TextView tvLB;
    private Btrecord btrecord;
    private WeightPickerView weightPickerView;
    private OnUnitTypeChangeListener listener;

    public WeightLogDialog() {
    }

    public WeightLogDialog(Context context, Btrecord btrecord) {
        this.context = context;
        this.btrecord = btrecord;
        contentView = LayoutInflater.from(context).inflate(taltedex.eh.com.home.AppResources.layout.home_dialog_log_weight, null);
    }

    public WeightLogDialog builder() {
        llUnit = contentView.findViewById(taltedex.eh.com.home.AppResources.id.ll_unit);
        tvSave = contentView.findViewById(taltedex.eh.com.home.AppResources.id.save);
        tvKG = contentView.findViewById(taltedex.eh.com.home.AppResources.id.tv_kg);
        tvLB = contentView.findViewById(taltedex.eh.com.home.AppResources.id.tv_lb);
        weightPickerView = contentView.findViewById(taltedex.eh.com.home.AppResources.id.weight_picker_view);

        llUnit.setOnClickListener(this);
        // Save starts out routed to onClick, which ignores it; setOnSave replaces this listener
        // with the real save action.
        tvSave.setOnClickListener(this);
        dialog = new Dialog(context, taltedex.eh.com.home.AppResources.style.homeBottomDialog);
        dialog.setContentView(contentView);
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.width = context.getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setWindowAnimations(taltedex.eh.com.home.AppResources.style.homeBottomDialog_Animation);
        // Registers this dialog as the picker's callback, so later picker changes update weight
        // and unitType through getWeight.
        weightPickerView.getWeight(this);
        return this;
    }

    public WeightLogDialog setCanceledOnTouchOutside(boolean b) {
        dialog.setCanceledOnTouchOutside(b);
        return this;
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public WeightLogDialog setOnSave(OnSaveClickListener clickListener) {
        // The listener sees the values before the server update and the local cache are written;
        // the cached LastWeightBean lets a later show fill in a weight for a record that has none.
        tvSave.setOnClickListener(v -> {
            clickListener.onSave(unitType, weight);
            refreshUnit(unitType);
            FlutterSp.getInstance().putJson(LastWeightBean.KEY, new LastWeightBean(weight, unitType));
            dismiss();
        });
        return this;
    }

    public void refreshUnit(int unitType){
        // Sends only the weight unit; on success the in-memory user info is updated and
        // UpdateUnitMsg subscribers are notified, so the next show starts in this unit.
        ReqUpdateUnit.ReqUpdateUnitType type = new ReqUpdateUnit.ReqUpdateUnitType("WEIGHT", unitType);
        ReqUpdateUnit req = new ReqUpdateUnit();
        req.data.add(type);
        ServerApi.execute(ServerApi.apiService().updateUnit(req), new EmptyObserver<Object>() {
            @Override
            public void onSuccess(Object o) {
                super.onSuccess(o);
                UserBaseInfo userBaseInfo = MemData.getUserBaseInfo();
                if (userBaseInfo != null) {
                    userBaseInfo.setWeightUnit(unitType);
                }
                EventBus.getDefault().post(new UpdateUnitMsg());
            }
        });
    }

    public WeightLogDialog setOnUnitChange(OnUnitTypeChangeListener listener) {
        this.listener = listener;
        return this;
    }

    public void show() {
        dialog.show();

        // mUnitType is the unit the record's weight was stored in, defaulting to 1 when the record
        // has none; unitType takes the user's unit when one is set and otherwise keeps its current
        // value, which is 2 on a fresh dialog.
        int mUnitType = 1;
        if (btrecord.getPregnancyWeightUnit() != 0) {
            mUnitType = btrecord.getPregnancyWeightUnit();
        }

        UserBaseInfo userBaseInfo = MemData.getUserBaseInfo();
        if (userBaseInfo != null) {
            int temp = userBaseInfo.getWeightUnit();
            if (temp != 0) {
                unitType = temp;
            }
        }

        weight = btrecord.getPregnancyWeight();
        // Converts from the record's unit into the display unit; the arguments are (target unit,
        // source unit, value), the same order the toggle in onClick uses.
        weight = UnitsUtils.changeKgLb(unitType, mUnitType, weight);
        // If the record has no weight, the last saved weight is converted into the display unit
        // instead; with no saved value either, the picker opens at 0.
        if (weight == 0) {
            LastWeightBean lastWeightBean = FlutterSp.getInstance().getJson(LastWeightBean.KEY, LastWeightBean.class);
            if (null != lastWeightBean) {
                weight = UnitsUtils.changeKgLb(unitType, lastWeightBean.weightUnit, lastWeightBean.weight);
            }
        }
        setPickerData(unitType, weight);
    }

    private void setPickerData(int unitType, float weight) {
        // The lb label gets an "s" appended; the selected unit's text gets the rounded white
        // background and the other's background is cleared.
        weightPickerView.setData(unitType, unitType == 1 ? context.getString(AppResources.string.common_kg_l) : context.getString(AppResources.string.common_lb_x) + "s", weight);
        if (unitType == 1) {
            tvKG.setBackgroundResource(taltedex.eh.com.shop2.R.drawable.util_shape_rounded_rectangle_white_8);
            tvLB.setBackgroundColor(Color.TRANSPARENT);
        } else {
            tvLB.setBackgroundResource(taltedex.eh.com.shop2.R.drawable.util_shape_rounded_rectangle_white_8);
            tvKG.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    @Override
    public void getWeight(float weight, int unitType) {
        AppLog.d("weight:" + weight + " unit:" + unitType);
        this.weight = weight;
        this.unitType = unitType;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == taltedex.eh.com.home.AppResources.id.ll_unit) {
            int oldUnit = unitType;
            // Any unit other than 1 switches to 1, so the toggle alternates between the two units;
            // the weight is converted from the old unit before the picker is redrawn.
            if (unitType == 1) {
                unitType = 2;
            } else {
                unitType = 1;
            }
            weight = UnitsUtils.changeKgLb(unitType, oldUnit, weight);
            setPickerData(unitType, weight);
            if (listener != null) {
                listener.onUnitChange(unitType);
            }
        }
    }

    public interface OnUnitTypeChangeListener {
        void onUnitChange(int unitType);
    }

    public interface OnSaveClickListener {
        void onSave(int unitType, float weight);
    }

}
