/*
 * Shows the screen that follows the first free-tests step and lets the user close it, put it off
 * for later, or share a campaign link. Share asks the server for the link of the
 * "GUARANTEE_FREE_TESTS" activity on an IO thread and handles the answer on the main thread. On
 * success it hands the link to ShareUtils and closes itself. The caller's Runnable runs only when
 * the share callback reports closeBdDialog as true, so it follows the share callback rather than
 * the button tap.
 */
package taltedex.eh.com.pregnancy_plan.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.taltedex.taltedex.common.biz.api.ServerApi;
import com.taltedex.taltedex.common.biz.utils.ShareUtils;
import com.taltedex.taltedex.common.glide.util.GlideHelper;
import com.taltedex.taltedex.common.http.client.HttpObserver;
import com.taltedex.taltedex.common.http.client.entity.ApiErrorResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import taltedex.eh.com.datalibrary.http.respModel.ShareLink;
import taltedex.eh.com.datalibrary.util.TrackerUtils;
import taltedex.eh.com.pregnancy_plan.R_2;
import taltedex.eh.com.utillibrary.baseView.dialog.LoadingDialog;

public class GetFreeTestStep1CompleteDialog extends Dialog
{
    /**
     * Run from the share callback, which can fire after this dialog has been dismissed; it is
     * called without a null check, so callers must pass one.
     */
    private final Runnable shareSuccessAction;
    /**
     * The constructor's context, kept apart from getContext(), which a themed Dialog may wrap;
     * ShareUtils is given this one.
     */
    private final Context context;
    private LoadingDialog loadingDialog;

    public GetFreeTestStep1CompleteDialog(Context context, Runnable shareSuccessAction)
    {
        super(context, R_2.style.common__Dialog);
        this.shareSuccessAction = shareSuccessAction;
        this.context = context;
    }

    @Override protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Outside taps no longer close the dialog, but the back key still cancels it, since
        // cancelable is left at its default.
        this.setCanceledOnTouchOutside(false);
        // Created here rather than in the constructor, so it exists only once the dialog has been
        // shown; it covers the share-link request.
        loadingDialog = new LoadingDialog(getContext());
        setContentView(R_2.layout.dialog_get_free_tests_step1_complete);
        ImageView ivDesc = findViewById(R_2.id.iv_desc);
        GlideHelper.loadIntoView(getContext(), getContext().getString(R_2.string.guarantee_get_free_tests_desc_img_url), ivDesc, 0);
        View.OnClickListener shareListener = new View.OnClickListener()
        {
            @Override public void onClick(View v)
            {
                dismiss();
            }
        };
        findViewById(R_2.id.iv_close).setOnClickListener(new View.OnClickListener()
        {
            @Override public void onClick(View v)
            {
                dismiss();
                TrackerUtils.trackEvent("More/Guarantee/Save/Join/Close");
            }
        });
        TextView tvSaveForLater = findViewById(R_2.id.tv_save_for_later);
        tvSaveForLater.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvSaveForLater.setOnClickListener(new View.OnClickListener()
        {
            @Override public void onClick(View v)
            {
                GetFreeTestStep1CompleteDialog.this.dismiss();
                TrackerUtils.trackEvent("More/Guarantee/Save/Join/Save");
            }
        });
        findViewById(R_2.id.tv_share).setOnClickListener(new View.OnClickListener()
        {
            @Override public void onClick(View v)
            {
                // The spinner stays up for the whole request, and each of the two callbacks below
                // dismisses it.
                loadingDialog.show();
                ServerApi.apiService().getActivityShareLink("GUARANTEE_FREE_TESTS")
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new HttpObserver<ShareLink>()
                        {
                            @Override public void onServerError(String serverCode, ApiErrorResponse errorModel)
                            {
                                // On a server error only the spinner goes away; this dialog stays
                                // open, so the user can tap share again.
                                Toast.makeText(getContext(), "Failed to connect to the network. Please try again.", Toast.LENGTH_SHORT).show();
                                loadingDialog.dismiss();
                            }

                            @Override public void onSuccess(ShareLink shareLink)
                            {
                                // The share sheet is opened before this dialog closes and uses the
                                // stored constructor context, not this dialog's.
                                showShareDialog(shareLink);
                                dismiss();
                                loadingDialog.dismiss();
                            }
                        });
                // Tracked as soon as the request is sent, whatever its outcome.
                TrackerUtils.trackEvent("More/Guarantee/Save/Join/Share");
            }
        });
    }

    private void showShareDialog(ShareLink response)
    {
        ShareUtils.share(context, response.getLinkContent(), response.getShareImgUrl(), response.getShareInsImgUrl(), response.getLinkByType(), new ShareUtils.ShareCallback()
        {
            @Override public void shareClick(boolean closeBdDialog, String platName)
            {
                // When closeBdDialog is false nothing happens. When it is true, a known platform
                // name is tracked, and the success action runs even for an empty or unlisted name.
                if (closeBdDialog)
                {
                    if (!TextUtils.isEmpty(platName))
                    {
                        // Platform names other than these four fall through without a tracking
                        // event.
                        switch (platName)
                        {
                            case "Instagram":
                                TrackerUtils.trackEvent("Freetests/Share/Instagram");
                                break;
                            case "Facebook":
                                TrackerUtils.trackEvent("Freetests/Share/Facebook");
                                break;
                            case "Twitter":
                                TrackerUtils.trackEvent("Freetests/Share/Twitter");
                                break;
                            case "Pinterest":
                                TrackerUtils.trackEvent("Freetests/Share/Pinterest");
                                break;
                        }
                    }
                    shareSuccessAction.run();
                }
            }
        });
    }
}
