/*
 * Shows a bottom sheet where the user picks at most one of five cervical mucus options and hands
 * the pick back as a code from 0 to 5. The constructor only inflates the layout. builder() binds
 * the views, creates the Dialog and preselects from the Btrecord, so it must run before setOnSave,
 * setCanceledOnTouchOutside, show or dismiss, which all use fields it assigns. Check box clicks
 * keep cmResult in step with the single checked box, and the save listener reports cmResult and
 * then closes the dialog.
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
import taltedex.eh.com.home.R;

public class CMDialog implements View.OnClickListener {
    private Context context;
    private Dialog dialog;
    private View contentView;
    private ImageView cancelBtn;
    private TextView saveBtn;
    private CheckBox dryCB,stickyCB,wateryCB,rawEggwhiteCB,creamyCB;
    private Btrecord btrecord;
    /**
     * Selected option code: 0 none, 1 dry, 2 sticky, 3 watery, 4 raw egg white, 5 creamy. These
     * match the Btrecord values read in initCM.
     */
    private int cmResult=0;
    public interface OnSaveClickListener {
        void onSave(int cmResult);
    }

    /**
     * The content view is inflated with no parent here; its child views are looked up later in
     * builder().
     */
    public CMDialog(Context context, Btrecord btrecord) {
        this.context = context;
        this.btrecord = btrecord;
        LayoutInflater mInflater = LayoutInflater.from(context);
        contentView = mInflater.inflate(R.layout.home_dialog_cm, null);
    }

    private void initCM() {
        // Copies the stored value into both the check box and cmResult; a value of 0, or any value
        // outside 1 to 5, leaves every box unchecked and cmResult at 0.
        if (btrecord.getCervicalMucus() != 0){
            if (btrecord.getCervicalMucus() == 1){
                dryCB.setChecked(true);
                cmResult=1;
            }else if (btrecord.getCervicalMucus() == 2){
                stickyCB.setChecked(true);
                cmResult=2;
            }else if (btrecord.getCervicalMucus() == 3){
                wateryCB.setChecked(true);
                cmResult=3;
            }else if (btrecord.getCervicalMucus() == 4){
                rawEggwhiteCB.setChecked(true);
                cmResult=4;
            }else if (btrecord.getCervicalMucus() == 5){
                creamyCB.setChecked(true);
                cmResult=5;
            }
        }
    }

    public CMDialog builder() {
        // 获取Dialog布局
        cancelBtn = contentView.findViewById(R.id.cancel);
        cancelBtn.setOnClickListener(this);

        saveBtn = contentView.findViewById(R.id.save);

        dryCB = contentView.findViewById(R.id.dry_cb);
        stickyCB = contentView.findViewById(R.id.sticky_cb);
        wateryCB = contentView.findViewById(R.id.watery_cb);
        rawEggwhiteCB = contentView.findViewById(R.id.raw_eggwhite_cb);
        creamyCB = contentView.findViewById(R.id.creamy_cb);

        dryCB.setOnClickListener(this);
        stickyCB.setOnClickListener(this);
        wateryCB.setOnClickListener(this);
        rawEggwhiteCB.setOnClickListener(this);
        creamyCB.setOnClickListener(this);

        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.homeBottomDialog);
        dialog.setContentView(contentView);
        // The inflated view is widened to the full screen width in pixels so the bottom sheet
        // spans the display.
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.width = context.getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);
        // 设置Dialog从底部弹出
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.homeBottomDialog_Animation);
        // Runs last because it needs the check box fields assigned above.
        initCM();
        return this;
    }

    public void dismiss() {
        dialog.dismiss();
    }

    @Override
    public void onClick(View v) {
        int id1 = v.getId();
        if (id1 == R.id.cancel) {
            dismiss();
        }else if (id1 == R.id.dry_cb){
            if (!dryCB.isChecked()){
                dryCB.setChecked(false);
                cmResult=0;
            }else {
                dryCB.setChecked(true);
                stickyCB.setChecked(false);
                wateryCB.setChecked(false);
                rawEggwhiteCB.setChecked(false);
                creamyCB.setChecked(false);
                cmResult=1;
            }
        }else if (id1 == R.id.sticky_cb){
            if (!stickyCB.isChecked()){
                stickyCB.setChecked(false);
                cmResult=0;
            }else {
                dryCB.setChecked(false);
                stickyCB.setChecked(true);
                wateryCB.setChecked(false);
                rawEggwhiteCB.setChecked(false);
                creamyCB.setChecked(false);
                cmResult=2;
            }
        }else if (id1 == R.id.watery_cb){
            if (!wateryCB.isChecked()){
                wateryCB.setChecked(false);
                cmResult=0;
            }else {
                dryCB.setChecked(false);
                stickyCB.setChecked(false);
                wateryCB.setChecked(true);
                rawEggwhiteCB.setChecked(false);
                creamyCB.setChecked(false);
                cmResult=3;
            }
        }else if (id1 == R.id.raw_eggwhite_cb){
            if (!rawEggwhiteCB.isChecked()){
                rawEggwhiteCB.setChecked(false);
                cmResult=0;
            }else {
                dryCB.setChecked(false);
                stickyCB.setChecked(false);
                wateryCB.setChecked(false);
                rawEggwhiteCB.setChecked(true);
                creamyCB.setChecked(false);
                cmResult=4;
            }
        }else if (id1 == R.id.creamy_cb){
            if (!creamyCB.isChecked()){
                creamyCB.setChecked(false);
                cmResult=0;
            }else {
                dryCB.setChecked(false);
                stickyCB.setChecked(false);
                wateryCB.setChecked(false);
                rawEggwhiteCB.setChecked(false);
                creamyCB.setChecked(true);
                cmResult=5;
            }
        }
    }

    /**
     * Only valid after builder(), which creates the dialog.
     */
    public CMDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public CMDialog setOnSave(final OnSaveClickListener listener) {
        // Replaces any earlier save listener. Until this is called the save button does nothing,
        // and the listener gets cmResult as it stands at the moment of the tap.
        saveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onSave(cmResult);
                dismiss();
            }
        });
        return this;
    }

    public void show() {
        dialog.show();
    }
}
