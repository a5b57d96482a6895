/*
 * Shows ovulation and hormone test results as a RecyclerView list grouped by cycle, with one
 * header and one footer row per cycle and the cycle's test rows between them when that cycle is
 * expanded. The flat adapter position is mapped back to a cycle and test by getTypeBean, which
 * both getItemViewType and onBindViewHolder use, so it must agree with the row count from
 * getItemCount. Expansion state lives in openItem as cycle indexes; when the first cycle is
 * expanded, an extra "add result" row sits right after its header. Tapping a header toggles
 * expansion and redraws the whole list; tapping a test row opens its edit screen.
 */
package taltedex.eh.com.ovulation.view.tabview.test_list.adapter;

import androidx.core.content.ContextCompat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.taltedex.ovulation.analyze.CheckHandler;
import com.taltedex.ovulation.analyze.ui.OvulationAnalyzeActivity;
import com.taltedex.taltedex.common.biz.AppResources;
import com.taltedex.taltedex.common.biz.api.entity.response.CalendarBannerResp;
import com.taltedex.taltedex.common.biz.data.LHItemBean;
import com.taltedex.taltedex.common.biz.utils.CycleReportUtils;
import com.taltedex.taltedex.common.biz.utils.EventHelp;
import com.taltedex.taltedex.common.biz.utils.MembershipUtils;
import com.taltedex.taltedex.common.biz.utils.OPKUtils;
import com.taltedex.taltedex.common.biz.utils.OpenType;
import com.taltedex.taltedex.common.biz.utils.SpannableTextUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.datalibrary.util.OrderTrackManager;
import taltedex.eh.com.datalibrary.util.TrackerUtils;
import taltedex.eh.com.datalibrary.util.UrlUtil;
import taltedex.eh.com.ovulation.AppResourceIds;
import taltedex.eh.com.ovulation.utils.TestsResultEditTrackV2;
import taltedex.eh.com.ovulation.view.NotLHTestEditResultActivity;
import taltedex.eh.com.ovulation.view.OvulationEditResultActivity;
import taltedex.eh.com.ovulation.view.tabview.test_list.OvulationListBean;
import taltedex.eh.com.ovulation.view.tabview.test_list.OvulationTestCallback;
import taltedex.eh.com.shop2.R;
import taltedex.eh.com.utillibrary.log.AppLog;
import taltedex.eh.com.utillibrary.util.DateUtil;
import taltedex.eh.com.utillibrary.util.LocaleUtil;
import taltedex.eh.com.utillibrary.util.OvulationUtil;
import taltedex.eh.com.utillibrary.util.TestType;

public class OvulationTestCycleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Cycles in display order; a cycle's index here is also its key in openItem, and index 0 is
     * treated as the current cycle.
     */
    private final List<OvulationListBean> listBean = new ArrayList<>();
    private final int type;
    private final HashMap<String, String> trackMap;
    /**
     * View-type constants; testType is 0 so it matches both TypeBean's default showType and the
     * default value from super.getItemViewType.
     */
    private final int topType = 1;
    private final int testType = 0;
    private final int bottomType = 2;
    private final int uploadTest = 3;
    /**
     * Holds listBean indexes, not cycle objects, so after updateList the same positions stay
     * expanded whatever cycles now sit there.
     */
    private final Set<Integer> openItem = new HashSet<>();
    private long yearTime = 0;
    /**
     * Built once with the app language at construction; a later language change is not picked up
     * by this adapter instance.
     */
    private SimpleDateFormat mmm_dd = new SimpleDateFormat("MMM dd", LocaleUtil.getAppLanguage());
    private SimpleDateFormat mmm_dd_yyyy = new SimpleDateFormat("MMM dd,yyyy", LocaleUtil.getAppLanguage());
    private SimpleDateFormat yyyy = new SimpleDateFormat("yyyy", LocaleUtil.getAppLanguage());
    private OvulationTestCallback ovulationTestCallback;

    public OvulationTestCycleAdapter(int type, HashMap<String, String> trackMap) {
        this.type = type;
        this.trackMap = trackMap;
        // The first two cycles start expanded, and because index 0 is open the upload row appears
        // as soon as data arrives.
        this.openItem.add(0);
        this.openItem.add(1);

    }

    @Override
    public int getItemViewType(int position) {
        // Falls back to type 0 (test layout) when the position maps to no row.
        TypeBean typeBean = getTypeBean(position);
        if (typeBean != null) {
            return typeBean.showType;
        }
        return super.getItemViewType(position);
    }

    public void setOvulationTestCallback(OvulationTestCallback ovulationTestCallback) {
        this.ovulationTestCallback = ovulationTestCallback;
    }

    @Override
    public int getItemCount() {
        if (listBean.isEmpty()) {
            return 0;
        }

        // Every cycle contributes a header and a footer, plus its tests when open; e.g. cycles
        // with 3 (open) and 4 (closed) tests give 2+3+2 = 7, then 8 with the upload row.
        int size = 0;
        for (int i = 0; i < listBean.size(); i++) {
            OvulationListBean ovulationListBean = listBean.get(i);
            size = size + 2;
            if (openItem.contains(i) && ovulationListBean.getTestList() != null) {
                List<LHItemBean> testList = ovulationListBean.getTestList();
                size = size + testList.size();
            }

        }

        // Adds the upload row only when the first cycle is open, matching position 1 in
        // getTypeBean.
        if (showUploadTest()) { //展示最上面的上传数据
            return size + 1;
        }

        return size;
    }

    public boolean isLH() {
        return TestType.isLH(type);
    }

    /**
     * Copies the given items into the adapter's own list; null just empties it. openItem is left
     * as it was.
     */
    public void updateList(List<OvulationListBean> list) {
        listBean.clear();
        if (list != null) {
            listBean.addAll(list);
        }
        notifyDataSetChanged();

    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The test-result layout is the default, used for testType and for any other value.
        int resID = AppResourceIds.layout.ovulation_item_ovulation_test_result;
        switch (viewType) {
            case topType:
                resID = AppResourceIds.layout.ovulation_item_ovulation_test_top;
                break;
            case bottomType:
                resID = AppResourceIds.layout.ovulation_item_ovulation_test_bottom;
                break;
            case uploadTest:
                resID = AppResourceIds.layout.ovulation_item_ovulation_test_result_upload;
                break;
        }

        View itemView = LayoutInflater.from(parent.getContext()).inflate(resID, parent, false);

        // A bare holder; the bind methods look up their views by id on every bind.
        return new RecyclerView.ViewHolder(itemView) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        TypeBean typeBean = getTypeBean(position);
        if (typeBean == null) {
            return;
        }
        // Footer rows are static layouts and need no binding.
        switch (holder.getItemViewType()) {
            case testType:
                bindTestItem(holder, typeBean, position);
                break;
            case topType:
                bindTopItem(holder, typeBean, position);
                break;
            case bottomType:
                break;
            case uploadTest:
                uploadTestItem(holder, typeBean, position);
                break;
        }


    }

    private void bindTestItem(RecyclerView.ViewHolder holder, TypeBean typeBean, int position) {
        LHItemBean testBean = typeBean.testBean;
        // A test row always gets testBean from getTypeBean, so this guard is just protection.
        if (testBean == null) { //测试条不应该是空
            return;
        }

        View itemView = holder.itemView;

        TextView tvDate = itemView.findViewById(AppResourceIds.id.tvDate);
        ImageView ivTestStrip = itemView.findViewById(AppResourceIds.id.ivTestStrip);
        TextView tvTestTime = itemView.findViewById(AppResourceIds.id.tvTestTime);
        TextView resultLevel = itemView.findViewById(AppResourceIds.id.tvResultLevel);
        TextView resultValue = itemView.findViewById(AppResourceIds.id.tvResultValue);

        Context context = itemView.getContext();
        Context finalContext = itemView.getContext();
        // Tracks the tap with the test's own type, or the adapter's type when that is 0, then
        // opens the LH or non-LH edit screen with the test and adapter type as extras.
        itemView.setOnClickListener(v -> {
            TestsResultEditTrackV2.trackEditEntryClicked("row", testBean.getType() != 0 ? testBean.getType() : type, testBean.getLogoType());
            Intent intent = new Intent(finalContext, isLH() ? OvulationEditResultActivity.class : NotLHTestEditResultActivity.class);
            intent.putExtra("lhItemBean", testBean);
            intent.putExtra("type", type);
            finalContext.startActivity(intent);
            // The non-LH screen opens without a transition; this cast requires the row to be
            // inflated with an Activity context.
            if (!isLH()) {
                ((Activity) finalContext).overridePendingTransition(0, 0);
            }
            TrackerUtils.trackEvent("Test/Current/TestStrip/Click", getTrackMap());
        });

        Date parseString = DateUtil.parseString(testBean.getTest_date());

        if (parseString != null) {
            tvDate.setText(DateUtil.formatMonthAndTH(parseString.getTime(), LocaleUtil.getAppLanguage()));
            // MemData.clock24 == 1 selects 24-hour time; any other value gives 12-hour time.
            tvTestTime.setText(MemData.clock24 == 1 ? DateUtil.to24Time(parseString) : DateUtil.to12Time(parseString));
        } else {
            tvDate.setText("");
            tvTestTime.setText("");
        }
        // Cycle day and the timeline line both depend on the parsed date and handle null
        // themselves.
        cdShow(holder, typeBean, parseString);
        String imgPath = "";
        String localImgPath = "";
        // The strip photo is looked for under the app's external files dir as
        // PlayCamera/<strip_id>.jpg; if that dir is unavailable both paths stay empty.
        File externalFilesDir = context.getExternalFilesDir(null);
        if (externalFilesDir != null) {
            imgPath = "file://" + externalFilesDir.getAbsolutePath() + "/PlayCamera/" + testBean.getStrip_id() + ".jpg";
            localImgPath = "//" + externalFilesDir.getAbsolutePath() + "/PlayCamera/" + testBean.getStrip_id() + ".jpg";
        }

        // With an empty path the file never exists, so the image falls back to the remote URL.
        File imgFile = new File(localImgPath);
        // Clears any pending load on the recycled ImageView so an earlier row's image cannot land
        // here.
        Glide.with(context).clear(ivTestStrip);
        if (!imgFile.exists()) {
            String baseImgUrl = UrlUtil.getImgUrl(testBean.getImg_path());
            AppLog.devLog("本地没有缓存  " + baseImgUrl);
            Glide.with(context)
                    .asBitmap()
                    .load(baseImgUrl)
                    .apply(RequestOptions.centerCropTransform().skipMemoryCache(false))
                    .into(ivTestStrip);

        } else {
            AppLog.devLog("本地有缓存  " + imgPath);
            Glide.with(context)
                    .asBitmap()
                    .load(imgPath)
                    .apply(RequestOptions.centerCropTransform())
                    .into(ivTestStrip);
        }

        // Non-LH tests show a positive/negative label rather than an LH level.
        if (!isLH()) {
            int color = ContextCompat.getColor(context, AppResourceIds.color.ovulation_383838);
            int testResult = testBean.getResult();
            // A manual result of 0 means none was set, so the automatic result is used.
            if (testResult == 0) {
                testResult = testBean.getAutoResult();
            }

            // 2 is shown as positive in the accent color, 1 as negative, anything else as a blank
            // label.
            if (testResult == 2) {
                resultLevel.setText(AppResources.string.common_pos);
                color = ContextCompat.getColor(context, AppResources.color.chart_9e3cf8);
            } else if (testResult == 1) {
                resultLevel.setText(AppResources.string.common_neg);
            } else
                resultLevel.setText("");

            // Only type 2 also shows the numeric ratio, formatted to two decimals and then passed
            // through rvZeroAndDot.
            if (type == 2) {
                double ratio1 = OvulationUtil.getRatio(testBean.getAutoT(), testBean.getAutoC(), testBean.getManualT(), testBean.getManualC());
                String format = String.format(DateUtil.DEFAULT_LOCALE, "%.2f", ratio1);
                String rvZeroAndDot = OvulationUtil.rvZeroAndDot(format);
                resultValue.setText(rvZeroAndDot);
                resultValue.setTextColor(color);
                resultValue.setVisibility(View.VISIBLE);
            } else {
                resultValue.setVisibility(View.GONE);

            }
            resultLevel.setTextColor(color);
        } else {
            // For LH, the ratio from auto/manual T and C values drives both the level label and
            // the value text.
            double ratio = OvulationUtil.getRatio(testBean.getAutoT(), testBean.getAutoC(), testBean.getManualT(), testBean.getManualC());
            int color = ContextCompat.getColor(context, AppResourceIds.color.ovulation_383838);
            String LHState = OPKUtils.getLHState(testBean,ratio);
            // A null state or one other than low/high/peak leaves the label text untouched; only
            // peak switches to the accent color.
            if (LHState != null) {
                switch (LHState) {
                    case "low":
                        resultLevel.setText(context.getString(AppResources.string.common_low));
                        break;
                    case "high":
                        resultLevel.setText(context.getString(AppResources.string.common_high));
                        break;
                    case "peak":
                        resultLevel.setText(context.getString(AppResources.string.common_peak));
                        color = ContextCompat.getColor(context, AppResources.color.chart_9e3cf8);
                        break;

                }
            }
            resultLevel.setTextColor(color);
            resultValue.setTextColor(color);
            // Type 4 shows a level string derived from the ratio instead of the number.
            if (type == 4) {
                resultValue.setText(OvulationUtil.getStringLevel(ratio));
            } else {
                String format = String.format(DateUtil.DEFAULT_LOCALE, "%.2f", ratio);
                String rvZeroAndDot = OvulationUtil.rvZeroAndDot(format);
                resultValue.setText(rvZeroAndDot);
            }
        }

        TestAdapterLineView testAdapterLineView = itemView.findViewById(AppResourceIds.id.v_line);
        dealLine(typeBean, parseString, testAdapterLineView);


    }

    /**
     * 中间断了则显示
     * 中间线断了则显示
     */
    private void dealLine(TypeBean typeBean, Date parseString, TestAdapterLineView testAdapterLineView) {
        // Draws the timeline segment and dot beside a test row, from this test's date against
        // neighbouring tests in the same cycle.
        OvulationListBean bean = typeBean.bean;

        // Test rows are only built for non-null lists, so testList is not null here.
        List<LHItemBean> testList = bean.getTestList();
        if (testList.isEmpty()) {
            testAdapterLineView.setVisibility(View.INVISIBLE);
            return;
        }

        LHItemBean testBean = typeBean.testBean;
        // nextTest is the item one index earlier in the list, fetched through getTestItem.
        int position = testList.indexOf(testBean);
        LHItemBean nextTest = bean.getTestItem(position - 1);
        LHItemBean lastItem = testList.get(testList.size() - 1);
        boolean top;
        boolean bottom;
        boolean isShowCircle = true;

        LHItemBean first = testList.get(0);

        // top is set when this test is not the list's last item and falls on a different day from
        // that last item.
        if (lastItem != null && lastItem != testBean) { //不是最后一个条数据 且不是当前测试条 则显示
            top = !DateUtil.isSameDay(parseString, DateUtil.parseString(lastItem.getTest_date()));
        } else {
            top = false;
        }

        // With an earlier item on the same day the dot is hidden and bottom follows top unless
        // this is the first item; a different day always sets bottom.
        if (nextTest != null) { //非第一根测试条
            LHItemBean nextBean = nextTest;
            if (DateUtil.isSameDay(parseString, DateUtil.parseString(nextBean.getTest_date()))) { //同一天不显示圆点
                isShowCircle = false;
                if (top && first != testBean) {
                    bottom = true;
                } else {
                    bottom = false;
                }
            } else {
                bottom = true;
            }
        }else{
            bottom = false;
        }

        // Hidden only when there is no dot and no segment in either direction.
        if (isShowCircle || bottom || top) {
            testAdapterLineView.setVisibility(View.VISIBLE);
        } else {
            testAdapterLineView.setVisibility(View.INVISIBLE);
        }

        // Example: tests [Mar 5, Mar 5, Mar 3]; the second Mar 5 gets top (differs from Mar 3) and
        // bottom (same day as first, not first) so setMid without a dot, while Mar 3 is last, gets
        // only bottom and setBottom with a dot.
        if (bottom && top) {
            testAdapterLineView.setMid();
        } else if (bottom) {
            testAdapterLineView.setBottom();
        } else if (top) {
            testAdapterLineView.setTop();
        } else {
            testAdapterLineView.setOnly();
        }

        testAdapterLineView.setShowCircle(isShowCircle);

        Context context = testAdapterLineView.getContext();

        // Dot color is chosen by adapter type 2, 3, 4, 5 or 6; any other type keeps the ratio
        // color.
        int colorInt = ContextCompat.getColor(context, AppResourceIds.color.ovulation_line_ratio);
        switch (type) {
            case 2:
                colorInt = ContextCompat.getColor(context, AppResourceIds.color.ovulation_line_pdg);
                break;
            case 3:
                colorInt = ContextCompat.getColor(context, AppResourceIds.color.ovulation_line_hcg);
                break;
            case 6:
                colorInt = ContextCompat.getColor(context, AppResourceIds.color.ovulation_line_fsh);
                break;
            case 5:
                colorInt = ContextCompat.getColor(context, AppResourceIds.color.ovulation_line_other_ratio);
                break;
            case 4:
                colorInt = ContextCompat.getColor(context, AppResourceIds.color.color_a966fa);
                break;


        }

        testAdapterLineView.setCircleColor(colorInt);


    }

    /**
     * Binds a cycle header: title label, date range, year, expand arrow, cycle-report link and the
     * toggle tap.
     */
    private void bindTopItem(RecyclerView.ViewHolder holder, TypeBean typeBean, int position) {
        View itemView = holder.itemView;
        TextView tvMonthRange = itemView.findViewById(AppResourceIds.id.tvMonthRange);
        TextView tvYear = itemView.findViewById(AppResourceIds.id.tvYear);
        TextView textView = itemView.findViewById(AppResourceIds.id.tvText);
        View layoutMonthHeader = itemView.findViewById(AppResourceIds.id.layoutMonthHeader);
        View line = itemView.findViewById(AppResourceIds.id.line);
        View space = itemView.findViewById(AppResourceIds.id.space);
        TextView tvCycleReport = itemView.findViewById(AppResourceIds.id.tvCycleReport);
        ImageView ivExpandCollapse = itemView.findViewById(AppResourceIds.id.ivExpandCollapse);

        OvulationListBean optionBean = typeBean.bean;
        if (optionBean == null) {
            return;
        }
        // Only the first two cycles show the section label; every other cycle shows a spacer
        // instead.
        boolean spaceShow = false; //只对第一条和第二条有效
        if (listBean.size() >= 2) {
            OvulationListBean ovulationListBean = getListBean(1);
            if (optionBean == ovulationListBean) {
                textView.setText(AppResources.string.iui_history);
                spaceShow = true;
            }
        }

        boolean isCurrent = false;
        // The first cycle counts as current; its label depends on whether it is a TTC cycle.
        if (optionBean == getListBean(0)) { //是否第一条 到第一条则显示Current cycle tests 或者 No cycle tests
            isCurrent = true;
            spaceShow = true;

        }

        List<LHItemBean> testBeanList = optionBean.getTestList();
        boolean showExpand = true;
        if (isCurrent) { //第一条数据

            if (optionBean.isTTCCycle()) {
                textView.setText(AppResources.string.tests_current_cycle);
            } else {
                textView.setText(AppResources.string.tests_no_cycle);
            }
            // The current cycle can only be collapsed with at least 5 tests; every other cycle is
            // always collapsible.
            showExpand = testBeanList != null && testBeanList.size() >= 5;//当是当前一周期查看是 测试条要大于等于5条才展示
        }

        space.setVisibility(spaceShow ? View.GONE : View.VISIBLE);
        textView.setVisibility(spaceShow ? View.VISIBLE : View.GONE);

        long beginTime = optionBean.getStartTime();
        long endTime = optionBean.getEndTime();


        // Without a start time the range begins at the date of the list's last test, so tests are
        // taken as newest first.
        if (beginTime == 0 && testBeanList != null && !testBeanList.isEmpty()) {
            LHItemBean lhItemBean = testBeanList.get(testBeanList.size() - 1);
            Date beginDate = lhItemBean != null ? DateUtil.parseString(lhItemBean.getTest_date()) : null;
            if (beginDate != null) {
                beginTime = beginDate.getTime();
            }
        }

        if (yearTime == 0) {
            Calendar instance = Calendar.getInstance();
            int i = instance.get(Calendar.YEAR);
            instance.set(i, 0, 1, 0, 0, 0);
            instance.set(Calendar.MILLISECOND, 0);
            yearTime = instance.getTimeInMillis();
        }


        // For cycles that are neither TTC nor pregnancy, the range ends at the first test's date.
        if (!optionBean.isTTCCycle() && !optionBean.isPreg()) { //不是TTC 取第一条数据 date作为结束时间
            LHItemBean testItem = optionBean.getTestItem(0);
            Date endDate = testItem != null ? DateUtil.parseString(testItem.getTest_date()) : null;
            if (endDate != null) {
                endTime = endDate.getTime();
            }
        }

        String begin = mmm_dd.format(beginTime);

        String end = mmm_dd.format(endTime);

        // Position 0 is always the first cycle's header, with or without the upload row, so its
        // range ends at "Today".
        if (position == 0) {
            end = itemView.getContext().getString(AppResources.string.common_today);
            endTime = (System.currentTimeMillis());
        }

        // This local listBean shadows the field; it is the cycle just before this one, or null for
        // the first.
        OvulationListBean listBean = getListBean(this.listBean.indexOf(optionBean) - 1);

        tvYear.setVisibility(View.GONE);
        if (listBean != null) {
            String year1 = yyyy.format(listBean.getStartTime());
            String year2 = yyyy.format(beginTime);
            // The year is shown only when this cycle's begin year differs from the previous
            // cycle's start year.
            if (!TextUtils.equals(year1, year2)) {
                tvYear.setText(year2);
                tvYear.setVisibility(View.VISIBLE);
            }
        }

        tvMonthRange.setText(begin + " ~ " + end);

        boolean noCycleOnly = false;
        // A sole cycle of type -1 gets its own header that links to period editing.
        if (this.listBean.size() == 1 && optionBean.getCycleType() == -1) { //如果只有一条数据时 且是no cycle 单独处理
            noCycleOnly = true;

        }

        if (optionBean.getCycleType() == -1) {
            tvMonthRange.setText(AppResources.string.tests_no_cycle);
        }

        // The divider shows and the arrow points up (180°) while open; the period-link header
        // overrides with a 270° arrow.
        boolean open = isOpen(optionBean);
        line.setVisibility(open ? View.VISIBLE : View.GONE);

        ivExpandCollapse.setVisibility(showExpand ? View.VISIBLE : View.GONE);

        if (open) {
            ivExpandCollapse.setRotation(180);
        } else {
            ivExpandCollapse.setRotation(0);
        }
        if (noCycleOnly) {
            ivExpandCollapse.setVisibility(View.VISIBLE);
            tvMonthRange.setText(AppResources.string.common_log_period);
            ivExpandCollapse.setRotation(270);
        }


        // The report link shows only on open, non-current TTC cycles in the LH list.
        tvCycleReport.setVisibility(!isCurrent && optionBean.isTTCCycle() && isLH() && open ? View.VISIBLE : View.GONE);

        // The tag marks the link text as built, so a recycled header reuses the spannable instead
        // of rebuilding it; the first highlighted range gets the accent color.
        if (tvCycleReport.getTag() == null) {
            SpannableTextUtils.ResultBean tests_cycle_report = SpannableTextUtils.getInstance().getText(AppResources.string.tests_cycle_report);
            if (tests_cycle_report != null) {
                SpannableString s = new SpannableString(tests_cycle_report.resultText);
                s.setSpan(new ForegroundColorSpan(ContextCompat.getColor(itemView.getContext(), R.color.util_9e3cff)), tests_cycle_report.startIndex.get(0), tests_cycle_report.endIndex.get(0), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                tvCycleReport.setText(s);
            } else {
                tvCycleReport.setText(AppResources.string.tests_cycle_report);
            }
            tvCycleReport.setTag("1");
        }


        // Records source "171" before routing.
        tvCycleReport.setOnClickListener(v -> {
            OrderTrackManager.getInstance().saveFM("171");
            // None or bronze members go to the callback's "LhTestReactionViewReport" banner when
            // one is provided, else to the membership landing page; others open the cycle report.
            if (MembershipUtils.isNoneOrBronze()) {
                CalendarBannerResp bannerResp = null;
                if (ovulationTestCallback != null) {
                    bannerResp = ovulationTestCallback.getBannerResp("LhTestReactionViewReport");
                }
                if (bannerResp != null) {
                    EventHelp eventHelp = new EventHelp();
                    eventHelp.bannerClick(bannerResp, v.getContext(), null, OpenType.PASSIVE);
                } else {
                    MembershipUtils.MembershipBean bean = new MembershipUtils.MembershipBean();
                    bean.path = "membership/landingPage/simper?title=1";
                    MembershipUtils.jumpMembership(v.getContext(), bean);
                }
                return;
            }
            CycleReportUtils.INSTANCE.jumpCycleAnalysisReport(v.getContext());
        });


        boolean finalIsCurrent = isCurrent;
        boolean finalNoCycleOnly = noCycleOnly;
        // With no listener the header cannot be tapped when it is neither collapsible nor the
        // period link.
        layoutMonthHeader.setOnClickListener(!showExpand && !noCycleOnly ? null : v -> {

            TrackerUtils.trackEvent(finalIsCurrent ? "Test/Current/Collapse/Click" : "Test/History/Collapse/Click", getTrackMap());
            // The period link opens period editing, scrolled to the first test's date or with a
            // null scrollTime when there are no tests.
            if (finalNoCycleOnly) {
                LHItemBean testItem = optionBean.getTestItem(0);
                String scrollTime = null;
                if (testItem != null) {
                    scrollTime = testItem.getTest_date();
                }
                ARouter.getInstance().build("/maincalendar/EditPeriodActivity")
                        .withString("scrollTime", scrollTime)
                        .navigation(v.getContext());
                return;
            }
            // Toggling changes the row count and every later position, so the whole list is
            // refreshed.
            clickOpen(optionBean);
            notifyDataSetChanged();

        });

    }

    /**
     * Page_Type is added only when a callback is set; otherwise the map is empty.
     */
    public HashMap<String, Object> getTrackMap() {
        HashMap<String, Object> params = new HashMap<>();
        if (ovulationTestCallback != null) {
            params.put("Page_Type", ovulationTestCallback.getTagName());
        }
        return params;
    }

    /**
     * The upload row belongs to the first cycle and shows only while that cycle is open.
     */
    private boolean showUploadTest() {
        if (listBean.isEmpty()) {
            return false;
        }
        return openItem.contains(0);
    }


    /**
     * Fills the cycle-day column, and hides it on all but the first row of a day within a cycle.
     */
    private void cdShow(RecyclerView.ViewHolder holder, TypeBean typeBean, Date parseString) {
        View itemView = holder.itemView;
        TextView tvCycleDay = itemView.findViewById(AppResourceIds.id.tvCycleDay);
        View llCD = itemView.findViewById(AppResourceIds.id.llCD);
        llCD.setVisibility(View.VISIBLE);
        OvulationListBean bean = typeBean.bean;
        if (bean != null) {
            // Cycle day counts whole days from the cycle's CD start; e.g. a test 2 days and 3
            // hours after it gives 2 + 1 = 3. Non-TTC cycles or an unparsed date show N/A.
            if (bean.isTTCCycle() && parseString != null) { //不显示 显示 N/A
                long timeMillis = parseString.getTime();
                long cdShowTime = bean.getCDShowTime(timeMillis);
                long l = timeMillis - cdShowTime;
                int i = (int) (l / DateUtil.oneDayTime);
                tvCycleDay.setText(String.valueOf(i + 1));
            } else {
                tvCycleDay.setText(AppResources.string.common_n_a);
            }
            // 同一根 前面无 有数据 显示 时间相同情况下 当前数据消失
            List<LHItemBean> testList = bean.getTestList();
            if (testList != null) {
                // indexList is -1 on non-test rows (such as the upload row), so the same-day check
                // only runs for test rows after the first.
                if (typeBean.indexList > 0) {
                    LHItemBean lhItemBean = testList.get(typeBean.indexList - 1);
                    if (DateUtil.isSameDay(parseString, DateUtil.parseString(lhItemBean.getTest_date()))) {
                        llCD.setVisibility(View.INVISIBLE);
                    }
                }
            }


        }


    }


    /**
     * Binds the "add result" row: non-LH wording, today's date, and the tap that starts a new
     * analysis.
     */
    private void uploadTestItem(RecyclerView.ViewHolder holder, TypeBean typeBean, int position) {

        TextView tvDate = holder.itemView.findViewById(AppResourceIds.id.tvDate);
        TextView viewById = holder.itemView.findViewById(AppResourceIds.id.tv_level);
        if (!isLH()) {
            viewById.setText(AppResources.string.consultation_orderplace_result);
        }
        String nowTime = DateUtil.formatMonthAndTH(new Date().getTime(), LocaleUtil.getAppLanguage());
        tvDate.setText(nowTime);

        holder.itemView.setOnClickListener(v -> {
            Context context = v.getContext();
            // The analysis screen for this type opens only from CheckHandler's callback, after
            // start(context) runs its check.
            new CheckHandler(() -> {
                OvulationAnalyzeActivity.startForBottom(context, type, trackMap);
            }).start(context);
            TrackerUtils.trackEvent("Test/Current/AddResult/Click", getTrackMap());
        });


        // Cycle day is computed for the current moment against the first cycle.
        cdShow(holder, typeBean, new Date());
        TestAdapterLineView testAdapterLineView = holder.itemView.findViewById(AppResourceIds.id.v_line);
    }


    /**
     * Returns null outside the list's range, which callers use for "no previous cycle" and "no
     * first cycle".
     */
    private OvulationListBean getListBean(int position) {
        if (position >= 0 && position < listBean.size()) {
            return listBean.get(position);
        }
        return null;
    }

    /**
     * Walks the cycles, advancing last to each row's flat position, and returns a new TypeBean for
     * the row at position, or null past the end.
     */
    public TypeBean getTypeBean(int position) {
        int last = 0;
        TypeBean typeBean = new TypeBean();
        // With the upload row at position 1, later positions start from 0 so every row after it
        // moves down by one; position 0 keeps -1 and resolves to the first header.
        if (showUploadTest()) {
            if (position == 1) {
                typeBean.showType = uploadTest;
                typeBean.bean = getListBean(0);
                return typeBean;
            } else {
                if (position > 1) {
                    last = 0;
                } else {
                    last = -1;
                }
            }
        } else {
            last = -1;
        }

        for (int i = 0; i < listBean.size(); i++) {
            OvulationListBean ovulationListBean = listBean.get(i);
            // The header takes the next position after the previous cycle's footer.
            last = last + 1;
            if (position == last) { //当前item
                typeBean.showType = topType;
                typeBean.bean = ovulationListBean;
                return typeBean;
            }

            List<LHItemBean> testList = ovulationListBean.getTestList();
            // Only open cycles with a list contribute test rows.
            if (openItem.contains(i) && testList != null) {
                last = last + testList.size();
                if (last >= position) {
                    typeBean.showType = testType;
                    typeBean.bean = ovulationListBean;
                    // Example: upload row shown, first cycle with 3 tests; position 2 gives last =
                    // 1 + 3 = 4 and listPosition = 2 - 1 - 1 = 0, positions 3 and 4 give 1 and 2,
                    // and position 5 is the footer.
                    int listPosition = position - (last - testList.size()) - 1;
                    LHItemBean lhItemBean = testList.get(listPosition);
                    typeBean.testBean = lhItemBean;
                    typeBean.indexList = listPosition;

                    return typeBean;

                }
            }
            // The footer follows the last test, or directly follows the header when the cycle is
            // closed.
            last = last + 1;
            if (position == last) {
                typeBean.showType = bottomType;
                typeBean.bean = ovulationListBean;
                return typeBean;
            }

        }

        return null;
    }


    /**
     * Matches the cycle by indexOf, so an equal earlier entry would decide the state.
     */
    private boolean isOpen(OvulationListBean bean) {
        return openItem.contains(listBean.indexOf(bean));
    }

    /**
     * Adds or removes the cycle's index, flipping its expansion.
     */
    private void clickOpen(OvulationListBean bean) {
        int indexOf = listBean.indexOf(bean);
        if (openItem.contains(indexOf)) {
            openItem.remove(indexOf);
        } else {
            openItem.add(indexOf);
        }

    }


    /**
     * One row's resolved identity: its view type, owning cycle and, for test rows, the test and
     * its index in the cycle's list.
     */
    class TypeBean {

        public int showType = 0;
        public OvulationListBean bean; // 所属范围
        public LHItemBean testBean; //测试条
        /**
         * -1 means the row is not a test row.
         */
        public int indexList = -1;


    }

}
