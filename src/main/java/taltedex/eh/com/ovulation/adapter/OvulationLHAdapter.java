/*
 * Renders the history of LH test-strip results as rows for an Android ListView. Each row uses one
 * of three layouts (legacy, expandable analysis card or gallery card), picked from the analysis,
 * gallery and share-capture flags. Each bind turns the strip's peak flags, stored results and T/C
 * ratio into a displayed result of none, low, high or peak. It then paints the row, loads the
 * strip image with Glide and decides which floating popups the row may show. The popups are peak
 * rating, other-brand peak, share, cycle report, guarantee, intercourse reminder and test
 * reminder. Analysis state is shared across rows: reconcileAnalysisState keys rows in an identity
 * map, may reorder the caller's list in place, and tracks one expanded row and one free unlocked
 * row. Callers build it with the list-and-map constructor, call setRefresh whenever data changes,
 * and call adapterDestroy to stop EventBus delivery and further binding.
 */
package taltedex.eh.com.ovulation.adapter;

import androidx.core.content.ContextCompat;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.util.ArrayMap;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.ImageViewCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.taltedex.ovulation.analyze.utils.TestTrackV2Utils;
import com.taltedex.taltedex.common.biz.api.ServerApi;
import com.taltedex.taltedex.common.biz.api.entity.response.test.TestReminderData;
import com.taltedex.taltedex.common.biz.data.LHItemBean;
import com.taltedex.taltedex.common.biz.dialog.WebViewTransDialog;
import com.taltedex.taltedex.common.biz.route.FlutterPage;
import com.taltedex.taltedex.common.biz.utils.AppUtils;
import com.taltedex.taltedex.common.biz.utils.CommonEventProperty;
import com.taltedex.taltedex.common.biz.utils.CommunityDataUtil;
import com.taltedex.taltedex.common.biz.utils.CycleReportUtils;
import com.taltedex.taltedex.common.biz.utils.MembershipUtils;
import com.taltedex.taltedex.common.biz.utils.NineCycleWarningUtil;
import com.taltedex.taltedex.common.biz.utils.TrackerUtilsV2;
import com.taltedex.taltedex.common.http.client.HttpObserver;
import com.taltedex.taltedex.common.http.client.entity.ApiErrorResponse;
import com.taltedex.taltedex.common.http.client.entity.RespEmpty;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subcriber;

import taltedex.eh.com.datalibrary.alg.bean.DayUnitDSOutput;
import taltedex.eh.com.datalibrary.configure.PersonalInfoSp;
import taltedex.eh.com.datalibrary.configure.UserInfoSp;
import taltedex.eh.com.datalibrary.db.client.DBManager;
import taltedex.eh.com.datalibrary.db.entity.AlgCycle;
import taltedex.eh.com.datalibrary.db.entity.TestStrip;
import taltedex.eh.com.datalibrary.db.greendao.AlgCycleDao;
import taltedex.eh.com.datalibrary.db.greendao.TestStripDao;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.datalibrary.util.CycleDayRecordUtil;
import taltedex.eh.com.datalibrary.util.OrderTrackManager;
import taltedex.eh.com.datalibrary.util.TrackerUtils;
import taltedex.eh.com.datalibrary.util.UrlUtil;
import taltedex.eh.com.ovulation.R;
import taltedex.eh.com.ovulation.SwipeMenu.SlidingMenu;
import taltedex.eh.com.ovulation.analysis.OpkAnalysisExpandReveal;
import taltedex.eh.com.ovulation.analysis.OpkAnalysisMarkHighlighter;
import taltedex.eh.com.ovulation.analysis.OpkAnalysisMarkText;
import taltedex.eh.com.ovulation.analysis.OpkAnalysisRowPresentationPolicy;
import taltedex.eh.com.ovulation.analysis.OpkAnalysisRowPresentationPolicy.Presentation;
import taltedex.eh.com.ovulation.analysis.OpkAnalysisRowPresentationPolicy.ViewHolderKind;
import taltedex.eh.com.ovulation.analysis.OpkAnalysisRowState;
import taltedex.eh.com.ovulation.analysis.OpkHistoryAnalysisPolicy;
import taltedex.eh.com.ovulation.analysis.OpkMembershipUnlockController;
import taltedex.eh.com.ovulation.analysis.TestGalleryCycleHeaderPolicy;
import taltedex.eh.com.ovulation.analysis.TestGalleryCycleHeaderStyle;
import taltedex.eh.com.ovulation.analysis.TestGalleryCycleRangeSource;
import taltedex.eh.com.ovulation.analysis.TestGalleryRowPolicy;
import taltedex.eh.com.ovulation.analysis.TestGalleryRowStyle;
import taltedex.eh.com.ovulation.analysis.TestGalleryShareCapture;
import taltedex.eh.com.ovulation.analysis.TestGalleryShareRowSource;
import taltedex.eh.com.ovulation.analysis.TestGalleryStripImage;
import taltedex.eh.com.ovulation.bean.OpkMembershipRefreshEvent;
import taltedex.eh.com.ovulation.bean.OvulationTestsGuarantee;
import taltedex.eh.com.ovulation.utils.OvulationTestGuaranteeUtils;
import taltedex.eh.com.ovulation.utils.TestsResultEditTrackV2;
import taltedex.eh.com.ovulation.utils.Utils;
import taltedex.eh.com.ovulation.view.OvulationLHContentView;
import taltedex.eh.com.ovulation.view.OvulationLHMenuView;
import taltedex.eh.com.ovulation.view.TestGalleryLockPanelLayout;
import taltedex.eh.com.ovulation.view.TestGalleryPopupStyle;
import taltedex.eh.com.ovulation.view.share.OvulationShare;
import taltedex.eh.com.utillibrary.baseView.dialog.LoadingDialog;
import taltedex.eh.com.utillibrary.log.AppLog;
import taltedex.eh.com.utillibrary.util.DateUtil;
import taltedex.eh.com.utillibrary.util.FileUtil;
import taltedex.eh.com.utillibrary.util.LocaleUtil;
import taltedex.eh.com.utillibrary.util.OvulationUtil;

/**
 * Besides the list binding inherited from BaseListAdapter, the class serves share screenshots
 * through TestGalleryShareRowSource: isGalleryV2Enabled reports the gallery flag, and
 * getShareRowView inflates one row in the share-capture presentation.
 */
public class OvulationLHAdapter extends BaseListAdapter implements TestGalleryShareRowSource {

    /**
     * Assigned only by the six-argument constructor, which every richer constructor reaches.
     * Rendering, toasts, string lookups and the image block in getItemView all read it.
     */
    private Activity mContext;
    /**
     * One day in milliseconds (24 × 60 × 60 × 1000 = 86,400,000). It ends a cycle one day before
     * the next cycle starts, and it limits the test-reminder exposure event to once per day.
     */
    private static final long DAY_TIME = 24 * 60 * 60 * 1000;
    private LayoutInflater inflater;
    /**
     * The caller's own list object, not a copy. reconcileAnalysisState clears and refills it in
     * place, so the caller sees the new order and the rewritten next-cycle flags too.
     */
    private List<LHItemBean> mLHBeanList;
    /**
     * Per-day algorithm output keyed by DateUtil.getDate12 of the first ten characters of a test
     * date. getItemView reads dayOfCycle from it, and the intercourse-reminder dismiss key reads
     * cycleNum.
     */
    private Map<String, DayUnitDSOutput> allDayStates;
    /**
     * Threshold for rows with no explicit result. A T/C ratio below it shows as low, and a ratio
     * equal to or above it shows as high.
     */
    private double tempRatio;
    /**
     * Tab type for the rows on screen. Types 1 and 4 enable the intercourse reminder and PdG
     * tracking, and type 4 shows a level string instead of the numeric ratio. Type is also matched
     * against the reminder's show type and used to filter share counts.
     */
    private int type;
    /**
     * Index of the last peak row in the latest cycle, or -1 when the latest cycle has no peak.
     * Only the row at this index may show the peak rating or other-brand popup.
     */
    private int mLastPeakPosition = -1;
    /**
     * Logo type (1 or 2) last seen in the latest cycle, or -1. It selects the rating popup's
     * message variant and its tracking event names.
     */
    private int foundLogo = -1;
    private onSwipeListener mOnSwipeListener;
    /**
     * Server data for the check-in reminder. It is read only when needShowTestReminder is true,
     * and that flag is set true only together with non-null data in setTestReminderData.
     */
    private TestReminderData mTestReminderData = null;
    /**
     * Cleared for good, until setTestReminderData runs again, when the last row shows a peak,
     * share or guarantee popup, or when the reminder is closed. Because it is a field, one bind
     * that clears it affects every later bind.
     */
    private boolean needShowTestReminder = false;
    private LoadingDialog loadingDialog;
    /**
     * Set by adapterDestroy. After that getItemView returns null and setTestReminderData ignores
     * new data.
     */
    private boolean isDestroy = false;
    /**
     * Maps each bean object to its analysis stable key by reference identity, so beans that are
     * equal but distinct keep separate entries. It is rebuilt on every reconcile. Rows skipped
     * there (no local id, or aiPeak of 1) get no key and so cannot expand.
     */
    private final Map<LHItemBean, String> analysisRowKeys = new IdentityHashMap<>();
    /**
     * Holds the analysis enabled flag, the single expanded row key, the single free unlocked row
     * key, the initialized flag and a pending auto-scroll key. All rows of the list share it.
     */
    private final OpkAnalysisRowState analysisState = new OpkAnalysisRowState();
    /**
     * Private preferences file shared by two features: the per-user share-popup flag and the
     * per-cycle intercourse-reminder dismiss flags.
     */
    private final SharedPreferences sharePopSp;
    /**
     * The row just before the last next-cycle row, found by ensureSharePopItem. getItemView
     * compares it by reference, so it must be recomputed whenever the list changes.
     */
    private LHItemBean sharePopItem;
    /**
     * Cached copy of the per-user share flag, which defaults to true. disableSharePop clears it
     * both here and in preferences.
     */
    private boolean sharePopSpEnable;
    /**
     * Start of the intercourse-reminder dismiss key. getIntercourseReminderDismissKey appends the
     * user id and a cycle number or test day.
     */
    private static final String INTERCOURSE_REMINDER_DISMISS_PREFIX =
            "opkIntercourseReminderDismissed_";
    /**
     * Displayed result codes produced by getDisplayedLHResult. NONE covers rows with no result and
     * no C-line value.
     */
    private static final int LH_DISPLAY_RESULT_NONE = 0;
    private static final int LH_DISPLAY_RESULT_LOW = 1;
    private static final int LH_DISPLAY_RESULT_HIGH = 2;
    private static final int LH_DISPLAY_RESULT_PEAK = 3;
    /**
     * Which intercourse reminder text to show. NONE means the popup is not used for that purpose.
     */
    private static final int INTERCOURSE_REMINDER_NONE = 0;
    private static final int INTERCOURSE_REMINDER_HIGH_FERTILITY = 1;
    private static final int INTERCOURSE_REMINDER_PEAK_FERTILITY = 2;
    /**
     * Supplies cycle date ranges and today's cycle start to the gallery cycle header. setRefresh
     * invalidates it so new data is read again.
     */
    private final TestGalleryCycleRangeSource cycleRangeSource =
            new TestGalleryCycleRangeSource();
    /**
     * Chooses the gallery layout when analysis is also enabled. The setter redraws only when the
     * value changes.
     */
    private boolean galleryV2Enabled;
    /**
     * Whether a PdG tests tab exists. When true, peak rows may show the PdG guide instead of the
     * normal next-step text.
     */
    private boolean pdgTabAvailable;
    /**
     * Created in the six-argument constructor and called by both unlock buttons. It stays null on
     * the two-argument path, where unlock clicks do nothing.
     */
    private OpkMembershipUnlockController membershipUnlockController;
    /**
     * True only while getShareRowView is building a row. currentRowPresentation then returns the
     * share presentation.
     */
    private boolean shareCapture;

    /**
     * Millisecond value of MemData.VALID_TIME_STR. Cycle dates at or below it count as unset,
     * which sends the cycle-range code to its fallback fields.
     */
    private final long illState = DateUtil.stringDateToLong(MemData.VALID_TIME_STR);
    /**
     * Time of the last cycle-report exposure event. Repeated binds within 2000 ms are not reported
     * again.
     */
    private long lastTrackPvTime = 0L;

    /**
     * Shared tracking parameters for the cycle-report popup. It is cleared on each check, and its
     * click lambdas read this field when clicked, so they send whatever template value was stored
     * most recently.
     */
    private Map<String, Object> param = new HashMap<>(); // 埋点

    /**
     * Sets up the share-popup flag, the share row and the PlayCamera image directory, then
     * registers with EventBus. The rendering fields (context, list, day map, inflater) are
     * assigned by the six-argument constructor that delegates here.
     */
    public OvulationLHAdapter(Activity context, List list) {
        super(context, list);
        // MODE_PRIVATE keeps the file private to this app. The same preferences also store the
        // intercourse dismiss flags.
        sharePopSp = context.getSharedPreferences("testsPopShare", Context.MODE_PRIVATE);
        // The key is the user id, so each account sees the share popup until it closes it once.
        sharePopSpEnable = sharePopSp.getBoolean(UserInfoSp.getInstance().getTaltedexUserId(), true);
        // Computed here from the raw list, and again in the six-argument constructor after
        // reconcile may have reordered the rows. The list must not be null, because size() is
        // called on it.
        sharePopItem = ensureSharePopItem(list);
        // getExternalFilesDir can return null when external storage is unavailable. The
        // NullPointerException that follows is caught and only printed, so the constructor still
        // completes.
        try {
            String path = context.getExternalFilesDir(null).getAbsolutePath() + "/PlayCamera/";
            File fileDir = new File(path);
            if (!fileDir.exists()) {
                fileDir.mkdirs();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Registers the @Subcriber methods for membership refresh and guarantee events.
        // adapterDestroy unregisters them.
        EventBus.getDefault().register(this);
    }

    /**
     * Same as the six-argument constructor with the analysis card disabled, so rows start in the
     * legacy presentation.
     */
    public OvulationLHAdapter(
            Activity context,
            List<LHItemBean> list,
            Map<String, DayUnitDSOutput> map,
            double tempRatio,
            int type
    ) {
        this(context, list, map, tempRatio, type, false);
    }

    /**
     * Order matters here. Fields are stored first, then the unlock controller is built, then
     * reconcile may reorder the list. Only after that are the last peak index and share row
     * computed on the final order, and the inflater created last.
     */
    public OvulationLHAdapter(
            Activity context,
            List<LHItemBean> list,
            Map<String, DayUnitDSOutput> map,
            double tempRatio,
            int type,
            boolean analysisEnabled
    ) {
        this(context, list);
        this.mContext = context;
        this.mLHBeanList = list;
        this.allDayStates = map;
        this.tempRatio = tempRatio;
        this.type = type;
        analysisState.setEnabled(analysisEnabled);
        // The controller gets two callbacks: one opens the upgrade URL it resolves as an app
        // module, the other shows a short toast when unlocking fails.
        membershipUnlockController =
                new OpkMembershipUnlockController(
                        upgradeUrl -> AppUtils.tryOpenModule(mContext, upgradeUrl),
                        () -> Toast.makeText(
                                mContext,
                                com.taltedex.taltedex.common.biz.R.string.tests_opk_analysis_unlock_failed,
                                Toast.LENGTH_SHORT
                        ).show()
                );
        // Must run before findLastPeakPosition and ensureSharePopItem, because it can reorder rows
        // and rewrite next-cycle flags, which both of those scans depend on.
        reconcileAnalysisState();

        findLastPeakPosition();
        sharePopItem = ensureSharePopItem(list);
        EventBus.getDefault().register(this);
        inflater = LayoutInflater.from(context);
    }

    /**
     * Call this when the host is done. Binding then stops (getItemView returns null), and EventBus
     * stops delivering membership and guarantee events.
     */
    public void adapterDestroy() {
        isDestroy = true;
        EventBus.getDefault().unregister(this);
    }

    /**
     * 排卵日在列表最后一位，应该把悬浮框展示区域让给新cycle的排卵日
     */
    private void findLastPeakPosition() {
        // Example: rows [peak, low, next-cycle low, high, low]. Index 0 is recorded, then the
        // next-cycle row resets to -1, so the latest cycle has no peak. With [low, next-cycle low,
        // peak, low] the result is 2.
        mLastPeakPosition = -1;

        // 记录最后一个周期内使用的品牌
        for (LHItemBean bean : mLHBeanList) {
            // The logo check runs before the cycle reset. A cycle-start row with logo 1 sets
            // foundLogo and then clears it at once, so only later rows in the cycle can leave it
            // at 1 or 2. Other logo types never overwrite an earlier 1 or 2.
            if (bean.getLogoType() == 1 || bean.getLogoType() == 2) {
                foundLogo = bean.getLogoType();
            }
            if (bean.isNextCycle()) {
                foundLogo = -1;
            }
        }
        for (int i = 0; i < mLHBeanList.size(); i++) {
            LHItemBean bean = mLHBeanList.get(i);
            // A row that is both a peak and a cycle start records its own index, because the peak
            // branch is tested first.
            if ((bean.getLHPeak() == 1) || (bean.getPeak() == 1)) {
                mLastPeakPosition = i;
            } else if (bean.isNextCycle()) {
                mLastPeakPosition = -1;
            }
        }
    }

    /**
     * Builds one policy row per keyed bean and asks OpkHistoryAnalysisPolicy to reconcile the
     * expanded and free selections. The result is stored in analysisState. When the policy returns
     * an order that covers every list row, the list is rebuilt in that order.
     */
    private void reconcileAnalysisState() {
        // Cleared first, so a bean removed from or replaced in the data never keeps a stale key.
        analysisRowKeys.clear();
        // With analysis off or an unsupported type, the selection is dropped and the map stays
        // empty. Every row then binds without a stable key and cannot expand.
        if (!analysisState.isEnabled() || !OpkHistoryAnalysisPolicy.isTargetType(type)) {
            analysisState.clearSelection();
            return;
        }
        if (mLHBeanList == null) {
            return;
        }
        List<OpkHistoryAnalysisPolicy.Row> rows = new ArrayList<>();
        Map<String, LHItemBean> beanMap = new HashMap<>();
        // The ordinal rises at each next-cycle row after index 0. Example: flags [T, F, T, F] give
        // ordinals 0, 0, 1, 1.
        int cycleOrdinal = 0;
        for (int i = 0; i < mLHBeanList.size(); i++) {
            LHItemBean bean = mLHBeanList.get(i);
            if (i > 0 && bean.isNextCycle()) {
                cycleOrdinal++;
            }
            // Beans with no local id, or with aiPeak of 1, are left out. They get no key, and
            // because the ordered rows then number fewer than the list, the reorder step below is
            // skipped.
            if (bean.getLocalId() == null || bean.getAiPeak() == 1) {
                continue;
            }
            // A row carries the test time in milliseconds, the strip and local ids, the displayed
            // result computed with the current tempRatio, the cycle ordinal and the creation time.
            // reconcile works only from these values.
            OpkHistoryAnalysisPolicy.Row row =
                    new OpkHistoryAnalysisPolicy.Row(
                            DateUtil.stringDateToLong(bean.getTest_date()),
                            bean.getStrip_id(),
                            bean.getLocalId(),
                            getDisplayedLHResult(bean, getTCRatio(bean)),
                            cycleOrdinal,
                            bean.getCreateTime()
                    );
            rows.add(row);
            beanMap.put(row.getStableKey(), bean);
            analysisRowKeys.put(bean, row.getStableKey());
        }
        // Passes the previous free and expanded keys and whether state was initialized before, so
        // a refresh can keep the user's open row instead of picking a new one.
        OpkHistoryAnalysisPolicy.Selection selection =
                OpkHistoryAnalysisPolicy.reconcile(
                        rows,
                        analysisState.getFreeRowKey(),
                        analysisState.getExpandedRowKey(),
                        analysisState.isInitialized()
                );
        // The auto-scroll request is stored as a pending key. The host reads it later through
        // consumePendingAnalysisAutoScrollPosition.
        analysisState.applySelection(
                selection.getFreeRowKey(),
                selection.getExpandedRowKey(),
                selection.shouldAutoScroll()
        );
        // Reordering happens only when the ordered count equals the list size. Otherwise the list
        // keeps its order and its original next-cycle flags.
        if (selection.getOrderedRows().size() != mLHBeanList.size()) {
            return;
        }
        List<LHItemBean> reorderedRows = new ArrayList<>(mLHBeanList.size());
        // MIN_VALUE cannot match a real ordinal, and the i > 0 test stops index 0 from ever being
        // marked as a cycle start. Example: ordinals 1, 1, 0 give flags F, F, T.
        int activeCycle = Integer.MIN_VALUE;
        for (int i = 0; i < selection.getOrderedRows().size(); i++) {
            OpkHistoryAnalysisPolicy.Row row = selection.getOrderedRows().get(i);
            LHItemBean selectedBean = beanMap.get(row.getStableKey());
            // A key missing from beanMap aborts before the list is cleared. Flags already
            // rewritten on earlier beans stay rewritten, but the order is not changed.
            if (selectedBean == null) {
                return;
            }
            selectedBean.setNextCycle(i > 0 && row.getCycleOrdinal() != activeCycle);
            activeCycle = row.getCycleOrdinal();
            reorderedRows.add(selectedBean);
        }
        // Mutates the shared list object, so the caller's reference and getmLHBeanList both return
        // the new order.
        mLHBeanList.clear();
        mLHBeanList.addAll(reorderedRows);
    }

    /**
     * A null bean counts as ratio 0.0. Otherwise OvulationUtil.getRatio gets both the auto and
     * manual T and C values and resolves which pair to use.
     */
    private double getTCRatio(LHItemBean lhItemBean) {
        if (lhItemBean == null) {
            return 0.0d;
        }
        return OvulationUtil.getRatio(
                lhItemBean.getAutoT(),
                lhItemBean.getAutoC(),
                lhItemBean.getManualT(),
                lhItemBean.getManualC()
        );
    }

    /**
     * Priority order: either peak flag gives PEAK. Next the stored result is used, falling back to
     * autoResult when it is 0, with 1 giving LOW and 2 giving HIGH. Then both C values 0 gives
     * NONE, and otherwise the ratio is compared with tempRatio. Example: result 0, autoResult 0,
     * autoC 40, ratio 0.8, tempRatio 1.0 gives LOW; ratio 1.0 gives HIGH.
     */
    private int getDisplayedLHResult(LHItemBean lhItemBean, double ratio) {
        if (lhItemBean == null) {
            return LH_DISPLAY_RESULT_NONE;
        }
        if ((lhItemBean.getLHPeak() == 1) || (lhItemBean.getPeak() == 1)) {
            return LH_DISPLAY_RESULT_PEAK;
        }
        int result = lhItemBean.getResult();
        if (result == 0) {
            result = lhItemBean.getAutoResult();
        }
        if (result == 1) {
            return LH_DISPLAY_RESULT_LOW;
        }
        if (result == 2) {
            return LH_DISPLAY_RESULT_HIGH;
        }
        if ((lhItemBean.getAutoC() == 0) && (lhItemBean.getManualC() == 0)) {
            return LH_DISPLAY_RESULT_NONE;
        }
        return ratio < tempRatio
                ? LH_DISPLAY_RESULT_LOW
                : LH_DISPLAY_RESULT_HIGH;
    }

    /**
     * Rows without an analysis key get a composite key so image callbacks can still tell rows
     * apart. Example: strip S1, local id L1, date D gives "strip:S1|local:L1|date:D". A null id
     * shows as "null" in the text.
     */
    private String getStripBindingRowKey(LHItemBean bean) {
        String stableKey = analysisRowKeys.get(bean);
        if (!TextUtils.isEmpty(stableKey)) {
            return stableKey;
        }
        return "strip:" + bean.getStrip_id()
                + "|local:" + bean.getLocalId()
                + "|date:" + bean.getTest_date();
    }

    private void applyGalleryLeftColumnStyle(GalleryViewHolder holder) {
        TestGalleryRowStyle.applyLeftColumn(holder.contentView);
    }

    /**
     * Every keyed row gets the chevron and a tap-to-toggle listener. The card itself (result text,
     * next step, edit, rescan and unlock actions) is filled only for the one expanded row, and its
     * lock state comes from the policy.
     */
    private void bindOpkAnalysisCard(
            AnalysisViewHolder holder,
            final LHItemBean bean,
            int lhDisplayResult,
            final int position
    ) {
        String stableKey = analysisRowKeys.get(bean);
        // Returning here leaves the chevron and card hidden, as getItemView reset them, and keeps
        // the row's edit-on-tap listener.
        if (!analysisState.isEnabled()
                || !OpkHistoryAnalysisPolicy.isTargetType(type)
                || TextUtils.isEmpty(stableKey)) {
            return;
        }

        // Only one key is ever stored as expanded, so at most one row shows an open card at a
        // time.
        boolean expanded = TextUtils.equals(stableKey, analysisState.getExpandedRowKey());
        int chevronDescriptionRes = expanded
                ? com.taltedex.taltedex.common.biz.R.string.tests_opk_analysis_collapse
                : com.taltedex.taltedex.common.biz.R.string.tests_opk_analysis_expand;
        int chevronRes;
        // Peak rows use their own arrow drawables. Up means expanded, and the same choice picks
        // the collapse or expand description for accessibility.
        if (lhDisplayResult == LH_DISPLAY_RESULT_PEAK) {
            chevronRes = expanded
                    ? R.drawable.opk_analysis_arrow_peak_up
                    : R.drawable.opk_analysis_arrow_peak_down;
        } else {
            chevronRes = expanded
                    ? R.drawable.opk_analysis_arrow_non_peak_up
                    : R.drawable.opk_analysis_arrow_non_peak_down;
        }
        holder.getOpkAnalysisChevron().setVisibility(View.VISIBLE);
        holder.getOpkAnalysisChevron().setImageResource(chevronRes);
        holder.getOpkAnalysisChevron()
                .setContentDescription(mContext.getString(chevronDescriptionRes));
        holder.content.setContentDescription(mContext.getString(chevronDescriptionRes));
        // This replaces the edit listener that getItemView set on the row. Toggling redraws every
        // row, and the host is told to reveal the row only when
        // OpkAnalysisExpandReveal.shouldRevealAfterToggle accepts the new expanded key for this
        // row.
        holder.content.setOnClickListener(view -> {
            analysisState.toggleExpanded(stableKey);
            notifyDataSetChanged();
            if (mOnSwipeListener != null
                    && OpkAnalysisExpandReveal.shouldRevealAfterToggle(
                        analysisState.getExpandedRowKey(),
                        stableKey
                    )) {
                mOnSwipeListener.onAnalysisExpanded(position);
            }
        });
        // Collapsed rows stop here, so the card's inner views keep whatever listeners an earlier
        // binding of this recycled view gave them. They stay hidden, because the container was set
        // to GONE.
        if (!expanded) {
            return;
        }

        // The lock depends on the tab type, the displayed result, whether membership is above none
        // or bronze, and whether this row holds the free key, which the policy can leave open to
        // anyone.
        boolean locked = OpkHistoryAnalysisPolicy.shouldLock(
                type,
                lhDisplayResult,
                !MembershipUtils.isNoneOrBronze(),
                stableKey,
                analysisState.getFreeRowKey()
        );
        // The four visibilities follow the lock. A locked card shows its cover and the editable
        // hint and hides the unlocked body and the disclaimer; an unlocked card does the opposite.
        holder.getOpkAnalysisContainer().setVisibility(View.VISIBLE);
        holder.getOpkAnalysisCard().setBackgroundResource(
                locked
                        ? R.drawable.opk_analysis_locked_background
                        : R.drawable.opk_analysis_card_background
        );
        holder.getOpkAnalysisUnlocked().setVisibility(locked ? View.GONE : View.VISIBLE);
        holder.getOpkAnalysisLocked().setVisibility(locked ? View.VISIBLE : View.GONE);
        holder.getOpkAnalysisEditable().setVisibility(locked ? View.VISIBLE : View.GONE);
        holder.getOpkAnalysisDisclaimer().setVisibility(locked ? View.GONE : View.VISIBLE);

        if (!locked) {
            // The copy variant is worked out again from the whole list on each bind of the
            // expanded row. It changes the text only for low and high results that come after an
            // earlier peak.
            OpkHistoryAnalysisPolicy.CopyVariant copyVariant =
                    getAnalysisCopyVariant(stableKey);
            holder.getOpkAnalysisResult().setText(
                    OpkAnalysisMarkText.strip(
                            holder.getOpkAnalysisResult().getContext().getString(
                                    getAnalysisResultText(lhDisplayResult, copyVariant)
                            )
                    )
            );
            // When a PdG tab exists, a peak row swaps its next-step text for the PdG prompt. The
            // prompt's trailing chevron characters are trimmed because a separate arrow view is
            // shown.
            boolean showPdgGuide = OpkHistoryAnalysisPolicy.showsPdgGuide(
                    lhDisplayResult,
                    pdgTabAvailable
            );
            if (showPdgGuide) {
                String pdgText = holder.getOpkAnalysisNext().getContext().getString(
                        com.taltedex.taltedex.common.biz.R.string.tests_opk_analysis_peak_pdg_next
                );
                holder.getOpkAnalysisNext().setText(stripTrailingChevron(pdgText));
            } else {
                holder.getOpkAnalysisNext().setText(getAnalysisNextText(lhDisplayResult, copyVariant));
            }
            holder.getOpkAnalysisNextArrow()
                    .setVisibility(showPdgGuide ? View.VISIBLE : View.GONE);
            // Called on both branches, so a recycled card that once showed the PdG guide loses its
            // click listener and focus when it no longer should.
            bindPdgGuideClick(holder, showPdgGuide, lhDisplayResult);
        } else {
            holder.getOpkAnalysisNextArrow().setVisibility(View.GONE);
            bindPdgGuideClick(holder, false, lhDisplayResult);
        }
        // Edit tracking records the bean's own type, falling back to the adapter type when the
        // bean's type is 0, with source "opk_history".
        holder.getOpkAnalysisEdit().setOnClickListener(view -> {
            if (mOnSwipeListener != null) {
                TestsResultEditTrackV2.trackEditEntryClicked(
                        "opk_history",
                        bean.getType() != 0 ? bean.getType() : type,
                        bean.getLogoType()
                );
                mOnSwipeListener.onEdit(position);
            }
        });
        // Rescan is offered only for a NONE result on an unlocked card. A locked card hides it
        // even when the result is none.
        boolean invalid = lhDisplayResult == LH_DISPLAY_RESULT_NONE;
        holder.getOpkAnalysisRescan().setVisibility(
                invalid && !locked
                        ? View.VISIBLE
                        : View.GONE
        );
        holder.getOpkAnalysisRescan().setOnClickListener(view -> {
            if (mOnSwipeListener != null) {
                mOnSwipeListener.onRescan();
            }
        });
        // One listener serves both the locked cover and the unlock button. It records the CTA
        // event and the "254" FM code before asking the controller to unlock, and does nothing
        // when no controller was built.
        View.OnClickListener unlockClickListener = view -> {
            if (membershipUnlockController != null) {
                TrackerUtilsV2.INSTANCE
                        .trackEventByAction(
                                "cta_button_clicked",
                                CommonEventProperty
                                        .builder()
                                        .scenarioName("Tests")
                                        .pageName("Tests Page")
                                        .moduleName("Tests Page Analyse")
                                        .elementName("CTA Button")
                                        .isClick()
                                        .build()
                        );
                OrderTrackManager.getInstance().saveFM("254");
                membershipUnlockController.tryUnlock();
            }
        };
        holder.getOpkAnalysisLocked().setOnClickListener(unlockClickListener);
        holder.getOpkAnalysisUnlock().setOnClickListener(unlockClickListener);
    }

    /**
     * With no strip view in the layout, nothing is bound. When the guide is off, the listener is
     * removed and the strip made non-clickable and non-focusable, so recycled rows do not keep a
     * stale PdG action.
     */
    private void bindPdgGuideClick(
            AnalysisViewHolder holder,
            boolean showPdgGuide,
            int lhDisplayResult
    ) {
        if (holder.getOpkAnalysisNextStrip() == null) {
            return;
        }
        if (!showPdgGuide) {
            holder.getOpkAnalysisNextStrip().setOnClickListener(null);
            holder.getOpkAnalysisNextStrip().setClickable(false);
            holder.getOpkAnalysisNextStrip().setFocusable(false);
            return;
        }
        // The tracking event is sent before navigation. Both happen only when a host listener is
        // set, so without a listener a tap does nothing.
        holder.getOpkAnalysisNextStrip().setOnClickListener(view -> {
            if (mOnSwipeListener != null) {
                sendPdgGuideClick(
                        buildPdgGuideClickEvent(
                                pdgTabAvailable,
                                lhDisplayResult,
                                type
                        )
                );
                mOnSwipeListener.onOpenPdgTests();
            }
        });
    }

    /**
     * Returns null when the PdG guide would not show for this result and tab, or when the type has
     * no tab name (anything but 1 or 4). A null event is skipped by sendPdgGuideClick. The result
     * parameter is always recorded as "Peak".
     */
    static PdgGuideClickEvent buildPdgGuideClickEvent(
            boolean pdgTabAvailable,
            int lhDisplayResult,
            int type
    ) {
        if (!OpkHistoryAnalysisPolicy.showsPdgGuide(lhDisplayResult, pdgTabAvailable)) {
            return null;
        }
        String tabName = getTabName(type);
        if (tabName == null) {
            return null;
        }
        CommonEventProperty property =
                CommonEventProperty.builder()
                        .scenarioName("Tests")
                        .pageName("Tests Page")
                        .moduleName("Analysis Card")
                        .elementName("PdG Guide")
                        .isClick()
                        .build();
        Map<String, String> params = new HashMap<>();
        params.put("tab_name", tabName);
        params.put("result", "Peak");
        return new PdgGuideClickEvent("element_clicked", property, params);
    }

    /**
     * Trims the text, then repeatedly drops a final "›" or ">" and trims again. Example: "See
     * tests  › >" becomes "See tests  ›", then "See tests". The text must not be null.
     */
    private static String stripTrailingChevron(String text) {
        String result = text.trim();
        while (!result.isEmpty()
                && (result.endsWith("›") || result.endsWith(">"))) {
            result = result.substring(0, result.length() - 1).trim();
        }
        return result;
    }

    /**
     * Null events are ignored. The parameters are copied into a new HashMap for the tracker, and
     * any exception is logged and swallowed, so the PdG navigation after this call still runs.
     */
    private static void sendPdgGuideClick(PdgGuideClickEvent event) {
        if (event == null) {
            return;
        }
        try {
            TrackerUtilsV2.INSTANCE.trackEventByAction(
                    event.eventName,
                    event.property,
                    new HashMap<>(event.params)
            );
        } catch (Exception e) {
            AppLog.e("LEO-5661 PdG guide 埋点异常：" + e.getMessage());
        }
    }

    /**
     * Only types 1 and 4 have tracking tab names; every other type returns null.
     */
    static String getTabName(int type) {
        if (type == 1 || type == 4) {
            return TestTrackV2Utils.INSTANCE.convertTabNameToString(type);
        }
        return null;
    }

    /**
     * The after-earlier-peak variant replaces only the low and high texts. Peak and invalid
     * results fall through to the default mapping, and any unknown result gets the invalid text.
     */
    private int getAnalysisResultText(
            int displayResult,
            OpkHistoryAnalysisPolicy.CopyVariant copyVariant
    ) {
        if (copyVariant == OpkHistoryAnalysisPolicy.CopyVariant.AFTER_EARLIER_PEAK) {
            if (displayResult == LH_DISPLAY_RESULT_LOW) {
                return com.taltedex.taltedex.common.biz.R.string.tests_opk_analysis_after_peak_low;
            }
            if (displayResult == LH_DISPLAY_RESULT_HIGH) {
                return com.taltedex.taltedex.common.biz.R.string.tests_opk_analysis_after_peak_high;
            }
        }
        switch (displayResult) {
            case LH_DISPLAY_RESULT_PEAK:
                return com.taltedex.taltedex.common.biz.R.string.tests_opk_analysis_peak;
            case LH_DISPLAY_RESULT_LOW:
                return com.taltedex.taltedex.common.biz.R.string.tests_opk_analysis_low;
            case LH_DISPLAY_RESULT_HIGH:
                return com.taltedex.taltedex.common.biz.R.string.tests_opk_analysis_high;
            default:
                return com.taltedex.taltedex.common.biz.R.string.tests_opk_analysis_invalid;
        }
    }

    /**
     * Same selection as getAnalysisResultText, for the next-step line: low and high change under
     * the after-earlier-peak variant, and everything else uses the default switch.
     */
    private int getAnalysisNextText(
            int displayResult,
            OpkHistoryAnalysisPolicy.CopyVariant copyVariant
    ) {
        if (copyVariant == OpkHistoryAnalysisPolicy.CopyVariant.AFTER_EARLIER_PEAK) {
            if (displayResult == LH_DISPLAY_RESULT_LOW) {
                return com.taltedex.taltedex.common.biz.R.string.tests_opk_analysis_after_peak_low_next;
            }
            if (displayResult == LH_DISPLAY_RESULT_HIGH) {
                return com.taltedex.taltedex.common.biz.R.string.tests_opk_analysis_after_peak_high_next;
            }
        }
        switch (displayResult) {
            case LH_DISPLAY_RESULT_PEAK:
                return com.taltedex.taltedex.common.biz.R.string.tests_opk_analysis_peak_next;
            case LH_DISPLAY_RESULT_LOW:
                return com.taltedex.taltedex.common.biz.R.string.tests_opk_analysis_low_next;
            case LH_DISPLAY_RESULT_HIGH:
                return com.taltedex.taltedex.common.biz.R.string.tests_opk_analysis_high_next;
            default:
                return com.taltedex.taltedex.common.biz.R.string.tests_opk_analysis_invalid_next;
        }
    }

    /**
     * Rebuilds the same filtered rows as reconcileAnalysisState, with the same skip rule and
     * ordinal counting, but reads next-cycle flags that reconcile may already have rewritten. An
     * empty key or empty list gives DEFAULT. The work is linear in the list size on every call.
     */
    private OpkHistoryAnalysisPolicy.CopyVariant getAnalysisCopyVariant(String stableKey) {
        if (TextUtils.isEmpty(stableKey)
                || mLHBeanList == null
                || mLHBeanList.isEmpty()) {
            return OpkHistoryAnalysisPolicy.CopyVariant.DEFAULT;
        }
        List<OpkHistoryAnalysisPolicy.Row> rows = new ArrayList<>();
        int cycleOrdinal = 0;
        for (int i = 0; i < mLHBeanList.size(); i++) {
            LHItemBean item = mLHBeanList.get(i);
            if (i > 0 && item.isNextCycle()) {
                cycleOrdinal++;
            }
            if (item.getLocalId() == null || item.getAiPeak() == 1) {
                continue;
            }
            rows.add(
                    new OpkHistoryAnalysisPolicy.Row(
                            DateUtil.stringDateToLong(item.getTest_date()),
                            item.getStrip_id(),
                            item.getLocalId(),
                            getDisplayedLHResult(item, getTCRatio(item)),
                            cycleOrdinal,
                            item.getCreateTime()
                    )
            );
        }
        return OpkHistoryAnalysisPolicy.resolveCopyVariant(rows, stableKey);
    }

    /*************************************************************************************/

    @Override
    protected View getItemView(View convertView, int position) {
        // After adapterDestroy this returns null instead of a view. Only the ListView's handling
        // of that null decides what shows.
        if (isDestroy) {
            return null;
        }
        // getItemViewType returns the same presentation's view type, so a recycled convertView
        // always carries the holder class that matches the current presentation.
        Presentation presentation = currentRowPresentation();
        RowViewHolder holder;
        View view;
        // A new row picks its holder class from the presentation, then inflates that
        // presentation's layout with no parent and caches every view lookup in the holder.
        if (convertView == null) {
            holder = presentation.getViewHolderKind() == ViewHolderKind.GALLERY_V2
                    ? new GalleryViewHolder()
                    : presentation.getViewHolderKind() == ViewHolderKind.ANALYSIS
                    ? new AnalysisViewHolder()
                    : new LegacyViewHolder();
            view = inflater.inflate(presentation.getLayoutResId(), null);

            holder.slidingMenu = (SlidingMenu) view.findViewById(R.id.slidingMenu);
            // The swipe menu is 200 wide with sliding disabled, so the side menu opens only
            // through the custom listener paths.
            holder.slidingMenu.setScreenWidth(presentation.getSlidingScreenWidth());
            holder.slidingMenu.setMenuWidth(200);
            holder.slidingMenu.setCanSlide(false);

            holder.ovulationNext = (LinearLayout) view.findViewById(R.id.ll_ovulation_next);
            holder.yearText = (TextView) view.findViewById(R.id.tv_year);
            holder.ovulationNext.setVisibility(View.GONE);
            holder.stripImage = (ImageView) view.findViewById(R.id.test_strip_img);
            holder.rightState1 = (LinearLayout) view.findViewById(R.id.ll_right_state_1);
            holder.content = (LinearLayout) view.findViewById(R.id.content);
            holder.rightState2 = (RelativeLayout) view.findViewById(R.id.rl_right_state_2);
            holder.rightValue1 = (TextView) view.findViewById(R.id.tv_right_value_1);
            holder.rightState = (TextView) view.findViewById(R.id.tv_right_state);
            holder.rightValue2 = (TextView) view.findViewById(R.id.tv_right_value_2);
            holder.rightState3 = (RelativeLayout) view.findViewById(R.id.rl_right_state_3);
            holder.contentEdit = (TextView) view.findViewById(R.id.tv_ovulation_content_edit);

            holder.contentView = (OvulationLHContentView) view.findViewById(R.id.item_content);
            holder.rowContent = (LinearLayout) view.findViewById(R.id.rl_content);
            holder.menuView = (OvulationLHMenuView) view.findViewById(R.id.item_menu);

            // Turns off the first menu option for every row layout.
            holder.menuView.setShow1(false);

            holder.popupView = view.findViewById(R.id.lay_popup);

            holder.otherBrandPopup = view.findViewById(R.id.lay_popup_other_brand);

            holder.sharePopup = view.findViewById(R.id.lay_popup_share);
            holder.testReminderPopup = view.findViewById(R.id.lay_popup_test_reminder);

            holder.guaranteePopup = view.findViewById(R.id.lay_popup_guarantee);
            holder.cycleReportPopup = view.findViewById(R.id.lay_lh_cyclereport);

            holder.testFrame = (FrameLayout) view.findViewById(R.id.fl_test);
            holder.aiPeakLayout = (LinearLayout) view.findViewById(R.id.ll_ai_peak);

            holder.predictedCd = (TextView) view.findViewById(R.id.tv_predicted_cd);
            holder.predictedDate = (TextView) view.findViewById(R.id.tv_predicted_date);

            // The analysis views exist only in the analysis layout, so they are looked up only for
            // that holder class.
            if (holder instanceof AnalysisViewHolder) {
                AnalysisViewHolder analysisHolder = (AnalysisViewHolder) holder;
                analysisHolder.setOpkAnalysisChevron(
                        (ImageView) view.findViewById(R.id.opk_analysis_chevron)
                );
                analysisHolder.setOpkAnalysisRowDivider(
                        view.findViewById(R.id.opk_analysis_row_divider)
                );
                analysisHolder.setOpkAnalysisContainer(
                        view.findViewById(R.id.opk_analysis_container)
                );
                analysisHolder.setOpkAnalysisCard(view.findViewById(R.id.opk_analysis_card));
                analysisHolder.setOpkAnalysisUnlocked(view.findViewById(R.id.opk_analysis_unlocked));
                analysisHolder.setOpkAnalysisLocked(view.findViewById(R.id.opk_analysis_locked));
                analysisHolder.setOpkAnalysisResult(view.findViewById(R.id.opk_analysis_result));
                analysisHolder.setOpkAnalysisNext(view.findViewById(R.id.opk_analysis_next));
                analysisHolder.setOpkAnalysisNextStrip(
                        view.findViewById(R.id.opk_analysis_next_strip)
                );
                analysisHolder.setOpkAnalysisNextArrow(
                        view.findViewById(R.id.opk_analysis_next_arrow)
                );
                analysisHolder.setOpkAnalysisEdit(view.findViewById(R.id.opk_analysis_edit));
                analysisHolder.setOpkAnalysisRescan(view.findViewById(R.id.opk_analysis_rescan));
                analysisHolder.setOpkAnalysisUnlock(view.findViewById(R.id.opk_analysis_unlock));
                analysisHolder.setOpkAnalysisEditable(
                        view.findViewById(R.id.opk_analysis_editable)
                );
                analysisHolder.setOpkAnalysisDisclaimer(
                        view.findViewById(R.id.opk_analysis_disclaimer)
                );
            }
            if (holder instanceof GalleryViewHolder) {
                findGalleryViews((GalleryViewHolder) holder, view);
            }
            // The holder is stored on the view, so a reused convertView skips every findViewById.
            view.setTag(holder);
        } else {
            // The cast relies on the view-type contract: a convertView handed back by the ListView
            // was built for the same presentation.
            holder = (RowViewHolder) convertView.getTag();
            view = convertView;
        }
        // A position past the list end returns the view unbound, with whatever a previous row left
        // in it.
        if (position < mLHBeanList.size()) {
            final LHItemBean bean = mLHBeanList.get(position);
            // Popup close handlers read the test date through holder.bean when clicked, so they
            // act on the row bound at that moment.
            holder.bean = bean;
            if (holder instanceof AnalysisViewHolder) {
                AnalysisViewHolder analysisHolder = (AnalysisViewHolder) holder;
                // The divider is hidden before a row that starts a new cycle and after the last
                // row, as decided by OpkAnalysisRowPresentationPolicy.
                boolean nextRowStartsCycle = position + 1 < mLHBeanList.size()
                        && mLHBeanList.get(position + 1).isNextCycle();
                boolean showDivider = OpkAnalysisRowPresentationPolicy.shouldShowDividerAfterRow(
                        position,
                        mLHBeanList.size(),
                        nextRowStartsCycle
                );
                analysisHolder.getOpkAnalysisRowDivider()
                        .setVisibility(showDivider ? View.VISIBLE : View.GONE);
            }

            // Every piece of optional UI is reset here because rows are recycled. Later steps
            // switch on only what applies to this bean.
            holder.testFrame.setVisibility(View.VISIBLE);
            holder.aiPeakLayout.setVisibility(View.GONE);

            // 默认隐藏所有的弹窗
            holder.popupView.setVisibility(View.GONE);
            holder.otherBrandPopup.setVisibility(View.GONE);
            holder.sharePopup.setVisibility(View.GONE);
            holder.testReminderPopup.setVisibility(View.GONE);
            holder.guaranteePopup.setVisibility(View.GONE);
            holder.cycleReportPopup.setVisibility(View.GONE);
            if (holder instanceof AnalysisViewHolder) {
                AnalysisViewHolder analysisHolder = (AnalysisViewHolder) holder;
                analysisHolder.getOpkAnalysisContainer().setVisibility(View.GONE);
                analysisHolder.getOpkAnalysisChevron().setVisibility(View.GONE);
            }
            if (holder instanceof GalleryViewHolder) {
                ((GalleryViewHolder) holder).getGalleryPanelContainer().setVisibility(View.GONE);
            }

            // English gets 12-sized labels and other locales 9-sized ones, on the menu, the state
            // label and the edit label.
            if (LocaleUtil.isEnglish()) {
                holder.menuView.setTextSizes(12);
                holder.rightState.setTextSize(12);
                holder.contentEdit.setTextSize(12);
            } else {
                holder.menuView.setTextSizes(9);
                holder.rightState.setTextSize(9);
                holder.contentEdit.setTextSize(9);
            }
            // A cycle-start row shows the separator and sets the year to the text before the first
            // "-" in its test date. A date without "-" keeps the year from an earlier binding.
            if (bean.isNextCycle()) {
                String time = bean.getTest_date();
                if (time != null && !TextUtils.isEmpty(time) && time.contains("-")) {
                    String year = time.split("-")[0];
                    holder.yearText.setText(year + "");
                }
                holder.ovulationNext.setVisibility(View.VISIBLE);
            } else {
                holder.ovulationNext.setVisibility(View.GONE);
            }
            if (holder instanceof GalleryViewHolder) {
                // The gallery layout then decides again, hiding the separator or replacing the
                // year with a styled cycle header.
                bindGalleryCycleHeader((GalleryViewHolder) holder, position);
            }

            // 侧滑菜单
            holder.slidingMenu.setVisibility(View.VISIBLE);
            // Closes a menu left open on a recycled view.
            holder.slidingMenu.close();

            // 前四项
            String dayDate = DateUtil.getDate12(bean.getTest_date().substring(0, 10));
            // The day key comes from the first ten characters of the test date, so the date must
            // be at least that long and the day map must be set. A missing day or a cycle day of 0
            // or less shows the "not available" text after the cycle-day label.
            if (allDayStates.get(dayDate) != null) {
                int periodCountDays = allDayStates.get(dayDate).dayOfCycle;
                if (periodCountDays <= 0) {
                    holder.contentView.setTextNumber(
                            mContext.getResources().getString(com.taltedex.taltedex.common.biz.R.string.common_cd)
                                    + " "
                                    + mContext.getResources().getString(com.taltedex.taltedex.common.biz.R.string.common_n_a)
                    );
                } else {
                    holder.contentView.setTextNumber(
                            mContext.getResources().getString(com.taltedex.taltedex.common.biz.R.string.common_cd)
                                    + " "
                                    + periodCountDays
                    );
                }
            } else {
                holder.contentView.setTextNumber(
                        mContext.getResources().getString(com.taltedex.taltedex.common.biz.R.string.common_cd)
                                + " "
                                + mContext.getResources().getString(com.taltedex.taltedex.common.biz.R.string.common_n_a)
                );
            }
            // The 24-hour format takes characters 11 to 15 of the test date, so the string must be
            // at least 16 characters long. The 12-hour format uses DateUtil.getBBTTableTime.
            holder.contentView.setTextDate(
                    DateUtil.getFormatDateMdd(bean.getTest_date().substring(0, 10))
            );
            if (MemData.clock24 == 1) {
                holder.contentView.setTextTime(bean.getTest_date().substring(11, 16));
            } else {
                holder.contentView.setTextTime(DateUtil.getBBTTableTime(bean.getTest_date()));
            }
            // The left column color depends on the two peak flags together.
            holder.contentView.setBackColor(bean.getPeak(), bean.getLHPeak());

            // 点击进行编辑
            holder.content.setOnClickListener(v -> {
                // Tap-to-edit for legacy rows. bindOpkAnalysisCard and bindGalleryRow replace this
                // listener with the expand toggle on rows that have an analysis key.
                if (mOnSwipeListener != null) {
                    TestsResultEditTrackV2.trackEditEntryClicked(
                            "row",
                            bean.getType() != 0 ? bean.getType() : type,
                            bean.getLogoType()
                    );
                    mOnSwipeListener.onEdit(position);
                }
            });

            // 快排值比率
            double lhRatio =
                    OvulationUtil.getRatio(
                            bean.getAutoT(), bean.getAutoC(), bean.getManualT(), bean.getManualC()
                    );

            /**
             * 如果是0值，则隐藏
             */
            if ((bean.getAutoC() == 0) && (bean.getManualC() == 0)) {
                // With both C values 0 there is no ratio to show, so the value label is hidden and
                // both value texts cleared.
                holder.rightValue1.setVisibility(View.GONE);
                holder.rightValue1.setText("");
                holder.rightValue2.setText("");
            } else {
                holder.rightValue1.setVisibility(View.VISIBLE);
                // Tab type 4 shows OvulationUtil's level string. Other types format the ratio to
                // two decimals in DateUtil's default locale before rvZeroAndDot. Example: a ratio
                // of 1.5 is formatted as "1.50".
                if (type == 4) {
                    holder.rightValue1.setText(OvulationUtil.getStringLevel(lhRatio));
                    holder.rightValue2.setText(OvulationUtil.getStringLevel(lhRatio));
                } else {
                    holder.rightValue1.setText(
                            OvulationUtil.rvZeroAndDot(
                                    String.format(DateUtil.DEFAULT_LOCALE, "%.2f", lhRatio)
                            )
                    );
                    holder.rightValue2.setText(
                            OvulationUtil.rvZeroAndDot(
                                    String.format(DateUtil.DEFAULT_LOCALE, "%.2f", lhRatio)
                            )
                    );
                }
            }

            /**
             * 当检测之后，如果 C线和T线都是0，给出错误类型的提示
             */
            boolean isErrorResult = false;
            // Peak rows count as an error only when all four T and C values are 0; other rows only
            // need both C values to be 0. The flag later chooses which swipe panel appears.
            if ((bean.getLHPeak() == 1) || (bean.getPeak() == 1)) {
                isErrorResult = (bean.getAutoC() == 0)
                        && (bean.getAutoT() == 0)
                        && (bean.getManualC() == 0)
                        && (bean.getManualT() == 0);
            } else {
                isErrorResult = (bean.getAutoC() == 0) && (bean.getManualC() == 0);
            }
            /**
             * 是否为最后一个显示弹窗
             */
            boolean beanIsLast = (mLHBeanList.size() - 1) == position;

            // 检测报告提示
            boolean isShowCycleReport = false;
            // Only the last row checks the cycle report. When it shows, it blocks both peak
            // popups, the share popup, the guarantee, the intercourse reminder and the test
            // reminder for that row.
            if (beanIsLast) {
                isShowCycleReport = checkAndShowLHCycleReportPopup(holder, mContext, bean);
            }

            // Uses the ratio computed above, so the label agrees with the value text.
            int lhDisplayResult = getDisplayedLHResult(bean, lhRatio);

            holder.rightState.setVisibility(View.VISIBLE);
            boolean isShowTestReminder = true;
            switch (lhDisplayResult) {
                case LH_DISPLAY_RESULT_PEAK:
                    // Peak rows get the primary surface color for text and the chosen color as the
                    // state background, and the state container is shown.
                    holder.rightState.setText(
                            mContext.getResources().getString(com.taltedex.taltedex.common.biz.R.string.common_peak)
                    );
                    holder.rightState.setTextColor(
                            ContextCompat.getColor(mContext, taltedex.eh.com.shop2.R.color.surface_primary)
                    );
                    holder.rightValue1.setTextColor(
                            ContextCompat.getColor(mContext, taltedex.eh.com.shop2.R.color.surface_primary)
                    );
                    holder.rightState1.setVisibility(View.VISIBLE);
                    holder.rightState1.setBackgroundResource(R.color.ovulation_choose_color);
                    holder.rightState2.setBackgroundResource(R.color.ovulation_choose_color);

                    // 当检测之后，确定为峰值时候，弹出提示框
                    boolean isShowPopup = false;
                    // The rating popup is limited to the last peak row of the latest cycle, with
                    // no cycle report and a logo of 1 or 2. Utils.shouldShowPeakInviteRatingPopup
                    // decides per test date.
                    if (position == mLastPeakPosition && !isShowCycleReport) {
                        if ((foundLogo == 1 || foundLogo == 2)) {
                            isShowPopup = Utils.shouldShowPeakInviteRatingPopup(mContext, bean.getTest_date());
                            if (isShowPopup) {
                                initPopupView(holder);
                                holder.popupView.setVisibility(View.VISIBLE);
                                if (foundLogo == 2) {
                                    TrackerUtils.trackEvent("Popup/Tests/Taltedex/Help");
                                }
                                // This clears the shared field, not just a local value, so the
                                // test reminder stays off for later binds until new reminder data
                                // arrives.
                                if (beanIsLast) {
                                    // 峰值弹窗和测试提醒是互斥的，所以当峰值弹窗展示后，就不要展示测试提醒了
                                    // 因为此时此刻悬浮区域已经被峰值弹窗占用了
                                    needShowTestReminder = false;
                                }
                            }
                        }
                    }

                    // 未展示评价弹窗时，检查其它品牌的峰值弹窗
                    if (position == mLastPeakPosition && !isShowCycleReport) {
                        // When the rating popup was not chosen, the same peak row may show the
                        // other-brand popup instead. That check does not depend on the logo type.
                        if (!isShowPopup) {
                            isShowPopup = Utils.shouldShowOtherBrandPeakPopup(mContext, bean.getTest_date());
                            if (isShowPopup) {
                                initOtherBrandPopupView(holder);
                                holder.otherBrandPopup.setVisibility(View.VISIBLE);
                                if (beanIsLast) {
                                    needShowTestReminder = false;
                                }
                            }
                        }
                    }
                    // A peak popup on this row also blocks the guarantee and intercourse popups,
                    // which both check isShowTestReminder.
                    isShowTestReminder = !isShowPopup;
                    break;
                case LH_DISPLAY_RESULT_LOW:
                    // Low rows use the primary surface background; high rows use their own color
                    // below. Both use black text.
                    setLHRightState(holder, com.taltedex.taltedex.common.biz.R.string.common_low, R.color.surface_primary);
                    holder.rightState.setTextColor(
                            ContextCompat.getColor(mContext, taltedex.eh.com.shop2.R.color.util_alertdialog_black)
                    );
                    holder.rightValue1.setTextColor(
                            ContextCompat.getColor(mContext, taltedex.eh.com.shop2.R.color.util_alertdialog_black)
                    );
                    break;
                case LH_DISPLAY_RESULT_HIGH:
                    setLHRightState(holder, com.taltedex.taltedex.common.biz.R.string.common_high, R.color.ovulation_qzi);
                    holder.rightState.setTextColor(
                            ContextCompat.getColor(mContext, taltedex.eh.com.shop2.R.color.util_alertdialog_black)
                    );
                    holder.rightValue1.setTextColor(
                            ContextCompat.getColor(mContext, taltedex.eh.com.shop2.R.color.util_alertdialog_black)
                    );
                    break;
                default:
                    // 默认：无
                    holder.rightState1.setVisibility(View.GONE);
                    holder.rightState1.setBackgroundResource(R.color.ovulation_seekber_0);
                    holder.rightState.setTextColor(
                            ContextCompat.getColor(mContext, taltedex.eh.com.shop2.R.color.util_alertdialog_black)
                    );
                    holder.rightValue1.setTextColor(
                            ContextCompat.getColor(mContext, taltedex.eh.com.shop2.R.color.util_alertdialog_black)
                    );
                    break;
            }
            // Runs after the result switch so the analysis colors and backgrounds replace the ones
            // just set, before the card is bound.
            if (holder instanceof AnalysisViewHolder) {
                AnalysisViewHolder analysisHolder = (AnalysisViewHolder) holder;
                applyAnalysisRowResultStyle(analysisHolder, lhDisplayResult);
                bindOpkAnalysisCard(analysisHolder, bean, lhDisplayResult, position);
            }
            if (holder instanceof GalleryViewHolder) {
                // Gallery binding also runs after the switch. It restyles the capsule and may
                // replace the row's tap listener.
                bindGalleryRow(
                        (GalleryViewHolder) holder,
                        bean,
                        lhDisplayResult,
                        position
                );
            }

            // 分享弹窗
            if (holder.popupView.getVisibility() != View.VISIBLE
                    && sharePopSpEnable
                    && !isShowCycleReport
                    && bean == sharePopItem) {
                // The share popup shows only on the row that is sharePopItem by reference, while
                // the per-user flag is on, with no cycle report and no visible rating popup. The
                // other-brand popup does not block it.
                initSharePopupView(holder, sharePopItem);
                // On the last row, the share popup takes the floating area, so both reminder flags
                // are cleared.
                if (beanIsLast) {
                    needShowTestReminder = false;
                    isShowTestReminder = false;
                }
            }

            // 菜单
            holder.menuView.setStatus(
                    bean.getResult(),
                    bean.getAutoResult(),
                    bean.getLHPeak(),
                    bean.getPeak(),
                    1,
                    bean.getAutoC(),
                    bean.getManualC(),
                    lhRatio,
                    tempRatio
            );

            // The strip image and the bottom popups need the context. Without it the row keeps
            // only the text binding.
            if (mContext != null) {
                File fileDir = mContext.getExternalFilesDir(null);
                String url = "";
                String localPath = "";
                if (fileDir != null) {
                    url = "file://"
                            + fileDir.getAbsolutePath()
                            + "/PlayCamera/"
                            + bean.getStrip_id()
                            + ".jpg";
                    localPath = "//"
                            + fileDir.getAbsolutePath()
                            + "/PlayCamera/"
                            + bean.getStrip_id()
                            + ".jpg";
                }
                File imageFile = new File(localPath);
                // Legacy rows load straight into the ImageView. Other holders go through
                // loadStripImage, which checks the row key in each callback so late results for a
                // recycled view are dropped.
                if (presentation == Presentation.LEGACY) {
                    if (!imageFile.exists()) {
                        Glide.with(mContext).clear(holder.stripImage);
                        // 从服务器获取
                        String imgUrl = UrlUtil.getImgUrl(bean.getImg_path());
                        Log.i("myAdapter", "本地没有缓存  " + imgUrl);
                        Glide
                                .with(mContext)
                                .asBitmap()
                                .load(imgUrl)
                                .apply(RequestOptions.centerCropTransform().skipMemoryCache(false))
                                .into(holder.stripImage);
                    } else {
                        Glide.with(mContext).clear(holder.stripImage);
                        Log.i("myAdapter", "本地有缓存  " + url);
                        Glide
                                .with(mContext)
                                .asBitmap()
                                .load(url)
                                .apply(RequestOptions.centerCropTransform())
                                .into(holder.stripImage);
                    }
                } else {
                    String rowKey = getStripBindingRowKey(bean);
                    if (!imageFile.exists()) {
                        String imgUrl = UrlUtil.getImgUrl(bean.getImg_path());
                        Log.i("myAdapter", "本地没有缓存  " + imgUrl);
                        loadStripImage(
                                holder,
                                rowKey,
                                imgUrl,
                                RequestOptions.centerCropTransform().skipMemoryCache(false)
                        );
                    } else {
                        Log.i("myAdapter", "本地有缓存  " + url);
                        loadStripImage(
                                holder,
                                rowKey,
                                url,
                                RequestOptions.centerCropTransform()
                        );
                    }
                }

                // Static last strip from OvulationTestGuaranteeUtils. The guarantee popup can
                // appear only on the last row whose strip id matches it, when reminders are
                // allowed and there is no cycle report.
                TestStrip mLastTestStrip = OvulationTestGuaranteeUtils.mLastTestStrip;
                // 保质期popup
                if (beanIsLast
                        && isShowTestReminder
                        && mLastTestStrip != null
                        && !isShowCycleReport
                        && TextUtils.equals(mLastTestStrip.getStrip_id(), bean.getStrip_id())) {
                    // NineCycleWarningUtil makes the final call. When it agrees, the test reminder
                    // is switched off so only the guarantee uses the floating area.
                    if (NineCycleWarningUtil.getInstance().isShowGuarantee()) {
                        needShowTestReminder = false;
                        holder.guaranteePopup.setVisibility(View.VISIBLE);
                        // 文案跳转
                        holder.guaranteePopup.setOnClickListener(
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Tapping the popup opens the guarantee page as an app
                                        // module and records a click event.
                                        AppUtils.tryOpenModule(
                                                mContext,
                                                "https://app.example/inapp/guarantee"
                                        );
                                        TrackerUtils.trackEvent("Tests/Popup/Guarantee/Click");
                                    }
                                }
                        );
                        // 关闭
                        holder.guaranteePopup.findViewById(R.id.iv_guarantee_close)
                                .setOnClickListener(
                                        new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // Closing saves the tip as seen and clears the
                                                // static strip, so the match above fails on the
                                                // redraw that follows.
                                                PersonalInfoSp
                                                        .getInstance()
                                                        .saveGuaranteeTip(true);
                                                // 隐藏guarantee
                                                OvulationTestGuaranteeUtils.mLastTestStrip = null;
                                                // 触发adapter刷新
                                                notifyDataSetChanged();
                                                TrackerUtils.trackEvent("Tests/Popup/Guarantee/Close");
                                            }
                                        }
                                );
                        // guarantee popup 根据品牌显示不同文案
                        boolean isTaltedexOrEasyhome =
                                mLastTestStrip.getLogoType()
                                        == 2
                                        || mLastTestStrip.getLogoType()
                                        == 1;
                        // Logo types 1 and 2 get one text and action label, and every other logo
                        // gets the second pair.
                        int guaranteeTextResId;
                        if (isTaltedexOrEasyhome) {
                            guaranteeTextResId = com.taltedex.taltedex.common.biz.R.string.guarantee_tests_tip;
                        } else {
                            guaranteeTextResId = com.taltedex.taltedex.common.biz.R.string.guarantee_guarantee_tests_tip2;
                        }
                        // guarantee action
                        int guaranteeActionResId;
                        if (isTaltedexOrEasyhome) {
                            guaranteeActionResId = com.taltedex.taltedex.common.biz.R.string.guarantee_learn_more;
                        } else {
                            guaranteeActionResId = com.taltedex.taltedex.common.biz.R.string.guarantee_join_today;
                        }
                        TextView guaranteeText = holder.guaranteePopup.findViewById(R.id.tv_guarantee_text);
                        TextView guaranteeAction =
                               holder.guaranteePopup
                                .findViewById(R.id.tv_guarantee_action);
                        // Layouts with a separate action view get two plain texts. Otherwise the
                        // action is appended to the text with underline and bold spans. Example: a
                        // 20-character text and a 10-character action span indices 20 to 30.
                        if(guaranteeAction != null) {
                            guaranteeText.setText(guaranteeTextResId);
                            guaranteeAction.setText(guaranteeActionResId);
                        } else {
                            SpannableStringBuilder spannableString = new SpannableStringBuilder(
                                    getContext().getString(guaranteeTextResId)
                            );
                            final int start = spannableString.length();
                            final String actionStr = getContext().getString(guaranteeActionResId);
                            spannableString.append(actionStr);
                            final int end = spannableString.length();
                            spannableString.setSpan(
                                    new UnderlineSpan(),
                                    start,
                                    end,
                                    Spanned.SPAN_INCLUSIVE_INCLUSIVE
                            );
                            spannableString.setSpan(
                                    new StyleSpan(Typeface.BOLD),
                                    start,
                                    end,
                                    Spanned.SPAN_INCLUSIVE_INCLUSIVE
                            );
                            guaranteeText.setText(spannableString);
                        }

                        // The exposure event is sent on every bind that shows the popup; there is
                        // no throttle like the cycle report's.
                        TrackerUtils.trackEvent("Tests/Popup/Guarantee/PV");
                    }
                }

                // The intercourse reminder needs the last row, reminders allowed, no cycle report
                // and no guarantee on screen; any of these blocks it.
                int intercourseReminderType = INTERCOURSE_REMINDER_NONE;
                if (beanIsLast
                        && isShowTestReminder
                        && !isShowCycleReport
                        && holder.guaranteePopup.getVisibility() != View.VISIBLE) {
                    intercourseReminderType = getIntercourseReminderType(bean);
                }

                // The intercourse reminder wins over the check-in reminder, because both use the
                // same popup view.
                if (intercourseReminderType != INTERCOURSE_REMINDER_NONE) {
                    initIntercourseReminderView(
                            holder,
                            bean,
                            intercourseReminderType
                    );
                } else if (needShowTestReminder && beanIsLast && !isShowCycleReport) {
                    // 展示打卡弹窗
                    if (type == 1 && "EasyhomeLH".equals(mTestReminderData.getShowType())) {
                        // Each tab type (1, 4, 5) has its own required show-type string. A
                        // mismatch leaves the popup hidden. The data is non-null here because
                        // needShowTestReminder was true.
                        initTestReminderView(holder, mLHBeanList, bean);
                    } else if (type == 4 && "TaltedexLH".equals(mTestReminderData.getShowType())) {
                        initTestReminderView(holder, mLHBeanList, bean);
                    } else if (type == 5 && "Others".equals(mTestReminderData.getShowType())) {
                        initTestReminderView(holder, mLHBeanList, bean);
                    }
                }
            }

            // 侧边选项
            holder.menuView.setCallbackListener(
                    new OvulationLHMenuView.CallbackListener() {
                        // Swipe-menu edit is tracked with source "swipe", with the bean's type
                        // falling back to the adapter type.
                        @Override
                        public void clickEdit() {
                            if (mOnSwipeListener != null) {
                                TestsResultEditTrackV2.trackEditEntryClicked(
                                        "swipe",
                                        bean.getType() != 0 ? bean.getType() : type,
                                        bean.getLogoType()
                                );
                                mOnSwipeListener.onEdit(position);
                            }
                        }

                        @Override
                        public void clickSave(int showresult, int type, int peak) {
                            if (mOnSwipeListener != null) {
                                if (type == 0) {
                                    closeOpenMenu();
                                    mOnSwipeListener.onSave(position, showresult, peak);
                                } else {
                                    mOnSwipeListener.onDel(position);
                                }
                            }
                        }

                        @Override
                        public void clickHigh() {
                            if (mOnSwipeListener != null) {
                                mOnSwipeListener.onHigh();
                            }
                        }

                        @Override
                        public void clickLow() {
                            if (mOnSwipeListener != null) {
                                mOnSwipeListener.onLow();
                            }
                        }

                        @Override
                        public void clickPeak() {
                            if (mOnSwipeListener != null) {
                                mOnSwipeListener.onPeak();
                            }
                        }
                    }
            );

            // 菜单点击
            final boolean finalIsErrorResult = isErrorResult;
            // Sliding right shows the error panel for error results or the edit panel otherwise.
            // Sliding left, or closing another menu, restores the state chip and hides the label
            // when there is no result and no C value.
            holder.slidingMenu.setCustomOnClickListener(
                    new SlidingMenu.CustomOnClickListener() {
                        @Override
                        public void onClick() {
                        }

                        @Override
                        public void setRightState(boolean isRightState) {
                            if (mOnSwipeListener != null) {
                                mOnSwipeListener.onSwipeSwitch(isRightState);
                            }
                            if (isRightState) {
                                // 划到右侧之后
                                holder.rightState1.setVisibility(View.GONE);
                                if (finalIsErrorResult) {
                                    holder.rightState2.setVisibility(View.GONE);
                                    holder.rightState3.setVisibility(View.VISIBLE);
                                } else {
                                    holder.rightState2.setVisibility(View.VISIBLE);
                                    holder.rightState3.setVisibility(View.GONE);
                                }
                            } else {
                                // 划到左侧
                                holder.rightState1.setVisibility(View.VISIBLE);
                                holder.rightState2.setVisibility(View.GONE);
                                holder.rightState3.setVisibility(View.GONE);
                                if ((bean.getResult() == 0)
                                        && (bean.getAutoResult() == 0)
                                        && (bean.getAutoC() == 0)
                                        && (bean.getManualC() == 0)) {
                                    holder.rightState.setVisibility(View.GONE);
                                } else {
                                    holder.rightState.setVisibility(View.VISIBLE);
                                }
                            }
                        }

                        @Override
                        public void closeOther() {
                            holder.rightState1.setVisibility(View.VISIBLE);
                            holder.rightState2.setVisibility(View.GONE);
                            holder.rightState3.setVisibility(View.GONE);
                            if ((bean.getResult() == 0)
                                    && (bean.getAutoResult() == 0)
                                    && (bean.getAutoC() == 0)
                                    && (bean.getManualC() == 0)) {
                                holder.rightState.setVisibility(View.GONE);
                            } else {
                                holder.rightState.setVisibility(View.VISIBLE);
                            }
                        }
                    }
            );

            // Both swipe panels open the editor with source "row". The error panel is the one
            // shown for error results.
            holder.rightState2.setOnClickListener(
                    v -> {
                        if (mOnSwipeListener != null) {
                            TestsResultEditTrackV2.trackEditEntryClicked(
                                    "row",
                                    bean.getType() != 0 ? bean.getType() : type,
                                    bean.getLogoType()
                            );
                            mOnSwipeListener.onEdit(position);
                        }
                    }
            );

            holder.rightState3.setOnClickListener(
                    v -> {
                        if (mOnSwipeListener != null) {
                            TestsResultEditTrackV2.trackEditEntryClicked(
                                    "row",
                                    bean.getType() != 0 ? bean.getType() : type,
                                    bean.getLogoType()
                            );
                            mOnSwipeListener.onEdit(position);
                        }
                    }
            );

            // Applied after every popup decision, so this flag overrides all of them for the row.
            if (MemData.testHidePopShowFeedback()) {
                holder.hideAllPop();
            }
            // Runs last because it reads the final visibility of the analysis panel and of every
            // popup to set margins and list overflow.
            if (holder instanceof GalleryViewHolder) {
                applyGalleryPopupPlacement(
                        (GalleryViewHolder) holder,
                        view,
                        position
                );
            }
        }
        return view;
    }

    /**
     * One view type per Presentation value, so the ListView keeps a separate recycle pool for each
     * layout.
     */
    @Override
    public int getViewTypeCount() {
        return Presentation.values().length;
    }

    /**
     * Every position gets the same type, since the presentation depends only on adapter flags.
     * Changing a flag and calling notifyDataSetChanged switches all rows together.
     */
    @Override
    public int getItemViewType(int position) {
        return currentRowPresentation().getViewType();
    }

    public void setOnChooseListener(onSwipeListener listener) {
        this.mOnSwipeListener = listener;
    }

    public void setAnalysisEnabled(boolean enabled) {
        // When setEnabled reports false, nothing is reconciled or redrawn.
        if (!analysisState.setEnabled(enabled)) {
            return;
        }
        reconcileAnalysisState();
        notifyDataSetChanged();
    }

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

    public void setPdgTabAvailable(boolean available) {
        if (pdgTabAvailable == available) {
            return;
        }
        pdgTabAvailable = available;
        notifyDataSetChanged();
    }

    /**
     * Forces the share presentation for this one call and always resets the flag in finally, even
     * if binding throws. A null convertView makes getView inflate a fresh view.
     */
    @Override
    public View getShareRowView(int position, ViewGroup parent) {
        shareCapture = true;
        try {
            return getView(position, null, parent);
        } finally {
            shareCapture = false;
        }
    }

    /**
     * Returns the list index of the pending auto-scroll row, or -1. The key is consumed even when
     * no current row has it, so a stale request fires at most once.
     */
    public int consumePendingAnalysisAutoScrollPosition() {
        if (TextUtils.isEmpty(analysisState.getPendingAutoScrollRowKey())
                || mLHBeanList == null
                || mLHBeanList.isEmpty()) {
            return -1;
        }
        String pendingRowKey = analysisState.consumePendingAutoScrollRowKey();
        for (int i = 0; i < mLHBeanList.size(); i++) {
            if (TextUtils.equals(
                    pendingRowKey,
                    analysisRowKeys.get(mLHBeanList.get(i))
            )) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Share capture is checked first, then a disabled analysis flag forces LEGACY. Only when
     * analysis is on do the gallery flag and tab type choose the layout.
     */
    private Presentation currentRowPresentation() {
        if (shareCapture) {
            return TestGalleryShareCapture.lhRowPresentation(
                    analysisState.isEnabled(),
                    type
            );
        }
        if (!analysisState.isEnabled()) {
            return Presentation.LEGACY;
        }
        return OpkAnalysisRowPresentationPolicy.resolve(galleryV2Enabled, type);
    }

    /**
     * Same order as the constructor: reset the range cache, reconcile (which may reorder), then
     * find the last peak and the share row on the final order, then redraw.
     */
    public void setRefresh(List<LHItemBean> list, Map<String, DayUnitDSOutput> map, int type) {
        this.mLHBeanList = list;
        this.allDayStates = map;
        this.type = type;
        cycleRangeSource.invalidate();
        reconcileAnalysisState();

        findLastPeakPosition();
        sharePopItem = ensureSharePopItem(list);
        this.notifyDataSetChanged();
    }

    @Subcriber
    public void onOpkMembershipRefresh(OpkMembershipRefreshEvent event) {
        if (membershipUnlockController != null) {
            membershipUnlockController.onParentResume();
        }
        notifyDataSetChanged();
    }

    /**
     * Same tracking and FM code as the analysis unlock listener, for the gallery's premium button.
     */
    private void onGalleryUnlockClicked() {
        if (membershipUnlockController == null) {
            return;
        }
        TrackerUtilsV2.INSTANCE.trackEventByAction(
                "cta_button_clicked",
                CommonEventProperty.builder()
                        .scenarioName("Tests")
                        .pageName("Tests Page")
                        .moduleName("Tests Page Analyse")
                        .elementName("CTA Button")
                        .isClick()
                        .build()
        );
        OrderTrackManager.getInstance().saveFM("254");
        membershipUnlockController.tryUnlock();
    }

    /**
     * Gallery holders take their own path with gallery options. Legacy holders load straight into
     * the view. Analysis holders record the row key and use a target that drops callbacks for
     * another row.
     */
    private void loadStripImage(
            RowViewHolder holder,
            String rowKey,
            String url,
            RequestOptions options
    ) {
        if (holder instanceof GalleryViewHolder) {
            loadGalleryStripImage((GalleryViewHolder) holder, rowKey, url);
            return;
        }
        if (!(holder instanceof AnalysisViewHolder)) {
            Glide.with(mContext).clear(holder.stripImage);
            Glide.with(mContext).asBitmap().load(url).apply(options).into(holder.stripImage);
            return;
        }
        final AnalysisViewHolder analysisHolder = (AnalysisViewHolder) holder;
        // The key is set before loading, so callbacks from an older request compare against the
        // new key. Clearing cancels the previous request, and nulling the drawable stops the old
        // bitmap from showing while loading.
        analysisHolder.setBoundStripRowKey(rowKey);
        Glide.with(mContext).clear(holder.stripImage);
        holder.stripImage.setImageDrawable(null);
        // 复用的行可能已绑定到其它数据，回调时需校验行标识
        Glide.with(mContext).asBitmap().load(url).apply(options).into(
                new BitmapImageViewTarget(holder.stripImage) {
                    @Override
                    public void onLoadCleared(Drawable placeholder) {
                        // When the view has been rebound to another row, clears, failures and
                        // results from this request are ignored.
                        if (!TextUtils.equals(analysisHolder.getBoundStripRowKey(), rowKey)) {
                            return;
                        }
                        super.onLoadCleared(placeholder);
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        if (!TextUtils.equals(analysisHolder.getBoundStripRowKey(), rowKey)) {
                            return;
                        }
                        super.onLoadFailed(errorDrawable);
                    }

                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        if (!TextUtils.equals(analysisHolder.getBoundStripRowKey(), rowKey)) {
                            return;
                        }
                        super.onResourceReady(resource, transition);
                    }
                }
        );
    }

    private void loadGalleryStripImage(
            final GalleryViewHolder holder,
            final String rowKey,
            String url
    ) {
        // Same key guard as the analysis path, plus the gallery scale type and request options
        // from TestGalleryStripImage.
        holder.setBoundStripRowKey(rowKey);
        TestGalleryStripImage.applyScaleType(holder.stripImage);
        Glide.with(mContext).clear(holder.stripImage);
        holder.stripImage.setImageDrawable(null);
        Glide.with(mContext)
                .asBitmap()
                .load(url)
                .apply(TestGalleryStripImage.requestOptions())
                .into(new BitmapImageViewTarget(holder.stripImage) {
                    @Override
                    public void onLoadCleared(Drawable placeholder) {
                        if (TextUtils.equals(holder.getBoundStripRowKey(), rowKey)) {
                            super.onLoadCleared(placeholder);
                        }
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        if (TextUtils.equals(holder.getBoundStripRowKey(), rowKey)) {
                            super.onLoadFailed(errorDrawable);
                        }
                    }

                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        if (TextUtils.equals(holder.getBoundStripRowKey(), rowKey)) {
                            super.onResourceReady(resource, transition);
                        }
                    }
                });
    }

    /**
     * Adds the analysis card views and the row key that guards async image callbacks on this
     * holder.
     */
    private static final class AnalysisViewHolder extends RowViewHolder {

        /**
         * Key of the row whose image request is current for this view.
         */
        private String boundStripRowKey;
        private View opkAnalysisCard;
        private View opkAnalysisContainer;
        private LinearLayout opkAnalysisEdit;
        private View opkAnalysisEditable;
        private View opkAnalysisLocked;
        private ImageView opkAnalysisChevron;
        private View opkAnalysisDisclaimer;
        private View opkAnalysisNextArrow;
        private View opkAnalysisNextStrip;
        private TextView opkAnalysisNext;
        private TextView opkAnalysisRescan;
        private TextView opkAnalysisResult;
        private View opkAnalysisRowDivider;
        private TextView opkAnalysisUnlock;
        private View opkAnalysisUnlocked;

        View getOpkAnalysisCard() {
            return opkAnalysisCard;
        }

        String getBoundStripRowKey() {
            return boundStripRowKey;
        }

        void setBoundStripRowKey(String boundStripRowKey) {
            this.boundStripRowKey = boundStripRowKey;
        }

        void setOpkAnalysisCard(View opkAnalysisCard) {
            this.opkAnalysisCard = opkAnalysisCard;
        }

        View getOpkAnalysisContainer() {
            return opkAnalysisContainer;
        }

        void setOpkAnalysisContainer(View opkAnalysisContainer) {
            this.opkAnalysisContainer = opkAnalysisContainer;
        }

        LinearLayout getOpkAnalysisEdit() {
            return opkAnalysisEdit;
        }

        void setOpkAnalysisEdit(LinearLayout opkAnalysisEdit) {
            this.opkAnalysisEdit = opkAnalysisEdit;
        }

        View getOpkAnalysisEditable() {
            return opkAnalysisEditable;
        }

        void setOpkAnalysisEditable(View opkAnalysisEditable) {
            this.opkAnalysisEditable = opkAnalysisEditable;
        }

        View getOpkAnalysisLocked() {
            return opkAnalysisLocked;
        }

        void setOpkAnalysisLocked(View opkAnalysisLocked) {
            this.opkAnalysisLocked = opkAnalysisLocked;
        }

        ImageView getOpkAnalysisChevron() {
            return opkAnalysisChevron;
        }

        void setOpkAnalysisChevron(ImageView opkAnalysisChevron) {
            this.opkAnalysisChevron = opkAnalysisChevron;
        }

        View getOpkAnalysisDisclaimer() {
            return opkAnalysisDisclaimer;
        }

        void setOpkAnalysisDisclaimer(View opkAnalysisDisclaimer) {
            this.opkAnalysisDisclaimer = opkAnalysisDisclaimer;
        }

        View getOpkAnalysisNextArrow() {
            return opkAnalysisNextArrow;
        }

        void setOpkAnalysisNextArrow(View opkAnalysisNextArrow) {
            this.opkAnalysisNextArrow = opkAnalysisNextArrow;
        }

        View getOpkAnalysisNextStrip() {
            return opkAnalysisNextStrip;
        }

        void setOpkAnalysisNextStrip(View opkAnalysisNextStrip) {
            this.opkAnalysisNextStrip = opkAnalysisNextStrip;
        }

        TextView getOpkAnalysisNext() {
            return opkAnalysisNext;
        }

        void setOpkAnalysisNext(TextView opkAnalysisNext) {
            this.opkAnalysisNext = opkAnalysisNext;
        }

        TextView getOpkAnalysisRescan() {
            return opkAnalysisRescan;
        }

        void setOpkAnalysisRescan(TextView opkAnalysisRescan) {
            this.opkAnalysisRescan = opkAnalysisRescan;
        }

        TextView getOpkAnalysisResult() {
            return opkAnalysisResult;
        }

        void setOpkAnalysisResult(TextView opkAnalysisResult) {
            this.opkAnalysisResult = opkAnalysisResult;
        }

        View getOpkAnalysisRowDivider() {
            return opkAnalysisRowDivider;
        }

        void setOpkAnalysisRowDivider(View opkAnalysisRowDivider) {
            this.opkAnalysisRowDivider = opkAnalysisRowDivider;
        }

        TextView getOpkAnalysisUnlock() {
            return opkAnalysisUnlock;
        }

        void setOpkAnalysisUnlock(TextView opkAnalysisUnlock) {
            this.opkAnalysisUnlock = opkAnalysisUnlock;
        }

        View getOpkAnalysisUnlocked() {
            return opkAnalysisUnlocked;
        }

        void setOpkAnalysisUnlocked(View opkAnalysisUnlocked) {
            this.opkAnalysisUnlocked = opkAnalysisUnlocked;
        }
    }

    /**
     * Has no extra fields; its class alone marks the legacy layout for instanceof checks.
     */
    private static final class LegacyViewHolder extends RowViewHolder {
    }

    /**
     * Adds the gallery capsule, the expandable panel with lock layout, the cycle header and its
     * own image row key.
     */
    private static final class GalleryViewHolder extends RowViewHolder {

        private View galleryCapsule;
        private ImageView galleryCapsuleArrow;
        private View galleryCard;
        private ImageView galleryCardArrow;
        private View galleryCardPdgBadge;
        private TextView galleryCardText;
        private View galleryCycleHeader;
        private View galleryEdit;
        private TestGalleryLockPanelLayout galleryLockPanel;
        private View galleryPanelContainer;
        private TextView galleryPanelTitle;
        private TextView galleryRescan;
        private View galleryUnlockPremium;
        /**
         * Key of the row whose image request is current for this view; the gallery image target
         * compares against it.
         */
        private String boundStripRowKey;

        View getGalleryCapsule() {
            return galleryCapsule;
        }

        ImageView getGalleryCapsuleArrow() {
            return galleryCapsuleArrow;
        }

        View getGalleryCard() {
            return galleryCard;
        }

        ImageView getGalleryCardArrow() {
            return galleryCardArrow;
        }

        View getGalleryCardPdgBadge() {
            return galleryCardPdgBadge;
        }

        TextView getGalleryCardText() {
            return galleryCardText;
        }

        View getGalleryCycleHeader() {
            return galleryCycleHeader;
        }

        View getGalleryEdit() {
            return galleryEdit;
        }

        TestGalleryLockPanelLayout getGalleryLockPanel() {
            return galleryLockPanel;
        }

        View getGalleryPanelContainer() {
            return galleryPanelContainer;
        }

        TextView getGalleryPanelTitle() {
            return galleryPanelTitle;
        }

        TextView getGalleryRescan() {
            return galleryRescan;
        }

        View getGalleryUnlockPremium() {
            return galleryUnlockPremium;
        }

        void setGalleryCapsule(View value) {
            this.galleryCapsule = value;
        }

        void setGalleryCapsuleArrow(ImageView value) {
            this.galleryCapsuleArrow = value;
        }

        void setGalleryCard(View value) {
            this.galleryCard = value;
        }

        void setGalleryCardArrow(ImageView value) {
            this.galleryCardArrow = value;
        }

        void setGalleryCardPdgBadge(View value) {
            this.galleryCardPdgBadge = value;
        }

        void setGalleryCardText(TextView value) {
            this.galleryCardText = value;
        }

        void setGalleryCycleHeader(View value) {
            this.galleryCycleHeader = value;
        }

        void setGalleryEdit(View value) {
            this.galleryEdit = value;
        }

        void setGalleryLockPanel(TestGalleryLockPanelLayout value) {
            this.galleryLockPanel = value;
        }

        void setGalleryPanelContainer(View value) {
            this.galleryPanelContainer = value;
        }

        void setGalleryPanelTitle(TextView value) {
            this.galleryPanelTitle = value;
        }

        String getBoundStripRowKey() {
            return boundStripRowKey;
        }

        void setBoundStripRowKey(String boundStripRowKey) {
            this.boundStripRowKey = boundStripRowKey;
        }

        void setGalleryRescan(TextView value) {
            this.galleryRescan = value;
        }

        void setGalleryUnlockPremium(View value) {
            this.galleryUnlockPremium = value;
        }
    }

    /**
     * Gallery-only lookups. A view missing from the layout stays null, and bindGalleryCycleHeader
     * checks the header for null.
     */
    private static void findGalleryViews(GalleryViewHolder holder, View rowView) {
        holder.setGalleryCapsule(rowView.findViewById(R.id.gallery_capsule));
        holder.setGalleryCapsuleArrow(rowView.findViewById(R.id.gallery_capsule_arrow));
        holder.setGalleryPanelContainer(rowView.findViewById(R.id.gallery_panel_container));
        holder.setGalleryPanelTitle(rowView.findViewById(R.id.gallery_panel_title));
        holder.setGalleryEdit(rowView.findViewById(R.id.gallery_edit));
        holder.setGalleryCard(rowView.findViewById(R.id.gallery_card));
        holder.setGalleryCardPdgBadge(rowView.findViewById(R.id.gallery_card_pdg_badge));
        holder.setGalleryCardText(rowView.findViewById(R.id.gallery_card_text));
        holder.setGalleryLockPanel(rowView.findViewById(R.id.gallery_lock_panel));
        holder.setGalleryUnlockPremium(rowView.findViewById(R.id.gallery_unlock_premium));
        holder.setGalleryCardArrow(rowView.findViewById(R.id.gallery_card_arrow));
        holder.setGalleryRescan(rowView.findViewById(R.id.gallery_rescan));
        holder.setGalleryCycleHeader(rowView.findViewById(R.id.test_gallery_cycle_header));
    }

    /**
     * Applies only when analysis is on for a supported type. Peak uses surface-colored text on the
     * peak background, high uses the high background, and low and none share the low background.
     */
    private void applyAnalysisRowResultStyle(
            AnalysisViewHolder holder,
            int lhDisplayResult
    ) {
        if (!analysisState.isEnabled() || !OpkHistoryAnalysisPolicy.isTargetType(type)) {
            return;
        }
        holder.contentView.applyAnalysisRowVisualStyle();
        holder.rightState1.setBackgroundResource(R.color.opk_analysis_row_surface);
        holder.rightState2.setBackgroundResource(R.color.opk_analysis_row_surface);
        holder.rightValue1
                .setTextColor(ContextCompat.getColor(mContext, R.color.opk_analysis_row_text));
        holder.rightValue2
                .setTextColor(ContextCompat.getColor(mContext, R.color.opk_analysis_row_text));
        holder.rightState.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f);
        int resultColor = R.color.opk_analysis_row_text;
        int resultBackground = lhDisplayResult == LH_DISPLAY_RESULT_PEAK
                ? R.drawable.opk_analysis_result_peak
                : lhDisplayResult == LH_DISPLAY_RESULT_HIGH
                ? R.drawable.opk_analysis_result_high
                : R.drawable.opk_analysis_result_low;
        if (lhDisplayResult == LH_DISPLAY_RESULT_PEAK) {
            resultColor = R.color.opk_analysis_row_surface;
        }
        holder.rightState.setBackgroundResource(resultBackground);
        holder.rightState
                .setTextColor(ContextCompat.getColor(mContext, resultColor));
    }

    /**
     * Styles the gallery capsule from the resolved tone. Tones other than peak, high and low get
     * background 0, which removes it. A label resource of 0 hides the label, and the arrow's
     * direction picks the collapse or expand description.
     */
    private void applyGalleryCapsule(
            GalleryViewHolder holder,
            TestGalleryRowPolicy.RowDisplay resolvedRow,
            boolean showArrow
    ) {
        holder.rightState1.setBackgroundResource(R.color.test_gallery_row_surface);
        holder.rightState.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f);
        holder.rightState
                .setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
        boolean peak = resolvedRow.getTone() == TestGalleryRowPolicy.Tone.PEAK;
        holder.rightValue1.setTextColor(
                ContextCompat.getColor(
                        mContext,
                        peak
                                ? R.color.test_gallery_peak
                                : R.color.test_gallery_text_primary
                )
        );

        int capsule = 0;
        if (resolvedRow.getTone() == TestGalleryRowPolicy.Tone.PEAK) {
            capsule = R.drawable.test_gallery_capsule_peak;
        } else if (resolvedRow.getTone() == TestGalleryRowPolicy.Tone.HIGH) {
            capsule = R.drawable.test_gallery_capsule_high;
        } else if (resolvedRow.getTone() == TestGalleryRowPolicy.Tone.LOW) {
            capsule = R.drawable.test_gallery_capsule_low;
        }
        holder.getGalleryCapsule().setBackgroundResource(capsule);
        holder.rightState.setBackgroundResource(0);
        int tone = TestGalleryRowPolicy.capsuleTextColorRes(
                resolvedRow.getTone()
        );
        holder.rightState.setTextColor(ContextCompat.getColor(mContext, tone));
        if (resolvedRow.getLabelRes() != 0) {
            holder.rightState.setText(resolvedRow.getLabelRes());
        }
        holder.rightState.setVisibility(
                resolvedRow.getLabelRes() == 0 ? View.GONE : View.VISIBLE
        );
        TestGalleryRowStyle.applyCapsuleTopMargin(
                holder.rightValue1,
                holder.getGalleryCapsule()
        );

        boolean up = resolvedRow.getArrow() == TestGalleryRowPolicy.Arrow.UP;
        holder.getGalleryCapsuleArrow()
                .setVisibility(showArrow ? View.VISIBLE : View.GONE);
        // With an arrow, the state container is forced visible, even for a NONE row that the
        // result switch had hidden.
        if (showArrow) {
            holder.rightState1.setVisibility(View.VISIBLE);
        }
        holder.getGalleryCapsuleArrow().setImageResource(
                TestGalleryRowPolicy.capsuleChevronRes(resolvedRow.getArrow())
        );
        tintGalleryImage(holder.getGalleryCapsuleArrow(), tone);
        String description = mContext.getString(
                up
                        ? com.taltedex.taltedex.common.biz.R.string.tests_opk_analysis_collapse
                        : com.taltedex.taltedex.common.biz.R.string.tests_opk_analysis_expand
        );
        holder.getGalleryCapsuleArrow().setContentDescription(description);
        // Only expandable rows get a content description on the row; edit-only rows have it
        // cleared.
        holder.content.setContentDescription(showArrow ? description : null);
    }

    /**
     * Sets each popup's top margin based on whether the gallery panel is open. The rating and
     * other-brand popups pass true and the bottom popups false. It then tells the list whether
     * this row, and whether it is the last row, needs overflow for a visible popup.
     */
    private void applyGalleryPopupPlacement(
            GalleryViewHolder holder,
            View rowView,
            int position
    ) {
        boolean anchored = holder.getGalleryPanelContainer()
                .getVisibility() == View.VISIBLE;
        TestGalleryPopupStyle.applyRowCardTopMargin(
                holder.popupView,
                true,
                anchored
        );
        TestGalleryPopupStyle.applyRowCardTopMargin(
                holder.otherBrandPopup,
                true,
                anchored
        );
        TestGalleryPopupStyle.applyRowCardTopMargin(
                holder.sharePopup,
                false,
                anchored
        );
        TestGalleryPopupStyle.applyRowCardTopMargin(
                holder.testReminderPopup,
                false,
                anchored
        );
        TestGalleryPopupStyle.applyRowCardTopMargin(
                holder.guaranteePopup,
                false,
                anchored
        );
        TestGalleryPopupStyle.applyRowCardTopMargin(
                holder.cycleReportPopup,
                false,
                anchored
        );
        boolean visible = holder.popupView.getVisibility() == View.VISIBLE
                || holder.otherBrandPopup.getVisibility() == View.VISIBLE
                || holder.sharePopup.getVisibility() == View.VISIBLE
                || holder.testReminderPopup.getVisibility() == View.VISIBLE
                || holder.guaranteePopup.getVisibility() == View.VISIBLE
                || holder.cycleReportPopup.getVisibility() == View.VISIBLE;
        TestGalleryPopupStyle.applyRowOverflow(
                rowView,
                listView,
                visible,
                position,
                position == getCount() - 1
        );
    }

    private void tintGalleryImage(ImageView view, int colorRes) {
        ImageViewCompat.setImageTintList(
                view,
                ColorStateList.valueOf(ContextCompat.getColor(mContext, colorRes))
        );
    }

    /**
     * Rows that policy marks as edit-on-tap get a capsule without an arrow and keep getItemView's
     * edit listener. Other rows get the expand toggle and, when expanded, a panel that is locked
     * or unlocked.
     */
    private void bindGalleryRow(
            final GalleryViewHolder holder,
            final LHItemBean bean,
            final int lhDisplayResult,
            final int position
    ) {
        applyGalleryLeftColumnStyle(holder);
        String stableKey = analysisRowKeys.get(bean);
        boolean isEditRow = TestGalleryRowPolicy.rowTap(
                analysisState.isEnabled(),
                OpkHistoryAnalysisPolicy.isTargetType(type),
                stableKey
        ) == TestGalleryRowPolicy.RowTap.EDIT;
        // Returning before the toggle listener is set keeps the edit listener from getItemView on
        // these rows.
        if (isEditRow) {
            applyGalleryCapsule(
                    holder,
                    TestGalleryRowPolicy.resolveRow(
                            type,
                            lhDisplayResult,
                            true,
                            null,
                            null,
                            null
                    ),
                    false
            );
            return;
        }

        // Resolution takes the tab type, result, membership above none or bronze, this row's key,
        // and the free and expanded keys, and returns tone, label, arrow and panel state.
        TestGalleryRowPolicy.RowDisplay resolvedRow =
                TestGalleryRowPolicy.resolveRow(
                        type,
                        lhDisplayResult,
                        !MembershipUtils.isNoneOrBronze(),
                        stableKey,
                        analysisState.getFreeRowKey(),
                        analysisState.getExpandedRowKey()
                );
        applyGalleryCapsule(holder, resolvedRow, true);
        holder.content.setOnClickListener(view -> {
            analysisState.toggleExpanded(stableKey);
            notifyDataSetChanged();
            if (mOnSwipeListener != null
                    && OpkAnalysisExpandReveal.shouldRevealAfterToggle(
                        analysisState.getExpandedRowKey(),
                        stableKey
                    )) {
                mOnSwipeListener.onAnalysisExpanded(position);
            }
        });
        // A collapsed row stops here. Its panel container stays hidden from the reset in
        // getItemView.
        if (resolvedRow.getPanel() == TestGalleryRowPolicy.Panel.NONE) {
            return;
        }

        boolean locked =
                resolvedRow.getPanel() == TestGalleryRowPolicy.Panel.LOCKED;
        holder.getGalleryPanelContainer().setVisibility(View.VISIBLE);
        holder.getGalleryEdit().setOnClickListener(view -> {
            if (mOnSwipeListener != null) {
                TestsResultEditTrackV2.trackEditEntryClicked(
                        "opk_history",
                        bean.getType() != 0 ? bean.getType() : type,
                        bean.getLogoType()
                );
                mOnSwipeListener.onEdit(position);
            }
        });

        // The copy depends on the result, the after-earlier-peak variant worked out from the whole
        // list, and whether a PdG tab exists.
        TestGalleryRowPolicy.UnlockedCopy copy =
                TestGalleryRowPolicy.unlockedCopy(
                        lhDisplayResult,
                        getAnalysisCopyVariant(stableKey),
                        pdgTabAvailable
                );
        OpkAnalysisMarkHighlighter.bind(
                holder.getGalleryPanelTitle(),
                mContext.getString(copy.getMainRes())
        );
        boolean pdgGuide = copy.getGuide() == TestGalleryRowPolicy.Guide.PDG;
        String cardText = pdgGuide
                ? stripTrailingChevron(mContext.getString(copy.getGuideRes()))
                : mContext.getString(copy.getGuideRes());
        holder.getGalleryCardText().setText(cardText);
        holder.getGalleryCardPdgBadge()
                .setVisibility(pdgGuide ? View.VISIBLE : View.GONE);
        holder.getGalleryCardArrow()
                .setVisibility(pdgGuide ? View.VISIBLE : View.GONE);
        tintGalleryImage(
                holder.getGalleryCardArrow(),
                R.color.test_gallery_card_arrow
        );
        holder.getGalleryRescan()
                .setVisibility(copy.getShowsRescan() && !locked
                        ? View.VISIBLE
                        : View.GONE);
        holder.getGalleryRescan().setOnClickListener(view -> {
            if (mOnSwipeListener != null) {
                mOnSwipeListener.onRescan();
            }
        });

        // A locked panel disables the card's PdG action and routes the premium button to the
        // shared unlock flow. The lock layout gets one string joining the main text id, the card
        // text and the PdG flag with "|".
        if (locked) {
            holder.getGalleryCard().setOnClickListener(null);
            holder.getGalleryCard().setClickable(false);
            holder.getGalleryCard().setFocusable(false);
            holder.getGalleryUnlockPremium()
                    .setOnClickListener(view -> onGalleryUnlockClicked());
            holder.getGalleryLockPanel().showLocked(
                    copy.getMainRes()
                            + "|"
                            + cardText
                            + "|"
                            + pdgGuide
            );
            return;
        }

        // Unlocked panels drop the premium listener. The card becomes a PdG entry only when the
        // guide is shown; otherwise it is made inert.
        holder.getGalleryUnlockPremium().setOnClickListener(null);
        holder.getGalleryLockPanel().showUnlocked();
        if (pdgGuide) {
            holder.getGalleryCard().setClickable(true);
            holder.getGalleryCard().setFocusable(true);
            holder.getGalleryCard().setOnClickListener(view -> {
                if (mOnSwipeListener != null) {
                    sendPdgGuideClick(
                            buildPdgGuideClickEvent(
                                    pdgTabAvailable,
                                    lhDisplayResult,
                                    type
                            )
                    );
                    mOnSwipeListener.onOpenPdgTests();
                }
            });
        } else {
            holder.getGalleryCard().setOnClickListener(null);
            holder.getGalleryCard().setClickable(false);
            holder.getGalleryCard().setFocusable(false);
        }
    }

    /**
     * Cycle-start rows get a date range for their group of rows and a current-cycle flag. Other
     * rows get neither. TestGalleryCycleHeaderPolicy then decides whether to show a header at all.
     */
    private void bindGalleryCycleHeader(
            GalleryViewHolder holder,
            int position
    ) {
        LHItemBean bean = mLHBeanList.get(position);
        boolean firstRow = bean.isNextCycle();
        // Finds the last index of this row's group by scanning for the next row that starts a
        // cycle, using the same start test as below.
        int endIndex = TestGalleryCycleHeaderPolicy.groupEndIndex(
                position,
                mLHBeanList.size(),
                index -> TestGalleryCycleHeaderPolicy.startsCycle(
                        index,
                        mLHBeanList.get(index).isNextCycle()
                )
        );
        TestGalleryCycleHeaderPolicy.CycleRange range = null;
        boolean currentCycle = false;
        if (TestGalleryCycleHeaderPolicy.startsCycle(position, firstRow)) {
            range = cycleRangeSource.rangeOfGroup(
                    mLHBeanList.get(position).getTest_date(),
                    mLHBeanList.get(endIndex).getTest_date()
            );
            // Passes the group's start date, today's cycle start and whether the group runs to the
            // end of the list.
            currentCycle = TestGalleryCycleHeaderPolicy.isCurrentCycle(
                    range.getStartDate(),
                    cycleRangeSource.todayCycleStart(),
                    endIndex == mLHBeanList.size() - 1
            );
        }

        TestGalleryCycleHeaderPolicy.HeaderDisplay display =
                TestGalleryCycleHeaderPolicy.resolve(
                        galleryV2Enabled,
                        position,
                        firstRow,
                        currentCycle,
                        type
                );
        // A null display, or a layout without the header view, hides the separator that
        // getItemView may have just shown.
        if (display == null || holder.getGalleryCycleHeader() == null) {
            holder.ovulationNext.setVisibility(View.GONE);
            return;
        }

        holder.ovulationNext.setVisibility(View.VISIBLE);
        // The styled header replaces the plain year label.
        holder.yearText.setVisibility(View.GONE);
        TestGalleryCycleHeaderStyle.bind(
                holder.getGalleryCycleHeader(),
                display,
                range
        );
    }

    /**
     * Views shared by all three layouts, plus the bound bean. Subclasses add the views of their
     * own layout.
     */
    private abstract static class RowViewHolder {

        protected SlidingMenu slidingMenu;
        protected ImageView stripImage;
        protected LinearLayout ovulationNext;
        protected LinearLayout rightState1;
        protected TextView rightState;
        protected TextView rightValue1;
        protected TextView rightValue2;
        protected TextView yearText;
        protected OvulationLHContentView contentView;
        protected View popupView;
        protected View otherBrandPopup; // 峰值弹窗（其它品牌）
        protected LinearLayout rowContent;
        protected RelativeLayout rightState2;
        protected RelativeLayout rightState3;
        protected LinearLayout content;
        protected TextView contentEdit;
        protected OvulationLHMenuView menuView;
        /**
         * Assigned only when the rating popup is set up, so they are null on holders that never
         * showed it.
         */
        protected TextView yesButton;
        protected TextView notSureButton;
        protected View sharePopup;
        protected View testReminderPopup;
        protected View guaranteePopup;
        protected View cycleReportPopup;
        protected FrameLayout testFrame;
        protected LinearLayout aiPeakLayout;
        protected TextView predictedCd;
        protected TextView predictedDate;
        protected LHItemBean bean;

        /**
         * Hides every floating popup, but not the analysis or gallery panel.
         */
        public void hideAllPop() {
            popupView.setVisibility(View.GONE);
            otherBrandPopup.setVisibility(View.GONE);
            sharePopup.setVisibility(View.GONE);
            testReminderPopup.setVisibility(View.GONE);
            guaranteePopup.setVisibility(View.GONE);
            cycleReportPopup.setVisibility(View.GONE);
        }
    }

    private void setLHRightState(RowViewHolder holder, int resId, int colorResId) {
        holder.rightState.setText(mContext.getResources().getString(resId));
        holder.rightState1.setVisibility(View.VISIBLE);
        holder.rightState1.setBackgroundResource(colorResId);
        holder.rightState2.setBackgroundResource(colorResId);
    }

    /**
     * 周期报告提示
     */
    private boolean checkAndShowLHCycleReportPopup(
            final RowViewHolder holder, final Context context, LHItemBean bean
    ) {
        // Only non-members or membership type 1 can see it, and only when cycle report V2 is on
        // and the user has not closed it. It shows on the user's only LH test, or when
        // getLHCycleReportTipText gives text. It returns whether it showed, which suppresses other
        // popups.
        boolean isNone = MembershipUtils.isNone();
        int membershipType = MembershipUtils.getType().getValue();
        param.clear();
        if ((!isNone && membershipType != 1)
                || !CycleReportUtils.INSTANCE.isCycleReportV2()
                || UserInfoSp.getInstance().checkLHCycleReportIsClose()) {
            holder.cycleReportPopup.setVisibility(View.GONE);
            return false;
        }
        // The close listener is set before the show decision. Closing saves the choice and
        // redraws, so the check fails from then on.
        holder.cycleReportPopup.findViewById(R.id.iv_lh_cyclereport_close)
                .setOnClickListener(v -> {
                    UserInfoSp.getInstance().saveLHCycleReportClose();
                    holder.cycleReportPopup.setVisibility(View.GONE);
                    notifyDataSetChanged();
                    TrackerUtils.trackEvent("Test/ReportTip/Close", param);
                });
        TextView tipText = holder.cycleReportPopup.findViewById(R.id.tv_lh_cyclereport_text);
        TestStrip firstTestStrip = getFirstTestStripList();
        // The first path applies only when exactly one LH test exists overall and this row is that
        // strip. The bean's strip id must be non-null for equals.
        if (firstTestStrip != null
                && bean != null
                && bean.getStrip_id().equals(firstTestStrip.getStrip_id())) {
            holder.cycleReportPopup.setVisibility(View.VISIBLE);
            tipText.setText(context.getResources()
                    .getString(com.taltedex.taltedex.common.biz.R.string.tests_cycle_report_first_paper_tip));
            OrderTrackManager.getInstance().saveFM("156");
            param.put("Template", "First OPK");
            holder.cycleReportPopup.findViewById(R.id.ll_content)
                    .setOnClickListener(v -> {
                        AppUtils.tryOpenModule(context, "https://app.example/inapp/joinmembership");
                        TrackerUtils.trackEvent("Test/ReportTip/Click", param);
                    });
            // 两秒内不重复上报曝光
            if (System.currentTimeMillis() - lastTrackPvTime > 2000L) {
                TrackerUtils.trackEvent("Test/ReportTip/PV", param);
                lastTrackPvTime = System.currentTimeMillis();
            }
            return true;
        }
        TrackEntity tipEntity = getLHCycleReportTipText(context, bean);
        if (tipEntity != null && !TextUtils.isEmpty(tipEntity.getShowText())) {
            holder.cycleReportPopup.setVisibility(View.VISIBLE);
            tipText.setText(tipEntity.getShowText());
            OrderTrackManager.getInstance().saveFM("157");
            param.put("Template", tipEntity.isHavePeak() ? "LH peak" : "No LH peak");
            holder.cycleReportPopup.findViewById(R.id.ll_content)
                    .setOnClickListener(v -> {
                        AppUtils.tryOpenModule(context, "https://app.example/inapp/joinmembership");
                        TrackerUtils.trackEvent("Test/ReportTip/Click", param);
                    });
            if (System.currentTimeMillis() - lastTrackPvTime > 2000L) {
                TrackerUtils.trackEvent("Test/ReportTip/PV", param);
                lastTrackPvTime = System.currentTimeMillis();
            }
            return true;
        }
        holder.cycleReportPopup.setVisibility(View.GONE);
        return false;
    }

    /**
     * Counts the user's non-deleted strips of types 1, 4 or 5 with either peak flag set, whose
     * test date string lies between the two bounds inclusive. The ordering has no effect on a
     * count.
     */
    private long checkCycleHavePeak(String startDate, String endDate) {
        TestStripDao testStripDao = DBManager.getDaoInstance().getTestStripDao();
        return testStripDao.queryBuilder()
                .where(TestStripDao.Properties.User_id.eq(MemData.userId))
                .where(TestStripDao.Properties.Deleted.eq(0))
                .where(testStripDao.queryBuilder().or(
                        TestStripDao.Properties.Type.eq(1),
                        TestStripDao.Properties.Type.eq(4),
                        TestStripDao.Properties.Type.eq(5)
                ))
                .where(testStripDao.queryBuilder().or(
                        TestStripDao.Properties.AutoPeak.eq(1),
                        TestStripDao.Properties.Lhpeak.eq(1)
                ))
                .where(TestStripDao.Properties.Test_date.between(startDate, endDate))
                .orderAsc(TestStripDao.Properties.Test_date)
                .count();
    }

    /**
     * Same filter as checkCycleHavePeak without the peak condition. A result greater than 0 means
     * the range has at least one LH test.
     */
    private long checkCycleHaveTests(String startDate, String endDate) {
        TestStripDao testStripDao = DBManager.getDaoInstance().getTestStripDao();
        return testStripDao.queryBuilder()
                .where(TestStripDao.Properties.User_id.eq(MemData.userId))
                .where(TestStripDao.Properties.Deleted.eq(0))
                .where(testStripDao.queryBuilder().or(
                        TestStripDao.Properties.Type.eq(1),
                        TestStripDao.Properties.Type.eq(4),
                        TestStripDao.Properties.Type.eq(5)
                ))
                .where(TestStripDao.Properties.Test_date.between(startDate, endDate))
                .orderAsc(TestStripDao.Properties.Test_date)
                .count();
    }

    /**
     * Takes the highest-numbered valid cycle whose confirmed start is after VALID_TIME_STR, and
     * returns that start in milliseconds only when it is above VALID_TIME_MILLISECOND; otherwise
     * 0.
     */
    private long getCurrentCycleStartTime() {
        List<AlgCycle> cycleList = DBManager.getDaoInstance()
                .getAlgCycleDao()
                .queryBuilder()
                .where(AlgCycleDao.Properties.Cyc_user_id.eq(MemData.userId))
                .where(AlgCycleDao.Properties.Cyc_number.notEq(-100))
                .where(AlgCycleDao.Properties.Cyc_menstruation_start_confirm.gt(MemData.VALID_TIME_STR))
                .where(AlgCycleDao.Properties.Cyc_ovulation_user_record_basis.notEq("-99"))
                .where(AlgCycleDao.Properties.Deleted.eq(0))
                .orderDesc(AlgCycleDao.Properties.Cyc_number)
                .list();
        if (cycleList != null && !cycleList.isEmpty()) {
            AlgCycle cycle = cycleList.get(0);
            if (cycle != null) {
                long startTime = DateUtil.stringDateToLong(cycle.getCyc_menstruation_start_confirm());
                if (startTime > MemData.VALID_TIME_MILLISECOND) {
                    return startTime;
                }
            }
        }
        return 0L;
    }

    /**
     * Null bean, missing map or a date shorter than ten characters all give null. Otherwise the
     * day is looked up with the same key form getItemView uses.
     */
    private DayUnitDSOutput getDayState(LHItemBean bean) {
        if (allDayStates != null
                && bean != null
                && !TextUtils.isEmpty(bean.getTest_date())
                && bean.getTest_date().length() >= 10) {
            String dayDate = DateUtil.getDate12(bean.getTest_date().substring(0, 10));
            return allDayStates.get(dayDate);
        }
        return null;
    }

    /**
     * 仅有一条LH测试记录时返回该记录
     */
    private TestStrip getFirstTestStripList() {
        // Returns the strip only when exactly one LH test exists for the user; zero or several
        // give null.
        TestStripDao testStripDao = DBManager.getDaoInstance().getTestStripDao();
        List<TestStrip> list = testStripDao.queryBuilder()
                .where(TestStripDao.Properties.User_id.eq(MemData.userId))
                .where(TestStripDao.Properties.Deleted.eq(0))
                .where(testStripDao.queryBuilder().or(
                        TestStripDao.Properties.Type.eq(1),
                        TestStripDao.Properties.Type.eq(4),
                        TestStripDao.Properties.Type.eq(5)
                ))
                .orderAsc(TestStripDao.Properties.Test_date)
                .build()
                .list();
        if (list != null && list.size() == 1) {
            return list.get(0);
        }
        return null;
    }

    /**
     * 时间段内仅有一条LH测试记录时返回该记录
     */
    private TestStrip getFirstTestStripList(String startDate, String endDate) {
        // Same rule within a date range: exactly one LH test in the range returns it, and any
        // other count gives null.
        TestStripDao testStripDao = DBManager.getDaoInstance().getTestStripDao();
        List<TestStrip> list = testStripDao.queryBuilder()
                .where(TestStripDao.Properties.User_id.eq(MemData.userId))
                .where(TestStripDao.Properties.Deleted.eq(0))
                .where(testStripDao.queryBuilder().or(
                        TestStripDao.Properties.Type.eq(1),
                        TestStripDao.Properties.Type.eq(4),
                        TestStripDao.Properties.Type.eq(5)
                ))
                .where(TestStripDao.Properties.Test_date.between(startDate, endDate))
                .orderAsc(TestStripDao.Properties.Test_date)
                .build()
                .list();
        if (list != null && list.size() == 1) {
            return list.get(0);
        }
        return null;
    }

    /**
     * Walks type-1 cycles in ascending number order to find the one containing now, inclusive,
     * while remembering the previous valid cycle's range. Text appears when the current cycle has
     * no tests but the previous one did, or when this row is the current cycle's only test and the
     * previous cycle had tests.
     */
    private TrackEntity getLHCycleReportTipText(Context context, LHItemBean bean) {
        TrackEntity entity = new TrackEntity();
        List<AlgCycle> cycleList = DBManager.getDaoInstance()
                .getAlgCycleDao()
                .queryBuilder()
                .where(AlgCycleDao.Properties.Cyc_user_id.eq(MemData.userId))
                .where(AlgCycleDao.Properties.Cyc_number.notEq(-100))
                .where(AlgCycleDao.Properties.Cyc_ovulation_user_record_basis.notEq("-99"))
                .where(AlgCycleDao.Properties.Deleted.eq(0))
                .orderAsc(AlgCycleDao.Properties.Cyc_number)
                .list();
        if (cycleList == null || cycleList.isEmpty()) {
            return entity;
        }
        long currentTime = System.currentTimeMillis();
        String lastStartDate = "";
        String lastEndDate = "";
        for (int i = 0; i < cycleList.size(); i++) {
            AlgCycle cycle = cycleList.get(i);
            if (cycle.getCyc_type() != 1) {
                continue;
            }
            // A confirmed start at or below the validity cutoff falls back to the forecast start;
            // if both are unset the cycle is skipped and does not become the previous cycle.
            long start = DateUtil.stringDateToLong(cycle.getCyc_menstruation_start_confirm());
            if (start < illState) {
                start = DateUtil.stringDateToLong(cycle.getCyc_menstruation_start_forecast());
            }
            if (start < illState) {
                continue;
            }
            long end;
            // The end is one day before the next list entry's confirmed start, falling back to its
            // forecast start and then this cycle's cyc_end. Example: a next start of T ms gives an
            // end of T − 86,400,000. The next entry is used whatever its cycle type.
            if (i + 1 < cycleList.size()) {
                AlgCycle nextCycle = cycleList.get(i + 1);
                end = DateUtil.stringDateToLong(nextCycle.getCyc_menstruation_start_confirm()) - DAY_TIME;
                if (end < illState) {
                    end = DateUtil.stringDateToLong(nextCycle.getCyc_menstruation_start_forecast()) - DAY_TIME;
                }
            } else {
                end = 0L;
            }
            if (end < illState) {
                end = DateUtil.stringDateToLong(cycle.getCyc_end());
            }
            String startDate = DateUtil.getStartDate(start);
            String endDate = DateUtil.getEndDate(end);
            long startTime = DateUtil.stringDateToLong(startDate);
            long endTime = DateUtil.stringDateToLong(endDate);
            if (startTime <= currentTime && currentTime <= endTime) {
                TestStrip firstTestStrip = getFirstTestStripList(startDate, endDate);
                // A null means zero or several tests in the current cycle. Text is shown only when
                // the current cycle has none and the previous cycle has some; its wording depends
                // on whether the previous cycle had a peak.
                if (firstTestStrip == null) {
                    // 当前周期还没有测试，上一周期有测试
                    long currentCycleTests = checkCycleHaveTests(startDate, endDate);
                    long lastCycleTests = checkCycleHaveTests(lastStartDate, lastEndDate);
                    if (currentCycleTests == 0L && lastCycleTests > 0L) {
                        boolean havePeak = checkCycleHavePeak(lastStartDate, lastEndDate) > 0L;
                        entity.setShowText(context.getResources().getString(
                                havePeak
                                        ? com.taltedex.taltedex.common.biz.R.string.cycle_report_peak_last_lhcycle_ended
                                        : com.taltedex.taltedex.common.biz.R.string.cycle_report_no_peak_last_lh_cycle_ended
                        ));
                        entity.setHavePeak(havePeak);
                        return entity;
                    }
                } else if (bean != null
                        && bean.getStrip_id().equals(firstTestStrip.getStrip_id())
                        && checkCycleHaveTests(lastStartDate, lastEndDate) > 0L) {
                    // 当前周期的第一次测试
                    boolean havePeak = checkCycleHavePeak(lastStartDate, lastEndDate) > 0L;
                    entity.setShowText(context.getResources().getString(
                            havePeak
                                    ? com.taltedex.taltedex.common.biz.R.string.cycle_report_peak_first_lh_test_in_new_cycle_after_previous_ttc
                                    : com.taltedex.taltedex.common.biz.R.string.cycle_report_no_peak_first_lh_test_in_new_cycle_after_previous_ttc
                    ));
                    entity.setHavePeak(havePeak);
                    return entity;
                }
            }
            // Only cycles that reach this point become the previous range, so skipped cycles never
            // count as last.
            lastStartDate = startDate;
            lastEndDate = endDate;
        }
        return entity;
    }

    /**
     * Same lookup as getDayState but on a given map, with an empty map also giving null.
     */
    private DayUnitDSOutput getTestDayState(Map<String, DayUnitDSOutput> map, LHItemBean bean) {
        if (map != null
                && !map.isEmpty()
                && bean != null
                && !TextUtils.isEmpty(bean.getTest_date())
                && bean.getTest_date().length() >= 10) {
            return map.get(DateUtil.getDate12(bean.getTest_date().substring(0, 10)));
        }
        return null;
    }

    /**
     * Any type other than peak gets the high-fertility text.
     */
    private String getIntercourseReminderContent(int reminderType) {
        if (reminderType == INTERCOURSE_REMINDER_PEAK_FERTILITY) {
            return mContext.getString(
                    com.taltedex.taltedex.common.biz.R.string.tests_opk_intercourse_peak_fertility_reminder
            );
        }
        return mContext.getString(
                com.taltedex.taltedex.common.biz.R.string.tests_opk_intercourse_high_fertility_reminder
        );
    }

    /**
     * One dismissal per user and cycle. Example: user U with cycle number 7 gives
     * "opkIntercourseReminderDismissed_U_7". With no positive cycle number the first ten
     * characters of the test date are used, and otherwise "unknown".
     */
    private String getIntercourseReminderDismissKey(LHItemBean bean) {
        DayUnitDSOutput dayState = getDayState(bean);
        String cycleKey;
        if (dayState != null && dayState.cycleNum > 0) {
            cycleKey = String.valueOf(dayState.cycleNum);
        } else if (bean != null
                && !TextUtils.isEmpty(bean.getTest_date())
                && bean.getTest_date().length() >= 10) {
            cycleKey = bean.getTest_date().substring(0, 10);
        } else {
            cycleKey = null;
        }
        String suffix = TextUtils.isEmpty(cycleKey) ? "unknown" : cycleKey;
        return INTERCOURSE_REMINDER_DISMISS_PREFIX
                + UserInfoSp.getInstance().getTaltedexUserId()
                + "_"
                + suffix;
    }

    private int getIntercourseReminderType(LHItemBean bean) {
        // Needs tab 1 or 4 and a HIGH result, so peak rows never qualify. Day state comes from
        // CycleDayRecordUtil's map, not the adapter's. Period state 3 gives high fertility, 4 or 5
        // give peak, and anything else gives none. A dismissed cycle returns none.
        if (isIntercourseReminderSupportedTab() && bean != null && isLHHighResult(bean)) {
            DayUnitDSOutput testDayState =
                    getTestDayState(CycleDayRecordUtil.getInstance().getAllDayMap(), bean);
            if (testDayState != null && !isIntercourseReminderDismissed(bean)) {
                if (testDayState.getPeriodState() == 3) {
                    return INTERCOURSE_REMINDER_HIGH_FERTILITY;
                }
                if (testDayState.getPeriodState() == 4 || testDayState.getPeriodState() == 5) {
                    return INTERCOURSE_REMINDER_PEAK_FERTILITY;
                }
                return INTERCOURSE_REMINDER_NONE;
            }
        }
        return INTERCOURSE_REMINDER_NONE;
    }

    private boolean isIntercourseReminderDismissed(LHItemBean bean) {
        // Missing keys read as false, so a cycle shows the reminder until it is dismissed.
        return sharePopSp.getBoolean(getIntercourseReminderDismissKey(bean), false);
    }

    private boolean isIntercourseReminderSupportedTab() {
        return type == 1 || type == 4;
    }

    private boolean isLHHighResult(LHItemBean bean) {
        return getDisplayedLHResult(bean, getTCRatio(bean)) == LH_DISPLAY_RESULT_HIGH;
    }

    private void dismissIntercourseReminder(LHItemBean bean) {
        // apply() writes in the background, and the close handler redraws right after; the
        // in-memory preferences already hold the new value.
        sharePopSp.edit().putBoolean(getIntercourseReminderDismissKey(bean), true).apply();
    }

    /**
     * 同房提醒（复用测试提醒的布局）
     */
    private void initIntercourseReminderView(
            final RowViewHolder holder, final LHItemBean bean, int reminderType
    ) {
        // Reuses the check-in popup layout. The QA icon, share button and test-day dots are
        // hidden, and the popup's own click is cleared so no reminder action remains from an
        // earlier bind.
        if (holder.testReminderPopup == null) {
            return;
        }
        TextView tvTip = holder.testReminderPopup.findViewById(R.id.tv_tip);
        ImageView ivQAIcon =
                (ImageView) holder.testReminderPopup.findViewById(R.id.iv_test_reminder_qa);
        View shareCommunity = holder.testReminderPopup.findViewById(R.id.ll_share_community);
        View testDay = holder.testReminderPopup.findViewById(R.id.ll_test_day);
        tvTip.setText(getIntercourseReminderContent(reminderType));
        ivQAIcon.setVisibility(View.GONE);
        shareCommunity.setVisibility(View.GONE);
        testDay.setVisibility(View.GONE);
        holder.testReminderPopup.setOnClickListener(null);
        holder.testReminderPopup.findViewById(R.id.iv_close)
                .setOnClickListener(v -> {
                    // Closing stores the dismissal under this cycle's key before hiding and
                    // redrawing, so later binds of the same cycle skip the reminder.
                    dismissIntercourseReminder(bean);
                    holder.testReminderPopup.setVisibility(View.GONE);
                    notifyDataSetChanged();
                });
        holder.testReminderPopup.setVisibility(View.VISIBLE);
    }

    private void dismissTestReminderTip(int cycleNum) {
        // Tells the server the reminder for this cycle was closed. Success and error are only
        // logged; the popup is already hidden locally.
        ServerApi.dismissTestReminderTip(cycleNum, new HttpObserver<RespEmpty>() {
            @Override
            public void onServerError(String code, ApiErrorResponse response) {
                AppLog.d("关闭打卡信息失败：" + response.getMessage());
            }

            @Override
            public void onSuccess(RespEmpty empty) {
                AppLog.d("关闭打卡信息成功");
            }
        });
    }

    /**
     * LH 初始化popupView
     */
    private void initPopupView(final RowViewHolder holder) {
        // Shows the message for logo 1 or logo 2; for other values the text views keep their
        // previous visibility. Close, yes and not-sure all hide the popup, record closure for the
        // bound bean's test date through Utils and redraw.
        if (foundLogo > 0) {
            TextView tvEasyHome = holder.popupView.findViewById(R.id.tv_popup_message_eh);
            TextView tvTaltedex = holder.popupView.findViewById(R.id.tv_popup_message_taltedex);
            switch (foundLogo) {
                case 1:
                    tvEasyHome.setVisibility(View.VISIBLE);
                    tvTaltedex.setVisibility(View.GONE);
                    break;
                case 2:
                    tvEasyHome.setVisibility(View.GONE);
                    tvTaltedex.setVisibility(View.VISIBLE);
                    break;
            }
        }
        holder.popupView.findViewById(R.id.btn_close)
                .setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                holder.popupView.setVisibility(View.GONE);
                                Utils.onClosePeakInviteRatingPopupWindow(
                                        mContext,
                                        holder.bean.getTest_date()
                                );
                                notifyDataSetChanged();
                            }
                        }
                );

        holder.yesButton = (TextView) holder.popupView.findViewById(R.id.tv_yes);
        holder.notSureButton = (TextView) holder.popupView.findViewById(R.id.tv_not_sure);

        holder.yesButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (foundLogo == 1) {
                            TrackerUtils.trackEvent("Popup/Tests/Easy/Help/Yes");
                        } else if (foundLogo == 2) {
                            TrackerUtils.trackEvent("Popup/Tests/Taltedex/Help/Yes");
                        }
                        // "Yes" opens the in-app rating web dialog, and "not sure" opens the
                        // support module. Each tracks the logo-specific event first.
                        new WebViewTransDialog(mContext)
                                .setUrl(UrlUtil.getAppWebViewUrl("community/score?code=9"))
                                .builder()
                                .show();
                        holder.popupView.setVisibility(View.GONE);
                        Utils.onClosePeakInviteRatingPopupWindow(
                                mContext,
                                holder.bean.getTest_date()
                        );
                        notifyDataSetChanged();
                    }
                }
        );
        holder.notSureButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (foundLogo == 1) {
                            TrackerUtils.trackEvent("Popup/Tests/Easy/Help/No");
                        } else if (foundLogo == 2) {
                            TrackerUtils.trackEvent("Popup/Tests/Taltedex/Help/No");
                        }
                        AppUtils.tryOpenModule(
                                mContext,
                                "https://app.example/inapp/support"
                        );
                        holder.popupView.setVisibility(View.GONE);
                        Utils.onClosePeakInviteRatingPopupWindow(
                                mContext,
                                holder.bean.getTest_date()
                        );
                        notifyDataSetChanged();
                    }
                }
        );
    }

    /**
     * 其它品牌弹窗
     */
    private void initOtherBrandPopupView(final RowViewHolder holder) {
        // Close records closure for the bound test date. "Go to review" also opens the store
        // detail page through AppUtils before redrawing.
        if (holder.otherBrandPopup == null) {
            return;
        }

        holder.otherBrandPopup.findViewById(R.id.btn_close_lay_other_brand)
                .setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                holder.otherBrandPopup.setVisibility(View.GONE);
                                Utils.onCloseOtherBrandPeakPopupWindow(
                                        mContext,
                                        holder.bean.getTest_date()
                                );
                                notifyDataSetChanged();
                            }
                        }
                );

        holder.otherBrandPopup.findViewById(R.id.tv_go_to_review).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        holder.otherBrandPopup.setVisibility(View.GONE);
                        Utils.onCloseOtherBrandPeakPopupWindow(
                                mContext,
                                holder.bean.getTest_date()
                        );
                        AppUtils.gotoGooglePlayTaltedexDetail(v.getContext());
                        notifyDataSetChanged();
                    }
                }
        );
    }

    /**
     * 分享弹窗
     */
    private void initSharePopupView(final RowViewHolder holder, final LHItemBean bean) {
        // Sharing takes the test time in milliseconds and needs getContext to be an Activity.
        // Closing only hides the popup and disables it for this user for good.
        if (holder.sharePopup == null) {
            return;
        }
        holder.sharePopup.findViewById(R.id.tv_share).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TrackerUtils.trackEvent("Popup/Tests/Community/Share");
                        new OvulationShare((Activity) getContext()).share(DateUtil.stringDateToLong(bean.getTest_date()));
                    }
                }
        );

        holder.sharePopup.findViewById(R.id.iv_close_share_pop)
                .setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // 点击叉叉后，直接隐藏控件就可以
                                TrackerUtils.trackEvent("Popup/Tests/Community/Cancel");
                                holder.sharePopup.setVisibility(View.GONE);
                                disableSharePop();
                                notifyDataSetChanged();
                            }
                        }
                );
        holder.sharePopup.setVisibility(View.VISIBLE);
    }

    /**
     * Result holder for the cycle-report tip. An empty showText, the default, means no popup.
     */
    static class TrackEntity {

        private boolean isHavePeak = false;
        private String showText = "";

        public String getShowText() {
            return showText;
        }

        public boolean isHavePeak() {
            return isHavePeak;
        }

        public void setHavePeak(boolean havePeak) {
            isHavePeak = havePeak;
        }

        public void setShowText(String showText) {
            this.showText = showText;
        }
    }

    /**
     * 分享悬浮框：取最后一个周期起点的前一条记录
     */
    private LHItemBean ensureSharePopItem(final List<LHItemBean> data) {
        // Scans from the end for the last next-cycle row and returns the row before it. Example:
        // flags [T, F, F, T, F] give index 3, so item 2 is returned. No cycle start, or one only
        // at index 0, gives null. The list must not be null.
        int splitPointIndex = -1;
        for (int j = data.size() - 1; j >= 0; j--) {
            LHItemBean item = data.get(j);
            if (item.isNextCycle()) {
                splitPointIndex = j;
                break;
            }
        }
        if (splitPointIndex > 0) {
            return data.get(splitPointIndex - 1);
        }
        return null;
    }

    /**
     * 每个用户只展示一次分享弹窗
     */
    private void disableSharePop() {
        // Updates the cached flag at once and the per-user preference with apply(), so the popup
        // stops before the write finishes.
        sharePopSpEnable = false;
        sharePopSp.edit()
                .putBoolean(UserInfoSp.getInstance().getTaltedexUserId(), false)
                .apply();
    }

    /**
     * Event name, property and parameters built by buildPdgGuideClickEvent. Package-visible so it
     * can be built and checked without binding a view.
     */
    static final class PdgGuideClickEvent {
        final String eventName;
        final CommonEventProperty property;
        final Map params;

        PdgGuideClickEvent(
                String eventName,
                CommonEventProperty property,
                Map params
        ) {
            this.eventName = eventName;
            this.property = property;
            this.params = params;
        }
    }

    /**
     * 初始化测试提醒
     */
    private void initTestReminderView(
            final RowViewHolder holder, final List<LHItemBean> list, LHItemBean bean
    ) {
        // No reminder data hides the popup. Otherwise the text, QA icon, share button and dots are
        // bound. The current type-1 cycle is found to supply a cycle number and a share date
        // window, and the close, share and QA listeners are attached.
        if (holder.testReminderPopup == null) {
            return;
        }
        if (mTestReminderData == null) {
            holder.testReminderPopup.setVisibility(View.GONE);
            return;
        }
        TextView tvTip = holder.testReminderPopup.findViewById(R.id.tv_tip);
        ImageView ivQAIcon =
                (ImageView) holder.testReminderPopup.findViewById(R.id.iv_test_reminder_qa);
        View tvShared = holder.testReminderPopup.findViewById(R.id.ll_share_community);
        tvTip.setText(mTestReminderData.getContent());
        ivQAIcon.setVisibility(
                (mTestReminderData.isShowHelpIcon()
                        && NineCycleWarningUtil.getInstance().isShowGuarantee())
                        ? View.VISIBLE
                        : View.GONE
        );
        tvShared.setVisibility(
                mTestReminderData.isShowSharedButton() ? View.VISIBLE : View.GONE
        );

        Integer checkInDays = mTestReminderData.getCheckInDays();
        LinearLayout llTestDay = holder.testReminderPopup.findViewById(R.id.ll_test_day);
        // When the server asks for the guide, exposure is tracked on each bind, and a tap opens
        // the guide page with the tab type and test days.
        if (mTestReminderData.isShowPopup()) {
            final Map<String, Object> param = new HashMap<>();
            param.put("Link", mTestReminderData.getTestDays());
            TrackerUtils.trackEvent("Tests/AiV4Pop/PV", param);
            holder.testReminderPopup.setOnClickListener(s -> {
                FlutterPage.openFlutterPage("tests_guide_popup")
                        .withString("page", String.valueOf(type))
                        .withInt("testDays", mTestReminderData.getTestDays())
                        .navigation(mContext);
                TrackerUtils.trackEvent("Tests/AiV4Pop/Click", param);
            });
        }

        // Walks type-1 cycles by descending number to find the one containing now. When none
        // matches, startDate and endDate keep the last cycle processed, and cycleNum stays 0.
        long currentTime = System.currentTimeMillis();
        int cycleNum = 0;
        String startDate = null;
        String endDate = null;

        List<AlgCycle> algCycleList = DBManager.getDaoInstance()
                .getAlgCycleDao()
                .queryBuilder()
                .where(AlgCycleDao.Properties.Cyc_user_id.eq(MemData.userId))
                .where(AlgCycleDao.Properties.Cyc_number.notEq(-100))
                .where(AlgCycleDao.Properties.Cyc_ovulation_user_record_basis.notEq("-99"))
                .where(AlgCycleDao.Properties.Cyc_type.eq(1))
                .where(AlgCycleDao.Properties.Deleted.eq(0))
                .orderDesc(AlgCycleDao.Properties.Cyc_number)
                .list();

        if (algCycleList != null && !algCycleList.isEmpty()) {
            for (int i = 0; i < algCycleList.size(); i++) {
                AlgCycle algCycle = algCycleList.get(i);
                long start = DateUtil.stringDateToLong(algCycle.getCyc_menstruation_start_confirm());
                if (start < illState) {
                    start = DateUtil.stringDateToLong(algCycle.getCyc_menstruation_start_forecast());
                }
                if (start < illState) {
                    continue;
                }

                long end = 0;
                // For i > 0 the end comes from the newer cycle at i - 1: its confirmed start minus
                // a day, else its forecast start minus a day, else this cycle's cyc_end. The
                // newest cycle uses its own cyc_end, then the chain below.
                if (i > 0) {
                    end = DateUtil.stringDateToLong(algCycleList.get(i - 1).getCyc_menstruation_start_confirm());
                    if (end > illState) {
                        end = end - DAY_TIME;
                    } else {
                        end = DateUtil.stringDateToLong(
                                algCycleList.get(i - 1).getCyc_menstruation_start_forecast()
                        );
                        if (end > illState) {
                            end = end - DAY_TIME;
                        } else {
                            end = DateUtil.stringDateToLong(algCycleList.get(i).getCyc_end());
                        }
                    }
                } else {
                    end = DateUtil.stringDateToLong(algCycle.getCyc_end());
                }

                // When the end is still unset, the confirmed end of menstruation is tried, then
                // its forecast, then cyc_end again. A cycle with no usable end is skipped.
                if (end < illState) {
                    end = DateUtil.stringDateToLong(algCycle.getCyc_menstruation_end_confirm());
                }

                if (end < illState) {
                    end = DateUtil.stringDateToLong(algCycle.getCyc_menstruation_end_forecast());
                }

                if (end < illState) {
                    end = DateUtil.stringDateToLong(algCycle.getCyc_end());
                }
                if (end < illState) {
                    continue;
                }

                if (start <= illState || end <= illState) {
                    continue;
                }

                startDate = DateUtil.getStartDate(start);
                endDate = DateUtil.getEndDate(end);

                long startTime = DateUtil.stringDateToLong(startDate);
                long endTime = DateUtil.stringDateToLong(endDate);
                // Both bounds are exclusive here, unlike the inclusive check in
                // getLHCycleReportTipText.
                if (startTime < currentTime && currentTime < endTime) {
                    cycleNum = algCycle.getCyc_number();
                    AppLog.d("当前处于,start：" + startTime + " end:" + endTime + "," + "cycleNum:" + cycleNum);
                    break;
                }
            }
        }

        // Captured by the share lambda, so sharing uses this window even if the data changes
        // before the tap.
        long start = DateUtil.stringDateToLong(startDate);
        long end = DateUtil.stringDateToLong(endDate);
        final int finalCycleNum = cycleNum;
        // 分享事件处理
        holder.testReminderPopup.findViewById(R.id.ll_share_community)
                .setOnClickListener(
                        s -> {
                            // One loading dialog is created lazily and reused by later share taps.
                            if (loadingDialog == null) {
                                loadingDialog = new LoadingDialog(mContext);
                            }
                            loadingDialog.show();
                            // The community cache refresh and image downloads run on an IO thread.
                            // The screenshot and navigation run on the main thread after the
                            // downloads, and any error dismisses the dialog and shows a toast.
                            Observable.fromCallable(() -> {
                                        // 刷新 community 列表缓存
                                        CommunityDataUtil.getInstance().getCommunityCycleListStr(0);
                                        return downloadTestPic(mContext, list, start, end);
                                    }
                            ).subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(
                                            map -> {
                                                //必须在下载完之后再截图
                                                shareDataToPost(mContext, listView, start, end, list, map, finalCycleNum);
                                                loadingDialog.dismiss();
                                            }, throwable -> {
                                                loadingDialog.dismiss();
                                                Toast.makeText(mContext, "Share Error", Toast.LENGTH_SHORT).show();
                                            }
                                    );
                            TrackerUtils.trackEvent("Popup/Clockin/Share");
                        }
                );
        // 关闭事件处理
        holder.testReminderPopup.findViewById(R.id.iv_close)
                .setOnClickListener(
                        s -> {
                            // Closing turns the reminder off for later binds and tells the server
                            // with the found cycle number. There is no redraw, because the view is
                            // hidden directly.
                            needShowTestReminder = false;
                            // 点击叉叉后，直接隐藏控件就可以
                            holder.testReminderPopup.setVisibility(View.GONE);
                            dismissTestReminderTip(finalCycleNum);
                            TrackerUtils.trackEvent("Popup/Clockin/Cancel");
                        }
                );

        // QA icon 事件处理
        ivQAIcon.setOnClickListener(
                s -> {
                    TrackerUtils.trackEvent("Popup/Clockin/QA");
                    AppUtils.tryOpenModule(
                            mContext,
                            "https://app.example/inapp/guarantee"
                    );
                }
        );

        // Gallery rows draw dots with TestGalleryPopupStyle. Other rows build eight dots, filling
        // the first checkInDays of them, and add a "+N" label for days past eight. Example: 10
        // gives 8 filled dots and "+2"; 3 gives 3 filled and 5 empty.
        if (checkInDays != null && holder instanceof GalleryViewHolder) {
            llTestDay.setVisibility(View.VISIBLE);
            TestGalleryPopupStyle.bindProgressDots(llTestDay, checkInDays);
        } else if (checkInDays != null) {
            llTestDay.setVisibility(View.VISIBLE);
            if (llTestDay.getChildCount() > 0) {
                // Removes dots from a previous bind of this recycled popup before adding new ones.
                llTestDay.removeAllViews();
            }
            for (int i = 0; i < 8; i++) {
                TextView textView = new TextView(mContext);
                if (i <= checkInDays - 1) {
                    textView.setBackground(
                            mContext.getResources().getDrawable(R.drawable.ovulation_test_day_log)
                    );
                } else {
                    textView.setBackground(
                            mContext.getResources().getDrawable(R.drawable.ovulation_test_day_default)
                    );
                }
                llTestDay.addView(textView);
                // The layout params exist only after addView, which gives the dot LinearLayout
                // params. Each dot is 15 dp square with a 14 dp end margin.
                LinearLayout.LayoutParams params =
                        (LinearLayout.LayoutParams) textView.getLayoutParams();
                params.width =
                        mContext
                                .getResources()
                                .getDimensionPixelSize(taltedex.eh.com.shop2.R.dimen.util_15_dp);
                params.height =
                        mContext
                                .getResources()
                                .getDimensionPixelSize(taltedex.eh.com.shop2.R.dimen.util_15_dp);
                params.setMarginEnd(
                        mContext
                                .getResources()
                                .getDimensionPixelSize(taltedex.eh.com.shop2.R.dimen.util_14_dp)
                );
                textView.setLayoutParams(params);
            }
            TextView textView = new TextView(mContext);
            if ((checkInDays - 8) > 0) {
                textView.setText("+" + (checkInDays - 8));
                textView.setTextColor(ContextCompat.getColor(mContext, R.color.color_a966fa));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                llTestDay.addView(textView);
            }
        } else {
            llTestDay.setVisibility(View.GONE);
        }
        holder.testReminderPopup.setVisibility(View.VISIBLE);
        // 每天最多上报一次曝光
        long traceReminderTrack = PersonalInfoSp.getInstance().getTestReminderTrack();
        long now = System.currentTimeMillis();
        if (now - traceReminderTrack > DAY_TIME) {
            TrackerUtils.trackEvent("Popup/Clockin");
            PersonalInfoSp.getInstance().saveTestReminderTrack(now);
        }
    }

    /**
     * Builds a map from test date to local image path for rows in the inclusive time window. A
     * missing file is downloaded through Glide with a 10-second wait, copied into PlayCamera and
     * its temporary copy deleted. The count rises on every attempt, so one call tries at most 30
     * downloads and can wait up to 300 seconds.
     */
    private Map<String, String> downloadTestPic(Context ctx, List<LHItemBean> list, long start, long end) {
        File fileDir = ctx.getExternalFilesDir(null);
        String localPath = "";
        Map<String, String> map = new ArrayMap<>();
        int count = 0;
        for (int i = 0; i < list.size(); i++) {
            LHItemBean bean = list.get(i);
            if (bean == null) {
                continue;
            }
            long time = DateUtil.stringDateToLong(bean.getTest_date());
            if (!(start <= time && time <= end)) {
                continue;
            }
            if (fileDir != null) {
                String path = fileDir.getAbsolutePath() + "/PlayCamera/";
                File fileDirLocal = new File(path);
                if (!fileDirLocal.exists()) {
                    fileDirLocal.mkdirs();
                }
                localPath = "//"
                        + fileDir.getAbsolutePath()
                        + "/PlayCamera/"
                        + bean.getStrip_id()
                        + ".jpg";
            }
            File imageFile = new File(localPath);
            // Rows past the download limit are left out of the map, so the screenshot keeps
            // whatever image the fresh row view loaded.
            if (!imageFile.exists()) {
                if (count < 30) {
                    String imgUrl = UrlUtil.getImgUrl(bean.getImg_path());
                    FutureTarget<File> futureTarget =
                            Glide
                                    .with(ctx)
                                    .asFile()
                                    .load(imgUrl)
                                    .submit();

                    try {
                        File gifFile = futureTarget.get(10, TimeUnit.SECONDS);
                        Log.d("downloadTestPic", "imageFile:" + gifFile.getAbsolutePath());
                        // 此时的gifFile即为所需下载到的图片文件
                        if (gifFile.exists()) {
                            FileUtil.copyFile(gifFile.getAbsolutePath(), localPath);
                            map.put(bean.getTest_date(), localPath);
                            gifFile.delete();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        // Releases the Glide request whether the wait succeeded, timed out or
                        // failed.
                        Glide.with(ctx).clear(futureTarget);
                    }
                    count++;
                }
            } else {
                map.put(bean.getTest_date(), localPath);
            }
        }
        return map;
    }

    /**
     * Saves the screenshot under a file named after the last list row's test date. It counts
     * logo-1 and logo-2 strips of this tab in the window to pick topic tags and a brand type, then
     * opens the post screen with the data serialized by Gson.
     */
    private void shareDataToPost(final Context ctx, final ListView listView, final long start,
                                 final long end,
                                 List<LHItemBean> list,
                                 Map<String, String> map, final int cycleNum) {
        File fileDir = ctx.getExternalFilesDir(null);
        String localPath = "";

        Bitmap bitmap = shotListView(listView, start, end, list, map);
        if (fileDir != null) {
            // Needs a non-empty list, since the file name comes from the last row. Any old file at
            // that path is deleted before saving.
            localPath = fileDir.getPath() + File.separatorChar + list.get(list.size() - 1).getTest_date() + ".jpg";
        }
        AppLog.d("截图成功：" + localPath);
        if (bitmap != null) {
            File imageFile = new File(localPath);
            if (imageFile.exists()) {
                imageFile.delete();
            }
            FileUtil.saveBitmap(localPath, bitmap);
        }

        ArrayList<String> tags = new ArrayList<>();
        tags.add("KeepTesting");
        long easyDataNumber = 0;
        long taltedexDataNumber = 0;
        String brandType = "";

        // The window is formatted back to strings so the database can compare it with stored test
        // dates by BETWEEN.
        String startTime = DateUtil.formatTimestamp(new Date(start), DateUtil.FROMAT_YYYYMMDD_24H);
        String endTime = DateUtil.formatTimestamp(new Date(end), DateUtil.FROMAT_YYYYMMDD_24H);

        easyDataNumber =
                DBManager.getDaoInstance()
                        .getTestStripDao()
                        .queryBuilder()
                        .where(TestStripDao.Properties.User_id.eq(MemData.userId))
                        .where(TestStripDao.Properties.Deleted.notEq(1))
                        .where(TestStripDao.Properties.LogoType.eq(1))
                        .where(TestStripDao.Properties.Type.eq(type))
                        .where(
                                TestStripDao.Properties.Test_date.between(
                                        startTime,
                                        endTime
                                )
                        )
                        .count();

        taltedexDataNumber =
                DBManager.getDaoInstance()
                        .getTestStripDao()
                        .queryBuilder()
                        .where(TestStripDao.Properties.User_id.eq(MemData.userId))
                        .where(TestStripDao.Properties.Deleted.notEq(1))
                        .where(TestStripDao.Properties.LogoType.eq(2))
                        .where(TestStripDao.Properties.Type.eq(type))
                        .where(
                                TestStripDao.Properties.Test_date.between(
                                        startTime,
                                        endTime
                                )
                        )
                        .count();

        // When both logos are present, both tags are added but the brand type stays the logo-1
        // value, because the second check fills it only when empty.
        if (easyDataNumber > 0) {
            tags.add("easy@Home".trim());
            brandType = "EasyHome";
        }
        if (taltedexDataNumber > 0) {
            tags.add("taltedex".trim());
            if (TextUtils.isEmpty(brandType)) {
                brandType = "Taltedex";
            }
        }

        CommunityDataUtil.ShareCommunityData data = new CommunityDataUtil.ShareCommunityData();
        // Type 2 marks the shared data as a test capture; the screenshot path and the window's
        // test list go along with it.
        data.setType(2);
        data.setCaptureTest(localPath);
        data.setTestList(
                CommunityDataUtil.getInstance()
                        .assembleTestsDataList(startTime, endTime, type)
        );

        ARouter.getInstance()
                .build("/flutter/FlutterBoostActivity")
                .withString("INTENT_EXTRA_FLUTTER_PATH", "/community/create_post")
                .withString("from", "FROM_TEST")
                .withStringArrayList("topics", tags)
                .withString("data", new Gson().toJson(data))
                .withString("brandType", brandType)
                .withInt("cycleNumber", cycleNum)
                .navigation();
    }

    /**
     * Makes a fresh view for each in-window row through the list's adapter, hides four popups,
     * swaps in the local image, and measures each row at the list's exact width with unspecified
     * height. The drawing caches are then stacked into one ARGB_8888 bitmap. Any exception returns
     * null, or the bitmap drawn so far.
     */
    private Bitmap shotListView(ListView listView, long start, long end,
                                List<LHItemBean> list,
                                Map<String, String> map) {
        Bitmap bitmap = null;
        try {
            Adapter adapter = listView.getAdapter();

            int count = adapter.getCount();
            int height = 0;

            List<Bitmap> listBitmap = new ArrayList<>();

            for (int i = 0; i < count; i++) {
                if (i >= list.size()) {
                    continue;
                }
                LHItemBean bean = list.get(i);
                if (bean == null) {
                    continue;
                }
                long time = DateUtil.stringDateToLong(bean.getTest_date());
                if (!(start <= time && time <= end)) {
                    continue;
                }

                View view = adapter.getView(i, null, listView);
                if (view == null) {
                    continue;
                }
                // Only these four popups are hidden. The guarantee and cycle-report popups keep
                // the visibility the fresh bind gave them.
                view.findViewById(R.id.lay_popup).setVisibility(View.GONE);
                view.findViewById(R.id.lay_popup_other_brand).setVisibility(View.GONE);
                view.findViewById(R.id.lay_popup_share).setVisibility(View.GONE);
                view.findViewById(R.id.lay_popup_test_reminder).setVisibility(View.GONE);
                ImageView imageView = view.findViewById(R.id.test_strip_img);
                if (imageView != null && map.containsKey(bean.getTest_date())) {
                    String localPath = map.get(bean.getTest_date());
                    if (localPath != null
                            && !TextUtils.isEmpty(localPath)
                            && new File(localPath).exists()) {
                        // Each side is decoded at one quarter, so a 1200×1600 image becomes
                        // 300×400, one sixteenth of the pixels.
                        BitmapFactory.Options option = new BitmapFactory.Options();
                        // 必须缩放，否则最终绘制bitmap时内存不足闪退
                        option.inSampleSize = 4;
                        imageView.setImageBitmap(
                                BitmapFactory.decodeFile(localPath, option)
                        );
                    }
                }
                view.measure(
                        View.MeasureSpec.makeMeasureSpec(
                                listView.getWidth(), View.MeasureSpec.EXACTLY
                        ),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                );
                view.layout(
                        0, 0, view.getMeasuredWidth(), view.getMeasuredHeight()
                );
                view.setDrawingCacheEnabled(true);
                view.buildDrawingCache(true);
                listBitmap.add(view.getDrawingCache());
                height += view.getMeasuredHeight();
            }
            // The height is the sum of the row heights. Example: rows of 120 and 140 px give 260.
            // With no row in the window the height is 0, createBitmap throws, the catch logs it,
            // null is returned, and nothing is saved.
            bitmap = Bitmap.createBitmap(listView.getMeasuredWidth(), height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);

            // 画布的高度
            int iHeight = 0;
            Paint paint = new Paint();
            int count1 = listBitmap.size();
            for (int i = 0; i < count1; i++) {
                Bitmap b = listBitmap.get(i);
                // 放置具体空间位置
                canvas.drawBitmap(b, 0, iHeight, paint);
                // Each row's cache bitmap is recycled right after drawing, so the list is unusable
                // afterwards.
                iHeight += b.getHeight();
                // 释放资源
                b.recycle();
            }
        } catch (Exception e) {
            AppLog.d("截图失败：" + e.toString());
        }
        return bitmap;
    }

    @Subcriber
    private void ovulationTestsGuarantee(OvulationTestsGuarantee guarantee) {
        OvulationLHAdapter.this.notifyDataSetChanged();
    }

    public void setTestReminderData(TestReminderData mTestReminderData) {
        // Data is ignored once the activity is finishing or destroyed or the adapter is destroyed.
        // Otherwise the show flag is reset from isShowCheckInData, which can bring back a reminder
        // an earlier bind switched off.
        if (mContext == null
                || mContext.isFinishing()
                || mContext.isDestroyed()
                || isDestroy) {
            return;
        }
        this.mTestReminderData = mTestReminderData;
        this.needShowTestReminder =
                mTestReminderData != null && mTestReminderData.isShowCheckInData();
        OvulationLHAdapter.this.notifyDataSetChanged();
    }

    public List<LHItemBean> getmLHBeanList() {
        // Returns the live list, so the order matches the positions passed to listener callbacks
        // after any reconcile.
        return mLHBeanList;
    }

    public void setAllDayStates(Map<String, DayUnitDSOutput> allDayStates
    ) {
        // Replaces only the day map and redraws; analysis keys and peak positions are not
        // recomputed.
        this.allDayStates = allDayStates;
        OvulationLHAdapter.this.notifyDataSetChanged();
    }

    /**
     * Host callbacks. Positions are indexes into the current, possibly reordered, list.
     * onAnalysisExpanded asks the host to bring a newly opened row into view.
     */
    public interface onSwipeListener {

        void onSave(int position, int showresult, int peak);

        void onEdit(int position);

        void onEditTime(int position, String time);

        void onDel(int position);

        void onHigh();

        void onLow();

        void onPeak();

        void onRescan();

        void onSwipeSwitch(boolean isSwitch);

        void onAnalysisExpanded(int position);

        void onOpenPdgTests();
    }
}
