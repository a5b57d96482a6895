/*
 * Builds a tip bubble that points at today's spot on a chart and that the user can close for the
 * rest of the current cycle. The constructor loads the finger animation and runs checkIsClose,
 * which compares the stored close record with the cycle's start and end times. It then runs
 * setupLayoutResource, which inflates the bubble only if it is still open. That method puts the
 * arrow frame on top when the given height is too small. Tapping the close icon reports type 1,
 * hides the bubble and saves the cycle's start-end pair; tapping the text reports type 2.
 */
package taltedex.eh.com.home.view.chart.custom;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taltedex.taltedex.common.biz.data.TodayInCycleData;

import taltedex.eh.com.datalibrary.configure.PersonalInfoSp;
import taltedex.eh.com.home.AppResources;
import taltedex.eh.com.utillibrary.log.AppLog;

public class HomeTodayTrackMarkerView extends LinearLayout {
    private TextView tvTip;
    private ImageView closeImageView;
    private View inflated;
    private Animation anim;
    /**
     * Set to true only when setupLayoutResource switched to the upper frame because the height
     * could not fit the bubble below; read through isIsUp.
     */
    private boolean mIsUp = false;
    private int mTopMargin = 0;
    private boolean isClosed = false;//是否关闭标记

    private TodayInCycleData mCycleData;

    /**
     * height is the space available for the marker, compared in pixels; mCycleData must be
     * assigned before checkIsClose runs because that method reads it.
     */
    public HomeTodayTrackMarkerView(Context context, float height, TodayInCycleData todayInCycleData, OnClick click) {
        super(context);
        this.mCycleData = todayInCycleData;
        //动画
        anim = AnimationUtils.loadAnimation(context, AppResources.anim.home_finger_down_translate);
        //判断是否在当前的周期中关闭过
        checkIsClose();
        //setLayoutResource
        setupLayoutResource(context, height, click);
    }

    /**
     * 检测是否在当前周期中关闭过
     */
    private void checkIsClose() {
        // Open by default: an empty or malformed record, or any exception while parsing, including
        // a null mCycleData, leaves the tip showing.
        isClosed = false;
        try {
            String date = PersonalInfoSp.getInstance().getHomeTodayTipCloseDate();
            AppLog.d("之前记录的关闭时间：" + date);
            // The record has the form start-end, for example "1000-2000", the same format
            // closeMarkerView writes.
            if (!TextUtils.isEmpty(date) && date.contains("-")) {
                String beginDate = date.split("-")[0].trim();
                String endDate = date.split("-")[1].trim();
                if (!TextUtils.isEmpty(beginDate) && !TextUtils.isEmpty(endDate)) {
                    // Both times must match exactly, so a new cycle with different bounds shows
                    // the tip again.
                    if (Long.parseLong(beginDate) == mCycleData.getStartTime() && mCycleData.getEndTime() == Long.parseLong(endDate)) {
                        isClosed = true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * close the MarkView
     * 关闭Marker
     */
    private void closeMarkerView() {
        //setVisible
        if (inflated != null) {
            inflated.setVisibility(GONE);
        }

        //set the state of closed
        isClosed = true;

        //save date of cycle
        if (mCycleData != null) {
            String beginDate = mCycleData.getStartTime() + "";
            String endDate = mCycleData.getEndTime() + "";
            // Writes in the start-end form that checkIsClose splits on the hyphen.
            PersonalInfoSp.getInstance().saveHomeTodayTipCloseDate(beginDate + "-" + endDate);
        }

    }

    private void setupLayoutResource(Context context, float viewHeight, OnClick click) {
        if (isClosed) {
            // When closed nothing is inflated, so inflated stays null and the animation methods
            // and closeMarkerView leave the view alone.
            return;
        }
        //获取顶部和底部的View
        inflated = LayoutInflater.from(context).inflate(AppResources.layout.home_chart_track_marker_view, this);
        FrameLayout flUp = inflated.findViewById(AppResources.id.fl_up);
        FrameLayout flDown = inflated.findViewById(AppResources.id.fl_down);
        flUp.setVisibility(GONE);
        flDown.setVisibility(VISIBLE);

        //绑定View
        closeImageView = inflated.findViewById(AppResources.id.iv_close);
        // The listener hears type 1 before the bubble is hidden and the closure is saved.
        closeImageView.setOnClickListener(v -> {
            click.onClickListener(1);
            closeMarkerView();
        });
        tvTip = inflated.findViewById(AppResources.id.tv_track_tip);
        tvTip.setOnClickListener(v -> click.onClickListener(2));

        inflated.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        ));
        // measure(보여지는높이의 사이즈를 자동으로 계산해준다.)
        inflated.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        // The unspecified measure just above gives the bubble's natural size with the lower frame
        // showing; max adds 30dp to that height.
        inflated.layout(0, 0, inflated.getMeasuredWidth(), inflated.getMeasuredHeight());

        int max = (int) (context.getResources().getDimension(taltedex.eh.com.shop2.R.dimen.util_30_dp) + inflated.getMeasuredHeight());
        // Example: a measured height of 120px plus 30dp at density 2 (60px) gives max 180, so a
        // viewHeight of 150 switches to the upper frame and 200 keeps the lower one.
        if (viewHeight <= max) {//上面切换
            flUp.setVisibility(VISIBLE);
            flDown.setVisibility(GONE);
            RelativeLayout layout = inflated.findViewById(AppResources.id.layout);
            mTopMargin = (int) context.getResources().getDimension(taltedex.eh.com.shop2.R.dimen.util_25_dp);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) layout.getLayoutParams();
            // After the 25dp top margin is applied, the layout is measured and laid out again so
            // its size includes the margin.
            layoutParams.topMargin = mTopMargin;
            layout.setLayoutParams(layoutParams);
            inflated.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            inflated.layout(0, 0, inflated.getMeasuredWidth(), inflated.getMeasuredHeight());
            mIsUp = true;
        } else {//底部显示
            mIsUp = false;
        }
    }

    public boolean isIsUp() {
        return mIsUp;
    }

    public void startAnimation() {
        // Has no effect when the marker was closed at construction, because nothing was inflated.
        if (inflated != null) {
            if (anim != null) {
                inflated.startAnimation(anim);
            }
        }
    }

    public void stopAnimation() {
        if (inflated != null) {
            inflated.clearAnimation();
        }
    }

    public interface OnClick {
        //1: the iv_close was clicked
        //2: the tv_track_tip was clicked
        void onClickListener(int type);
    }

}
