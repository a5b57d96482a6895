/*
 * Shows a bottom-sheet yes/no dialog asking whether a day is an ovulation day, and reports the
 * choice as an integer code. The constructor takes the current answer, and builder() creates the
 * full-width bottom dialog and ticks the matching box. Clicks on the two checkboxes keep at most
 * one of them ticked and update the code: 1 for yes, 2 for no, 0 for neither. setOnSave hands the
 * current code to a listener and closes the dialog. builder() must run before the other methods.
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

import taltedex.eh.com.home.AppResources;

public class OvulationDayDialog implements View.OnClickListener {

    private Context context;
    private Dialog dialog;
    private View contentView;
    private ImageView cancelBtn;
    private TextView saveBtn;

    private CheckBox cb_yes;
    private CheckBox cb_no;
    /**
     * The code is 1 for yes, 2 for no and 0 when neither box is ticked.
     */
    private int selectResult = 0;

    private boolean isOvulationDay;


    public OvulationDayDialog(Context context, boolean isOvulationDay){
        this.context = context;
        this.isOvulationDay = isOvulationDay;
        contentView = LayoutInflater.from(context).inflate(AppResources.layout.home_dialog_ovulation_day,null);
    }
    public interface OnSaveClickListener{
        void onSave(int selectResult);
    }

    /**
     * One box is always ticked on open, so the code starts at 1 or 2. It can reach 0 only when the
     * user unticks the selected box.
     */
    private void initSelection(){
        if(isOvulationDay){
            cb_yes.setChecked(true);
            selectResult = 1;
        }else{
            cb_no.setChecked(true);
            selectResult = 2;
        }
    }

    /**
     * Creates the dialog and wires cancel and both checkboxes to this class's onClick. The save
     * button is wired later by setOnSave.
     */
    public OvulationDayDialog builder() {
        // 获取控件
        cancelBtn = contentView.findViewById(AppResources.id.cancel);
        cancelBtn.setOnClickListener(this);

        saveBtn = contentView.findViewById(AppResources.id.save);

        cb_yes = contentView.findViewById(AppResources.id.cb_yes);
        cb_no = contentView.findViewById(AppResources.id.cb_no);

        cb_yes.setOnClickListener(this);
        cb_no.setOnClickListener(this);

        // 定义Dialog布局和参数
        dialog = new Dialog(context,AppResources.style.homeBottomDialog);
        dialog.setContentView(contentView);
        // Read after setContentView, because the view was inflated with no parent and has no
        // params before attaching.
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();

        //获取Dialog的窗体
        Window dialogWindow = dialog.getWindow();
        //设置Dialog宽度为屏幕宽度
        layoutParams.width = context.getResources().getDisplayMetrics().widthPixels;

        contentView.setLayoutParams(layoutParams);
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialog.getWindow().setWindowAnimations(AppResources.style.homeBottomDialog_Animation);
        // Runs last because it ticks the checkbox fields found above.
        initSelection();
        return this;
    }

    /**
     * The box has already toggled when this runs. Ticking one box unticks the other, so the two
     * behave like radio buttons that can also both be cleared. For example, if the dialog opens on
     * yes (1), tapping no makes it 2, and tapping no again makes it 0.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == AppResources.id.cancel) {
            dismiss();
        } else if (v.getId() == AppResources.id.cb_yes) {
            if(!cb_yes.isChecked()){
                cb_yes.setChecked(false);
                selectResult = 0;
            } else{
                cb_yes.setChecked(true);
                cb_no.setChecked(false);
                selectResult = 1;
            }
        } else if (v.getId() == AppResources.id.cb_no) {
            if(!cb_no.isChecked()){
                cb_no.setChecked(false);
                selectResult = 0;
            } else{
                cb_yes.setChecked(false);
                cb_no.setChecked(true);
                selectResult = 2;
            }
        }
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public OvulationDayDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    /**
     * The listener may receive 0 if the user cleared both boxes. It runs before the dialog is
     * dismissed.
     */
    public OvulationDayDialog setOnSave(final OnSaveClickListener listener){
        saveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onSave(selectResult);
                dismiss();
            }
        });
        return this;
    }
    public void show() {

        dialog.show();
    }
}
