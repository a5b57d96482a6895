package taltedex.eh.com.ehpremomapp.main.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.taltedex.common.flutter.DynamicFileUtils;
import com.taltedex.common.flutter.DynamicFlowPrecacheManager;
import com.taltedex.common.flutter.FlutterUtils;
import com.taltedex.socket.event.ChatBotEvent;
import com.taltedex.taltedex.common.biz.api.ServerApi;
import com.taltedex.taltedex.common.biz.api.entity.more.IntentType;
import com.taltedex.taltedex.common.biz.api.entity.response.HomeActResp;
import com.taltedex.taltedex.common.biz.api.entity.response.IntentToShopInfo;
import com.taltedex.taltedex.common.biz.api.entity.response.consultation.InviteEmail;
import com.taltedex.taltedex.common.biz.dialog.NewCommonMessageDialog;
import com.taltedex.taltedex.common.biz.dialog.guide.GuideUtils;
import com.taltedex.taltedex.common.biz.dialog.guide.HomeGuideBean;
import com.taltedex.taltedex.common.biz.dialog.guide.MainTabGuide;
import com.taltedex.taltedex.common.biz.dialog.manamger.DialogShow;
import com.taltedex.taltedex.common.biz.dialog.manamger.MessageDialogManager;
import com.taltedex.taltedex.common.biz.fragment.WebViewFragment;
import com.taltedex.taltedex.common.biz.route.FlutterPage;
import com.taltedex.taltedex.common.biz.trackingpause.TrackingPauseCoordinator;
import com.taltedex.taltedex.common.biz.utils.AppDailyOpenTrackManagerV2;
import com.taltedex.taltedex.common.biz.utils.AppUtils;
import com.taltedex.taltedex.common.biz.utils.EntranceScenarioParam;
import com.taltedex.taltedex.common.biz.utils.MembershipUtils;
import com.taltedex.taltedex.common.biz.utils.PartnerModelUtils;
import com.taltedex.taltedex.common.biz.utils.TrackCommonUtils;
import com.taltedex.taltedex.common.biz.view.EHWebView;
import com.taltedex.taltedex.common.http.client.HttpObserver;
import com.taltedex.taltedex.common.http.client.entity.ApiErrorResponse;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.ButterKnife;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subcriber;

import taltedex.eh.com.chart.view.chart.ChartFragment;
import taltedex.eh.com.consultation.event.ChatEvent;
import taltedex.eh.com.consultation.event.ChatResumeFinish;
import taltedex.eh.com.consultation.utils.chat.QBChatControlUtil;
import taltedex.eh.com.datalibrary.App;
import taltedex.eh.com.datalibrary.configure.UserInfoSp;
import taltedex.eh.com.datalibrary.db.entity.Message;
import taltedex.eh.com.datalibrary.entity.UserBaseInfo;
import taltedex.eh.com.datalibrary.eventBusMsg.BBTBleConnectMsg;
import taltedex.eh.com.datalibrary.eventBusMsg.LogBBTMsg;
import taltedex.eh.com.datalibrary.eventBusMsg.MatchDynamicFlowMsg;
import taltedex.eh.com.datalibrary.eventBusMsg.OpenDrawerEvent;
import taltedex.eh.com.datalibrary.http.respModel.OadInfoResult;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.datalibrary.util.MyToastUtils;
import taltedex.eh.com.ehpremomapp.R;
import taltedex.eh.com.ehpremomapp.ble.update.UpdateThermometerActivity;
import taltedex.eh.com.ehpremomapp.bluetooth.ThermometerUtils;
import taltedex.eh.com.ehpremomapp.databinding.ActivityMainBinding;
import taltedex.eh.com.ehpremomapp.main.contract.MainContract;
import taltedex.eh.com.ehpremomapp.main.contract.MoreCallBack;
import taltedex.eh.com.ehpremomapp.main.presenter.MainPresenter;
import taltedex.eh.com.ehpremomapp.main.util.MainDialogControlUtil;
import taltedex.eh.com.ehpremomapp.main.util.MergeAccountUtils;
import taltedex.eh.com.ehpremomapp.main.view.base.BaseMainActivity;
import taltedex.eh.com.ehpremomapp.main.view.main.HomeActivityUtils;
import taltedex.eh.com.ehpremomapp.main.view.view.tab.CustomTabLayout;
import taltedex.eh.com.ehpremomapp.main.view.view.tab.TabItemBean;
import taltedex.eh.com.ehpremomapp.pulse.PulseScreenTracker;
import taltedex.eh.com.home.contract.HomeRevisionContract;
import taltedex.eh.com.home.view.HomeRevisionFragment;
import taltedex.eh.com.home.view.home.HomePageCallback;
import taltedex.eh.com.home.view.home.v2.HomePageV2Frag;
import taltedex.eh.com.home.view.pop.ChatBotPopObserver;
import taltedex.eh.com.utillibrary.baseView.dialog.TipMessageDialog;
import taltedex.eh.com.utillibrary.constant.FlutterConstants;
import taltedex.eh.com.utillibrary.constant.IntentExtras;
import taltedex.eh.com.utillibrary.eventBusMsg.CheckPregnancyPlanStatus;
import taltedex.eh.com.utillibrary.eventBusMsg.HomeNewPopupMessageShowState;
import taltedex.eh.com.utillibrary.log.AppLog;
import taltedex.eh.com.utillibrary.util.ActivityManagerUtil;
import taltedex.eh.com.utillibrary.util.StatusbarColorUtils;

/**
 * The main screen: the bottom tabs the presenter builds, each tab's page in the pager container,
 * and the home dialogs. The presenter loads the data and calls back through MainContract.View; the
 * home and More pages call back through HomeRevisionInterface and MoreCallBack.
 */
@Route(path = "/app/MainActivity")
public class MainActivity extends BaseMainActivity implements MainContract.View,
        HomeRevisionContract.HomeRevisionInterface, MoreCallBack, MainTabGuide {

    // Views MainActivity_ViewBinding binds by id.
    CustomTabLayout customTabLayout;
    View view_today;
    View viewTopbarMessgeBadge;
    TextView tvMembership;
    TextView tvMembershipTip;
    ConstraintLayout clMembership;
    ImageView ivMembershipIcon;
    View drawerBottom;
    TextView tvMembershipDiscount;
    View vStatusHeight;
    EHWebView ehWebViewCache;

    private ActivityMainBinding binding;
    private MainPresenter presenter;
    private MainDialogControlUtil mainDialogControlUtil;
    private MainDrawer mainDrawer;
    private HomeActivityUtils homeActivityUtils;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<TabItemBean> tabItems = new ArrayList<>();
    /**
     * Tab pages by tab type, made the first time their tab is chosen.
     */
    private final Map<String, Fragment> tabFragments = new HashMap<>();
    private String currentTabType;
    /**
     * The doctor whose chat was asked for before QuickBlox was set up: it opens once chat signs in.
     */
    private String pendingChatDoctorUserId;
    /**
     * Opens the chat bot's pushed message while the home tab shows and this screen is resumed.
     */
    private final ChatBotPopObserver chatBotPopObserver = new ChatBotPopObserver();

    /**
     * Called with the result of the location permission asked before a BLE scan; a grant starts
     * the scan for the paired devices.
     */
    public static void onLocationResult(MainActivity activity, boolean result) {
        if (result && activity.presenter != null) {
            activity.presenter.onPostResume();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A partner's home is the partner main screen: this screen closes as it opens.
        if (!PartnerModelUtils.getInstance().isOwner()) {
            PartnerModelUtils.getInstance().refreshPartnerActivity();
            return;
        }
        ActivityManagerUtil.setMainActivityName(this.getClass().getName());
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        ButterKnife.bind(this);
        binding.mainContent.viewHomeTopMessage.setOnClickListener(v -> messageClick());
        mainDrawer = new MainDrawer(this);
        EventBus.getDefault().register(this);
        chatBotPopObserver.setLifecycle(getLifecycle(), this);
        MergeAccountUtils.INSTANCE.mainOpen();

        AppDailyOpenTrackManagerV2.onHomeEntered();
        mainDialogControlUtil = new MainDialogControlUtil(this);
        homeActivityUtils = new HomeActivityUtils(binding.flHomeAct);
        // The BLE SDK is set up before the presenter can scan for the paired thermometers.
        ThermometerUtils.INSTANCE.initBleSdk(getApplicationContext(), null, null, null);
        presenter = new MainPresenter(this);
        // The presenter answers with showTabItem.
        presenter.intiTabItemList(!TrackCommonUtils.INSTANCE.isPregnancy());
        presenter.checkPairedDevice();
        // A signed-in user's chat: QuickBlox sets up and signs in to chat.
        QBChatControlUtil.getInstance().initQuickBlox(this);
        presenter.getHomeFreeTestsType();
        presenter.getCouponVisibility();
        presenter.getAskAIEntranceShowState();
        //预加载h5
        ehWebViewCache.loadUrl(getResources().getString(R.string.js_cdn_base_url) + "/app/preload");
        handleMainAction(getIntent());
        // The launch link of this intent, and after it the page saved when a new user came in by a link.
        schemeToOpenActivity(this::openLaunchJumpPage);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handleMainAction(intent);
        String launchUrl = intent.getStringExtra("launchUrl");
        if (!TextUtils.isEmpty(launchUrl)) {
            String linkType = intent.getStringExtra("linkType");
            AppUtils.handleCustomIntent(this, IntentType.fromValue(linkType == null ? IntentType.NativeApp.name() : linkType),
                    launchUrl, intent.getBooleanExtra(EntranceScenarioParam.EXTRA_LAUNCH_URL_ORIGIN, false));
        }
    }

    /**
     * The link a new user opened the app with, kept through onboarding; it is opened once.
     */
    private void openLaunchJumpPage() {
        String page = UserInfoSp.getInstance().getLaunchAppJumpToPage();
        if (TextUtils.isEmpty(page)) {
            return;
        }
        boolean launchUrlOrigin = UserInfoSp.getInstance().isLaunchAppJumpToPageLaunchUrlOrigin();
        UserInfoSp.getInstance().saveLaunchAppJumpToPage("");
        AppUtils.handleCustomIntent(this, IntentType.NativeApp, page, launchUrlOrigin);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mainDialogControlUtil.onResume();
        mainDrawer.changePregnantState(TrackCommonUtils.INSTANCE.isPregnancy());
        mainDrawer.goalType();
        refreshDrawerHeader();
        presenter.getChatMessageUnReadNum();
        homeActivityUtils.setPaused(false);
        TrackingPauseCoordinator.onHomeResumed();
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        presenter.onPostResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mainDialogControlUtil.onPause();
        homeActivityUtils.setPaused(true);
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
        if (presenter != null) {
            presenter.onDestroy();
        }
        if (homeActivityUtils != null) {
            homeActivityUtils.destroy();
        }
        super.onDestroy();
    }

    /**
     * main_action (from other screens, notifications and deep links) picks a tab or opens a page: the
     * tests, the orders, a chat with a doctor, the period or temperature log.
     */
    private void handleMainAction(Intent intent) {
        String mainAction = intent == null ? null : intent.getStringExtra("main_action");
        if (mainAction == null) {
            mainAction = "";
        }
        switch (mainAction) {
            case "calendar":
            case "mainCalendar":
                selectTab("Calendar");
                if (intent.getBooleanExtra("needShowTodayDialog", false)) {
                    FlutterUtils.INSTANCE.showTodayCalendarDialog();
                }
                break;
            case "community":
                selectTab("Community");
                String tabId = intent.getStringExtra("tabId");
                if (!TextUtils.isEmpty(tabId)) {
                    FlutterUtils.INSTANCE.exchangeToCommunityWithTabId(tabId);
                }
                String sceneType = intent.getStringExtra("sceneType");
                if (!TextUtils.isEmpty(sceneType)) {
                    FlutterUtils.INSTANCE.exchangeToCommunityWithSceneType(sceneType);
                }
                break;
            case "charts":
                selectTab("Charts");
                break;
            case "more":
                selectTab("More", "NewMore");
                break;
            case "insight":
                selectTab("Insights", "Insights_Blog");
                break;
            case "mainCheckList":
                selectTab("Pregnancy_Check_List");
                break;
            case "home":
            case "gotoHome":
                selectHomeTab();
                break;
            case "logBBT":
                selectHomeTab();
                // The home page opens the temperature dialog once it is shown.
                Date date = (Date) intent.getSerializableExtra("date");
                handler.post(() -> EventBus.getDefault().post(new LogBBTMsg(date)));
                break;
            case "logPeriod":
                gotoLogPeriod();
                break;
            case "tests":
            case "gotoTestStrip":
                openTests(intent.getStringExtra("testTab"));
                break;
            case "orderList":
                FlutterPage.openFlutterPage(FlutterConstants.ORDER_LIST)
                        .withString(FlutterConstants.KEY_ORDER_ID, intent.getStringExtra(IntentExtras.INTENT_EXTRA_ORDER_ID))
                        .navigation(this);
                break;
            case IntentExtras.INTENT_EXTRA_GOTO_CHAT_VALUE:
                chatWithDoctor(intent.getStringExtra(IntentExtras.INTENT_EXTRA_DOCTOR_USER_ID));
                break;
            case "goPregnancyMB":
                MembershipUtils.jumpPregnancyMembership(this, (MembershipUtils.MembershipBean) null);
                break;
            default:
                break;
        }
        if (intent != null && intent.getBooleanExtra("needRefreshEmailBanner", false)) {
            for (Fragment page : tabFragments.values()) {
                if (page instanceof HomePageV2Frag) {
                    ((HomePageV2Frag) page).refreshEmailBannerStatus();
                }
            }
        }
    }

    private void selectHomeTab() {
        if (!tabItems.isEmpty()) {
            selectTab(tabItems.get(0).getType());
        }
    }

    /**
     * The chat with the doctor of the given user id, once QuickBlox is set up: asked for on a cold
     * start, while the set-up this screen started runs, it waits for the chat's sign-in.
     */
    private void chatWithDoctor(String doctorUserId) {
        if (TextUtils.isEmpty(doctorUserId)) {
            return;
        }
        if (!App.isInitQuickBloxFinish) {
            pendingChatDoctorUserId = doctorUserId;
            return;
        }
        QBChatControlUtil.getInstance().gotoChatActivity(this, doctorUserId, new QBChatControlUtil.StartChatCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFail() {
                MyToastUtils.showMyToast(getString(R.string.common_connect_network_error));
            }
        });
    }

    /**
     * The tests page, on the tab of the given name (LH, hCG …) when there is one.
     */
    private void openTests(String page) {
        ARouter.getInstance().build("/ovulation/OvulationActivity").withString("page", page).navigation(this);
    }

    public MainDialogControlUtil getMainDialogControlUtil() {
        return mainDialogControlUtil;
    }

    public Handler getHandler() {
        return handler;
    }

    /**
     * One of MainPresenter's BLE_CONN_STATE_* values: the BBT log views redraw their connect button.
     */
    public void setPairDeviceStatus(int pairDeviceStatus) {
        HomeRevisionFragment.PAIR_DEVICE_STATUS = pairDeviceStatus;
        EventBus.getDefault().post(new BBTBleConnectMsg());
    }

    public Fragment getCurrentTabFragment() {
        return currentTabType == null ? null : tabFragments.get(currentTabType);
    }

    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.view_profile) {
            openDrawer();
        } else if (id == R.id.iv_home_shop) {
            ARouter.getInstance().build("/app/MainShopActivity").navigation(this);
        } else if (id == R.id.iv_chart_pregnancy_plan) {
            mainDialogControlUtil.showPregnancyPlanDialogByClick();
        } else if (id == R.id.view_today && !tabItems.isEmpty()) {
            selectTab(tabItems.get(0).getType());
        }
    }

    /**
     * The drawer header's links: settings, membership, account creation, the community profile,
     * and the profile behind the name and picture.
     */
    public void onProfileClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_draw_setting) {
            mainDrawer.settingClick();
            return;
        }
        if (id == R.id.cl_membership) {
            MembershipUtils.jumpMembership(this);
        } else if (id == R.id.tv_create_account) {
            ARouter.getInstance().build("/profile/WelcomeActivity")
                    .withString("INTENT_EXTRA_FROM", "FROM_ANONYMOUS_CREATE_ACCOUNT").navigation(this);
        } else if (id == R.id.tv_community_profile) {
            FlutterPage.openFlutterPage(this, FlutterConstants.community_profile);
        } else {
            ARouter.getInstance().build("/profile/ProfileActivity").navigation(this);
        }
        ((DrawerLayout) findViewById(R.id.dl_left)).closeDrawer(GravityCompat.START);
    }

    private void openDrawer() {
        ((DrawerLayout) findViewById(R.id.dl_left)).openDrawer(GravityCompat.START);
    }

    /**
     * "profile" opens the drawer, "community" the community tab.
     */
    @Subcriber
    private void onOpenDrawer(OpenDrawerEvent event) {
        if ("profile".equals(event.getTarget())) {
            openDrawer();
        } else if ("community".equals(event.getTarget())) {
            selectTab("Community");
        }
    }

    /**
     * The drawer header: the user's name, the membership card, account creation for an
     * anonymous user.
     */
    private void refreshDrawerHeader() {
        ((TextView) findViewById(R.id.profile_name)).setText(MemData.userName);
        findViewById(R.id.tv_create_account).setVisibility(MemData.isAnonymousSignIn() ? View.VISIBLE : View.GONE);
        MembershipUtils.setHomeMembership(clMembership, ivMembershipIcon, tvMembership, tvMembershipTip,
                tvMembershipDiscount, MembershipUtils.membershipImg.homeProfileBg, R.dimen.util_55_dp);
        MembershipUtils.setMembershipDiscount(tvMembershipDiscount, MembershipUtils.MembershipBadgeCode.MENU_MEMBERSHIP);
    }

    @Override
    public void showTabItem(List<TabItemBean> data, String destination) {
        tabItems.clear();
        tabItems.addAll(data);
        customTabLayout.initTabLayout(data, destination, this::selectTab);
        currentTabType = null;
        selectTab(destination);
    }

    /**
     * Shows the page of the first of the types that the tab list has.
     */
    private void selectTab(String... types) {
        for (String type : types) {
            for (TabItemBean item : tabItems) {
                if (TextUtils.equals(item.getType(), type)) {
                    selectTab(type);
                    return;
                }
            }
        }
    }

    /**
     * Shows the page of the tab type and hides the others. Types not in the tab list are ignored.
     */
    private void selectTab(String type) {
        int index = -1;
        for (int i = 0; i < tabItems.size(); i++) {
            if (TextUtils.equals(tabItems.get(i).getType(), type)) {
                index = i;
                break;
            }
        }
        if (index < 0 || TextUtils.equals(type, currentTabType)) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Fragment current = getCurrentTabFragment();
        if (current != null) {
            transaction.hide(current);
        }
        Fragment fragment = tabFragments.get(type);
        if (fragment == null) {
            fragment = createTabFragment(type);
            tabFragments.put(type, fragment);
            transaction.add(binding.mainContent.flMainPagerContainer.getId(), fragment, type);
        } else {
            transaction.show(fragment);
        }
        transaction.commitNowAllowingStateLoss();
        currentTabType = type;
        customTabLayout.onChangeItem(index);
        homeActivityUtils.show(index == 0);
        // The daily-log pop-ups show on the home tab only (the popup manager waits for it).
        logPopUtils.setHome(index == 0);
        DialogShow.INSTANCE.setHomePage(index == 0);
        DialogShow.INSTANCE.setCommunityPage("Community".equals(type));
        // Pushed pop-ups held for the home or community tab may show now.
        if (DialogShow.INSTANCE.isMainAct()) {
            MessageDialogManager.getInstance().onPageResume(this);
        }
        // The pregnancy plan dialog shows by itself on the home tab only.
        mainDialogControlUtil.setShouldShowPregnancyPlanDialog(index == 0);
        // The chat bot's pushed messages show on the home and community tabs too.
        chatBotPopObserver.setVisible(index == 0 || "Community".equals(type));
        PulseScreenTracker.onMainTabSelected(this, type);
    }

    /**
     * The home links all open the v2 home page; calendar, community, insights, explore and the
     * check list are Flutter pages, the shop and AAE web pages (HomeV4TabCapsule's tab kinds).
     */
    private Fragment createTabFragment(String type) {
        switch (type) {
            case "Homepage":
            case "NewHomepage":
            case "TTCHomepageV2":
            case "TTCHomepageV3":
            case "TTCHomepageV4":
                HomePageV2Frag home = new HomePageV2Frag();
                home.setHomeRevisionCallback(this);
                return home;
            case "Charts":
                return new ChartFragment();
            case "Calendar":
                return FlutterUtils.INSTANCE.getFlutterFragment(FlutterConstants.NEW_CALENDER);
            case "Community":
                return FlutterUtils.INSTANCE.getFlutterFragment(FlutterConstants.COMMUNITY_HOST_PAGE);
            case "Insights":
                return FlutterUtils.INSTANCE.getFlutterFragment(FlutterConstants.INSIGHT);
            case "Insights_Blog":
                return FlutterUtils.INSTANCE.getFlutterFragment(FlutterConstants.INSIGHT_BLOG);
            case "Explore":
                return FlutterUtils.INSTANCE.getFlutterFragment(FlutterConstants.EXPLORE);
            case "Pregnancy_Check_List":
                return FlutterUtils.INSTANCE.getFlutterFragment(FlutterConstants.CHECK_LIST_PAGE);
            case "SHOP_PAGE":
                loadShopLink();
                return WebViewFragment.newInstance(null);
            case "AAE":
                return WebViewFragment.newInstance(AppUtils.getAAEUrl());
            case "More":
            case "NewMore":
                MoreFrag more = new MoreFrag();
                more.setCallback(this);
                return more;
            default:
                return new Fragment();
        }
    }

    /**
     * The shop tab shows the store the server signs the user in to (as the store screen does): the
     * page loads the link when it comes.
     */
    private void loadShopLink() {
        ServerApi.getIntentToShopInfo(new HttpObserver<IntentToShopInfo>() {
            @Override
            public void onSuccess(IntentToShopInfo info) {
                if (info == null || TextUtils.isEmpty(info.getLoginUrl())) {
                    return;
                }
                runOnUiThread(() -> {
                    Fragment shop = tabFragments.get("SHOP_PAGE");
                    if (shop == null || isFinishing()) {
                        return;
                    }
                    shop.requireArguments().putString("url", info.getLoginUrl());
                    // Attached again, the page resumes and loads its url.
                    getSupportFragmentManager().beginTransaction().detach(shop).commitNowAllowingStateLoss();
                    getSupportFragmentManager().beginTransaction().attach(shop).commitNowAllowingStateLoss();
                });
            }

            @Override
            public void onServerError(String code, ApiErrorResponse error) {
                AppLog.e("shop link: " + code);
            }
        });
    }

    @Override
    public void showBLEConn(int connStateId) {
        setPairDeviceStatus(connStateId);
    }

    /**
     * A newer firmware for the connected thermometer: the update screen, if the user agrees.
     */
    @Override
    public void showBLEOadUpdate(OadInfoResult.Data data) {
        new NewCommonMessageDialog.Builder(this)
                .setTitle(R.string.oad)
                .setContent(getString(R.string.need_oad, data.getVersion()))
                .setLeftText(R.string.common_cancel, dialog -> {
                })
                .setRightText(R.string.common_ok, dialog -> startActivity(new Intent(this, UpdateThermometerActivity.class)))
                .show();
    }

    /**
     * The new messages counted into the message red dot, as the base presenter counts its own.
     */
    @Override
    public void showPopUpMessage(List<Message> popUpMessageList) {
        baseMainPresenter.showPopUpMessage(popUpMessageList);
    }

    /**
     * The drawer offers free tests while the user can take part in the activity or invite friends.
     */
    @Override
    public void changeHomeFreeTestsType() {
        UserBaseInfo userBaseInfo = MemData.getUserBaseInfo();
        UserBaseInfo.FreeTestsInfo freeTestsInfo = userBaseInfo == null ? null : userBaseInfo.getFreeTestsInfo();
        if (freeTestsInfo != null) {
            mainDrawer.setShareVisibility(freeTestsInfo.canJoinActivityAndActivityInProgress() || freeTestsInfo.isShowInviteFriend());
        }
    }

    /**
     * The shop's icon shows while the shop has a discount.
     */
    @Override
    public void setCouponVisibility(boolean visibility) {
        binding.mainContent.ivHomeShop.setVisibility(visibility ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showInvitationEmailDialog(List<InviteEmail> inviteEmailList) {
        mainDialogControlUtil.showInvitationDialog(inviteEmailList);
    }

    @Override
    public void logoutGuaranteeFinish(boolean isSuccess) {
        if (isSuccess) {
            new TipMessageDialog(this).builder()
                    .setMsg(getString(R.string.pregnancy_logout_plan_success))
                    .setNegativeButton(getString(R.string.common_ok), v -> {
                    }).show();
        } else {
            MyToastUtils.showTestToast(this, getString(R.string.common_connect_network_error));
        }
    }

    /**
     * The Ask AI entrances came: a home page that reads them (HomeRevisionFragment) shows its own when
     * next shown. The v2 home takes its Ask AI icon from its own top-icon config, so it has none to refresh.
     */
    @Override
    public void refreshAIAskEnter() {
        for (Fragment fragment : tabFragments.values()) {
            if (fragment instanceof HomeRevisionFragment) {
                ((HomeRevisionFragment) fragment).setNeedRefreshAIAskEnter();
            }
        }
    }

    /**
     * The home's new popup messages are settled, or its guide closed: the home dialogs go on in their
     * order (invitations, the pregnancy plan, the old popup, the launch ad), and so do the pushed
     * popups MessageDialogManager held while the home guide could still show. A guide still due
     * goes to the home page first, pointing at this screen's tabs; its closing comes back here.
     */
    @Subcriber
    private void onHomePopupMessageState(HomeNewPopupMessageShowState state) {
        mainDialogControlUtil.setPopupMessageReady(true);
        mainDialogControlUtil.setShowedNewPopupMessage(false);
        if (state.type == -1 || (mainDialogControlUtil.homeGuideDialogIsShowing() && !GuideUtils.INSTANCE.hasHomeGuide())) {
            mainDialogControlUtil.showHomeGuideDialog(false);
            MessageDialogManager.getInstance().onPageResume(this);
        } else if (GuideUtils.INSTANCE.hasHomeGuide()) {
            for (Fragment page : tabFragments.values()) {
                if (page instanceof HomePageCallback) {
                    ((HomePageCallback) page).guide(TrackCommonUtils.INSTANCE.isPregnancy(), this);
                }
            }
        }
    }

    /**
     * The guide's view of a tab, as the tab bar shows it.
     */
    @Override
    public HomeGuideBean getTabGuideBean(String tabName, String buttonName) {
        return customTabLayout.getTypeViewBean(tabName, buttonName);
    }

    /**
     * A flow link (flow, trackPregnancy): the flow the server matches to its code starts; a precache
     * message (flowDown, the PCOS module) fetches the flow's files ahead.
     */
    @Subcriber
    private void onMatchDynamicFlow(MatchDynamicFlowMsg msg) {
        if (msg.isPrecache) {
            DynamicFlowPrecacheManager.INSTANCE.precacheDynamicFlow(msg.code);
        } else {
            DynamicFileUtils.INSTANCE.downloadFlowAndStartDynamicUILayout(this, msg.params, false);
        }
    }

    @Subcriber
    private void onCheckPregnancyPlanStatus(CheckPregnancyPlanStatus status) {
        mainDialogControlUtil.checkPregnantPlanDialogShow();
    }

    /**
     * The chat signed in, or a message came or was read: the message badge follows the unread count,
     * and a chat asked for before the set-up ended opens.
     */
    @Subcriber
    private void onChatSignedIn(ChatResumeFinish finish) {
        presenter.getChatMessageUnReadNum();
        String doctorUserId = pendingChatDoctorUserId;
        pendingChatDoctorUserId = null;
        chatWithDoctor(doctorUserId);
    }

    @Subcriber
    private void onChatEvent(ChatEvent event) {
        if ("NEW_MESSAGE".equals(event.getEvent()) || "READ_MESSAGE".equals(event.getEvent())) {
            presenter.getChatMessageUnReadNum();
        }
    }

    @Subcriber
    private void onChatBotEvent(ChatBotEvent event) {
        chatBotPopObserver.setBot(event.pushMessageContent);
    }

    @Override
    public void showChatMessageRedPoint(boolean isShow) {
        viewTopbarMessgeBadge.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    // The home and More pages' header, navigation and status bar (HomeRevisionInterface, MoreCallBack).

    @Override
    public void guaranteeClick() {
        mainDialogControlUtil.showPregnancyPlanDialogByClick();
    }

    @Override
    public void messageClick() {
        ARouter.getInstance().build("/app/AllMessageActivity").navigation(this);
    }

    @Override
    public void profileClick() {
        onClick(binding.mainContent.viewProfile);
    }

    @Override
    public void gotoScanTest() {
        openTests(null);
    }

    @Override
    public void gotoCommunity() {
        selectTab("Community");
    }

    @Override
    public void gotoLogPeriod() {
        ARouter.getInstance().build("/maincalendar/EditPeriodActivity").navigation(this);
    }

    @Override
    public void showTodayButton(boolean show) {
        view_today.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * The home page passes its header colour, More its title's; both say whether the status bar
     * icons are dark, which is what the main screen follows.
     */
    @Override
    public void changeMainStatusColor(int color, boolean isDark) {
        StatusbarColorUtils.setDarkStatusWhite(this, isDark);
    }

    @Override
    public List<HomeActResp> getIconList() {
        return homeActivityUtils.getIconList();
    }

    /**
     * 3 the home list is scrolled down (the home tab turns into back-to-top), 4 it is back at the top.
     */
    @Override
    public void onBottomStateChange(int state) {
        customTabLayout.startHomepageButtonAnimator(this, state);
    }

    /**
     * The thermometer check passed (Bluetooth on): look for the paired thermometers again.
     */
    @Override
    public void setCheckData() {
        presenter.onPostResume();
    }

    // Only HomeRevisionFragment calls these, a home page the main screen doesn't show.

    @Override
    public void changeHeaderDate(Date date) {
    }

    @Override
    public void onHomePageResume() {
    }

    @Override
    public void onHomeDataFinishInit() {
    }

    @Override
    public void showPopRemove(View view, String remove) {
    }

    @Override
    public void refreshDot(boolean isShow) {
        for (TabItemBean item : tabItems) {
            if ("More".equals(item.getType()) || "NewMore".equals(item.getType())) {
                item.setNeedRedDot(isShow);
                customTabLayout.showItemRedDot(item);
            }
        }
    }
}
