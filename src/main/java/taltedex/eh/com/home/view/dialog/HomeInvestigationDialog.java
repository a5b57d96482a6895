/*
 * Shows a modal survey dialog with like, dislike and close controls. Like reports 1 and dislike
 * reports 2 to the listener, close reports nothing, and all three dismiss the dialog. onCreate
 * sets the layout and size and turns off cancelling by outside touch and by back, so the user
 * closes it through these controls.
 */
package taltedex.eh.com.home.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import taltedex.eh.com.home.R;

public class HomeInvestigationDialog extends Dialog {
    private Context mContext;
    /**
     * May be null; the buttons then only dismiss the dialog.
     */
    private DialogClickListener listener;
    private Button btnLike;
    private Button btnNoLike;
    private ImageView ivClose;

    /**
     * The context must be an Activity, because onCreate casts it to read the display size.
     */
    public HomeInvestigationDialog(@NonNull Context context, DialogClickListener listener) {
        super(context, R.style.UtilAlertDialogStyle);
        this.mContext = context;
        this.listener=listener;
    }

    private void initView() {
        btnLike = findViewById(R.id.btn_like);
        btnNoLike = findViewById(R.id.btn_no_like);
        ivClose = findViewById(R.id.iv_close);
        btnLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCheck(1);
                }
                dismiss();
            }
        });
        btnNoLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCheck(2);
                }
                dismiss();
            }
        });
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_investigation);
        //高度为屏幕高度，宽度为屏幕宽度的85%
        DisplayMetrics metrics = new DisplayMetrics();
        ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(metrics);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.height = metrics.heightPixels;

        // Example: a screen 1080 pixels wide gives a dialog 918 pixels wide.
        lp.width = (int) (metrics.widthPixels*0.85);
        getWindow().setAttributes(lp);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        // Runs after setContentView, because before that findViewById in initView returns null and
        // setting the listeners would fail.
        initView();
    }

    public interface DialogClickListener {
        /**
         * @param type 1表示喜欢，2表示不喜欢
         */
        void onCheck(int type);
    }
}
