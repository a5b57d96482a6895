/*
 * Shows one horizontal bar per menstrual cycle, split into period, follicular and luteal segments
 * with an ovulation marker. initData picks a cycle-number range from the intent, or else a chosen
 * time, and asks the presenter for data; the presenter calls drawCycleProgress back with the rows
 * and the longest cycle length. The adapter keeps its own copy of the rows, and each view holder
 * turns day counts into pixel widths scaled to the screen width, with a minimum width per segment
 * and a trim when the segments overflow. Label and marker positions are then set from those
 * widths.
 */
package taltedex.eh.com.pregnancy_plan.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.utils.TextUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import taltedex.eh.com.pregnancy_plan.R_2;
import taltedex.eh.com.pregnancy_plan.contract.MoreCycleProgressContract;
import taltedex.eh.com.pregnancy_plan.entity.AnalysisProgressInfo;
import taltedex.eh.com.pregnancy_plan.presenter.MoreCycleProgressPresenter;
import taltedex.eh.com.utillibrary.baseView.activity.TopBarBaseActivity;
import taltedex.eh.com.utillibrary.log.AppLog;
import taltedex.eh.com.utillibrary.util.DateUtil;
import taltedex.eh.com.utillibrary.util.LocaleUtil;
import taltedex.eh.com.utillibrary.util.PxDxUtil;

/**
 * ARouter route path by which other modules open this screen.
 */
@Route(path = "/pregnancyplan/MoreCycleProgressActivity")
public class MoreCycleProgressActivity extends TopBarBaseActivity implements MoreCycleProgressContract.IView {

    private RecyclerView rvProgress;
    private CycleProgressAdapter cycleProgressAdapter;
    /**
     * Day count beyond which a cycle counts as long; rows scale to at least this many days, and
     * shorter rows lose some width when any cycle is longer.
     */
    private final int NORMAL_MAX_LENGTH = 35;

    /**
     * Builds an intent carrying only the chosen time; the cycle-number range read in initData has
     * to be added by other callers as string extras.
     */
    public static Intent newIntent(Context context, long aLong) {
        Intent intent = new Intent(context, MoreCycleProgressActivity.class);
        intent.putExtra("chooseTime", aLong);
        return intent;
    }

    @Override
    protected int getContentLayoutId() {
        return R_2.layout.activity_more_cycle_progress;
    }

    private MoreCycleProgressContract.IPresenter mPresenter;

    @Override
    protected void onPageCreated(Bundle savedInstanceState) {
        setTitle(getResources().getString(com.taltedex.taltedex.common.biz.R.string.guarantee_all_cycles));
        setToolbarWhite();
        rvProgress = findViewById(R_2.id.rv_progress);
        initData();
    }

    private void initData() {
        Intent intent = getIntent();
        // With no "chooseTime" extra the current moment is used.
        long aLong = intent.getLongExtra("chooseTime", System.currentTimeMillis());

        int cycleNumberStart = getInt(intent.getStringExtra("cycleNumberStart"));
        int cycleNumberEnd = getInt(intent.getStringExtra("cycleNumberEnd"));

        if (mPresenter == null) {
            mPresenter = new MoreCycleProgressPresenter(this);
        }
        // The number range is used only when both ends parse to positive numbers; otherwise data
        // is loaded for the chosen date.
        if (cycleNumberStart > 0 && cycleNumberEnd > 0) {
            mPresenter.getCycleDataByNum(cycleNumberStart, cycleNumberEnd);
        } else {
            Date chooseTime = new Date();
            chooseTime.setTime(aLong);
            mPresenter.getCycleData(chooseTime);
        }
    }

    /**
     * Returns -1 for null, empty or non-numeric text, which initData reads as "no range given".
     */
    private int getInt(String str) {
        if (TextUtils.isEmpty(str)) {
            return -1;
        }
        int value = -1;
        try {
            value = Integer.parseInt(str);
        } catch (Exception e) {
        }

        return value;
    }

    @Override
    public void drawCycleProgress(List<AnalysisProgressInfo> analysisProgressInfoList, int maxCycleLength, int NORMAL_MAX_LENGTH) {
        // The adapter is created on the first result and reused for later ones.
        if (cycleProgressAdapter == null) {
            cycleProgressAdapter = new CycleProgressAdapter(MoreCycleProgressActivity.this);
            rvProgress.setAdapter(cycleProgressAdapter);
        }
        cycleProgressAdapter.setNewData(analysisProgressInfoList, maxCycleLength, NORMAL_MAX_LENGTH);
    }

    public class CycleProgressAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private final int ITEM_VIEW_RESOURCE = R_2.layout.item_analysis_progress;
        private List<AnalysisProgressInfo> analysisProgressInfoList = new ArrayList<>();
        private LayoutInflater layoutInflater;
        private int maxCycleLength;
        private int normalMaxLength;

        public CycleProgressAdapter(Context context) {
            layoutInflater = LayoutInflater.from(context);
        }

        @Override
        public int getItemCount() {

            return analysisProgressInfoList == null ? 0 : analysisProgressInfoList.size();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
            CycleProgressViewHolder holder = (CycleProgressViewHolder) viewHolder;
            holder.bindProgressInfo(analysisProgressInfoList.get(i), maxCycleLength, normalMaxLength);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            return new CycleProgressViewHolder(layoutInflater.inflate(ITEM_VIEW_RESOURCE, viewGroup, false));
        }

        /**
         * Copies the given rows into the adapter's own list so later changes to the caller's list
         * do not affect what is shown.
         */
        public void setNewData(List<AnalysisProgressInfo> analysisProgressInfoList, int maxCycleLength, int NORMAL_MAX_LENGTH) {
            this.analysisProgressInfoList.clear();
            this.analysisProgressInfoList.addAll(analysisProgressInfoList);
            this.maxCycleLength = maxCycleLength;
            this.normalMaxLength = NORMAL_MAX_LENGTH;
            notifyDataSetChanged();
        }
    }

    class CycleProgressViewHolder extends RecyclerView.ViewHolder {

        private TextView tvOvuDate;
        private TextView tvMonth;
        private TextView tvCycleLength;
        private TextView tvFollicularLen;
        private TextView tvLutealLen;
        private TextView tvPeriodLen;
        private ImageView ivOvu;
        private TextView tvPeriodLenText;
        private TextView tvFollicularLenText;
        private TextView tvLutealLenText;
        private int viewMaxWidth = 0;
        /**
         * Smallest width any drawn segment gets, so short phases stay readable; in pixels for the
         * current screen density.
         */
        private final int MIN_PROGRESS_LENGTH = (int) getResources().getDimension(taltedex.eh.com.utillibrary.R.dimen.util_32_dp);
        private LinearLayout llOvuDate;

        CycleProgressViewHolder(@NonNull View view) {
            super(view);

            tvOvuDate = view.findViewById(R_2.id.tv_ovu_date);
            tvMonth = view.findViewById(R_2.id.tv_month);
            tvCycleLength = view.findViewById(R_2.id.tv_cycle_length);
            tvFollicularLen = view.findViewById(R_2.id.tv_follicular_len);
            tvLutealLen = view.findViewById(R_2.id.tv_luteal_len);
            tvPeriodLen = view.findViewById(R_2.id.tv_period_len);
            ivOvu = view.findViewById(R_2.id.iv_ovu);

            tvPeriodLenText = view.findViewById(R_2.id.tv_period_len_text);
            tvFollicularLenText = view.findViewById(R_2.id.tv_follicular_len_text);
            tvLutealLenText = view.findViewById(R_2.id.tv_luteal_len_text);
            llOvuDate = view.findViewById(R_2.id.ll_ovu_date); // 动态改变ovu文字位置


            // Space a row may use: screen width less 28dp taken for the row's side spacing.
            viewMaxWidth = PxDxUtil.getScreenWidth(MoreCycleProgressActivity.this) - PxDxUtil.dip2px(28.0F);
            AppLog.d("viewMaxWidth:" + viewMaxWidth);

        }

        void bindProgressInfo(AnalysisProgressInfo analysisProgressInfo, int maxCycleLength, int normalMaxLength) {
            AppLog.d("analysisProgressInfo:" + analysisProgressInfo.toString());

            // Refers to the activity's 35-day constant, not to the normalMaxLength argument.
            boolean isLongCycle = maxCycleLength > NORMAL_MAX_LENGTH;

            int width = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            int mMaxViewLength = viewMaxWidth;
            // When some cycle is longer than 35 days, rows of 35 days or less lose 65dp; e.g.
            // longest 40, this row 28, so this row's bar is narrower.
            if (analysisProgressInfo.getCycleLength() <= NORMAL_MAX_LENGTH && maxCycleLength > NORMAL_MAX_LENGTH) {
                mMaxViewLength -= (int) getResources().getDimension(taltedex.eh.com.utillibrary.R.dimen.util_65_dp);
            }

            // ovu date
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(analysisProgressInfo.getOvulationDay());
            String monthDateText = getDateStr(calendar.getTime());
            tvMonth.setText(monthDateText);
            tvMonth.measure(width, width);
            int monthLength = tvMonth.getMeasuredWidth();
            AppLog.d("monthLength:" + monthLength);

            // A predicted ovulation gets the "predicted" prefix and the lowercase ovulation text,
            // giving text like "predicted ovulation on <month> 14".
            String ovuMonthAndDateText = (analysisProgressInfo.isForecastOvu() ? getString(com.taltedex.taltedex.common.biz.R.string.common_ovulation_on_lowercase) : getString(com.taltedex.taltedex.common.biz.R.string.common_ovulation_on)) + " " + monthDateText + " " + calendar.get(Calendar.DAY_OF_MONTH);
            tvOvuDate.setText((analysisProgressInfo.isForecastOvu() ? getString(com.taltedex.taltedex.common.biz.R.string.common_predicted_uppercase) : "") + " " + ovuMonthAndDateText);

            int cycleLength = analysisProgressInfo.getCycleLength();
            tvCycleLength.setText("" + cycleLength);

            tvCycleLength.measure(width, width);
            int cycleTextLength = tvCycleLength.getMeasuredWidth();
            AppLog.d("cycleTextLength:" + cycleTextLength);

            int medialMargin = (int) getResources().getDimension(taltedex.eh.com.utillibrary.R.dimen.util_5_dp);
            // Width left for the bar after the month label, the cycle-length label and a 5dp gap
            // on each side.
            int maxProgressLength = mMaxViewLength - monthLength - cycleTextLength - medialMargin * 2;

            AppLog.d("progressWidth:" + maxProgressLength);

            int days = cycleLength;
            int maxCycleDays = maxCycleLength;

            // A long row scales to its own length and a short row to 35 days, so every day in a
            // long row has the same width; e.g. longest 40, row 28 scales to 35 days.
            if (isLongCycle) {
                if (days > NORMAL_MAX_LENGTH) {
                    maxCycleDays = days;
                } else {
                    maxCycleDays = NORMAL_MAX_LENGTH;
                }
            }

            // Pixels per day; e.g. 300px over 30 days gives 10px, so period 5, follicular 10 and
            // luteal 14 become 50, 100 and 140px.
            float mPx4OneDay = (float) maxProgressLength / (maxCycleDays * 1F);

            AppLog.d("mPx4OneDay:" + mPx4OneDay);


            int periodViewWidth = Math.round(mPx4OneDay * analysisProgressInfo.getPeriodLength());
            int follicularViewWidth = Math.round(mPx4OneDay * analysisProgressInfo.getFollicularLength());
            int lutealViewWidth = Math.round(mPx4OneDay * analysisProgressInfo.getLutealLength());


            // Clamping can push the total past the available width, which the offset below
            // corrects.
            if (periodViewWidth < MIN_PROGRESS_LENGTH) {
                periodViewWidth = MIN_PROGRESS_LENGTH;
            }
            if (follicularViewWidth < MIN_PROGRESS_LENGTH) {
                follicularViewWidth = MIN_PROGRESS_LENGTH;
            }

            if (lutealViewWidth < MIN_PROGRESS_LENGTH) {
                lutealViewWidth = MIN_PROGRESS_LENGTH;
            }

            // Overflow including a 1.5x gap margin; e.g. 50+100+160 against 300 with a 5px margin
            // is 310-300+7 = 17.
            int offset = periodViewWidth + follicularViewWidth + lutealViewWidth - maxProgressLength + (int) (medialMargin * 1.5F);

            if (offset > 0) {
                AppLog.d("offset超出:" + offset);
                // Only the widest segment is shortened, taking the whole overflow, so the narrow
                // ones keep their size; in the example luteal drops from 160 to 143.
                if (lutealViewWidth > follicularViewWidth) {
                    if (lutealViewWidth > periodViewWidth) {
                        lutealViewWidth -= offset;
                    } else {
                        periodViewWidth -= offset;
                    }
                } else {
                    if (follicularViewWidth > periodViewWidth) {
                        follicularViewWidth -= offset;

                    } else {
                        periodViewWidth -= offset;
                    }
                }

            }

            // The follicular bar is drawn from the row start, so it covers the period bar and ends
            // where ovulation is marked.
            int allFollicularViewWidth = periodViewWidth + follicularViewWidth;

            if (analysisProgressInfo.getPeriodLength() > 0) {
                RelativeLayout.LayoutParams lpPeriodView = (RelativeLayout.LayoutParams) tvPeriodLen.getLayoutParams();
                lpPeriodView.width = periodViewWidth;
                tvPeriodLen.setLayoutParams(lpPeriodView);


                AppLog.d("lpPeriodView.width:" + lpPeriodView.width);
                tvPeriodLenText.setText("" + analysisProgressInfo.getPeriodLength());
                tvPeriodLenText.setVisibility(View.VISIBLE);

                FrameLayout.LayoutParams lpPeriodText = (FrameLayout.LayoutParams) tvPeriodLenText.getLayoutParams();
                // Centres the period count over the period segment, after the month label.
                lpPeriodText.setMarginStart(monthLength + lpPeriodView.width / 2 + (int) (medialMargin * 0.5F));
                tvPeriodLenText.setLayoutParams(lpPeriodText);
            } else {
                tvPeriodLenText.setVisibility(View.INVISIBLE);
            }

            if (analysisProgressInfo.getFollicularLength() > 0) {
                RelativeLayout.LayoutParams lpFollicularView = (RelativeLayout.LayoutParams) tvFollicularLen.getLayoutParams();
                lpFollicularView.width = allFollicularViewWidth;
                tvFollicularLen.setLayoutParams(lpFollicularView);

                AppLog.d("follicularViewWidth:" + lpFollicularView.width);


                // Day count shown for the follicular phase includes the period days less one; e.g.
                // period 5 and follicular 10 shows 14.
                int followLenAllDay = analysisProgressInfo.getFollicularLength() + analysisProgressInfo.getPeriodLength() - 1;

                tvFollicularLenText.setText("" + followLenAllDay);
                tvFollicularLenText.setVisibility(View.VISIBLE);
                FrameLayout.LayoutParams lpFollicularText = (FrameLayout.LayoutParams) tvFollicularLenText.getLayoutParams();
                // Centres the follicular count over the part of the follicular bar that lies past
                // the period segment.
                lpFollicularText.setMarginStart(monthLength + periodViewWidth + (lpFollicularView.width - periodViewWidth) / 2 + medialMargin / 2);
                tvFollicularLenText.setLayoutParams(lpFollicularText);
            } else {
                tvFollicularLenText.setVisibility(View.INVISIBLE);
            }

            // 计算新的margin
            ivOvu.measure(width, width);
            int widthIvOvu = ivOvu.getMeasuredWidth();
            RelativeLayout.LayoutParams lpIvOvuParam = (RelativeLayout.LayoutParams) ivOvu.getLayoutParams();
            // Places the ovulation icon at the end of the follicular bar, centred on it and moved
            // back by one gap.
            lpIvOvuParam.setMarginStart(allFollicularViewWidth - widthIvOvu / 2 - medialMargin);
            ivOvu.setLayoutParams(lpIvOvuParam);


            // 计算新的margin
            llOvuDate.measure(width, width);
            int widthOvuDate = llOvuDate.getMeasuredWidth();
            LinearLayout.LayoutParams lpOvuDateParam = (LinearLayout.LayoutParams) llOvuDate.getLayoutParams();

            // The date label is also centred on the follicular end, but its offset includes the
            // month label width and a gap added instead of taken away.
            lpOvuDateParam.setMarginStart(allFollicularViewWidth + medialMargin + monthLength - widthOvuDate / 2);
            llOvuDate.setLayoutParams(lpOvuDateParam);

            if (analysisProgressInfo.getLutealLength() > 0) {
                RelativeLayout.LayoutParams lpLutealView = (RelativeLayout.LayoutParams) tvLutealLen.getLayoutParams();
                lpLutealView.width = lutealViewWidth;
                tvLutealLen.setLayoutParams(lpLutealView);
                AppLog.d("lpLutealView.width:" + lutealViewWidth);
                tvLutealLenText.setText("" + analysisProgressInfo.getLutealLength());
                tvLutealLenText.setVisibility(View.VISIBLE);

                FrameLayout.LayoutParams lpLutealText = (FrameLayout.LayoutParams) tvLutealLenText.getLayoutParams();
                // Centres the luteal count over the luteal segment, which starts after the
                // follicular bar.
                lpLutealText.setMarginStart(monthLength + allFollicularViewWidth + lpLutealView.width / 2 + medialMargin / 2);
                tvLutealLenText.setLayoutParams(lpLutealText);
            } else {
                tvLutealLenText.setVisibility(View.INVISIBLE);
            }

        }
    }

    /**
     * Month text for the ovulation date, formatted by DateUtil for the app language.
     */
    private String getDateStr(Date date) {
        return DateUtil.getOnlyMonthDateForUS(date, LocaleUtil.getAppLanguage());
    }
}
