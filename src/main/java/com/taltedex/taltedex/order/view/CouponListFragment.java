/*
 * Shows a paged list of the user's coupons filtered by one CouponType. Each MyCoupon is bound into
 * a recycled ViewHolder that shows either a membership card or a normal coupon card. Button taps
 * in the holder lead to ServerApi calls, whose HttpObserver callbacks show toasts or dialogs, or
 * navigate through ARouter or a browser intent. Buy-now and claim act only when the list type is
 * INIT, and a null list type is drawn like a used or expired list. Holders run a CountDownTimer
 * for coupons that expire within a day, and the fragment keeps every holder so those timers can be
 * cancelled.
 */
package com.taltedex.taltedex.order.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.taltedex.taltedex.common.biz.api.ServerApi;
import com.taltedex.taltedex.common.biz.api.entity.order.CouponType;
import com.taltedex.taltedex.common.biz.api.entity.order.CouponUseType;
import com.taltedex.taltedex.common.biz.api.entity.order.MyCoupon;
import com.taltedex.taltedex.common.biz.api.entity.response.CheckCouponCode;
import com.taltedex.taltedex.common.biz.api.entity.response.IntentToAmazonInfo;
import com.taltedex.taltedex.common.biz.api.entity.response.IntentToShopInfo;
import com.taltedex.taltedex.common.biz.api.entity.response.MemberCouponResponse;
import com.taltedex.taltedex.common.biz.dialog.CommonMessageDialog;
import com.taltedex.taltedex.common.biz.fragment.SimpleDataListFragment;
import com.taltedex.taltedex.common.biz.utils.AppUtils;
import com.taltedex.taltedex.common.http.client.HttpObserver;
import com.taltedex.taltedex.common.http.client.entity.ApiErrorResponse;
import com.taltedex.taltedex.order.R;

import io.reactivex.Observer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;

import taltedex.eh.com.datalibrary.eventBusMsg.MembershipMsg;
import taltedex.eh.com.datalibrary.util.TrackerUtils;
import taltedex.eh.com.utillibrary.log.AppLog;
import taltedex.eh.com.utillibrary.util.PxDxUtil;
import taltedex.eh.com.utillibrary.util.TextViewUtils;

public class CouponListFragment extends SimpleDataListFragment<MyCoupon> {
    private CouponType mCouponType;
    /**
     * Shared by all holders' timers: the time of the last refresh started from onFinish, so
     * several coupons expiring together trigger a single reload within 1500 ms.
     */
    private long lastRefreshTime = 0L;
    /**
     * Every holder ever created, not just the visible ones, so onDestroyView can cancel each
     * pending countdown; a CountDownTimer keeps calling back until it is cancelled.
     */
    private final List<ViewHolder> mHolders = new ArrayList<>();

    public CouponListFragment(CouponType couponType) {
        mCouponType = couponType;
    }

    /**
     * Null or any unlisted use type, such as ACTIVITY_REWARD_MEMBER, yields NONE, so a buy-now tap
     * for it does nothing.
     */
    static BuyNowAction buyNowActionFor(CouponUseType couponUseType) {
        if (couponUseType == null) {
            return BuyNowAction.NONE;
        }
        switch (couponUseType) {
            case SHOPIFY:
                return BuyNowAction.CHECK_SHOPIFY_STOCK;

            case AMAZON:
                return BuyNowAction.GOTO_AMAZON;

            case CONSULTATION:
                return BuyNowAction.COPY_CODE_AND_OPEN_CONSULTATION;

            default:
                return BuyNowAction.NONE;
        }

    }

    /**
     * Registers each new holder in mHolders before handing it to the base list, so its timer can
     * be stopped when the view is destroyed.
     */
    @Override
    protected ItemViewHolder createItemViewHolder(View view, int viewType) {
        ViewHolder holder = new ViewHolder(view);
        mHolders.add(holder);
        return holder;
    }

    /**
     * Timers are cancelled before the superclass tears down the view; clearing the list drops
     * holders whose views are gone, and new holders are collected again if the view is recreated.
     */
    @Override
    public void onDestroyView() {
        for (ViewHolder holder : mHolders) {
            holder.stopTimer();
        }
        mHolders.clear();
        super.onDestroyView();
    }

    @Override
    protected int getItemLayoutRes(){
        return R.layout.list_item_my_coupon;
    }

    /**
     * The base list calls this for each page; the fragment's CouponType is passed through as the
     * filter, and the results arrive on the given observer.
     */
    @Override
    protected void loadPage(int pageIndex, int pageSize, Observer observer) {
        ServerApi.getMyCouponList(pageIndex, pageSize, mCouponType, observer);
    }

    /**
     * The same holder is rebound to different coupons as the list recycles, so bind resets every
     * view it may have changed before: details, timer, button text and visibility.
     */
    public class ViewHolder extends ItemViewHolder<MyCoupon> {
        MyCoupon coupon;

        FrameLayout normalLayout;
        TextView titleView;
        TextView codeView;
        TextView contentView;
        TextView timeView;
        TextView buyNowButton;
        ImageView headerBgView;
        View bottomLayout;
        TextView validTimeView;
        LinearLayout moreLayout;
        ImageView arrowView;
        LinearLayout detailsLayout;

        FrameLayout memberLayout;
        ImageView memberBgView;
        TextView claimButton;
        TextView memberTitleView;
        /**
         * The button's layout text, captured once in the constructor so bind can restore it after
         * a consultation coupon replaced it with the book-now label.
         */
        CharSequence buyNowDefaultText;



        /**
         * Milliseconds in one day, 86,400,000; chooses between the day-count texts and the live
         * countdown.
         */
        private long oneDayTime = 0L;

        public ViewHolder(View view) {
            super(view);
            normalLayout = view.findViewById(R.id.fl_normal);
            titleView = view.findViewById(R.id.tv_title);
            codeView = view.findViewById(R.id.tv_code);
            contentView = view.findViewById(R.id.tv_content);
            timeView = view.findViewById(R.id.tv_time);
            buyNowButton = view.findViewById(R.id.btn_buy_now);
            buyNowDefaultText = buyNowButton.getText();
            headerBgView = view.findViewById(R.id.iv_header_bg);
            bottomLayout = view.findViewById(R.id.fl_bottom);
            validTimeView = view.findViewById(R.id.tv_valid_time);
            moreLayout = view.findViewById(R.id.lay_more);
            arrowView = view.findViewById(R.id.iv_arrow);
            detailsLayout = view.findViewById(R.id.ll_details);

            memberLayout = view.findViewById(R.id.fl_member);
            memberBgView = view.findViewById(R.id.iv_member_bg);
            claimButton = view.findViewById(R.id.btn_claim);
            memberTitleView = view.findViewById(R.id.tv_member_title);


            oneDayTime = 1000 * 60 * 60 * 24;

            // Tapping the whole bottom strip toggles the details; all three handlers read the
            // holder's coupon field at tap time, so they act on the coupon bound last.
            bottomLayout.setOnClickListener(v -> {
                onMoreClicked();
            });
            buyNowButton.setOnClickListener(v -> {
                onBuyNowClicked();
            });
            claimButton.setOnClickListener(v -> {
                onClaimClicked();
            });

        }

        /**
         * In USED or EXPIRED lists, or before any bind has set a coupon, a tap returns at once.
         */
        public void onBuyNowClicked() {
            if (mCouponType != CouponType.INIT || coupon == null) {
                return;
            }
            BuyNowAction action = buyNowActionFor(coupon.getCouponType());

            switch (action) {
                case CHECK_SHOPIFY_STOCK:
                    checkCouponCode(coupon.getCode());
                    break;

                case COPY_CODE_AND_OPEN_CONSULTATION:
                    AppUtils.copyToClipboard(itemView.getContext(), coupon.getCode());
                    Toast.makeText(itemView.getContext(),
                            CouponListFragment.this.getString(com.taltedex.taltedex.common.biz.R.string.share_coupon_been_copied), Toast.LENGTH_LONG)
                            .show();

                    ARouter.getInstance().build("/consultation/DoctorAndCategoryList").navigation();
                    break;

                case GOTO_AMAZON:
                    gotoAmazon(coupon.getCode(), coupon.getId());
                    break;

                case NONE:
                default:
                    break;
            }
        }

        /**
         * Asks the server whether the code has an eligible product, with a loading dialog
         * dismissed in both callbacks. Only when hasProduct is true does the flow continue to the
         * shop page; otherwise the result is just logged.
         */
        private void checkCouponCode(final String couponCode) {
            showLoadingDialog();
            ServerApi.checkCouponCode(couponCode, new HttpObserver<CheckCouponCode>() {
                @Override
                public void onServerError(String msg, ApiErrorResponse data) {
                    Log.d("messon", "检查活动商品失败:" + data.getMessage());
                    dismissLoadingDialog();
                }

                @Override
                public void onSuccess(CheckCouponCode result) {
                    dismissLoadingDialog();
                    // A non-empty errorMsg is toasted even when a product exists, so the user can
                    // see the message and then the shop page.
                    if (result != null) {
                        if(result.getErrorMsg() != null && !TextUtils.isEmpty(result.getErrorMsg())) {
                            Toast.makeText(itemView.getContext(), result.getErrorMsg(), Toast.LENGTH_SHORT).show();
                        }
                        Log.d("messon", "检查活动商品成功：" + result.toString());
                        // The shop page needs a second request, so a successful check shows and
                        // dismisses the loading dialog twice in a row.
                        if (result.isHasProduct()) {
                            openShopPage(couponCode);
                            return;
                        }
                    }

                    Log.d("messon", "检查活动商品失败");
                }
            });
        }

        private void openShopPage(String couponCode) {
            gotoShopPage(couponCode);
        }

        /**
         * Fetches a target URL for the code and id. A server error shows the server message in a
         * toast; success with a non-empty URL copies the code and opens the URL through a chooser,
         * so the user picks the app.
         */
        private void gotoAmazon(String couponCode, String id) {
            showLoadingDialog();
            ServerApi.getIntentToAmazonInfo(couponCode, id, new HttpObserver<IntentToAmazonInfo>() {
                @Override
                public void onServerError(String msg, ApiErrorResponse data) {
                    dismissLoadingDialog();
                    Toast.makeText(itemView.getContext(), data.getMessage(), Toast.LENGTH_LONG).show();
                }

                @Override
                public void onSuccess(IntentToAmazonInfo result) {
                    dismissLoadingDialog();
                    if (result != null && !TextUtils.isEmpty(result.getUrl())) {
                        // The code is copied only once a usable URL has come back, so a failed
                        // lookup leaves the clipboard as it was.
                        AppUtils.copyToClipboard(itemView.getContext(), coupon.getCode());
                        Toast.makeText(itemView.getContext(),
                                CouponListFragment.this.getString(com.taltedex.taltedex.common.biz.R.string.share_coupon_been_copied), Toast.LENGTH_LONG)
                                .show();
                        String uriS = result.getUrl();
                        if (!TextUtils.isEmpty(uriS)) {
                            Intent intent = new Intent();
                            intent.setAction("android.intent.action.VIEW");
                            Uri uri = Uri.parse(uriS);
                            intent.setData(uri);
                            // getActivity() is null once the fragment is detached, which can
                            // happen while the request is in flight; the chooser is then skipped.
                            if (getActivity() != null) {
                                getActivity().startActivity(Intent.createChooser(intent, "Choose browser"));
                            }
                        }
                    }
                }
            });
        }

        /**
         * Gets the login, account and product URLs for the code, copies the code and opens
         * WebView4ShopActivity. That activity loads the login URL, and when the page reaches the
         * account URL it opens the product URL in an outside app and closes. Nothing opens when
         * accountUrl is empty.
         */
        private void gotoShopPage(String couponCode) {
            showLoadingDialog();
            ServerApi.getIntentToShopInfo(couponCode, new HttpObserver<IntentToShopInfo>() {
                @Override
                public void onServerError(String msg, ApiErrorResponse data) {
                    dismissLoadingDialog();
                    Toast.makeText(itemView.getContext(), data.getMessage(), Toast.LENGTH_LONG).show();
                }

                @Override
                public void onSuccess(IntentToShopInfo result) {
                    dismissLoadingDialog();
                    if (result != null && !TextUtils.isEmpty(result.getAccountUrl())) {
                        AppUtils.copyToClipboard(itemView.getContext(), coupon.getCode());
                        Toast.makeText(itemView.getContext(),
                                CouponListFragment.this.getString(com.taltedex.taltedex.common.biz.R.string.share_coupon_been_copied), Toast.LENGTH_LONG)
                                .show();
                        ARouter.getInstance().build("/order/WebView4ShopActivity")
                                .withString("WEB_URL",result.getLoginUrl())
                                .withString("OVERRIDE_URL",result.getAccountUrl())
                                .withString("REDIRECT_URL", result.getProductDetailUrl())
                                .withString("WEB_TITLE", "")
                                .navigation();
                    }
                }
            });
        }



        /**
         * Claims a membership reward coupon after a confirm dialog; other use types and lists
         * other than INIT are ignored.
         */
        public void onClaimClicked() {
            if (mCouponType != CouponType.INIT || coupon == null) {
                return;
            }
            if (CouponUseType.ACTIVITY_REWARD_MEMBER == coupon.getCouponType()) {
                showClaimMemberDialog(itemView.getContext(), coupon.getId());

                // The tracked label comes from the code text: a code containing "Membership1M" is
                // reported as the one-month plan and any other as seven days, the same test bind
                // uses for the card title.
                boolean membership1M = coupon.getCode().contains("Membership1M");
                String type = membership1M ? "1-Month Premium Membership" : "7-Day Premium Membership";
                Map<String, Object> properties = new HashMap<>();
                properties.put("Type", type);
                TrackerUtils.trackEvent("Profile/Coupons/Claim", properties);
            }
        }

        /**
         * With no details this does nothing, and bind hides moreLayout then anyway. Collapsing
         * restores the bottom background bind set for the list type, and expanding swaps in the
         * matching details variant. A null list type uses the used or expired backgrounds in both
         * directions.
         */
        public void onMoreClicked() {
            List<String> details = coupon.getDetails();
            if (details != null && details.size() > 0) {
                if (detailsLayout.getVisibility() == View.VISIBLE) {
                    detailsLayout.setVisibility(View.GONE);
                    arrowView.setImageResource(R.drawable.ic_coupon_detail_down);
                    if (mCouponType == null) {
                        bottomLayout.setBackgroundResource(R.drawable.bg_list_item_coupon_user_bottom);
                    } else {
                        switch (mCouponType) {
                            case INIT:
                                bottomLayout.setBackgroundResource(R.drawable.bg_list_item_coupon_bottom);
                                break;
                            case USED:
                            case EXPIRED:
                                bottomLayout.setBackgroundResource(R.drawable.bg_list_item_coupon_user_bottom);
                                break;
                            default:
                                break;
                        }
                    }
                } else {
                    detailsLayout.setVisibility(View.VISIBLE);
                    arrowView.setImageResource(R.drawable.ic_coupon_detail_up);
                    if (mCouponType != null) {
                        switch (mCouponType) {
                            case INIT:
                                bottomLayout.setBackgroundResource(R.drawable.bg_list_item_coupon_bottom_details);
                                break;
                            case USED:
                            case EXPIRED:
                                bottomLayout.setBackgroundResource(R.drawable.bg_list_item_coupon_user_bottom_details);
                                break;
                            default:
                                break;
                        }
                    } else {
                        bottomLayout.setBackgroundResource(R.drawable.bg_list_item_coupon_user_bottom_details);
                    }
                }
            }
        }

        /**
         * Cancels and forgets the running countdown; with no timer, or when called again, it does
         * nothing.
         */
        public void stopTimer() {
            if (couponCountDownTimer != null) {
                couponCountDownTimer.cancel();
                couponCountDownTimer = null;
            }
        }

        /**
         * At most one countdown per holder: created in bind only for a coupon expiring within a
         * day, and nulled by stopTimer.
         */
        private CouponCountDownTimer couponCountDownTimer;

        /**
         * Order matters here. The old detail lines and the previous coupon's timer are cleared
         * first, so a recycled holder neither shows stale lines nor keeps ticking into timeView
         * for another coupon. Both cards are then hidden so the branches below can show the right
         * one.
         */
        @Override
        public void bind(MyCoupon itemData, int position) {
            try {
                detailsLayout.removeAllViews();
                stopTimer();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Stored for the click handlers, which read it later.
            this.coupon = itemData;
            normalLayout.setVisibility(View.GONE);
            memberLayout.setVisibility(View.GONE);
            if (mCouponType != null) {
                // Membership reward coupons use the member card and return from every case of the
                // switch below, so their details, valid-time text and countdown are never bound.
                if (this.coupon.getCouponType() != null && CouponUseType.ACTIVITY_REWARD_MEMBER == this.coupon.getCouponType()) {
                    memberLayout.setVisibility(View.VISIBLE);
                    boolean membership1M = itemData.getCode().contains("Membership1M");
                    String memberTitle = membership1M ? "1-Month Premium" : "7-Day Premium";

                    TextViewUtils.setTextOrEmpty(memberTitleView, memberTitle);

                    switch (mCouponType) {
                        case INIT:
                            claimButton.setVisibility(View.VISIBLE);
                            memberBgView.setImageResource(R.drawable.bg_list_item_coupon_member);
                            return;
                        case USED:
                        case EXPIRED:
                            claimButton.setVisibility(View.GONE);
                            memberBgView.setImageResource(R.drawable.bg_list_item_coupon_member_used);
                            return;
                        default:
                            return;
                    }
                } else {
                    normalLayout.setVisibility(View.VISIBLE);
                    TextViewUtils.setTextOrEmpty(titleView, itemData.getTitle());
                    TextViewUtils.setTextOrEmpty(codeView, itemData.getCode());
                    TextViewUtils.setTextOrEmpty(contentView, itemData.getContent());
                    // Unused consultation coupons keep the buy-now button but label it book-now.
                    // The INIT case below restores the default label, because this holder may have
                    // shown a consultation coupon before.
                    if (itemData.getCouponType() != null && CouponUseType.CONSULTATION == itemData.getCouponType() && mCouponType == CouponType.INIT) {
                        headerBgView.setImageResource(R.drawable.bg_list_item_coupon_header);
                        bottomLayout.setBackgroundResource(R.drawable.bg_list_item_coupon_bottom);
                        buyNowButton.setVisibility(View.VISIBLE);
                        buyNowButton.setText(CouponListFragment.this.getString(com.taltedex.taltedex.common.biz.R.string.onboarding_welcome_book_now));
                    } else {
                        switch (mCouponType) {
                            case INIT:
                                buyNowButton.setVisibility(View.VISIBLE);
                                buyNowButton.setText(buyNowDefaultText);
                                headerBgView.setImageResource(R.drawable.bg_list_item_coupon_header);
                                bottomLayout.setBackgroundResource(R.drawable.bg_list_item_coupon_bottom);
                                break;
                            case USED:
                            case EXPIRED:
                                buyNowButton.setVisibility(View.GONE);
                                headerBgView.setImageResource(R.drawable.bg_list_item_coupon_user_header);
                                bottomLayout.setBackgroundResource(R.drawable.bg_list_item_coupon_user_bottom);
                                break;
                        }
                    }
                }
            } else {
                // With no list type, coupons are shown without a buy-now button, styled like used
                // ones.
                normalLayout.setVisibility(View.VISIBLE);
                TextViewUtils.setTextOrEmpty(titleView, itemData.getTitle());
                TextViewUtils.setTextOrEmpty(codeView, itemData.getCode());
                TextViewUtils.setTextOrEmpty(contentView, itemData.getContent());
                buyNowButton.setVisibility(View.GONE);
                headerBgView.setImageResource(R.drawable.bg_list_item_coupon_user_header);
                bottomLayout.setBackgroundResource(R.drawable.bg_list_item_coupon_user_bottom);
            }

            // One TextView per detail line: 12sp, an 8dp bottom margin, translucent white text,
            // each tagged with its index as a string.
            List<String> details = itemData.getDetails();
            if (details != null && details.size() > 0) {
                moreLayout.setVisibility(View.VISIBLE);
                arrowView.setImageResource(R.drawable.ic_coupon_detail_down);
                for (int i = 0; i < details.size(); i++) {
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                    params.bottomMargin = PxDxUtil.dip2px(getActivity(), 8);
                    TextView textView = new TextView(getActivity());
                    textView.setText(details.get(i));
                    textView.setLineSpacing(PxDxUtil.dip2px(3), 1.0f);
                    textView.setTextColor(Color.parseColor("#66FFFFFF"));
                    textView.setGravity(Gravity.START);
                    textView.setTag(String.valueOf(i));
                    textView.setTextSize(12);
                    textView.setLayoutParams(params);
                    detailsLayout.addView(textView);
                }
            } else {
                moreLayout.setVisibility(View.GONE);
            }
            // Details always start collapsed after a bind, matching the collapsed arrow and
            // backgrounds set above.
            detailsLayout.setVisibility(View.GONE);

            TextViewUtils.setTextOrEmpty(validTimeView, itemData.getExpiredText());

            // timeLeft is in milliseconds, one day being 86,400,000. Worked values: 100,000,000
            // (about 1.16 days) shows the one-day text. 300,000,000 shows the day text with
            // 300,000,000 / 86,400,000 = 3, truncated. 3,600,000 (one hour) starts a countdown.
            // Zero or a negative value hides the label but keeps its space.
            long timeLeft = itemData.getTimeLeft();
            if (timeLeft > 0) {
                timeView.setVisibility(View.VISIBLE);
                if (timeLeft >= oneDayTime && timeLeft < oneDayTime * 2) {
                    if (getActivity() != null) {
                        timeView.setText(getActivity().getResources().getString(com.taltedex.taltedex.common.biz.R.string.guarantee_expiring_one_day));
                    }
                } else if (timeLeft > oneDayTime) {
                    if (getActivity() != null) {
                        timeView.setText(getActivity().getResources().getString(com.taltedex.taltedex.common.biz.R.string.guarantee_expiring_day, String.valueOf((int)(timeLeft / oneDayTime))));
                    }
                } else {
                    // stopTimer at the top of bind already nulled the field, so a new timer for
                    // this item's timeLeft is built here; it ticks every 1000 ms.
                    if (couponCountDownTimer == null) {
                        couponCountDownTimer = new CouponCountDownTimer(timeLeft, 1000);
                    }
                    couponCountDownTimer.cancel();
                    couponCountDownTimer.start();
                }
            } else {
                timeView.setVisibility(View.INVISIBLE);
            }
        }

        /**
         * Inner class of the holder, so it writes straight into that holder's timeView and can
         * reach the fragment's refresh.
         */
        public class CouponCountDownTimer extends CountDownTimer {
            private String hms;

            public CouponCountDownTimer(long millisInFuture, long countDownInterval) {
                super(millisInFuture, countDownInterval);
            }

            /**
             * When the countdown runs out, the label is hidden and startRefreshOrLoadMore(true) is
             * called. The 1500 ms check against the shared lastRefreshTime means several timers
             * finishing together cause a single reload.
             */
            @Override
            public void onFinish() {
                timeView.setVisibility(View.INVISIBLE);
                stopTimer();
                if ((System.currentTimeMillis() - lastRefreshTime) > 1500) {
                    startRefreshOrLoadMore(true);
                    lastRefreshTime = System.currentTimeMillis();
                }
            }

            /**
             * Called about once a second with the remaining milliseconds. The label is rebuilt by
             * formatCountdown on each tick, and any exception is only printed.
             */
            @Override
            public void onTick(long millisUntilFinished) {
                try {
                    hms = formatCountdown(millisUntilFinished);
                    if (timeView != null) {
                        timeView.setVisibility(View.VISIBLE);
                        timeView.setText(hms);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        /**
         * Worked example: 3,725,000 ms is 3725 s. That gives seconds 3725 % 60 = 5 ("05"), minutes
         * (3725 % 3600) / 60 = 2 ("02") and hours 3725 / 3600 = 1 ("01"), so "01:02:05". 59,000 ms
         * gives "00:59". Exactly 0 returns an empty string, while 1 to 999 ms rounds down to
         * "00:00".
         */
        private String formatCountdown(long remainingTime) {
            if (remainingTime == 0) {
                return "";
            }
            // Builds the pattern "%02d", which zero-pads each field to two digits.
            String format = "%0" + 2 + "d";
            remainingTime /= 1000; // 单位换成秒
            String sec = String.format(format, remainingTime % 60);
            String min = String.format(format, (remainingTime % 3600) / 60);
            // hours are only shown when at least one full hour is left
            String hor = (remainingTime / 3600) > 0 ? String.format(format, (remainingTime / 3600)) : "";
            String result = "";
            // hor is empty when less than an hour remains, which selects the minutes-and-seconds
            // form.
            if (!TextUtils.isEmpty(hor) && hor != "00") {
                result = hor + ":" + min + ":" + sec;
            } else {
                result = min + ":" + sec;
            }
            return result;
        }

        /**
         * Only the right (confirm) button starts the claim request. A page-view event is tracked
         * each time the dialog is shown, and each button tracks its own event.
         */
        private void showClaimMemberDialog(Context context, String couponId) {
            new CommonMessageDialog(context)
                    .setTitle(context.getResources().getString(com.taltedex.taltedex.common.biz.R.string.common_tip))
                    .setMessage(context.getResources().getString(com.taltedex.taltedex.common.biz.R.string.member_claim_coupon_tip))
                    .setLeftButtonText(context.getResources().getString(com.taltedex.taltedex.common.biz.R.string.common_cancel), view -> {
                        TrackerUtils.trackEvent("Coupons/ConfirmAgain/Cancel");
                    })
                    .setRightButtonText(context.getResources().getString(com.taltedex.taltedex.common.biz.R.string.common_confirm), view -> {
                        claimMemberCoupon(context, couponId);
                        TrackerUtils.trackEvent("Coupons/ConfirmAgain/Confirm");
                    })
                    .setCancelable(true)
                    .show();
            TrackerUtils.trackEvent("Coupons/ConfirmAgain/PV");
        }

        /**
         * An empty id sends no request. A server error or a null response shows a fixed failure
         * message. Otherwise the server's own message is shown, and the claim counts as passed
         * only when resultCode is exactly the string "200".
         */
        private void claimMemberCoupon(Context context, String couponId) {
            if (TextUtils.isEmpty(couponId)) {
                return;
            }
            showLoadingDialog();

            ServerApi.useMemberCoupon(couponId, new HttpObserver<MemberCouponResponse>() {
                @Override
                public void onServerError(String msg, ApiErrorResponse data) {
                    AppLog.e("请求优惠券失败：" + data.getMessage());
                    dismissLoadingDialog();
                    showUseMemberCouponTipDialog(context, false, "Sorry, you are not able to claim at the moment. Contact support@company.example for assistance.");
                }

                @Override
                public void onSuccess(MemberCouponResponse response) {
                    dismissLoadingDialog();
                    if (response == null) {
                        showUseMemberCouponTipDialog(context, false, "Sorry, you are not able to claim at the moment. Contact support@company.example for assistance.");
                    } else {
                        String message = response.getMessage();
                        showUseMemberCouponTipDialog(context, "200".equals(response.getResultCode()), message);
                    }
                }
            });
        }

        /**
         * Only a tap on the right button after a passed claim posts MembershipMsg(2) on the
         * default EventBus; a failed claim or the close button posts nothing.
         */
        private void showUseMemberCouponTipDialog(Context context, boolean pass, String message) {
            new CommonMessageDialog(context)
                    .setTitle(context.getResources().getString(com.taltedex.taltedex.common.biz.R.string.common_tip))
                    .setMessage(message)
                    .setRightButtonText(context.getResources().getString(com.taltedex.taltedex.common.biz.R.string.common_got_it), view -> {
                        if (pass) {
                            EventBus.getDefault().post(new MembershipMsg(2));
                        }
                    })
                    .showCloseButton(view -> {

                    })
                    .setCancelable(true)
                    .show();
            TrackerUtils.trackEvent("Coupons/Result/PV");
        }
    }

    /**
     * What the buy-now button can do, chosen by buyNowActionFor from the coupon's use type.
     */
    enum BuyNowAction {
        CHECK_SHOPIFY_STOCK, COPY_CODE_AND_OPEN_CONSULTATION, GOTO_AMAZON, NONE
    }
}
