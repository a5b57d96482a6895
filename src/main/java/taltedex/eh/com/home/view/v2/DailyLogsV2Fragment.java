/*
 * Shows one day's log as a RecyclerView that chains a pin-chip row, collapsible record modules and
 * a reminder footer, and holds edits in memory until savePendingChanges writes them. Values flow
 * from DailyLogV2DataMapper, or from fixed demo values, into the record items kept in modules;
 * edits in the list and its dialogs pass through markRecordDirty, which compares the item with the
 * RecordSnapshot taken at load time and reports to a save-state listener whether anything is
 * unsaved. Saving sends the plain fields as one DailyLogsModel batch, then runs separate savers
 * for BBT, ovulation day, insemination and medication. Auto-pins are built on a worker thread from
 * record counts, and a generation counter drops results that belong to an earlier view. EventBus
 * messages from other screens reload or patch the shown values while the view exists, since
 * registration spans onViewCreated to onDestroyView.
 */
package taltedex.eh.com.home.view.v2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.taltedex.common.flutter.BloodPressureDailySummary;
import com.taltedex.common.flutter.FlutterUtils;
import com.taltedex.taltedex.common.biz.api.ServerApi;
import com.taltedex.taltedex.common.biz.api.entity.response.user.BMIEvent;
import com.taltedex.taltedex.common.biz.fragment.BaseFragment;
import com.taltedex.taltedex.common.biz.route.FlutterPage;
import com.taltedex.taltedex.common.biz.utils.BBTPairTrackV2;
import com.taltedex.taltedex.common.biz.utils.BBTUtils;
import com.taltedex.taltedex.common.biz.utils.ClickIntervalGuard;
import com.taltedex.taltedex.common.biz.utils.EHPermissionUtil;
import com.taltedex.taltedex.common.biz.utils.MedicationFlag;
import com.taltedex.taltedex.common.biz.utils.NewBBTModel;
import com.taltedex.taltedex.common.biz.utils.QuickSurveyUtils;
import com.taltedex.taltedex.common.biz.utils.ResourceRequestUtil;
import com.taltedex.taltedex.common.biz.utils.TrackCommonUtils;
import com.taltedex.taltedex.common.biz.utils.TrackerUtilsV2;
import com.taltedex.taltedex.common.biz.utils.WebViewUtil;
import com.taltedex.taltedex.common.biz.utils.feature.FeatureDeliveryUtils;
import com.taltedex.taltedex.common.http.client.EmptyObserver;
import com.taltedex.taltedex.common.http.client.HttpObserver;
import com.taltedex.taltedex.common.http.client.entity.ApiErrorResponse;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subcriber;

import taltedex.eh.com.datalibrary.configure.AppSp;
import taltedex.eh.com.datalibrary.configure.UserInfoSp;
import taltedex.eh.com.datalibrary.db.entity.Btrecord;
import taltedex.eh.com.datalibrary.db.entity.PregnancyInfo;
import taltedex.eh.com.datalibrary.enums.DailyLogSettingType;
import taltedex.eh.com.datalibrary.eventBusMsg.DailylogBannerTipEvent;
import taltedex.eh.com.datalibrary.eventBusMsg.RefreshDailyLogDataMsg;
import taltedex.eh.com.datalibrary.eventBusMsg.RefreshSymptoms;
import taltedex.eh.com.datalibrary.http.respModel.dailylog.IVFResp;
import taltedex.eh.com.datalibrary.http.respModel.dailylog.InseminationId;
import taltedex.eh.com.datalibrary.http.respModel.dailylog.InseminationModel;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.datalibrary.util.MyToastUtils;
import taltedex.eh.com.datalibrary.util.OPKTrackManager;
import taltedex.eh.com.datalibrary.util.TempUtil;
import taltedex.eh.com.datalibrary.util.TrackerUtils;
import taltedex.eh.com.home.R;
import taltedex.eh.com.home.contract.DailyLogFragmentContract;
import taltedex.eh.com.home.model.DailyLogBatchValues;
import taltedex.eh.com.home.model.DailyLogsModel;
import taltedex.eh.com.home.model.PregnancyModel;
import taltedex.eh.com.home.utils.DailyLogHcgPositiveFeedback;
import taltedex.eh.com.home.utils.DailyLogTrackerUtils;
import taltedex.eh.com.home.utils.DailyLogValueFormatter;
import taltedex.eh.com.home.utils.HomeTrackV2Utils;
import taltedex.eh.com.home.view.HomeEnterBBTActivity;
import taltedex.eh.com.home.view.HomeRevisionFragment;
import taltedex.eh.com.home.view.dialog.BBTTimeDiaLog;
import taltedex.eh.com.home.view.dialog.DailyLogIVFDialog;
import taltedex.eh.com.home.view.dialog.DailyLogMedicationDialog;
import taltedex.eh.com.home.view.dialog.DailyLogMoodsDialog;
import taltedex.eh.com.home.view.dialog.DailyLogPregnancyDialog;
import taltedex.eh.com.home.view.dialog.PhysicalDialog;
import taltedex.eh.com.home.view.dialog.SexDialog_1_9_13;
import taltedex.eh.com.home.view.dialog.SleepDialog1;
import taltedex.eh.com.home.view.dialog.WeightLogDialog;
import taltedex.eh.com.home.view.v2.adapter.DailyLogV2MainListAdapter;
import taltedex.eh.com.home.view.v2.adapter.DailyLogV2ModuleInteractionListener;
import taltedex.eh.com.home.view.v2.adapter.PinSectionAdapter;
import taltedex.eh.com.home.view.v2.adapter.ReminderFooterAdapter;
import taltedex.eh.com.home.view.v2.data.DailyLogV2DataMapper;
import taltedex.eh.com.home.view.v2.data.DailyLogV2Preferences;
import taltedex.eh.com.home.view.v2.model.DailyLogV2ModuleData;
import taltedex.eh.com.home.view.v2.model.DailyLogV2ModuleType;
import taltedex.eh.com.home.view.v2.model.DailyLogV2RecordId;
import taltedex.eh.com.home.view.v2.model.DailyLogV2RecordItemConfig;
import taltedex.eh.com.home.view.v2.model.DailyLogV2Scenario;
import taltedex.eh.com.home.view.v2.util.DailyLogV2IconUtils;
import taltedex.eh.com.home.view.v2.util.DailyLogV2ManualLabelHelper;
import taltedex.eh.com.utillibrary.eventBusMsg.InseminationDataChangedEvent;
import taltedex.eh.com.utillibrary.log.AppLog;
import taltedex.eh.com.utillibrary.util.DateUtil;
import taltedex.eh.com.utillibrary.util.LocaleUtil;
import taltedex.eh.com.utillibrary.util.ThreadManager;

/**
 * Fragment for one day's V2 daily log. It is created through newInstance with the day's timestamp
 * and an optional record to scroll to. A host can take over record actions with setHostListener;
 * without one, defaultHandler performs them.
 */
public class DailyLogsV2Fragment extends BaseFragment {

    /**
     * Bundle key for the day timestamp in milliseconds; onViewCreated falls back to the current
     * time when it is absent.
     */
    private static final String ARG_TIME = "ARG_TIME";
    /**
     * Bundle key for the code of a record to scroll to once the list is built; newInstance stores
     * DailyLogV2RecordId.getCode() under it.
     */
    private static final String ARG_TARGET_RECORD = "ARG_TARGET_RECORD";
    /**
     * A record joins the auto-pin candidates only when its recorded count is strictly above this
     * value, so a count of 4 qualifies and a count of 3 does not.
     */
    private static final int AUTO_PIN_RECORD_COUNT_THRESHOLD = 3;
    /**
     * Delay before checking Lab Results visibility after the Medical module expands, giving the
     * new rows time to be laid out before the row is measured.
     */
    private static final long LAB_RESULTS_EXPOSURE_CHECK_AFTER_EXPAND_MS = 260L;
    /**
     * Delay before checking Lab Results visibility after a programmatic scroll to a record, for
     * the same reason as the expand delay.
     */
    private static final long LAB_RESULTS_EXPOSURE_CHECK_AFTER_SCROLL_MS = 350L;
    private static final String TRACK_PROPERTY_ITEM_TYPE = "item_type";
    private static final String DAILY_LOG_TYPE_OVULATION_DAY = "OvulationDay";
    /**
     * UserInfoSp key whose stored value, when not empty, is sent as the config id on the
     * pin-section tracking events.
     */
    private static final String KEY_DAILY_LOG_V2_CONFIG_ID = "dailylog_ab_scheme_version";
    /**
     * Scroll distance in dp that must pile up in one direction before the host chrome is hidden or
     * shown again; onScrolled multiplies it by density.
     */
    private static final int SCROLL_HIDE_THRESHOLD_DP = 8;
    private static final String ENTRY_SOURCE_DAILY_LOGS = "daily_logs";
    private static final String ENTRY_SOURCE_INSEMINATION = "insemination";
    private static final String ENTRY_SOURCE_MEDICAL = "medical";

    /**
     * One-shot latch for the Lab Results view event. A host can pass its own instance through
     * setLabResultsRowExposureFlag so several fragment instances share it and the event is sent
     * once for all of them.
     */
    public static final class ExposureOnceFlag {
        private boolean done;

        boolean isDone() {
            return done;
        }

        void markDone() {
            done = true;
        }
    }

    /**
     * Callbacks a host can implement to replace the default handling of record actions. handler()
     * returns the host listener when one is set, otherwise defaultHandler;
     * onListScrollHideHostChrome here is only used when no OnHostChromeScrollListener is set.
     */
    public interface OnDailyLogV2HostListener {
        void onScenarioBadgeClicked(DailyLogV2Scenario scenario);

        void onPinLimitExceeded();

        void onRecordItemEditRequested(DailyLogV2RecordItemConfig item);

        void onRecordItemHelpRequested(DailyLogV2RecordItemConfig item);

        void onBbtPairChipClicked(DailyLogV2RecordItemConfig item);

        void onBbtScanChipClicked(DailyLogV2RecordItemConfig item);

        void onOvulationDayYesNoSelected(DailyLogV2RecordItemConfig item, boolean yes);

        void onWeightBmiRowClicked(DailyLogV2RecordItemConfig item);

        void onWeightDeleteRequested(DailyLogV2RecordItemConfig item);

        void onListScrollHideHostChrome(boolean hide);
    }

    /**
     * Narrow listener for hiding and showing host chrome on scroll; when set,
     * notifyHostChromeScroll uses it instead of the host listener.
     */
    public interface OnHostChromeScrollListener {
        void onListScrollHideHostChrome(boolean hide);
    }

    /**
     * Receives true whenever at least one record differs from its loaded snapshot, and false once
     * every record matches again or has been saved.
     */
    public interface OnSaveStateChangeListener {
        void onSaveStateChanged(boolean hasDirty);
    }

    /**
     * Set in onViewCreated. scrollToRecord, the scenario methods and the pin and expand handlers
     * call it without a null check, so they expect the view to have been created.
     */
    @Nullable
    private DailyLogV2Preferences prefs;
    /**
     * Reads and formats stored records for the day. When it is null outside demo mode,
     * loadAndApplyRecordedValues does nothing and the summary formatting in edit handlers is
     * skipped.
     */
    @Nullable
    private DailyLogV2DataMapper dataMapper;
    /**
     * Latest blood pressure summary delivered by the coordinator; it supplies the Blood Pressure
     * display text and picks create or edit mode in openBloodPressureEntry.
     */
    @Nullable
    private BloodPressureDailySummary bloodPressureDailySummary;
    /**
     * Delivers blood pressure summaries for the record date into the callback built in
     * onViewCreated; closed and cleared in onDestroyView.
     */
    @Nullable
    private BloodPressureDailySummaryCoordinator bloodPressureDailySummaryCoordinator;
    /**
     * Adapter over modules; its positions start after the pin section, so adapter positions are
     * built with mainListAdapterOffset().
     */
    @Nullable
    private DailyLogV2MainListAdapter mainListAdapter;
    /**
     * First child of the concat adapter; its item count is the offset of the main list.
     */
    @Nullable
    private PinSectionAdapter pinSectionAdapter;
    /**
     * Joins the pin section, the main list and the reminder footer, in that order.
     */
    @Nullable
    private ConcatAdapter concatAdapter;
    @Nullable
    private ReminderFooterAdapter reminderFooterAdapter;

    /**
     * Insemination data for the day. loadAndApplyInseminationModel replaces it unless the record
     * has unsaved edits, chip taps in handleInseminationSelection change it in place, and
     * saveInseminationModel sends it.
     */
    private InseminationModel inseminationModel;

    /**
     * The same list object is handed to DailyLogV2MainListAdapter, so items changed here are what
     * the adapter shows after a rebuild or notify call.
     */
    private final List<DailyLogV2ModuleData> modules = new ArrayList<>();

    /**
     * Day being logged, in epoch milliseconds; every date string sent to pages and the server is
     * derived from it by the currentRecord helpers.
     */
    private long currentTime = 0L;
    /**
     * Keeps the "saved to your account" toast to one per save; savePendingChanges resets it and
     * showSavedToAccountIconToast sets it.
     */
    private boolean savedToAccountToastShown = false;
    @Nullable
    private DailyLogV2RecordId pendingTargetRecord;

    /**
     * Replaced only by a non-null flag from setLabResultsRowExposureFlag; once done, no further
     * checks are posted.
     */
    private ExposureOnceFlag labResultsRowExposureFlag = new ExposureOnceFlag();
    /**
     * Kept as a field so removeCallbacks gets the same Runnable instance that postDelayed queued.
     */
    private final Runnable labResultsRowExposureCheck = this::checkLabResultsRowExposure;

    @Nullable
    private RecyclerView recyclerView;
    @Nullable
    private OnHostChromeScrollListener hostChromeScrollListener;

    @Nullable
    private OnDailyLogV2HostListener hostListener;
    /**
     * Built in onViewCreated; handles every action when the host sets no listener.
     */
    @Nullable
    private OnDailyLogV2HostListener defaultHandler;

    /**
     * Read when modules are built, when values are loaded, and by the auto-pin and event paths, so
     * it should be set before the view is created.
     */
    private boolean demoMode;
    /**
     * Screen density; stays 1 until onViewCreated reads the display metrics.
     */
    private float density = 1f;
    /**
     * Signed scroll distance since the last direction change or chrome toggle; positive means
     * scrolling down the list.
     */
    private int accumulatedDy = 0;
    /**
     * Whether the host was last told to hide its chrome, so each change is sent once and not on
     * every scroll event.
     */
    private boolean lastHidden = false;
    /**
     * -1 until bindViews reads the layout padding; applyRecyclerSpacers does nothing while either
     * base is negative.
     */
    private int baseRecyclerPaddingTop = -1;
    private int baseRecyclerPaddingBottom = -1;
    /**
     * Extra top and bottom padding requested by the host, added on top of the layout padding.
     */
    private int topSpacerHeightPx = 0;
    private int bottomSpacerHeightPx = 0;
    /**
     * When the dirty set includes BBT and this guard refuses, savePendingChanges returns without
     * saving anything and the dirty set stays as it is.
     */
    private final ClickIntervalGuard bbtSaveGuard = new ClickIntervalGuard();

    /**
     * Records whose current state differs from their snapshot; an empty set means nothing is
     * unsaved.
     */
    private final Set<DailyLogV2RecordId> dirtyRecords = new HashSet<>();
    /**
     * Baseline per record taken after values are loaded or saved; markRecordDirty compares each
     * edit against it.
     */
    private final Map<DailyLogV2RecordId, RecordSnapshot> initialRecordSnapshots = new EnumMap<>(DailyLogV2RecordId.class);

    /**
     * Bumped when the view is created and when refreshes are invalidated; background work compares
     * its captured copy to drop stale results, and volatile makes the new value visible to the
     * worker thread.
     */
    private volatile int autoPinRefreshGeneration = 0;
    /**
     * Both flags are read and written only under autoPinRefreshLock. Running blocks a second
     * refresh from starting, and pending asks for one more run after the current one completes.
     */
    private boolean autoPinRefreshRunning = false;
    private boolean autoPinRefreshPending = false;
    private final Object autoPinRefreshLock = new Object();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.home_dl_v2_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Density is needed by the scroll threshold before any scroll event arrives.
        density = getResources().getDisplayMetrics().density;
        prefs = DailyLogV2Preferences.get(view.getContext());
        dataMapper = new DailyLogV2DataMapper(view.getContext());
        // A new view starts a new generation, so results queued by a refresh from an earlier view
        // are dropped.
        autoPinRefreshGeneration++;
        // Built here, not at field initialisation, so its callbacks run against a created view.
        defaultHandler = createDefaultHandler();

        Bundle args = getArguments();
        // Without arguments, or without the key, the fragment shows today.
        currentTime = args != null ? args.getLong(ARG_TIME, System.currentTimeMillis()) : System.currentTimeMillis();
        // The decoded record is kept for scrollToPendingTargetRecord, which runs after the list is
        // filled.
        pendingTargetRecord = args != null ? DailyLogV2RecordId.fromCode(args.getString(ARG_TARGET_RECORD)) : null;

        // Order matters: the RecyclerView must be bound before the adapters are attached, items
        // must exist before values are applied to them, and values must be in place before
        // scrolling to a record row.
        bindViews(view);
        bindRecyclerView();
        rebuildAllData();
        loadAndApplyRecordedValues();
        scrollToPendingTargetRecord();
        // First visibility check runs as soon as the queued layout allows, in case Lab Results is
        // already on screen.
        postLabResultsRowExposureCheck(0L);

        // Each summary updates the Blood Pressure display text and is also handed to the adapter
        // with the date it belongs to.
        bloodPressureDailySummaryCoordinator = new BloodPressureDailySummaryCoordinator(summary -> {
            bloodPressureDailySummary = summary;
            DailyLogV2RecordItemConfig item = findItemById(DailyLogV2RecordId.BLOOD_PRESSURE);
            if (item != null) {
                item.setCurrentValueDisplay(summary == null ? null : summary.displayText());
            }
            if (mainListAdapter != null) {
                mainListAdapter.setBloodPressureDailySummary(currentRecordDateOnly(), summary);
            }
        });
        // The coordinator is attached to the yyyyMMdd form of the record date.
        bloodPressureDailySummaryCoordinator.attach(currentRecordDateOnly());
        // Registered last, so event handlers always find the modules, adapters and mapper already
        // set up.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        // Unregistering first stops new events from reaching the view while it is being torn down.
        EventBus.getDefault().unregister(this);
        // Drops any queued Lab Results check so it cannot run against a destroyed view.
        if (recyclerView != null) {
            recyclerView.removeCallbacks(labResultsRowExposureCheck);
        }
        // Bumping the generation makes any in-flight auto-pin result discard itself instead of
        // touching this view.
        invalidateAutoPinStatsRefresh();
        if (bloodPressureDailySummaryCoordinator != null) {
            bloodPressureDailySummaryCoordinator.close();
            bloodPressureDailySummaryCoordinator = null;
        }
        bloodPressureDailySummary = null;
        super.onDestroyView();
    }

    public void setHostListener(@Nullable OnDailyLogV2HostListener hostListener) {
        this.hostListener = hostListener;
    }

    /**
     * Writes every dirty record of the day in two passes: the first sends tracking events and
     * collects plain fields into one batch, the second runs the savers that need their own call.
     * It ends by asking for fresh auto-pin stats, taking new snapshots and clearing the dirty set.
     * Nothing happens when no record is dirty.
     */
    public void savePendingChanges() {
        if (dirtyRecords.isEmpty()) {
            return;
        }
        // Reset so this save can show the toast once, even when an earlier save already showed it.
        savedToAccountToastShown = false;
        // A refused BBT save stops the whole save and keeps every record dirty, so nothing is
        // written half-way.
        if (dirtyRecords.contains(DailyLogV2RecordId.BBT) && !bbtSaveGuard.allow()) {
            return;
        }
        // Worked out before the set is cleared. When BBT is the only change, the toast comes from
        // the NewBBTModel callback in saveBbtTemperature, so the general toast at the end is
        // skipped.
        boolean hasOnlyBbtDirty = dirtyRecords.size() == 1 && dirtyRecords.contains(DailyLogV2RecordId.BBT);
        String recordDay = currentRecordDay();
        DailyLogBatchValues batchValues = new DailyLogBatchValues();
        // Iterates over a copy of the dirty set; items that no longer exist in modules are
        // skipped.
        for (DailyLogV2RecordId recordId : new ArrayList<>(dirtyRecords)) {
            DailyLogV2RecordItemConfig item = findItemById(recordId);
            if (item == null) {
                continue;
            }
            trackV2DailyLogSave(recordId, item);
            trackManualLabelSave(recordId, item);
            collectBatchField(batchValues, recordId, item);
        }
        // An empty batch means only records with their own savers changed, so no batch call is
        // made.
        if (!batchValues.isEmpty()) {
            new DailyLogsModel().saveBatch(recordDay, batchValues);
        }
        // Second pass for records that are not part of the batch; the other records fall through
        // the default case.
        for (DailyLogV2RecordId recordId : new ArrayList<>(dirtyRecords)) {
            DailyLogV2RecordItemConfig item = findItemById(recordId);
            if (item == null) {
                continue;
            }
            switch (recordId) {
                case BBT:
                    saveBbtTemperature(item);
                    break;
                case OVULATION_DAY:
                    new DailyLogsModel().onEditOvulation(
                            recordDay,
                            "Confirmed".equals(item.getCurrentValueDisplay()));
                    break;
                case INSEMINATION:
                    // The track value is built from the chip flags before the async call, so it
                    // reflects what the user selected.
                    saveInseminationModel(buildInseminationTrackValue(item));
                    break;
                case MEDICATION:
                    // Captured now because the callback runs later; the save event is sent only
                    // when at least one medication was selected.
                    boolean hasMedication = !item.getMedicationIds().isEmpty();
                    MedicationFlag mf = new MedicationFlag();
                    mf.saveMedRecord(item.getMedicationIds(), currentRecordDateOnly(), () -> {
                        if (hasMedication) {
                            HomeTrackV2Utils.INSTANCE.dailyLogSave(
                                    DailyLogSettingType.Medication.name(), "1", "V2");
                        }
                        return Unit.INSTANCE;
                    });
                    break;
                default:
                    break;
            }
        }
        // Saved data changed, so the cached auto-pin counts are marked stale and a refresh is
        // forced.
        markAutoPinStatsDirty();
        scheduleAutoPinStatsRefresh(true);
        // Snapshots are taken before clearing dirty records, so later edits are compared with the
        // values just saved.
        captureInitialRecordSnapshots();
        clearDirtyRecords();
        if (!hasOnlyBbtDirty) {
            showSavedToAccountIconToast();
        }
    }

    /**
     * Notifies at once so a newly attached listener learns the current state without waiting for
     * an edit.
     */
    public void setSaveStateListener(@Nullable OnSaveStateChangeListener saveStateListener) {
        this.saveStateListener = saveStateListener;
        notifySaveStateChanged();
    }

    public void setHostChromeScrollListener(@Nullable OnHostChromeScrollListener hostChromeScrollListener) {
        this.hostChromeScrollListener = hostChromeScrollListener;
    }

    public void setDemoMode(boolean demoMode) {
        this.demoMode = demoMode;
    }

    /**
     * A null flag is ignored, so the fragment keeps its own latch.
     */
    public void setLabResultsRowExposureFlag(@Nullable ExposureOnceFlag exposureFlag) {
        if (exposureFlag != null) {
            this.labResultsRowExposureFlag = exposureFlag;
        }
    }

    public void setTopSpacerHeight(int heightPx) {
        // Negative heights are clamped to 0 so the layout padding can never shrink.
        topSpacerHeightPx = Math.max(0, heightPx);
        applyRecyclerSpacers();
    }

    public void setBottomSpacerHeight(int heightPx) {
        bottomSpacerHeightPx = Math.max(0, heightPx);
        applyRecyclerSpacers();
    }

    /**
     * Expands the record's module, stores that state, rebuilds the flat list and, once it is laid
     * out, scrolls to the module row, lines the record up with the top and flashes it. The index
     * from indexOfRecordFlat counts within the main list only, so the pin-section count is added:
     * with 1 pin row and index 4 the adapter position is 5.
     */
    public void scrollToRecord(@NonNull DailyLogV2RecordId recordId) {
        DailyLogV2ModuleType moduleType = recordId.getModule();
        prefs.setModuleExpanded(moduleType, true);
        DailyLogV2ModuleData module = findModuleByType(moduleType);
        if (module != null) {
            module.setExpanded(true);
        }
        if (recyclerView != null && mainListAdapter != null) {
            mainListAdapter.rebuildFlatAndNotify();
            int relativeIndex = mainListAdapter.indexOfRecordFlat(recordId);
            // A record not present in the flat list, for example one hidden for the day, causes no
            // scroll.
            if (relativeIndex >= 0) {
                final RecyclerView rv = recyclerView;
                final int index = relativeIndex;
                // Posted so the scroll runs after the adapter changes have been laid out.
                rv.post(() -> {
                    LinearLayoutManager lm = (LinearLayoutManager) rv.getLayoutManager();
                    int adapterPos = mainListAdapterOffset() + index;
                    if (lm != null) {
                        lm.scrollToPositionWithOffset(adapterPos, 0);
                    }
                    postAlignAndHighlightRecord(adapterPos, recordId, 0);
                    postLabResultsRowExposureCheck(LAB_RESULTS_EXPOSURE_CHECK_AFTER_SCROLL_MS);
                });
            }
        }
    }

    /**
     * Writes one display value per record from the map, with Blood Pressure taken from the latest
     * summary and not from the map. Then it fills the BBT, weight and mood card fields, recomputes
     * BMI, redraws the list and pin row, and takes new snapshots. A null map is treated as empty,
     * which clears every display value.
     */
    public void applyRecordedValues(@Nullable Map<DailyLogV2RecordId, String> valueMap) {
        Map<DailyLogV2RecordId, String> map = valueMap != null ? valueMap : Collections.emptyMap();
        for (DailyLogV2ModuleData module : modules) {
            for (DailyLogV2RecordItemConfig item : module.getItems()) {
                String display = item.getRecordId() == DailyLogV2RecordId.BLOOD_PRESSURE
                        ? (bloodPressureDailySummary == null ? null : bloodPressureDailySummary.displayText())
                        : map.get(item.getRecordId());
                item.setCurrentValueDisplay(display);
                // With no BBT value for the day, the card fields are cleared so values from
                // another load are not left behind; weight is treated the same way below.
                if (item.getRecordId() == DailyLogV2RecordId.BBT && TextUtils.isEmpty(display)) {
                    item.clearBbtCardDisplay();
                }
                if (item.getRecordId() == DailyLogV2RecordId.WEIGHT && TextUtils.isEmpty(display)) {
                    item.clearWeightCardDisplay();
                }
            }
        }
        // Demo mode fills fixed card values; otherwise the mapper reads the stored records for the
        // day, and cached auto-pin candidates are applied before a refresh is asked for.
        if (demoMode) {
            fillDemoBbtCard();
            fillDemoWeightCard();
        } else if (dataMapper != null) {
            dataMapper.fillBbtCardFields(modules, currentTime);
            dataMapper.fillWeightCardFields(modules, currentTime);
            dataMapper.fillMoodsMaskFields(modules, currentTime);
            syncAutoPinsFromCachedCandidates();
            // Not forced: it runs only when there is no cached candidate set or the stats are
            // marked stale.
            scheduleAutoPinStatsRefresh(false);
        }
        updateWeightBmiDisplay();
        if (mainListAdapter != null) {
            mainListAdapter.rebuildFlatAndNotify();
        }
        rebuildPinSection();
        // The just-applied values become the baseline that edits are compared with.
        captureInitialRecordSnapshots();
    }

    /**
     * Saves the scenario, forgets every stored expand state and sets each module to the scenario's
     * default expansion.
     */
    public void applyScenarioDefaults(@NonNull DailyLogV2Scenario scenario) {
        prefs.setScenario(scenario);
        prefs.clearAllModuleExpandedState();
        for (DailyLogV2ModuleData module : modules) {
            module.setExpanded(scenario.isModuleDefaultExpanded(module.getModuleType()));
        }
        if (mainListAdapter != null) {
            mainListAdapter.rebuildFlatAndNotify();
        }
        postLabResultsRowExposureCheck(0L);
    }

    /**
     * Choosing the scenario already in use does nothing, so stored expand states are kept.
     */
    public void updateScenario(@NonNull DailyLogV2Scenario scenario) {
        if (scenario == prefs.getScenario()) {
            return;
        }
        applyScenarioDefaults(scenario);
    }

    public void showHcgPositiveFeedbackIfNeeded(@Nullable Activity activity) {
        DailyLogV2RecordItemConfig pregnancyTest = findItemById(DailyLogV2RecordId.PREGNANCY_TEST);
        if (pregnancyTest == null) {
            return;
        }
        // Passes the pregnancy test's manual label and the day to DailyLogHcgPositiveFeedback,
        // which decides whether anything is shown.
        DailyLogHcgPositiveFeedback.showIfNeeded(activity, pregnancyTest.getManualLabel(), currentTime);
    }

    /**
     * Scrolls so the record's own row, which sits inside its module's item view, starts at the
     * list's top padding. With the row 340 px below the list's top and a top padding of 56 px, the
     * list scrolls by 284. It returns false when the module's holder or the row view is not laid
     * out yet, so the caller can try again.
     */
    private boolean alignRecordRowToTop(int adapterPos, @NonNull DailyLogV2RecordId recordId) {
        if (recyclerView == null || mainListAdapter == null) {
            return false;
        }
        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(adapterPos);
        if (holder == null) {
            return false;
        }
        View rowView = mainListAdapter.findRecordViewInModule(holder.itemView, recordId);
        if (rowView == null) {
            return false;
        }
        int rowTop = topRelativeToRecyclerView(rowView);
        int rowClampedTop = recyclerView.getPaddingTop();
        int scrollBy = rowTop - rowClampedTop;
        if (scrollBy != 0) {
            recyclerView.scrollBy(0, scrollBy);
        }
        return true;
    }

    /**
     * Waits 300 ms, then dims the record row to 45% alpha over 160 ms and fades it back over 180
     * ms. When the row view can't be found, the whole module item is flashed; when the holder is
     * gone, nothing happens.
     */
    private void highlightRecordAtAdapterPosition(int adapterPos, @NonNull DailyLogV2RecordId recordId) {
        if (recyclerView == null) {
            return;
        }
        final RecyclerView rv = recyclerView;
        rv.postDelayed(() -> {
            RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(adapterPos);
            if (holder == null) {
                return;
            }

            View target = mainListAdapter != null
                    ? mainListAdapter.findRecordViewInModule(holder.itemView, recordId)
                    : null;

            if (target == null) {
                target = holder.itemView;
            }
            // Cancelling first and resetting alpha to 1 makes a second highlight start from full
            // opacity instead of a half-faded state.
            target.animate().cancel();
            target.setAlpha(1f);
            View targetView = target;
            target.animate()
                    .alpha(0.45f)
                    .setDuration(160L)
                    .withEndAction(() -> targetView.animate().alpha(1f).setDuration(180L).start())
                    .start();
        }, 300L);
    }

    /**
     * Clears the pending record before posting, so the scroll to the argument's record happens
     * once even if this runs again.
     */
    private void scrollToPendingTargetRecord() {
        if (pendingTargetRecord == null || recyclerView == null) {
            return;
        }
        final DailyLogV2RecordId target = pendingTargetRecord;

        pendingTargetRecord = null;
        recyclerView.post(() -> scrollToRecord(target));
    }

    /**
     * Tries the alignment on each posted frame up to three more times (four attempts in total)
     * while the target row is not laid out, then highlights whether or not the alignment
     * succeeded.
     */
    private void postAlignAndHighlightRecord(int adapterPos,
                                             @NonNull DailyLogV2RecordId recordId,
                                             int retryCount) {
        if (recyclerView == null) {
            return;
        }

        recyclerView.post(() -> {
            if (!alignRecordRowToTop(adapterPos, recordId) && retryCount < 3) {
                postAlignAndHighlightRecord(adapterPos, recordId, retryCount + 1);
                return;
            }
            highlightRecordAtAdapterPosition(adapterPos, recordId);
        });
    }

    /**
     * Receives unsaved-state changes; set through setSaveStateListener.
     */
    private OnSaveStateChangeListener saveStateListener;

    /**
     * Default actions for when the host sets no listener; its scroll callback does nothing.
     */
    private OnDailyLogV2HostListener createDefaultHandler() {
        return new OnDailyLogV2HostListener() {
            @Override
            public void onScenarioBadgeClicked(@NonNull DailyLogV2Scenario scenario) {
                showScenarioPickerDialog(scenario);
            }

            @Override
            public void onPinLimitExceeded() {
                toast(getString(com.taltedex.taltedex.common.biz.R.string.dailylog_v2_pin_limit_toast));
            }

            @Override
            public void onRecordItemEditRequested(@NonNull DailyLogV2RecordItemConfig item) {
                // Tries the core vitals, body signs and medical editors in that order, stopping at
                // the first that handles the record; Sleep gets its own dialog, and any other
                // record does nothing.
                if (handleCoreVitalsEdit(item) || handleBodySignsEdit(item) || handleMedicalEdit(item)) return;
                if (item.getRecordId() == DailyLogV2RecordId.SLEEP) {
                    showSleepDialog(item);
                }
            }

            @Override
            public void onRecordItemHelpRequested(@NonNull DailyLogV2RecordItemConfig item) {
                showRecordHelp(item);
            }

            @Override
            public void onBbtPairChipClicked(@NonNull DailyLogV2RecordItemConfig item) {
                openBbtPair();
            }

            @Override
            public void onBbtScanChipClicked(@NonNull DailyLogV2RecordItemConfig item) {
                openBbtScan();
            }

            @Override
            public void onOvulationDayYesNoSelected(@NonNull DailyLogV2RecordItemConfig item, boolean yes) {
                saveOvulationDay(item, yes);
            }

            @Override
            public void onWeightBmiRowClicked(@NonNull DailyLogV2RecordItemConfig item) {
                openBmiPage();
            }

            @Override
            public void onWeightDeleteRequested(@NonNull DailyLogV2RecordItemConfig item) {
                deleteWeight(item);
            }

            @Override
            public void onListScrollHideHostChrome(boolean hide) {
            }
        };
    }

    // ==================== Module click handling ====================

    private final DailyLogV2ModuleInteractionListener moduleListener = new DailyLogV2ModuleInteractionListener() {

        // Stores the new expand state; expanding the Medical module also schedules a Lab Results
        // visibility check, since that row may have just appeared.
        @Override
        public void onModuleExpandedChanged(@NonNull DailyLogV2ModuleData module, boolean expanded) {
            prefs.setModuleExpanded(module.getModuleType(), expanded);
            if (expanded && module.getModuleType() == DailyLogV2ModuleType.MEDICAL) {
                postLabResultsRowExposureCheck(LAB_RESULTS_EXPOSURE_CHECK_AFTER_EXPAND_MS);
            }
        }

        @Override
        public void onRecordItemClicked(@NonNull DailyLogV2ModuleData module, @NonNull DailyLogV2RecordItemConfig item) {
            trackRecordRowClicked(item);
            handler().onRecordItemEditRequested(item);
        }

        // Pin toggle for a record row. Tapping an auto-pinned row that is not pinned by hand only
        // dismisses the auto-pin. Otherwise the manual pin is flipped and the dismiss flag set to
        // the old pin state, so unpinning also stops auto-pinning and pinning clears that block.
        @Override
        public void onRecordItemPinClicked(@NonNull DailyLogV2ModuleData module, @NonNull DailyLogV2RecordItemConfig item) {
            if (!item.isPinnable()) {
                return;
            }
            boolean pinned = prefs.isPinned(item.getRecordId());
            if (item.isAutoPinned() && !pinned) {
                prefs.setAutoPinDismissed(item.getRecordId(), true);
                refreshPinStateAndAdapters();
                return;
            }
            boolean nextPinned = !pinned;
            prefs.setPinned(item.getRecordId(), nextPinned);
            prefs.setAutoPinDismissed(item.getRecordId(), pinned);
            // Reapplied so auto-pins respect the new dismiss flag and pin count before the
            // adapters are refreshed.
            syncAutoPinsFromCachedCandidates();
            refreshPinStateAndAdapters();
        }

        // Inline mood chips: the new mask replaces the old one, and the summary text is rebuilt
        // from it only when the mapper is present.
        @Override
        public void onMoodMaskChanged(@NonNull DailyLogV2ModuleData module, @NonNull DailyLogV2RecordItemConfig item, int mask) {
            item.setMoodsMask(mask);
            if (dataMapper != null) {
                item.setCurrentValueDisplay(dataMapper.formatMoodSummary(mask));
            }
            markRecordDirty(item);
            refreshRecord(item);
            rebuildPinSection();
        }

        @Override
        public void onMoodFullEditorRequested(@NonNull DailyLogV2ModuleData module, @NonNull DailyLogV2RecordItemConfig item) {
            trackRecordRowClicked(item);
            Context context = getContext();
            if (!isAdded() || context == null) {
                return;
            }
            // The dialog returns the chosen mask; a null mask is saved as 0, which clears the mood
            // selection.
            new DailyLogMoodsDialog(context, item.getMoodsMask(), (Function1<Integer, Unit>) mask -> {
                int selectedMask = mask != null ? mask : 0;
                item.setMoodsMask(selectedMask);
                if (dataMapper != null) {
                    item.setCurrentValueDisplay(dataMapper.formatMoodSummary(selectedMask));
                }
                markRecordDirty(item);
                refreshRecord(item);
                rebuildPinSection();
                return null;
            }).show();
        }

        @Override
        public void onSymptomsFullEditorRequested(@NonNull DailyLogV2ModuleData module, @NonNull DailyLogV2RecordItemConfig item) {
            trackRecordRowClicked(item);
            openSymptomsFullEditor(item);
        }

        // Applies a chip mask to whichever record owns the chips. Symptoms work out their new
        // severity list from the old and new masks before the mask is overwritten; the int records
        // cast the long mask down.
        @Override
        public void onChoiceChipMaskChanged(@NonNull DailyLogV2ModuleData module, @NonNull DailyLogV2RecordItemConfig item, long mask) {
            if (item.getRecordId() == DailyLogV2RecordId.SYMPTOMS) {
                // Must run before setSymptomsMask, because the change is found by comparing the
                // stored old mask with the new one.
                String symptomsDegree = nextSymptomsDegree(
                        item.getSymptomsMask(),
                        mask,
                        item.getSymptomsDegree());
                item.setSymptomsMask(mask);
                item.setSymptomsDegree(symptomsDegree);
                if (dataMapper != null) {
                    item.setCurrentValueDisplay(dataMapper.formatSymptomsSummary(mask));
                }
            } else if (item.getRecordId() == DailyLogV2RecordId.INTERCOURSE) {
                item.setSexMask((int) mask);
                if (dataMapper != null) {
                    item.setCurrentValueDisplay(dataMapper.formatIntercourseSummary((int) mask));
                }
            } else if (item.getRecordId() == DailyLogV2RecordId.EXERCISE) {
                int exerciseMask = (int) mask;
                item.setExerciseMask(exerciseMask);
                if (dataMapper != null) {
                    item.setCurrentValueDisplay(dataMapper.formatExerciseSummary(
                            exerciseMask,
                            item.getExerciseTimeMinutes()));
                }
            } else if (item.getRecordId() == DailyLogV2RecordId.OTHER_LIFESTYLE) {
                int otherMask = (int) mask;
                item.setOtherMask(otherMask);
                if (dataMapper != null) {
                    item.setCurrentValueDisplay(dataMapper.formatOthersSummary(otherMask));
                }
            } else if (item.getRecordId() == DailyLogV2RecordId.SUPPLEMENTS) {
                int supplementMask = (int) mask;
                item.setSupplementMask(supplementMask);
                if (dataMapper != null) {
                    item.setCurrentValueDisplay(dataMapper.formatSupplementsSummary(supplementMask));
                }
            } else if (item.getRecordId() == DailyLogV2RecordId.PERIOD_BLOOD_COLORS) {
                int bloodColorMask = (int) mask;
                item.setBloodColorValue(bloodColorMask);
            } else if (item.getRecordId() == DailyLogV2RecordId.PERIOD_TEXTURE) {
                int textureMask = (int) mask;
                item.setPeriodTextureValue(textureMask);
            }
            markRecordDirty(item);
            refreshRecord(item);
            rebuildPinSection();
        }

        @Override
        public void onExerciseFullEditorRequested(@NonNull DailyLogV2ModuleData module, @NonNull DailyLogV2RecordItemConfig item) {
            trackRecordRowClicked(item);
            openExerciseFullEditor(item);
        }

        @Override
        public void onBbtTimeClicked(@NonNull DailyLogV2ModuleData module, @NonNull DailyLogV2RecordItemConfig item) {
            showBbtTimePicker(item);
        }

        // Typing a temperature stores the text and the current unit. For "98.40" the display
        // becomes the text, a space and the unit from TempUtil; an empty text clears the display.
        @Override
        public void onBbtTempChanged(@NonNull DailyLogV2ModuleData module, @NonNull DailyLogV2RecordItemConfig item, String tempMain) {
            item.setBbtCardTempMain(tempMain);
            item.setBbtCardTempUnit(TempUtil.getTempUnit());
            String display = TextUtils.isEmpty(tempMain) ? null : tempMain + " " + TempUtil.getTempUnit();
            item.setCurrentValueDisplay(display);
            markRecordDirty(item);
            rebuildPinSection();
        }

        @Override
        public void onBbtPairChipClicked(@NonNull DailyLogV2ModuleData module, @NonNull DailyLogV2RecordItemConfig item) {
            handler().onBbtPairChipClicked(item);
        }

        @Override
        public void onBbtScanChipClicked(@NonNull DailyLogV2ModuleData module, @NonNull DailyLogV2RecordItemConfig item) {
            handler().onBbtScanChipClicked(item);
        }

        @Override
        public void onSleepDeleteClicked(@NonNull DailyLogV2ModuleData module, @NonNull DailyLogV2RecordItemConfig item) {
            deleteSleep(item);
        }

        // Notes text is stored as typed, and the summary comes from the mapper when it is present.
        @Override
        public void onNotesTextChanged(@NonNull DailyLogV2ModuleData module, @NonNull DailyLogV2RecordItemConfig item, String text) {
            item.setNotesText(text);
            if (dataMapper != null) {
                item.setCurrentValueDisplay(dataMapper.formatNotesSummary(text));
            }
            markRecordDirty(item);
            rebuildPinSection();
        }

        @Override
        public void onOvulationDayYesNoClicked(@NonNull DailyLogV2ModuleData module, @NonNull DailyLogV2RecordItemConfig item, boolean yes) {
            handler().onOvulationDayYesNoSelected(item, yes);
        }

        @Override
        public void onWeightBmiClicked(@NonNull DailyLogV2ModuleData module, @NonNull DailyLogV2RecordItemConfig item) {
            handler().onWeightBmiRowClicked(item);
        }

        @Override
        public void onWeightDeleteClicked(@NonNull DailyLogV2ModuleData module, @NonNull DailyLogV2RecordItemConfig item) {
            handler().onWeightDeleteRequested(item);
        }

        @Override
        public void onMedicalChipClicked(@NonNull DailyLogV2ModuleData module, @NonNull DailyLogV2RecordItemConfig item, @NonNull String action) {
            handleMedicalChipAction(item, action);
        }

        @Override
        public void onBodySignFieldsChanged(@NonNull DailyLogV2ModuleData module,
                                            @NonNull DailyLogV2RecordItemConfig item,
                                            int primaryValue,
                                            int secondaryValue,
                                            int thirdValue) {
            saveBodySignFields(item, primaryValue, secondaryValue, thirdValue);
        }

        @Override
        public void onRecordItemHelpClicked(@NonNull DailyLogV2ModuleData module, @NonNull DailyLogV2RecordItemConfig item) {
            showRecordHelp(item);
        }

        // DailyLogV2ManualLabelHelper.nextValue works out the new label from the current one and
        // the tapped value; the click is then tracked with the new result name.
        @Override
        public void onManualLabelClicked(@NonNull DailyLogV2ModuleData module,
                                         @NonNull DailyLogV2RecordItemConfig item,
                                         int selectedValue) {
            int newValue = DailyLogV2ManualLabelHelper.nextValue(item.getManualLabel(), selectedValue);
            item.setManualLabel(newValue);
            markRecordDirty(item);
            refreshRecord(item);
            HomeTrackV2Utils.INSTANCE.manualLabelClick(
                    DailyLogV2ManualLabelHelper.isHcg(item.getRecordId()),
                    DailyLogV2ManualLabelHelper.resultName(newValue));
        }
    };

    /**
     * Opens the dedicated screen for period, ovulation test, pregnancy test, BBT or pregnancy
     * record and returns true; any other record returns false so the next handler can try.
     */
    private boolean handleCoreVitalsEdit(@NonNull DailyLogV2RecordItemConfig item) {
        switch (item.getRecordId()) {
            case PERIOD:
                TrackerUtils.trackEvent("cabda597f397e495f8821a5fd16ae1cc0318dcdbf274f3");
                ARouter.getInstance().build("/maincalendar/EditPeriodActivity").navigation(getActivity());
                return true;
            case OVULATION_TEST:
                openOvulationTests(false);
                return true;
            case PREGNANCY_TEST:
                openOvulationTests(true);
                return true;
            case BBT:
                openBbtManual();
                return true;
            case PREGNANCY_RECORD:
                openPregnancyRecord();
                return true;
            default:
                return false;
        }
    }

    /**
     * Handles Symptoms and Weight edits; returns false for other records.
     */
    private boolean handleBodySignsEdit(@NonNull DailyLogV2RecordItemConfig item) {
        switch (item.getRecordId()) {
            case SYMPTOMS:
                openSymptomsFullEditor(item);
                return true;
            case WEIGHT:
                showWeightDialog(item);
                return true;
            default:
                return false;
        }
    }

    /**
     * Blood Pressure is matched by record id first; the other medical records are matched by
     * setting type, and a null setting type means not handled.
     */
    private boolean handleMedicalEdit(@NonNull DailyLogV2RecordItemConfig item) {
        if (item.getRecordId() == DailyLogV2RecordId.BLOOD_PRESSURE) {
            openBloodPressureEntry();
            return true;
        }
        DailyLogSettingType settingType = item.getSettingType();
        if (settingType == null) {
            return false;
        }
        switch (settingType) {
            case AidedInsemination:
                openAidedInseminationEditor();
                return true;
            case HormoneTest:
                openHormoneTest();
                return true;
            case Ultrasound:
                openUltrasoundEditor();
                return true;
            case LabResults:
                showLabResultsPicker();
                return true;
            case BLOOD_GLUCOSE:
                openBloodGlucose();
                return true;
            case InVitroFertilization:
                openIvfEditor();
                return true;
            case Medication:
                openMedicationEditor();
                return true;
            default:
                return false;
        }
    }

    /**
     * Applies one insemination chip tap and returns false for actions that are not insemination
     * chips. IUI and at-home exclude each other; choosing either, frozen sperm or trigger shot
     * clears "no insemination", and choosing "no insemination" clears all four. Starting from IUI,
     * an at-home tap gives at-home only, and a second at-home tap leaves no type.
     */
    private boolean handleInseminationSelection(@NonNull DailyLogV2RecordItemConfig item,
                                                @NonNull String action) {
        boolean nextIui = TextUtils.equals(item.getInseminationType(), "IUI");
        boolean nextAtHome = TextUtils.equals(item.getInseminationType(), "AT_HOME");
        boolean nextFrozenSperm = item.isInseminationFrozenSperm();
        boolean nextTriggerShot = item.isInseminationTriggerShot();
        boolean nextNoInsemination = item.isInseminationNoInsemination();
        if (TextUtils.equals(action, "insemination_iui")) {
            nextIui = !nextIui;
            if (nextIui) {
                nextAtHome = false;
                nextNoInsemination = false;
            }
        } else if (TextUtils.equals(action, "insemination_at_home")) {
            nextAtHome = !nextAtHome;
            if (nextAtHome) {
                nextIui = false;
                nextNoInsemination = false;
            }
        } else if (TextUtils.equals(action, "insemination_frozen_sperm")) {
            nextFrozenSperm = !nextFrozenSperm;
            if (nextFrozenSperm) {
                nextNoInsemination = false;
            }
        } else if (TextUtils.equals(action, "insemination_trigger_shot")) {
            nextTriggerShot = !nextTriggerShot;
            if (nextTriggerShot) {
                nextNoInsemination = false;
            }
        } else if (TextUtils.equals(action, "insemination_no_insemination")) {
            nextNoInsemination = !nextNoInsemination;
            if (nextNoInsemination) {
                nextIui = false;
                nextAtHome = false;
                nextFrozenSperm = false;
                nextTriggerShot = false;
            }
        } else {
            return false;
        }

        // Created on first tap when nothing was loaded, so a selection can be made before the
        // server answers.
        if (inseminationModel == null) {
            inseminationModel = new InseminationModel();
        }
        // At most one of IUI and at-home can be true here; when neither is, the stored type is
        // cleared.
        if (nextIui) {
            inseminationModel.setType("IUI");
        } else if (nextAtHome) {
            inseminationModel.setType("AT_HOME");
        } else {
            inseminationModel.setType(null);
        }
        inseminationModel.setFrozenSperm(nextFrozenSperm);
        inseminationModel.setTriggerShot(nextTriggerShot);
        inseminationModel.setNoInsemination(nextNoInsemination);
        // The item is rebuilt from the model, so its display becomes "Yes", "No" or empty the same
        // way as after a load.
        applyInseminationModelToItem(item, inseminationModel);
        markRecordDirty(item);
        refreshRecord(item);
        rebuildPinSection();
        return true;
    }

    /**
     * Routes a chip action by its string. Insemination chip toggles are tried first; after that,
     * the fixed action names open their screens; medication toggles carry the medication id after
     * the colon; any other action is treated as a tap on the row.
     */
    private void handleMedicalChipAction(@NonNull DailyLogV2RecordItemConfig item,
                                         @NonNull String action) {
        if (item.getRecordId() == DailyLogV2RecordId.INSEMINATION
                && handleInseminationSelection(item, action)) {
            return;
        }

        if (TextUtils.equals(action, "default")) {
            trackRecordRowClicked(item);
            handleMedicalEdit(item);
            return;
        }
        if (TextUtils.equals(action, "insemination_history")) {
            openInseminationHistory();
            return;
        }
        if (TextUtils.equals(action, "insemination_ultrasounds")) {
            openInseminationUltrasounds();
            return;
        }
        if (TextUtils.equals(action, "insemination_blood_tests")) {
            openInseminationBloodTests();
            return;
        }
        if (TextUtils.equals(action, "insemination_sperm_prep")) {
            openIuiSpermPrep();
            return;
        }
        if (TextUtils.equals(action, "insemination_medication")) {
            openInseminationMedication();
            return;
        }
        if (TextUtils.equals(action, "lab_history")) {
            openLabResultsHistory();
            TrackerUtils.trackEvent("Dailylog/LabResult/History");
            return;
        }
        if (TextUtils.equals(action, "lab_semen_analysis")) {
            openSemenAnalysis(false);
            TrackerUtils.trackEventOnePar("Dailylog/LabResult/Click", "Tab_Name", "SemenAnalysis");
            return;
        }
        if (TextUtils.equals(action, "lab_hsg")) {
            openSemenAnalysis(true);
            TrackerUtils.trackEventOnePar("Dailylog/LabResult/Click", "Tab_Name", "HSG");
            return;
        }
        if (TextUtils.equals(action, "medication_view_more")) {
            trackRecordRowClicked(item);
            showMedicationDialog(item);
            return;
        }
        // For "medication_toggle:abc" the id passed on is "abc".
        if (item.getRecordId() == DailyLogV2RecordId.MEDICATION
                && action.startsWith("medication_toggle:")) {
            toggleMedicationSelection(item, action.substring("medication_toggle:".length()));
            return;
        }

        // Unknown actions fall back to the normal edit flow, tracked as a row click.
        trackRecordRowClicked(item);
        handler().onRecordItemEditRequested(item);
    }

    /**
     * Opens the daily log Q&A page for the record and sends the record's question event when there
     * is one; records without a matching branch open the page with no extra event.
     */
    private void showRecordHelp(@NonNull DailyLogV2RecordItemConfig item) {
        if (!isAdded() || getActivity() == null) {
            return;
        }
        openDailyLogQa(item.getRecordId());
        if (item.getRecordId() == DailyLogV2RecordId.OVULATION_TEST) {
            TrackerUtils.trackEvent("Dailylog/Tests/Question");
        } else if (item.getRecordId() == DailyLogV2RecordId.INTERCOURSE) {
            TrackerUtils.trackEvent("Dailylog/Intercourse/Question");
        } else if (item.getRecordId() == DailyLogV2RecordId.CERVICAL_MUCUS) {
            TrackerUtils.trackEvent("Dailylog/CM/Question");
        } else if (item.getRecordId() == DailyLogV2RecordId.CERVIX_POSITION) {
            TrackerUtils.trackEvent("Dailylog/CervicalPosition/Question");
        } else if (item.getRecordId() == DailyLogV2RecordId.OVULATION_DAY) {
            TrackerUtils.trackEvent("DailyLog/Ovulation/Question");
        } else if (item.getRecordId() == DailyLogV2RecordId.SLEEP) {
            TrackerUtils.trackEvent("Dailylog/Sleep/Question");
        } else if (item.getRecordId() == DailyLogV2RecordId.WEIGHT) {
            TrackerUtils.trackEvent("Dailylog/Weight/Question");
        } else if (item.getRecordId() == DailyLogV2RecordId.OTHER_LIFESTYLE) {
            TrackerUtils.trackEvent("Dailylog/Others/Question");
        } else if (item.getRecordId() == DailyLogV2RecordId.FLOW_SPOTTING) {
            TrackerUtils.trackEvent("Dailylog/FlowSpotting/Question");
        }
    }

    /**
     * The exercise dialog returns mask and minutes together; the row is redrawn through
     * notifyRecordChanged with the record id.
     */
    private void openExerciseFullEditor(@NonNull DailyLogV2RecordItemConfig item) {
        if (!isAdded() || getActivity() == null) {
            return;
        }
        new PhysicalDialog(getActivity(), item.getExerciseMask(), item.getExerciseTimeMinutes(), (mask, minutes) -> {
            item.setExerciseMask(mask);
            item.setExerciseTimeMinutes(minutes);
            if (dataMapper != null) {
                item.setCurrentValueDisplay(dataMapper.formatExerciseSummary(mask, minutes));
            }
            markRecordDirty(item);
            rebuildPinSection();
            if (mainListAdapter != null) {
                mainListAdapter.notifyRecordChanged(item.getRecordId());
            }
            return null;
        }).show();
    }

    /**
     * Sleep is cleared by setting the minutes to 0 and clearing the display; the change is written
     * on the next save.
     */
    private void deleteSleep(@NonNull DailyLogV2RecordItemConfig item) {
        item.setSleepMinutes(0);
        item.setCurrentValueDisplay(null);
        markRecordDirty(item);
        refreshRecord(item);
        rebuildPinSection();
    }

    /**
     * Yes and No work as toggles over the display value: tapping Yes on "Confirmed" clears it,
     * tapping Yes otherwise sets "Confirmed", and No behaves the same way with "No".
     */
    private void saveOvulationDay(@NonNull DailyLogV2RecordItemConfig item, boolean yes) {
        String nextDisplay = item.getCurrentValueDisplay();
        if (yes) {
            nextDisplay = "Confirmed".equals(nextDisplay) ? null : "Confirmed";
        } else {
            nextDisplay = "No".equals(nextDisplay) ? null : "No";
        }
        item.setCurrentValueDisplay(nextDisplay);
        markRecordDirty(item);
        refreshRecord(item);
        rebuildPinSection();
    }

    /**
     * Checks the typed temperature, then saves a new reading or edits the existing one at the
     * chosen time, or at the day timestamp when no time was chosen. Each failed check shows a
     * toast and returns without saving; after a save, the callback reloads the day and shows the
     * saved toast.
     */
    private void saveBbtTemperature(@NonNull DailyLogV2RecordItemConfig item) {
        String tempText = item.getBbtCardTempMain();
        if (TextUtils.isEmpty(tempText)) {
            return;
        }
        float temperatureValue;
        try {
            // Text that is not a number is rejected with the same tip as a temperature that fails
            // TempUtil.isGreaterthan.
            temperatureValue = Float.parseFloat(tempText);
        } catch (NumberFormatException e) {
            toast(BBTUtils.getTempInvalidTip());
            return;
        }
        if (!TempUtil.isGreaterthan(temperatureValue)) {
            toast(BBTUtils.getTempInvalidTip());
            return;
        }
        long saveTime = item.getBbtLogTimeMillis() > 0 ? item.getBbtLogTimeMillis() : currentTime;
        // A chosen time later than now is refused, so future readings are not saved.
        if (saveTime > System.currentTimeMillis()) {
            toast(getString(com.taltedex.taltedex.common.biz.R.string.common_your_cannot_edit_future_data));
            return;
        }
        String cFloat = String.valueOf(TempUtil.getSavingTemp(tempText));
        NewBBTModel model = new NewBBTModel(() -> {
            loadAndApplyRecordedValues();
            showSavedToAccountIconToast();
        });
        // An empty temperature id means the day has no stored reading, so a new one is created;
        // otherwise that reading is edited.
        if (TextUtils.isEmpty(item.getBbtTempId())) {
            model.saveBBTTemperature(new Date(saveTime), cFloat);
        } else {
            model.EditBBTTemperature(item.getBbtTempId(), new Date(saveTime), cFloat);
        }
        DailyLogTrackerUtils.BBTLogSave("Manual",
                DateUtil.formatTimestampUS(new Date(saveTime), DateUtil.FROMAT_YYYYMMDD_24H));
    }

    /**
     * Asks the server for the day's insemination record and, on success, copies it onto the item
     * and makes it the new baseline for that record only. Errors are ignored, leaving the item as
     * it was.
     */
    private void loadAndApplyInseminationModel() {
        if (!isAdded()) {
            return;
        }
        ServerApi.getInsemination(new HttpObserver<InseminationModel>() {
            @Override
            public void onSuccess(InseminationModel result) {
                // A reply that arrives after the user changed the record would overwrite the
                // change, so it is ignored while the record is dirty.
                if (dirtyRecords.contains(DailyLogV2RecordId.INSEMINATION)) {
                    return;
                }
                // A null reply is stored as an empty model so later chip taps have one to change.
                inseminationModel = result != null ? result : new InseminationModel();
                DailyLogV2RecordItemConfig item = findItemById(DailyLogV2RecordId.INSEMINATION);
                if (item == null) {
                    return;
                }
                applyInseminationModelToItem(item, inseminationModel);
                refreshRecord(item);
                rebuildPinSection();
                // Only the insemination baseline is replaced, so unsaved edits to other records
                // keep their loaded baselines.
                initialRecordSnapshots.put(DailyLogV2RecordId.INSEMINATION, new RecordSnapshot(item));
            }

            @Override
            public void onServerError(@NonNull String source, @Nullable ApiErrorResponse errorResponse) {
            }
        }, currentRecordYYMMDD());
    }

    /**
     * Copies the model's flags onto the item; the display is "No" when "no insemination" is set,
     * "Yes" for any other selection, and empty when nothing is selected.
     */
    private void applyInseminationModelToItem(@NonNull DailyLogV2RecordItemConfig item,
                                              @NonNull InseminationModel result) {
        item.setInseminationType(result.getType());
        item.setInseminationFrozenSperm(result.getFrozenSperm());
        item.setInseminationTriggerShot(result.getTriggerShot());
        item.setInseminationNoInsemination(result.isNoInsemination());
        item.setCurrentValueDisplay(hasInseminationSelection(result)
                ? (result.isNoInsemination() ? "No" : "Yes")
                : null);
    }

    /**
     * Shortcut that also replaces the list of shown medications with the selection.
     */
    private void applyMedicationSelection(@NonNull DailyLogV2RecordItemConfig item,
                                          @NonNull List<String> medicationIds) {
        applyMedicationSelection(item, medicationIds, true);
    }

    /**
     * Drops null and empty ids, stores the selection and shows a count summary. When
     * resetVisibleList is false the shown list is left alone, so a row unticked in place stays
     * visible.
     */
    private void applyMedicationSelection(@NonNull DailyLogV2RecordItemConfig item,
                                          @NonNull List<String> medicationIds,
                                          boolean resetVisibleList) {
        List<String> normalizedIds = new ArrayList<>();
        for (String medicationId : medicationIds) {
            if (!TextUtils.isEmpty(medicationId)) {
                normalizedIds.add(medicationId);
            }
        }
        item.setMedicationIds(normalizedIds);
        if (resetVisibleList) {
            item.setMedicationVisibleIds(normalizedIds);
        }
        item.setCurrentValueDisplay(formatMedicationSelectionSummary(normalizedIds.size()));
        markRecordDirty(item);
        refreshRecord(item);
        rebuildPinSection();
    }

    /**
     * Adds the id when absent and removes it when present; empty ids are ignored. The shown list
     * is kept, so the row does not vanish when unticked.
     */
    private void toggleMedicationSelection(@NonNull DailyLogV2RecordItemConfig item, String medicationId) {
        if (TextUtils.isEmpty(medicationId)) {
            return;
        }
        List<String> ids = new ArrayList<>(item.getMedicationIds());
        if (ids.contains(medicationId)) {
            ids.remove(medicationId);
        } else {
            ids.add(medicationId);
        }
        applyMedicationSelection(item, ids, false);
    }

    /**
     * Stamps the model with the record date before sending it. On success it posts
     * InseminationDataChangedEvent, which this fragment also receives, so the stored values are
     * reloaded. On a server error the record is marked unsaved again and the server message, if
     * any, is shown.
     */
    private void saveInseminationModel(@Nullable String trackValue) {
        // Nothing is sent when no model was loaded or created.
        if (inseminationModel == null) {
            return;
        }
        // The model always carries the record date in the YYMMDD form before it is sent.
        inseminationModel.setTime(currentRecordYYMMDD());
        ServerApi.addOrUpdate(new HttpObserver<InseminationId>() {
            @Override
            public void onSuccess(InseminationId result) {
                EventBus.getDefault().post(new InseminationDataChangedEvent("INSEMINATION_LOG"));
                if (!TextUtils.isEmpty(trackValue)) {
                    HomeTrackV2Utils.INSTANCE.dailyLogSave(DailyLogSettingType.AidedInsemination.name(), trackValue, "V2");
                }
            }

            @Override
            public void onServerError(@NonNull String source, @Nullable ApiErrorResponse errorResponse) {
                // Without a baseline the record stays unsaved until the next save or reload.
                initialRecordSnapshots.remove(DailyLogV2RecordId.INSEMINATION);
                dirtyRecords.add(DailyLogV2RecordId.INSEMINATION);
                notifySaveStateChanged();
                if (errorResponse != null) {
                    MyToastUtils.showMyToast(errorResponse.getMessage());
                }
            }
        }, inseminationModel);
    }

    /**
     * Sends the IVF record while a loading dialog is shown. Both outcomes close the loading dialog
     * and report to the dialog's trackers. On success it shows the saved toast, closes the IVF
     * dialog, notifies the daily doctor survey about IVF for the day and reloads the values.
     */
    private void saveIvfRecord(DailyLogIVFDialog dialog, IVFResp resp) {
        showLoadingDialog();
        ServerApi.execute(ServerApi.apiService().getIVFSave(resp), new EmptyObserver<Object>() {
            @Override
            public void onServerError(String source, ApiErrorResponse errorResponse) {
                super.onServerError(source, errorResponse);
                dialog.trackSaveFailedV2(errorResponse != null ? errorResponse.getCode() : null, source);
                DailyLogsV2Fragment.this.dismissLoadingDialog();
                if (errorResponse != null) {
                    MyToastUtils.showMyToast(errorResponse.getMessage());
                }
            }

            @Override
            public void onSuccess(Object result) {
                super.onSuccess(result);
                dialog.trackSaveSuccessV2();
                DailyLogsV2Fragment.this.dismissLoadingDialog();
                MyToastUtils.showIconToast(DailyLogsV2Fragment.this.getString(
                        com.taltedex.taltedex.common.biz.R.string.profile_privacy_saved_to_your_account));
                dialog.dismiss();
                ArrayList<DailyLogSettingType> types = new ArrayList<>();
                types.add(DailyLogSettingType.InVitroFertilization);
                QuickSurveyUtils.INSTANCE.doctorNotificationDaily(currentRecordDate(), types);
                loadAndApplyRecordedValues();
            }
        });
    }

    /**
     * Returns null when no insemination chip is set, so saveInseminationModel skips the save
     * event.
     */
    @Nullable
    private static String buildInseminationTrackValue(@NonNull DailyLogV2RecordItemConfig item) {
        String value = formatInseminationTrackValue(item);
        return TextUtils.isEmpty(value) ? null : value;
    }

    /**
     * True when a type is set or any of the three flags is true.
     */
    private static boolean hasInseminationSelection(@NonNull InseminationModel result) {
        return !TextUtils.isEmpty(result.getType())
                || result.getFrozenSperm()
                || result.getTriggerShot()
                || result.isNoInsemination();
    }

    /**
     * Joins one code per selected chip in a fixed order: IUI or at-home, then frozen sperm,
     * trigger shot and no insemination. IUI with frozen sperm and a trigger shot gives "1,3,4".
     */
    @Nullable
    private static String formatInseminationTrackValue(@NonNull DailyLogV2RecordItemConfig item) {
        List<String> values = new ArrayList<>();
        if ("IUI".equals(item.getInseminationType())) {
            values.add("1");
        } else if ("AT_HOME".equals(item.getInseminationType())) {
            values.add("2");
        }
        if (item.isInseminationFrozenSperm()) {
            values.add("3");
        }
        if (item.isInseminationTriggerShot()) {
            values.add("4");
        }
        if (item.isInseminationNoInsemination()) {
            values.add("5");
        }
        return values.isEmpty() ? null : TextUtils.join(",", values);
    }

    /**
     * 0 or fewer gives null so the row shows no value, 1 gives "1 item" and 3 gives "3 items".
     */
    @Nullable
    private static String formatMedicationSelectionSummary(int selectedCount) {
        if (selectedCount <= 0) {
            return null;
        }
        if (selectedCount == 1) {
            return "1 item";
        }
        return selectedCount + " items";
    }

    /**
     * Clears the weight card and display; the empty weight is written on the next save through the
     * batch.
     */
    private void deleteWeight(@NonNull DailyLogV2RecordItemConfig item) {
        item.clearWeightCardDisplay();
        item.setCurrentValueDisplay(null);
        markRecordDirty(item);
        refreshRecord(item);
        rebuildPinSection();
    }

    /**
     * Opens the Flutter symptoms page as a pop-up with the current sex mask, symptoms mask,
     * severity list (empty string when null) and record day.
     */
    private void openSymptomsFullEditor(@NonNull DailyLogV2RecordItemConfig item) {
        if (!isAdded()) {
            return;
        }
        FlutterPage.openFlutterPage("SymptomsPage")
                .withBoolean("isFromDailyLogPage", true)
                .withInt("hadSexParam", item.getSexMask())
                .withLong("symptomsParam", item.getSymptomsMask())
                .withString("symptomLvParam",
                        item.getSymptomsDegree() == null ? "" : item.getSymptomsDegree())
                .withString("recordDate", currentRecordDay())
                .withBoolean("isPopWindow", true)
                .withBoolean("noAnimStart", true)
                .navigation(getActivity());
    }

    private void showMedicationDialog(@NonNull DailyLogV2RecordItemConfig item) {
        if (!isAdded() || getContext() == null) {
            return;
        }
        // The dialog gets a copy, so changes inside it do not touch the item until it returns a
        // selection.
        List<String> ids = new ArrayList<>(item.getMedicationIds());
        new DailyLogMedicationDialog(getContext(), ids, (Function1<List<String>, Unit>) selectedIds -> {
            applyMedicationSelection(item, selectedIds);
            return Unit.INSTANCE;
        }).show();
        TrackerUtils.trackEvent("Dailylog/Medication/View");
    }

    /**
     * Three choices: index 0 opens semen analysis, 1 opens the HSG tab of the same page, and any
     * other index opens the lab results history.
     */
    private void showLabResultsPicker() {
        if (!isAdded() || getContext() == null) {
            return;
        }
        final CharSequence[] items = new CharSequence[]{
                getString(com.taltedex.taltedex.common.biz.R.string.common_semena_nalysis),
                getString(com.taltedex.taltedex.common.biz.R.string.common_hysterosalpingogram),
                getString(com.taltedex.taltedex.common.biz.R.string.iui_history),
        };
        new AlertDialog.Builder(getContext())
                .setTitle(com.taltedex.taltedex.common.biz.R.string.common_lab_results)
                .setItems(items, (dialog, which) -> {
                    if (which == 0) {
                        openSemenAnalysis(false);
                        TrackerUtils.trackEventOnePar("Dailylog/LabResult/Click", "Tab_Name", "SemenAnalysis");
                    } else if (which == 1) {
                        openSemenAnalysis(true);
                        TrackerUtils.trackEventOnePar("Dailylog/LabResult/Click", "Tab_Name", "HSG");
                    } else {
                        openLabResultsHistory();
                        TrackerUtils.trackEvent("Dailylog/LabResult/History");
                    }
                })
                .show();
    }

    // ==================== Navigation helpers ====================

    private void openBloodGlucose() {
        if (!isAdded() || getContext() == null) {
            return;
        }
        FlutterPage.openFlutterPage("BloodGlucoseListPage")
                .withString("entrySource", ENTRY_SOURCE_DAILY_LOGS)
                .navigation(getContext());
        TrackerUtils.trackEvent("Dailylog/Blood/Click");
    }

    private void openAidedInseminationEditor() {
        if (!isAdded() || getActivity() == null) {
            return;
        }
        // The sex value comes from the day's in-memory record, and stays 0 when there is no map or
        // no record for the day.
        int sex = 0;
        if (MemData.getTimeBtrecordMap() != null) {
            Btrecord btrecord = MemData.getTimeBtrecordMap().get(currentRecordDay());
            if (btrecord != null) {
                sex = btrecord.getHadSex();
            }
        }
        new SexDialog_1_9_13(getActivity(), sex, currentRecordDate(), false)
                .builder()
                .setInseminationModel(currentRecordDate())
                .setEntrySource(ENTRY_SOURCE_DAILY_LOGS)
                .show();
    }

    private void openInseminationHistory() {
        if (!isAdded() || getContext() == null) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("entrySource", ENTRY_SOURCE_INSEMINATION);
        FlutterUtils.INSTANCE.startFlutter(getContext(), "History", params);
        TrackerUtils.trackEvent("Dailylog/ISM/History");
    }

    private void openInseminationUltrasounds() {
        if (!isAdded() || getContext() == null) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        // The Flutter page gets the record time in whole seconds as a string.
        params.put("recordTimeStamp", String.valueOf(currentTime / 1000));
        params.put("entrySource", ENTRY_SOURCE_INSEMINATION);
        FlutterUtils.INSTANCE.startFlutter(getContext(), "/iui/Ultrasounds1", params);
        TrackerUtils.trackEvent("Dailylog/ISM/Ultrasound");
    }

    private void openInseminationBloodTests() {
        if (!isAdded() || getContext() == null) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("enterTime", currentRecordYYMMDD());
        params.put("entrySource", ENTRY_SOURCE_INSEMINATION);
        FlutterUtils.INSTANCE.startFlutter(getContext(), "/iui/blood_test", params);
        TrackerUtils.trackEvent("Dailylog/ISM/BLD");
    }

    private void openIuiSpermPrep() {
        if (!isAdded() || getContext() == null) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("enterTime", currentRecordYYMMDD());
        params.put("entrySource", ENTRY_SOURCE_INSEMINATION);
        FlutterUtils.INSTANCE.startFlutter(getContext(), "/iui/sperm_prep", params);
        TrackerUtils.trackEvent("Dailylog/ISM/SPM");
    }

    private void openInseminationMedication() {
        if (!isAdded()) {
            return;
        }
        // The stored state is passed on as hasRecords only when it equals 1; a missing value reads
        // as 0.
        int hasMedication = AppSp.getInstance().getIntValue("INSEMINATION_MEDICATION_STATE_KEY_STATE", 0);
        FlutterPage.openFlutterPage("insemination_medication")
                .withString("date", currentRecordYYMMDD())
                .withBoolean("hasRecords", hasMedication == 1)
                .withString("entrySource", ENTRY_SOURCE_INSEMINATION)
                .navigation(getContext());
        TrackerUtils.trackEvent("Dailylog/ISM/Medication/Click");
    }

    private void openLabResultsHistory() {
        if (!isAdded()) {
            return;
        }
        FlutterPage.openFlutterPage("iui/LabResultsHistory")
                .withString("selectDate", currentRecordYYMMDD())
                .withString("entrySource", ENTRY_SOURCE_DAILY_LOGS)
                .navigation(getContext());
    }

    private void openSemenAnalysis(boolean hsg) {
        if (!isAdded()) {
            return;
        }
        FlutterPage.openFlutterPage("iui/SemenAnalysisPage")
                .withString("formWhere", hsg ? "1" : "0")
                .withString("selectDate", currentRecordYYMMDD())
                .withString("entrySource", ENTRY_SOURCE_DAILY_LOGS)
                .navigation(getContext());
    }

    private void openHormoneTest() {
        if (!isAdded()) {
            return;
        }
        FlutterPage.openFlutterPage("HormoneTest")
                .withString("date", currentRecordYYMMDD())
                .withString("type", "HormoneTest")
                .navigation(getContext());
        TrackerUtils.trackEvent("Dailylog/Hormone/Click");
    }

    private void openMedicationEditor() {
        if (!isAdded()) {
            return;
        }
        ARouter.getInstance().build("/home/MedicineRecordListActivity")
                .withString("recordDate", currentRecordDateOnly())
                .navigation(getContext());
        TrackerUtils.trackEvent("3cf7cef7d81b14352b44363da6b2da57360c077a60e3a1");
    }

    private void openUltrasoundEditor() {
        if (!isAdded() || getContext() == null) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("recordTimeStamp", String.valueOf(currentTime / 1000));
        params.put("entrySource", ENTRY_SOURCE_MEDICAL);
        FlutterUtils.INSTANCE.startFlutter(getContext(), "/iui/Ultrasounds1", params);
        TrackerUtils.trackEvent("Dailylog/Ultrasound");
    }

    /**
     * Shows a loading dialog and asks for the day's IVF record; IvfRecordObserver closes it and
     * opens the editor.
     */
    private void openIvfEditor() {
        if (!isAdded() || getActivity() == null) {
            return;
        }
        showLoadingDialog();
        final String recordDay = currentRecordDay();
        final String recordDate = currentRecordYYMMDD();
        ServerApi.execute(ServerApi.apiService().getIVFByRecordDate(recordDay), new IvfRecordObserver(recordDay, recordDate));
    }

    private void openBbtManual() {
        if (!isAdded() || getActivity() == null) {
            return;
        }
        DailyLogTrackerUtils.logBBTEntrance("Dailylog_Manual");
        Intent intent = new Intent(getActivity(), HomeEnterBBTActivity.class);
        intent.putExtra("homeOrTable", 0);
        intent.putExtra("date", currentTime);
        startActivity(intent);
    }

    private void openBbtPair() {
        if (!isAdded() || getActivity() == null) {
            return;
        }
        DailyLogTrackerUtils.logBBTEntrance("Dailylog_Pair");
        TrackerUtils.trackEvent("7fece41cc21a10e9108fe45c73ac1e07323cc686d57f22");
        // A status of 1 opens the device page for the connected device; any other value opens the
        // BBT landing web page.
        if (HomeRevisionFragment.PAIR_DEVICE_STATUS == 1) {
            ARouter.getInstance().build("/profile/DevicesActivity")
                    .withString("hardware_mac", MemData.connDeviceMac)
                    .navigation(getActivity());
        } else {
            WebViewUtil.gotoFullScreenWebView(getActivity(), ResourceRequestUtil.instance.getUsableH5Path(
                    ResourceRequestUtil.LOCAL_BBT_LANDING, BBTPairTrackV2.landingEntryParam("Dailylog_Pair")));
        }
    }

    private void openBbtScan() {
        if (!isAdded() || getActivity() == null) {
            return;
        }
        // The scanner opens only after camera permission is granted; the tap is tracked even when
        // permission is refused.
        EHPermissionUtil.requestCameraPermission(getActivity(), "bbt_ocr", () ->
                FeatureDeliveryUtils.INSTANCE.startBBTOcrAct(getActivity(), currentTime));
        TrackerUtils.trackEvent("Dailylog/BBT/Scan/Click");
    }

    private void openBloodPressureEntry() {
        if (!isAdded() || getContext() == null) {
            return;
        }
        // With no summary the page opens to create an entry; with one it opens to edit and is
        // given that entry's local id.
        Postcard postcard = FlutterPage.openFlutterPage("blood-pressure/entry")
                .withString("selectedDate", currentRecordDateOnly())
                .withString("mode",
                        bloodPressureDailySummary == null
                                ? "create"
                                : "edit")
                .withBoolean("isPopWindow", true);
        if (bloodPressureDailySummary != null) {
            postcard.withString("recordId", bloodPressureDailySummary.getLocalId());
        }
        postcard.navigation(getContext());
    }

    private void openPregnancyRecord() {
        if (!isAdded() || getActivity() == null || getContext() == null) {
            return;
        }
        // Without a matching pregnancy, a dialog offers to start tracking, add a past pregnancy or
        // view the history. A pregnancy in state 1 opens its edit page, and any other state opens
        // the history.
        PregnancyInfo pregnancyInfo = findPregnancyInfo(currentTime);
        if (pregnancyInfo == null) {
            DailyLogPregnancyDialog dialog = new DailyLogPregnancyDialog(getContext(), true);
            dialog.show();
            dialog.setTrackClick(view -> {
                        dialog.dismiss();
                        FlutterPage.switchPregnancy(getActivity(), "2", "3");
                    })
                    .setAddHistoryClick(view -> {
                        dialog.dismiss();
                        FlutterPage.openFlutterPage("/pregnant/edit").navigation(getActivity());
                    })
                    .setHistoryClick(view -> {
                        dialog.dismiss();
                        FlutterPage.openFlutterPage("/pregnant/history").navigation(getActivity());
                    });
        } else if (pregnancyInfo.getState() == 1) {
            FlutterPage.openFlutterPage("/pregnant/edit")
                    .withString("id", pregnancyInfo.getClient_unique_id())
                    .navigation(getActivity());
        } else {
            FlutterPage.openFlutterPage("/pregnant/history").navigation(getActivity());
        }
        TrackerUtils.trackEvent("DailyLog/Pregnancy");
        HomeTrackV2Utils.INSTANCE.dailyLogPregnancyHistory();
    }

    private void openBmiPage() {
        if (!isAdded()) {
            return;
        }
        FlutterPage.openFlutterPage("bmi_page")
                .withLong("recordDate", currentTime)
                .navigation();
        TrackerUtils.trackEvent("Dailylog/BMI/Click");
    }

    private void openOvulationTests(boolean isHcg) {
        if (!isAdded()) {
            return;
        }
        // The OPK tracker code depends on whether this is an hCG test and, for LH tests, on
        // whether the user is in pregnancy mode.
        OPKTrackManager.getInstance().putOPK(isHcg ? "36"
                : TrackCommonUtils.INSTANCE.isPregnancy() ? "4" : "3");
        ARouter.getInstance().build("/ovulation/OvulationActivity")
                .withString("page", isHcg ? "hCG" : "")
                .navigation(getActivity());
        if (isHcg) {
            TrackerUtils.trackEvent("DailyLog/Hcg/Click");
            HomeTrackV2Utils.INSTANCE.dailyLogHCGClick();
        } else {
            TrackerUtils.trackEvent("2072b3da242278d7fbe17af4af36874bafef2d92d1d9d7");
            HomeTrackV2Utils.INSTANCE.dailyLogLHClick();
        }
    }

    private void openDailyLogQa(@NonNull DailyLogV2RecordId recordId) {
        FlutterPage.openFlutterPage("dailyLogQaPage")
                .withString("dailyLogType", recordId.getCode())
                .withBoolean("isPopWindow", true)
                .navigation(getActivity());
        if (recordId == DailyLogV2RecordId.BBT) {
            TrackerUtils.trackEvent("Dailylog/BBT/DoubleCheck");
        }
    }

    private void openSetReminders() {
        if (!isAdded() || getActivity() == null) {
            return;
        }
        FlutterPage.openFlutterPage(getActivity(), "/reminder/list");
        TrackerUtils.trackEvent("Dailylog/SetReminders/Click");
    }

    // ==================== Dialogs & editors ====================

    private void showWeightDialog(@NonNull DailyLogV2RecordItemConfig item) {
        if (!isAdded() || getContext() == null) {
            return;
        }
        Btrecord btrecord = MemData.getTimeBtrecordMap() != null
                ? MemData.getTimeBtrecordMap().get(currentRecordDay()) : null;
        if (btrecord == null) {
            btrecord = new Btrecord();
        }
        new WeightLogDialog(getContext(), btrecord)
                .builder()
                .setOnSave((unit, weight) -> {
                    item.setWeightNumericDisplay(weight > 0 ? String.format(Locale.US, "%.1f", weight) : null);
                    item.setWeightUnitLabel(weight > 0 ? (unit == 1 ? "kg" : "lb") : null);
                    item.setCurrentValueDisplay(weight > 0
                            ? item.getWeightNumericDisplay() + " " + item.getWeightUnitLabel() : null);
                    item.setWeightBmiDisplay(calculateBmiDisplay(item));
                    markRecordDirty(item);
                    refreshRecord(item);
                    rebuildPinSection();
                })
                .show();
    }

    /**
     * The dialog returns minutes; null is saved as 0, and the mapper formats the summary.
     */
    private void showSleepDialog(@NonNull DailyLogV2RecordItemConfig item) {
        if (!isAdded() || getContext() == null) {
            return;
        }
        new SleepDialog1(getContext())
                .isDailyLog(item.getSleepMinutes(), (Function1<Integer, Unit>) minutes -> {
                    int nextMinutes = minutes != null ? minutes : 0;
                    item.setSleepMinutes(nextMinutes);
                    if (dataMapper != null) {
                        item.setCurrentValueDisplay(dataMapper.formatSleepSummary(nextMinutes));
                    }
                    markRecordDirty(item);
                    refreshRecord(item);
                    rebuildPinSection();
                    return null;
                })
                .show();
    }

    /**
     * Opens the time picker at the chosen BBT time, or at the day timestamp when none is chosen;
     * the new time is shown on the card and marks the record dirty.
     */
    private void showBbtTimePicker(@NonNull DailyLogV2RecordItemConfig item) {
        if (!isAdded() || getContext() == null) {
            return;
        }
        final long initialTime = item.getBbtLogTimeMillis() > 0 ? item.getBbtLogTimeMillis() : currentTime;
        new BBTTimeDiaLog(getContext()).builder()
                .setCallback(new BBTTimeDiaLog.DialogCallback() {
                    @Override
                    public void getCurrentTime(long time) {
                        applyBbtCardTime(item, time);
                        markRecordDirty(item);
                        refreshRecord(item);
                        rebuildPinSection();
                    }

                    @Override
                    public void dismissCallback() {
                    }
                }).showTime(initialTime);
    }

    /**
     * Lists every scenario with the current one checked. The selection is held in a one-element
     * array so the click lambda can change it, and only OK applies it, through updateScenario.
     */
    private void showScenarioPickerDialog(@NonNull DailyLogV2Scenario currentScenario) {
        if (!isAdded() || getContext() == null) {
            return;
        }
        final DailyLogV2Scenario[] scenarios = DailyLogV2Scenario.values();
        CharSequence[] items = new CharSequence[scenarios.length];
        int checked = 0;
        for (int i = 0; i < scenarios.length; i++) {
            items[i] = getString(scenarios[i].getDisplayNameRes());
            if (scenarios[i] == currentScenario) {
                checked = i;
            }
        }
        final int[] selectedIndex = {checked};
        new AlertDialog.Builder(getContext())
                .setTitle(com.taltedex.taltedex.common.biz.R.string.dailylog_v2_scenario_dialog_title)
                .setSingleChoiceItems(items, checked, (dialog, which) -> selectedIndex[0] = which)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> updateScenario(scenarios[selectedIndex[0]]))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    // ==================== Auto-pin ====================

    private void syncAutoPinsFromCachedCandidates() {
        // Applies cached candidates at once without waiting for a refresh; no cache means nothing
        // to apply. 6 is the limit passed to syncAutoPinnedRecords.
        if (prefs == null || !prefs.hasAutoPinCandidatesCache()) {
            return;
        }
        prefs.syncAutoPinnedRecords(prefs.getAutoPinCandidates(), 6);
        applyPinFlagsFromPreferences();
    }

    /**
     * Makes any running refresh stale and clears both flags, so the next schedule can start at
     * once.
     */
    private void invalidateAutoPinStatsRefresh() {
        autoPinRefreshGeneration++;
        synchronized (autoPinRefreshLock) {
            autoPinRefreshRunning = false;
            autoPinRefreshPending = false;
        }
    }

    /**
     * Counts recorded values on a worker thread and applies the resulting candidates on the UI
     * thread. It runs only when forced, when there is no cache, or when the stats are marked
     * stale. While one refresh runs, a new request only sets the pending flag, so at most one runs
     * at a time.
     */
    private void scheduleAutoPinStatsRefresh(boolean forceRefresh) {
        if (demoMode || dataMapper == null || prefs == null) {
            return;
        }
        boolean shouldRefresh = forceRefresh
                || !prefs.hasAutoPinCandidatesCache()
                || prefs.isAutoPinStatsDirty();
        if (!shouldRefresh) {
            return;
        }
        synchronized (autoPinRefreshLock) {
            if (autoPinRefreshRunning) {
                autoPinRefreshPending = true;
                return;
            }
            autoPinRefreshRunning = true;
        }
        // Local copies are captured so the worker uses the mapper and generation that were current
        // when it was scheduled.
        DailyLogV2DataMapper mapper = dataMapper;
        int generation = autoPinRefreshGeneration;
        try {
            ThreadManager.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    Map<DailyLogV2RecordId, Integer> recordCounts =
                            mapper.getRecordedCounts();
                    Activity activity = getActivity();
                    // Checked on the worker thread after counting: if the view changed, demo mode
                    // was turned on or the generation moved, the result is dropped and the running
                    // flag released.
                    if (activity == null
                            || !isAdded()
                            || demoMode
                            || prefs == null
                            || generation != autoPinRefreshGeneration) {
                        finishAutoPinStatsRefresh(false, generation);
                        return;
                    }
                    Set<DailyLogV2RecordId> candidates = buildAutoPinCandidates(recordCounts);
                    // Checked again on the UI thread, because the view can be destroyed between
                    // the two threads.
                    activity.runOnUiThread(() -> {
                        if (getActivity() == null
                                || !isAdded()
                                || demoMode
                                || prefs == null
                                || generation != autoPinRefreshGeneration) {
                            finishAutoPinStatsRefresh(false, generation);
                            return;
                        }
                        applyAutoPinStatsResult(candidates);
                        finishAutoPinStatsRefresh(true, generation);
                    });
                }
            });
        } catch (RuntimeException ignored) {
            finishAutoPinStatsRefresh(false, generation);
        }
    }

    /**
     * Clears the running flag for the current generation only; a stale generation returns without
     * touching the flags of a newer refresh. A pending request is run only after a completed
     * refresh, so a dropped one does not start another.
     */
    private void finishAutoPinStatsRefresh(boolean completed, int generation) {
        boolean shouldRunPending;
        synchronized (autoPinRefreshLock) {
            if (generation != autoPinRefreshGeneration) {
                return;
            }
            autoPinRefreshRunning = false;
            shouldRunPending = completed && autoPinRefreshPending;
            autoPinRefreshPending = false;
        }
        if (shouldRunPending) {
            scheduleAutoPinStatsRefresh(true);
        }
    }

    /**
     * Stores the new candidates as the cache, applies them with the limit of 6, and redraws the
     * list and pin row.
     */
    private void applyAutoPinStatsResult(@NonNull Set<DailyLogV2RecordId> candidates) {
        if (prefs == null) {
            return;
        }
        prefs.setAutoPinCandidates(candidates);
        prefs.syncAutoPinnedRecords(candidates, 6);
        applyPinFlagsFromPreferences();
        if (mainListAdapter != null) {
            mainListAdapter.rebuildFlatAndNotify();
        }
        rebuildPinSection();
    }

    /**
     * Keeps only pinnable records whose count is above 3; a null or empty map gives an empty set.
     */
    @NonNull
    private static Set<DailyLogV2RecordId> buildAutoPinCandidates(@Nullable Map<DailyLogV2RecordId, Integer> recordCounts) {
        Set<DailyLogV2RecordId> candidates = EnumSet.noneOf(DailyLogV2RecordId.class);
        if (recordCounts == null || recordCounts.isEmpty()) {
            return candidates;
        }
        for (Map.Entry<DailyLogV2RecordId, Integer> entry : recordCounts.entrySet()) {
            DailyLogV2RecordId recordId = entry.getKey();
            Integer count = entry.getValue();
            if (recordId == null
                    || !recordId.isPinnable()
                    || count == null
                    || count <= AUTO_PIN_RECORD_COUNT_THRESHOLD) {
                continue;
            }
            candidates.add(recordId);
        }
        return candidates;
    }

    // ==================== Internal helpers ====================

    @Nullable
    private DailyLogFragmentContract.DailyLogCallback dailyLogCallback() {
        if (getActivity() instanceof DailyLogFragmentContract.DailyLogCallback) {
            return (DailyLogFragmentContract.DailyLogCallback) getActivity();
        }
        return null;
    }

    /**
     * The day timestamp as a Date; the helpers below format it differently for each API.
     */
    private Date currentRecordDate() {
        return new Date(currentTime);
    }

    private String currentRecordDateOnly() {
        return DateUtil.formatTimestamp(currentRecordDate(), DateUtil.FROMAT_YYYYMMDD);
    }

    private String currentRecordDay() {
        return DateUtil.getSimpleDateForRecord(new Date(currentTime));
    }

    private String currentRecordYYMMDD() {
        return DateUtil.getYYMMDDStr(currentRecordDate());
    }

    /**
     * Returns the first pregnancy that has begun by the given day: its last period time is at or
     * before the day, and it is either in state 1 or changed state on or after the day. The
     * millisecond time is divided by 1000 to compare with the stored fields in seconds. Returns
     * null when none matches or the list is empty.
     */
    private static PregnancyInfo findPregnancyInfo(long time) {
        PregnancyModel pregnancyModel = new PregnancyModel();
        List<PregnancyInfo> pregnancyList = pregnancyModel.getPregnancyInfo();
        if (pregnancyList == null || pregnancyList.isEmpty()) {
            return null;
        }
        long selectedSeconds = time / 1000L;
        for (PregnancyInfo item : pregnancyList) {
            long lastMenstrualPeriod = item.getLast_menstrual_period_datetime();
            long stateChangeTime = item.getState_datetime();
            if (selectedSeconds >= lastMenstrualPeriod) {
                if (item.getState() == 1) {
                    return item;
                }
                if (stateChangeTime >= selectedSeconds) {
                    return item;
                }
            }
        }
        return null;
    }

    /**
     * Reads the layout padding once as the base for the host spacers, then applies any spacer
     * heights set earlier.
     */
    private void bindViews(@NonNull View view) {
        recyclerView = view.findViewById(R.id.home_dl_v2_recycler_view);
        baseRecyclerPaddingTop = recyclerView.getPaddingTop();
        baseRecyclerPaddingBottom = recyclerView.getPaddingBottom();
        applyRecyclerSpacers();
    }

    /**
     * Left and right padding are kept; top and bottom are the base plus the spacer, so repeated
     * calls do not add up. A base of 16 px with a 40 px top spacer gives 56 px.
     */
    private void applyRecyclerSpacers() {
        if (recyclerView == null
                || baseRecyclerPaddingTop < 0
                || baseRecyclerPaddingBottom < 0) {
            return;
        }
        recyclerView.setPadding(
                recyclerView.getPaddingLeft(),
                baseRecyclerPaddingTop + topSpacerHeightPx,
                recyclerView.getPaddingRight(),
                baseRecyclerPaddingBottom + bottomSpacerHeightPx);
    }

    /**
     * Builds the pin, main list and footer adapters, creates one module per module type with its
     * stored or default expansion, and puts them on a vertical list. The pin chip listener tracks
     * the tap and scrolls to that record.
     */
    private void bindRecyclerView() {
        PinSectionAdapter pinAdapter = new PinSectionAdapter();
        pinAdapter.setListener(item -> {
            trackPinChipClicked(item);
            scrollToRecord(item.getRecordId());
        });
        this.pinSectionAdapter = pinAdapter;

        List<RecyclerView.Adapter<? extends RecyclerView.ViewHolder>> adapters = new ArrayList<>();
        adapters.add(pinAdapter);

        // Cleared before refilling, so the modules hold exactly one entry per module type.
        modules.clear();
        DailyLogV2Scenario scenario = prefs.getScenario();
        for (DailyLogV2ModuleType type : DailyLogV2ModuleType.values()) {
            boolean defaultExpanded = scenario.isModuleDefaultExpanded(type);
            // A stored expand state wins; the scenario default is only the fallback.
            boolean expanded = prefs.isModuleExpanded(type, defaultExpanded);
            DailyLogV2ModuleData moduleData = new DailyLogV2ModuleData(type, new ArrayList<>(), expanded);
            moduleData.setShowProgress(demoMode || dataMapper != null);
            modules.add(moduleData);
        }
        mainListAdapter = new DailyLogV2MainListAdapter(modules);
        mainListAdapter.setListener(moduleListener);
        adapters.add(mainListAdapter);

        reminderFooterAdapter = new ReminderFooterAdapter(() -> {
            openSetReminders();
            return Unit.INSTANCE;
        });
        adapters.add(reminderFooterAdapter);
        TrackerUtils.trackEvent("Dailylog/SetReminders/PV");

        // With isolated view types, each child adapter keeps its own view type numbers, so equal
        // numbers from different adapters do not clash.
        ConcatAdapter.Config config = new ConcatAdapter.Config.Builder()
                .setIsolateViewTypes(true)
                .build();
        concatAdapter = new ConcatAdapter(config, adapters);
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        recyclerView.setAdapter(concatAdapter);
        recyclerView.setItemAnimator(createModuleToggleItemAnimator());
        recyclerView.addOnScrollListener(scrollListener);
    }

    /**
     * Adds, removals and changes happen at once, and only moves animate, for 160 ms, so expanding
     * a module slides the rows below without fading.
     */
    private DefaultItemAnimator createModuleToggleItemAnimator() {
        DefaultItemAnimator animator = new DefaultItemAnimator();
        animator.setSupportsChangeAnimations(false);
        animator.setAddDuration(0L);
        animator.setRemoveDuration(0L);
        animator.setChangeDuration(0L);
        animator.setMoveDuration(160L);
        return animator;
    }

    /**
     * Hides the host chrome after enough downward scrolling and shows it again after enough upward
     * scrolling or when scrolling stops.
     */
    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {

            // When scrolling stops, the distance resets and hidden chrome is shown again.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                accumulatedDy = 0;
                if (lastHidden) {
                    lastHidden = false;
                    notifyHostChromeScroll(false);
                }
            }
        }

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            // Every scroll event also checks whether Lab Results has come into view.
            checkLabResultsRowExposure();
            if (dy == 0 || recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                return;
            }

            // A change of direction starts the distance from 0, so the threshold counts only
            // movement in one direction.
            if ((dy > 0 && accumulatedDy < 0) || (dy < 0 && accumulatedDy > 0)) {
                accumulatedDy = 0;
            }
            accumulatedDy += dy;

            // At density 2.75 the threshold is 22 px; moves of 10, 10 and 5 px down add up to 25
            // and hide the chrome.
            int thresholdPx = (int) (density * SCROLL_HIDE_THRESHOLD_DP);
            if (accumulatedDy > thresholdPx && !lastHidden) {
                lastHidden = true;
                accumulatedDy = 0;
                notifyHostChromeScroll(true);
            } else if (accumulatedDy < -thresholdPx && lastHidden) {
                lastHidden = false;
                accumulatedDy = 0;
                notifyHostChromeScroll(false);
            }
        }
    };

    /**
     * The dedicated scroll listener wins; otherwise the call goes through handler(), whose default
     * does nothing.
     */
    private void notifyHostChromeScroll(boolean hide) {
        if (hostChromeScrollListener != null) {
            hostChromeScrollListener.onListScrollHideHostChrome(hide);
        } else {
            handler().onListScrollHideHostChrome(hide);
        }
    }

    /**
     * Reloads the day and then clears the dirty set, so any unsaved edits are dropped. Outside
     * demo mode the insemination record is also fetched; it arrives later and replaces only its
     * own baseline.
     */
    private void loadAndApplyRecordedValues() {
        if (demoMode) {
            applyRecordedValues(buildDemoValues());
            clearDirtyRecords();
        } else if (dataMapper != null) {
            applyRecordedValues(dataMapper.mapForDate(currentTime));
            loadAndApplyInseminationModel();
            clearDirtyRecords();
        }
    }

    /**
     * Replaces every module's items with new ones, for when the records shown depend on the day,
     * for example after a period change. The new items have no values, so a load must follow.
     */
    private void rebuildAllData() {
        Set<DailyLogV2RecordId> activePins = getActivePinIds();
        for (DailyLogV2ModuleData module : modules) {
            module.getItems().clear();
            module.getItems().addAll(buildItemsForModule(module.getModuleType(), activePins));
        }
        applyPinFlagsFromPreferences();
        if (mainListAdapter != null) {
            mainListAdapter.rebuildFlatAndNotify();
        }
        rebuildPinSection();
    }

    /**
     * Union of the pins set by hand and the auto-pins; empty when prefs is not ready.
     */
    @NonNull
    private Set<DailyLogV2RecordId> getActivePinIds() {
        Set<DailyLogV2RecordId> out = EnumSet.noneOf(DailyLogV2RecordId.class);
        if (prefs == null) {
            return out;
        }
        out.addAll(prefs.getPinnedRecords());
        out.addAll(prefs.getAutoPinnedRecords());
        return out;
    }

    /**
     * Builds one empty item per record of the module, skipping records hidden on Android or by the
     * day's period state, and marks pinnable records that are in the active pin set as pinned.
     */
    @NonNull
    private List<DailyLogV2RecordItemConfig> buildItemsForModule(
            @NonNull DailyLogV2ModuleType module,
            @NonNull Set<DailyLogV2RecordId> activePins) {
        List<DailyLogV2RecordId> recordIds = DailyLogV2RecordId.ofModule(module);
        List<DailyLogV2RecordItemConfig> items = new ArrayList<>(recordIds.size());
        boolean isPeriodDay = dataMapper != null && dataMapper.isPeriodDay(currentTime);
        for (DailyLogV2RecordId id : recordIds) {
            if (shouldHideOnAndroid(id) || shouldHideByPeriodState(id, isPeriodDay)) {
                continue;
            }
            DailyLogV2RecordItemConfig item = new DailyLogV2RecordItemConfig(
                    id,
                    DailyLogV2IconUtils.iconFor(id),
                    id == DailyLogV2RecordId.BLOOD_PRESSURE
                            ? "Blood Pressure"
                            : getString(id.getTitleRes()),
                    null);
            item.setPinned(id.isPinnable() && activePins.contains(id));
            items.add(item);
        }
        return items;
    }

    /**
     * Blood test rows are never built on Android.
     */
    private static boolean shouldHideOnAndroid(@NonNull DailyLogV2RecordId recordId) {
        return recordId == DailyLogV2RecordId.BLOOD_TEST;
    }

    /**
     * On a period day the blood color and texture rows are shown and ovulation day is hidden; on
     * other days it is the other way round. Other records are always shown.
     */
    private static boolean shouldHideByPeriodState(@NonNull DailyLogV2RecordId recordId, boolean isPeriodDay) {
        if (recordId == DailyLogV2RecordId.PERIOD_BLOOD_COLORS || recordId == DailyLogV2RecordId.PERIOD_TEXTURE) {
            return !isPeriodDay;
        }
        if (recordId == DailyLogV2RecordId.OVULATION_DAY) {
            return isPeriodDay;
        }
        return false;
    }

    /**
     * An item counts as pinned when it is pinned by hand or auto-pinned; the auto flag is kept
     * separately so a pin tap can tell the two apart.
     */
    private void applyPinFlagsFromPreferences() {
        Set<DailyLogV2RecordId> pinned = prefs != null ? prefs.getPinnedRecords() : Collections.emptySet();
        Set<DailyLogV2RecordId> autoPinned = prefs != null ? prefs.getAutoPinnedRecords() : Collections.emptySet();
        for (DailyLogV2ModuleData module : modules) {
            for (DailyLogV2RecordItemConfig item : module.getItems()) {
                boolean isPinned = pinned.contains(item.getRecordId());
                boolean isAutoPinned = autoPinned.contains(item.getRecordId());
                item.setAutoPinned(isAutoPinned);
                item.setPinned(isPinned || isAutoPinned);
            }
        }
    }

    private void refreshPinStateAndAdapters() {
        applyPinFlagsFromPreferences();
        if (mainListAdapter != null) {
            mainListAdapter.rebuildFlatAndNotify();
        }
        rebuildPinSection();
    }

    private void refreshRecord(@NonNull DailyLogV2RecordItemConfig item) {
        refreshRecord(item.getRecordId());
    }

    /**
     * Main-list rows are one per module, and records are found inside them, so the second record
     * is notified only when it sits in a different module than the first.
     */
    private void refreshRecords(@NonNull DailyLogV2RecordId first, @NonNull DailyLogV2RecordId second) {
        refreshRecord(first);
        if (second.getModule() != first.getModule()) {
            refreshRecord(second);
        }
    }

    private void refreshRecord(@NonNull DailyLogV2RecordId recordId) {
        if (mainListAdapter != null) {
            mainListAdapter.notifyRecordChanged(recordId);
        }
    }

    /**
     * RecyclerView does not accept adapter changes while it computes layout, so the update is
     * posted in that case instead of run at once.
     */
    private void rebuildPinSection() {
        if (recyclerView != null && recyclerView.isComputingLayout()) {
            postRebuildPinSection();
            return;
        }
        updatePinSectionNow();
    }

    private boolean pinSectionRebuildPosted;

    /**
     * At most one rebuild is queued; further requests before it runs are covered by it.
     */
    private void postRebuildPinSection() {
        if (pinSectionRebuildPosted || recyclerView == null) {
            return;
        }
        pinSectionRebuildPosted = true;
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                pinSectionRebuildPosted = false;
                updatePinSectionNow();
            }
        });
    }

    /**
     * Collects pinned items in the stored chip order, then adds the remaining pinned items in
     * module order, and shows the list reversed. With stored order BBT, Weight and a further
     * pinned Mood, the chips read Mood, Weight, BBT.
     */
    private void updatePinSectionNow() {
        if (pinSectionAdapter == null) {
            return;
        }
        List<DailyLogV2RecordItemConfig> pins = new ArrayList<>();
        Set<DailyLogV2RecordId> addedIds = new HashSet<>();
        Set<DailyLogV2RecordId> order = prefs != null
                ? prefs.getPinChipRecordsOrdered()
                : new LinkedHashSet<>();
        for (DailyLogV2RecordId recordId : order) {
            DailyLogV2RecordItemConfig item = findItemById(recordId);
            if (item != null && item.isPinned()) {
                pins.add(item);
                addedIds.add(recordId);
            }
        }
        for (DailyLogV2ModuleData module : modules) {
            for (DailyLogV2RecordItemConfig item : module.getItems()) {
                if (item.isPinned() && !addedIds.contains(item.getRecordId())) {
                    pins.add(item);
                    addedIds.add(item.getRecordId());
                }
            }
        }

        Collections.reverse(pins);
        pinSectionAdapter.update(pins);
        trackPinSectionFirstViewed(pins);
    }

    @Nullable
    private DailyLogV2RecordItemConfig findItemById(@NonNull DailyLogV2RecordId recordId) {
        for (DailyLogV2ModuleData module : modules) {
            for (DailyLogV2RecordItemConfig item : module.getItems()) {
                if (item.getRecordId() == recordId) {
                    return item;
                }
            }
        }
        return null;
    }

    @Nullable
    private DailyLogV2ModuleData findModuleByType(@NonNull DailyLogV2ModuleType moduleType) {
        for (DailyLogV2ModuleData module : modules) {
            if (module.getModuleType() == moduleType) {
                return module;
            }
        }
        return null;
    }

    /**
     * Stores the chosen time and marks it as chosen by the user. With the 24-hour clock, 13:05
     * shows "13:05" and no meridiem; otherwise it shows "01:05" and "PM".
     */
    private static void applyBbtCardTime(@NonNull DailyLogV2RecordItemConfig item, long timeMillis) {
        item.setBbtLogTimeMillis(timeMillis);
        item.setBbtTimeUserSelected(true);
        Date userDate = new Date(timeMillis);
        if (MemData.clock24 == 1) {
            String timeLabel = new SimpleDateFormat("HH:mm", Locale.US).format(userDate);
            item.setBbtCardTimeMain(timeLabel);
            item.setBbtCardMeridiem(null);
        } else {
            String timeLabel = new SimpleDateFormat("hh:mm", Locale.US).format(userDate);
            item.setBbtCardTimeMain(timeLabel);
            String meridiem = new SimpleDateFormat("a", Locale.US).format(userDate);
            item.setBbtCardMeridiem(meridiem != null ? meridiem.trim() : null);
        }
    }

    /**
     * BMI from the item's weight and the host's height, formatted with at most one decimal in the
     * app's locale. Pounds are multiplied by 0.45359, and heights in unit 1 are centimetres,
     * otherwise inches. 150 lb at 65 in gives 68.04 kg over 1.651 m squared, about 24.96, shown as
     * "25". It returns null without a host height or with a zero weight or height.
     */
    private String calculateBmiDisplay(@NonNull DailyLogV2RecordItemConfig item) {
        DailyLogFragmentContract.DailyLogCallback callback = dailyLogCallback();
        BMIEvent height = callback != null ? callback.getHeight() : null;
        if (height == null || height.height == null) {
            return null;
        }
        float weight = parseWeightValue(item);
        if (weight <= 0 || height.height == 0) {
            return null;
        }
        double weightKg = parseWeightUnit(item) == 1 ? weight : weight * 0.45359;
        double heightMeters = height.height * (height.heightUnit == 1 ? 0.01 : 0.0254);
        return new DecimalFormat("0.#", new DecimalFormatSymbols(LocaleUtil.getAppLanguage()))
                .format(weightKg / (heightMeters * heightMeters));
    }

    /**
     * Recomputes the stored BMI text only; refreshWeightBmiDisplay also redraws the row and pins.
     */
    private void updateWeightBmiDisplay() {
        DailyLogV2RecordItemConfig item = findItemById(DailyLogV2RecordId.WEIGHT);
        if (item != null) {
            item.setWeightBmiDisplay(calculateBmiDisplay(item));
        }
    }

    private void refreshWeightBmiDisplay() {
        updateWeightBmiDisplay();
        refreshRecord(DailyLogV2RecordId.WEIGHT);
        rebuildPinSection();
    }

    /**
     * Empty or unreadable text counts as 0, which the callers treat as no weight.
     */
    private static float parseWeightValue(@NonNull DailyLogV2RecordItemConfig item) {
        String numeric = item.getWeightNumericDisplay();
        if (TextUtils.isEmpty(numeric)) {
            return 0;
        }
        try {
            return Float.parseFloat(numeric);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * 0 when there is no weight, 1 for a "kg" label in any case, and 2 for any other label.
     */
    private static int parseWeightUnit(@NonNull DailyLogV2RecordItemConfig item) {
        if (TextUtils.isEmpty(item.getWeightNumericDisplay())) {
            return 0;
        }
        return "kg".equalsIgnoreCase(item.getWeightUnitLabel()) ? 1 : 2;
    }

    /** Number of pin-section rows placed before the main list in the concat adapter. */
    private int mainListAdapterOffset() {
        return pinSectionAdapter != null ? pinSectionAdapter.getItemCount() : 0;
    }

    /**
     * Adds up each view's top offset while climbing its parents until the RecyclerView, giving the
     * row's top inside the list. It stops early at a parent that is not a View.
     */
    private int topRelativeToRecyclerView(@NonNull View view) {
        int top = 0;
        View c = view;
        while (c != null) {
            if (c == recyclerView) {
                break;
            }
            top += c.getTop();
            if (!(c.getParent() instanceof View)) {
                break;
            }
            c = (View) c.getParent();
        }
        return top;
    }

    /**
     * Replaces any queued check so only the latest delay counts; nothing is posted once the flag
     * is done.
     */
    private void postLabResultsRowExposureCheck(long delayMs) {
        if (recyclerView == null || labResultsRowExposureFlag.isDone()) {
            return;
        }
        recyclerView.removeCallbacks(labResultsRowExposureCheck);
        recyclerView.postDelayed(labResultsRowExposureCheck, delayMs);
    }

    /**
     * Sends the Lab Results view event once the row is shown, has a height and overlaps the list's
     * area inside its padding. Each failed condition returns quietly so a later scroll or posted
     * check can try again. Any exception is logged and never breaks scrolling.
     */
    private void checkLabResultsRowExposure() {
        try {
            if (labResultsRowExposureFlag.isDone() || demoMode || !isAdded() || recyclerView == null || mainListAdapter == null) {
                return;
            }

            int labResultsIndex = mainListAdapter.indexOfRecordFlat(DailyLogV2RecordId.LAB_RESULTS);
            if (labResultsIndex < 0) {
                return;
            }

            RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(
                    mainListAdapterOffset() + labResultsIndex);
            if (holder == null) {
                return;
            }

            View labResultsView = mainListAdapter.findRecordViewInModule(
                    holder.itemView,
                    DailyLogV2RecordId.LAB_RESULTS);
            if (labResultsView == null || !labResultsView.isShown() || labResultsView.getHeight() <= 0) {
                return;
            }

            int rowTop = topRelativeToRecyclerView(labResultsView);
            int rowBottom = rowTop + labResultsView.getHeight();
            int visibleTop = recyclerView.getPaddingTop();
            int visibleBottom = recyclerView.getHeight() - recyclerView.getPaddingBottom();
            // With a top padding of 56 px, a row from 0 to 50 px is under the padding and does not
            // count, while a row from 40 to 90 px does.
            if (rowBottom <= visibleTop || rowTop >= visibleBottom) {
                return;
            }

            // Also requires part of the view to be visible on screen, beyond overlapping the list.
            if (!labResultsView.getLocalVisibleRect(new Rect())) {
                return;
            }

            // Marked first and the queued check removed, so the event is not sent twice.
            labResultsRowExposureFlag.markDone();
            recyclerView.removeCallbacks(labResultsRowExposureCheck);
            TrackerUtilsV2.INSTANCE.trackEventPV(
                    "module_viewed",
                    "Lab Results",
                    null,
                    null,
                    null,
                    null,
                    "Daily Logs",
                    "Daily Logs");
        } catch (Throwable e) {
            AppLog.e("[T-317] Daily Logs Lab Results 行 module_viewed 埋点异常：" + e);
        }
    }

    /**
     * Row tap event, with the record code as the item type.
     */
    private void trackRecordRowClicked(@NonNull DailyLogV2RecordItemConfig item) {
        Map<String, Object> properties = new HashMap<>();
        properties.put(TRACK_PROPERTY_ITEM_TYPE, item.getRecordId().getCode());
        TrackerUtilsV2.INSTANCE.trackEventClick(
                "item_button_clicked",
                "Record List",
                "Item Button",
                null,
                null,
                properties,
                "Daily Logs",
                "Daily Logs");
    }

    /**
     * Pin chip tap event; unlike row taps it carries the config id when one is stored.
     */
    private void trackPinChipClicked(@NonNull DailyLogV2RecordItemConfig item) {
        Map<String, Object> properties = new HashMap<>();
        properties.put(TRACK_PROPERTY_ITEM_TYPE, item.getRecordId().getCode());
        TrackerUtilsV2.INSTANCE.trackEventClick(
                "item_button_clicked",
                "PinSection",
                "Item Button",
                null,
                dailyLogV2ConfigId(),
                properties,
                "Daily Logs",
                "Daily Logs");
    }

    /**
     * Empty stored values are sent as null.
     */
    @Nullable
    private String dailyLogV2ConfigId() {
        String configId = UserInfoSp.getInstance().getString(KEY_DAILY_LOG_V2_CONFIG_ID);
        return TextUtils.isEmpty(configId) ? null : configId;
    }

    /**
     * Sent once per fragment instance, the first time the pin row has at least one chip.
     */
    private void trackPinSectionFirstViewed(@NonNull List<DailyLogV2RecordItemConfig> pins) {
        if (pinSectionExposureTracked || pins.isEmpty()) {
            return;
        }
        pinSectionExposureTracked = true;
        TrackerUtilsV2.INSTANCE.trackEventPV(
                "module_viewed",
                "PinSection",
                null,
                null,
                dailyLogV2ConfigId(),
                null,
                "Daily Logs",
                "Daily Logs");
    }

    /**
     * Set after the first pin row view event.
     */
    private boolean pinSectionExposureTracked;

    private void showSavedToAccountIconToast() {
        if (savedToAccountToastShown) {
            return;
        }
        savedToAccountToastShown = true;
        MyToastUtils.showIconToast(getString(
                com.taltedex.taltedex.common.biz.R.string.profile_privacy_saved_to_your_account));
    }

    /**
     * Copies the fields of batch-saved records into the batch; records with their own savers, such
     * as BBT, insemination and medication, add nothing here. Null notes are saved as an empty
     * string so clearing the text is written.
     */
    private void collectBatchField(DailyLogBatchValues batch,
                                   DailyLogV2RecordId recordId,
                                   DailyLogV2RecordItemConfig item) {
        switch (recordId) {
            case MOOD:
                batch.setMoods(item.getMoodsMask());
                break;
            case SYMPTOMS:
                batch.setSymptoms(item.getSymptomsMask(), item.getSymptomsDegree());
                break;
            case INTERCOURSE:
                batch.setSex(item.getSexMask());
                break;
            case EXERCISE:
                batch.setExercise(item.getExerciseMask(), item.getExerciseTimeMinutes());
                break;
            case OTHER_LIFESTYLE:
                batch.setOthers(item.getOtherMask());
                break;
            case SUPPLEMENTS:
                batch.setVtm(item.getSupplementMask());
                break;
            case SLEEP:
                batch.setSleep(item.getSleepMinutes());
                break;
            case NOTES:
                batch.setNotes(item.getNotesText() == null ? "" : item.getNotesText());
                break;
            case CERVICAL_MUCUS:
                batch.setCm(item.getCervicalMucusValue(), item.getCervicalAmountValue());
                break;
            case CERVIX_POSITION:
                batch.setCervicalPosition(
                        item.getCervicalPositionValue(),
                        item.getCervicalOpennessValue(),
                        item.getCervicalTextureValue());
                break;
            case FLOW_SPOTTING:
                batch.setFlow(item.getFlowSpottingValue());
                break;
            case FERNING:
                batch.setFerning(item.getFerningValue());
                break;
            case PERIOD_BLOOD_COLORS:
                batch.setPeriodBloodColors(item.getBloodColorValue());
                break;
            case PERIOD_TEXTURE:
                batch.setPeriodTexture(item.getPeriodTextureValue());
                break;
            case WEIGHT:
                // The weight goes in as the unit code from parseWeightUnit with the number; no
                // weight gives unit 0 and value 0.
                batch.setWeight(parseWeightUnit(item), parseWeightValue(item));
                break;
            case OVULATION_TEST:
                batch.setOpkManualLabel(item.getManualLabel());
                break;
            case PREGNANCY_TEST:
                batch.setHcgManualLabel(item.getManualLabel());
                break;
            default:
                break;
        }
    }

    /**
     * Stores up to three values for the body sign rows and rebuilds the summary from the primary
     * value. Mucus uses two values, cervix position three, and flow and ferning one. Other records
     * return without changing anything or marking it dirty.
     */
    private void saveBodySignFields(@NonNull DailyLogV2RecordItemConfig item,
                                    int primaryValue,
                                    int secondaryValue,
                                    int thirdValue) {
        switch (item.getRecordId()) {
            case CERVICAL_MUCUS:
                item.setCervicalMucusValue(primaryValue);
                item.setCervicalAmountValue(secondaryValue);
                if (dataMapper != null) {
                    item.setCurrentValueDisplay(dataMapper.formatCervicalMucusSummary(primaryValue));
                }
                break;
            case CERVIX_POSITION:
                item.setCervicalPositionValue(primaryValue);
                item.setCervicalOpennessValue(secondaryValue);
                item.setCervicalTextureValue(thirdValue);
                if (dataMapper != null) {
                    item.setCurrentValueDisplay(dataMapper.formatCervixPositionSummary(primaryValue));
                }
                break;
            case FLOW_SPOTTING:
                item.setFlowSpottingValue(primaryValue);
                if (dataMapper != null) {
                    item.setCurrentValueDisplay(dataMapper.formatFlowSpottingSummary(primaryValue));
                }
                break;
            case FERNING:
                item.setFerningValue(primaryValue);
                if (dataMapper != null) {
                    item.setCurrentValueDisplay(dataMapper.formatFerningSummary(primaryValue));
                }
                break;
            default:
                return;
        }
        markRecordDirty(item);
        refreshRecord(item);
        rebuildPinSection();
    }

    /**
     * Sends the manual label save event only for records that support manual labels and only when
     * the label differs from the baseline; with no baseline it is always sent.
     */
    private void trackManualLabelSave(@NonNull DailyLogV2RecordId recordId,
                                      @NonNull DailyLogV2RecordItemConfig item) {
        if (!DailyLogV2ManualLabelHelper.supports(recordId)) {
            return;
        }
        RecordSnapshot initialSnapshot = initialRecordSnapshots.get(recordId);
        if (initialSnapshot != null
                && RecordSnapshot.getManualLabel(initialSnapshot) == item.getManualLabel()) {
            return;
        }
        HomeTrackV2Utils.INSTANCE.manualLabelSave(
                DailyLogV2ManualLabelHelper.isHcg(recordId),
                DailyLogV2ManualLabelHelper.resultName(item.getManualLabel()),
                currentRecordDateOnly());
    }

    /**
     * Sends one save event per changed record, with a value format per type. Empty values, such as
     * a zero mask, no notes or no weight, send nothing. Exercise mask 5 with 30 minutes sends
     * "5(30 min)", and 450 minutes of sleep sends "450 min".
     */
    private void trackV2DailyLogSave(@NonNull DailyLogV2RecordId recordId,
                                      @NonNull DailyLogV2RecordItemConfig item) {
        String settingType = null;
        String value = null;

        switch (recordId) {
            case MOOD: {
                int mask = item.getMoodsMask();
                if (mask <= 0) return;
                settingType = DailyLogSettingType.Moods.name();
                value = DailyLogValueFormatter.formatMoodsMask(mask);
                break;
            }
            case SYMPTOMS: {
                long mask = item.getSymptomsMask();
                if (mask <= 0) return;
                settingType = DailyLogSettingType.Symptoms.name();
                value = DailyLogValueFormatter.formatSymptomsMask(mask);
                break;
            }
            case INTERCOURSE: {
                int mask = item.getSexMask();
                if (mask <= 0) return;
                settingType = DailyLogSettingType.Sex.name();
                value = DailyLogValueFormatter.formatSexMask(mask);
                break;
            }
            case EXERCISE: {
                int mask = item.getExerciseMask();
                if (mask <= 0) return;
                settingType = DailyLogSettingType.Exercise.name();
                int minutes = item.getExerciseTimeMinutes();
                value = minutes > 0 ? mask + "(" + minutes + " min)" : String.valueOf(mask);
                break;
            }
            case SLEEP: {
                int minutes = item.getSleepMinutes();
                if (minutes <= 0) return;
                settingType = DailyLogSettingType.Sleep.name();
                value = minutes + " min";
                break;
            }
            case NOTES: {
                String text = item.getNotesText();
                if (TextUtils.isEmpty(text)) return;
                settingType = DailyLogSettingType.Notes.name();
                value = "1";
                break;
            }
            case CERVICAL_MUCUS: {
                int val = item.getCervicalMucusValue();
                if (val <= 0) return;
                settingType = DailyLogSettingType.CM.name();
                value = DailyLogValueFormatter.formatCMValue(val);
                break;
            }
            case CERVIX_POSITION: {
                int val = item.getCervicalPositionValue();
                if (val <= 0) return;
                settingType = DailyLogSettingType.CervicalPosition.name();
                value = DailyLogValueFormatter.formatCervicalPosition(val);
                break;
            }
            case FLOW_SPOTTING: {
                int val = item.getFlowSpottingValue();
                if (val <= 0) return;
                settingType = DailyLogSettingType.Flow.name();
                value = DailyLogValueFormatter.formatFlowSpotting(val);
                break;
            }
            case OTHER_LIFESTYLE: {
                int mask = item.getOtherMask();
                if (mask <= 0) return;
                settingType = DailyLogSettingType.Others.name();
                value = String.valueOf(mask);
                break;
            }
            case SUPPLEMENTS: {
                int mask = item.getSupplementMask();
                if (mask <= 0) return;
                settingType = DailyLogSettingType.DietarySupplement.name();
                value = String.valueOf(mask);
                break;
            }
            case BBT: {
                String temp = item.getBbtCardTempMain();
                if (TextUtils.isEmpty(temp)) return;
                settingType = DailyLogSettingType.BBT.name();
                value = temp;
                break;
            }
            case OVULATION_DAY: {
                // Ovulation day is always reported, as "Yes" for "Confirmed" and "No" for anything
                // else, including an empty value.
                settingType = DAILY_LOG_TYPE_OVULATION_DAY;
                value = "Confirmed".equals(item.getCurrentValueDisplay())
                        ? "Yes"
                        : "No";
                break;
            }
            case PERIOD_BLOOD_COLORS: {
                int mask = item.getBloodColorValue();
                if (mask <= 0) return;
                settingType = "PeriodBloodColors";
                value = String.valueOf(mask);
                break;
            }
            case PERIOD_TEXTURE: {
                int mask = item.getPeriodTextureValue();
                if (mask <= 0) return;
                settingType = "PeriodTexture";
                value = String.valueOf(mask);
                break;
            }
            case FERNING: {
                int val = item.getFerningValue();
                if (val <= 0) return;
                settingType = DailyLogSettingType.Ferning.name();
                value = String.valueOf(val);
                break;
            }
            // These records report their save from their own save callbacks, so nothing is sent
            // here.
            case INSEMINATION:
            case MEDICATION: {
                return;
            }
            case WEIGHT: {
                float w = parseWeightValue(item);
                if (w <= 0) return;
                settingType = DailyLogSettingType.Weight.name();
                value = String.valueOf(w);
                break;
            }
            default:
                AppLog.d("[TrackV2] daily_logs_save_success 未覆盖的类别，不上报: " + recordId);
                return;
        }

        if (settingType != null && !TextUtils.isEmpty(value)) {
            HomeTrackV2Utils.INSTANCE.dailyLogSave(settingType, value, "V2");
        }
    }

    /**
     * Fixed display values shown for the records in demo mode.
     */
    @NonNull
    private static Map<DailyLogV2RecordId, String> buildDemoValues() {
        Map<DailyLogV2RecordId, String> map = new EnumMap<>(DailyLogV2RecordId.class);
        map.put(DailyLogV2RecordId.PERIOD, "Day 12");
        map.put(DailyLogV2RecordId.BBT, "98.4°F");
        map.put(DailyLogV2RecordId.OVULATION_TEST, "Positive");
        map.put(DailyLogV2RecordId.SUPPLEMENTS, "Folic acid");
        map.put(DailyLogV2RecordId.SYMPTOMS, "Cramps · Headache");
        map.put(DailyLogV2RecordId.WEIGHT, "62.3 kg");
        map.put(DailyLogV2RecordId.INTERCOURSE, "Yes");
        map.put(DailyLogV2RecordId.MOOD, "Calm");
        map.put(DailyLogV2RecordId.SLEEP, "7h 20m");
        map.put(DailyLogV2RecordId.MEDICATION, "Letrozole 2.5 mg");
        map.put(DailyLogV2RecordId.NOTES, "Felt great this morning.");
        return map;
    }

    /**
     * In demo mode, fills the BBT card with a fixed time (01:12 PM) and temperature (98.40 °F)
     * when the BBT record has a display value.
     */
    private void fillDemoBbtCard() {
        for (DailyLogV2ModuleData module : modules) {
            for (DailyLogV2RecordItemConfig item : module.getItems()) {
                if (item.getRecordId() == DailyLogV2RecordId.BBT) {
                    item.clearBbtCardDisplay();
                    if (!TextUtils.isEmpty(item.getCurrentValueDisplay())) {
                        item.setBbtCardTimeMain("01:12");
                        item.setBbtCardMeridiem("PM");
                        item.setBbtCardTempMain("98.40");
                        item.setBbtCardTempUnit("°F");
                        item.setBbtTimeUserSelected(true);
                    }
                    // Only the first BBT item found is filled.
                    return;
                }
            }
        }
    }

    /** In demo mode, fills the weight card to match the demo display value ("62.3 kg"):
     *  weightNumericDisplay="62.3", weightUnitLabel="kg". */
    private void fillDemoWeightCard() {
        for (DailyLogV2ModuleData module : modules) {
            for (DailyLogV2RecordItemConfig item : module.getItems()) {
                if (item.getRecordId() == DailyLogV2RecordId.WEIGHT) {
                    item.clearWeightCardDisplay();
                    if (!TextUtils.isEmpty(item.getCurrentValueDisplay())) {
                        item.setWeightNumericDisplay("62.3");
                        item.setWeightUnitLabel("kg");
                    }
                    return;
                }
            }
        }
    }

    /**
     * The host listener when set, otherwise the default actions.
     */
    @NonNull
    private OnDailyLogV2HostListener handler() {
        return hostListener != null ? hostListener : defaultHandler;
    }

    /**
     * Ignored when the fragment is detached, since there is no context to show it in.
     */
    private void toast(@NonNull String message) {
        if (!isAdded() || getContext() == null) {
            return;
        }
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Copy of every editable field of a record item, taken at load or save time. markRecordDirty
     * compares an item with it to decide whether the record differs from what is stored.
     */
    private static final class RecordSnapshot {
        private final String currentValueDisplay;
        private final String bbtCardTempMain;
        private final String bbtCardTempUnit;
        private final String bbtTempId;
        private final long bbtLogTimeMillis;
        private final boolean bbtTimeUserSelected;
        private final String weightNumericDisplay;
        private final String weightUnitLabel;
        private final String symptomsDegree;
        private final String notesText;
        private final int moodsMask;
        private final long symptomsMask;
        private final int sexMask;
        private final int exerciseMask;
        private final int exerciseTimeMinutes;
        private final int otherMask;
        private final int supplementMask;
        private final int cervicalMucusValue;
        private final int cervicalAmountValue;
        private final int cervicalPositionValue;
        private final int cervicalOpennessValue;
        private final int cervicalTextureValue;
        private final int flowSpottingValue;
        private final int ferningValue;
        private final int bloodColorValue;
        private final int periodTextureValue;
        private final int sleepMinutes;
        private final String inseminationType;
        private final boolean inseminationFrozenSperm;
        private final boolean inseminationTriggerShot;
        private final boolean inseminationNoInsemination;
        private final List<String> medicationIds;
        private final int manualLabel;

        RecordSnapshot(@NonNull DailyLogV2RecordItemConfig item) {
            currentValueDisplay = item.getCurrentValueDisplay();
            bbtCardTempMain = item.getBbtCardTempMain();
            bbtCardTempUnit = item.getBbtCardTempUnit();
            bbtTempId = item.getBbtTempId();
            bbtLogTimeMillis = item.getBbtLogTimeMillis();
            bbtTimeUserSelected = item.isBbtTimeUserSelected();
            weightNumericDisplay = item.getWeightNumericDisplay();
            weightUnitLabel = item.getWeightUnitLabel();
            symptomsDegree = item.getSymptomsDegree();
            notesText = item.getNotesText();
            moodsMask = item.getMoodsMask();
            symptomsMask = item.getSymptomsMask();
            sexMask = item.getSexMask();
            exerciseMask = item.getExerciseMask();
            exerciseTimeMinutes = item.getExerciseTimeMinutes();
            otherMask = item.getOtherMask();
            supplementMask = item.getSupplementMask();
            cervicalMucusValue = item.getCervicalMucusValue();
            cervicalAmountValue = item.getCervicalAmountValue();
            cervicalPositionValue = item.getCervicalPositionValue();
            cervicalOpennessValue = item.getCervicalOpennessValue();
            cervicalTextureValue = item.getCervicalTextureValue();
            flowSpottingValue = item.getFlowSpottingValue();
            ferningValue = item.getFerningValue();
            bloodColorValue = item.getBloodColorValue();
            periodTextureValue = item.getPeriodTextureValue();
            sleepMinutes = item.getSleepMinutes();
            inseminationType = item.getInseminationType();
            inseminationFrozenSperm = item.isInseminationFrozenSperm();
            inseminationTriggerShot = item.isInseminationTriggerShot();
            inseminationNoInsemination = item.isInseminationNoInsemination();
            // The medication ids are copied, so later changes to the item's list do not change the
            // baseline.
            medicationIds = new ArrayList<>(item.getMedicationIds());
            manualLabel = item.getManualLabel();
        }

        /**
         * True only when every stored field equals the item's current one; strings are compared
         * with TextUtils.equals, so two nulls count as equal.
         */
        boolean matchesConfig(@NonNull DailyLogV2RecordItemConfig item) {
            return TextUtils.equals(currentValueDisplay, item.getCurrentValueDisplay())
                    && TextUtils.equals(bbtCardTempMain, item.getBbtCardTempMain())
                    && TextUtils.equals(bbtCardTempUnit, item.getBbtCardTempUnit())
                    && TextUtils.equals(bbtTempId, item.getBbtTempId())
                    && bbtLogTimeMillis == item.getBbtLogTimeMillis()
                    && bbtTimeUserSelected == item.isBbtTimeUserSelected()
                    && TextUtils.equals(weightNumericDisplay, item.getWeightNumericDisplay())
                    && TextUtils.equals(weightUnitLabel, item.getWeightUnitLabel())
                    && TextUtils.equals(symptomsDegree, item.getSymptomsDegree())
                    && TextUtils.equals(notesText, item.getNotesText())
                    && moodsMask == item.getMoodsMask()
                    && symptomsMask == item.getSymptomsMask()
                    && sexMask == item.getSexMask()
                    && exerciseMask == item.getExerciseMask()
                    && exerciseTimeMinutes == item.getExerciseTimeMinutes()
                    && otherMask == item.getOtherMask()
                    && supplementMask == item.getSupplementMask()
                    && cervicalMucusValue == item.getCervicalMucusValue()
                    && cervicalAmountValue == item.getCervicalAmountValue()
                    && cervicalPositionValue == item.getCervicalPositionValue()
                    && cervicalOpennessValue == item.getCervicalOpennessValue()
                    && cervicalTextureValue == item.getCervicalTextureValue()
                    && flowSpottingValue == item.getFlowSpottingValue()
                    && ferningValue == item.getFerningValue()
                    && bloodColorValue == item.getBloodColorValue()
                    && periodTextureValue == item.getPeriodTextureValue()
                    && sleepMinutes == item.getSleepMinutes()
                    && TextUtils.equals(inseminationType, item.getInseminationType())
                    && inseminationFrozenSperm == item.isInseminationFrozenSperm()
                    && inseminationTriggerShot == item.isInseminationTriggerShot()
                    && inseminationNoInsemination == item.isInseminationNoInsemination()
                    && medicationIds.equals(item.getMedicationIds())
                    && manualLabel == item.getManualLabel();
        }

        /**
         * Static accessor for the manual label saved in a snapshot.
         */
        static int getManualLabel(@NonNull RecordSnapshot snapshot) {
            return snapshot.manualLabel;
        }
    }

    /**
     * Replaces all baselines with the items as they are now.
     */
    private void captureInitialRecordSnapshots() {
        initialRecordSnapshots.clear();
        for (DailyLogV2ModuleData module : modules) {
            for (DailyLogV2RecordItemConfig item : module.getItems()) {
                initialRecordSnapshots.put(item.getRecordId(), new RecordSnapshot(item));
            }
        }
    }

    /**
     * Notifies even when the set was already empty, so the listener always hears the current state
     * after a load or save.
     */
    private void clearDirtyRecords() {
        if (dirtyRecords.isEmpty()) {
            notifySaveStateChanged();
            return;
        }
        dirtyRecords.clear();
        notifySaveStateChanged();
    }

    /**
     * Adds the record to the dirty set when it differs from its baseline or has none, and removes
     * it when it matches again. Setting a mood and then clearing it back to the loaded value
     * leaves nothing to save.
     */
    private void markRecordDirty(@NonNull DailyLogV2RecordItemConfig item) {
        RecordSnapshot snapshot = initialRecordSnapshots.get(item.getRecordId());
        if (snapshot != null && snapshot.matchesConfig(item)) {
            dirtyRecords.remove(item.getRecordId());
        } else {
            dirtyRecords.add(item.getRecordId());
        }
        notifySaveStateChanged();
    }

    /**
     * Tells the preferences the stored counts changed; skipped in demo mode.
     */
    private void markAutoPinStatsDirty() {
        if (!demoMode && prefs != null) {
            prefs.setAutoPinStatsDirty(true);
        }
    }

    private void notifySaveStateChanged() {
        if (saveStateListener != null) {
            saveStateListener.onSaveStateChanged(!dirtyRecords.isEmpty());
        }
    }

    /**
     * Fragment for the given day with no record to scroll to.
     */
    public static DailyLogsV2Fragment newInstance(long time) {
        return newInstance(time, null);
    }

    /**
     * The target record is stored by its code and read back in onViewCreated.
     */
    public static DailyLogsV2Fragment newInstance(long time, @Nullable DailyLogV2RecordId targetRecord) {
        DailyLogsV2Fragment fragment = new DailyLogsV2Fragment();
        Bundle args = new Bundle();
        args.putLong(ARG_TIME, time);
        if (targetRecord != null) {
            args.putString(ARG_TARGET_RECORD, targetRecord.getCode());
        }
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * EventBus handler; only type 3 events outside demo mode refresh the weight BMI.
     */
    @Subcriber
    private void onDailyLogBannerTip(@NonNull DailylogBannerTipEvent event) {
        if (event != null && event.type == 3 && !demoMode) {
            refreshWeightBmiDisplay();
        }
    }

    /**
     * EventBus handler for new height or weight. A height object that differs from the host's is
     * passed to the host. The weight row is updated only when the event's time is on the same day,
     * and then the BMI is redrawn and auto-pin stats refreshed. The weight change is not marked
     * dirty, so no save is needed.
     */
    @Subcriber
    private void onBmiEvent(@NonNull BMIEvent event) {
        if (event != null && !demoMode) {
            boolean touchedWeight = false;
            DailyLogFragmentContract.DailyLogCallback callback = dailyLogCallback();
            if (callback != null && callback.getHeight() != event) {
                callback.setHeightBean(event);
            }
            DailyLogV2RecordItemConfig weightItem = findItemById(DailyLogV2RecordId.WEIGHT);
            if (null != weightItem) {
                long currentRecordDate = new Date(currentTime).getTime();
                // The event's time is compared with the record day, so weights for other days only
                // refresh the BMI.
                if (DateUtil.isSameDay(new Date(currentRecordDate), new Date(event.time))) {
                    float weight = event.weight != null ? event.weight.floatValue() : 0.0F;
                    String unitLabel = event.weightUnit == 1 ? "kg" : "lb";
                    weightItem.setWeightNumericDisplay(weight > 0 ? String.format(Locale.US, "%.1f", weight) : null);
                    weightItem.setWeightUnitLabel(weight > 0 ? unitLabel : null);
                    weightItem.setCurrentValueDisplay(weight > 0
                            ? weightItem.getWeightNumericDisplay() + " " + weightItem.getWeightUnitLabel() : null);
                    touchedWeight = true;
                }
            }
            refreshWeightBmiDisplay();
            if (touchedWeight) {
                markAutoPinStatsDirty();
                scheduleAutoPinStatsRefresh(true);
            }
        }
    }

    /**
     * EventBus handler; this fragment's own insemination save also posts this event, so a
     * successful save reloads the day from the server.
     */
    @Subcriber
    private void onInseminationDataChanged(@NonNull InseminationDataChangedEvent event) {
        if (event == null || demoMode) {
            return;
        }
        markAutoPinStatsDirty();
        loadAndApplyRecordedValues();
    }

    /**
     * EventBus handler for changes made on other screens. An empty date applies to any day, while
     * a different date is ignored.
     */
    @Subcriber
    private void onRefreshDailyLogData(@NonNull RefreshDailyLogDataMsg event) {
        if (event == null || demoMode || dataMapper == null) {
            return;
        }
        String recordDate = event.getDateStr();
        String currentRecordDate = DateUtil.getSimpleDateForRecord(new Date(currentTime));
        if (!TextUtils.isEmpty(recordDate) && !recordDate.equals(currentRecordDate)) {
            return;
        }
        markAutoPinStatsDirty();
        // A symptom result is applied in place without reloading, so other unsaved edits stay, and
        // the sex drive bits are left alone by passing -1.
        if ("symptom".equals(event.getType())) {
            applySymptomsResult(event.getSymptomsResult(), event.getSymptomsDegree(), -1);
            scheduleAutoPinStatsRefresh(true);
            return;
        } else if ("PERIOD".equals(event.getType())) {
            rebuildAllData();
        }
        loadAndApplyRecordedValues();
    }

    /**
     * EventBus handler for symptom results from the symptoms page; results for another day are
     * ignored. Unlike the symptom refresh above, it also passes the sex drive value.
     */
    @Subcriber
    private void onRefreshSymptoms(@NonNull RefreshSymptoms event) {
        if (event == null || demoMode) {
            return;
        }
        String recordDate = DateUtil.getSimpleDateForRecord(new Date(currentTime));
        if (!TextUtils.equals(event.recordDate, recordDate)) {
            return;
        }
        markAutoPinStatsDirty();
        applySymptomsResult(event.symptomsValue, event.symptomLv, event.hadSexDiver);
        scheduleAutoPinStatsRefresh(true);
    }

    /**
     * Applies a symptoms result to the item and marks it dirty, then syncs the sex drive bits.
     * Both rows are redrawn, and the pin row is rebuilt.
     */
    private void applySymptomsResult(long symptomsMask, String symptomsDegree, int sexDiverValue) {
        DailyLogV2RecordItemConfig symptomsItem = findItemById(DailyLogV2RecordId.SYMPTOMS);
        if (null != symptomsItem) {
            symptomsItem.setSymptomsMask(symptomsMask);
            symptomsItem.setSymptomsDegree(normalizeSymptomsDegree(symptomsMask, symptomsDegree));
            if (dataMapper != null) {
                symptomsItem.setCurrentValueDisplay(dataMapper.formatSymptomsSummary(symptomsMask));
            }
            markRecordDirty(symptomsItem);
        }
        syncSexDriveFromSymptoms(sexDiverValue);
        refreshRecords(DailyLogV2RecordId.SYMPTOMS, DailyLogV2RecordId.INTERCOURSE);
        rebuildPinSection();
    }

    /**
     * Copies only bits 8 and 16 of the value into the intercourse mask, leaving the other bits
     * alone. Negative values mean no sex drive data and change nothing. The record is marked dirty
     * only when the mask changed.
     */
    private void syncSexDriveFromSymptoms(int sexDiverValue) {
        if (sexDiverValue < 0) {
            return;
        }
        DailyLogV2RecordItemConfig sexItem = findItemById(DailyLogV2RecordId.INTERCOURSE);
        if (null == sexItem) {
            return;
        }
        int sexMask = sexItem.getSexMask();
        // Mask 5 with a value of 8 becomes 13; bit 16 is absent in the value, so it is cleared,
        // leaving 13.
        sexMask = setMaskFlag(sexMask, 8, (sexDiverValue & 8) != 0);
        sexMask = setMaskFlag(sexMask, 16, (sexDiverValue & 16) != 0);
        if (sexMask != sexItem.getSexMask()) {
            sexItem.setSexMask(sexMask);
            if (dataMapper != null) {
                sexItem.setCurrentValueDisplay(dataMapper.formatIntercourseSummary(sexMask));
            }
            markRecordDirty(sexItem);
        }
    }

    /**
     * Trims trailing empty entries from the comma list; an empty mask or list gives null.
     * "Mild,,," with mask 3 gives "Mild", while ",Mild" keeps its leading empty entry.
     */
    private static String normalizeSymptomsDegree(long symptomsMask, String symptomsDegree) {
        if (symptomsMask == 0 || TextUtils.isEmpty(symptomsDegree)) {
            return null;
        }
        List<String> values = new ArrayList<>();
        // The -1 limit keeps empty entries, so each position still lines up with its bit in the
        // mask.
        Collections.addAll(values, symptomsDegree.split(",", -1));
        for (int index = values.size() - 1; index >= 0; index--) {
            if (!TextUtils.isEmpty(values.get(index))) {
                break;
            }
            values.remove(index);
        }
        return values.isEmpty() ? null : TextUtils.join(",", values);
    }

    /**
     * Keeps one severity entry per symptom bit. Bits turned on get "Mild", bits turned off get an
     * empty entry, and unchanged bits keep their entry. Old mask 5 and new mask 6 with
     * "Severe,,Mild" change bits 0 and 1, giving ",Mild,Mild".
     */
    private static String nextSymptomsDegree(long oldMask, long newMask, String symptomsDegree) {
        List<String> values = new ArrayList<>();
        if (!TextUtils.isEmpty(symptomsDegree)) {
            Collections.addAll(values, symptomsDegree.split(",", -1));
        }
        long changedMask = oldMask ^ newMask;
        while (changedMask != 0) {
            int index = Long.numberOfTrailingZeros(changedMask);
            // Pads the list so the entry for this bit exists even when the stored list was
            // shorter.
            while (values.size() <= index) {
                values.add("");
            }
            long nextFlag = 1L << index;
            values.set(index, (newMask & nextFlag) != 0 ? "Mild" : "");
            // Clears the lowest set bit so the loop moves on to the next changed symptom.
            changedMask &= changedMask - 1;
        }
        return normalizeSymptomsDegree(newMask, TextUtils.join(",", values));
    }

    /**
     * Sets the flag bits when selected and clears them otherwise; mask 5 with flag 8 selected
     * gives 13.
     */
    private static int setMaskFlag(int mask, int flag, boolean selected) {
        return selected ? (mask | flag) : (mask & ~flag);
    }

    /**
     * Opens the IVF dialog with the record the server answers for the day. The loading dialog
     * closes on both error and success. The toast shows only when an error body exists.
     */
    private class IvfRecordObserver extends EmptyObserver<IVFResp> {
        /**
         * Record day string used for the loaded data and for the record being saved.
         */
        final String date;

        /**
         * YYMMDD form of the day, passed to the dialog's constructor.
         */
        final String sign;

        IvfRecordObserver(String date, String sign) {
            this.date = date;
            this.sign = sign;
        }

        @Override
        public void onServerError(String errorMessage, ApiErrorResponse errorResponse) {
            super.onServerError(errorMessage, errorResponse);
            dismissLoadingDialog();
            if (errorResponse != null) {
                MyToastUtils.showMyToast(errorResponse.getMessage());
            }
        }

        @Override
        public void onSuccess(IVFResp data) {
            super.onSuccess(data);
            dismissLoadingDialog();
            if (isAdded() && getActivity() != null) {
                // A day with no record opens the dialog on an empty one, still stamped with the
                // day.
                IVFResp realData = data != null ? data : new IVFResp();
                realData.recordDate = date;
                DailyLogIVFDialog lvfDialog = new DailyLogIVFDialog(getActivity(), realData, sign);
                // The record date the dialog was opened for goes on the result before saving, so
                // the save goes to that date.
                lvfDialog.setDone(ivfResp -> {
                    ivfResp.recordDate = date;
                    saveIvfRecord(lvfDialog, ivfResp);
                    return Unit.INSTANCE;
                });
                lvfDialog.show();
                // The host gets the dialog and supplies the banner data; without a host callback
                // the dialog shows no banner.
                DailyLogFragmentContract.DailyLogCallback callback = dailyLogCallback();
                if (callback != null) {
                    callback.setLvfDialog(lvfDialog);
                    lvfDialog.initBanner(callback.getIVFBean());
                }
            }
        }
    }
}
