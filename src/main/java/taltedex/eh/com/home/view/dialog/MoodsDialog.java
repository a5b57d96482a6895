/*
 * Shows a bottom-sheet dialog where the user ticks any of six mood checkboxes for a record and
 * saves them as one integer bit mask. The constructor inflates the layout, and builder() finds the
 * views, creates the full-width bottom dialog and pre-ticks boxes from the record's stored mask.
 * Each checkbox click updates a 0/1 field that mirrors that box. setOnSave packs those six fields
 * into bits 0 to 5 when the save button is tapped. builder() must run before setOnSave, show,
 * dismiss or setCanceledOnTouchOutside, because those use the dialog and views it creates.
 */
package taltedex.eh.com.home.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import taltedex.eh.com.datalibrary.db.entity.Btrecord;
import taltedex.eh.com.home.AppResources;
import taltedex.eh.com.utillibrary.util.AppUtils;

public class MoodsDialog implements View.OnClickListener {

    private Context context;
    private Dialog dialog;
    private View contentView;
    private ImageView cancelBtn;
    private TextView saveBtn;

    private CheckBox happyCB;
    private CheckBox calmCB;
    private CheckBox depressedCB;
    private CheckBox sensitiveCB;
    private CheckBox excitedCB;
    private CheckBox angryCB;
    /**
     * Each mood flag holds 0 or 1 and maps to one bit of the saved mask. The flags start at 0 and
     * change only in initMoods and in checkbox clicks.
     */
    private int happy = 0;
    private int calm = 0;
    private int depressed = 0;
    private int sensitive = 0;
    private int excited = 0;
    private int angry = 0;

    /**
     * Written only when save is tapped, just before the listener receives it.
     */
    private int moodResult = 0;

    private Btrecord btrecord;


    /**
     * The layout is inflated with no parent, so contentView has no layout params until builder
     * attaches it with dialog.setContentView.
     */
    public MoodsDialog(Context context, Btrecord record) {
        this.context = context;
        this.btrecord = record;
        contentView = LayoutInflater.from(context).inflate(AppResources.layout.home_dialog_moods, null);
    }

    /**
     * Receives the packed mask: happy is bit 0, calm 1, depressed 2, sensitive 3, excited 4 and
     * angry 5.
     */
    public interface OnSaveClickListener {
        void onSave(int moods);
    }

    /**
     * Must run after builder has looked up the checkboxes, or the setChecked calls hit null
     * fields.
     */
    private void initMoods() {
        int moods = btrecord.getMoods();
        // A stored mask of 0 skips decoding, so all six flags stay 0 and no box is pre-ticked. The
        // positions 0 to 5 passed here are the same ones setOnSave shifts by.
        if (moods != 0) {
            happy = AppUtils.divideBytes(moods, 1, 0);
            calm = AppUtils.divideBytes(moods, 1, 1);
            depressed = AppUtils.divideBytes(moods, 1, 2);
            sensitive = AppUtils.divideBytes(moods, 1, 3);
            excited = AppUtils.divideBytes(moods, 1, 4);
            angry = AppUtils.divideBytes(moods, 1, 5);
        }

        // A box is only ever ticked here, never cleared, so a flag other than 1 leaves that box in
        // its layout state.
        if (happy == 1) {
            happyCB.setChecked(true);
        }

        if (calm == 1) {
            calmCB.setChecked(true);
        }

        if (depressed == 1) {
            depressedCB.setChecked(true);
        }

        if (sensitive == 1) {
            sensitiveCB.setChecked(true);
        }

        if (excited == 1) {
            excitedCB.setChecked(true);
        }

        if (angry == 1) {
            angryCB.setChecked(true);
        }
    }

    /**
     * Builds the dialog once and returns this, so calls can be chained, for example new
     * MoodsDialog(ctx, rec).builder().setOnSave(l).show().
     */
    public MoodsDialog builder() {
        // 获取控件
        cancelBtn = contentView.findViewById(AppResources.id.cancel);
        // Cancel and the six checkboxes route to this class's onClick. The save button gets its
        // listener only in setOnSave.
        cancelBtn.setOnClickListener(this);

        saveBtn = contentView.findViewById(AppResources.id.save);

        happyCB = contentView.findViewById(AppResources.id.happy_cb);
        calmCB = contentView.findViewById(AppResources.id.calm_cb);
        depressedCB = contentView.findViewById(AppResources.id.depressed_cb);
        sensitiveCB = contentView.findViewById(AppResources.id.sensitive_cb);
        excitedCB = contentView.findViewById(AppResources.id.excited_cb);
        angryCB = contentView.findViewById(AppResources.id.angry_cb);

        happyCB.setOnClickListener(this);
        calmCB.setOnClickListener(this);
        depressedCB.setOnClickListener(this);
        sensitiveCB.setOnClickListener(this);
        excitedCB.setOnClickListener(this);
        angryCB.setOnClickListener(this);

        // 定义Dialog布局和参数
        dialog = new Dialog(context, AppResources.style.homeBottomDialog);
        dialog.setContentView(contentView);
        // Read after setContentView, because only then does the inflated view carry layout params
        // to adjust.
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();

        //获取Dialog的窗体
        Window dialogWindow = dialog.getWindow();

        //设置Dialog宽度为屏幕宽度
        layoutParams.width = context.getResources().getDisplayMetrics().widthPixels;

        // The dialog is forced to the full screen width and pinned to the bottom with the sheet
        // animation.
        contentView.setLayoutParams(layoutParams);
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialog.getWindow().setWindowAnimations(AppResources.style.homeBottomDialog_Animation);
        // Runs last because it needs the checkbox fields assigned above.
        initMoods();
        return this;
    }

    /**
     * A CheckBox has already toggled itself when its click listener runs, so isChecked() here is
     * the new state. Each branch copies that state into the matching 0/1 flag.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == AppResources.id.cancel) {
            dismiss();
        } else if (v.getId() == AppResources.id.happy_cb) {
            if (!happyCB.isChecked()) {
                happyCB.setChecked(false);
                happy = 0;
            } else {
                happyCB.setChecked(true);
                happy = 1;
            }
        } else if (v.getId() == AppResources.id.calm_cb) {
            if (!calmCB.isChecked()) {
                calmCB.setChecked(false);
                calm = 0;
            } else {
                calmCB.setChecked(true);
                calm = 1;
            }
        } else if (v.getId() == AppResources.id.depressed_cb) {
            if (!depressedCB.isChecked()) {
                depressedCB.setChecked(false);
                depressed = 0;
            } else {
                depressedCB.setChecked(true);
                depressed = 1;
            }
        } else if (v.getId() == AppResources.id.sensitive_cb) {
            if (!sensitiveCB.isChecked()) {
                sensitiveCB.setChecked(false);
                sensitive = 0;
            } else {
                sensitiveCB.setChecked(true);
                sensitive = 1;
            }
        } else if (v.getId() == AppResources.id.excited_cb) {
            if (!excitedCB.isChecked()) {
                excitedCB.setChecked(false);
                excited = 0;
            } else {
                excitedCB.setChecked(true);
                excited = 1;
            }
        } else if (v.getId() == AppResources.id.angry_cb) {
            if (!angryCB.isChecked()) {
                angryCB.setChecked(false);
                angry = 0;
            } else {
                angryCB.setChecked(true);
                angry = 1;
            }
        }
    }

    /**
     * Requires builder() to have created the dialog.
     */
    public void dismiss() {
        dialog.dismiss();
    }

    public MoodsDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    /**
     * The mask is computed at tap time from the current flags, so it reflects the clicks made
     * after the dialog opened.
     */
    public MoodsDialog setOnSave(final OnSaveClickListener listener) {
        saveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The shifts bind tighter than the ORs, so each flag lands in its own bit. For
                // example, happy=1 and depressed=1 with the rest 0 gives 1 | 1<<2 = 5, and all six
                // ticked gives 63.
                moodResult = happy | calm << 1 | depressed << 2 | sensitive << 3 | excited << 4 | angry << 5;
                listener.onSave(moodResult);
                // The dialog closes only after the listener has received the mask.
                dismiss();
            }
        });
        return this;
    }

    public void show() {
        dialog.show();
    }
}
