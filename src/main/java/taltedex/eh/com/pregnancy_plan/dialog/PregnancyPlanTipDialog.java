/*
 * Presents the guarantee tip as a full-screen dialog with confirm, cancel and close controls, each
 * tracked. Confirm calls the caller's listener. Both confirm and close post
 * CheckPregnancyPlanStatus on the default EventBus. Cancel hands off to GetFreeTestTipDialog when
 * the current user can still join the free-tests activity, and otherwise posts the same event
 * itself.
 */
package taltedex.eh.com.pregnancy_plan.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.taltedex.taltedex.common.glide.util.GlideHelper;

import org.simple.eventbus.EventBus;

import taltedex.eh.com.datalibrary.entity.UserBaseInfo;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.datalibrary.util.TrackerUtils;
import taltedex.eh.com.pregnancy_plan.R_2;
import taltedex.eh.com.pregnancy_plan.R;
import taltedex.eh.com.utillibrary.eventBusMsg.CheckPregnancyPlanStatus;

public class PregnancyPlanTipDialog extends BaseDialog implements View.OnClickListener
{

    /**
     * Must be an Activity, because onCreate casts it to read the display size; it is also the
     * context whose package name picks the image path.
     */
    private Context mContext;
    /**
     * May be null; confirm then only closes the dialog, posts the event and tracks.
     */
    private DialogClickListener dialogClickListener;
    private TextView tvTitle;
    private TextView tvMsg;
    private TextView tvConfirm;
    private TextView tvCancel;
    private ImageView ivClose;
    private ImageView ivDesc;

    public PregnancyPlanTipDialog(Context context, DialogClickListener dialogClickListener)
    {
        super(context);
        this.mContext = context;
        this.dialogClickListener = dialogClickListener;
    }

    private void checkPregnancyDialogShowState()
    {
        EventBus.getDefault().post(new CheckPregnancyPlanStatus());
    }

    public interface DialogClickListener
    {
        void onConfirm();
    }

    /**
     * Returns the name the package manager reports for this context's own package, or null if the
     * lookup throws; the caller treats null as no match.
     */
    private String getPackageName(Context context)
    {
        try
        {
            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            return packageInfo.packageName;
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }

    private void initView()
    {
        tvTitle = findViewById(R_2.id.tv_title);
        tvMsg = findViewById(R_2.id.tv_msg);
        tvConfirm = findViewById(R_2.id.tv_confirm);
        tvCancel = findViewById(R_2.id.tv_cancel);
        tvConfirm.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        tvCancel.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        findViewById(R_2.id.iv_close).setOnClickListener(this);
        ivDesc = findViewById(R_2.id.iv_desc);
        String imageUrl = getContext().getString(com.taltedex.taltedex.common.biz.R.string.guarantee_image_tip_first);
        String packageName = getPackageName(mContext);
        // Only when the package name contains "mtest" and the URL holds the prod bucket path is
        // that path switched to the test one; otherwise the string resource is loaded unchanged.
        if (packageName != null && packageName.contains("mtest") && !TextUtils.isEmpty(imageUrl) &&
                imageUrl.contains("media-bucket.example/prod/"))
        {
            imageUrl = imageUrl.replace("media-bucket.example/prod/", "media-bucket.example/test/");
        }
        GlideHelper.loadIntoView(getContext(), imageUrl,
                ivDesc, 0);
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.tv_confirm:
                if (dialogClickListener != null)
                {
                    // The listener runs before the dismissal and before the event is posted.
                    dialogClickListener.onConfirm();
                }
                dismiss();
                checkPregnancyDialogShowState();
                TrackerUtils.trackEvent("More/Guarantee/Learn");
                break;
            case R.id.iv_close:
                dismiss();
                checkPregnancyDialogShowState();
                TrackerUtils.trackEvent("More/Guarantee/Close");
                break;
            case R.id.tv_cancel:
                dismiss();
                TrackerUtils.trackEvent("More/Guarantee/Save");
                // With no user info or no free-tests info, the code falls through to post the
                // event, just as when the user cannot join.
                UserBaseInfo userInfo = MemData.getUserBaseInfo();
                if (userInfo != null)
                {
                    UserBaseInfo.FreeTestsInfo freeTestsInfo = userInfo.getFreeTestsInfo();
                    if (freeTestsInfo != null && freeTestsInfo.canJoinGuaranteeFreeTestsActivity())
                    {
                        // Returns without posting the event, because GetFreeTestTipDialog posts it
                        // on every exit except a successful join.
                        GetFreeTestTipDialog tipDialog = new GetFreeTestTipDialog(getContext());
                        tipDialog.show();
                        return;
                    }
                }
                checkPregnancyDialogShowState();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R_2.layout.dialog_pregnancy_tip);
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Height and width are set to the whole display size in pixels, so the window fills the
        // screen.
        params.height = dm.heightPixels;
        params.width = dm.widthPixels;
        getWindow().setAttributes(params);
        // Outside taps and the back key cancel the dialog through neither listener path, so they
        // run no tracking and post no event.
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        initView();
    }
}
