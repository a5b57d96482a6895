/*
 * Renders a single-item panel of home-screen shortcuts inside a vlayout DelegateAdapter and
 * animates it as the host scrolls. onCreateViewHolder inflates the layout and keeps that holder in
 * a field. The holder measures its natural sizes once, and changeViewHeight and scaleLayout later
 * shrink, fade and move those views from an outside collapse fraction or scroll offset. Banner,
 * discount badge, activity icon and period/pregnancy visibility are reapplied on each bind from
 * adapter fields and a static banner model. Taps are matched by view id in the holder and
 * forwarded to FunctionCallback.
 */
package taltedex.eh.com.home.view.home;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.taltedex.taltedex.common.biz.api.entity.home.HomeBannerModel;
import com.taltedex.taltedex.common.biz.utils.MembershipUtils;
import com.taltedex.taltedex.common.biz.utils.ResourceRequestUtil;
import com.taltedex.taltedex.common.glide.util.GlideHelper;

import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.datalibrary.util.OrderTrackManager;
import taltedex.eh.com.home.R;
import taltedex.eh.com.home.presenter.HomeRevisionPresenter;
import taltedex.eh.com.home.view.home.adapter.BaseHelp;

/**
 * Always reports one item, so the adapter's methods below act on one holder at a time.
 */
public class BottomSheetFunctionView extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    private FunctionCallback callback;
    /**
     * Most recently created holder; every setter works through it and does nothing while it is
     * still null, that is, before onCreateViewHolder runs.
     */
    private ViewHolder viewHolder;
    private View view;
    /**
     * The current-day flag selects which of the two panels shows; pregnancy mode only swaps the
     * log-period button for the ask-expert button inside the period panel.
     */
    private boolean isCurrentDayPregnancy = false;
    private boolean isPregnancyMode = false;
    /**
     * Pixel distance that bounds both animations: the panel height reached at percent 1 in
     * changeViewHeight, and, scaled by 0.6, the scroll range in scaleLayout.
     */
    private int maxOffset;
    private Context mContext;
    /**
     * Static, so one banner model is shared by every instance and is read by the static ViewHolder
     * on banner taps.
     */
    private static HomeBannerModel homeBannerModel;
    /**
     * When true, the height, banner and discount methods return at once and the panel keeps the
     * fixed height set in onCreateViewHolder.
     */
    private boolean isNewHome;

    public BottomSheetFunctionView(Context context, FunctionCallback callback, int mMaxOffset, boolean isNewHome) {
        this.callback = callback;
        this.maxOffset = mMaxOffset;
        this.mContext = context;
        this.isNewHome = isNewHome;
    }

    /**
     * Hands the log-period, take-photo and daily-log views to the presenter for its guide; nothing
     * happens before a holder exists.
     */
    public void setGuideDialog(Context context, HomeRevisionPresenter homePresenter) {
        if (context == null || homePresenter == null) {
            return;
        }
        if (viewHolder != null)
            homePresenter.showTTCGuide(context, viewHolder.rlLogPeriod, viewHolder.rlTakePhoto, viewHolder.llLogDaily, null);
    }

    /**
     * Shrinks the take-photo area as the panel collapses, with input clamped to [0, 1]. The photo
     * background follows only while scale is at least iconScaleTemp (0.6), and the photo icon only
     * while it is at least 0.8. Below those points each keeps the last scale it was given, so a
     * smooth drag leaves them near 0.6 and 0.8.
     */
    private void setScale(float scale) {
        if (viewHolder != null) {
            if (scale < 0) scale = 0;
            if (scale > 1) scale = 1;
            viewHolder.rl_take_photo_bg.setScaleX(scale);
            viewHolder.rl_take_photo_bg.setScaleY(scale);
            viewHolder.rl_take_photo_ac_bg.setScaleX(scale);
            viewHolder.rl_take_photo_ac_bg.setScaleY(scale);


            if (scale >= viewHolder.iconScaleTemp) {
                viewHolder.iv_home_photo_bg.setScaleX(scale);
                viewHolder.iv_home_photo_bg.setScaleY(scale);
            }

            if( scale >= 0.8){
                viewHolder.iv_photo.setScaleX(scale);
                viewHolder.iv_photo.setScaleY(scale);
            }



            viewHolder.tv_photo_test.setScaleX(scale);
            viewHolder.tv_photo_test.setScaleY(scale);

        }
    }

    private void setPhotoIconTranslationY(float translationYValue) {
        if (viewHolder != null) {
            viewHolder.rlTakePhoto.setTranslationY(translationYValue);
        }
    }

    /**
     * Collapses the same two backgrounds but fades tv_test the other way: alpha is 1 - scale, so
     * scale 0.3 gives alpha 0.7. changeViewHeight passes 1 - percent * 2, which clamps to 0 from
     * percent 0.5 on, so the text is fully shown halfway through the collapse.
     */
    private void setQuickScale(float scale) {
        if (viewHolder != null) {
            if (scale < 0) scale = 0;
            if (scale > 1) scale = 1;
            viewHolder.rl_take_photo_bg.setScaleX(scale);
            viewHolder.rl_take_photo_bg.setScaleY(scale);
            viewHolder.rl_take_photo_ac_bg.setScaleX(scale);
            viewHolder.rl_take_photo_ac_bg.setScaleY(scale);
            viewHolder.tv_test.setAlpha(1 - scale);

        }
    }

    /**
     * Height applied by the last changeViewHeight call; it starts at 0, so the first call always
     * applies its layout changes.
     */
    int lastViewHeight = 0;

    /**
     * Maps a collapse fraction, where 0 is fully open and 1 fully collapsed, onto the panel, the
     * header image, the white text and the photo offset, all derived from sizes the holder
     * measured at construction. Exactly 0 and exactly 1 are special-cased. In between, the panel
     * shrinks at twice the rate of percent and is floored at maxOffset plus the 12dp gray strip.
     */
    public void changeViewHeight(float percent) {
        if (isNewHome) return;
        if (viewHolder != null) {
            int viewHeight = viewHolder.getViewHeight();
            // Largest upward shift of the photo area. Example: maxOffset 200 and photo height 100
            // give (200 - 100 * 0.6) / 2 = 70.
            float maxHeightChange = (maxOffset - (viewHolder.getPhotoHeight() * viewHolder.iconScaleTemp)) / 2f;
            float heightChange = 0;
            int grayViewHeight = 0;
            int whiteTextHeight = 0;
            // Fully collapsed: header image and white text get height 0 and heightChange stays 0,
            // so the photo ends shifted by -maxHeightChange.
            if (percent == 1) {
                setScale(0f);
                setQuickScale(0f);
                viewHeight = maxOffset;
            } else if (percent == 0) {
                setScale(1f);
                setQuickScale(1f);

                heightChange = maxHeightChange;

                grayViewHeight = viewHolder.getHeaderHeight();
                whiteTextHeight = viewHolder.getWhiteTestTextHeight();
            } else {
                setScale(1 - percent);
                setQuickScale(1 - percent * 2);
                // Example: measured height 400, maxOffset 200 and percent 0.25 give 400 - 200 *
                // 0.5 = 300.
                int newViewHeight = Math.round(viewHeight - ((viewHeight - maxOffset) * percent * 2));

                if (newViewHeight < maxOffset + viewHolder.getGrayViewHeight()) {
                    newViewHeight = maxOffset + viewHolder.getGrayViewHeight();
                }

                // never grow beyond the measured height
                if (newViewHeight <= viewHeight) {
                    viewHeight = newViewHeight;
                }

                // Header height falls three times as fast as percent: a 60 px header at percent
                // 0.25 gives 60 - 45 = 15, and from percent 1/3 onward it clamps to 0.
                grayViewHeight = Math.round(getReasonableValue(Math.round(viewHolder.getHeaderHeight() - viewHolder.getHeaderHeight() * percent * 3), viewHolder.getHeaderHeight()));

                // The photo offset follows the shrinking header, capped by the smaller of
                // maxHeightChange and the header height. The applied translation is heightChange -
                // maxHeightChange, which is most negative once the header reaches 0.
                heightChange = getReasonableValue(grayViewHeight, Math.min(maxHeightChange, viewHolder.getHeaderHeight()));

                // White text collapses at the same threefold rate as the header.
                whiteTextHeight = Math.round(getReasonableValue(Math.round(viewHolder.getWhiteTestTextHeight() - viewHolder.getWhiteTestTextHeight() * percent * 3), viewHolder.getWhiteTestTextHeight()));

            }
            // Layout is requested only when the panel height differs from the previous call;
            // whenever the height is unchanged, the header, text and photo updates are skipped
            // along with it.
            if (lastViewHeight != viewHeight) {
                viewHolder.rlPeriodFunction.getLayoutParams().height = viewHeight;
                viewHolder.rlPeriodFunction.requestLayout();
                viewHolder.iv_bg_header.getLayoutParams().height = grayViewHeight;
                viewHolder.iv_bg_header.requestLayout();
                viewHolder.tv_photo_test.getLayoutParams().height = whiteTextHeight;
                viewHolder.tv_photo_test.requestLayout();
                setPhotoIconTranslationY(heightChange - maxHeightChange);
            }
            lastViewHeight = viewHeight;
        }
    }

    // Clamps the value to the range [0, maxValue].
    private float getReasonableValue(int changeValue, float maxValue) {
        // The upper bound is checked last, so a negative maxValue is returned as is, even for a
        // positive input.
        float tempValue = changeValue;
        if (tempValue < 0) {
            tempValue = 0;
        }

        if (tempValue > maxValue) {
            tempValue = maxValue;
        }

        return tempValue;
    }

    /**
     * Shrinks and fades the left button and the daily-log entry together. Below alpha 0.6 the
     * log-period, ask-expert and daily-log views stop being clickable, so faint buttons ignore
     * taps.
     */
    private void setScaleAndAlpha(float scale, float alpha) {
        if (viewHolder != null) {
            viewHolder.rlLeftButton.setScaleX(scale);
            viewHolder.rlLeftButton.setScaleY(scale);
            viewHolder.rlLeftButton.setAlpha(alpha);

            viewHolder.rlLogPeriod.setClickable(alpha >= 0.6F);
            viewHolder.rlAskAnExpert.setClickable(alpha >= 0.6F);

            viewHolder.llLogDaily.setScaleX(scale);
            viewHolder.llLogDaily.setScaleY(scale);
            viewHolder.llLogDaily.setAlpha(alpha);
            viewHolder.llLogDaily.setClickable(alpha >= 0.6F);
        }
    }

    /**
     * Turns a scroll offset into a factor that drives the left-side buttons and is reported to the
     * callback. The factor falls linearly to 0 across the first 60 percent of maxOffset and stays
     * 0 beyond it.
     */
    public void scaleLayout(int offset) {
        if (offset == 0) {
            setScaleAndAlpha(1, 1);
            if (callback != null) {
                callback.onScaleOffset(1);
            }
        } else {
            if (offset <= maxOffset * 0.6) {
                // Example: maxOffset 200 gives a range of 120, and offset 60 yields (120 - 60) /
                // 120 = 0.5. The three views stop taking taps once offset passes 48, where v drops
                // below 0.6. A negative offset gives v above 1, which is passed through unchanged.
                float v = ((float) maxOffset * 0.6f - (float) offset) / ((float) maxOffset * 0.6f);
                Log.d("hahaha:", "scaleOffset:" + v);
                // Scale and alpha both follow v. Offset 0 is handled above with
                // scale and alpha both 1.
                setScaleAndAlpha((v <= 0 ? 0 : v), (v <= 0 ? 0 : v));
                if (callback != null) {
                    callback.onScaleOffset((v <= 0 ? 0 : v));
                }
            } else {
                setScaleAndAlpha(0, 0);
                if (callback != null) {
                    callback.onScaleOffset(0);
                }
            }
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stores the inflated view and holder in fields, so the adapter's setters act only on the
        // newest holder.
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_layout_bottom_new, parent, false);
        viewHolder = new ViewHolder(view, callback);
        if (isNewHome) {
            // The new home layout uses a fixed 130dp height instead of the measured one, and
            // changeViewHeight never alters it.
            viewHolder.rlPeriodFunction.getLayoutParams().height = (int) mContext.getResources().getDimension(taltedex.eh.com.shop2.R.dimen.util_130_dp);
            view.findViewById(R.id.v_new_more_bg).setVisibility(View.VISIBLE);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder tempHolder = (ViewHolder) holder;
        // Bind restores state kept on the adapter. Banner, discount and activity icon act on the
        // viewHolder field rather than on the holder passed in.
        tempHolder.changeUIByPeriodOrPregnancy(isCurrentDayPregnancy, isPregnancyMode);
        changeBanner(homeBannerModel);


        discount();


        // The activity icon follows the global MemData flag as read at bind time.
        setActivityIconVisibility(MemData.mIsInUSMotherActivity);
    }

    public void changeBanner(HomeBannerModel model) {
        // The model is stored before the holder check, so a model set before inflation is shown at
        // the next bind; in new-home mode it is not stored at all.
        if (isNewHome) return;
        homeBannerModel = model;
        if (viewHolder != null && viewHolder.ivBanner != null) {

            // The banner sits in the period panel, so nothing is loaded while the pregnancy panel
            // shows. The rebind that setPregnancyState triggers on a flag change calls this again.
            if (!isCurrentDayPregnancy) {
                if (homeBannerModel != null) {
                    // When the model enables it, the display event is tracked on every call,
                    // rebinds included.
                    if (homeBannerModel.isEnableShowEvent()) {
                        new BaseHelp().showTrack(homeBannerModel.getEvent(), homeBannerModel.getEventAttribute());
                    }
                    GlideHelper.loadIntoView(mContext, homeBannerModel.getBannerUrl(),
                            viewHolder.ivBanner, R.drawable.home_banner_bg_member_en);
                } else {
                    // Without a model, the default banner image comes from ResourceRequestUtil.
                    ResourceRequestUtil.instance.loadHomePageBannerImg(mContext, viewHolder.ivBanner);
                }
            }
        }
    }

    /**
     * Badge text comes from the banner's jump info when both badge fields are set, and the label
     * is hidden if either is missing. With no model or no jump info, the default home-membership
     * badge code is used.
     */
    public void discount() {
        if (isNewHome) return;
        if (viewHolder != null && viewHolder.tvDiscount != null) {
            if (homeBannerModel != null && homeBannerModel.jumpInfo != null) {
                HomeBannerModel.MBInfo jumpInfo = homeBannerModel.jumpInfo;
                if (jumpInfo != null) {
                    if (jumpInfo.badge != null && jumpInfo.badgeCode != null) {
                        MembershipUtils.setMembershipDiscount(viewHolder.tvDiscount, jumpInfo.badgeCode, jumpInfo.badge);
                    } else {
                        viewHolder.tvDiscount.setVisibility(View.GONE);
                    }
                }
            } else {
                MembershipUtils.setMembershipDiscount(viewHolder.tvDiscount, MembershipUtils.MembershipBadgeCode.HOME_MEMBERSHIP_BANNER);
            }
        }
    }

    /**
     * Restores the measured panel height and reapplies banner, discount and activity icon, the
     * same refresh that bind performs.
     */
    public void resetHeight() {
        if (isNewHome) return;
        if (viewHolder != null && viewHolder.rlPeriodFunction != null) {
            viewHolder.rlPeriodFunction.getLayoutParams().height = viewHolder.getViewHeight();
            viewHolder.rlPeriodFunction.requestLayout();
        }


        changeBanner(homeBannerModel);

        discount();


        setActivityIconVisibility(MemData.mIsInUSMotherActivity);
    }

    /**
     * Takes a drawable resource id for the state button image.
     */
    public void setBottomState(int resource) {
        if (viewHolder != null)
            viewHolder.ivDialogState.setImageResource(resource);
    }

    public void setSexState(int date) {

    }

    /**
     * Shows the activity overlay on the take-photo area only while isInActivity is true.
     */
    public void setActivityIconVisibility(boolean isInActivity) {
        if (viewHolder != null)
            viewHolder.rl_take_photo_ac_bg.setVisibility(isInActivity ? View.VISIBLE : View.GONE);
    }

    /**
     * A change in the current-day flag swaps whole panels, so it triggers a rebind through
     * notifyDataSetChanged. Otherwise only the log-period and ask-expert buttons are toggled in
     * place. A change in pregnancy mode alone takes this in-place path.
     */
    public void setPregnancyState(boolean isCurrentDayPregnancy, boolean isPregnancyMode) {
        boolean isPregnancyModeChanged = this.isCurrentDayPregnancy != isCurrentDayPregnancy;
        this.isCurrentDayPregnancy = isCurrentDayPregnancy;
        this.isPregnancyMode = isPregnancyMode;
        if (isPregnancyModeChanged) {
            notifyDataSetChanged();
        } else {
            if (viewHolder != null) {
                viewHolder.rlLogPeriod.setVisibility(this.isPregnancyMode ? View.GONE : View.VISIBLE);
                viewHolder.rlAskAnExpert.setVisibility(this.isPregnancyMode ? View.VISIBLE : View.GONE);
            }
        }
    }


    /**
     * Writes the same text to the period and pregnancy temperature fields, so whichever panel is
     * visible shows it.
     */
    public void setBBTData(String temp) {
        if (viewHolder != null) {
            viewHolder.tvBBT.setText(temp);
            viewHolder.tvPregnancyBBT.setText(temp);
        }
    }

    /**
     * The logged marker shows for any positive value; type 1 picks one weight icon and every other
     * type picks the lb icon.
     */
    public void setWeightData(int type, float datas) {
        if (viewHolder != null) {
            viewHolder.ivWeightLogged.setVisibility(datas > 0 ? View.VISIBLE : View.GONE);
            if (type == 1) {
                viewHolder.ivLogWeight.setImageResource(R.drawable.ic_home_log_weight);
            } else {
                viewHolder.ivLogWeight.setImageResource(R.drawable.ic_home_log_weight_lb);
            }
        }
    }


    @Override
    public int getItemCount() {
        // Exactly one panel item, which is why a single holder field is enough.
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return 18;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // vlayout places the single item with a linear layout helper.
        return new LinearLayoutHelper();
    }

    /**
     * Clears only the adapter's reference; the holder was given the callback at construction and
     * keeps its own copy.
     */
    public void destroy() {
        callback = null;
    }

    /**
     * Package-level access lets the static ViewHolder read the shared banner model when the banner
     * is tapped.
     */
    static HomeBannerModel getHomeBannerModel() {
        return homeBannerModel;
    }

    /**
     * Holds the inflated layout's views, routes their taps to the callback and caches the natural
     * sizes that the adapter's height animation depends on.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private ImageView ivBg;
        /**
         * Minimum scale of the photo background during collapse; it also weights the photo height
         * in maxHeightChange.
         */
        private float iconScaleTemp = 0.6f;
        private View rlPeriodFunction;
        private RelativeLayout rlFunction;
        private RelativeLayout rlLogPeriod;
        private RelativeLayout rlTakePhoto;
        private RelativeLayout rlAskAnExpert;
        private ImageView iv_photo;
        private TextView tv_photo_test;
        private ImageView rl_take_photo_bg;
        private ImageView rl_take_photo_ac_bg;
        private ImageView iv_home_photo_bg;
        private RelativeLayout rlLeftButton;
        private RelativeLayout llLogDaily;
        private TextView tv_test;
        private ImageView iv_bg_header;
        private LinearLayout layGetFreeTests;
        private LinearLayout layAskAnExpert;
        private ImageView ivDialogState;
        private View flLogBBT;
        private TextView tvBBT;
        private ImageView ivBanner;
        private TextView tvDiscount;
        private FunctionCallback callback;

        /**
         * Natural heights are measured once in the constructor, before the view is laid out, and
         * changeViewHeight and resetHeight read them through these getters.
         */
        private int viewHeight = 0;

        public int getViewHeight() {
            return viewHeight;
        }

        public int getGrayViewHeight() {
            return grayViewHeight;
        }

        public int getHeaderHeight() {
            return headerHeight;
        }

        public int getPhotoHeight() {
            return photoHeight;
        }

        public int getWhiteTestTextHeight() {
            return whiteTestTextHeight;
        }

        /**
         * Fixed 12dp gray strip height, read from a dimension resource rather than measured.
         */
        private int grayViewHeight = 0;
        private int functionBghHeight = 0;
        private int headerHeight = 0;
        private int photoHeight = 0;
        private int whiteTestTextHeight = 0;


        private View rlPregnancyFunction;
        private LinearLayout llLogBBT;
        private LinearLayout llBuy;
        private TextView tvPregnancyBBT;
        private ImageView ivLogWeight;
        private ImageView ivWeightLogged;
        private ImageView ivPregnancyState;
        private ImageView ivPregnancyAddLog;
        private LinearLayout layPregnancyGetFreeTests;
        private LinearLayout layPregnancyAskAnExpert;

        public ViewHolder(View itemView, FunctionCallback callback) {
            super(itemView);
            this.callback = callback;
            rlPeriodFunction = itemView.findViewById(R.id.rl_period_function);
            rlFunction = itemView.findViewById(R.id.rl_function);
            rlLogPeriod = itemView.findViewById(R.id.rl_log_period);
            rlAskAnExpert = itemView.findViewById(R.id.rl_ask_an_expert);
            rlTakePhoto = itemView.findViewById(R.id.rl_take_photo);
            rl_take_photo_bg = itemView.findViewById(R.id.rl_take_photo_bg);
            rl_take_photo_ac_bg = itemView.findViewById(R.id.rl_take_photo_ac_bg);
            iv_home_photo_bg = itemView.findViewById(R.id.iv_home_photo_bg);
            iv_photo = itemView.findViewById(R.id.iv_photo);
            tv_photo_test = itemView.findViewById(R.id.tv_photo_test);
            tv_test = itemView.findViewById(R.id.tv_test);
            rlLeftButton = itemView.findViewById(R.id.rl_left_button);
            iv_bg_header = itemView.findViewById(R.id.iv_bg_header);
            llLogDaily = itemView.findViewById(R.id.ll_log_daily);
            layGetFreeTests = itemView.findViewById(R.id.lay_get_free_tests);
            layAskAnExpert = itemView.findViewById(R.id.lay_ask_an_expert);
            ivDialogState = itemView.findViewById(R.id.iv_dialog_state);
            flLogBBT = itemView.findViewById(R.id.fl_log_bbt);
            tvBBT = itemView.findViewById(R.id.tv_bbt);
            ivBanner = itemView.findViewById(R.id.iv_banner);
            tvDiscount = itemView.findViewById(R.id.tv_discount);
            // Placeholder temperature text until setBBTData supplies a value.
            tvBBT.setText("00.00");
            rlLogPeriod.setOnClickListener(this);
            rlAskAnExpert.setOnClickListener(this);
            rlTakePhoto.setOnClickListener(this);
            llLogDaily.setOnClickListener(this);
            layGetFreeTests.setOnClickListener(this);
            // Free-test entries start hidden in both panels, while the pregnancy ask-expert entry
            // starts visible.
            layGetFreeTests.setVisibility(View.GONE);
            layAskAnExpert.setVisibility(View.GONE);
            layAskAnExpert.setOnClickListener(this);
            ivDialogState.setOnClickListener(this);
            flLogBBT.setOnClickListener(this);
            ivBanner.setOnClickListener(this);
            rlPregnancyFunction = itemView.findViewById(R.id.rl_pregnancy_function);
            llLogBBT = itemView.findViewById(R.id.ll_log_bbt);
            llBuy = itemView.findViewById(R.id.ll_pregnancy_buy);
            tvPregnancyBBT = itemView.findViewById(R.id.tv_pregnancy_bbt);
            ivLogWeight = itemView.findViewById(R.id.iv_log_weight);
            ivWeightLogged = itemView.findViewById(R.id.iv_weight_logged);
            ivPregnancyState = itemView.findViewById(R.id.iv_pregnancy_state);
            ivPregnancyAddLog = itemView.findViewById(R.id.iv_pregnancy_add_log);
            layPregnancyGetFreeTests = itemView.findViewById(R.id.lay_pregnancy_get_free_tests);
            layPregnancyGetFreeTests.setVisibility(View.GONE);
            layPregnancyAskAnExpert = itemView.findViewById(R.id.lay_pregnancy_ask_an_expert);
            layPregnancyAskAnExpert.setVisibility(View.VISIBLE);
            llLogBBT.setOnClickListener(this);

            llBuy.setOnClickListener(this);
            ivLogWeight.setOnClickListener(this);
            ivPregnancyState.setOnClickListener(this);
            ivPregnancyAddLog.setOnClickListener(this);
            layPregnancyGetFreeTests.setOnClickListener(this);
            layPregnancyAskAnExpert.setOnClickListener(this);
            // An UNSPECIFIED spec lets each view report its natural size without parent
            // constraints, so heights are known before the first layout pass. The panel's measured
            // height becomes viewHeight.
            int w = View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED);
            iv_bg_header.measure(w, w);
            headerHeight = iv_bg_header.getMeasuredHeight();
            rlPeriodFunction.measure(w, w);
            grayViewHeight = itemView.getResources().getDimensionPixelSize(taltedex.eh.com.shop2.R.dimen.util_12_dp);
            viewHeight = rlPeriodFunction.getMeasuredHeight();
            functionBghHeight = viewHeight - headerHeight - grayViewHeight;
            tv_photo_test.measure(w, w);
            whiteTestTextHeight = tv_photo_test.getMeasuredHeight();
            iv_home_photo_bg.measure(w, w);
            photoHeight = iv_home_photo_bg.getMeasuredHeight();
        }

        /**
         * Only one of the two panels is visible at a time. The pregnancy-mode swap of log-period
         * and ask-expert applies only to the period panel.
         */
        public void changeUIByPeriodOrPregnancy(boolean isCurrentDayPregnancy, boolean isPregnancyMode) {
            if (isCurrentDayPregnancy) {
                rlPeriodFunction.setVisibility(View.GONE);
                rlPregnancyFunction.setVisibility(View.VISIBLE);
            } else {
                rlPeriodFunction.setVisibility(View.VISIBLE);
                rlPregnancyFunction.setVisibility(View.GONE);
                rlLogPeriod.setVisibility(isPregnancyMode ? View.GONE : View.VISIBLE);
                rlAskAnExpert.setVisibility(isPregnancyMode ? View.VISIBLE : View.GONE);
            }
        }

        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.rl_log_period) {//记录经期
                if (callback != null) {
                    callback.onLogPeriodClick();
                }
            } else if (view.getId() == R.id.rl_take_photo) {//测试受孕
                if (callback != null) {
                    callback.onTestClick();
                }
            } else if (view.getId() == R.id.ll_log_daily || view.getId() == R.id.iv_pregnancy_add_log) {//记录每日日志
                if (callback != null) {
                    callback.onLogDailyLogClick();
                }
            } else if (view.getId() == R.id.lay_get_free_tests || view.getId() == R.id.lay_pregnancy_get_free_tests) {//领取测试试纸
                if (callback != null) {
                    callback.onActivityClick(1);
                }
            } else if (view.getId() == R.id.lay_ask_an_expert || view.getId() == R.id.lay_pregnancy_ask_an_expert
                    || view.getId() == R.id.rl_ask_an_expert) {//咨询专家
                if (callback != null) {
                    callback.onActivityClick(2);
                }
            } else if (view.getId() == R.id.iv_dialog_state) {//对话
                if (callback != null) {
                    callback.onStateClick();
                }
            } else if (view.getId() == R.id.fl_log_bbt || view.getId() == R.id.ll_log_bbt) {//记录体温
                if (callback != null) {
                    callback.onLogBBTClick();
                }
            } else if (view.getId() == R.id.iv_log_weight) {//记录体重
                if (callback != null) {
                    callback.onWeightLog();
                }
            } else if (view.getId() == R.id.ll_pregnancy_buy) {//孕期商城
                if (callback != null) {
                    callback.onShopClick();
                }
            } else if (view.getId() == R.id.iv_banner) {//banner
                // Click tracking needs a model, but the order track always fires, and the callback
                // receives the model even when it is null.
                if (getHomeBannerModel() != null)
                    new BaseHelp().clickTrack((getHomeBannerModel().getEvent()), (getHomeBannerModel().getEventAttribute()));
                OrderTrackManager.getInstance().track(OrderTrackManager.Tracks.fm("2"));
                if (callback != null) {
                    callback.onBannerClick(getHomeBannerModel());
                }
            }
        }
    }


    /**
     * Receives panel taps, plus the factor from scaleLayout, which lies in [0, 1] for non-negative
     * offsets.
     */
    public interface FunctionCallback {
        void onLogPeriodClick();

        void onTestClick();

        void onStateClick();

        void onLogBBTClick();

        void onLogDailyLogClick();

        void onActivityClick(int type);

        void onScaleOffset(float scaleOffset);

        void onWeightLog();

        void onShopClick();

        void onLogSexClick();

        void onBannerClick(HomeBannerModel model);
    }
}
