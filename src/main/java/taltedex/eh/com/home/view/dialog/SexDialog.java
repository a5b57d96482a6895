/*
 * Shows a bottom-sheet dialog with two checkboxes that act as a clearable either-or choice, and
 * reports that choice as an int when the save button is tapped. The constructor only inflates the
 * layout. builder() must run next, because it finds the views, creates the Dialog and preselects
 * the box stored in the Btrecord; setOnSave, setCanceledOnTouchOutside, show and dismiss all use
 * what builder() sets up. Clicks keep hadSexResult in step with the boxes, and save passes that
 * value to the listener.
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

public class SexDialog implements View.OnClickListener {
    private ImageView cancelBtn;
    private TextView saveBtn;
    private Context context;
    private Dialog dialog;
    private View contentView;
    private CheckBox hadSexCB;
    private CheckBox noSexCB;
    private Btrecord btrecord;

    /**
     * Encoding passed to onSave: 0 means no box is checked, 1 means had_sex_cb, 2 means no_sex_cb.
     */
    private int hadSexResult = 0;

    public interface OnSaveClickListener {
        void onSave(int hadSex);
    }

    public SexDialog(Context context, Btrecord btrecord) {
        this.context = context;
        this.btrecord = btrecord;
        contentView = LayoutInflater.from(context).inflate(AppResources.layout.home_dialog_sex, null);
    }

    /**
     * Record values 1 and 2 check the matching box; 0 or any other value leaves both boxes clear
     * and the result at 0. The views must already be found, so this runs at the end of builder().
     */
    private void initSex() {
        if (btrecord.getHadSex() != 0) {
            if (btrecord.getHadSex() == 1) {
                hadSexCB.setChecked(true);
                hadSexResult = 1;
            } else if (btrecord.getHadSex() == 2) {
                noSexCB.setChecked(true);
                hadSexResult = 2;
            }

        }
    }

    public SexDialog builder() {
        cancelBtn= contentView.findViewById(AppResources.id.cancel);
        cancelBtn.setOnClickListener(this);
        saveBtn= contentView.findViewById(AppResources.id.save);

        hadSexCB=contentView.findViewById(AppResources.id.had_sex_cb);
        noSexCB=contentView.findViewById(AppResources.id.no_sex_cb);

        hadSexCB.setOnClickListener(this);
        noSexCB.setOnClickListener(this);

        dialog = new Dialog(context, AppResources.style.homeBottomDialog);
        dialog.setContentView(contentView);

        // The layout params are read after setContentView has attached the view to the dialog;
        // setting the width to the screen width makes the sheet span the full screen.
        ViewGroup.LayoutParams contentViewLp = contentView.getLayoutParams();
        contentViewLp.width = context.getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(contentViewLp);

        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setWindowAnimations(AppResources.style.homeBottomDialog_Animation);

        initSex();
        return this;
    }

    public void dismiss() {
        dialog.dismiss();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (id == AppResources.id.cancel) {
            dismiss();
            return;
        }

        // A CheckBox toggles itself before onClick runs, so isChecked is the new state. For
        // example, if had_sex_cb is checked and no_sex_cb is tapped, had_sex_cb is cleared and the
        // result becomes 2.
        if (id == AppResources.id.had_sex_cb) {
            if (!hadSexCB.isChecked()) {
                hadSexCB.setChecked(false);
                hadSexResult = 0;
            } else {
                hadSexCB.setChecked(true);
                noSexCB.setChecked(false);
                hadSexResult = 1;
            }
            return ;
        }

        if (id == AppResources.id.no_sex_cb) {
            if (!noSexCB.isChecked()) {
                noSexCB.setChecked(false);
                hadSexResult = 0;
            } else {
                hadSexCB.setChecked(false);
                noSexCB.setChecked(true);
                hadSexResult = 2;
            }
            return ;
        }

    }

    public SexDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    /**
     * saveBtn is only found in builder(), so builder() must be called first; the tap reports the
     * current hadSexResult and then closes the dialog.
     */
    public SexDialog setOnSave(final OnSaveClickListener listener) {
        saveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onSave(hadSexResult);
                dismiss();
            }
        });
        return this;
    }

    public void show() {
        dialog.show();
    }
}
