/*
 * Keeps the app-wide splash ad state in one instance: the latest response, a click flag, a
 * discount-membership flag and a list of observers. queryScreenAd clears the stored response and
 * asks the server for start-page info based on the user's membership history. It stores the answer
 * and then downloads the picture with Glide. Observers get onSuccess only after the picture is
 * ready. They get onServerError when the request fails, the answer has no picture URL, or the
 * picture fails to load. openScreenAd later routes a recorded click to the ad's link.
 */
package taltedex.eh.com.profile.view.ad;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.gson.Gson;
import com.taltedex.taltedex.common.biz.api.ServerApi;
import com.taltedex.taltedex.common.biz.api.entity.order.HisOrderMembership;
import com.taltedex.taltedex.common.biz.api.entity.response.ScreenAdResp;
import com.taltedex.taltedex.common.biz.utils.EventHelp;
import com.taltedex.taltedex.common.biz.utils.MembershipUtils;
import com.taltedex.taltedex.common.glide.util.GlideHelper;
import com.taltedex.taltedex.common.http.client.EmptyObserver;
import com.taltedex.taltedex.common.http.client.entity.ApiErrorResponse;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;

import taltedex.eh.com.utillibrary.log.AppLog;
import taltedex.eh.com.utillibrary.util.AppUtils;

public class ScreenAdUtils {

    private final static ScreenAdUtils INSTANCE = new ScreenAdUtils();
    private boolean click = false;
    public boolean mainOpen = false;
    private ScreenAdResp mResp;
    private EventHelp help = new EventHelp();
    private boolean showDiscountMembership = false;
    private long queryTime = 0;
    /**
     * Observers stay registered until removeNetCallBack is called, and each outcome goes to all of
     * them in registration order.
     */
    private List<EmptyObserver<ScreenAdResp>> list = new ArrayList<>();

    private ScreenAdUtils() {
    }

    public static ScreenAdUtils getInstance() {
        return INSTANCE;
    }


    public boolean netSuccess() {
        return true;
    }

    /**
     * Locally raised errors pass code "0" and a null error body, so observers cannot rely on the
     * body.
     */
    private void serverError() {
        for (EmptyObserver<ScreenAdResp> l : list) {
            l.onServerError("0", null);
        }
    }

    public void addNetCallBack(EmptyObserver<ScreenAdResp> observer) {
        list.add(observer);
    }

    public ScreenAdResp getData() {
        return mResp;
    }

    public EventHelp getHelp() {
        return help;
    }

    /**
     * Tries the discount-eligibility record first, then the locally stored one. If both are
     * missing, it falls back to an empty membership so the request never receives null.
     */
    public HisOrderMembership getHisOrderMembership(Context context) {

        HisOrderMembership membership = MembershipUtils.getDiscountEligibilityHisOrderMembership();

        if (membership == null)
            membership = MembershipUtils.getLocalHisOrderMembership(context);


        if (membership == null) {
            return new HisOrderMembership(new ArrayList<>());
        }
        return membership;
    }

    public boolean isClick() {
        return click;
    }

    public boolean isShow() {
        log("isShow");
        return mResp != null && mResp.have();
    }

    public boolean isShowDiscountMembership() {
        return showDiscountMembership;
    }


    public void log(String msg) {
        AppLog.d(msg);
    }

    /**
     * Clears the flag before routing, so one click opens the link at most once. For a discount ad
     * with showDiscountMembership set, the link is skipped because, as the log notes, the
     * membership screen was already shown.
     */
    public void openScreenAd(Context context) {
        if (click && isShow()) {
            click = false;
            log("开屏页点击了广告，需要弹出广告界面");
            if (mResp.discount && showDiscountMembership) {
                log("是折扣活动，但是已经弹出 MemberPropagandaActivity 界面了");
            } else {
                help.onTypeClick(mResp.linkType, mResp.link, context);
            }
        }
    }


    public void queryScreenAd(Context context) {
        queryScreenAd(context, false, null);
    }


    public void removeNetCallBack(EmptyObserver<ScreenAdResp> observer) {
        list.remove(observer);
    }

    public void setClick(boolean isClick) {
        this.click = isClick;
    }

    public void setShowDiscountMembership(boolean showDiscountMembership) {
        this.showDiscountMembership = showDiscountMembership;
    }

    public void queryScreenAd(Context context, boolean isRunOnUi, EmptyObserver<ScreenAdResp> callback) {
        long start = System.currentTimeMillis();
        // queryTime is shared, so a newer query resets the ten-second window that an older query's
        // callback is measured against.
        queryTime = start;
        log("queryScreenAd");
        // Cleared first so getData and isShow report no ad while the request is pending or after
        // it fails.
        mResp = null;
        ServerApi.getStartPageInfo(getHisOrderMembership(context), new EmptyObserver<ScreenAdResp>() {
            @Override
            public void onServerError(String errCode, ApiErrorResponse errResponse) {
                super.onServerError(errCode, errResponse);
                serverError();
            }

            @Override
            public void onSuccess(ScreenAdResp response) {
                super.onSuccess(response);
                // Stored even when the picture URL is empty; isShow then relies on have() to
                // reject such a response.
                mResp = response;
                log("网络请求完成");
                if (response == null || TextUtils.isEmpty(response.pictureUrl)) {
                    serverError();
                } else {
                    log("queryScreenAd：" + new Gson().toJson(response));
                    // Uses the application context so the download does not depend on any
                    // activity. Observers are told of success only from onResourceReady.
                    GlideHelper.down(AppUtils.getApp(), response.pictureUrl, new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object o, Target<Drawable> target, boolean b) {
                            log("onLoadFailed");
                            serverError();
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable drawable, Object o, Target<Drawable> target, DataSource dataSource, boolean b) {
                            log("onResourceReady success," + Thread.currentThread().getName());
                            for (EmptyObserver<ScreenAdResp> l : list) {
                                l.onSuccess(response);
                            }
                            // The direct callback fires only when the caller passed isRunOnUi and
                            // the picture arrived within 10000 ms of the latest query. For
                            // example, if the picture is ready after 12 s, only the registered
                            // observers hear of it.
                            if (isRunOnUi && System.currentTimeMillis() - queryTime < 10000) {
                                if (callback != null) {
                                    callback.onSuccess(response);
                                }
                            }
                            // Returning false lets Glide carry on with its default handling of the
                            // loaded resource.
                            return false;
                        }
                    });
                }
            }
        });

    }


    public void startScreenAd() {
    }


}
