/*
 * Renders a list of FSH test strips as swipeable rows in either a classic layout or a gallery
 * layout, and may show a dismissible tip panel under the last row. getItemView builds or reuses a
 * row for the current mode and fills in the date, cycle day, result badge and strip image. It
 * wires the swipe-menu and edit clicks, and for the last row calls showTip, which asks getPopType
 * for a tip type based on recent FSH values and on test counts in the current cycle. listTest and
 * allDayStates are shared state, replaced through setRefresh or setAllDayStates. The presenter,
 * when set, bounds the cycle counts by a cycle start date.
 */
package taltedex.eh.com.ovulation.adapter;

import androidx.core.content.ContextCompat;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.taltedex.taltedex.common.biz.AppResources;
import com.taltedex.taltedex.common.biz.data.LHItemBean;
import com.taltedex.taltedex.common.biz.route.FlutterPage;
import com.taltedex.taltedex.common.biz.utils.AppUtils;
import com.taltedex.taltedex.common.biz.utils.WebViewUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;

import taltedex.eh.com.datalibrary.alg.bean.DayUnitDSOutput;
import taltedex.eh.com.datalibrary.configure.AppSp;
import taltedex.eh.com.datalibrary.db.entity.AlgCycle;
import taltedex.eh.com.datalibrary.db.entity.TestStrip;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.datalibrary.util.TrackerUtils;
import taltedex.eh.com.datalibrary.util.UrlUtil;
import taltedex.eh.com.ovulation.AppResourceIds;
import taltedex.eh.com.ovulation.SwipeMenu.SlidingMenu;
import taltedex.eh.com.ovulation.analysis.OpkAnalysisRowPresentationPolicy;
import taltedex.eh.com.ovulation.analysis.TestGalleryCycleHeaderStyle;
import taltedex.eh.com.ovulation.analysis.TestGalleryCycleRangeSource;
import taltedex.eh.com.ovulation.analysis.TestGalleryRowPolicy;
import taltedex.eh.com.ovulation.analysis.TestGalleryRowStyle;
import taltedex.eh.com.ovulation.analysis.TestGalleryShareRowSource;
import taltedex.eh.com.ovulation.analysis.TestGalleryStripImage;
import taltedex.eh.com.ovulation.presenter.OvulationStripPresenter;
import taltedex.eh.com.ovulation.utils.TestsResultEditTrackV2;
import taltedex.eh.com.ovulation.view.NotLHTestEditResultActivity;
import taltedex.eh.com.ovulation.view.OvulationContentView;
import taltedex.eh.com.ovulation.view.OvulationMenuView;
import taltedex.eh.com.ovulation.view.TestGalleryPopupStyle;
import taltedex.eh.com.ovulation.view.baseView.MyBitmapImageViewTarget;
import taltedex.eh.com.utillibrary.util.DateUtil;
import taltedex.eh.com.utillibrary.util.LocaleUtil;
import taltedex.eh.com.utillibrary.util.OvulationUtil;

public class OvulationFSHAdapter extends BaseListAdapter
        implements TestGalleryShareRowSource
{

    /**
     * Used only by getPopType to look up the cycle for a date; while it is null, haveMoreTest
     * counts from time 0, so every strip in the list counts as part of the cycle.
     */
    private OvulationStripPresenter presenter;

    private Context mContext;
    /**
     * getTestList and haveMoreTest walk this list backward from its last entry, and the last entry
     * is the row that can carry the tip.
     */
    private List<TestStrip> listTest;
    /**
     * Keyed by DateUtil.getDate12 applied to the first ten characters of a strip's test date; a
     * missing key shows N/A as the cycle day and disables tip types 7 and 8.
     */
    private Map<String, DayUnitDSOutput> allDayStates;
    private onSwipeListener mOnSwipeListener;
    /**
     * Selects the row layout and the view type; a recycled row whose holder was built for the
     * other mode is inflated again instead of reused.
     */
    private boolean galleryV2Enabled;
    /**
     * Both helpers cache data derived from listTest, which is why setRefresh invalidates them
     * whenever the list is replaced.
     */
    private final TestStripCycleDividerPolicy cycleDividerPolicy = new TestStripCycleDividerPolicy();
    private final TestGalleryCycleRangeSource cycleRangeSource = new TestGalleryCycleRangeSource();
    /**
     * These match the result codes used below, where 2 is positive and 1 is negative; getPopType
     * compares its pos argument and getShowResult against them.
     */
    private final int POS_FLAG = 2;
    private final int NEG_FLA = 1;

    /**
     * Only passes through to the base adapter; mContext, listTest and allDayStates stay unset here
     * and are filled in by the three-argument constructor.
     */
    public OvulationFSHAdapter(Context context, List list) {
        super(context, list);
    }

    /**
     * Stores the context, the strip list and the day-state map, then registers this adapter with
     * the default EventBus.
     */
    public OvulationFSHAdapter(Context mContext, List<TestStrip> listTest, Map<String, DayUnitDSOutput> allDayStates) {
        this(mContext, listTest);
        this.mContext = mContext;
        this.allDayStates = allDayStates;
        this.listTest = listTest;
        EventBus.getDefault().register(this);
    }

    /**
     * Returns the tip type for the latest test, or -1 if no tip applies.
     * 3 - only one positive FSH test in the current cycle
     * 4 - two or more positive FSH tests in the current cycle
     * 5 - only one negative FSH test in the current cycle
     * 6 - more than two FSH tests in the current cycle
     * 7 - FSH value rose sharply in the fertile window
     * 8 - FSH value dropped after ovulation
     * 9 - FSH value at least 0.8 on 3 consecutive test days
     */
    private int getPopType(String startDate, TestStrip strip, int pos, DayUnitDSOutput dayUnitDSOutput) {
        // Checks run in a fixed order and the first match wins: the value trends 7 and 8, then the
        // cycle counts 3, 4 and 5, then the run test 9, then the total count 6. For example, a
        // lone positive result in the cycle returns 3 even when three readings of 0.8 or more
        // would also satisfy 9.
        DayUnitDSOutput des = dayUnitDSOutput;
        if (des != null) {
            if (des.isFertileWindows()) {
                // Example for type 7: the latest reading is 0.75 and the previous kept day is 0.5;
                // 0.5 is below 0.6 and the rise is 0.25, which is at least 0.2, so the result is
                // 7.
                float value = getValue(strip);
                if (value > 0.6) { // 易孕期FSH值明显上升
                    // list.get(1) is the reading from the next earlier distinct day within the
                    // five-day window, so at least two kept days are needed.
                    List<TestStrip> list = getTestList(5);
                    if (list.size() >= 2) { // 至少有2个连续的FSH测试
                        float value1 = getValue(list.get(1));
                        if (value1 < 0.6 && value - value1 >= 0.2) {
                            return 7;
                        }
                    }
                }
            }

            // This is reached even when the fertile-window check ran without returning. Example:
            // latest 0.5 after a previous day of 0.9 returns 8.
            if (des.isDPO()) { // 排卵后FSH值下降
                if (getValue(strip) < 0.6) {
                    List<TestStrip> list = getTestList(5);
                    if (list.size() >= 2 && getValue(list.get(1)) > 0.8) {
                        return 8;
                    }
                }
            }
        }

        // A null cycle makes haveMoreTest count every strip in the list instead of only those in
        // the current cycle.
        final AlgCycle cycle;
        if (presenter != null) {
            cycle = presenter.getCycle(startDate);
        }
        else {
            cycle = null;
        }

        // pos is the displayed result code (1 or 2), because showTip only runs for rows that show
        // a positive or negative badge.
        if (pos == POS_FLAG) {
            int posCount = haveMoreTest(cycle, pos);
            // A positive result with no matching strips in the cycle (count 0) matches neither
            // branch and falls through to the later checks.
            if (posCount == 1) {
                return 3; // 仅有一次阳性FSH测试
            }

            if (posCount > 1) {
                return 4; // 2次或以上阳性FSH测试
            }
        }

        // A negative count above 1 falls through, so three negatives in the cycle can end up as
        // type 6.
        if (pos == NEG_FLA) {
            int negCount = haveMoreTest(cycle, NEG_FLA);
            if (negCount == 1) {
                return 5; // 本周期仅有一次阴性FSH测试
            }
        }

        // The list is ordered latest first with one entry per date. times counts a run of readings
        // at or above 0.8 and resets on any lower one, so the run need not include the latest
        // reading. For example, 0.5, 0.9, 0.85, 0.8 still returns 9 on its third high value.
        List<TestStrip> list = getTestList(9);
        int times = 0;
        for (TestStrip item : list) {
            float value = getValue(item);
            if (value >= 0.8) {
                times++;
            }
            else {
                times = 0;
            }

            if (times >= 3) {
                return 9; // 连续3天FSH值不低于0.8
            }
        }

        // Counts strips with any result since the cycle start; 3 or more returns 6.
        int continuousCount = haveMoreTest(cycle, -1);
        if (continuousCount > 2) {
            return 6; // 本周期FSH测试多于2次
        }

        return -1;
    }

    /**
     * Walks listTest backward and keeps at most one strip per date, taking the one met first (the
     * later entry in list order). It stops at the first strip whose DateUtil.getDayInterval from
     * the first kept strip exceeds interval. Strips with a null date are skipped.
     */
    private List<TestStrip> getTestList(int interval) {
        List<TestStrip> list = new ArrayList<>();
        for (int i = listTest.size() - 1; i >= 0; --i) {
            TestStrip strip = listTest.get(i);
            String testDate = strip.getTest_date();
            if (testDate == null) {
                continue;
            }

            // Keeps only the date part before the first space, because stored test dates carry a
            // time after the date.
            testDate = testDate.split(" ")[0];
            if (!list.isEmpty()) {
                // Only the last kept entry is compared, so same-day strips collapse only when they
                // sit next to each other in list order.
                if (list.get(list.size() - 1).getTest_date().contains(testDate)) {
                    // 一天只需要一条记录，取最后一条FSH
                    continue;
                }

                // Example with interval 5: a strip reported 6 days from the first kept one ends
                // the walk, so no older strip is examined.
                int dateDiff = DateUtil.getDayInterval(strip.getTest_date(), list.get(0).getTest_date());
                if (dateDiff > interval) {
                    break;
                }
            }

            list.add(strip);
        }

        return list;
    }

    /**
     * Derives the FSH value from the automatic T and C readings; a result the user edited by hand
     * does not change it, and the 0.6 and 0.8 thresholds in getPopType apply to this value.
     */
    private float getValue(TestStrip testStrip) {
        return OvulationUtil.getFSHValue(testStrip.getAutoT(), testStrip.getAutoC());
    }


    /**
     * The start is the confirmed menstruation start. It falls back to the forecast start when the
     * confirmed one converts to a time at or below MemData.VALID_TIME_MILLISECOND. A result of -1
     * counts strips with any showResult; otherwise only strips whose showResult equals result are
     * counted.
     */
    private int haveMoreTest(AlgCycle cycle, int result) {
        long start;
        if (cycle != null) {
            start = DateUtil.stringDateToLong(DateUtil.getStartDate(cycle.getCyc_menstruation_start_confirm()));
            if (start <= MemData.VALID_TIME_MILLISECOND) {
                start = DateUtil.stringDateToLong(DateUtil.getStartDate(cycle.getCyc_menstruation_start_forecast()));
            }
        }
        else {
            start = 0;
        }

        int times = 0;
        for (int i = listTest.size() - 1; i >= 0; --i) {
            TestStrip strip = listTest.get(i);
            int showResult = strip.getShowResult();
            if (result != -1 && showResult != result) {
                continue;
            }

            long time = DateUtil.stringDateToLong(strip.getTest_date());
            // Strips dated after the latest test are also counted, since every strip in the list
            // is checked against only the start bound.
            if (time >= start) {
                times++;
            }
        }

        return times;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // All rows share one type per mode, so the list's recycler hands out views only within the
        // current mode; getItemView still checks the holder's mode before reusing a view.
        return galleryV2Enabled ? 1 : 0;
    }

    /**
     * Returns early when nothing changes; otherwise every visible row is rebound so it picks up
     * the other layout.
     */
    public void setGalleryV2Enabled(boolean enabled) {
        if (galleryV2Enabled == enabled) {
            return;
        }

        galleryV2Enabled = enabled;
        notifyDataSetChanged();
    }

    @Override
    public boolean isGalleryV2Enabled() {
        return galleryV2Enabled;
    }

    @Override
    public View getShareRowView(int position, ViewGroup parent) {
        // Forces the classic layout while one row is built from a null convertView, so a fresh
        // view is inflated. The finally block restores the flag even if building throws, and no
        // notifyDataSetChanged runs, so the visible list keeps its mode.
        boolean previous = galleryV2Enabled;
        galleryV2Enabled = false;
        try {
            return getView(position, null, parent);
        }
        finally {
            galleryV2Enabled = previous;
        }
    }

    @Override
    protected View getItemView(final View convertView, final int position) {
        final ViewHolder holder;
        View convertView2 = convertView;
        // Reuse requires a tagged holder built for the same mode as galleryV2Enabled; otherwise
        // the layout for the current mode is inflated and a new holder is filled.
        if (convertView2 == null || ViewHolder.isGallery((ViewHolder) convertView2.getTag()) != galleryV2Enabled) {
            convertView2 = LayoutInflater.from(mContext).inflate(
                    galleryV2Enabled ? AppResourceIds.layout.ovulation_test_gallery_item : AppResourceIds.layout.ovulation_fsh_item, null);
            holder = new ViewHolder();
            ViewHolder.setGallery(holder, galleryV2Enabled);
            if (galleryV2Enabled) {
                // These four views exist only in the gallery layout, so in a classic holder they
                // stay null.
                ViewHolder.setGalleryResultColumn(holder, convertView2.findViewById(AppResourceIds.id.gallery_result_column));
                ViewHolder.setGalleryCapsule(holder, convertView2.findViewById(AppResourceIds.id.gallery_capsule));
                ViewHolder.setGalleryRatio(holder, convertView2.findViewById(AppResourceIds.id.gallery_ratio));
                ViewHolder.setGalleryCycleHeader(holder, convertView2.findViewById(AppResourceIds.id.test_gallery_cycle_header));
            }
            ViewHolder.setSlidingMenu(holder, convertView2.findViewById(AppResourceIds.id.slidingMenu));
            // Screen width comes from the gallery presentation policy in gallery mode and is 16
            // otherwise; the menu width is 150 in both modes.
            ViewHolder.getSlidingMenu(holder).setScreenWidth(galleryV2Enabled
                    ? OpkAnalysisRowPresentationPolicy.Presentation.GALLERY_V2.getSlidingScreenWidth()
                    : 16);
            ViewHolder.getSlidingMenu(holder).setMenuWidth(150);
            ViewHolder.setPdgImageView(holder, (ImageView) convertView2.findViewById(AppResourceIds.id.test_strip_img));
            ViewHolder.setContent(holder, convertView2.findViewById(AppResourceIds.id.content));
            ViewHolder.setItemContent(holder, convertView2.findViewById(AppResourceIds.id.item_content));
            ViewHolder.setItemMenu(holder, convertView2.findViewById(AppResourceIds.id.item_menu));

            ViewHolder.setRightState(holder, convertView2.findViewById(AppResourceIds.id.tv_right_state));
            ViewHolder.setNextCycle(holder, convertView2.findViewById(AppResourceIds.id.ll_next_cycle));
            ViewHolder.setNextCycleYear(holder, convertView2.findViewById(AppResourceIds.id.tv_next_cycle_year));

            // New rows start with the edit menu hidden; the sliding menu is then closed on every
            // bind, so a recycled row never shows a menu left open for another strip.
            ViewHolder.getItemMenu(holder).setShow(false);
            convertView2.setTag(holder);
        }
        else {
            holder = (ViewHolder) convertView2.getTag();
        }

        // 在此重置滑动
        ViewHolder.getSlidingMenu(holder).close();

        // Both the divider and the gallery header are bound before the null check on strip further
        // down.
        final TestStrip strip = listTest.get(position);

        // cycle divider
        final boolean dividerIsShow = cycleDividerPolicy.shouldShow(listTest, position);

        // The year text is cleared when the divider is hidden, so a recycled row does not keep the
        // year from an earlier position.
        ViewHolder.getNextCycle(holder).setVisibility(dividerIsShow ? View.VISIBLE : View.GONE);
        ViewHolder.getNextCycleYear(holder).setText(dividerIsShow ? cycleDividerPolicy.dividerYear(strip) : "");
        if (ViewHolder.isGallery(holder)) {
            TestGalleryCycleHeaderStyle.bindTestStripHeader(
                    ViewHolder.getNextCycle(holder),
                    ViewHolder.getNextCycleYear(holder),
                    ViewHolder.getGalleryCycleHeader(holder),
                    listTest,
                    position,
                    6,
                    dividerIsShow,
                    cycleDividerPolicy,
                    cycleRangeSource);
        }

        // Menu text size is 12 for English and 9 for other locales.
        if (LocaleUtil.isEnglish()) {
            ViewHolder.getItemMenu(holder).setTextSizes(12);
        }
        else {
            ViewHolder.getItemMenu(holder).setTextSizes(9);
        }

        if (strip != null) {
            String date = strip.getTest_date();
            // An empty date, or one with no time part (ten characters or fewer), is replaced with
            // DateUtil.getDate() and written back into the strip itself. The later substring(11,
            // 16) needs a date with at least 16 characters.
            if (TextUtils.isEmpty(date) || (date.length() <= 10)) {
                strip.setTest_date(DateUtil.getDate());
                date = strip.getTest_date();
            }

            // The day-state key is built from the first ten characters. When no state exists, the
            // cycle day shows N/A and null is passed on to getPopType.
            final String dateNoTime = DateUtil.getDate12(date.substring(0, 10));
            final DayUnitDSOutput dayUnitDSOutput = allDayStates.get(dateNoTime);

            if (dayUnitDSOutput != null) {
                int dayOfCycle = dayUnitDSOutput.dayOfCycle;
                ViewHolder.getItemContent(holder).setTextNumber(
                        mContext.getResources().getString(AppResources.string.common_cd) + " " + dayOfCycle);
            }
            else {
                ViewHolder.getItemContent(holder).setTextNumber(
                        mContext.getResources().getString(AppResources.string.common_cd) + " "
                                + mContext.getResources().getString(AppResources.string.common_n_a));
            }

            ViewHolder.getItemContent(holder).setTextDate(DateUtil.getFormatDateMdd(date.substring(0, 10)));
            //时间制判断
            if (MemData.clock24 == 1) {
                ViewHolder.getItemContent(holder).setTextTime(date.substring(11, 16));
            }
            else {
                ViewHolder.getItemContent(holder).setTextTime(DateUtil.getBBTTableTime(date));
            }

            // A non-zero manual result takes precedence; 0 means no manual result, so the
            // automatic result is used.
            int result = strip.getResult();
            if (result == 0) {
                result = strip.getAutoResult();
            }

            int resultInt = result;// 1 neg, 2 positive
            ViewHolder.getItemContent(holder).setBackColorForPdgAndHcg(resultInt, 0);
            ViewHolder.getItemMenu(holder).setStatus(resultInt, 0, 1);
            ViewHolder.getRightState(holder).setVisibility(View.VISIBLE);
            boolean rightStateShow = true;
            // Only codes 2 and 1 get a badge. Any other code hides the badge and clears
            // rightStateShow, which also prevents the tip on the last row.
            if (resultInt == 2) {
                ViewHolder.getRightState(holder).setText(mContext.getResources().getString(AppResources.string.common_pos));
                ViewHolder.getRightState(holder).setTextColor(ContextCompat.getColor(mContext, taltedex.eh.com.shop2.R.color.surface_primary));
                ViewHolder.getRightState(holder).setBackgroundResource(AppResourceIds.color.ovulation_choose_color);
            }
            else if (resultInt == 1) {
                ViewHolder.getRightState(holder).setText(mContext.getResources().getString(AppResources.string.common_neg));
                ViewHolder.getRightState(holder).setTextColor(ContextCompat.getColor(mContext, taltedex.eh.com.shop2.R.color.util_333333));
                ViewHolder.getRightState(holder).setBackgroundColor(ContextCompat.getColor(mContext, taltedex.eh.com.shop2.R.color.surface_primary));
            }
            else {
                rightStateShow = false;
                ViewHolder.getRightState(holder).setVisibility(View.GONE);
            }

            // In gallery mode the left column and result capsule are styled again over the classic
            // badge just set, using the row state resolved from resultInt.
            if (ViewHolder.isGallery(holder)) {
                TestGalleryRowStyle.applyLeftColumn(ViewHolder.getItemContent(holder));
                TestGalleryRowStyle.applyNonLhResult(
                        ViewHolder.getGalleryResultColumn(holder),
                        ViewHolder.getGalleryCapsule(holder),
                        ViewHolder.getRightState(holder),
                        ViewHolder.getGalleryRatio(holder),
                        TestGalleryRowPolicy.resolveNonLhRow(resultInt, false),
                        null);
            }

            // The menu reports result 0 for save: the open menu is closed, then onSave receives
            // the chosen value. Any other result is treated as delete. mOnSwipeListener must be
            // set through setOnChooseListener before a menu click, because it is called without a
            // null check.
            ViewHolder.getItemMenu(holder).setCallbackListener(new OvulationMenuView.CallbackListener() {
                @Override
                public void clickSave(int intValue, int result) {
                    if (result == 0) {
                        closeOpenMenu();
                        mOnSwipeListener.onSave(position, intValue);
                    }
                    else {
                        mOnSwipeListener.onDel(position);
                    }

                }

                @Override
                public void clickEdit() {
                }

            });

            // A tap on the row content logs the edit entry and then opens the non-LH edit screen
            // with a bean built from this strip.
            ViewHolder.getContent(holder).setOnClickListener(v -> {
                // 跳转到编辑
                TestsResultEditTrackV2.trackEditEntryClicked("row", strip.getType(), strip.getLogoType());
                NotLHTestEditResultActivity.startAct(v.getContext(), new LHItemBean().assemblyLHItemBean(strip));
            });

            // 测试图片
            File cacheDirPictures = mContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES);      // 缓存图片路径
            // Both paths stay empty when the external pictures directory is unavailable; new
            // File("") does not exist, so the network image URL is used instead.
            String tempLocalUri = "";
            String locUri = "";
            if (cacheDirPictures != null) {
                // 获取到图片本地url
                tempLocalUri = "file://" + cacheDirPictures.getAbsolutePath() + "/testStrip/" + strip.getStrip_id() + ".jpg";
                // locUri serves only the existence check below, while tempLocalUri is the file URI
                // handed to the image loader.
                locUri = "//" + cacheDirPictures.getAbsolutePath() + "/testStrip/" + strip.getStrip_id() + ".jpg";
            }

            File localFile = new File(locUri);
            // Gallery rows pass a single source to TestGalleryStripImage, preferring the local
            // file. Classic rows clear Glide on the view first, so a recycled ImageView does not
            // keep showing the previous strip's image while the new one loads.
            if (ViewHolder.isGallery(holder)) {
                TestGalleryStripImage.load(
                        mContext,
                        ViewHolder.getPdgImageView(holder),
                        localFile.exists() ? tempLocalUri : UrlUtil.getImgUrl(strip.getImg_path()));
            }
            else if (!localFile.exists()) {
                // 本地找不到图片，使用网络的
                Glide.with(mContext).clear(ViewHolder.getPdgImageView(holder));
                String stripImg = strip.getImg_path();
                stripImg = UrlUtil.getImgUrl(stripImg);
                Glide.with(mContext).asBitmap().load(stripImg).apply(RequestOptions.centerCropTransform().skipMemoryCache(false)).into(new MyBitmapImageViewTarget(ViewHolder.getPdgImageView(holder)));

            }
            else {
                // 顯示本地的
                Glide.with(mContext).clear(ViewHolder.getPdgImageView(holder));
                Glide.with(mContext).asBitmap().load(tempLocalUri).apply(RequestOptions.centerCropTransform()).into(new MyBitmapImageViewTarget(ViewHolder.getPdgImageView(holder)));

            }

            // The tip panel appears only on the last row and only when a result badge is shown.
            // Every other row hides it explicitly, because recycled rows may still have it
            // visible.
            View layout = convertView2.findViewById(AppResourceIds.id.lay_popup_change_mode);
            if (position == getCount() - 1 && rightStateShow) {
                showTip(date, layout, strip, resultInt, dayUnitDSOutput);
            }
            else {
                layout.setVisibility(View.GONE);
            }

            // This runs after showTip, because the overflow styling depends on whether the tip
            // panel ended up visible.
            if (ViewHolder.isGallery(holder)) {
                TestGalleryPopupStyle.applyRowOverflow(
                        convertView2,
                        listView,
                        layout.getVisibility() == View.VISIBLE,
                        position,
                        position == getCount() - 1);
            }
        }

        return convertView2;
    }

    /**
     * gallery records which layout this holder was inflated for, and getItemView compares it with
     * galleryV2Enabled to decide whether a row can be reused.
     */
    private class ViewHolder {

        private ImageView pdgImageView; // 试纸图片

        private OvulationContentView item_content;

        private OvulationMenuView item_menu;

        private TextView rightState;

        private SlidingMenu slidingMenu;

        private View content;

        // next cycle
        private View nextCycle;
        private TextView nextCycleYear;
        /**
         * Set only for gallery-layout rows and left null in classic holders.
         */
        private View galleryResultColumn;
        private View galleryCapsule;
        private TextView galleryRatio;
        private View galleryCycleHeader;
        private boolean gallery;

        static View getContent(ViewHolder holder) {
            return holder.content;
        }

        static boolean isGallery(ViewHolder holder) {
            return holder.gallery;
        }

        static View getGalleryCapsule(ViewHolder holder) {
            return holder.galleryCapsule;
        }

        static View getGalleryCycleHeader(ViewHolder holder) {
            return holder.galleryCycleHeader;
        }

        static TextView getGalleryRatio(ViewHolder holder) {
            return holder.galleryRatio;
        }

        static View getGalleryResultColumn(ViewHolder holder) {
            return holder.galleryResultColumn;
        }

        static OvulationContentView getItemContent(ViewHolder holder) {
            return holder.item_content;
        }

        static OvulationMenuView getItemMenu(ViewHolder holder) {
            return holder.item_menu;
        }

        static View getNextCycle(ViewHolder holder) {
            return holder.nextCycle;
        }

        static TextView getNextCycleYear(ViewHolder holder) {
            return holder.nextCycleYear;
        }

        static ImageView getPdgImageView(ViewHolder holder) {
            return holder.pdgImageView;
        }

        static TextView getRightState(ViewHolder holder) {
            return holder.rightState;
        }

        static SlidingMenu getSlidingMenu(ViewHolder holder) {
            return holder.slidingMenu;
        }

        static void setContent(ViewHolder holder, View content) {
            holder.content = content;
        }

        static void setGallery(ViewHolder holder, boolean gallery) {
            holder.gallery = gallery;
        }

        static void setGalleryCapsule(ViewHolder holder, View galleryCapsule) {
            holder.galleryCapsule = galleryCapsule;
        }

        static void setGalleryCycleHeader(ViewHolder holder, View galleryCycleHeader) {
            holder.galleryCycleHeader = galleryCycleHeader;
        }

        static void setGalleryRatio(ViewHolder holder, TextView galleryRatio) {
            holder.galleryRatio = galleryRatio;
        }

        static void setGalleryResultColumn(ViewHolder holder, View galleryResultColumn) {
            holder.galleryResultColumn = galleryResultColumn;
        }

        static void setItemContent(ViewHolder holder, OvulationContentView item_content) {
            holder.item_content = item_content;
        }

        static void setItemMenu(ViewHolder holder, OvulationMenuView item_menu) {
            holder.item_menu = item_menu;
        }

        static void setNextCycle(ViewHolder holder, View nextCycle) {
            holder.nextCycle = nextCycle;
        }

        static void setNextCycleYear(ViewHolder holder, TextView nextCycleYear) {
            holder.nextCycleYear = nextCycleYear;
        }

        static void setPdgImageView(ViewHolder holder, ImageView pdgImageView) {
            holder.pdgImageView = pdgImageView;
        }

        static void setRightState(ViewHolder holder, TextView rightState) {
            holder.rightState = rightState;
        }

        static void setSlidingMenu(ViewHolder holder, SlidingMenu slidingMenu) {
            holder.slidingMenu = slidingMenu;
        }
    }

    /**
     * Replaces both data sources and invalidates the cached divider and cycle-range data before
     * the rebind, so dividers are computed from the new list.
     */
    public void setRefresh(List<TestStrip> listTest, Map<String, DayUnitDSOutput> allDayStates) {
        this.listTest = listTest;
        this.allDayStates = allDayStates;
        cycleDividerPolicy.invalidate();
        cycleRangeSource.invalidate();
        notifyDataSetChanged();
    }

    /**
     * Hidden when the saved record contains this strip's id, whatever the result. Example: closing
     * the tip for strip abc with result 2 saves abc_2, which still hides it after the result
     * becomes 1. Only one record is kept, and each close overwrites it.
     */
    private void showTip(final String startDate, final View layout, final TestStrip strip, int result, final DayUnitDSOutput dayUnitDSOutput) {
        if (layout == null) {
            return;
        }

        final String stripId = strip.getStrip_id();
        final String temp = stripId + "_" + result;
        String record = AppSp.getInstance().getStringValue("fsh_show_tip", null);
        if (!TextUtils.isEmpty(record) && record.contains(stripId)) {
            layout.setVisibility(View.GONE);
            return;
        }

        // A return of -1 means no tip applies, so the panel is hidden and nothing is tracked.
        final int type = getPopType(startDate, strip, result, dayUnitDSOutput);
        if (type == -1) {
            layout.setVisibility(View.GONE);
            return;
        }

        // Every type getPopType can return sets a title, a subtitle, an action label and an
        // action; a label of 0 would hide the action link.
        View.OnClickListener event = null;
        TextView changeTitle = layout.findViewById(AppResourceIds.id.tv_change_title);
        TextView changeSub = layout.findViewById(AppResourceIds.id.tv_change_sub);
        TextView track = layout.findViewById(AppResourceIds.id.tv_track);
        ImageView close = layout.findViewById(AppResourceIds.id.v_change_close);
        layout.setVisibility(View.VISIBLE);

        int title = 0;
        int sub = 0;
        int click = 0;
        switch (type) {
            case 3: // 仅有一次阳性FSH测试
                title = AppResources.string.tests_fsh_schedule_test_title;
                sub = AppResources.string.tests_fsh_first_positive_tips;
                click = AppResources.string.reminder_set_a_reminder;
                event = v -> FlutterPage.openFlutterPage("/reminder/list").navigation();
                break;
            case 4: // 2次或以上阳性FSH测试（本周期内）
                title = AppResources.string.tests_fsh_n_positive_title;
                sub = AppResources.string.tests_fsh_n_positive_tips;
                click = AppResources.string.ask_expert_ask_an_expert;
                event = (v) -> AppUtils.gotoAAE(getContext());
                break;
            case 5: // 本周期仅有一次阴性FSH测试
                title = AppResources.string.tests_good_start;
                sub = AppResources.string.tests_fsh_tip_dfttot;
                click = AppResources.string.common_learn_more;
                event = (v) -> WebViewUtil.goLocalWebView(v.getContext(), "blog/details?id=1014935709729360896");
                break;
            case 6: // 本周期FSH测试多于2次
                title = AppResources.string.tests_check_it_now;
                sub = AppResources.string.tests_fsh_tip_ycwt;
                click = AppResources.string.tests_view_chart;
                event = (v) -> AppUtils.tryOpenModule(v.getContext(), "https://app.example/inapp/charts");
                break;
            case 7: // 易孕期FSH值明显上升
                title = AppResources.string.tests_fsh_surged;
                sub = AppResources.string.tests_fsh_tip_usbo;
                click = AppResources.string.common_learn_more;
                event = (v) -> WebViewUtil.goLocalWebView(v.getContext(), "blog/details?id=1014929048179521536");
                break;
            case 8: // 排卵后FSH值下降
                title = AppResources.string.tests_fsh_levels_drop;
                sub = AppResources.string.tests_fsh_tip_srtbl;
                click = AppResources.string.common_learn_more;
                event = (v) -> WebViewUtil.goLocalWebView(v.getContext(), "blog/details?id=1014929048179521536");
                break;
            case 9:
                title = AppResources.string.tests_fsh_tip_level_detected;
                sub = AppResources.string.tests_fsh_tip_ceflmi;
                click = AppResources.string.ask_expert_ask_an_expert;
                event = (v) -> AppUtils.gotoAAE(getContext());
                break;
        }

        changeTitle.setText(title);
        changeSub.setText(sub);
        if (click == 0) {
            track.setVisibility(View.GONE);
        }
        else {
            track.setText(click);
        }

        // Dismissing hides the panel and saves stripId_result as the single suppression record.
        close.setOnClickListener(v -> {
            layout.setVisibility(View.GONE);
            AppSp.getInstance().saveStringKeyValue("fsh_show_tip", temp);
        });

        // Page-view tracking runs on every bind that shows the tip. A tap on the action runs the
        // navigation first and then logs the click with the same type.
        final String typeS = String.valueOf(type);
        // event 为 lambda 表达式时，需要最终变量，所以提取一个局部变量
        final View.OnClickListener listener = event;
        track.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(v);
            }

            TrackerUtils.trackEventOnePar("Tests/FSH/Popup/Click", "pop up window", typeS);
        });
        TrackerUtils.trackEventOnePar("Tests/FSH/Popup/PV", "pop up window", typeS);
    }

    /**
     * This adapter calls only onSave and onDel, both from the swipe menu.
     */
    public interface onSwipeListener {

        public void onEditTime(final int position, String newDate);

        public void onSave(final int position, int result);

        public void onDel(final int position);
    }

    /**
     * Swaps only the day-state map; unlike setRefresh, it leaves the cached divider and range data
     * untouched.
     */
    public void setAllDayStates(Map<String, DayUnitDSOutput> allDayStates) {
        this.allDayStates = allDayStates;
        notifyDataSetChanged();
    }

    public void setOnChooseListener(onSwipeListener listener) {
        this.mOnSwipeListener = listener;
    }

    public onSwipeListener getOnChooseListener() {
        return this.mOnSwipeListener;
    }

    /**
     * Returns the adapter's own list rather than a copy, so changes to it affect the rows after
     * the next notifyDataSetChanged.
     */
    public List<TestStrip> getListTest() {
        return listTest;
    }

    /**
     * Set before the tip is computed, so that cycle counts are bounded by the cycle start rather
     * than counting every strip.
     */
    public void setPresenter(OvulationStripPresenter presenter) {
        this.presenter = presenter;
    }
}
