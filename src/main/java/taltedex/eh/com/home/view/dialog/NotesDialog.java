/*
 * Shows a bottom-sheet dialog for editing a record's free-text notes. builder() finds the views,
 * creates the full-width bottom dialog and pre-fills the text field from the record. setOnSave
 * passes the field's current text to a listener and closes the dialog. setonCancel passes the text
 * to its listener but leaves closing to the caller. builder() must run before the setters, show
 * and dismiss, since they use the views and dialog it creates.
 */
package taltedex.eh.com.home.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import taltedex.eh.com.datalibrary.db.entity.Btrecord;
import taltedex.eh.com.datalibrary.util.AnalyticsConfigUtils;
import taltedex.eh.com.home.AppResources;

public class NotesDialog implements View.OnClickListener {

    private Context context;
    private Dialog dialog;
    private View contentView;

    private ImageView cancelBtn;
    private TextView saveBtn;

    private EditText contentEdit;

    private Btrecord btrecord;

    public NotesDialog(Context context, Btrecord btrecord){
        this.context = context;
        this.btrecord = btrecord;
        contentView = LayoutInflater.from(context).inflate(AppResources.layout.home_dialog_notes,null);
    }

    /**
     * Null or empty notes leave the field as the layout defines it.
     */
    private void initNotes(){
        if(btrecord.getNotes()!= null && btrecord.getNotes().length() > 0){
            contentEdit.setText(btrecord.getNotes());
        }
    }
    /**
     * Unlike the other dialogs, no view is given this class as its click listener. The cancel
     * button does nothing until setonCancel is called.
     */
    public NotesDialog builder() {
        // 获取控件
        cancelBtn = contentView.findViewById(AppResources.id.cancel);
        saveBtn = contentView.findViewById(AppResources.id.save);

        contentEdit = contentView.findViewById(AppResources.id.content_edit);


        // 定义Dialog布局和参数
        dialog = new Dialog(context, AppResources.style.homeBottomDialog);
        dialog.setContentView(contentView);
        // The layout was inflated with no parent, so its params exist only after setContentView.
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();

        //获取Dialog的窗体
        Window dialogWindow = dialog.getWindow();
        //设置Dialog宽度为屏幕宽度
        layoutParams.width = context.getResources().getDisplayMetrics().widthPixels;

        contentView.setLayoutParams(layoutParams);
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialog.getWindow().setWindowAnimations(AppResources.style.homeBottomDialog_Animation);

        // Runs after contentEdit is looked up, since it writes into that field.
        initNotes();
        return this;
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /**
     * Also sets cancelable, so passing false blocks closing by the back key as well as by an
     * outside touch.
     */
    public NotesDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        dialog.setCancelable(cancel);
        return this;
    }

    @Override
    public void onClick(View v) {

    }

    public interface OnSaveClickListener{
        void onSave(String notes);
    }
    /**
     * The text is read when save is tapped and may be an empty string. The listener runs before
     * the dialog is dismissed.
     */
    public NotesDialog setOnSave(final OnSaveClickListener listener){
        saveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onSave(contentEdit.getText().toString());
                dismiss();
            }
        });
        AnalyticsConfigUtils.getInstance().sendAnalyticsEvent("Daily logs Notes","Save");
        return this;
    }

    public interface OnCancelClickListener{
        void onCancel(String notes);
    }
    /**
     * The callback does not dismiss the dialog, so the listener must call dismiss() if the dialog
     * should close.
     */
    public NotesDialog setonCancel(final OnCancelClickListener listener){
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCancel(contentEdit.getText().toString());
            }
        });
        return this;
    }
    public void show() {
        dialog.show();
    }

}
