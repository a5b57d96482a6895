/*
 * Sends a free-tests guarantee subscription from the join button and records the result locally.
 * The request carries a two-entry params map. While it runs, a loading dialog covers the screen,
 * and each callback dismisses that spinner. On success the joined flag and the server's
 * first-subscribe time are saved under the current user id before the guarantee screen opens.
 */
package taltedex.eh.com.pregnancy_plan.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.taltedex.taltedex.common.biz.api.ServerApi;
import com.taltedex.taltedex.common.glide.util.GlideHelper;
import com.taltedex.taltedex.common.http.client.HttpObserver;
import com.taltedex.taltedex.common.http.client.entity.ApiErrorResponse;

import java.util.HashMap;

import org.simple.eventbus.EventBus;

import taltedex.eh.com.datalibrary.configure.PersonalInfoSp;
import taltedex.eh.com.datalibrary.http.postreq.PregnancyPlanSubscribeReq;
import taltedex.eh.com.datalibrary.http.respModel.PregnancyPlanSubscribeResp;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.datalibrary.util.TrackerUtils;
import taltedex.eh.com.pregnancy_plan.R_2;
import taltedex.eh.com.pregnancy_plan.view.activity.PregnancyGuaranteeActivity;
import taltedex.eh.com.utillibrary.baseView.dialog.LoadingDialog;
import taltedex.eh.com.utillibrary.eventBusMsg.CheckPregnancyPlanStatus;

/**
 * Offers joining the free-tests guarantee. Close, back, decline and a failed join post
 * CheckPregnancyPlanStatus on the default EventBus. A successful join opens
 * PregnancyGuaranteeActivity instead.
 */
public class GetFreeTestTipDialog extends Dialog
{
    /**
     * Built in onCreate, so join can only run after the dialog has been shown.
     */
    private LoadingDialog loadingDialog;

    public GetFreeTestTipDialog(Context context)
    {
        super(context, R_2.style.common__Dialog);
    }

    @Override protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Outside taps do not close the dialog; the listener below covers the back key, which goes
        // through cancel, while dismiss() does not.
        this.setCanceledOnTouchOutside(false);
        // The back key leaves as close does.
        this.setOnCancelListener(new DialogInterface.OnCancelListener()
        {
            @Override public void onCancel(DialogInterface dialog)
            {
                checkPregnancyDialogShowState();
            }
        });
        loadingDialog = new LoadingDialog(getContext());
        setContentView(R_2.layout.dialog_get_free_tests_tip);
        ImageView ivDesc = findViewById(R_2.id.iv_desc);
        GlideHelper.loadIntoView(getContext(), getContext().getString(R_2.string.guarantee_get_free_tests_desc_img_url), ivDesc, 0);
        findViewById(R_2.id.iv_close).setOnClickListener(new View.OnClickListener()
        {
            @Override public void onClick(View v)
            {
                // dismiss() does not fire the cancel listener, so the event is posted here once,
                // not twice.
                dismiss();
                checkPregnancyDialogShowState();
                TrackerUtils.trackEvent("More/Guarantee/Save/Close");
            }
        });
        TextView tvNoThanks = findViewById(R_2.id.tv_no_thanks);
        tvNoThanks.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvNoThanks.setOnClickListener(new View.OnClickListener()
        {
            @Override public void onClick(View v)
            {
                dismiss();
                checkPregnancyDialogShowState();
                TrackerUtils.trackEvent("More/Guarantee/Save/No");
            }
        });
        findViewById(R_2.id.tv_join).setOnClickListener(new View.OnClickListener()
        {
            @Override public void onClick(View v)
            {
                // The dialog stays open while the request runs and closes itself only on success.
                joinGuaranteePlan();
                TrackerUtils.trackEvent("More/Guarantee/Save/Join");
            }
        });
    }

    private void checkPregnancyDialogShowState()
    {
        // Posted on the default EventBus; this class only sends the message and does not handle
        // it.
        EventBus.getDefault().post(new CheckPregnancyPlanStatus());
    }

    private void joinGuaranteePlan()
    {
        loadingDialog.show();
        PregnancyPlanSubscribeReq planSubscribeReq = new PregnancyPlanSubscribeReq();
        HashMap<String, Object> hashMap = new HashMap<>();
        // These two entries are the whole params map of the join request, set on its params field
        // below.
        hashMap.put("activityType", "FreeTest");
        hashMap.put("addFreeTestsActivity", true);
        planSubscribeReq.params = hashMap;
        ServerApi.guaranteeSubscribe(planSubscribeReq, new HttpObserver<PregnancyPlanSubscribeResp>()
        {
            @Override public void onServerError(String serverCode, ApiErrorResponse errorModel)
            {
                Toast.makeText(getContext(), "Failed to connect to the network. Please try again.", Toast.LENGTH_SHORT).show();
                // A failed join posts the event but leaves this dialog open, so join can be tried
                // again.
                checkPregnancyDialogShowState();
                loadingDialog.dismiss();
            }

            @Override public void onSuccess(PregnancyPlanSubscribeResp pregnancyPlanSubscribeResp)
            {
                // The joined status is stored under the current user id, together with the first
                // subscribe time from the server response.
                PersonalInfoSp.getInstance().saveJoinPregnantPlanStatusAndTime(MemData.getUserId(),
                        true, pregnancyPlanSubscribeResp.firstSubscribeTime);
                // Unlike the other exits, a successful join posts no CheckPregnancyPlanStatus.
                PregnancyGuaranteeActivity.startActivity(getContext(), true);
                loadingDialog.dismiss();
                // The spinner is dismissed before this dialog, and both happen after the activity
                // start is requested.
                dismiss();
            }
        });
    }
}
