/*
 * Binds a list of HCG test strips into list rows, each showing cycle day, date, time, the manual
 * or automatic result, a strip image and a swipe menu for choosing a result or deleting. The
 * three-argument constructor starts a background pass over stored cycles, which collects the start
 * times of cycles with more than two counted days of result 1, and fetches a banner config and a
 * mode-change config that later binds read from fields. On the last row, a positive result runs a
 * chain of floating popups (mode change, then banner, then community share), gated by stored strip
 * ids and a shown-types list in PersonalInfoSp; a negative result may show only the community
 * popup. setRefresh swaps in new data, clears the cycle caches, may open the pregnancy-switch
 * dialog and reruns the background pass. Rows use a classic or a gallery layout chosen by
 * galleryV2Enabled, and getShareRowView renders a classic row whatever the current mode.
 */
package taltedex.eh.com.ovulation.adapter;

import androidx.core.content.ContextCompat;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.taltedex.taltedex.common.biz.AppResources;
import com.taltedex.taltedex.common.biz.api.ServerApi;
import com.taltedex.taltedex.common.biz.api.entity.response.CalendarBannerResp;
import com.taltedex.taltedex.common.biz.api.entity.response.HCGPopupChangePregnancyResp;
import com.taltedex.taltedex.common.biz.data.LHItemBean;
import com.taltedex.taltedex.common.biz.dialog.manamger.MessageDialogManager;
import com.taltedex.taltedex.common.biz.route.FlutterPage;
import com.taltedex.taltedex.common.biz.utils.EventHelp;
import com.taltedex.taltedex.common.biz.utils.MembershipUtils;
import com.taltedex.taltedex.common.biz.utils.TrackCommonUtils;
import com.taltedex.taltedex.common.biz.utils.data.HomeTopTitleUtils;
import com.taltedex.taltedex.common.glide.util.GlideHelper;
import com.taltedex.taltedex.common.http.client.EmptyObserver;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;

import taltedex.eh.com.datalibrary.alg.bean.DayUnitDSOutput;
import taltedex.eh.com.datalibrary.configure.PersonalInfoSp;
import taltedex.eh.com.datalibrary.db.client.DBManager;
import taltedex.eh.com.datalibrary.db.entity.AlgCycle;
import taltedex.eh.com.datalibrary.db.entity.TestStrip;
import taltedex.eh.com.datalibrary.db.greendao.AlgCycleDao;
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
import taltedex.eh.com.ovulation.utils.TestsResultEditTrackV2;
import taltedex.eh.com.ovulation.view.NotLHTestEditResultActivity;
import taltedex.eh.com.ovulation.view.OvulationContentView;
import taltedex.eh.com.ovulation.view.OvulationMenuView;
import taltedex.eh.com.ovulation.view.TestGalleryPopupStyle;
import taltedex.eh.com.ovulation.view.baseView.MyBitmapImageViewTarget;
import taltedex.eh.com.shop2.R;
import taltedex.eh.com.utillibrary.log.AppLog;
import taltedex.eh.com.utillibrary.util.DateUtil;
import taltedex.eh.com.utillibrary.util.LocaleUtil;

/**
 * hcg adapter
 */
public class OvulationHCGAdapter extends BaseListAdapter implements TestGalleryShareRowSource {

    /**
     * Result code for a positive strip, compared against the manual result or, when that is 0, the
     * automatic one.
     */
    private final int POS_FLAG = 2;

    /**
     * Result code for a negative strip; the background pass counts days with this code.
     */
    private final int NEG_FLA = 1;

    /**
     * Decides which rows start a new cycle and what year the divider shows; it keeps cached state,
     * so setRefresh invalidates it whenever the list changes.
     */
    private final TestStripCycleDividerPolicy cycleDividerPolicy = new TestStripCycleDividerPolicy();
    /**
     * Supplies cycle ranges for the gallery header; it is invalidated together with the divider
     * policy on refresh.
     */
    private final TestGalleryCycleRangeSource cycleRangeSource = new TestGalleryCycleRangeSource();

    /**
     * Backing strip list, read in list order by the row binder, firstPos and the background pass;
     * setRefresh replaces the reference rather than copying.
     */
    private List<TestStrip> hcgBeanLists;
    /**
     * Day states keyed by the date string from DateUtil.getDate12; a missing key makes the row
     * show the not-available text instead of a cycle day.
     */
    private Map<String, DayUnitDSOutput> allDayStates;

    /**
     * Selects the layout and view type for every row at once; changed through setGalleryV2Enabled
     * and switched off briefly by getShareRowView.
     */
    private boolean galleryV2Enabled;
    /**
     * Filled asynchronously by queryNetData and null until the request succeeds; no rebind follows
     * their arrival, so rows bound earlier skip the popups that need them.
     */
    private CalendarBannerResp bannerResp;
    private HCGPopupChangePregnancyResp modeResp;

    private Activity mContext;
    private onSwipeListener mOnSwipeListener;
    /**
     * Replaced as a whole on the main thread by the list that the latest background pass built.
     */
    private List<String> startTimeList = new ArrayList<>();
    /**
     * Identity token for the newest background pass; a pass whose list is no longer this one does
     * not install its result.
     */
    private List<String> pendingStartTimeList;
    /**
     * Event names this adapter has already tracked, so each page-view event is sent at most once
     * per adapter instance.
     */
    private List<String> trackName = new ArrayList<>();
    /**
     * Used only for log output.
     */
    private final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", DateUtil.DEFAULT_LOCALE);
    /**
     * Epoch millis of MemData.VALID_TIME_STR; a cycle whose confirmed start is at or before it
     * stops the background scan.
     */
    private final long illState = DateUtil.stringDateToLong(MemData.VALID_TIME_STR);
    /**
     * One day in millis: 24 * 3600 * 1000 = 86,400,000, well within int range before widening to
     * long.
     */
    private final long DAY_TIME = 24 * 3600 * 1000;
    /**
     * A cycle's counted days must exceed this, so three or more days record the cycle.
     */
    private final int SHOW_NUM = 2;


    /**
     * Sets up only the base adapter; the fields that binding and the background pass read are
     * assigned by the three-argument constructor.
     */
    public OvulationHCGAdapter(Context context, List list) {
        super(context, list);
    }

    /**
     * The activity, day states and list are stored before starting the work that reads them:
     * findConsultationEnter reads hcgBeanLists on an io thread, and queryNetData fills bannerResp
     * and modeResp asynchronously.
     */
    public OvulationHCGAdapter(Activity context, List<TestStrip> list, Map<String, DayUnitDSOutput> mAllDayState) {
        this(context, list);
        this.mContext = context;
        this.allDayStates = mAllDayState;
        this.hcgBeanLists = list;
        EventBus.getDefault().register(this);
        findConsultationEnter();
        queryNetData();
    }

    /**
     * Clearing the stored share id and rebinding hides the community popup, because both community
     * methods show it only when that id equals the row's strip id.
     */
    private void clearHcgShareCommunity() {
        PersonalInfoSp.getInstance().saveHcgShareCommunity("");
        notifyDataSetChanged();
    }

    /**
     * 统计每个实际周期内结果为NEG_FLA的天数，超过SHOW_NUM时记录该周期开始时间，完成后刷新列表
     */
    private void findConsultationEnter() {
        // Cleared on the caller's thread; the background pass collects new start times into its
        // own list, which replaces this one on the main thread.
        startTimeList.clear();
        // A fresh list per call; the io thread writes only to this local list and the main thread
        // swaps it in, so the pass itself never mutates startTimeList off the main thread.
        final List<String> cycleStartTimes = new ArrayList<>();
        // Marks this pass as the newest; a later call replaces the token, and this pass then
        // finishes without installing its list.
        pendingStartTimeList = cycleStartTimes;
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                //本月结束时间
                long end_date = DateUtil.getMonthEndTime(System.currentTimeMillis());
                AppLog.d("last date：" + simpleDateFormat.format(end_date));
                // Non-deleted cycles of the current user, excluding cycle number -100 and record
                // basis "-99", ascending by cycle number so that cycle i + 1 follows cycle i.
                List<AlgCycle> algCycleList =
                        DBManager.getDaoInstance().getAlgCycleDao().queryBuilder().where(AlgCycleDao.Properties
                                .Cyc_user_id.eq(MemData.userId))
                                .where(AlgCycleDao.Properties.Cyc_number.notEq(-100))
                                .where(AlgCycleDao.Properties.Cyc_ovulation_user_record_basis.notEq("-99"))
                                .where(AlgCycleDao.Properties.Deleted.eq(0)).orderAsc(AlgCycleDao.Properties
                                        .Cyc_number).list();
                // With no cycles the pass still emits, so the subscriber installs the empty list
                // and refreshes the rows.
                if (algCycleList == null || algCycleList.size() <= 0) {
                    emitter.onNext(true);
                    emitter.onComplete();
                    return;
                }
                AppLog.d("algCycleListDB：" + algCycleList.size());
                // Shared across all cycles and strips: a strip day counts only when it lies at
                // least one day away from the last counted day, so several strips from one day
                // count once.
                long preTestStripOfDay = 0;
                for (int i = 0; i < algCycleList.size(); i++) {
                    AlgCycle algCycle = algCycleList.get(i);
                    long cycleStartDateLong = 0;//周期开始时间
                    long cycleEndDateLong = 0;//周期结束时间
                    // Only cycles of type 1 are examined; other types are passed over without
                    // ending the loop.
                    if (algCycle.getCyc_type() == 1) {
                        cycleStartDateLong =
                                DateUtil.stringDateToLong(algCycle.getCyc_menstruation_start_confirm());
                        // This is break, not continue: the first type-1 cycle starting at or
                        // before illState or after this month's end ends the scan, and later
                        // cycles are not examined.
                        if (cycleStartDateLong <= illState || cycleStartDateLong > end_date) {
                            break;
                        }
                        // The last cycle has no successor, so its end stays 0, it falls into the
                        // branch that counts nothing, and it is never recorded.
                        if (i != algCycleList.size() - 1) {
                            //这个周期的结束时间=第i+1个周期的开始时间的前一天
                            long nextCycleStartDateLong = DateUtil.stringDateToLong(
                                    algCycleList.get(i + 1).getCyc_menstruation_start_confirm());
                            // When the next cycle has no valid confirmed start, its forecast start
                            // is used instead.
                            if (nextCycleStartDateLong <= illState) {
                                nextCycleStartDateLong = DateUtil.stringDateToLong(
                                        algCycleList.get(i + 1).getCyc_menstruation_start_forecast());
                            }
                            // The end is the day before the next start, e.g. a next start on the
                            // 15th gives an end on the 14th, which is then widened to the end of
                            // that day.
                            cycleEndDateLong = nextCycleStartDateLong - 24 * 3600 * 1000;
                        }
                        AppLog.d("cycleEndDateLong：" + simpleDateFormat.format(cycleEndDateLong));
                        //周期开始时间和结束时间内，结果为NEG_FLA的次数
                        int positiveCount = 0;
                        if (cycleEndDateLong > 0) {
                            // Widening to the whole first and last day lets strips tested at any
                            // hour of those days fall inside the range.
                            cycleStartDateLong = DateUtil.stringDateToLong(DateUtil.getStartDate(cycleStartDateLong));
                            cycleEndDateLong = DateUtil.stringDateToLong(DateUtil.getEndDate(cycleEndDateLong));
                            // The whole strip list is scanned for each cycle, in the list's own
                            // order.
                            for (int m = 0; m < hcgBeanLists.size(); m++) {
                                TestStrip type = hcgBeanLists.get(m);
                                String testStripTestTimeStr = type.getTest_date();
                                int result = type.getResult();
                                // A manual result of 0 falls back to the automatic result.
                                if (result == 0) result = type.getAutoResult();
                                AppLog.d("testDate：" + testStripTestTimeStr);
                                // Compared at day precision, so two strips from the same day give
                                // the same value and a difference of 0.
                                long testStripDateLong = DateUtil.stringDateToLong(DateUtil.getStartDate(testStripTestTimeStr));
                                if (cycleStartDateLong <= testStripDateLong && testStripDateLong <= cycleEndDateLong) {
                                    long tmpTestStripCheckTime = Math.abs(testStripDateLong - preTestStripOfDay);
                                    //同一天的重复结果只计1次
                                    if (tmpTestStripCheckTime >= DAY_TIME && result == NEG_FLA) {
                                        preTestStripOfDay = testStripDateLong;
                                        positiveCount++;
                                    }
                                }
                            }
                        } else {
                            // Without an end there is no range, so the count stays 0 and nothing
                            // is recorded for this cycle.
                            cycleStartDateLong = 0;
                        }
                        // The recorded value is the start-of-day millis as text, e.g. a cycle with
                        // three counted days qualifies and one with two does not.
                        if (positiveCount > SHOW_NUM) {
                            //超过SHOW_NUM次时记录周期开始时间
                            cycleStartTimes.add(String.valueOf(cycleStartDateLong));
                        }
                    }
                }
                emitter.onNext(true);
                emitter.onComplete();
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        // Only the newest pass installs its list; an older pass finishing late
                        // still redraws but leaves the newer result in place.
                        if (pendingStartTimeList == cycleStartTimes) {
                            startTimeList = cycleStartTimes;
                        }
                        notifyDataSetChanged();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On an error the list collected so far is installed the same way, so rows
                        // reflect whatever was gathered before the failure.
                        if (pendingStartTimeList == cycleStartTimes) {
                            startTimeList = cycleStartTimes;
                        }
                        notifyDataSetChanged();
                    }
                });
    }


    /**
     * 第一个阳性结果是最后一条且与待弹窗的试纸id一致时返回true，怀孕模式下返回false
     */
    private boolean firstPos() {
        if (TrackCommonUtils.INSTANCE.isPregnancy()){
            return false;
        }
        int size = hcgBeanLists.size();
        // Stops at the first positive in list order: results 1, 2, 2 return false at index 1
        // because it is not the last element, while 1, 1, 2 go on to the id check.
        for (int position = 0; position < size; position++) {
            TestStrip type = hcgBeanLists.get(position);
            int result = type.getResult();
            if (result == 0) result = type.getAutoResult();
            if (result == POS_FLAG) {
                if (position == size - 1) {
                    // The id stored under key -1 names the strip awaiting the dialog;
                    // showChangePregnancyDialog clears it after showing, so the dialog opens once
                    // per stored id.
                    String hcgPopupId = PersonalInfoSp.getInstance().getHcgPopup(-1);
                    if (TextUtils.equals(hcgPopupId, type.getStrip_id())) {
                        return true;
                    }
                }
                return false;
            }
        }
        return false;
    }


    /**
     * Order matters: caches are invalidated before any rebind, the dialog check runs against the
     * new list, and the background pass restarts last so it supersedes any pass still running.
     */
    public void setRefresh(List<TestStrip> list, Map<String, DayUnitDSOutput> mAllDayState) {
        this.hcgBeanLists = list;
        this.allDayStates = mAllDayState;
        cycleDividerPolicy.invalidate();
        cycleRangeSource.invalidate();
        showChangePregnancyDialog();
        notifyDataSetChanged();
        findConsultationEnter();
    }

    /**
     * Swaps only the day states; cycle caches and the background counts stay unchanged.
     */
    public void setAllDayStates(Map<String, DayUnitDSOutput> allDayStates) {
        this.allDayStates = allDayStates;
        notifyDataSetChanged();
    }

    /**
     * Both requests run side by side and only store their responses; the popups read the fields on
     * later binds.
     */
    private void queryNetData() {
        MembershipUtils.queryBannerPageLink("HCG", new EmptyObserver<CalendarBannerResp>() {
            @Override
            public void onSuccess(CalendarBannerResp resp) {
                super.onSuccess(resp);
                bannerResp = resp;
            }
        });
        ServerApi.execute(ServerApi.apiService().hcgPopupInfo("FLOATING_HCG"), new EmptyObserver<HCGPopupChangePregnancyResp>() {
            @Override
            public void onSuccess(HCGPopupChangePregnancyResp resp) {
                super.onSuccess(resp);
                modeResp = resp;
            }
        });
    }

    /**
     * The id under key -1 is cleared only after a non-empty response, so an empty response leaves
     * it set and a later refresh checks again.
     */
    private void showChangePregnancyDialog() {
        if (!firstPos()) {
            return;
        }
        AppLog.d("第1次上传HCG阳性试纸，弹出切换怀孕模式弹窗");
        ServerApi.execute(ServerApi.apiService().hcgPopupInfo("POPUP_HCG"), new EmptyObserver<HCGPopupChangePregnancyResp>() {
            @Override
            public void onSuccess(HCGPopupChangePregnancyResp resp) {
                super.onSuccess(resp);
                if (resp != null && !resp.isEmpty()) {
                    PersonalInfoSp.getInstance().saveHcgPopup("", -1);
                    MessageDialogManager.getInstance().setIsShowDialog();
                    FlutterPage.openFlutterPage("change_pregnancy_dialog")
                            .withString("title", resp.title)
                            .withString("content", resp.content)
                            .withString("button", resp.button)
                            .withString("id", resp.id)
                            .navigation();
                }
            }
        });
    }

    /**
     * Two types, classic (0) and gallery (1), so the ListView keeps recycled rows of each layout
     * apart when the mode changes.
     */
    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Every row shares one type at a time because the layout depends only on the adapter-wide
        // flag.
        return galleryV2Enabled ? 1 : 0;
    }

    /**
     * Rebinding happens only on an actual change, avoiding redundant redraws.
     */
    public void setGalleryV2Enabled(boolean enabled) {
        if (this.galleryV2Enabled == enabled) {
            return;
        }
        this.galleryV2Enabled = enabled;
        notifyDataSetChanged();
    }

    @Override
    public boolean isGalleryV2Enabled() {
        return galleryV2Enabled;
    }

    /**
     * Passing null as the convert view forces a freshly inflated row built while the flag is off;
     * the finally block restores the flag even when binding throws, so the visible list keeps its
     * mode.
     */
    @Override
    public View getShareRowView(int position, ViewGroup parent) {
        boolean oldGalleryV2Enabled = galleryV2Enabled;
        galleryV2Enabled = false;
        try {
            return getView(position, null, parent);
        } finally {
            galleryV2Enabled = oldGalleryV2Enabled;
        }
    }

    /**
     * Reuses a recycled row only when its holder was built for the current layout; otherwise it
     * inflates the matching layout and caches its views in a new holder stored as the view's tag.
     */
    @Override
    protected View getItemView(View convertView, final int position) {
        final View view;
        final ViewHolder viewHolder;
        if (convertView != null && ((ViewHolder) convertView.getTag()).gallery == galleryV2Enabled) {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        } else {
            view = LayoutInflater.from(mContext).inflate(
                    galleryV2Enabled ? AppResourceIds.layout.ovulation_test_gallery_item : AppResourceIds.layout.ovulation_pdg_item, null);
            viewHolder = new ViewHolder();
            viewHolder.gallery = galleryV2Enabled;
            if (galleryV2Enabled) {
                viewHolder.galleryResultColumn = view.findViewById(AppResourceIds.id.gallery_result_column);
                viewHolder.galleryCapsule = view.findViewById(AppResourceIds.id.gallery_capsule);
                viewHolder.galleryRatio = (TextView) view.findViewById(AppResourceIds.id.gallery_ratio);
                viewHolder.galleryCycleHeader = view.findViewById(AppResourceIds.id.test_gallery_cycle_header);
            }
            viewHolder.slidingMenu = (SlidingMenu) view.findViewById(AppResourceIds.id.slidingMenu);
            viewHolder.slidingMenu.setScreenWidth(
                    galleryV2Enabled ? OpkAnalysisRowPresentationPolicy.Presentation.GALLERY_V2.getSlidingScreenWidth() : 16);
            viewHolder.slidingMenu.setMenuWidth(150);
            viewHolder.hcgImageView = (ImageView) view.findViewById(AppResourceIds.id.test_strip_img);
            viewHolder.item_content = (OvulationContentView) view.findViewById(AppResourceIds.id.item_content);
            viewHolder.item_menu = (OvulationMenuView) view.findViewById(AppResourceIds.id.item_menu);
            viewHolder.rightState = (TextView) view.findViewById(AppResourceIds.id.tv_right_state);
            viewHolder.nextCycle = view.findViewById(AppResourceIds.id.ll_next_cycle);
            viewHolder.nextCycleYear = (TextView) view.findViewById(AppResourceIds.id.tv_next_cycle_year);
            viewHolder.item_menu.setShow(false);
            viewHolder.content = view.findViewById(AppResourceIds.id.content);

            viewHolder.lay_popup_share_community = view.findViewById(AppResourceIds.id.lay_popup_share_community);
            viewHolder.lay_popup_share_banner = view.findViewById(AppResourceIds.id.lay_popup_banner);
            viewHolder.lay_popup_share_change_mode = view.findViewById(AppResourceIds.id.lay_popup_change_mode);
            view.setTag(viewHolder);
        }
        // A recycled row may have been left swiped open, so its menu is closed on every bind.
        viewHolder.slidingMenu.close();
        final TestStrip strip = hcgBeanLists.get(position);
        viewHolder.testStrip = strip;

        boolean isFirst = cycleDividerPolicy.shouldShow(hcgBeanLists, position);

        // The year text is cleared when no divider shows, so a recycled row does not keep a stale
        // year.
        viewHolder.nextCycle.setVisibility(isFirst ? View.VISIBLE : View.GONE);
        viewHolder.nextCycleYear.setText(
                isFirst ? cycleDividerPolicy.dividerYear(strip) : "");
        // Gallery rows restyle the same divider views into a header, using the same divider policy
        // and range cache.
        if (viewHolder.gallery) {
            TestGalleryCycleHeaderStyle.bindTestStripHeader(
                    viewHolder.nextCycle,
                    viewHolder.nextCycleYear,
                    viewHolder.galleryCycleHeader,
                    hcgBeanLists,
                    position,
                    3,
                    isFirst,
                    cycleDividerPolicy,
                    cycleRangeSource);
        }
        // All three popups are hidden first so a recycled row never keeps one; only the last row
        // may turn one back on below.
        viewHolder.lay_popup_share_banner.setVisibility(View.GONE);
        viewHolder.lay_popup_share_change_mode.setVisibility(View.GONE);
        viewHolder.lay_popup_share_community.setVisibility(View.GONE);

        if (LocaleUtil.isEnglish()) {
            viewHolder.item_menu.setTextSizes(12);
        } else {
            viewHolder.item_menu.setTextSizes(9);
        }
        String testDate;
        // Only a test date longer than ten characters is used, otherwise DateUtil.getDate() is;
        // the slices below expect the form yyyy-MM-dd HH:mm..., with characters 0 to 9 as the date
        // and 11 to 15 as hours and minutes.
        if (!TextUtils.isEmpty(strip.getTest_date()) && strip.getTest_date().length() > 10) {
            testDate = strip.getTest_date();
        } else {
            testDate = DateUtil.getDate();
        }
        String tableDate = DateUtil.getDate12(testDate.substring(0, 10));
        if (allDayStates.get(tableDate) != null) {
            int dayOfCycle = allDayStates.get(tableDate).dayOfCycle;
            viewHolder.item_content.setTextNumber(mContext.getResources().getString(AppResources.string.common_cd) + " " + dayOfCycle);
        } else {
            viewHolder.item_content.setTextNumber(mContext.getResources().getString(AppResources.string.common_cd) + " " + mContext.getResources().getString(AppResources.string.common_n_a));
        }
        viewHolder.item_content.setTextDate(DateUtil.getFormatDateMdd(testDate.substring(0, 10)));

        // A clock24 value of 1 shows the raw HH:mm slice; any other value lets DateUtil format the
        // full string.
        if (MemData.clock24 == 1) {//24 格式
            viewHolder.item_content.setTextTime(testDate.substring(11, 16));
        } else {
            viewHolder.item_content.setTextTime(DateUtil.getBBTTableTime(testDate));
        }
        int result = strip.getResult();
        if (result == 0) result = strip.getAutoResult();
        // The effective result after the automatic fallback drives the row colour, the menu state
        // and the label below.
        final int isChoose = result;
        viewHolder.item_content.setBackColorForPdgAndHcg(result, 0);
        viewHolder.item_menu.setStatus(isChoose, 0, 1);

        // Popups attach only to the row at the last position of the adapter's count.
        final boolean last = position == getCount() - 1;
        viewHolder.rightState.setVisibility(View.VISIBLE);
        // Example: a positive strip on the last row starts the chain changeModePopup, bannerPopup,
        // posShowCommunityPopup, each step passing on when its own conditions fail.
        if (isChoose == 2) {//选择阳性
            viewHolder.rightState.setText(mContext.getResources().getString(AppResources.string.common_pos));
            viewHolder.rightState.setTextColor(0xFFFFFFFF);
            viewHolder.rightState.setBackgroundResource(AppResourceIds.color.ovulation_choose_color);
            if (last) {//是最后一项 显示气泡
                viewHolder.changeModePopup(strip.getStrip_id());
            }
        } else if (isChoose == 1) {//选择阴性
            viewHolder.rightState.setText(mContext.getResources().getString(AppResources.string.common_neg));
            viewHolder.rightState.setTextColor(ContextCompat.getColor(mContext, R.color.util_333333));
            viewHolder.rightState.setBackgroundColor(ContextCompat.getColor(mContext, R.color.surface_primary));
            // A negative last row goes straight to the community popup, without the mode-change
            // and banner steps.
            if (last) {//是最后一项 显示气泡
                viewHolder.negShowCommunityPopup();
            }
        } else {
            // Any other code, such as 0 with no automatic result either, hides the label.
            viewHolder.rightState.setVisibility(View.GONE);
        }

        if (viewHolder.gallery) {
            TestGalleryRowStyle.applyLeftColumn(viewHolder.item_content);
            TestGalleryRowStyle.applyNonLhResult(
                    viewHolder.galleryResultColumn,
                    viewHolder.galleryCapsule,
                    viewHolder.rightState,
                    viewHolder.galleryRatio,
                    TestGalleryRowPolicy.resolveNonLhRow(isChoose, false),
                    null);
            // Read after the popup calls above, so it reflects whether this bind just showed the
            // mode-change or community popup; the banner popup is not counted.
            boolean showOverflow = viewHolder.lay_popup_share_change_mode.getVisibility() == View.VISIBLE
                    || viewHolder.lay_popup_share_community.getVisibility() == View.VISIBLE;
            TestGalleryPopupStyle.applyRowOverflow(view, listView, showOverflow, position, last);
        }

        // A new listener per bind captures this row's position, so a recycled view reports the
        // position it shows now.
        viewHolder.item_menu.setCallbackListener(new OvulationMenuView.CallbackListener() {
            @Override
            public void clickSave(int position1, int type) {
                // Type 0 is a result choice: closeOpenMenu runs first and position1 is forwarded
                // as the chosen result; any other type deletes the row.
                if (type == 0) {
                    closeOpenMenu();
                    mOnSwipeListener.onSave(position, position1);//选择阴阳
                } else {
                    mOnSwipeListener.onDel(position);//删除
                }
            }

            @Override
            public void clickEdit() {
            }
        });

        // Tapping the row body tracks the entry click and opens the edit screen for this strip.
        viewHolder.content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TestsResultEditTrackV2.trackEditEntryClicked("row", strip.getType(), strip.getLogoType());
                NotLHTestEditResultActivity.startAct(v.getContext(), new LHItemBean().assemblyLHItemBean(strip));
            }
        });

        String localPath = "";
        String imgFileStr = "";
        final File externalFilesDir = mContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (externalFilesDir != null) {
            String tempPath = "file://" + externalFilesDir.getAbsolutePath() + "/testStrip/" + strip.getStrip_id() + ".jpg";
            imgFileStr = tempPath;
            localPath = "//" + externalFilesDir.getAbsolutePath() + "/testStrip/" + strip.getStrip_id() + ".jpg";
        }

        File file = new File(localPath);
        // Gallery rows pass either the local URI or the remote URL to TestGalleryStripImage;
        // classic rows load through Glide directly.
        if (viewHolder.gallery) {
            TestGalleryStripImage.load(mContext, viewHolder.hcgImageView,
                    file.exists() ? imgFileStr : UrlUtil.getImgUrl(strip.getImg_path()));
        } else if (!file.exists()) {
            // Clearing first cancels any load still pending for the recycled ImageView, so an
            // older strip's image cannot land on this row.
            Glide.with(mContext).clear(viewHolder.hcgImageView);
            final String url = UrlUtil.getImgUrl(strip.getImg_path());
            Glide.with(mContext).asBitmap()
                    .load(url)
                    .apply(RequestOptions.centerCropTransform().skipMemoryCache(false))
                    .into(new MyBitmapImageViewTarget(viewHolder.hcgImageView));
        } else {
            Glide.with(mContext).clear(viewHolder.hcgImageView);
            final String fileImg = imgFileStr;
            Glide.with(mContext).asBitmap()
                    .load(fileImg)
                    .into(new MyBitmapImageViewTarget(viewHolder.hcgImageView));
        }

        // Kept on the holder so the community share button sends this row's own local image.
        viewHolder.imgFileStr = imgFileStr;
        return view;
    }

    /**
     * Holds one row's views and its bound strip; testStrip is set before the popup calls, and
     * imgFileStr at the end of the bind, which the share button reads only when tapped.
     */
    private class ViewHolder {

        private ImageView hcgImageView;
        private OvulationContentView item_content;
        private OvulationMenuView item_menu;
        private TextView rightState;
        private View nextCycle;
        private TextView nextCycleYear;
        private SlidingMenu slidingMenu;
        /**
         * True when the holder was built from the gallery layout; compared with the adapter flag
         * before a row is reused.
         */
        private boolean gallery;
        /**
         * The four gallery views are looked up only for gallery rows and stay null in classic
         * holders.
         */
        private View galleryResultColumn;
        private View galleryCapsule;
        private TextView galleryRatio;
        private View galleryCycleHeader;
        private String imgFileStr;//图片资源

        private TextView tv_not_sure;
        private TextView tv_yes;

        private View content;
        private View lay_popup_share_community;
        private View lay_popup_share_change_mode;
        private View lay_popup_share_banner;

        private TestStrip testStrip;

        /**
         * Shows only when the stored share id equals this strip's id; unlike the positive path it
         * checks no shown-types limit and records nothing.
         */
        public void negShowCommunityPopup() {
            //阴性试纸引导用户分享至社区的 banner
            String hcgShareCommunity = PersonalInfoSp.getInstance().getHcgShareCommunity();
            AppLog.d("negShowCommunityPopup..... " + hcgShareCommunity + "  , " + testStrip.getStrip_id());
            if (!TextUtils.equals(hcgShareCommunity, testStrip.getStrip_id())) {
                return;
            }
            showCommunity();
        }

        /**
         * Last step of the positive chain: the stored share id must match and type 3 must pass
         * isOverCount, after which type 3 is recorded as shown.
         */
        public void posShowCommunityPopup() {
            //引导用户分享至社区的 banner
            String hcgShareCommunity = PersonalInfoSp.getInstance().getHcgShareCommunity();
            if (TextUtils.equals(hcgShareCommunity, testStrip.getStrip_id())) {
                if (!isOverCount(3)) {
                    showCommunity();
                    PersonalInfoSp.getInstance().addHcgPopupType(3);
                }
            }
        }


        /**
         * First step of the positive chain, offering a switch to pregnancy mode using the config
         * in modeResp.
         */
        public void changeModePopup(String stripId) {
            HCGPopupChangePregnancyResp temp = modeResp;
            // This check returns without passing on, so neither the banner nor the community popup
            // is tried for the row on this bind.
            if (HomeTopTitleUtils.getInstance().isMisOverDay(new Date(), 35)) {//35天限制
                return;
            }
            // Any failing condition hands over to the banner step; the id stored under key 1 must
            // equal this strip's id.
            if (TrackCommonUtils.INSTANCE.isPregnancy()//怀孕模式不显示HCG
                    || (temp == null || temp.isEmpty())
                    || !TextUtils.equals(stripId, PersonalInfoSp.getInstance().getHcgPopup(1))
                    || isOverCount(1)) {
                AppLog.d("没有选择模式的浮窗，下一个");
                showNextPopup(1, stripId);
                return;
            }

            // One map feeds the page-view, close and click events of this popup.
            final Map<String, Object> map = TrackCommonUtils.INSTANCE.getCommonDataMap();
            map.put("Value", temp.id);
            map.put(TrackerUtils.CONFIG_ID, temp.id);
            if (!trackName.contains("HCG/Pregnancy/PV")) {
                TrackerUtils.trackEvent("HCG/Pregnancy/PV", map);
                trackName.add("HCG/Pregnancy/PV");
            }
            lay_popup_share_change_mode.setVisibility(View.VISIBLE);
            // Records type 1 as shown, which isOverCount later reads.
            PersonalInfoSp.getInstance().addHcgPopupType(1);
            // Closing or tapping the button clears the id under key 1, so this popup is not
            // offered again for the strip, and then moves on to the banner step.
            lay_popup_share_change_mode.findViewById(AppResourceIds.id.v_change_close).setOnClickListener(v -> {
                PersonalInfoSp.getInstance().saveHcgPopup("", 1);
                lay_popup_share_change_mode.setVisibility(View.GONE);
                showNextPopup(1, stripId);
                TrackerUtils.trackEvent("HCG/Pregnancy/Close", map);
            });
            TextView tv_track = lay_popup_share_change_mode.findViewById(AppResourceIds.id.tv_track);
            tv_track.setOnClickListener(v -> {
                PersonalInfoSp.getInstance().saveHcgPopup("", 1);
                FlutterPage.switchPregnancy(mContext, "2", "7");
                lay_popup_share_change_mode.setVisibility(View.GONE);
                showNextPopup(1, stripId);
                TrackerUtils.trackEvent("HCG/Pregnancy/Click", map);
            });
            ((TextView) lay_popup_share_change_mode.findViewById(AppResourceIds.id.tv_change_title)).setText(temp.title);
            ((TextView) lay_popup_share_change_mode.findViewById(AppResourceIds.id.tv_change_sub)).setText(temp.content);
            tv_track.setText(temp.button);
        }

        /**
         * Second step: needs a banner with a picture, a matching id under key 2, and type 2
         * passing isOverCount.
         */
        public void bannerPopup(String stripId) {
            CalendarBannerResp temp = bannerResp;
            if (temp == null || temp.picture == null
                    || !TextUtils.equals(stripId, PersonalInfoSp.getInstance().getHcgPopup(2))
                    || isOverCount(2)) {
                AppLog.d("没有banner模式的浮窗，下一个");
                showNextPopup(2, stripId);
                return;
            }
            PersonalInfoSp.getInstance().addHcgPopupType(2);
            final CalendarBannerResp.PictureBean picture = temp.picture;
            final String radioStr;
            // The ratio is "width:height" from the picture, e.g. width 720 and height 226 give
            // "720:226"; if either is missing the fixed default is used.
            if (!TextUtils.isEmpty(picture.height) && !TextUtils.isEmpty(picture.width)) {
                radioStr = String.format("%s:%s", picture.width, picture.height);
            } else {
                radioStr = "359:113";
            }
            lay_popup_share_banner.setVisibility(View.VISIBLE);
            final ImageView imageView = lay_popup_share_banner.findViewById(AppResourceIds.id.iv_hcg_banner);
            final Map<String, Object> map = TrackCommonUtils.INSTANCE.getCommonDataMap();
            map.put("Value", temp.id);
            map.put(TrackerUtils.CONFIG_ID, temp.id);
            if (!trackName.contains("HCG/Banner/PV")) {
                TrackerUtils.trackEvent("HCG/Banner/PV", map);
                trackName.add("HCG/Banner/PV");
            }
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) imageView.getLayoutParams();
            // Layout params change only when the ratio differs, avoiding a relayout on every bind.
            if (!TextUtils.equals(radioStr, params.dimensionRatio)) {
                params.dimensionRatio = radioStr;
                imageView.setLayoutParams(params);
            }
            GlideHelper.loadIntoView(mContext,
                    picture.content, imageView, AppResourceIds.drawable.bg_banner_placeholder);
            // A tap opens the banner target; the banner stays up while isShow2 is true, otherwise
            // it is dismissed and the chain moves on as with the close button.
            imageView.setOnClickListener(v -> {
                new EventHelp().bannerClick(temp, mContext);
                if (!isShow2()) {
                    PersonalInfoSp.getInstance().saveHcgPopup("", 2);
                    lay_popup_share_banner.setVisibility(View.GONE);
                    showNextPopup(2, stripId);
                }
                TrackerUtils.trackEvent("HCG/Banner/Click", map);
            });
            lay_popup_share_banner.findViewById(AppResourceIds.id.v_close).setOnClickListener(v -> {
                PersonalInfoSp.getInstance().saveHcgPopup("", 2);
                lay_popup_share_banner.setVisibility(View.GONE);
                showNextPopup(2, stripId);
                TrackerUtils.trackEvent("HCG/Banner/Close", map);
            });

        }

        /**
         * The show event is tracked at most once per 24 * 60 * 60 * 1000 = 86,400,000 ms, measured
         * from the stored timestamp, however often the row rebinds.
         */
        private void showCommunity() {
            final long hcgShareCommunityTrack = PersonalInfoSp.getInstance().getHcgShareCommunityTrack();
            final long now = System.currentTimeMillis();
            if (now - hcgShareCommunityTrack > 24 * 60 * 60 * 1000) {//展示时埋点
                TrackerUtils.trackEvent("Popup/HCG/Community", TrackCommonUtils.INSTANCE.getCommonDataMap());
                PersonalInfoSp.getInstance().saveHcgShareCommunityTrack(now);
            }
            lay_popup_share_community.setVisibility(View.VISIBLE);
            lay_popup_share_community.findViewById(AppResourceIds.id.tv_share).setOnClickListener(v -> {
                if (TextUtils.isEmpty(imgFileStr)) {
                    return;
                }
                FlutterPage.openFlutterPage("/community/create_post")
                        .withString("havePoll", "1")
                        .withInt("inputOffset", 0)
                        .withStringArrayList("imagePath", new ArrayList<>(Arrays.asList(imgFileStr.replaceFirst("file://", ""))))
                        .withStringArrayList("topics", new ArrayList<>(Arrays.asList("LineEyes")))
                        .navigation(mContext);
                TrackerUtils.trackEvent("Popup/HCG/Community/Share", TrackCommonUtils.INSTANCE.getCommonDataMap());
            });
            // Closing clears the stored share id and rebinds, which hides the popup on every row.
            lay_popup_share_community.findViewById(AppResourceIds.id.v_close).setOnClickListener(v -> {
                clearHcgShareCommunity();
                TrackerUtils.trackEvent("Popup/HCG/Community/Cancel", TrackCommonUtils.INSTANCE.getCommonDataMap());
            });
        }

        /**
         * Step 1 (mode change) leads to the banner and step 2 (banner) to the community popup; any
         * other number ends the chain.
         */
        private void showNextPopup(int num, String stripId) {
            switch (num) {
                case 1:
                    bannerPopup(stripId);
                    break;
                case 2:
                    posShowCommunityPopup();
                    break;
            }
        }

        private boolean isGone(View view) {
            return view.getVisibility() == View.GONE;
        }

        /**
         * Counts the comma-separated entries in the stored shown-types list, e.g. "1,2" gives
         * true, "1" gives false, and an empty value gives false.
         */
        private boolean isShow2() {
            final String popupCount = PersonalInfoSp.getInstance().getHcgPopupCount();
            if (TextUtils.isEmpty(popupCount)) {
                return false;
            }
            final String[] split = popupCount.split(",");
            if (split.length >= 2) {
                return true;
            }
            return false;
        }

        /**
         * A type already in the stored list may show again; otherwise two or more entries block
         * it. Example: with "1,2" stored, num 1 gives false and num 3 gives true; with "1" stored,
         * num 3 gives false.
         */
        private boolean isOverCount(int num) {
            final String popupCount = PersonalInfoSp.getInstance().getHcgPopupCount();
            if (TextUtils.isEmpty(popupCount)) {
                return false;
            }
            if (popupCount.contains(String.valueOf(num))) {//包含 类型显示
                return false;
            }
            final String[] split = popupCount.split(",");
            if (split.length >= 2) {
                return true;
            }
            return false;
        }
    }

    /**
     * Callbacks from the row menu: onSave receives the row position and the chosen result, onDel
     * the row position.
     */
    public interface onSwipeListener {
        void onEditTime(int position, String time);

        void onSave(int position, int choose);

        void onDel(int position);
    }

    /**
     * Must be set before a menu button is pressed, since the menu callback calls the listener
     * directly.
     */
    public void setOnChooseListener(onSwipeListener onSwipeListener) {
        this.mOnSwipeListener = onSwipeListener;
    }

    public onSwipeListener getOnChooseListener() {
        return mOnSwipeListener;
    }

    /**
     * Returns the live backing list, the same reference the adapter binds from.
     */
    public List<TestStrip> getHcgBeanLists() {
        return hcgBeanLists;
    }
}
