/*
 * Shows the user's BBT readings as a swipeable list, with edit and delete actions, an add button,
 * an empty state, a help link and an optional promotional banner. The presenter fills the shared
 * list (bbtTableBeanList plus cycleMap) before the adapter is built. Any later refresh clears and
 * refills that same list, notifies the adapter and rechecks the empty state. Refreshes come from
 * event-bus messages or from onNewIntent. Swipe-menu taps go to the presenter for edit or delete,
 * and the banner is fetched asynchronously and rendered only when the response carries a picture.
 */
package taltedex.eh.com.home.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.taltedex.taltedex.common.biz.api.entity.response.CalendarBannerResp;
import com.taltedex.taltedex.common.biz.dialog.AlertDialog;
import com.taltedex.taltedex.common.biz.utils.CommonEventProperty;
import com.taltedex.taltedex.common.biz.utils.EventHelp;
import com.taltedex.taltedex.common.biz.utils.MembershipUtils;
import com.taltedex.taltedex.common.biz.utils.TrackerUtilsV2;
import com.taltedex.taltedex.common.biz.utils.WebViewUtil;
import com.taltedex.taltedex.common.glide.util.GlideHelper;
import com.taltedex.taltedex.common.http.client.EmptyObserver;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.Subcriber;

import androidx.core.content.ContextCompat;
import taltedex.eh.com.datalibrary.eventBusMsg.RefreshTempMsg;
import taltedex.eh.com.datalibrary.eventBusMsg.RefreshUIMsg;
import taltedex.eh.com.datalibrary.util.AnalyticsConfigUtils;
import taltedex.eh.com.datalibrary.util.TempUtil;
import taltedex.eh.com.datalibrary.util.TrackerUtils;
import taltedex.eh.com.datalibrary.util.UrlUtil;
import taltedex.eh.com.home.adapter.bbttable.BBTSwipeMenuCreator;
import taltedex.eh.com.home.adapter.bbttable.BBTTableAdapter;
import taltedex.eh.com.home.bean.BBTTableBean;
import taltedex.eh.com.home.contract.BBTTableContract;
import taltedex.eh.com.home.databinding.HomeActivityBbttableBinding;
import taltedex.eh.com.home.presenter.BBTTablePresenter;
import taltedex.eh.com.home.utils.BBTSaveTrackV2;
import taltedex.eh.com.shop2.R;
import taltedex.eh.com.utillibrary.baseView.activity.BaseActivity;
import taltedex.eh.com.utillibrary.baseView.dialog.LoadingDialog;
import taltedex.eh.com.utillibrary.log.AppLog;
import taltedex.eh.com.utillibrary.util.AnimationUtils;
import taltedex.eh.com.utillibrary.util.DarkModeUtils;
import taltedex.eh.com.utillibrary.util.DateUtil;
import taltedex.eh.com.utillibrary.util.TaltedexEdgeToEdgeUtils;
import taltedex.eh.com.utillibrary.util.StatusbarColorUtils;

/**
 * ARouter path under which other modules can open this screen without referencing the class.
 */
@Route(path = "/home/BBTTableActivity")
public class BBTTableActivity extends BaseActivity implements BBTTableContract.View, SwipeMenuItemClickListener {

    private HomeActivityBbttableBinding binding;
    private SwipeMenuRecyclerView mRecyclerView;
    private BBTTableAdapter bbtTableAdapter;
    /**
     * The presenter fills this list in place and the swipe handlers read it by adapter position.
     * Refreshes therefore clear and refill this one instance rather than assigning a new list.
     */
    private List<BBTTableBean> bbtTableBeanList = new ArrayList<>();
    private BBTTablePresenter bbtTablePresenter;
    /**
     * Handed to the presenter together with the list on every fill.
     */
    private Map<String, Integer> cycleMap = new HashMap<>();
    /**
     * Shown when a delete is confirmed and dismissed when the matching refresh message arrives or
     * the activity is destroyed.
     */
    private LoadingDialog loadingDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must be inflated before anything below touches a view.
        binding = HomeActivityBbttableBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        StatusbarColorUtils.setStatusBarBgColor(this, ContextCompat.getColor(this, R.color.surface_primary), !DarkModeUtils.isNightMode(this));
        TaltedexEdgeToEdgeUtils.INSTANCE.edgeToView(binding.getRoot());
        mRecyclerView = binding.swipeRecyclerView;
        binding.ivBack.setOnClickListener(v -> onBackPressed());
        binding.ivQuestion.setOnClickListener(v -> {
            WebViewUtil.gotoFullScreenWebView(this, UrlUtil.getAppH5CDNUrl("app/qa/faq?type=bbt"));
            AnalyticsConfigUtils.getInstance().sendAnalyticsEvent("BBT Table", "QA");
            TrackerUtils.trackEvent("BBT/Table/Question");
        });
        loadingDialog = new LoadingDialog(this);
        // The order matters: the list is filled before initUIView creates the adapter, so the
        // first isEmpty check sees the real item count.
        bbtTablePresenter = new BBTTablePresenter(this);
        bbtTablePresenter.initDataList(bbtTableBeanList, cycleMap);
        initUIView();

        AnalyticsConfigUtils.getInstance().sendAnalyticsScreen("BBT Table");
        TrackerUtils.trackEvent("BBT/Table/PV");

        // The banner request is asynchronous, and refreshBanner runs only from the success
        // callback.
        MembershipUtils.queryBannerPageLink("BBTTableAddBanner", new EmptyObserver<CalendarBannerResp>() {
            @Override
            public void onSuccess(CalendarBannerResp calendarBannerResp) {
                super.onSuccess(calendarBannerResp);
                refreshBanner(calendarBannerResp);
            }
        });
        // A non-null saved state means the activity was recreated, so the page view is tracked
        // only on a fresh start.
        if (savedInstanceState == null) {
            trackV2BbtTablePageViewed();
        }
    }

    private void initEmpty() {
        // The empty state is a web page loaded into the WebView instead of a native layout.
        binding.wv.loadUrl(WebViewUtil.getNewCDNWebUrl(this, "/bbt/bbt-table"));
    }

    private void initUIView() {
        //设置菜单创建器。
        mRecyclerView.setSwipeMenuCreator(new BBTSwipeMenuCreator(this));
        //设置菜单Item点击监听。
        mRecyclerView.setSwipeMenuItemClickListener(this);

        bbtTableAdapter = new BBTTableAdapter(this, bbtTableBeanList);
        mRecyclerView.setAdapter(bbtTableAdapter);

        binding.llAddTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick();
            }
        });

        // Sets the initial data or empty visibility right after the adapter is attached.
        isEmpty();
    }

    private void isEmpty() {
        // Emptiness follows the adapter's count. With 0 items, llNoData shows, llData hides and
        // the web page loads; with 3 items it is the reverse and nothing is loaded.
        boolean isEmpty = bbtTableAdapter.getItemCount() == 0;
        binding.llNoData.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        binding.llData.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
        if (isEmpty)
            initEmpty();
    }

    @Subcriber
    private void refreshBBTTableView(RefreshUIMsg refreshUIMsg) {
        // Only a message whose caleander value is "refreshBBTTableView" refills the list and
        // dismisses the loading dialog. Any other RefreshUIMsg, or a null one, still re-runs the
        // empty check.
        if (refreshUIMsg != null && "refreshBBTTableView".equals(refreshUIMsg.getCaleander())) {
            bbtTableBeanList.clear();
            bbtTablePresenter.initDataList(bbtTableBeanList, cycleMap);
            bbtTableAdapter.notifyDataSetChanged();
            loadingDialog.dismiss();
            AppLog.i("refreshBBTTableView");
        }
        isEmpty();

    }

    @Subcriber
    private void refreshBBTTableViewFromBBTSave(RefreshTempMsg refreshTempMsg) {
        // Unlike the RefreshUIMsg handler, every RefreshTempMsg refills the list with no filter,
        // and the loading dialog is left as it is.
        bbtTableBeanList.clear();
        bbtTablePresenter.initDataList(bbtTableBeanList, cycleMap);
        bbtTableAdapter.notifyDataSetChanged();
        isEmpty();
    }

    private void trackV2BbtTablePageViewed() {
        try {
            Map<String, Object> properties = new HashMap<>();
            Intent intent = getIntent();
            // entry_source is added only when the launching intent carries a non-empty value;
            // otherwise the properties map stays empty.
            String entrySource = intent != null ? intent.getStringExtra("entry_source") : null;
            if (!TextUtils.isEmpty(entrySource)) {
                properties.put("entry_source", entrySource);
            }
            // The four element fields are passed as null, and any Throwable is caught and logged,
            // so a tracking failure cannot break onCreate.
            TrackerUtilsV2.INSTANCE.trackEventPV("page_viewed",
                    null,
                    null,
                    null,
                    null,
                    properties,
                    "BBT Analysis",
                    "BBT Table");
        } catch (Throwable t) {
            AppLog.e("[T-317] BBT Table page_viewed 埋点异常：" + t);
        }
    }

    /**
     * BBT Table - delete confirmed
     * <p>
     * 点击 Delete 按钮后触发。
     */
    private void trackV2DeleteConfirmed(String measureDate) {
        Map<String, Object> properties = new HashMap<>();
        properties.put("record_type", "bbt");
        try {
            // If parsing measureDate fails, record_date is left out and the delete event is still
            // sent with only record_type.
            String recordDate = BBTSaveTrackV2.recordDate(DateUtil.stringToDate(measureDate));
            if (!TextUtils.isEmpty(recordDate)) {
                properties.put("record_date", recordDate);
            }
        } catch (Exception ignore) {
            ignore.printStackTrace();
        }

        TrackerUtilsV2.INSTANCE.trackEventByBusiness(
                "record_delete_confirmed",
                CommonEventProperty.builder()
                        .scenarioName("Charts")
                        .pageName("Charts")
                        .moduleName("Record List")
                        .elementName("Delete Button")
                        .build(),
                properties
        );
    }

    @Override
    public void editTemp(String tempId, Date measureDate, String temp) {
        AppLog.i("点击编辑BBT");
        Intent intent = new Intent(this, EditBBTActivity.class);
        // The date travels as epoch milliseconds, so measureDate must not be null here.
        intent.putExtra("date", measureDate.getTime());
        intent.putExtra("temp", temp);
        intent.putExtra("tempId", tempId);
        intent.putExtra("fromStr", "BBTTableActivity");
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        TrackerUtils.trackEvent("Table/Back");
        AnimationUtils.finish(this);
    }

    @Override
    public void onItemClick(SwipeMenuBridge menuBridge) {
        // The menu is closed before acting, so the row is back in place when the editor or dialog
        // opens.
        menuBridge.closeMenu();
        // 就是Item的position。
        int adapterPosition = menuBridge.getAdapterPosition();
        // 菜单Item的position。
        int menuPosition = menuBridge.getPosition();
        // Menu position 0 is edit. The stored temperature is polished by TempUtil and turned into
        // a string before going through the presenter.
        if (menuPosition == 0) {
            BBTTableBean bbtTableBean = bbtTableBeanList.get(adapterPosition);
            bbtTablePresenter.editTemp(bbtTableBean.getTempId(), DateUtil.stringToDate(bbtTableBean.getMeasureDate()),
                    TempUtil.getPolishedTemp(bbtTableBean.getTemp()) + "");
            AnalyticsConfigUtils.getInstance().sendAnalyticsEvent("BBT Table", "Temp swipe left edit");
        } else if (menuPosition == 1) {
            new AlertDialog(this).builder()
                    .setTitle(getResources().getString(com.taltedex.taltedex.common.biz.R.string.common_confirmation))
                    .setMsg(getResources().getString(com.taltedex.taltedex.common.biz.R.string.common_delete_reading_tip))
                    .setNegativeButton(getResources().getString(com.taltedex.taltedex.common.biz.R.string.common_delete), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The position is captured at swipe time and the list is read when
                            // Delete is tapped. The guard skips negative positions such as -1
                            // before indexing.
                            if (adapterPosition >= 0) {
                                BBTTableBean bbtTableBean = bbtTableBeanList.get(adapterPosition);
                                if (bbtTableBean != null) {
                                    // The dialog stays up until a "refreshBBTTableView"
                                    // RefreshUIMsg dismisses it.
                                    loadingDialog.show();
                                    AppLog.i("点击删除BBT time " + bbtTableBean.getMeasureDate());
                                    trackV2DeleteConfirmed(bbtTableBean.getMeasureDate());
                                    bbtTablePresenter.deleteTemp(bbtTableBean.getTempId(), DateUtil.stringToDate(bbtTableBean.getMeasureDate()),
                                            bbtTableBean.getTemp());
                                    AnalyticsConfigUtils.getInstance().sendAnalyticsEvent("BBT Table", "Temp swipe left delete");
                                }
                            }

                        }
                    })
                    .setPositiveButton(getResources().getString(com.taltedex.taltedex.common.biz.R.string.common_cancel), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    }).show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps the dialog's window from staying attached to a finished activity;
        // the null check covers destruction before onCreate assigned it.
        if (loadingDialog != null)
            loadingDialog.dismiss();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A reused instance receiving a new intent reloads exactly as it does after a temperature
        // save.
        refreshBBTTableViewFromBBTSave(new RefreshTempMsg());
    }

    public void onItemClick() {
        AppLog.i("点击添加BBT");
        Intent intent = new Intent(this, HomeEnterBBTActivity.class);
        // homeOrTable 1 together with fromStr tells the entry screen it was opened from this
        // table.
        intent.putExtra("homeOrTable", 1);
        intent.putExtra("fromStr", "BBTTableActivity");
        startActivity(intent);
        TrackerUtils.trackEvent("BBT/Table/Add");
    }


    public void refreshBanner(final CalendarBannerResp bannerResp) {
        // Nothing is rendered unless the response has a picture, so clBanner otherwise keeps its
        // layout default.
        if (null != bannerResp && null != bannerResp.picture) {
            Map<String, Object> bannerProperties = new HashMap<>();
            bannerProperties.put("Banner_ID", bannerResp.id);
            bannerProperties.put(TrackerUtils.CONFIG_ID, bannerResp.id);
            bannerProperties.put("Link", bannerResp.link);

            Map<String, String> linkMap = new HashMap<>();
            if (!TextUtils.isEmpty(bannerResp.link)) {
                linkMap.put("link", bannerResp.link);
            }
            // Trackers get null rather than an empty map when the banner has no link.
            final Map<String, String> mapProperties = linkMap.isEmpty() ? null : linkMap;

            CalendarBannerResp.PictureBean content = bannerResp.picture;
            // The ratio is built as width:height, so width "1125" and height "216" give
            // "1125:216". If either value is missing, the same "1125:216" fallback is used.
            String radio = !TextUtils.isEmpty(content.height) && !TextUtils.isEmpty(content.width)
                    ? String.format("%s:%s", content.width, content.height) : "1125:216";
            AppLog.d("radio: " + radio);

            ImageView ivBanner = binding.ivBanner;
            ConstraintLayout.LayoutParams bannerLayoutParams = (ConstraintLayout.LayoutParams) ivBanner.getLayoutParams();
            // Layout params are reassigned only when the ratio actually changed, which avoids an
            // extra layout pass for an identical value.
            if (!TextUtils.equals(radio, bannerLayoutParams.dimensionRatio)) {
                bannerLayoutParams.dimensionRatio = radio;
                ivBanner.setLayoutParams(bannerLayoutParams);
            }

            GlideHelper.loadIntoView(this, content.content, ivBanner, com.taltedex.taltedex.common.biz.R.drawable.bg_banner_placeholder);
            binding.clBanner.setVisibility(View.VISIBLE);

            // The click handler captures the property maps built above, so clicks report the same
            // banner id and link as the view event.
            ivBanner.setOnClickListener(v -> {
                new EventHelp().bannerClick(bannerResp, this);
                TrackerUtils.trackEvent("BBT/Table/Top/Banner/Click", bannerProperties);
                TrackerUtilsV2.INSTANCE.trackEventClick(
                        "banner_clicked",
                        "Banner",
                        "Banner",
                        "Membership&EC-Product Banner",
                        bannerResp.id,
                        mapProperties,
                        "BBT Analysis",
                        "Charts");
            });

            // The view events fire on every successful banner render, after the click listener is
            // attached.
            TrackerUtils.trackEvent("BBT/Table/Top/Banner/PV", bannerProperties);
            TrackerUtilsV2.INSTANCE.trackEventPV(
                    "banner_viewed",
                    "Banner",
                    "Banner",
                    "Membership&EC-Product Banner",
                    bannerResp.id,
                    mapProperties,
                    "BBT Analysis",
                    "Charts");
        }
    }
}
