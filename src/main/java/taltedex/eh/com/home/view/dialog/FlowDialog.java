/*
 * Shows a bottom-anchored dialog where the user picks one flow level (spotting, light, medium or
 * heavy) for a Btrecord. The choice starts from flags read out of the record's period_property and
 * goes back to the caller as a rebuilt int. The constructor only inflates the layout. builder()
 * must run next, since it finds the views, creates the Dialog and loads the checkboxes, and
 * setOnSave, setCanceledOnTouchOutside, show and dismiss all use what it assigns. The two flags
 * passed in decide whether light, medium and heavy may be chosen and saved, and whether a tip pops
 * up on choosing them.
 */
package taltedex.eh.com.home.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.taltedex.taltedex.common.biz.dialog.AlertDialog;

import taltedex.eh.com.datalibrary.db.entity.Btrecord;
import taltedex.eh.com.home.R;
import taltedex.eh.com.utillibrary.util.AppUtils;
import taltedex.eh.com.utillibrary.util.LocaleUtil;

/**
 * 历史经期dialog
 */
public class FlowDialog implements View.OnClickListener {
    private Context context;
    private Dialog dialog;
    private ImageView cancelBtn;
    private TextView saveBtn;
    private CheckBox cBHeavy, cBMedium, cBLight, cBSpotting, creamyCB;
    private View contentView;
    private Btrecord btrecord;
    /**
     * isYJQ allows light, medium and heavy to be selected and saved. isConfirm matters only in
     * that mode, where it suppresses the tip shown after one of them is selected.
     */
    private boolean isYJQ, isConfirm;
    /**
     * 经期属性信息
     */
    private int cmResult = 0;
    /**
     * Each of these six holds one flag of period_property; initCM reads them and setOnSave packs
     * them back together. Clicks never change start and end, so those two pass through as decoded.
     */
    private int start = 0;
    private int end = 0;
    private int spotting = 0;
    private int light = 0;
    private int medium = 0;
    private int heavy = 0;

    private TextView tv_flow_title;

    public FlowDialog(Context context, Btrecord btrecord, boolean isYJQ, boolean isConfirm) {
        this.context = context;
        this.btrecord = btrecord;
        this.isYJQ = isYJQ;
        this.isConfirm = isConfirm;
        contentView = LayoutInflater.from(context).inflate(R.layout.home_dialog_flow, null);

    }

    /**
     * The positions 1 to 6 passed to divideBytes match the shifts used to rebuild cmResult in
     * setOnSave. The blocks run in the order spotting, light, medium, heavy, so when several flags
     * are set the later one decides the checkbox: with light and heavy both 1, only Heavy ends up
     * checked. The int fields keep their decoded values; only the checkboxes are made exclusive.
     */
    private void initCM() {
        int period_property = btrecord.getPeriod_property();
        start = AppUtils.divideBytes(period_property, 1, 1);
        end = AppUtils.divideBytes(period_property, 1, 6);
        Log.d("flow", "isYJQ = " + isYJQ);
        Log.d("flow", "start = " + start);
        Log.d("flow", "end = " + end);
        spotting = AppUtils.divideBytes(period_property, 1, 2);
        light = AppUtils.divideBytes(period_property, 1, 3);
        medium = AppUtils.divideBytes(period_property, 1, 4);
        heavy = AppUtils.divideBytes(period_property, 1, 5);
        if (spotting == 1) {
            cBHeavy.setChecked(false);
            cBMedium.setChecked(false);
            cBLight.setChecked(false);
            cBSpotting.setChecked(true);
        }
        if (light == 1) {
            cBHeavy.setChecked(false);
            cBMedium.setChecked(false);
            cBLight.setChecked(true);
            cBSpotting.setChecked(false);
        }
        if (medium == 1) {
            cBHeavy.setChecked(false);
            cBMedium.setChecked(true);
            cBLight.setChecked(false);
            cBSpotting.setChecked(false);
        }
        if (heavy == 1) {
            cBHeavy.setChecked(true);
            cBMedium.setChecked(false);
            cBLight.setChecked(false);
            cBSpotting.setChecked(false);
        }
    }

    public FlowDialog builder() {

        // The views must be found before initCM runs below, because initCM sets the checkboxes.
        cancelBtn = contentView.findViewById(R.id.cancel);
        cancelBtn.setOnClickListener(this);
        saveBtn = contentView.findViewById(R.id.save);
        cBHeavy = contentView.findViewById(R.id.cb_heavy);
        cBMedium = (CheckBox) contentView.findViewById(R.id.cb_medium);
        cBLight = (CheckBox) contentView.findViewById(R.id.cb_light);
        cBSpotting = (CheckBox) contentView.findViewById(R.id.cb_spotting);
        cBHeavy.setOnClickListener(this);
        cBMedium.setOnClickListener(this);
        cBLight.setOnClickListener(this);
        cBSpotting.setOnClickListener(this);

        dialog = new Dialog(context, R.style.homeBottomDialog);
        dialog.setContentView(contentView);
        // Runs after setContentView, because a view inflated with a null parent has no layout
        // params until the dialog attaches it. The width is then set to the full screen width.
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.width = context.getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);

        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setWindowAnimations(R.style.homeBottomDialog_Animation);

        // initCM is called only here, so the boxes reflect the record only once builder() has run.
        initCM();
        tv_flow_title = contentView.findViewById(R.id.tv_flow_title);
        // The title always uses the spotting string; the branches below only change text sizes.
        // saveBtn keeps its layout size for English and for any locale not listed.
        tv_flow_title.setText(context.getResources().getString(R.string.util_flow_spotting));
        if (!LocaleUtil.isEnglish()) {
            if (LocaleUtil.isSpanish() || LocaleUtil.isItalian()) {
                tv_flow_title.setTextSize(12);
                saveBtn.setTextSize(12);
            } else if (LocaleUtil.isGerman()) {
                tv_flow_title.setTextSize(10);
                saveBtn.setTextSize(12);
            } else if (LocaleUtil.isFrench()) {
                tv_flow_title.setTextSize(15);
                saveBtn.setTextSize(12);
            } else {
                tv_flow_title.setTextSize(20);
            }
        } else {
            tv_flow_title.setTextSize(20);
        }
        return this;
    }

    public void dismiss() {
        dialog.dismiss();
    }

    @Override
    public void onClick(View v) {
        // A CheckBox has already flipped its checked state when this runs, so isChecked() gives
        // the state after the click.
        int id = v.getId();
        // Cancel closes the dialog without calling the save listener.
        if (id == R.id.cancel) {
            dismiss();
        } else if (id == R.id.cb_spotting) {
            // Unchecking spotting clears only its own flag. Checking it clears the other three
            // boxes and flags, so at most one level stays selected.
            if (!cBSpotting.isChecked()) {
                spotting = 0;
                cBSpotting.setChecked(false);
            } else {
                cBHeavy.setChecked(false);
                cBMedium.setChecked(false);
                cBLight.setChecked(false);
                cBSpotting.setChecked(true);
                heavy = 0;
                medium = 0;
                light = 0;
                spotting = 1;
            }
        } else if (id == R.id.cb_light) {
            // In YJQ mode light behaves like spotting, but selecting it also shows a tip unless
            // isConfirm is set.
            if (isYJQ) {
                if (!cBLight.isChecked()) {
                    light = 0;
                    cBLight.setChecked(false);
                } else {
                    cBHeavy.setChecked(false);
                    cBMedium.setChecked(false);
                    cBLight.setChecked(true);
                    cBSpotting.setChecked(false);

                    heavy = 0;
                    medium = 0;
                    light = 1;
                    spotting = 0;
                    if (!isConfirm) {
                        new AlertDialog(context).builder().setTitle(context.getResources().getString(R.string.common_tip))
                                .setMsg(context.getResources().getString(R.string.home_add_period_flow))
                                .setCancelable(false).setPositiveButton(context.getResources().getString(R.string.util_ok), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        }).show();
                    }
                }
            } else {
                // Outside YJQ mode the click is undone: a box the click just checked is unchecked,
                // and one it unchecked is checked again. The light flag stays as it was, and the
                // tip is shown instead. Example: Light is unchecked, the user taps it and it
                // becomes checked, then this line sees true and unchecks it.
                if (cBLight.isChecked()) {
                    cBLight.setChecked(false);
                } else {
                    cBLight.setChecked(true);
                }
                new AlertDialog(context).builder().setTitle(context.getResources().getString(R.string.common_tip)).
                        setMsg(context.getResources().getString(R.string.home_add_period_flow))
                        .setCancelable(false).setPositiveButton(context.getResources().getString(R.string.util_ok), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                }).show();
            }
        } else if (id == R.id.cb_medium) {
            // Same rules as for light, applied to medium.
            if (isYJQ) {
                if (!cBMedium.isChecked()) {
                    medium = 0;
                    cBMedium.setChecked(false);
                } else {
                    cBHeavy.setChecked(false);
                    cBMedium.setChecked(true);
                    cBLight.setChecked(false);
                    cBSpotting.setChecked(false);

                    heavy = 0;
                    medium = 1;
                    light = 0;
                    spotting = 0;
                    if (!isConfirm) {
                        new AlertDialog(context).builder().setTitle(context.getResources().getString(R.string.common_tip))
                                .setMsg(context.getResources().getString(R.string.home_add_period_flow))
                                .setCancelable(false).setPositiveButton(context.getResources().getString(R.string.util_ok), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        }).show();
                    }
                }
            } else {
                if (cBMedium.isChecked()) {
                    cBMedium.setChecked(false);
                } else {
                    cBMedium.setChecked(true);
                }
                new AlertDialog(context).builder().setTitle(context.getResources().getString(R.string.common_tip))
                        .setMsg(context.getResources().getString(R.string.home_add_period_flow))
                        .setCancelable(false).setPositiveButton(context.getResources().getString(R.string.util_ok), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                }).show();
            }
        } else if (id == R.id.cb_heavy) {
            // Same rules as for light, applied to heavy.
            if (isYJQ) {
                if (!cBHeavy.isChecked()) {
                    heavy = 0;
                    cBHeavy.setChecked(false);
                } else {
                    cBHeavy.setChecked(true);
                    cBMedium.setChecked(false);
                    cBLight.setChecked(false);
                    cBSpotting.setChecked(false);

                    heavy = 1;
                    medium = 0;
                    light = 0;
                    spotting = 0;
                    if (!isConfirm) {
                        new AlertDialog(context).builder().setTitle(context.getResources().getString(R.string.common_tip))
                                .setMsg(context.getResources().getString(R.string.home_add_period_flow))
                                .setCancelable(false).setPositiveButton(context.getResources().getString(R.string.util_ok), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        }).show();
                    }
                }
            } else {
                if (cBHeavy.isChecked()) {
                    cBHeavy.setChecked(false);
                } else {
                    cBHeavy.setChecked(true);
                }
                new AlertDialog(context).builder().setTitle(context.getResources().getString(R.string.common_tip)).
                        setMsg(context.getResources().getString(R.string.home_add_period_flow))
                        .setCancelable(false).setPositiveButton(context.getResources().getString(R.string.util_ok), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                }).show();
            }
        }
    }

    public FlowDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    /**
     * Must be called after builder(), which assigns saveBtn. Nothing else here gives the Save
     * button a listener, so until this is called, Save does nothing.
     */
    public FlowDialog setOnSave(OnSaveClickListener listener) {
        saveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rebuilt only from the six fields, so bit 0 and any bits above 6 of
                // period_property are not carried over. Example: start 1, medium 1 and the rest 0
                // give 2 | 16 = 18.
                cmResult = start << 1 | end << 6 | spotting << 2 | light << 3 | medium << 4 | heavy << 5;
                // Outside YJQ mode, light, medium or heavy can be 1 only as decoded in initCM,
                // since clicks there never set them. Such a record cannot be saved until the user
                // checks spotting, which zeroes them. Otherwise the listener gets cmResult and the
                // dialog closes.
                if (isYJQ || (light != 1 && medium != 1 && heavy != 1)) {
                    listener.onSave(cmResult);
                    dismiss();
                } else {
                    new AlertDialog(context).builder().setTitle(context.getResources().getString(R.string.common_tip))
                            .setMsg(context.getResources().getString(R.string.home_add_period_flow))
                            .setCancelable(false).setPositiveButton(context.getResources().getString(R.string.util_ok), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    }).show();
                }

            }
        });
        return this;
    }

    public void show() {
        dialog.show();
    }


    /**
     * Callback interface for when the save button is clicked.
     *
     */
    public interface OnSaveClickListener {
        /**
         * Called when the save button is clicked.
         *
         * @param chectColorResult encoded period property flags
         */
        void onSave(int chectColorResult);
    }
}
