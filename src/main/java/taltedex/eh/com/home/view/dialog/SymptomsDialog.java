/*
 * Shows a full-width bottom dialog of fourteen symptom checkboxes, pre-ticks them from the
 * record's stored symptom value, and returns the choices as one bit-packed int on save. The
 * constructor inflates the layout. builder must run next: it finds the views, attaches listeners,
 * creates the dialog and ticks boxes through initSymptoms. Only after that can
 * setCanceledOnTouchOutside, setOnSave and show be called, because they use the dialog and save
 * button that builder creates. The fourteen int flags are the shared state: initSymptoms seeds
 * them, onClick keeps each in step with its box, and the save handler packs them.
 */
package taltedex.eh.com.home.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import taltedex.eh.com.datalibrary.db.entity.Btrecord;
import taltedex.eh.com.home.AppResources;
import taltedex.eh.com.utillibrary.util.AppUtils;

/**
 * Acts as its own click listener for cancel and every checkbox; the save button gets a separate
 * listener in setOnSave.
 */
public class SymptomsDialog implements View.OnClickListener {

    private Context context;
    private Dialog dialog;
    private View contentView;
    private ImageView cancelBtn;
    private TextView saveBtn;
    private CheckBox acneCB, backacheCB, fatigueCB, headacheCB, dizzinessCB, hotFlashCB, vomitousCB, insomniaCB,
            indigestionCB, soreBreastsCB, cBCramps, cBBloating, cBConstipation, cBDiarrhea;
    /**
     * Supplies the symptoms shown when the dialog opens; it is only read here, and the chosen
     * result goes to the save listener instead of back into the record.
     */
    private Btrecord btrecord;
    /**
     * One flag per checkbox, set to 0 or 1 by onClick and shifted into the packed result at a
     * fixed position; they start at 0, so a record with no symptoms ticks nothing.
     */
    private int acne = 0, backache = 0, fatigue = 0, headache = 0, dizziness = 0, hotFlash = 0, vomitous = 0, insomnia = 0,
            indigestion = 0, soreBreasts = 0, cramps = 0, bloating = 0, constipation = 0, diarrhea = 0;
    /**
     * Last packed value handed to the save listener; bits 0 to 13 hold acne through diarrhea in
     * the order the flags are declared.
     */
    private int symptomsResult = 0;

    /**
     * Inflates the layout with no parent, so contentView has no layout params until builder
     * attaches it to the dialog.
     */
    public SymptomsDialog(Context context, Btrecord btrecord) {
        this.context = context;
        this.btrecord = btrecord;
        contentView = LayoutInflater.from(context).inflate(AppResources.layout.home_dialog_symptoms, null);
    }

    /**
     * Must be called once, right after the constructor; the save button is looked up here but gets
     * no listener, which setOnSave adds later.
     */
    public SymptomsDialog builder() {
        cancelBtn = contentView.findViewById(AppResources.id.cancel);
        cancelBtn.setOnClickListener(this);

        saveBtn = contentView.findViewById(AppResources.id.save);

        acneCB = contentView.findViewById(AppResources.id.acne_cb);
        backacheCB = contentView.findViewById(AppResources.id.backache_cb);
        fatigueCB = contentView.findViewById(AppResources.id.fatigue_cb);
        headacheCB = contentView.findViewById(AppResources.id.headache_cb);
        dizzinessCB = contentView.findViewById(AppResources.id.dizziness_cb);
        hotFlashCB = contentView.findViewById(AppResources.id.hot_flash_cb);
        vomitousCB = contentView.findViewById(AppResources.id.vomitous_cb);
        insomniaCB = contentView.findViewById(AppResources.id.insomnia_cb);
        indigestionCB = contentView.findViewById(AppResources.id.indigestion_cb);
        soreBreastsCB = contentView.findViewById(AppResources.id.sore_breasts_cb);
        cBCramps = contentView.findViewById(AppResources.id.cb_cramps);
        cBBloating = contentView.findViewById(AppResources.id.cb_bloating);
        cBConstipation = contentView.findViewById(AppResources.id.cb_constipation);
        cBDiarrhea = contentView.findViewById(AppResources.id.cb_diarrhea);

        acneCB.setOnClickListener(this);
        backacheCB.setOnClickListener(this);
        fatigueCB.setOnClickListener(this);
        headacheCB.setOnClickListener(this);
        dizzinessCB.setOnClickListener(this);
        hotFlashCB.setOnClickListener(this);
        vomitousCB.setOnClickListener(this);
        insomniaCB.setOnClickListener(this);
        indigestionCB.setOnClickListener(this);
        soreBreastsCB.setOnClickListener(this);
        cBCramps.setOnClickListener(this);
        cBBloating.setOnClickListener(this);
        cBConstipation.setOnClickListener(this);
        cBDiarrhea.setOnClickListener(this);
        // setContentView must come before the layout params are read below, because a view
        // inflated with a null parent only gets params once it is attached.
        dialog = new Dialog(context, AppResources.style.homeBottomDialog);
        dialog.setContentView(contentView);

        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        // Stretches the sheet to the screen width in pixels, so with Gravity.BOTTOM it spans the
        // full bottom edge.
        layoutParams.width = context.getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);

        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setWindowAnimations(AppResources.style.homeBottomDialog_Animation);

        // Runs last so the checkboxes already exist when initSymptoms ticks them.
        initSymptoms();
        return this;
    }

    /**
     * Depends on builder having created the dialog.
     */
    public SymptomsDialog setCanceledOnTouchOutside(boolean b) {
        dialog.setCanceledOnTouchOutside(b);
        return this;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == AppResources.id.cancel) {
            dismiss();
        } else if (v.getId() == AppResources.id.acne_cb) {
            if (!acneCB.isChecked()) {
                acneCB.setChecked(false);
                acne = 0;
            } else {
                acneCB.setChecked(true);
                acne = 1;
            }
        } else if (v.getId() == AppResources.id.backache_cb) {
            if (!backacheCB.isChecked()) {
                backacheCB.setChecked(false);
                backache = 0;
            } else {
                backacheCB.setChecked(true);
                backache = 1;
            }
        } else if (v.getId() == AppResources.id.fatigue_cb) {
            if (!fatigueCB.isChecked()) {
                fatigueCB.setChecked(false);
                fatigue = 0;
            } else {
                fatigueCB.setChecked(true);
                fatigue = 1;
            }
        } else if (v.getId() == AppResources.id.headache_cb) {
            if (!headacheCB.isChecked()) {
                headacheCB.setChecked(false);
                headache = 0;
            } else {
                headacheCB.setChecked(true);
                headache = 1;
            }
        } else if (v.getId() == AppResources.id.dizziness_cb) {
            if (!dizzinessCB.isChecked()) {
                dizzinessCB.setChecked(false);
                dizziness = 0;
            } else {
                dizzinessCB.setChecked(true);
                dizziness = 1;
            }
        } else if (v.getId() == AppResources.id.hot_flash_cb) {
            if (!hotFlashCB.isChecked()) {
                hotFlashCB.setChecked(false);
                hotFlash = 0;
            } else {
                hotFlashCB.setChecked(true);
                hotFlash = 1;
            }
        } else if (v.getId() == AppResources.id.vomitous_cb) {
            if (!vomitousCB.isChecked()) {
                vomitousCB.setChecked(false);
                vomitous = 0;
            } else {
                vomitousCB.setChecked(true);
                vomitous = 1;
            }
        } else if (v.getId() == AppResources.id.insomnia_cb) {
            if (!insomniaCB.isChecked()) {
                insomniaCB.setChecked(false);
                insomnia = 0;
            } else {
                insomniaCB.setChecked(true);
                insomnia = 1;
            }
        } else if (v.getId() == AppResources.id.indigestion_cb) {
            if (!indigestionCB.isChecked()) {
                indigestionCB.setChecked(false);
                indigestion = 0;
            } else {
                indigestionCB.setChecked(true);
                indigestion = 1;
            }
        } else if (v.getId() == AppResources.id.sore_breasts_cb) {
            if (!soreBreastsCB.isChecked()) {
                soreBreastsCB.setChecked(false);
                soreBreasts = 0;
            } else {
                soreBreastsCB.setChecked(true);
                soreBreasts = 1;
            }
        } else if (v.getId() == AppResources.id.cb_cramps) {
            if (!cBCramps.isChecked()) {
                cBCramps.setChecked(false);
                cramps = 0;
            } else {
                cBCramps.setChecked(true);
                cramps = 1;
            }
        } else if (v.getId() == AppResources.id.cb_bloating) {
            if (!cBBloating.isChecked()) {
                cBBloating.setChecked(false);
                bloating = 0;
            } else {
                cBBloating.setChecked(true);
                bloating = 1;
            }
        } else if (v.getId() == AppResources.id.cb_constipation) {
            if (!cBConstipation.isChecked()) {
                cBConstipation.setChecked(false);
                constipation = 0;
            } else {
                cBConstipation.setChecked(true);
                constipation = 1;
            }
        } else if (v.getId() == AppResources.id.cb_diarrhea) {
            if (!cBDiarrhea.isChecked()) {
                cBDiarrhea.setChecked(false);
                diarrhea = 0;
            } else {
                cBDiarrhea.setChecked(true);
                diarrhea = 1;
            }
        }
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /**
     * Must follow builder, since saveBtn is null before it; until this is called the save button
     * has no listener, so tapping it does nothing.
     */
    public SymptomsDialog setOnSave(OnSaveClickListener clickListener) {
        saveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Packs each flag into its own bit, from acne at bit 0 up to diarrhea at bit 13;
                // for example, acne and headache ticked give 1 | 1 << 3 = 9, and nothing ticked
                // gives 0. Shifts bind tighter than |, so no parentheses are needed.
                symptomsResult = acne | backache << 1 | fatigue << 2 | headache << 3 | dizziness << 4 | hotFlash << 5 |
                        vomitous << 6 | insomnia << 7 | indigestion << 8 | soreBreasts << 9 | cramps << 10 |
                        bloating << 11 | constipation << 12 | diarrhea << 13;
                // The listener gets the packed value before the dialog closes.
                clickListener.onSave(symptomsResult);
                dismiss();
            }
        });
        return this;
    }

    public void show() {
        dialog.show();
    }

    private void initSymptoms() {
        // A stored value of 0 means no symptoms, so the flags keep their initial 0 and the lookups
        // are skipped.
        long symptoms = btrecord.getSymptoms();
        if (symptoms != 0) {
            // Each flag is read with AppUtils.divideBytesLong at the same position, 0 to 13, that
            // the save handler shifts it into.
            acne = AppUtils.divideBytesLong(symptoms, 0);
            backache = AppUtils.divideBytesLong(symptoms, 1);
            fatigue = AppUtils.divideBytesLong(symptoms, 2);
            headache = AppUtils.divideBytesLong(symptoms, 3);
            dizziness = AppUtils.divideBytesLong(symptoms, 4);
            hotFlash = AppUtils.divideBytesLong(symptoms, 5);
            vomitous = AppUtils.divideBytesLong(symptoms, 6);
            insomnia = AppUtils.divideBytesLong(symptoms, 7);
            indigestion = AppUtils.divideBytesLong(symptoms, 8);
            soreBreasts = AppUtils.divideBytesLong(symptoms, 9);
            cramps = AppUtils.divideBytesLong(symptoms, 10);
            bloating = AppUtils.divideBytesLong(symptoms, 11);
            constipation = AppUtils.divideBytesLong(symptoms, 12);
            diarrhea = AppUtils.divideBytesLong(symptoms, 13);
        }
        // Only a flag equal to 1 ticks its box, and no box is unticked here; any other value
        // leaves the box as the layout set it, while the flag keeps that value until the box is
        // clicked.
        if (acne == 1)
            acneCB.setChecked(true);
        if (backache == 1)
            backacheCB.setChecked(true);
        if (fatigue == 1)
            fatigueCB.setChecked(true);
        if (headache == 1)
            headacheCB.setChecked(true);
        if (dizziness == 1)
            dizzinessCB.setChecked(true);
        if (hotFlash == 1)
            hotFlashCB.setChecked(true);
        if (vomitous == 1)
            vomitousCB.setChecked(true);
        if (insomnia == 1)
            insomniaCB.setChecked(true);
        if (indigestion == 1)
            indigestionCB.setChecked(true);
        if (soreBreasts == 1)
            soreBreastsCB.setChecked(true);
        if (cramps == 1)
            cBCramps.setChecked(true);
        if (bloating == 1)
            cBBloating.setChecked(true);
        if (constipation == 1)
            cBConstipation.setChecked(true);
        if (diarrhea == 1)
            cBDiarrhea.setChecked(true);
    }

    /**
     * Receives the packed symptom bits when save is tapped.
     */
    public interface OnSaveClickListener {
        void onSave(int symptomsResult);
    }

}
