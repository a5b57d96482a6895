/*
 * Shows the signed-in user's paired devices as one RecyclerView driven by the flat deviceRows
 * list: a hormone monitor section fed by the server's four-in-one device list, a thermometer
 * section fed by the presenter's Hardware list, and a blood-pressure card fed by
 * BloodPressureBindingCoordinator summaries. Every data callback stores its result in a field and
 * calls rebuildDeviceRows, which reorders the sections and refreshes the whole adapter; the
 * adapter then dispatches each row by view type to a bind method that reads those fields.
 * Promotional banners are fetched once per slot, rotated on a main-looper timer, loaded through
 * Glide with an ETag signature, and reported for exposure from a pre-draw listener. Unbinding,
 * deleting and software-update state go through Flutter method channels, and any opened Flutter
 * four-in-one page sets a flag so the next onStart queries the four-in-one state again.
 */
package taltedex.eh.com.profile.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Outline;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.signature.ObjectKey;
import com.taltedex.blesdk.BluetoothPeripheralManager;
import com.taltedex.common.flutter.BloodPressureBindingCoordinator;
import com.taltedex.common.flutter.BloodPressureBindingError;
import com.taltedex.common.flutter.BloodPressureBindingListener;
import com.taltedex.common.flutter.BloodPressureBindingSummary;
import com.taltedex.common.flutter.BloodPressureDeviceProjection;
import com.taltedex.common.flutter.v3_0.FlutterMethodChannel;
import com.taltedex.peripheral.Peripheral;
import com.taltedex.peripheral.PeripheralManager;
import com.taltedex.peripheral.PeripheralType;
import com.taltedex.taltedex.common.biz.api.ServerApi;
import com.taltedex.taltedex.common.biz.api.entity.response.CalendarBannerResp;
import com.taltedex.taltedex.common.biz.api.entity.response.bbt.BBTPopResponse;
import com.taltedex.taltedex.common.biz.api.entity.response.fourinone.FourInOneDevicesResp;
import com.taltedex.taltedex.common.biz.api.entity.response.fourinone.FourInOneEntryStateResp;
import com.taltedex.taltedex.common.biz.api.entity.response.fourinone.FourInOneTestPlanResp;
import com.taltedex.taltedex.common.biz.dialog.AlertDialog;
import com.taltedex.taltedex.common.biz.fourinone.FourInOneConnectionStateChangedEvent;
import com.taltedex.taltedex.common.biz.fourinone.TestPlanNativeDeviceState;
import com.taltedex.taltedex.common.biz.route.FlutterPage;
import com.taltedex.taltedex.common.biz.utils.BBTPairTrackV2;
import com.taltedex.taltedex.common.biz.utils.BBTUtils;
import com.taltedex.taltedex.common.biz.utils.CommonEventProperty;
import com.taltedex.taltedex.common.biz.utils.EventHelp;
import com.taltedex.taltedex.common.biz.utils.MembershipUtils;
import com.taltedex.taltedex.common.biz.utils.TrackerUtilsV2;
import com.taltedex.taltedex.common.glide.util.GlideSPUtils;
import com.taltedex.taltedex.common.http.client.EmptyObserver;
import com.taltedex.taltedex.common.http.client.entity.ApiErrorResponse;

import io.flutter.plugin.common.MethodChannel;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subcriber;

import taltedex.eh.com.datalibrary.db.entity.Hardware;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.datalibrary.util.TrackerUtils;
import taltedex.eh.com.profile.ProfileResourceIds;
import taltedex.eh.com.profile.contract.DevicesContract;
import taltedex.eh.com.profile.databinding.ProfileActivityDevicesBinding;
import taltedex.eh.com.profile.dialog.DeviceQuestionDialog;
import taltedex.eh.com.profile.eventBus.PairedDevicesChangedMsg;
import taltedex.eh.com.profile.presenter.DevicesPresenter;
import taltedex.eh.com.utillibrary.baseView.activity.BaseActivity;
import taltedex.eh.com.utillibrary.eventBusMsg.UserChangedEvent;
import taltedex.eh.com.utillibrary.log.AppLog;
import taltedex.eh.com.utillibrary.util.AnimationUtils;
import taltedex.eh.com.utillibrary.util.DarkModeUtils;
import taltedex.eh.com.utillibrary.util.TaltedexEdgeToEdgeUtils;
import taltedex.eh.com.utillibrary.util.StatusbarColorUtils;

import retrofit2.Response;

/**
 * @Description: The activity for managing paired Bluetooth devices.
 */
@SuppressLint("NotifyDataSetChanged")
@Route(path = "/profile/DevicesActivity")
public class DevicesActivity extends BaseActivity implements DevicesContract.View {

    /**
     * Row view types used by the adapter. onCreateViewHolder maps any type it does not list to the
     * thermometer layout, and onBindViewHolder sends any type other than blood pressure, section,
     * hormone reader or empty to bindBbtDevice.
     */
    private static final int VIEW_TYPE_SECTION = 1;
    private static final int VIEW_TYPE_BBT = 2;
    private static final int VIEW_TYPE_HORMONE_READER = 3;
    private static final int VIEW_TYPE_EMPTY = 4;
    private static final int VIEW_TYPE_BLOOD_PRESSURE = 5;
    /**
     * Flutter routes opened through FlutterPage; each opening also sets
     * refreshFourInOneOnNextStart so the four-in-one data is queried again when this page returns.
     */
    private static final String FOUR_IN_ONE_MANAGE_PATH = "a4in1/device_manage";
    private static final String FOUR_IN_ONE_PAIRING_PATH = "a4in1/pairing";
    private static final String FOUR_IN_ONE_TEST_PLAN_CHANGE_PATH = "a4in1/test_plan/change";
    /**
     * Values for the "type" argument of the "singlePut" channel call, one to read the update-entry
     * state and one to open the update guide.
     */
    private static final String FOUR_IN_ONE_UPDATE_STATE_TYPE = "get4in1SoftwareUpdateEntryState";
    private static final String FOUR_IN_ONE_OPEN_UPDATE_GUIDE_TYPE = "open4in1SoftwareUpdateGuide";
    /**
     * Banner page keys sent together in one query; filterMyDeviceBanners splits the response back
     * into slots by comparing each banner's bannerPage to these strings.
     */
    private static final String BANNER_PAGE_FOUR_IN_ONE_DEVICE = "ProfileMyDeviceFourInOneDevice";
    private static final String BANNER_PAGE_BBT_DEVICE = "ProfileMyDeviceBbtDevice";
    private static final String BANNER_PAGE_FOUR_IN_ONE_STRIPE = "ProfileMyDeviceFourInOneStripe";
    private static final String BANNER_PAGE_BLOOD_PRESSURE = "ProfileMyDeviceBloodPressureDevice";
    /**
     * Slot ids that key the banner lists and rotation indexes. Their values 1 to 4 overlap the
     * VIEW_TYPE constants numerically, but they are a separate key space: the banner helpers whose
     * parameter is named viewType receive these slot values.
     */
    private static final int BANNER_SLOT_FOUR_IN_ONE_DEVICE = 1;
    private static final int BANNER_SLOT_BBT_DEVICE = 2;
    private static final int BANNER_SLOT_FOUR_IN_ONE_STRIPE = 3;
    private static final int BANNER_SLOT_BLOOD_PRESSURE = 4;
    /**
     * Corner radius in dp for Glide's RoundedCorners transform; at a density of 2.0 this becomes
     * 16 px through dp().
     */
    private static final int MY_DEVICE_BANNER_CORNER_RADIUS_DP = 8;
    /**
     * ConstraintLayout dimensionRatio string used when a banner picture has no usable size. The
     * leading "H," makes the height follow the width at the given width:height proportion.
     */
    private static final String MY_DEVICE_BANNER_FALLBACK_RATIO = "H,686:228";
    /**
     * Delay between banner rotations; the runnable reposts itself with this delay while any slot
     * holds more than one banner.
     */
    private static final long BANNER_SWITCH_INTERVAL_MS = 5000;
    /**
     * Backing list for the adapter; positions map one to one to rows. rebuildDeviceRows always
     * clears and refills it before notifying, so no partial edits are made.
     */
    final List<DeviceRow> deviceRows = new ArrayList<>();
    private final List<CalendarBannerResp> fourInOneDeviceBanners = new ArrayList<>();
    private final List<CalendarBannerResp> bbtDeviceBanners = new ArrayList<>();
    private final List<CalendarBannerResp> fourInOneStripeBanners = new ArrayList<>();
    /**
     * Bound to the main looper so the rotation runnable can touch the adapter directly.
     */
    private final Handler bannerHandler = new Handler(Looper.getMainLooper());
    /**
     * Each tick advances every slot that has more than one banner, redraws the list if any index
     * moved, and schedules the next tick only while rotation is still needed, so the chain stops
     * once every slot has one banner or none.
     */
    private final Runnable bannerSwitchRunnable = new Runnable() {
        @Override
        public void run() {
            if (advanceMyDeviceBannerIndexes()) {
                // The binding can be null before onCreate has inflated it.
                RecyclerView.Adapter<?> adapter = binding == null ? null : binding.rv.getAdapter();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
            if (hasRotatingMyDeviceBanners()) {
                bannerHandler.postDelayed(this, BANNER_SWITCH_INTERVAL_MS);
            }
        }
    };
    /**
     * Holds the ETag HEAD requests. onStop clears it, which cancels in-flight requests but leaves
     * it usable; onDestroy disposes it, after which any added request is disposed straight away by
     * RxJava.
     */
    private final CompositeDisposable bannerImageRequests = new CompositeDisposable();
    /**
     * Maps an ImageView to the banner whose image actually finished loading into it. Only
     * onResourceReady fills it, so exposure is reported only for drawn images, and weak keys let
     * recycled views be collected.
     */
    private final Map<ImageView, CalendarBannerResp> loadedMyDeviceBanners = new WeakHashMap<>();
    /**
     * Keys of the form "module|bannerId" already reported as viewed. onStart clears it, so each
     * return to the page can report each banner once again.
     */
    private final Set<String> viewedMyDeviceBanners = new HashSet<>();
    /**
     * Reused by every pre-draw pass so visibility checks allocate nothing per frame.
     */
    private final Rect visibleBannerRect = new Rect();
    /**
     * Runs before every frame while registered (onResume to onPause); returning true lets the
     * frame draw as usual.
     */
    private final ViewTreeObserver.OnPreDrawListener bannerExposureListener = () -> {
        trackVisibleMyDeviceBanners();
        return true;
    };
    /**
     * Identifies the latest banner request. Callbacks compare their own key with it and ignore
     * their result if a newer request has replaced it.
     */
    private String myDeviceBannerRequestKey;
    /**
     * Current position in each slot's banner list. getCurrentMyDeviceBanner resets it to 0 when
     * the list shrinks below it.
     */
    private int fourInOneDeviceBannerIndex;
    private int bbtDeviceBannerIndex;
    private int fourInOneStripeBannerIndex;
    DevicesPresenter presenter;
    /**
     * Set only by showDevices from the presenter; null before the first result, and null counts
     * the same as an empty list.
     */
    List<Hardware> bbtDevices;
    ProfileActivityDevicesBinding binding;
    /**
     * Null before the response arrives, after a server error, and after a delete; null puts the
     * hormone monitor section first.
     */
    FourInOneEntryStateResp fourInOneEntryState;
    /**
     * Holds only devices with a non-empty deviceId; replaceFourInOneDevices rebuilds it from each
     * device-list response.
     */
    private final List<FourInOneDevicesResp.Device> fourInOneDevices = new ArrayList<>();
    /**
     * Plan key translated into a label by getFourInOnePlanName; null when the device has no plan
     * or the plan query failed.
     */
    private String fourInOnePlanKey;
    /**
     * Device targeted by deleteFourInOneDevice: the first valid device after a list query, or the
     * device whose delete icon was tapped. An empty value makes the delete query the list first.
     */
    private String fourInOneDeviceId;
    private String fourInOneFirmwareVersion;
    /**
     * Starts as the empty state so bindFourInOneSectionVersion can read its fields with no null
     * check.
     */
    private FourInOneSoftwareUpdateEntryState fourInOneSoftwareUpdateEntryState =
            FourInOneSoftwareUpdateEntryState.empty();
    /**
     * Set whenever a Flutter four-in-one page is opened and consumed once by onStart, which then
     * queries the entry state and the device list again.
     */
    private boolean refreshFourInOneOnNextStart;
    private BloodPressureBindingCoordinator bloodPressureBindingCoordinator;
    /**
     * Latest summary from the coordinator; null until its first callback. A summary marked stale
     * counts as unknown, so no bound device is shown for it.
     */
    private BloodPressureBindingSummary bloodPressureBindingSummary;
    /**
     * Banner list and index for the blood-pressure slot, rotated alongside the other slots.
     */
    private final List<CalendarBannerResp> bloodPressureBanners = new ArrayList<>();
    private int bloodPressureBannerIndex;
    /**
     * True while an unbind call is in flight. It blocks a second unbind and disables the delete
     * icon on the next bind; finishBloodPressureUnbind resets it on every outcome.
     */
    private boolean bloodPressureUnbinding;

    /**
     * Listener on the Bluetooth manager; connect and disconnect both redraw the list so each
     * thermometer row compares its MAC with MemData.connDeviceMac again. It is registered at the
     * end of onCreate, after initView has set the adapter.
     */
    private final PeripheralManager.Callback connectPeripheralCallback = new PeripheralManager.Callback() {
        @Override
        public void onDiscovered(Peripheral peripheral) {

        }

        @Override
        public void onConnected(Peripheral peripheral) {
            binding.rv.getAdapter().notifyDataSetChanged();
        }

        @Override
        public void onDisconnected(Peripheral peripheral) {
            binding.rv.getAdapter().notifyDataSetChanged();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ProfileActivityDevicesBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        //edge-to-edge
        TaltedexEdgeToEdgeUtils.INSTANCE.edgeToView(binding.getRoot());

        binding.ivBack.setOnClickListener(v -> AnimationUtils.finish(DevicesActivity.this));
        StatusbarColorUtils.setStatusBarBgColor(this, ContextCompat.getColor(this, ProfileResourceIds.color.profile_f7f7f7), !DarkModeUtils.isNightMode(this));
        presenter = new DevicesPresenter(this);
        // The coordinator reports binding summaries; the summary is always stored, but rows are
        // rebuilt only when a field that the card shows has changed, so repeated identical reports
        // cost no redraw.
        bloodPressureBindingCoordinator = new BloodPressureBindingCoordinator(
                new BloodPressureBindingListener() {
                    @Override
                    public void onBindingSummaryChanged(BloodPressureBindingSummary summary,
                            BloodPressureBindingError error) {
                        boolean samePresentation = hasSameBloodPressurePresentation(
                                bloodPressureBindingSummary, summary);
                        bloodPressureBindingSummary = summary;
                        if (!samePresentation) {
                            rebuildDeviceRows();
                        }
                    }
                });
        // Registers for the @Subcriber handlers below before any query starts, so change messages
        // are not missed.
        EventBus.getDefault().register(this);

        // initView must set the adapter first: refreshMyDeviceBanners rebuilds rows synchronously,
        // and the async queries rebuild them when they return.
        initView();
        queryFourInOneEntryState();
        queryFourInOneDevices();
        refreshMyDeviceBanners();
        TrackerUtils.trackEvent("DeviceList/PV");
        // The newer page-view event fires only on a fresh creation, not when the activity is
        // recreated from saved state.
        if (savedInstanceState == null) {
            trackV2MyDevicePageViewed();
        }

        BluetoothPeripheralManager.getInstance().addCallback(connectPeripheralCallback);
    }

    /**
     * Asks the presenter to reload paired thermometers; the result comes back through showDevices.
     * This activity posts the same message itself after an unpair or delete.
     */
    @Subcriber
    private void handlePairedDevicesChangedMsg(PairedDevicesChangedMsg msg) {
        presenter.showDevices();
    }

    /**
     * An account change tells the coordinator the current binding no longer applies; any new
     * summary arrives through its listener.
     */
    @Subcriber
    private void handleBloodPressureAccountChanged(UserChangedEvent event) {
        if (bloodPressureBindingCoordinator != null) {
            bloodPressureBindingCoordinator.onAccountInvalid();
        }
    }

    /**
     * Only a redraw is needed because isFourInOneConnected reads the connection state live on each
     * bind.
     */
    @Subcriber
    private void handleFourInOneConnectionStateChanged(FourInOneConnectionStateChangedEvent event) {
        AppLog.i("[4in1ConnectionSync][MyDevices] refresh");
        notifyDeviceRowsChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing cancels pending ETag checks so their callbacks cannot touch views after
        // destruction.
        bannerImageRequests.dispose();
        EventBus.getDefault().unregister(this);
        BluetoothPeripheralManager.getInstance().removeCallback(connectPeripheralCallback);
        bannerHandler.removeCallbacks(bannerSwitchRunnable);
    }

    /**
     * The exposure listener is attached only while resumed, so banners are reported only while the
     * page is in the foreground; onResume adds it again.
     */
    @Override
    protected void onPause() {
        binding.rv.getViewTreeObserver().removeOnPreDrawListener(bannerExposureListener);
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        binding.rv.getViewTreeObserver().addOnPreDrawListener(bannerExposureListener);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Clearing the set lets banners seen before the page was left be reported again on return.
        viewedMyDeviceBanners.clear();
        // Rotation was stopped in onStop and resumes here with a full interval.
        restartBannerAutoPlay();
        presenter.showDevices();
        // The flag is cleared before querying, so one return from a Flutter page causes exactly
        // one refresh.
        if (refreshFourInOneOnNextStart) {
            refreshFourInOneOnNextStart = false;
            queryFourInOneEntryState();
            queryFourInOneDevices();
        }
        // The coordinator is started with the current user id; onStop pairs this with onPageStop.
        bloodPressureBindingCoordinator.onPageStart(MemData.userId);
    }

    @Override
    protected void onStop() {
        super.onStop();
        bloodPressureBindingCoordinator.onPageStop();
        // clear(), unlike dispose(), leaves the container usable for loads after the next start.
        bannerImageRequests.clear();
        bannerHandler.removeCallbacks(bannerSwitchRunnable);
    }

    /**
     * Sets the adapter and wires the three add entry points to one dialog; the legacy empty views
     * start hidden and rebuildDeviceRows keeps them hidden.
     */
    private void initView() {
        binding.rv.setAdapter(getAdapter());

        View.OnClickListener addClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAddDeviceTypeDialog();
            }
        };
        binding.deviceLayout2.setOnClickListener(addClick);
        binding.left.setOnClickListener(addClick);
        binding.ivAdd.setOnClickListener(addClick);
        binding.right.setVisibility(View.GONE);
        binding.clEmpty.setVisibility(View.GONE);
        binding.deviceLayout2.setVisibility(View.GONE);
        binding.ivQuestion.setOnClickListener(v -> {
            presenter.queryQuestion();
            TrackerUtils.trackEvent("DeviceList/Question");
        });
    }

    /**
     * The adapter keeps no state of its own and reads deviceRows on every call. Its ViewHolder is
     * a bare anonymous subclass because every bind method looks its views up with findViewById.
     */
    private RecyclerView.Adapter<RecyclerView.ViewHolder> getAdapter() {
        return new RecyclerView.Adapter<RecyclerView.ViewHolder>() {

            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                Context context = parent.getContext();
                // Picks the layout by view type; a thermometer row, or any unlisted type, gets
                // profile_devices_item.
                int layoutRes = viewType == VIEW_TYPE_BLOOD_PRESSURE
                        ? ProfileResourceIds.layout.profile_devices_blood_pressure_item
                        : viewType == VIEW_TYPE_SECTION
                        ? ProfileResourceIds.layout.profile_devices_section_item
                        : viewType == VIEW_TYPE_HORMONE_READER
                        ? ProfileResourceIds.layout.profile_devices_hormone_reader_item
                        : viewType == VIEW_TYPE_EMPTY
                        ? ProfileResourceIds.layout.profile_devices_empty_item
                        : ProfileResourceIds.layout.profile_devices_item;
                View itemView = LayoutInflater.from(context).inflate(layoutRes, parent, false);
                return new RecyclerView.ViewHolder(itemView) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                // Sends each row to its bind method; empty rows have a static layout and bind
                // nothing.
                DeviceRow row = deviceRows.get(position);
                if (row.viewType == VIEW_TYPE_BLOOD_PRESSURE) {
                    bindBloodPressure(holder.itemView);
                    return;
                }
                if (row.viewType == VIEW_TYPE_SECTION) {
                    bindSection(holder.itemView, row);
                    return;
                }
                if (row.viewType == VIEW_TYPE_HORMONE_READER) {
                    bindHormoneReader(holder.itemView, row.fourInOneDevice);
                    return;
                }
                if (row.viewType == VIEW_TYPE_EMPTY) {
                    return;
                }
                bindBbtDevice(holder.itemView, row.hardware);
            }

            @Override
            public int getItemViewType(int position) {
                return deviceRows.get(position).viewType;
            }

            @Override
            public int getItemCount() {
                return deviceRows.size();
            }
        };
    }

    /**
     * Shows either the add prompt, the bound device, or nothing, and also the blood-pressure
     * banner. For example, a fresh bound summary shows the bound layout, model label and
     * connection text. With no fresh summary and hasBoundAnyDevice() false, only the add prompt
     * shows and the card opens pairing. With no fresh summary and hasBoundAnyDevice() true, both
     * layouts and the banner are hidden, so the card is hidden too.
     */
    private void bindBloodPressure(@NonNull View itemView) {
        TextView title = itemView.findViewById(ProfileResourceIds.id.tv_bp_title);
        title.setText("Blood Pressure");

        View card = itemView.findViewById(ProfileResourceIds.id.bp_card);
        View emptyLayout = itemView.findViewById(ProfileResourceIds.id.layout_bp_add_device);
        View boundLayout = itemView.findViewById(ProfileResourceIds.id.layout_bp_bound_device);
        TextView stateView = itemView.findViewById(ProfileResourceIds.id.tv_bp_status);
        View unpair = itemView.findViewById(ProfileResourceIds.id.iv_bp_delete);

        // Copied into a local so the delete listener acts on the summary shown by this bind, not a
        // later one.
        BloodPressureBindingSummary summary = bloodPressureBindingSummary;
        boolean summaryFresh = summary != null && !summary.getStale();
        boolean bpBound = summaryFresh && summary.getBloodPressureBound();
        boolean hasAny = bpBound || hasBoundAnyDevice();
        // A bound device or an empty account keeps the card visible; otherwise only a banner can
        // show it (see the last step).
        boolean visible = bpBound || !hasAny;

        emptyLayout.setVisibility(hasAny ? View.GONE : View.VISIBLE);
        boundLayout.setVisibility(bpBound ? View.VISIBLE : View.GONE);
        TextView modelView = itemView.findViewById(ProfileResourceIds.id.tv_bp_model);
        // A fixed model label is shown only for a bound device and cleared otherwise, because
        // recycled views keep old text.
        modelView.setText(bpBound ? "EBP-088T" : "");
        itemView.findViewById(ProfileResourceIds.id.tv_bp_model).setVisibility(bpBound ? View.VISIBLE : View.GONE);
        stateView.setText(bpBound
                ? getString(summary.getConnected()
                ? ProfileResourceIds.string.profile_my_device_connected
                : ProfileResourceIds.string.profile_my_device_not_connected)
                : "");

        // Decided at bind time: the card opens the Flutter pairing page only while the add prompt
        // is showing, and has no listener otherwise.
        card.setOnClickListener(emptyLayout.getVisibility() == View.VISIBLE
                ? v -> FlutterPage.openFlutterPage("blood-pressure/pairing")
                .navigation(DevicesActivity.this)
                : null);
        unpair.setVisibility(bpBound ? View.VISIBLE : View.GONE);
        // Reflects the in-flight flag at bind time only; the icon re-enables on a later rebind.
        unpair.setEnabled(!bloodPressureUnbinding);
        unpair.setOnClickListener(v -> confirmBloodPressureUnbind(summary));
        View banner = itemView.findViewById(ProfileResourceIds.id.bp_banner);
        // The banner is bound first and then hidden unless the summary is fresh and unbound, so
        // promotion appears only when it is known that no monitor is bound.
        bindMyDeviceBanner(banner, BANNER_SLOT_BLOOD_PRESSURE);
        if (!summaryFresh || bpBound) {
            banner.setVisibility(View.GONE);
            banner.setOnClickListener(null);
        }
        // Evaluated after the banner step, so a visible banner alone can keep the card on screen.
        card.setVisibility(visible || banner.getVisibility() == View.VISIBLE
                ? View.VISIBLE : View.GONE);
    }

    /**
     * Asks for confirmation and then unbinds through Flutter. The guard refuses while another
     * unbind runs or when the summary is missing, stale or unbound.
     */
    private void confirmBloodPressureUnbind(@Nullable BloodPressureBindingSummary summary) {
        if (bloodPressureUnbinding || summary == null || summary.getStale()
                || !summary.getBloodPressureBound()) {
            return;
        }
        // The owner id is captured when the dialog opens; if the account changes before the user
        // taps remove, the tap does nothing.
        String ownerId = String.valueOf(MemData.userId);
        String deviceId = summary.getDeviceId();
        new AlertDialog(this).builder()
                .setTitle(getString(com.taltedex.taltedex.common.biz.R.string.bluetooth_unpair_device))
                .setMsg("Unbind this device? Your saved records will be kept.")
                .setPositiveButton(getString(com.taltedex.taltedex.common.biz.R.string.common_cancel), v -> {})
                .setNegativeButton(getString(com.taltedex.taltedex.common.biz.R.string.common_remove), v -> {
                    if (bloodPressureUnbinding || !ownerId.equals(String.valueOf(MemData.userId))) {
                        return;
                    }
                    // Set before the channel call. Every path (success, error, not implemented,
                    // thrown exception) ends in finishBloodPressureUnbind, which clears it.
                    bloodPressureUnbinding = true;
                    showLoadingDialog();
                    Map<String, String> arguments = new HashMap<>();
                    arguments.put("deviceId", deviceId);
                    try {
                        FlutterMethodChannel.invokeMethod("unbindBloodPressureDevice", arguments,
                                new MethodChannel.Result() {
                                    @Override
                                    public void success(Object result) {
                                        // Only a Boolean TRUE result counts as success; any other
                                        // value, including null, is handled as a failure.
                                        finishBloodPressureUnbind(Boolean.TRUE.equals(result));
                                    }

                                    @Override
                                    public void error(String errorCode, String errorMessage,
                                            Object errorDetails) {
                                        finishBloodPressureUnbind(false);
                                    }

                                    @Override
                                    public void notImplemented() {
                                        finishBloodPressureUnbind(false);
                                    }
                                });
                    } catch (Exception exception) {
                        finishBloodPressureUnbind(false);
                    }
                })
                .setCancelable(true)
                .show();
    }

    /**
     * Clears the flag and the loading dialog before the lifecycle check, so state resets even if
     * the activity is closing. A success changes no rows here: the card changes only when the
     * coordinator reports a new summary. A failure shows a toast and restarts the coordinator so
     * the card re-syncs.
     */
    private void finishBloodPressureUnbind(boolean success) {
        bloodPressureUnbinding = false;
        dismissLoadingDialog();
        if (isFinishing() || isDestroyed()) {
            return;
        }
        if (!success) {
            Toast.makeText(DevicesActivity.this, com.taltedex.taltedex.common.biz.R.string.common_failed, Toast.LENGTH_LONG)
                    .show();
            bloodPressureBindingCoordinator.onPageStart(MemData.userId);
        }
    }

    /**
     * Compares only the fields the card shows. The same reference, including both null, counts as
     * equal; exactly one null counts as different; otherwise bound, connected, stale and deviceId
     * must all match.
     */
    private boolean hasSameBloodPressurePresentation(
            @Nullable BloodPressureBindingSummary left,
            @Nullable BloodPressureBindingSummary right) {
        if (left == right) {
            return true;
        }
        if (left == null || right == null) {
            return false;
        }
        return left.getBloodPressureBound() == right.getBloodPressureBound()
                && left.getConnected() == right.getConnected()
                && left.getStale() == right.getStale()
                && TextUtils.equals(left.getDeviceId(), right.getDeviceId());
    }

    /**
     * Sets the title and shows the version area only for the hormone monitor section. Other
     * sections explicitly hide the area and drop its listener because section holders are recycled
     * between sections.
     */
    private void bindSection(@NonNull View itemView, @NonNull DeviceRow row) {
        TextView titleView = itemView.findViewById(ProfileResourceIds.id.tv_section_title);
        View versionLayout = itemView.findViewById(ProfileResourceIds.id.layout_section_version);
        ImageView upgradeView = itemView.findViewById(ProfileResourceIds.id.iv_section_upgrade);
        TextView versionTextView = itemView.findViewById(ProfileResourceIds.id.tv_section_version);
        titleView.setText(row.sectionTitleRes);

        if (row.sectionTitleRes != ProfileResourceIds.string.profile_my_device_hormone_monitor) {
            versionLayout.setVisibility(View.GONE);
            versionLayout.setOnClickListener(null);
            return;
        }

        bindFourInOneSectionVersion(versionLayout, upgradeView, versionTextView);
    }

    /**
     * Binds one hormone reader row; a null device is the placeholder row. The add prompt shows
     * only when this row has no device and hasBoundAnyDevice() is false, so once any device is
     * bound elsewhere the placeholder shows no prompt, only a possible banner.
     */
    private void bindHormoneReader(@NonNull View itemView,
                                   @Nullable FourInOneDevicesResp.Device device) {
        View emptyLayout = itemView.findViewById(ProfileResourceIds.id.layout_add_device);
        View boundLayout = itemView.findViewById(ProfileResourceIds.id.layout_bound_device);
        View divider = itemView.findViewById(ProfileResourceIds.id.v_banner_divider);
        View banner = itemView.findViewById(ProfileResourceIds.id.layout_my_device_banner);
        ImageView logo = itemView.findViewById(ProfileResourceIds.id.iv_logo);
        TextView nameView = itemView.findViewById(ProfileResourceIds.id.tv_device_name);
        TextView stateView = itemView.findViewById(ProfileResourceIds.id.tv_device_state);
        TextView actionView = itemView.findViewById(ProfileResourceIds.id.tv_action);
        View stripsLayout = itemView.findViewById(ProfileResourceIds.id.layout_strips);
        TextView connectionView = itemView.findViewById(ProfileResourceIds.id.tv_connection_state);
        View unpair = itemView.findViewById(ProfileResourceIds.id.iv_delete);

        boolean hasDevice = device != null;
        boolean hasBoundAnyDevice = hasBoundAnyDevice();
        // A placeholder row with devices bound elsewhere shows neither layout, only whatever
        // banner the slot provides.
        emptyLayout.setVisibility(hasDevice || hasBoundAnyDevice ? View.GONE : View.VISIBLE);
        boundLayout.setVisibility(hasDevice ? View.VISIBLE : View.GONE);

        if (hasDevice) {
            logo.setImageResource(ProfileResourceIds.drawable.profile_ic_four_in_one_reader);
            nameView.setText(TextUtils.isEmpty(device.deviceName)
                    ? getString(ProfileResourceIds.string.profile_my_device_four_in_one_reader)
                    : device.deviceName);
            stripsLayout.setVisibility(View.VISIBLE);
            stateView.setText(getFourInOnePlanName());
            stateView.setVisibility(View.VISIBLE);
            actionView.setText("Switch");
            actionView.setVisibility(View.VISIBLE);
            connectionView.setText(isFourInOneConnected(device)
                    ? ProfileResourceIds.string.profile_my_device_connected
                    : ProfileResourceIds.string.profile_my_device_not_connected);
            unpair.setVisibility(View.VISIBLE);
            unpair.setEnabled(true);
            unpair.setAlpha(1.0f);
            unpair.setOnClickListener(v -> onFourInOneDeleteClicked(device.deviceId));
        } else {
            stripsLayout.setVisibility(View.VISIBLE);
            unpair.setVisibility(View.GONE);
        }
        // A bound reader shows the test-strip banner; the placeholder shows the monitor banner.
        int bannerSlot = hasDevice ? BANNER_SLOT_FOUR_IN_ONE_STRIPE : BANNER_SLOT_FOUR_IN_ONE_DEVICE;
        bindMyDeviceBanner(banner, bannerSlot);

        // The divider separates the device from the banner, so it appears only when both are
        // present.
        divider.setVisibility(!hasDevice || banner.getVisibility() != View.VISIBLE
                ? View.GONE : View.VISIBLE);
        emptyLayout.setOnClickListener(v -> openFourInOnePairingFlow(false));
        boundLayout.setOnClickListener(v -> openFourInOneManage());
        actionView.setOnClickListener(v -> openFourInOneTestPlanChange());
    }

    /**
     * Binds one thermometer row; a null hardware is the placeholder. Padding is reset on every
     * bind because holders are shared by all thermometer rows.
     */
    private void bindBbtDevice(@NonNull View itemView, @Nullable Hardware hardware) {
        View container = itemView.findViewById(ProfileResourceIds.id.card_container);
        View emptyLayout = itemView.findViewById(ProfileResourceIds.id.layout_add_device);
        View boundLayout = itemView.findViewById(ProfileResourceIds.id.layout_bound_device);
        View banner = itemView.findViewById(ProfileResourceIds.id.layout_my_device_banner);
        TextView nameView = itemView.findViewById(ProfileResourceIds.id.tv_device_name);
        ImageView logo = itemView.findViewById(ProfileResourceIds.id.iv_logo);
        TextView stateView = itemView.findViewById(ProfileResourceIds.id.tv_device_state);
        View unpair = itemView.findViewById(ProfileResourceIds.id.iv_delete);

        boolean hasDevice = hardware != null;
        int verticalPadding = dp(12f);
        int horizontalPadding = dp(12f);
        container.setPadding(horizontalPadding, verticalPadding,
                horizontalPadding, verticalPadding);

        // Same rule as the hormone reader: the add prompt shows only when no device of any kind
        // counts as bound.
        boolean showEmptyLayout = !hasDevice && !hasBoundAnyDevice();
        emptyLayout.setVisibility(showEmptyLayout ? View.VISIBLE : View.GONE);
        boundLayout.setVisibility(hasDevice ? View.VISIBLE : View.GONE);
        bindMyDeviceBanner(banner, BANNER_SLOT_BBT_DEVICE);
        // Thermometer banners are promotions for the empty state, so a bound device hides the
        // banner the line above may have shown.
        if (hasDevice) {
            banner.setVisibility(View.GONE);
            banner.setOnClickListener(null);
        }

        if (!hasDevice) {
            emptyLayout.setOnClickListener(v -> openBbtPairingFlow());
            return;
        }

        // 绑定数据
        int icon = ProfileResourceIds.drawable.profile_device_icon;
        String deviceName = hardware.getDeviceName();
        if (!TextUtils.isEmpty(deviceName)) {
            // Maps known model names to dedicated icons; an unlisted name keeps the generic icon.
            // The isEmpty check above also keeps a null name out of the string switch, which would
            // throw.
            switch (deviceName) {
                case "EBT-089":
                case "YC-K399B":
                    icon = ProfileResourceIds.drawable.profile_device_ebt_089;
                    break;
                case "EBT-380":
                case "EZ-TP500":
                    icon = ProfileResourceIds.drawable.profile_device_ebt_380;
                    break;
                case "EBT-770":
                    icon = ProfileResourceIds.drawable.profile_device_ebt_770;
                    break;
            }
        }

        nameView.setText(BBTUtils.getShowDeviceName(deviceName));
        logo.setImageResource(icon);

        // The row reads as connected when its MAC equals the MAC recorded for the current
        // connection.
        String mac = hardware.getMac();
        String connMac = MemData.connDeviceMac;
        stateView.setText(
                TextUtils.equals(connMac, mac)
                        ? com.taltedex.taltedex.common.biz.R.string.common_connected
                        : ProfileResourceIds.string.profile_my_device_no_connected);
        // Clears any compound drawables and sets the grey text color every time, because recycled
        // views may carry another row's styling.
        stateView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
        stateView.setTextColor(ContextCompat.getColor(stateView.getContext(), ProfileResourceIds.color.profile_BDBDBD));

        // The dialog's positive button only cancels; the negative button confirms and asks the
        // presenter to unpair, and success comes back through unpairSucc.
        unpair.setOnClickListener(v -> {
            new AlertDialog(v.getContext()).builder()
                    .setTitle(getResources().getString(
                            com.taltedex.taltedex.common.biz.R.string.bluetooth_unpair_device))
                    .setMsg(getResources().getString(
                            com.taltedex.taltedex.common.biz.R.string.bbt_upaired_confirm_tip))
                    .setPositiveButton(getResources().getString(
                            com.taltedex.taltedex.common.biz.R.string.common_cancel), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    })
                    .setNegativeButton(getResources().getString(
                            com.taltedex.taltedex.common.biz.R.string.common_confirm), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AppLog.i("用户解绑体温计");
                            presenter.unpairDevice(mac);
                            TrackerUtils.trackEvent("DeviceList/Delete");
                        }
                    })
                    .setCancelable(true).show();
        });
    }

    /**
     * Converts dp to pixels, rounding to nearest: 12 dp at density 2.625 is 31.5, plus 0.5 gives
     * 32.0, which truncates to 32 px.
     */
    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Binds the slot's current banner into a container, or hides it. The container's tag carries
     * the module name read by exposure tracking; the blood-pressure slot gets a null name, so its
     * banner is never tracked.
     */
    private void bindMyDeviceBanner(@NonNull View banner, int viewType) {
        CalendarBannerResp bannerResp = getCurrentMyDeviceBanner(viewType);
        ImageView imageView = banner.findViewById(ProfileResourceIds.id.iv_my_device_banner);
        // Hides the banner and drops the click listener when there is no banner, no picture URL,
        // or the layout has no image view.
        if (imageView == null || bannerResp == null || bannerResp.picture == null
                || TextUtils.isEmpty(bannerResp.picture.content)) {
            banner.setVisibility(View.GONE);
            banner.setOnClickListener(null);
            return;
        }

        banner.setVisibility(View.VISIBLE);
        ConstraintLayout.LayoutParams layoutParams =
                (ConstraintLayout.LayoutParams) imageView.getLayoutParams();
        String ratio = getMyDeviceBannerRatio(bannerResp.picture);
        // Layout params are written back only when the ratio differs, which avoids a needless
        // layout request on every rotation.
        if (!TextUtils.equals(layoutParams.dimensionRatio, ratio)) {
            layoutParams.dimensionRatio = ratio;
            imageView.setLayoutParams(layoutParams);
        }
        // Both the image and its container get a rounded outline so the corners clip the same way.
        applyMyDeviceBannerRoundClip(imageView);
        applyMyDeviceBannerRoundClip(banner);
        loadMyDeviceBannerImage(imageView, bannerResp);
        String moduleName = viewType == BANNER_SLOT_BBT_DEVICE
                ? "BBT"
                : viewType == BANNER_SLOT_FOUR_IN_ONE_STRIPE
                ? "Hormone Test Strip"
                : viewType == BANNER_SLOT_FOUR_IN_ONE_DEVICE
                ? "Hormone Monitor" : null;
        banner.setTag(moduleName);
        banner.setOnClickListener(v -> {
            trackMyDeviceBanner(bannerResp, moduleName, true);
            new EventHelp().bannerClick(bannerResp, this);
        });
    }

    /**
     * Clips a view to a rounded rectangle. The outline is only set once the view has a size; if
     * the view is not yet laid out, a one-time layout listener invalidates the outline after the
     * first layout with a non-zero size and then removes itself.
     */
    private void applyMyDeviceBannerRoundClip(@NonNull View view) {
        float radius = getResources().getDimension(taltedex.eh.com.shop2.R.dimen.util_8_dp);
        view.setClipToOutline(true);
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View v, Outline outline) {
                if (v.getWidth() > 0 && v.getHeight() > 0) {
                    outline.setRoundRect(0, 0, v.getWidth(), v.getHeight(), radius);
                }
            }
        });
        if (view.getWidth() > 0 && view.getHeight() > 0) {
            view.invalidateOutline();
            return;
        }
        view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                if (v.getWidth() <= 0 || v.getHeight() <= 0) {
                    return;
                }
                v.removeOnLayoutChangeListener(this);
                v.invalidateOutline();
            }
        });
    }

    /**
     * Builds the ratio string from the picture's declared size. For example width "686" and height
     * "228" give "H,686:228". Zero, negative, infinite or NaN values and text that fails to parse
     * all fall back to the default. The trimmed text, not the parsed float, goes into the result.
     */
    private String getMyDeviceBannerRatio(@Nullable CalendarBannerResp.PictureBean picture) {
        if (picture == null || TextUtils.isEmpty(picture.width)
                || TextUtils.isEmpty(picture.height)) {
            return MY_DEVICE_BANNER_FALLBACK_RATIO;
        }
        try {
            String widthValue = picture.width.trim();
            String heightValue = picture.height.trim();
            float width = Float.parseFloat(widthValue);
            float height = Float.parseFloat(heightValue);
            if (width <= 0 || height <= 0 || Float.isInfinite(width)
                    || Float.isInfinite(height) || Float.isNaN(width) || Float.isNaN(height)) {
                return MY_DEVICE_BANNER_FALLBACK_RATIO;
            }
            return "H," + widthValue + ":" + heightValue;
        } catch (NumberFormatException ignored) {
            return MY_DEVICE_BANNER_FALLBACK_RATIO;
        }
    }

    /**
     * Starts a banner load and, for web URLs, checks for a newer image. The image first loads
     * using the ETag saved earlier as its cache signature; a HEAD request then sends that ETag,
     * and a 200 reply stores the new ETag and reloads with it. Any other status code or error
     * leaves the first load in place.
     */
    private void loadMyDeviceBannerImage(@NonNull ImageView imageView,
                                         @NonNull CalendarBannerResp resp) {
        // Cancels any earlier request on this view before the new tag is set.
        Glide.with(this).clear(imageView);
        // A fresh object identifies this load; later binds replace the tag, so late callbacks
        // compare by identity and drop themselves.
        Object loadTag = new Object();
        imageView.setTag(loadTag);
        loadedMyDeviceBanners.remove(imageView);
        String imageUrl = resp.picture.content;
        boolean network = imageUrl.startsWith("https") || imageUrl.startsWith("http");
        // Local images skip the ETag lookup and use an empty signature.
        String eTag = network ? GlideSPUtils.getInstance().getETag(imageUrl) : "";
        loadMyDeviceBannerImage(imageView, resp, loadTag, eTag, network);
        if (!network) {
            return;
        }
        bannerImageRequests.add(ServerApi.apiService().getHttpHead(imageUrl, eTag)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((Response response) -> {
                    // Drops the reply if the view now belongs to another load, if the activity is
                    // going away, or if the code is not 200.
                    if (imageView.getTag() != loadTag || isFinishing() || isDestroyed()
                            || response.code() != 200) {
                        return;
                    }
                    String newETag = response.headers().get("ETag");
                    GlideSPUtils.getInstance().saveUrlETag(imageUrl, newETag);
                    loadMyDeviceBannerImage(imageView, resp, loadTag, newETag, true);
                }, throwable -> {}));
    }

    /**
     * Runs the Glide load with the given signature. Web images are cached at original size with
     * every disk cache strategy; others use the automatic strategy. A different ETag gives a
     * different cache key, so a changed image is fetched again and not served from cache.
     */
    private void loadMyDeviceBannerImage(@NonNull ImageView imageView,
                                         @NonNull CalendarBannerResp resp,
                                         @NonNull Object loadTag,
                                         @Nullable String eTag,
                                         boolean network) {
        loadedMyDeviceBanners.remove(imageView);
        int placeholderRes = com.taltedex.taltedex.common.biz.R.drawable.bg_banner_placeholder;
        // A failed load shows the same placeholder as one in progress.
        RequestOptions requestOptions = new RequestOptions()
                .transform(new CenterCrop(), new RoundedCorners(dp(MY_DEVICE_BANNER_CORNER_RADIUS_DP)))
                .placeholder(placeholderRes)
                .error(placeholderRes)
                .diskCacheStrategy(network ? DiskCacheStrategy.ALL : DiskCacheStrategy.AUTOMATIC);
        if (!TextUtils.isEmpty(eTag)) {
            requestOptions = requestOptions.signature(new ObjectKey(eTag));
        }
        if (network) {
            requestOptions = requestOptions.override(Target.SIZE_ORIGINAL);
        }
        Glide.with(this)
                .load(resp.picture.content)
                .apply(requestOptions)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException errorResp, Object model,
                                                Target<Drawable> target, boolean isFirstResource) {
                        // A failed load must not leave an earlier success recorded for this view,
                        // or exposure would be reported for an image not shown.
                        if (imageView.getTag() == loadTag) {
                            loadedMyDeviceBanners.remove(imageView);
                        }
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(@NonNull Drawable resource, @NonNull Object model,
                                                   Target<Drawable> target, @NonNull DataSource dataSource,
                                                   boolean isFirstResource) {
                        // Records the banner only if this is still the view's current load and
                        // Glide's model matches the requested URL; returning false lets Glide set
                        // the drawable as usual.
                        if (imageView.getTag() == loadTag
                                && TextUtils.equals(resp.picture.content, String.valueOf(model))) {
                            loadedMyDeviceBanners.put(imageView, resp);
                        }
                        return false;
                    }
                })
                .into(imageView);
    }

    /**
     * Asks the native test-plan state whether this device is connected, matching by MAC, MAC hash
     * and deviceId.
     */
    private boolean isFourInOneConnected(FourInOneDevicesResp.Device device) {
        return TestPlanNativeDeviceState.isBluetoothConnectedFor(
                device.mac, device.macHash, device.deviceId);
    }

    /**
     * Loads the entry state that decides section order. Both outcomes rebuild rows; an error
     * clears the state, which puts the hormone monitor first.
     */
    private void queryFourInOneEntryState() {
        ServerApi.execute(ServerApi.apiService().getFourInOneEntryState(), new EmptyObserver<FourInOneEntryStateResp>() {
            @Override
            public void onServerError(String message, ApiErrorResponse errorResp) {
                super.onServerError(message, errorResp);
                fourInOneEntryState = null;
                rebuildDeviceRows();
            }

            @Override
            public void onSuccess(FourInOneEntryStateResp value) {
                super.onSuccess(value);
                fourInOneEntryState = value;
                rebuildDeviceRows();
            }
        });
    }

    /**
     * Loads the four-in-one device list. An error keeps the previous list but still rebuilds the
     * rows.
     */
    private void queryFourInOneDevices() {
        ServerApi.execute(ServerApi.apiService().getFourInOneDevices(), new EmptyObserver<FourInOneDevicesResp>() {
            @Override
            public void onServerError(String message, ApiErrorResponse errorResp) {
                super.onServerError(message, errorResp);
                rebuildDeviceRows();
            }

            @Override
            public void onSuccess(FourInOneDevicesResp value) {
                super.onSuccess(value);
                replaceFourInOneDevices(value);
                // The first valid device supplies the default delete target and the firmware
                // version shown as a fallback in the section header.
                FourInOneDevicesResp.Device firstDevice = firstFourInOneDevice(value);
                fourInOneDeviceId = firstDevice == null ? "" : firstDevice.deviceId;
                fourInOneFirmwareVersion = firstDevice == null ? "" : firstDevice.firmwareVersion;
                rebuildDeviceRows();
                // Runs after the rebuild so plan and update details fill in later without delaying
                // the list.
                refreshFourInOneDetailsIfBound();
            }
        });
    }

    /**
     * Remembers which device to delete before confirming; a row without an id ignores the tap.
     */
    private void onFourInOneDeleteClicked(String deviceId) {
        if (TextUtils.isEmpty(deviceId)) {
            return;
        }
        fourInOneDeviceId = deviceId;
        showDeleteFourInOneConfirm();
    }

    /**
     * Delete path used when no device id is known: it reloads the list and, if a device exists,
     * asks for confirmation again. An empty result shows a network error toast; a server error
     * clears the cached id and shows the server's message or a generic one.
     */
    private void queryFourInOneDevicesThenConfirmDelete() {
        showLoadingDialog();
        ServerApi.execute(ServerApi.apiService().getFourInOneDevices(), new EmptyObserver<FourInOneDevicesResp>() {
            @Override
            public void onServerError(String message, ApiErrorResponse errorResp) {
                super.onServerError(message, errorResp);
                dismissLoadingDialog();
                fourInOneDeviceId = "";
                fourInOneFirmwareVersion = "";
                Toast.makeText(DevicesActivity.this, getFourInOneErrorMessage(errorResp), Toast.LENGTH_LONG).show();
            }

            @Override
            public void onSuccess(FourInOneDevicesResp value) {
                super.onSuccess(value);
                dismissLoadingDialog();
                replaceFourInOneDevices(value);
                FourInOneDevicesResp.Device firstDevice = firstFourInOneDevice(value);
                fourInOneDeviceId = firstDevice == null ? "" : firstDevice.deviceId;
                fourInOneFirmwareVersion = firstDevice == null ? "" : firstDevice.firmwareVersion;
                if (TextUtils.isEmpty(fourInOneDeviceId)) {
                    Toast.makeText(DevicesActivity.this, com.taltedex.taltedex.common.biz.R.string.common_internet_error, Toast.LENGTH_LONG).show();
                    return;
                }
                showDeleteFourInOneConfirm();
            }
        });
    }

    /**
     * Clears first, so a null response or null device list leaves the list empty; devices that are
     * null or have an empty id are skipped.
     */
    private void replaceFourInOneDevices(@Nullable FourInOneDevicesResp value) {
        fourInOneDevices.clear();
        if (value == null || value.devices == null) {
            return;
        }
        for (FourInOneDevicesResp.Device device : value.devices) {
            if (device != null && !TextUtils.isEmpty(device.deviceId)) {
                fourInOneDevices.add(device);
            }
        }
    }

    /**
     * With no device the plan and update state are reset and the rows redrawn; otherwise plan and
     * update state load in parallel, and each redraws the rows on arrival.
     */
    private void refreshFourInOneDetailsIfBound() {
        if (fourInOneDevices.isEmpty()) {
            fourInOnePlanKey = null;
            fourInOneSoftwareUpdateEntryState = FourInOneSoftwareUpdateEntryState.empty();
            notifyDeviceRowsChanged();
            return;
        }
        queryFourInOneTestPlan();
        queryFourInOneSoftwareUpdateEntryState();
    }

    /**
     * Fetches the active test plan; a server error clears the key so no plan label is shown.
     */
    private void queryFourInOneTestPlan() {
        ServerApi.execute(ServerApi.apiService().getFourInOneTestPlan(), new EmptyObserver<FourInOneTestPlanResp>() {
            @Override
            public void onServerError(String message, ApiErrorResponse errorResp) {
                super.onServerError(message, errorResp);
                fourInOnePlanKey = null;
                notifyDeviceRowsChanged();
            }

            @Override
            public void onSuccess(FourInOneTestPlanResp value) {
                super.onSuccess(value);
                fourInOnePlanKey = value == null ? null : value.planKey;
                notifyDeviceRowsChanged();
            }
        });
    }

    /**
     * Asks Flutter for the software-update entry state. Any failure, including a thrown exception,
     * resets to the empty state, so a stale upgrade badge never survives.
     */
    private void queryFourInOneSoftwareUpdateEntryState() {
        Map<String, String> arguments = new HashMap<>();
        arguments.put("type", FOUR_IN_ONE_UPDATE_STATE_TYPE);
        try {
            FlutterMethodChannel.invokeMethod("singlePut", arguments, new MethodChannel.Result() {
                @Override
                public void success(Object result) {
                    fourInOneSoftwareUpdateEntryState = FourInOneSoftwareUpdateEntryState.fromMap(result);
                    notifyDeviceRowsChanged();
                }

                @Override
                public void error(String errorCode, String errorMessage, Object errorDetails) {
                    fourInOneSoftwareUpdateEntryState = FourInOneSoftwareUpdateEntryState.empty();
                    notifyDeviceRowsChanged();
                }

                @Override
                public void notImplemented() {
                    fourInOneSoftwareUpdateEntryState = FourInOneSoftwareUpdateEntryState.empty();
                    notifyDeviceRowsChanged();
                }
            });
        } catch (Exception exception) {
            fourInOneSoftwareUpdateEntryState = FourInOneSoftwareUpdateEntryState.empty();
            notifyDeviceRowsChanged();
        }
    }

    /**
     * Rebuilds all rows from the current fields. The thermometer section goes first only when an
     * entry state exists and says the hormone monitor is not primary; the blood-pressure row is
     * always last. For example, with no entry state, no devices, no banners and
     * hasBoundAnyDevice() false, the rows are: hormone section, empty reader, thermometer section,
     * empty thermometer, blood-pressure card.
     */
    private void rebuildDeviceRows() {
        deviceRows.clear();
        if (fourInOneEntryState != null && !fourInOneEntryState.isHormoneMonitorPrimary()) {
            addBbtRows();
            addHormoneMonitorRows();
        } else {
            addHormoneMonitorRows();
            addBbtRows();
        }
        // The blood-pressure row is appended last, after whichever section order was chosen above.
        addBloodPressureRows();
        notifyDeviceRowsChanged();
        binding.clEmpty.setVisibility(View.GONE);
        binding.deviceLayout2.setVisibility(View.GONE);
        // The top add button appears only once something counts as bound; before that, the empty
        // rows carry the add prompts.
        binding.ivAdd.setVisibility(hasBoundAnyDevice() ? View.VISIBLE : View.GONE);
    }

    /**
     * Adds the hormone monitor section. With no devices it is skipped entirely when collapsed;
     * otherwise it adds one placeholder row, or one row per device.
     */
    private void addHormoneMonitorRows() {
        boolean collapse = isMyDeviceSectionCollapsed(BANNER_SLOT_FOUR_IN_ONE_DEVICE);
        if (fourInOneDevices.isEmpty() && collapse) {
            return;
        }
        deviceRows.add(DeviceRow.ofSection(ProfileResourceIds.string.profile_my_device_hormone_monitor));
        if (fourInOneDevices.isEmpty()) {
            deviceRows.add(DeviceRow.ofFourInOneDevice(null));
            return;
        }
        for (FourInOneDevicesResp.Device device : fourInOneDevices) {
            deviceRows.add(DeviceRow.ofFourInOneDevice(device));
        }
    }

    /**
     * Same rule for thermometers: the section shows when a device exists or the section is not
     * collapsed, with one placeholder when the list is empty.
     */
    private void addBbtRows() {
        boolean hasDevice = bbtDevices != null && !bbtDevices.isEmpty();
        if (hasDevice || !isMyDeviceSectionCollapsed(BANNER_SLOT_BBT_DEVICE)) {
            deviceRows.add(DeviceRow.ofSection(ProfileResourceIds.string.profile_my_device_smart_thermometer));
        } else {
            return;
        }
        if (!hasDevice) {
            deviceRows.add(DeviceRow.ofHardware(null));
            return;
        }
        for (Hardware hardware : bbtDevices) {
            deviceRows.add(DeviceRow.ofHardware(hardware));
        }
    }

    /**
     * Decides whether the account counts as having a device. Local hardware presence (any
     * four-in-one device, any thermometer, or a fresh bound blood-pressure summary) is combined
     * with the summary by BloodPressureDeviceProjection, and its top-plus answer is used both here
     * and for the top add button.
     */
    private boolean hasBoundAnyDevice() {
        boolean hardwarePresent = !fourInOneDevices.isEmpty()
                || (bbtDevices != null && !bbtDevices.isEmpty())
                || (bloodPressureBindingSummary != null
                && !bloodPressureBindingSummary.getStale()
                && bloodPressureBindingSummary.getBloodPressureBound());
        return BloodPressureDeviceProjection.decide(
                hardwarePresent, bloodPressureBindingSummary).getTopPlusVisible();
    }

    /**
     * Adds the blood-pressure row when a monitor is bound, when a fresh unbound summary has a
     * banner to promote, or when nothing counts as bound yet.
     */
    private void addBloodPressureRows() {
        BloodPressureBindingSummary summary = bloodPressureBindingSummary;
        boolean summaryFresh = summary != null && !summary.getStale();
        boolean bpBound = summaryFresh && summary.getBloodPressureBound();
        boolean showBanner = summaryFresh && !bpBound
                && hasMyDeviceBanner(BANNER_SLOT_BLOOD_PRESSURE);
        if (bpBound || showBanner || !hasBoundAnyDevice()) {
            deviceRows.add(new DeviceRow(VIEW_TYPE_BLOOD_PRESSURE, 0, null, null));
        }
    }

    /**
     * Redraws the whole list without rebuilding rows; it does nothing before the binding and
     * adapter exist.
     */
    private void notifyDeviceRowsChanged() {
        RecyclerView.Adapter<?> adapter = binding == null || binding.rv == null
                ? null : binding.rv.getAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * An empty section collapses only when some device is already bound and the slot has no banner
     * to show in its place.
     */
    private boolean isMyDeviceSectionCollapsed(int viewType) {
        return hasBoundAnyDevice() && !hasMyDeviceBanner(viewType);
    }

    private boolean hasMyDeviceBanner(int viewType) {
        CalendarBannerResp bannerResp = getCurrentMyDeviceBanner(viewType);
        return bannerResp != null && bannerResp.picture != null
                && !TextUtils.isEmpty(bannerResp.picture.content);
    }

    /**
     * Shows a bottom dialog for choosing a device type. The choice lives in a one-element array so
     * the lambdas can change it: 0 is hormone monitor and the default, 1 is thermometer, 2 is
     * blood pressure.
     */
    private void showAddDeviceTypeDialog() {
        Dialog dialog = new Dialog(this, taltedex.eh.com.shop2.R.style.DialogTranslucent);
        dialog.setContentView(ProfileResourceIds.layout.profile_dialog_add_device_type);

        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        }

        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        View optionHormone = dialog.findViewById(ProfileResourceIds.id.layout_option_hormone);
        View optionBbt = dialog.findViewById(ProfileResourceIds.id.layout_option_bbt);
        View optionBloodPressure = dialog.findViewById(ProfileResourceIds.id.layout_option_blood_pressure);
        ImageView bloodPressureCheckView = dialog.findViewById(ProfileResourceIds.id.iv_option_blood_pressure_check);
        TextView bloodPressureTextView = dialog.findViewById(ProfileResourceIds.id.tv_option_blood_pressure);
        bloodPressureTextView.setText("Blood Pressure");
        ImageView hormoneCheckView = dialog.findViewById(ProfileResourceIds.id.iv_option_hormone_check);
        ImageView bbtCheckView = dialog.findViewById(ProfileResourceIds.id.iv_option_bbt_check);
        View closeView = dialog.findViewById(ProfileResourceIds.id.iv_close);
        View nextView = dialog.findViewById(ProfileResourceIds.id.btn_next);

        // Any value other than 0 or 1 leads to blood-pressure pairing when Next is tapped.
        final int[] selected = {0};
        Runnable refreshSelection = () -> {
            boolean hormoneSelected = selected[0] == 0;
            boolean bbtSelected = selected[0] == 1;
            boolean bloodPressureSelected = selected[0] == 2;
            optionHormone.setSelected(hormoneSelected);
            optionBbt.setSelected(bbtSelected);
            optionBloodPressure.setSelected(bloodPressureSelected);
            bloodPressureCheckView.setImageResource(bloodPressureSelected
                    ? ProfileResourceIds.drawable.profile_ic_device_type_checkbox_on
                    : ProfileResourceIds.drawable.profile_ic_device_type_checkbox_off);
            hormoneCheckView.setImageResource(hormoneSelected
                    ? ProfileResourceIds.drawable.profile_ic_device_type_checkbox_on
                    : ProfileResourceIds.drawable.profile_ic_device_type_checkbox_off);
            bbtCheckView.setImageResource(bbtSelected
                    ? ProfileResourceIds.drawable.profile_ic_device_type_checkbox_on
                    : ProfileResourceIds.drawable.profile_ic_device_type_checkbox_off);
        };

        optionHormone.setOnClickListener(v -> {
            selected[0] = 0;
            refreshSelection.run();
        });
        optionBbt.setOnClickListener(v -> {
            selected[0] = 1;
            refreshSelection.run();
        });
        optionBloodPressure.setOnClickListener(v -> {
            selected[0] = 2;
            refreshSelection.run();
        });
        closeView.setOnClickListener(v -> dialog.dismiss());
        // The dialog is dismissed before navigating so it is not left over the next page.
        nextView.setOnClickListener(v -> {
            dialog.dismiss();
            if (selected[0] == 0) {
                openFourInOnePairingFlow(false);
            } else if (selected[0] == 1) {
                openBbtPairingFlow();
            } else {
                FlutterPage.openFlutterPage("blood-pressure/pairing")
                        .navigation(DevicesActivity.this);
            }
        });

        refreshSelection.run();
        dialog.show();
    }

    /**
     * Marks the four-in-one data for refresh on return, then opens Flutter pairing with the
     * reconnect flag.
     */
    private void openFourInOnePairingFlow(boolean reconnect) {
        refreshFourInOneOnNextStart = true;
        FlutterPage.openFlutterPage(FOUR_IN_ONE_PAIRING_PATH)
                .withBoolean("reconnect", reconnect)
                .navigation(this);
        TrackerUtils.trackEvent("DeviceList/Pair");
    }

    /**
     * Opens native thermometer pairing through ARouter with this page as the entry source.
     */
    private void openBbtPairingFlow() {
        ARouter.getInstance().build("/app/PairDeviceFlowActivity")
                .withString("bbt_pair_entry_source", "Device_List")
                .navigation();
        TrackerUtils.trackEvent("DeviceList/Pair");
        // Tracks whether the user already had a thermometer when starting to pair.
        BBTPairTrackV2.trackMyDevicePairClicked(bbtDevices != null && !bbtDevices.isEmpty());
    }

    /**
     * Opens the Flutter management page; changes made there are picked up by the refresh on the
     * next start.
     */
    private void openFourInOneManage() {
        refreshFourInOneOnNextStart = true;
        FlutterPage.openFlutterPage(FOUR_IN_ONE_MANAGE_PATH)
                .navigation(this);
    }

    private void openFourInOneTestPlanChange() {
        refreshFourInOneOnNextStart = true;
        FlutterPage.openFlutterPage(FOUR_IN_ONE_TEST_PLAN_CHANGE_PATH).navigation(this);
    }

    /**
     * Fetches banners for all four slots in one request. The slots and bannerPages lists are
     * parallel, so index i pairs a slot with its page key. Each slot is cleared before the
     * request, and on an error cleared again if this request is still the latest.
     */
    private void refreshMyDeviceBanners() {
        List<Integer> slots = new ArrayList<>();
        slots.add(BANNER_SLOT_BLOOD_PRESSURE);
        slots.add(BANNER_SLOT_BBT_DEVICE);
        slots.add(BANNER_SLOT_FOUR_IN_ONE_DEVICE);
        slots.add(BANNER_SLOT_FOUR_IN_ONE_STRIPE);
        List<String> bannerPages = new ArrayList<>();
        bannerPages.add(BANNER_PAGE_BLOOD_PRESSURE);
        bannerPages.add(BANNER_PAGE_BBT_DEVICE);
        bannerPages.add(BANNER_PAGE_FOUR_IN_ONE_DEVICE);
        bannerPages.add(BANNER_PAGE_FOUR_IN_ONE_STRIPE);
        // The key depends only on the fixed page list, so once set, any later call with the same
        // pages returns at once.
        String requestKey = TextUtils.join("|", bannerPages);
        if (TextUtils.equals(requestKey, myDeviceBannerRequestKey)) {
            return;
        }
        myDeviceBannerRequestKey = requestKey;
        // Each clear also rebuilds rows, so collapsed sections are recalculated without banners.
        for (int slot : slots) {
            updateMyDeviceBanners(slot, null);
        }
        MembershipUtils.queryBannersPageLink(bannerPages, new EmptyObserver<List<CalendarBannerResp>>() {
            @Override
            public void onServerError(String message, ApiErrorResponse errorResp) {
                super.onServerError(message, errorResp);
                if (TextUtils.equals(requestKey, myDeviceBannerRequestKey)) {
                    for (int slot : slots) {
                        updateMyDeviceBanners(slot, null);
                    }
                }
            }

            @Override
            public void onSuccess(List<CalendarBannerResp> value) {
                super.onSuccess(value);
                if (!TextUtils.equals(requestKey, myDeviceBannerRequestKey)) {
                    return;
                }
                // Each slot receives only the banners whose bannerPage matches its key.
                for (int i = 0; i < slots.size(); i++) {
                    updateMyDeviceBanners(slots.get(i), filterMyDeviceBanners(value, bannerPages.get(i)));
                }
            }
        });
    }

    /**
     * Replaces one slot's banners with the picture banners from values; null clears the slot.
     * Rotation restarts from index 0, and rows are rebuilt because banner presence changes section
     * collapse and the blood-pressure row.
     */
    private void updateMyDeviceBanners(int viewType, @Nullable List<CalendarBannerResp> values) {
        List<CalendarBannerResp> banners = getMyDeviceBanners(viewType);
        banners.clear();
        if (values != null) {
            for (CalendarBannerResp value : values) {
                if (value != null && value.isPicture()) {
                    banners.add(value);
                }
            }
        }
        setMyDeviceBannerIndex(viewType, 0);
        restartBannerAutoPlay();
        rebuildDeviceRows();
    }

    /**
     * Returns the slot's banner at its current index, or null if the slot is empty. For example,
     * an index of 2 on a list that shrank to two items is reset to 0 and stored.
     */
    private CalendarBannerResp getCurrentMyDeviceBanner(int viewType) {
        List<CalendarBannerResp> banners = getMyDeviceBanners(viewType);
        if (banners.isEmpty()) {
            return null;
        }
        int index = getMyDeviceBannerIndex(viewType);
        if (index >= banners.size()) {
            // The banner list may have changed since the last render. Guard against stale
            // indexes before binding the current banner.
            index = 0;
            setMyDeviceBannerIndex(viewType, index);
        }
        return banners.get(index);
    }

    /**
     * Selects a slot's list; any unknown slot falls through to the four-in-one device list, and
     * the two accessors below follow the same mapping.
     */
    private List<CalendarBannerResp> getMyDeviceBanners(int viewType) {
        if (viewType == BANNER_SLOT_BLOOD_PRESSURE) {
            return bloodPressureBanners;
        }
        if (viewType == BANNER_SLOT_BBT_DEVICE) {
            return bbtDeviceBanners;
        }
        if (viewType == BANNER_SLOT_FOUR_IN_ONE_STRIPE) {
            return fourInOneStripeBanners;
        }
        return fourInOneDeviceBanners;
    }

    private int getMyDeviceBannerIndex(int viewType) {
        if (viewType == BANNER_SLOT_BLOOD_PRESSURE) {
            return bloodPressureBannerIndex;
        }
        if (viewType == BANNER_SLOT_BBT_DEVICE) {
            return bbtDeviceBannerIndex;
        }
        if (viewType == BANNER_SLOT_FOUR_IN_ONE_STRIPE) {
            return fourInOneStripeBannerIndex;
        }
        return fourInOneDeviceBannerIndex;
    }

    private void setMyDeviceBannerIndex(int viewType, int index) {
        if (viewType == BANNER_SLOT_BLOOD_PRESSURE) {
            bloodPressureBannerIndex = index;
            return;
        }
        if (viewType == BANNER_SLOT_BBT_DEVICE) {
            bbtDeviceBannerIndex = index;
            return;
        }
        if (viewType == BANNER_SLOT_FOUR_IN_ONE_STRIPE) {
            fourInOneStripeBannerIndex = index;
            return;
        }
        fourInOneDeviceBannerIndex = index;
    }

    /**
     * Steps every slot that has more than one banner and wraps around: with three banners, index 2
     * moves to 0. Slots with one banner stay put. Returns whether anything moved.
     */
    private boolean advanceMyDeviceBannerIndexes() {
        boolean changed = false;
        if (bloodPressureBanners.size() > 1) {
            bloodPressureBannerIndex = (bloodPressureBannerIndex + 1) % bloodPressureBanners.size();
            changed = true;
        }
        if (fourInOneDeviceBanners.size() > 1) {
            fourInOneDeviceBannerIndex = (fourInOneDeviceBannerIndex + 1) % fourInOneDeviceBanners.size();
            changed = true;
        }
        if (bbtDeviceBanners.size() > 1) {
            bbtDeviceBannerIndex = (bbtDeviceBannerIndex + 1) % bbtDeviceBanners.size();
            changed = true;
        }
        if (fourInOneStripeBanners.size() > 1) {
            fourInOneStripeBannerIndex = (fourInOneStripeBannerIndex + 1) % fourInOneStripeBanners.size();
            changed = true;
        }
        return changed;
    }

    /**
     * Removes any pending tick before posting, so repeated calls never run two rotation chains at
     * once.
     */
    private void restartBannerAutoPlay() {
        bannerHandler.removeCallbacks(bannerSwitchRunnable);
        if (hasRotatingMyDeviceBanners()) {
            bannerHandler.postDelayed(bannerSwitchRunnable, BANNER_SWITCH_INTERVAL_MS);
        }
    }

    /**
     * True when at least one slot has something to rotate.
     */
    private boolean hasRotatingMyDeviceBanners() {
        return bloodPressureBanners.size() > 1
                || fourInOneDeviceBanners.size() > 1
                || bbtDeviceBanners.size() > 1
                || fourInOneStripeBanners.size() > 1;
    }

    /**
     * Prefers the server's message and falls back to the generic network error text when it is
     * empty or missing.
     */
    private String getFourInOneErrorMessage(@Nullable ApiErrorResponse errorResp) {
        String message = errorResp == null ? "" : errorResp.getMessage();
        return TextUtils.isEmpty(message) ? getString(com.taltedex.taltedex.common.biz.R.string.common_internet_error) : message;
    }

    /**
     * Maps known plan keys to labels. An unknown non-empty key is logged and, like a missing key,
     * shows no label.
     */
    private String getFourInOnePlanName() {
        if (TextUtils.equals(fourInOnePlanKey, "REGULAR_CYCLE_PLAN")) {
            return getString(ProfileResourceIds.string.profile_my_device_regular_cycle_plan);
        }
        if (TextUtils.equals(fourInOnePlanKey, "IRREGULAR_CYCLE_PLAN")) {
            return getString(ProfileResourceIds.string.profile_my_device_irregular_cycle_plan);
        }
        if (TextUtils.equals(fourInOnePlanKey, "EXTENDED_TRACKING_PLAN")) {
            return getString(ProfileResourceIds.string.profile_my_device_extended_tracking_plan);
        }
        if (!TextUtils.isEmpty(fourInOnePlanKey)) {
            AppLog.e("Unknown 4in1 plan key: " + fourInOnePlanKey);
        }
        return "";
    }

    /**
     * Clears local four-in-one data and queries it again. The posted message also makes this
     * page's presenter reload thermometers. The immediate redraw still uses the old rows; they are
     * rebuilt when the queries return.
     */
    private void refreshAfterFourInOneDeleted() {
        fourInOneEntryState = null;
        fourInOneDevices.clear();
        fourInOneDeviceId = "";
        fourInOnePlanKey = null;
        queryFourInOneEntryState();
        queryFourInOneDevices();
        EventBus.getDefault().post(new PairedDevicesChangedMsg());
        notifyDeviceRowsChanged();
    }

    /**
     * The dialog's positive button only cancels; the negative button deletes.
     */
    private void showDeleteFourInOneConfirm() {
        new AlertDialog(DevicesActivity.this).builder()
                .setTitle(getString(ProfileResourceIds.string.profile_my_device_remove_four_in_one_title))
                .setMsg(getString(com.taltedex.taltedex.common.biz.R.string.a4in1_device_remove_message,
                        getString(com.taltedex.taltedex.common.biz.R.string.a4in1_device_hormone_monitor)))
                .setPositiveButton(getResources().getString(com.taltedex.taltedex.common.biz.R.string.common_cancel), view -> {
                })
                .setNegativeButton(getResources().getString(com.taltedex.taltedex.common.biz.R.string.common_remove), view -> deleteFourInOneDevice())
                .setCancelable(true)
                .show();
    }

    /**
     * Deletes through Flutter's "singlePut" call. Without a known id it first reloads the list and
     * asks for confirmation again.
     */
    private void deleteFourInOneDevice() {
        if (TextUtils.isEmpty(fourInOneDeviceId)) {
            queryFourInOneDevicesThenConfirmDelete();
            return;
        }
        // Copied into a local so the request names the device chosen at this moment.
        String deviceId = fourInOneDeviceId;
        showLoadingDialog();
        Map<String, String> arguments = new HashMap<>();
        arguments.put("type", "delete4in1Device");
        arguments.put("value", deviceId);
        FlutterMethodChannel.invokeMethod("singlePut", arguments, new MethodChannel.Result() {
            @Override
            public void success(Object result) {
                dismissLoadingDialog();
                // Only a Boolean TRUE result counts as a delete; any other result shows the
                // generic error toast.
                if (Boolean.TRUE.equals(result)) {
                    AppLog.i("用户删除4in1设备");
                    TrackerUtils.trackEvent("DeviceList/Delete");
                    Toast.makeText(DevicesActivity.this, ProfileResourceIds.string.profile_my_device_four_in_one_removed_successfully,
                            Toast.LENGTH_LONG).show();
                    refreshAfterFourInOneDeleted();
                } else {
                    Toast.makeText(DevicesActivity.this, com.taltedex.taltedex.common.biz.R.string.common_internet_error, Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void error(String errorCode, String errorMessage, Object errorDetails) {
                dismissLoadingDialog();
                Toast.makeText(DevicesActivity.this, TextUtils.isEmpty(errorMessage)
                        ? getString(com.taltedex.taltedex.common.biz.R.string.common_internet_error) : errorMessage, Toast.LENGTH_LONG).show();
            }

            @Override
            public void notImplemented() {
                dismissLoadingDialog();
                Toast.makeText(DevicesActivity.this, com.taltedex.taltedex.common.biz.R.string.common_internet_error, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Returns the banners whose bannerPage equals the given key, in response order; a null list
     * gives an empty result.
     */
    private List<CalendarBannerResp> filterMyDeviceBanners(@Nullable List<CalendarBannerResp> values,
                                                           String bannerPage) {
        List<CalendarBannerResp> result = new ArrayList<>();
        if (values == null) {
            return result;
        }
        for (CalendarBannerResp value : values) {
            if (value != null && TextUtils.equals(bannerPage, value.bannerPage)) {
                result.add(value);
            }
        }
        return result;
    }

    /**
     * Returns the first non-null device with a non-empty id, or null when there is none, using the
     * same rule as replaceFourInOneDevices.
     */
    private FourInOneDevicesResp.Device firstFourInOneDevice(@Nullable FourInOneDevicesResp value) {
        if (value == null || value.devices == null) {
            return null;
        }
        for (FourInOneDevicesResp.Device device : value.devices) {
            if (device != null && !TextUtils.isEmpty(device.deviceId)) {
                return device;
            }
        }
        return null;
    }

    /**
     * Prefers the country code from the user's base info over the request country; the result is
     * trimmed, and a null code becomes "".
     */
    private String currentUserCountryCode() {
        String countryCode = MemData.getRequestCountry();
        if (MemData.getUserBaseInfo() != null
                && !TextUtils.isEmpty(MemData.getUserBaseInfo().getCountryCode())) {
            countryCode = MemData.getUserBaseInfo().getCountryCode();
        }
        return countryCode == null ? "" : countryCode.trim();
    }

    /**
     * Compares the resolved country code with "US", ignoring case.
     */
    private boolean isUnitedStatesUser() {
        return "US".equalsIgnoreCase(currentUserCountryCode());
    }

    /**
     * Returns value unless it is empty; otherwise returns fallback, with null turned into "".
     */
    private String firstNotEmpty(String value, String fallback) {
        if (!TextUtils.isEmpty(value)) {
            return value;
        }
        return fallback == null ? "" : fallback;
    }

    /**
     * Shows the hormone section's version label. The upgrade form requires both the show flag and
     * a target version; for example a target "1.2.0" shows "v1.2.0" with the upgrade icon, upgrade
     * color and a tap that opens the guide. Otherwise the Flutter-reported current version is
     * used, or the cached firmware version if that is empty, shown grey and not clickable.
     */
    private void bindFourInOneSectionVersion(View versionLayout, ImageView upgradeView,
                                             TextView versionTextView) {
        if (fourInOneDevices.isEmpty()) {
            versionLayout.setVisibility(View.GONE);
            versionLayout.setOnClickListener(null);
            return;
        }

        // Without a target version the upgrade entry stays hidden even if Flutter asked to show
        // it.
        boolean canUpgrade = fourInOneSoftwareUpdateEntryState.showUpgradeEntry
                && !TextUtils.isEmpty(fourInOneSoftwareUpdateEntryState.targetVersion);
        String versionText = formatFourInOneVersionLabel(canUpgrade
                ? fourInOneSoftwareUpdateEntryState.targetVersion
                : firstNotEmpty(fourInOneSoftwareUpdateEntryState.currentVersion, fourInOneFirmwareVersion));

        // With no version to show the whole area is hidden and its stale listener removed.
        if (TextUtils.isEmpty(versionText)) {
            versionLayout.setVisibility(View.GONE);
            versionLayout.setOnClickListener(null);
            return;
        }

        versionLayout.setVisibility(View.VISIBLE);
        upgradeView.setVisibility(canUpgrade ? View.VISIBLE : View.GONE);
        versionTextView.setText(versionText);

        int textColor = ContextCompat.getColor(this, canUpgrade
                ? taltedex.eh.com.shop2.R.color.util_9e3cf8
                : ProfileResourceIds.color.profile_BDBDBD);
        versionTextView.setTextColor(textColor);
        upgradeView.setColorFilter(textColor);
        versionLayout.setEnabled(canUpgrade);
        versionLayout.setOnClickListener(canUpgrade ? v -> openFourInOneSoftwareUpdateGuide() : null);
    }

    /**
     * Trims the version and adds a "v" prefix unless it already starts with "v" or "V": "1.0"
     * gives "v1.0", while "V1.0" stays as it is. Empty or blank input gives "".
     */
    private String formatFourInOneVersionLabel(String version) {
        if (TextUtils.isEmpty(version)) {
            return "";
        }
        String value = version.trim();
        if (value.length() == 0) {
            return "";
        }
        // The prefix check runs on the trimmed value, so leading spaces do not cause a double
        // prefix.
        return value.startsWith("v") || value.startsWith("V") ? value : "v" + value;
    }

    /**
     * Asks Flutter to open the update guide. A TRUE result defers the refresh to the next onStart;
     * every other outcome reloads the update state at once so the badge is accurate.
     */
    private void openFourInOneSoftwareUpdateGuide() {
        Map<String, String> arguments = new HashMap<>();
        arguments.put("type", FOUR_IN_ONE_OPEN_UPDATE_GUIDE_TYPE);
        try {
            FlutterMethodChannel.invokeMethod("singlePut", arguments, new MethodChannel.Result() {
                @Override
                public void success(Object result) {
                    if (Boolean.TRUE.equals(result)) {
                        refreshFourInOneOnNextStart = true;
                        return;
                    }
                    queryFourInOneSoftwareUpdateEntryState();
                }

                @Override
                public void error(String errorCode, String errorMessage, Object errorDetails) {
                    queryFourInOneSoftwareUpdateEntryState();
                }

                @Override
                public void notImplemented() {
                    queryFourInOneSoftwareUpdateEntryState();
                }
            });
        } catch (Exception exception) {
            queryFourInOneSoftwareUpdateEntryState();
        }
    }

    /**
     * Called by {@link DevicesPresenter} when the pop-up content has been obtained.
     *
     * @param resp Pop-up content
     */
    @Override
    public void popSuccess(BBTPopResponse resp) {
        // A null response shows nothing.
        if (resp == null) return;

        DeviceQuestionDialog dialog = new DeviceQuestionDialog(this, resp);
        dialog.show();
    }

    /**
     * Display the device information bound to the current account in the page.
     *
     * @param hardwareList Device information
     */
    @Override
    public void showDevices(List<Hardware> hardwareList) {
        // Replaces the thermometer list and rebuilds every row, since thermometer presence also
        // affects the other sections.
        bbtDevices = hardwareList;
        rebuildDeviceRows();
    }

    /**
     * The interface that will be called after the device is successfully unbound.
     *
     * @param mac The address of the unbound device
     */
    @Override
    public void unpairSucc(String mac) {
        // Runs on the UI thread because the toast and the Bluetooth disconnect must not run on the
        // presenter's callback thread.
        runOnUiThread(() -> {
            Toast.makeText(this, com.taltedex.taltedex.common.biz.R.string.bbt_unpaired_successfully, Toast.LENGTH_LONG).show();

            // Disconnects the unpaired device by address, then posts the change message so the
            // presenter reloads the list.
            BluetoothPeripheralManager.getInstance().disconnect(new PeripheralType(null).withAddress(mac));
            EventBus.getDefault().post(new PairedDevicesChangedMsg());
        });
    }

    /**
     * Sends a banner click or view event. Banners with no module name (the blood-pressure slot) or
     * no id are skipped, and the link is added only when present.
     */
    private void trackMyDeviceBanner(@NonNull CalendarBannerResp resp, String moduleName,
                                     boolean isClick) {
        if (moduleName == null || TextUtils.isEmpty(resp.id)) {
            return;
        }
        CommonEventProperty.Builder builder = CommonEventProperty.builder()
                .scenarioName("Profile")
                .pageName("My Device")
                .moduleName(moduleName)
                .elementName("Banner")
                .configType("Membership&EC-Product Banner")
                .configId(resp.id);
        if (isClick) {
            builder.isClick();
        } else {
            builder.isPV();
        }
        Map<String, Object> properties = new HashMap<>();
        if (!TextUtils.isEmpty(resp.link)) {
            properties.put("link", resp.link);
        }
        TrackerUtilsV2.INSTANCE.trackEventByAction(
                isClick ? "banner_clicked" : "banner_viewed", builder.build(), properties);
    }

    private void trackVisibleMyDeviceBanners() {
        // Without window focus, for example under a dialog, nothing is reported.
        if (!hasWindowFocus()) {
            return;
        }
        // Report each banner that is currently visible on screen once per page session.
        for (int i = 0; i < binding.rv.getChildCount(); i++) {
            View bannerParent = binding.rv.getChildAt(i).findViewById(
                    ProfileResourceIds.id.layout_my_device_banner);
            // Only thermometer and hormone rows use this banner container id, and a partly visible
            // banner counts as visible.
            if (bannerParent == null || !bannerParent.isShown()
                    || !bannerParent.getGlobalVisibleRect(visibleBannerRect)
                    || visibleBannerRect.isEmpty()) {
                continue;
            }
            Object moduleName = bannerParent.getTag();
            View imageView = bannerParent.findViewById(ProfileResourceIds.id.iv_my_device_banner);
            if (!(moduleName instanceof String) || !(imageView instanceof ImageView)) {
                continue;
            }
            // Only banners whose image finished loading into this view are reported.
            CalendarBannerResp banner = loadedMyDeviceBanners.get((ImageView) imageView);
            if (banner == null || TextUtils.isEmpty(banner.id)) {
                continue;
            }
            // Set.add returns false for a key already seen, which keeps each module and banner
            // pair to one report.
            String uniqueKey = moduleName + "|" + banner.id;
            if (viewedMyDeviceBanners.add(uniqueKey)) {
                trackMyDeviceBanner(banner, (String) moduleName, false);
            }
        }
    }

    /**
     * Sends the newer page-view event; any failure is caught and logged so tracking cannot break
     * the page.
     */
    private void trackV2MyDevicePageViewed() {
        try {
            String[] p = new String[]{"Profile", "My Device"};
            TrackerUtilsV2.INSTANCE.trackEventPV(
                    "page_viewed", null, null, null, null, null, p[0], p[1]);
        } catch (Throwable error) {
            AppLog.e("[T-317] My Device page_viewed 埋点异常：" + error);
        }
    }

    /**
     * One adapter row. Only the fields for its view type are set: a title resource for sections,
     * hardware for thermometer rows, and a four-in-one device for reader rows, where null means
     * the placeholder.
     */
    private static class DeviceRow {
        final int viewType;
        final int sectionTitleRes;
        final Hardware hardware;
        final FourInOneDevicesResp.Device fourInOneDevice;

        static DeviceRow ofSection(int titleRes) {
            return new DeviceRow(VIEW_TYPE_SECTION, titleRes, null, null);
        }

        static DeviceRow ofFourInOneDevice(FourInOneDevicesResp.Device device) {
            return new DeviceRow(VIEW_TYPE_HORMONE_READER, 0, null, device);
        }

        static DeviceRow ofHardware(Hardware hardware) {
            return new DeviceRow(VIEW_TYPE_BBT, 0, hardware, null);
        }

        private DeviceRow(int viewType, int sectionTitleRes, Hardware hardware,
                          FourInOneDevicesResp.Device fourInOneDevice) {
            this.viewType = viewType;
            this.sectionTitleRes = sectionTitleRes;
            this.hardware = hardware;
            this.fourInOneDevice = fourInOneDevice;
        }
    }

    /**
     * Software-update entry state read from Flutter. The constructor turns null versions into "",
     * so callers only test for emptiness.
     */
    private static class FourInOneSoftwareUpdateEntryState {
        final boolean showUpgradeEntry;
        final String targetVersion;
        final String currentVersion;

        FourInOneSoftwareUpdateEntryState(boolean showUpgradeEntry, String targetVersion,
                                          String currentVersion) {
            this.showUpgradeEntry = showUpgradeEntry;
            this.targetVersion = targetVersion == null ? "" : targetVersion;
            this.currentVersion = currentVersion == null ? "" : currentVersion;
        }

        static FourInOneSoftwareUpdateEntryState empty() {
            return new FourInOneSoftwareUpdateEntryState(false, "", "");
        }

        /**
         * Any result that is not a Map gives the empty state; otherwise the show flag and the
         * target and current versions are read by key.
         */
        static FourInOneSoftwareUpdateEntryState fromMap(Object result) {
            if (!(result instanceof Map)) {
                return empty();
            }
            @SuppressWarnings("unchecked")
            Map<String, Object> value = (Map<String, Object>) result;
            return new FourInOneSoftwareUpdateEntryState(
                    boolValue(value.get("showUpgradeEntry")),
                    stringValue(value.get("targetSoftwareVersion")),
                    stringValue(value.get("currentSoftwareVersion")));
        }

        /**
         * Loose boolean parse: a Boolean is used as is, a Number is true when its int value is
         * non-zero (so 0.5 is false), and a String is true only for "1" or "true" in any case
         * after trimming. Anything else is false.
         */
        private static boolean boolValue(Object value) {
            if (value instanceof Boolean) {
                return (Boolean) value;
            }
            if (value instanceof Number) {
                return ((Number) value).intValue() != 0;
            }
            if (value instanceof String) {
                String text = ((String) value).trim();
                return TextUtils.equals("1", text) || TextUtils.equals("true", text.toLowerCase());
            }
            return false;
        }

        /**
         * Null becomes ""; any other value is turned into text with String.valueOf.
         */
        private static String stringValue(Object value) {
            return value == null ? "" : String.valueOf(value);
        }
    }
}
