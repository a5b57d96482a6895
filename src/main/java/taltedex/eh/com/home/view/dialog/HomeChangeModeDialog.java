/*
 * Centered dialog that prompts a home mode change, with its image and its prompt and stay-button
 * texts chosen by isTTC. A type of 1 marks the pregnancy home and turns on tracker events for the
 * popup view and for the close and stay taps. Close and stay only dismiss, and the yes button has
 * no action until setYesClick is called. The layout is set in onCreate, so setText and setYesClick
 * find their views only after the dialog has been shown.
 */
package taltedex.eh.com.home.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.taltedex.taltedex.common.biz.utils.TrackCommonUtils;

import taltedex.eh.com.datalibrary.util.TrackerUtils;
import taltedex.eh.com.shop2.R;

public class HomeChangeModeDialog extends Dialog {
    private int type;
    private boolean isTTC;

    /**
     * Delegates with type 0, so no tracker events are sent.
     */
    public HomeChangeModeDialog(@NonNull Context context, boolean isTTC) {
        this(context, isTTC, 0);
    }


    /**
     * @param context 上下文对象
     * @param type    1:孕期首页
     */
    public HomeChangeModeDialog(@NonNull Context context, boolean isTTC, int type) {
        super(context, R.style.DialogTranslucent);
        this.isTTC = isTTC;
        this.type = type;
    }

    private boolean isPregHome(){
        return type == 1;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The popup view event is sent once per dialog instance, because onCreate runs only on the
        // first show.
        if(isPregHome()){
            TrackerUtils.trackEvent("Preg/Home/SwitchMode/Popup/PV");
         }

        setContentView(taltedex.eh.com.home.R.layout.home_dialog_change_model);

        Window window = getWindow();
        //设置居中
        window.setGravity(Gravity.CENTER);
        // -1 and -2 give full width, with the height wrapping the content.
        window.setLayout(-1, -2);
        findViewById(taltedex.eh.com.home.R.id.iv_close).setOnClickListener(v -> {
            dismiss();
            if(isPregHome()){
                TrackerUtils.trackEvent("Preg/Home/SwitchMode/Popup/Close");
            }
        });

        findViewById(taltedex.eh.com.home.R.id.tv_no).setOnClickListener(v ->{
            dismiss();
            if(isPregHome()){
                TrackerUtils.trackEvent("Preg/Home/SwitchMode/Popup/Stay");
            }
        });

        ImageView imageView = findViewById(taltedex.eh.com.home.R.id.iv_model);
        imageView.setImageResource(isTTC ? com.taltedex.taltedex.common.biz.R.drawable.ic_home_ttc : taltedex.eh.com.home.R.drawable.ic_home_pregnancy);

        TextView tvText = findViewById(taltedex.eh.com.home.R.id.tv_text);
        tvText.setText(isTTC ? com.taltedex.taltedex.common.biz.R.string.home_change_pregnancy : com.taltedex.taltedex.common.biz.R.string.home_change_ttc);

        TextView tvNo = findViewById(taltedex.eh.com.home.R.id.tv_no);
        tvNo.setText(isTTC ? com.taltedex.taltedex.common.biz.R.string.home_back_to_ttc : com.taltedex.taltedex.common.biz.R.string.home_back_to_pregnancy);

        // When isTTC is true and cycle tracking is on, this replaces the stay text chosen just
        // above.
        if(isTTC && TrackCommonUtils.INSTANCE.isTrackCycle()){
            tvNo.setText(com.taltedex.taltedex.common.biz.R.string.home_stay_in_t_c);
        }

        tvNo.getPaint().setFakeBoldText(true);
        TextView tvYes = findViewById(taltedex.eh.com.home.R.id.tv_yes);
        tvYes.getPaint().setFakeBoldText(true);
    }

    /**
     * Overrides the prompt set in onCreate. It must run after show(), because before that the
     * TextView cannot be found.
     */
    public HomeChangeModeDialog setText(@StringRes int strId) {
        TextView tvText = findViewById(taltedex.eh.com.home.R.id.tv_text);
        tvText.setText(strId);
        return this;
    }

    public HomeChangeModeDialog setYesClick(View.OnClickListener onClickListener) {
        findViewById(taltedex.eh.com.home.R.id.tv_yes).setOnClickListener(onClickListener);
        return this;
    }

    public void setOnClick() {
    }

}
