/*
 * Shows a bottom-sheet dialog with a picker filled from PillPickerUtils1.getDrugs and returns the
 * picked int. The constructor fills the picker and preselects type. builder() then creates the
 * Dialog and finds the buttons, and it has to run before setCanceledOnTouchOutside, setOnSave,
 * show or dismiss, because those use fields that are null until then.
 */
package taltedex.eh.com.home.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import taltedex.eh.com.datalibrary.db.entity.Btrecord;
import taltedex.eh.com.home.R;
import taltedex.eh.com.home.utils.PillPickerUtils1;
import taltedex.eh.com.utillibrary.baseView.view.pillpicker.PillPickerTypeView;

public class PillTypeDialog implements View.OnClickListener {
    private Context context;
    private Dialog dialog;
    private View contentView;

    private PillPickerTypeView pillPickerTypeView;
    private View cancelBtn;
    private View saveBtn;
    private Btrecord btrecord;


    public PillTypeDialog(Context context, int type) {
        this.context = context;
        this.btrecord = btrecord;
        contentView = LayoutInflater.from(context).inflate(R.layout.home_dialog_select, null);

        pillPickerTypeView = contentView.findViewById(R.id.picker_view);
        pillPickerTypeView.setDrugs(PillPickerUtils1.getDrugs(context), type);
        pillPickerTypeView.setBg(0);

    }


    public PillTypeDialog builder() {
        cancelBtn = contentView.findViewById(R.id.cancel);
        cancelBtn.setOnClickListener(this);
        saveBtn = contentView.findViewById(R.id.save);

        dialog = new Dialog(context, R.style.homeBottomDialog);
        dialog.setContentView(contentView);
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        // Makes the sheet as wide as the screen. The params exist only after setContentView has
        // attached the view.
        layoutParams.width = context.getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setWindowAnimations(R.style.homeBottomDialog_Animation);


        return this;
    }

    public void dismiss() {
        dialog.dismiss();
    }

    @Override
    public void onClick(View v) {
        // Only cancel is handled here, because save gets its own listener.
        if (v.getId() == R.id.cancel) {
            dismiss();
        }
    }

    public PillTypeDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public PillTypeDialog setOnSave(final OnSaveClickListener listener) {
        saveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the picker's getCurrentMonth value to the listener and then closes the
                // dialog.
                listener.onSave(pillPickerTypeView.getCurrentMonth());
                dismiss();
            }
        });
        return this;
    }

    public void show() {
        dialog.show();
    }


    public interface OnSaveClickListener {
        void onSave(int type);
    }
}
