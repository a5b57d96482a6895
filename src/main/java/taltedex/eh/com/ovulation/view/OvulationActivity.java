/*
 * Hosts the ovulation-test screen: it attaches an OvulationFragment and wires the toolbar around
 * it. The toolbar title is either plain text or a brand logo, refitted on each toolbar layout into
 * the free space left around the centre. The right-hand action buttons change look when the
 * fragment reports a gallery-v2 style change, which rebuilds the options menu. On creation it also
 * starts the ovulation analyzer singleton and counts test days and peaks in the current cycle from
 * the local database. It sends those counts to the server and posts the reply on EventBus. The
 * analyzer is torn down at most once, from back handling or destruction, and a pending
 * "openCamera" request survives activity recreation.
 */
package taltedex.eh.com.ovulation.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageButton;
import android.widget.PopupWindow;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.ImageViewCompat;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.taltedex.ovulation.analyze.OvulationAnalyzer;
import com.taltedex.ovulation.analyze.utils.TestTrackV2Utils;
import com.taltedex.taltedex.common.biz.AppResources;
import com.taltedex.taltedex.common.biz.activity.BaseTopBarActivity;
import com.taltedex.taltedex.common.biz.api.ServerApi;
import com.taltedex.taltedex.common.biz.api.entity.response.test.TestReminderData;
import com.taltedex.taltedex.common.biz.dialog.ChartMenuDialog;
import com.taltedex.taltedex.common.biz.dialog.guide.GuideUtils;
import com.taltedex.taltedex.common.biz.dialog.manamger.MessageDialogManager;
import com.taltedex.taltedex.common.biz.utils.AppUtils;
import com.taltedex.taltedex.common.biz.utils.CycleReportUtils;
import com.taltedex.taltedex.common.biz.utils.IndiaActivityUtils;
import com.taltedex.taltedex.common.biz.utils.QuickSurveyUtils;
import com.taltedex.taltedex.common.biz.utils.TrackCommonUtils;
import com.taltedex.taltedex.common.biz.utils.WebViewUtil;
import com.taltedex.taltedex.common.http.client.EmptyObserver;
import com.taltedex.taltedex.common.http.client.HttpObserver;
import com.taltedex.taltedex.common.http.client.entity.ApiErrorResponse;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.greendao.query.QueryBuilder;
import org.simple.eventbus.EventBus;

import taltedex.eh.com.datalibrary.App;
import taltedex.eh.com.datalibrary.configure.AppSp;
import taltedex.eh.com.datalibrary.configure.UserInfoSp;
import taltedex.eh.com.datalibrary.db.client.DBManager;
import taltedex.eh.com.datalibrary.db.entity.AlgCycle;
import taltedex.eh.com.datalibrary.db.entity.TestStrip;
import taltedex.eh.com.datalibrary.db.greendao.AlgCycleDao;
import taltedex.eh.com.datalibrary.db.greendao.TestStripDao;
import taltedex.eh.com.datalibrary.main.DataManager;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.datalibrary.util.TrackerUtils;
import taltedex.eh.com.datalibrary.util.UrlUtil;
import taltedex.eh.com.ovulation.AppResourceIds;
import taltedex.eh.com.ovulation.utils.JointBrandTitleSizer;
import taltedex.eh.com.ovulation.view.dialog.FreeOpkDialog;
import taltedex.eh.com.ovulation.view.dialog.ReportTestsDialog;
import taltedex.eh.com.ovulation.view.share.OvulationShareUtil;
import taltedex.eh.com.shop2.R;
import taltedex.eh.com.utillibrary.log.AppLog;
import taltedex.eh.com.utillibrary.util.AnimationUtils;
import taltedex.eh.com.utillibrary.util.DateUtil;
import taltedex.eh.com.utillibrary.util.TestType;

@Route(path = "/ovulation/OvulationActivity")
public class OvulationActivity extends BaseTopBarActivity {

    /**
     * Parsed once when the class loads and used as a floor: any parsed cycle date below it counts
     * as unusable, so the code either falls back to the forecast date or stops.
     */
    private static final long illState = DateUtil.stringDateToLong(MemData.VALID_TIME_STR);

    /**
     * Created in initView, which onPageCreated runs, and then reused by the toolbar callbacks,
     * back handling and onNewIntent.
     */
    private OvulationFragment ovulationFragment;
    /**
     * Tab code reported by the fragment's title listener; 5 selects a plain-text title, and
     * getName maps every code to a tracking name.
     */
    private int tabFlag = 1;
    /**
     * Changed only through the fragment's gallery-v2 listener; it switches the menu action layout,
     * the title gap and whether the first menu button shares directly.
     */
    private boolean galleryV2Style;
    /**
     * The logo now drawn in the title; null while tab 5 shows text, which tells updateToolbarTitle
     * to build it again and resizeJointBrandTitle to skip refitting.
     */
    private Drawable jointBrandTitleLogo;
    /**
     * Counts onStart calls, so the support tip appears only on a later start, not on the first one
     * after creation.
     */
    private int first = 0;
    /**
     * Kept so onDestroy can dismiss a tip that is still showing.
     */
    private PopupWindow supportTipWindow;

    /**
     * Registered in initView and removed in onDestroy; it runs after every toolbar layout pass so
     * the logo tracks the current width of the buttons.
     */
    private final ViewTreeObserver.OnGlobalLayoutListener titleLayoutListener =
            new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    resizeJointBrandTitle();
                }
            };

    @Override
    protected int getContentLayoutId() {
        return AppResourceIds.layout.ovulation_main_activity;
    }

    @Override
    protected void onPageCreated(Bundle savedInstanceState) {
        // Moves the value saved by onSaveInstanceState back into the "openCamera" extra, so
        // initView hands the same camera request to the new fragment after recreation.
        if (savedInstanceState != null) {
            getIntent().putExtra("openCamera", savedInstanceState.getString("pendingStripCamera"));
        }
        initView();
        GuideUtils.INSTANCE.setOpenTestPage(true);
        getTestStripUsedState();
    }

    private void getTestStripUsedState() {
        // The server answer is read through toString and Boolean.parseBoolean, so any text other
        // than "true" (case ignored) is saved as false; on failure it only logs and keeps the
        // stored value.
        ServerApi.getTestStripUsedState(new HttpObserver<Object>() {
            @Override
            public void onServerError(String msg, ApiErrorResponse error) {
                AppLog.d("获取首次使用试纸标签失败");
            }

            @Override
            public void onSuccess(Object response) {
                AppLog.d("获取首次使用试纸标签成功：" + response.toString());
                UserInfoSp.getInstance().saveUserFirstUploadTest(Boolean.parseBoolean(response.toString()));
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The fragment decides whether back is consumed; the analyzer is destroyed only when
        // goBack returns true, and super.onBackPressed is never called here.
        if (ovulationFragment.goBack()) {
            destroyAnalyzer();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Both branches replace the menu items with compact image buttons. The float widths and
        // paddings are dp values, while shareIconEndPadding is already in pixels and picks the int
        // overload.
        boolean result = super.onCreateOptionsMenu(menu);
        if (galleryV2Style) {
            setCompactAction(menu.findItem(R.id.menu_2), AppResourceIds.drawable.test_gallery_nav_help, AppResources.string.opk_tests_guide_btn,
                    18.0f, 22, true);
            MenuItem shareItem = menu.findItem(R.id.menu_1);
            // Padding is a dimension minus the toolbar's end padding and the menu view's themed
            // end padding, floored at 0; for example 24 - 8 - 4 gives 12 px.
            int shareIconEndPadding = GalleryV2NavBarSizing.availableWidth(getResources()
                            .getDimensionPixelSize(AppResourceIds.dimen.test_gallery_nav_icon_end_margin),
                    toolbar.getPaddingEnd(), toolbarMenuViewPaddingEnd());
            setCompactAction(shareItem, AppResourceIds.drawable.test_gallery_nav_share, AppResources.string.common_share,
                    shareIconEndPadding, 22, true);
            return result;
        }

        setCompactAction(menu.findItem(R.id.menu_2), menu2Icon, AppResources.string.opk_tests_guide_btn,
                8.666667f, 28, false);
        setCompactAction(menu.findItem(R.id.menu_1), menu1Icon, AppResources.string.common_more,
                15.0f, 24, true);
        return result;
    }

    @Override
    protected void onDestroy() {
        // The listener comes off first, so no layout pass reaches resizeJointBrandTitle while the
        // activity is torn down.
        toolbar.getViewTreeObserver().removeOnGlobalLayoutListener(titleLayoutListener);
        if (supportTipWindow != null && supportTipWindow.isShowing()) {
            supportTipWindow.dismiss();
        }
        // Safe to repeat after back handling, because destroyAnalyzer returns early once its flag
        // is set.
        destroyAnalyzer();
        IndiaActivityUtils.getInstance().resetCurrentTaskData();
        super.onDestroy();
        OvulationShareUtil.getInstance().destroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key and routes it through onBackPressed, so the default key handling
        // never runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent reads, such as onSaveInstanceState, see this intent's
        // "openCamera" value rather than the old one.
        setIntent(intent);
        String page = intent.getStringExtra("page");

        if (ovulationFragment != null) {
            ovulationFragment.requestCameraOnEntry(intent.getStringExtra("openCamera"));
            // The false argument is passed on to the fragment unchanged; nothing happens if the
            // fragment does not exist yet.
            ovulationFragment.changeTabCheck(page, false);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (ovulationFragment != null && toolbar != null) {
            // The toolbar is handed to the fragment again on every resume, not only at creation.
            ovulationFragment.setToolbar(toolbar);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Stores the current camera request, which may be null, under the key onPageCreated reads
        // back.
        outState.putString("pendingStripCamera",
                getIntent().getStringExtra("openCamera"));
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        try {
            // Skipped on the first start; any exception from the popup is caught and only logged.
            if (first > 0) {
                showSupportTip();
            }
        } catch (Exception e) {
            AppLog.devLog("显示提示闪退...");
        }

        if (CycleReportUtils.INSTANCE.getShowTestTip() && !MemData.testHidePopShowFeedback()) {
            // The 500 ms delay postpones the check, so both it and the manager's later callback
            // test isFinishing and isDestroyed before showing anything.
            titleView.postDelayed(() -> {
                if (!isFinishing() && !isDestroyed()) {
                    MessageDialogManager.getInstance().checkLocalDialogShowListener(this, "reportTest", () -> {
                        if (!isFinishing() && !isDestroyed()) {
                            new ReportTestsDialog(this, ovulationFragment.getTagName()).show();
                        }
                    });
                    // Cleared as soon as the request is passed to the dialog manager, so one flag
                    // raises at most one request even if the manager does not show the dialog.
                    CycleReportUtils.INSTANCE.setShowTestTip(false);
                }
            }, 500);
        }
        first++;
    }

    private void initView() {
        String title = getResources().getString(AppResources.string.common_ovulation_tests);
        setToolbarWhite();
        // The title becomes a 48dp wrap-content view centred with no margins or padding, which
        // resizeJointBrandTitle relies on when it centres the view by translation.
        Toolbar.LayoutParams titleParams = (Toolbar.LayoutParams) titleView.getLayoutParams();
        titleParams.width = Toolbar.LayoutParams.WRAP_CONTENT;
        titleParams.height = dp(48);
        titleParams.gravity = Gravity.CENTER;
        titleParams.setMarginStart(0);
        titleParams.setMarginEnd(0);
        titleView.setLayoutParams(titleParams);
        titleView.setPaddingRelative(0, 0, 0, 0);
        ((View) rightLabel.getParent()).setVisibility(View.GONE);
        toolbar.getViewTreeObserver().addOnGlobalLayoutListener(titleLayoutListener);
        // tabFlag is still 1 here, so the first title always goes through the logo branch.
        updateToolbarTitle(tabFlag, title);

        // This one map is shared by every toolbar click handler: "Type" keeps the tab code from
        // this moment, and each click overwrites "ButtonName".
        Map<String, Object> dataMap = TrackCommonUtils.INSTANCE.getCommonDataMap();
        dataMap.put("Type", tabFlag);

        setMenu2Item("", AppResourceIds.drawable.ic_opk_video_entry, () -> {
            // Tracks the click even without a fragment, passing null as the tab.
            TestTrackV2Utils.INSTANCE.testVideoBtnClick(ovulationFragment != null ? ovulationFragment.getCheckTab() : null);
            String type = null;
            if (ovulationFragment != null) {
                int checkTab = ovulationFragment.getCheckTab();
                if (checkTab == TestType.HCG.value) type = "HCG";
                if (checkTab == TestType.PDG.value) type = "PDG";
                // TALTEDEX counts as LH but gets its own type. Uri.encode escapes the space in
                // "QUANT LH". Tabs matching none of these open nothing.
                if (TestType.isLH(checkTab)) {
                    type = checkTab == TestType.TALTEDEX.value ? "QUANT LH" : "LH";
                }
                if (checkTab == TestType.FSH.value) type = "FSH";
            }
            // Only a recognised tab builds a video link.
            if (type!=null) {
                deeplink("https://app.example/inapp/videoTopic?type="+ Uri.encode(type));
            }
        });

        setMenu1Item("", R.drawable.nav_ic_more_black, () -> {
            // In gallery-v2 style the first button shares at once; otherwise it logs the more-menu
            // events and opens the chart menu dialog.
            if (galleryV2Style) {
                dataMap.put("ButtonName", getName());
                shareCurrentTab(dataMap);
            } else {
                dataMap.put("ButtonName", getName());
                TrackerUtils.trackEvent("Tests/More/Click", dataMap);
                TrackerUtils.trackEvent("Test/More/Reminder/PV");
                TrackerUtils.trackEvent("Test/Support/PV");
                ChartMenuDialog.create(this, new ChartMenuDialog.Listener() {
                    @Override
                    public void onQA() {
                    }

                    @Override
                    public void onAsk() {
                        String url = UrlUtil.getAppH5CDNUrl("app/qa/faq?type=tests");
                        WebViewUtil.gotoFullScreenWebView(OvulationActivity.this, url);
                        AnimationUtils.enter(OvulationActivity.this);
                        TrackerUtils.trackEvent("Tests/QA", dataMap);
                    }

                    @Override
                    public void onReminder() {
                        // A tab with no reminder type, or a missing fragment, opens the general
                        // reminder list; otherwise the edit page for that type.
                        String type = ovulationFragment != null
                                ? OpkReminderTabType.reminderTypeForTab(ovulationFragment.getCheckTab()) : null;
                        String reminder = (type == null)
                                ? "https://app.example/inapp/reminders"
                                : "https://app.example/inapp/reminderEditV2?type=" + type;
                        deeplink(reminder);

                        TrackerUtils.trackEvent("Test/More/Reminder/Click");
                    }

                    @Override
                    public void onSupport() {
                        deeplink("https://app.example/inapp/support");
                        TrackerUtils.trackEvent("Test/Support/Click");
                    }

                    @Override
                    public void onShare() {
                        shareCurrentTab(dataMap);
                    }
                }).isTestsPage().show();
            }
        });

        // Initialised before the fragment exists, because the fragment's callback feeds its list
        // view into this same singleton.
        OvulationShareUtil.getInstance().init(this);

        String page = getIntent().getStringExtra("page");

        initAnalyzer();

        getTestReminderData();
        // Writes 1 under "noDataTestStripGuideDialog" on every creation.
        DataManager.saveDataPrefInt(this, "noDataTestStripGuideDialog", 1);
        HashMap<String, String> params = new HashMap<>(); // 页面参数

        String moduleId = getIntent().getStringExtra("Module_ID"); //埋点使用
        String fromPage = getIntent().getStringExtra("fromPage"); //埋点使用

        params.put("Module_ID", moduleId);
        params.put("fromPage", fromPage);

        // The params map carries only the two tracking extras, and either may be null.
        ovulationFragment = new OvulationFragment(page, params,
                view -> OvulationShareUtil.getInstance().setListView(view));
        ovulationFragment.requestCameraOnEntry(getIntent().getStringExtra("openCamera"));
        // Keeps tabFlag in step with the fragment, so getName and the title branch follow the
        // selected tab.
        ovulationFragment.setOnTitleChangeListener((tabFlag, title1) -> {
            this.tabFlag = tabFlag;
            updateToolbarTitle(tabFlag, title1);
        });
        ovulationFragment.setOnGalleryV2StyleChangeListener(enabled -> {
            // An unchanged value returns early, so the options menu is rebuilt only on a real
            // style change.
            if (this.galleryV2Style == enabled) {
                return;
            }
            this.galleryV2Style = enabled;
            invalidateOptionsMenu();
        });

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(AppResourceIds.id.ovulation_main_activity, ovulationFragment);
        try {
            // Committed synchronously, so the fragment is attached before the calls below; a
            // failure is only printed, leaving the fragment created but unattached.
            transaction.commitNowAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
        opkTestDialog();
        QuickSurveyUtils.INSTANCE.queryToolPage("OVULATION_TEST");
        String taskParam = getIntent().getStringExtra("taskParam");
        // Task data is stored only when the extra is non-empty; onDestroy resets it.
        if (!TextUtils.isEmpty(taskParam)) {
            IndiaActivityUtils.getInstance().setCurrentTaskData(taskParam);
        }
        checkIsHaveLHTest();
    }

    private void checkIsHaveLHTest() {
        TestStripDao testStripDao = DBManager.getDaoInstance().getTestStripDao();
        // Counts this user's non-deleted strips with type code 1, 4 or 5, the same set
        // getTestReminderData queries; a single match finishes the current task.
        long count = testStripDao.queryBuilder()
                .where(TestStripDao.Properties.User_id.eq(MemData.userId))
                .where(TestStripDao.Properties.Deleted.notEq(1))
                .where(testStripDao.queryBuilder().
                        or(TestStripDao.Properties.Type.eq(1), TestStripDao.Properties.Type.eq(4),
                                TestStripDao.Properties.Type.eq(5)))
                .count();
        // 已有LH类测试记录时，直接完成当前任务
        if (count > 0) {
            IndiaActivityUtils.getInstance().finishTask();
        }
    }

    private void setCompactAction(MenuItem item, int icon, int title, float paddingEndDp, int widthDp, boolean flatHitArea) {
        // Converts the dp padding to pixels and delegates to the int overload.
        setCompactAction(item, icon, title, dp(paddingEndDp), widthDp, flatHitArea);
    }

    private void setCompactAction(MenuItem item, int icon, int title, int paddingEndPx, int widthDp, boolean flatHitArea) {
        // Each call inflates a fresh action view, so rebuilding the menu never reuses the old
        // button.
        item.setActionView(AppResourceIds.layout.ovulation_toolbar_action);
        ImageButton button = (ImageButton) item.getActionView();
        // A tint list is cleared only when flatHitArea is false, so in that case the icon keeps
        // its own colours.
        if (!flatHitArea) {
            ImageViewCompat.setImageTintList(button, null);
        }
        // The padding widens the hit area instead of shrinking the icon: 24dp plus 15dp at density
        // 2 gives a 78 px wide button with 30 px end padding.
        button.getLayoutParams().width = dp(widthDp) + paddingEndPx;
        button.setPaddingRelative(0, 0, paddingEndPx, 0);
        button.setImageResource(icon);
        button.setContentDescription(getString(title));
        // Clicks take the same path as selecting the menu item normally.
        button.setOnClickListener(v -> onOptionsItemSelected(item));
    }

    private void updateToolbarTitle(int tabFlag, String title) {
        titleView.setContentDescription(title);
        // Tab 5 drops the logo and shows text sized by getTitleSize, capped at 20.
        if (tabFlag == 5) {
            jointBrandTitleLogo = null;
            clearTitleDrawables();
            super.setTitle(title);
            float f = taltedex.eh.com.utillibrary.util.AppUtils.getTitleSize(title);
            setTitleTextSize(Math.min(f, 20.0f));
            return;
        }

        // JointBrandTitleSizer decides, given whether a logo already exists, if a new drawable is
        // needed; otherwise the current logo stays and the listener keeps refitting it.
        if (!JointBrandTitleSizer.shouldRebuildLogo(jointBrandTitleLogo != null)) {
            return;
        }

        jointBrandTitleLogo = getResources().getDrawable(AppResourceIds.drawable.ovulation_tests_joint_brand_title);
        titleView.setText("");
        titleView.setCompoundDrawablePadding(0);
        titleView.setMaxWidth(dp(200));
        // A provisional 200dp by 48dp fit; the first layout pass replaces it with the measured
        // space.
        applyJointBrandTitleLogo(jointBrandTitleLogo, dp(200), dp(200), dp(48));
    }

    private void resizeJointBrandTitle() {
        // Before the first layout the width is 0 and nothing can be measured.
        if (toolbar.getWidth() <= 0) {
            return;
        }

        float toolbarCenterX = toolbar.getWidth() / 2.0f;
        float leftBoundary = toolbar.getPaddingLeft();
        float rightBoundary = toolbar.getWidth() - toolbar.getPaddingRight();

        // Every visible, laid-out child other than the title narrows the free band from its side
        // of the centre; one that straddles the centre collapses the band to zero width.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View child = toolbar.getChildAt(i);
            if (child == titleView || child.getVisibility() != View.VISIBLE || child.getWidth() == 0) {
                continue;
            }

            if (child.getRight() <= toolbarCenterX) {
                leftBoundary = Math.max(leftBoundary, child.getRight());
            } else if (child.getLeft() >= toolbarCenterX) {
                rightBoundary = Math.min(rightBoundary, child.getLeft());
            } else {
                leftBoundary = toolbarCenterX;
                rightBoundary = toolbarCenterX;
                break;
            }
        }

        View actionView = null;
        MenuItem menuItem = toolbar.getMenu().findItem(R.id.menu_2);
        if (menuItem != null) {
            actionView = menuItem.getActionView();
        }
        // No measured help button means no reliable right edge yet, so fitting waits for a later
        // pass.
        if (actionView == null || actionView.getWidth() == 0) {
            return;
        }

        Rect actionRect = new Rect(0, 0, actionView.getWidth(), actionView.getHeight());
        // The button's bounds are moved into toolbar coordinates so they can be compared with the
        // boundaries above.
        toolbar.offsetDescendantRectToMyCoords(actionView, actionRect);
        int safeGap;
        if (galleryV2Style) {
            safeGap = getResources().getDimensionPixelSize(AppResourceIds.dimen.test_gallery_nav_brand_icon_gap);
        } else {
            safeGap = dp(16);
        }
        // In RTL the button sits on the left, so it moves the left boundary; in LTR it moves the
        // right one, each kept a gap away.
        if (toolbar.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
            leftBoundary = Math.max(leftBoundary, actionRect.right + safeGap);
        } else {
            rightBoundary = Math.min(rightBoundary, actionRect.left - safeGap);
        }

        // Twice the smaller side keeps the title centred: centre 540, left 150, right 900 gives
        // min(390, 360) * 2 = 720 px.
        int maxTitleWidth = Math.max(0, (int) (Math.min(
                toolbarCenterX - leftBoundary, rightBoundary - toolbarCenterX) * 2));
        if (maxTitleWidth == 0) {
            return;
        }

        if (titleView.getMaxWidth() != maxTitleWidth) {
            titleView.setMaxWidth(maxTitleWidth);
        }
        // The translation moves the title's own centre onto the toolbar's centre, whatever place
        // the Toolbar laid it out at.
        titleView.setTranslationX(toolbarCenterX - (titleView.getLeft() + titleView.getRight()) / 2.0f);
        Drawable logo = jointBrandTitleLogo;
        int maxTitleHeight = Math.min(dp(48), toolbar.getHeight() - toolbar.getPaddingTop()
                - toolbar.getPaddingBottom());
        if (logo == null || maxTitleHeight <= 0) {
            return;
        }

        // The width follows the logo's aspect ratio at the allowed height, multiplied as a long to
        // avoid overflow and kept at least 1; height 96 with a 300 by 60 logo gives 480.
        int stableLogoWidth = maxTitleWidth;
        if (logo.getIntrinsicHeight() > 0) {
            stableLogoWidth = Math.max(1, (int) ((long) maxTitleHeight * logo.getIntrinsicWidth()
                    / logo.getIntrinsicHeight()));
        }
        int maxTitleLogoWidth = stableLogoWidth;
        if (galleryV2Style) {
            int brandBoxWidth = getResources()
                    .getDimensionPixelSize(AppResourceIds.dimen.test_gallery_nav_brand_width);
            // Gallery-v2 style also caps the logo at the brand box width.
            maxTitleLogoWidth = GalleryV2NavBarSizing.minValue(stableLogoWidth, brandBoxWidth);
        }
        applyJointBrandTitleLogo(logo, maxTitleWidth, maxTitleLogoWidth, maxTitleHeight);
    }

    private void applyJointBrandTitleLogo(Drawable logo, int maxTitleWidth,
                                          int maxTitleLogoWidth, int maxTitleHeight) {
        JointBrandTitleSizer.Size size = JointBrandTitleSizer.fit(
                maxTitleWidth, maxTitleLogoWidth, logo.getIntrinsicWidth(),
                logo.getIntrinsicHeight(), maxTitleHeight);
        // Setting compound drawables requests a new layout, which fires the global-layout listener
        // again, so the early return on unchanged bounds lets repeated passes settle.
        if (logo.getBounds().width() == size.getWidth() && logo.getBounds().height() == size.getHeight()) {
            return;
        }

        logo.setBounds(0, 0, size.getWidth(), size.getHeight());
        titleView.setCompoundDrawablesRelative(logo, null, null, null);
    }

    /**
     * Small static helpers for gallery-v2 sizing; availableWidth never returns less than 0.
     */
    static final class GalleryV2NavBarSizing {

        private GalleryV2NavBarSizing() {

        }

        static int minValue(int current, int ceiling) {
            return Math.min(current, ceiling);
        }

        static int availableWidth(int parentWidth, int toolbarPaddingEnd,
                                  int actionViewPaddingEnd) {
            return Math.max(0, parentWidth - toolbarPaddingEnd - actionViewPaddingEnd);
        }
    }

    private int toolbarMenuViewPaddingEnd() {
        // Reads android:paddingEnd from the toolbar context's theme with no attribute set,
        // defaulting to 0; the finally recycles the array even if the read throws.
        int[] attrs = new int[]{android.R.attr.paddingEnd};
        android.content.res.TypedArray typedArray =
                toolbar.getContext().obtainStyledAttributes(attrs);
        try {
            return typedArray.getDimensionPixelSize(0, 0);
        } finally {
            typedArray.recycle();
        }
    }

    private int dp(float value) {
        // Rounds to the nearest pixel, so 8.666667dp at density 3 becomes 26 px.
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    private void shareCurrentTab(Map<String, Object> dataMap) {
        // Shares the fragment's current tab together with its share time, then logs the share with
        // the shared tracking map.
        OvulationShareUtil.getInstance().shareData(ovulationFragment.getCheckTab(),
                ovulationFragment.getShareMillsTime());
        TrackerUtils.trackEvent("Tests/Share", dataMap);
    }

    private String getName() {
        // Tab 1 and any unknown code both fall to "EZ".
        switch (tabFlag) {
            case 2:
                return "PdG";
            case 3:
                return "hCG";
            case 4:
                return "Taltedex";
            case 5:
                return "Others";
            case 6:
                return "FSH";
            default:
                return "EZ";
        }
    }

    public static void start(Context context) {
        // Opens this screen by the same route path declared on the class.
        ARouter.getInstance().build("/ovulation/OvulationActivity").navigation(context);
    }

    private void initAnalyzer() {
        try {
            // Uses the application context rather than the activity; a failure is only printed, so
            // the screen still opens.
            OvulationAnalyzer.getInstance().init(App.getInstance().getApplicationContext(),null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private synchronized void destroyAnalyzer() {
        try {
            // The flag is set before destroy is called, so even a destroy that throws is never
            // retried; synchronized keeps two callers from both passing the check.
            if (isDestroyAnalyzer) {
                return;
            }
            isDestroyAnalyzer = true;
            OvulationAnalyzer.getInstance().destroy();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void deeplink(String url) {
        AppUtils.tryOpenModule(this, url);
    }

    private boolean isDestroyAnalyzer =false;

    /**
     * 86,400,000 ms, one day, which still fits in int arithmetic before widening to long.
     */
    private final long DAY_TIME = 24 * 3600 * 1000;
    /**
     * Fields rather than locals because the observer below reads testDays after the query; they
     * hold 0 and false when no current cycle matches.
     */
    private int testDays = 0;
    private boolean hasPeak = false;

    private void getTestReminderData() {
        AlgCycleDao algCycleDao = DBManager.getDaoInstance().getAlgCycleDao();
        // Cycles are read newest first, so index i - 1 is the cycle after the one at i.
        QueryBuilder<AlgCycle> algCycleQueryBuilder = algCycleDao.queryBuilder()
                .where(AlgCycleDao.Properties.Cyc_user_id.eq(MemData.userId))
                .where(AlgCycleDao.Properties.Cyc_number.notEq(-100));

        List<AlgCycle> algCycleList = algCycleQueryBuilder
                .where(AlgCycleDao.Properties.Cyc_ovulation_user_record_basis.notEq("-99"))
                .where(AlgCycleDao.Properties.Deleted.eq(0))
                .orderDesc(AlgCycleDao.Properties.Cyc_number)
                .list();
        //遍历周期中算法周期
        for (int i = 0; i < algCycleList.size(); i++) {
            AlgCycle algCycle = algCycleList.get(i);
            // Only cycles of type 1 are examined; the confirmed menstruation start is preferred,
            // and the forecast is used when the confirmed value is below the threshold.
            if (algCycle.getCyc_type() == 1) {
                //计算周期中经期开始预测/确认时间
                long menStartDate = DateUtil.stringDateToLong(algCycle.getCyc_menstruation_start_confirm());
                if (menStartDate < illState) {
                    menStartDate = DateUtil.stringDateToLong(algCycle.getCyc_menstruation_start_forecast());
                }

                if (menStartDate >= illState) {
                    //考虑到idDate中存在以12点结尾的，因此将开始和结束时间都取整0点
                    String startDate = DateUtil.getStartDate(menStartDate);
                    long stDate = DateUtil.stringDateToLong(startDate);

                    //计算周期结束时间
                    long menEndDate = 0;
                    // The end is the day before the next newer cycle starts (confirmed, else
                    // forecast); the newest cycle, or a failed lookup, falls back to this cycle's
                    // own end.
                    if (i > 0) {
                        AlgCycle algCyclePre = algCycleList.get(i - 1);
                        menEndDate = DateUtil.stringDateToLong(algCyclePre.getCyc_menstruation_start_confirm())
                                - DAY_TIME;
                        if (menEndDate < illState) {
                            menEndDate = DateUtil.stringDateToLong(algCyclePre.getCyc_menstruation_start_forecast())
                                    - DAY_TIME;
                        }
                    }

                    if (menEndDate < illState) {
                        menEndDate = DateUtil.stringDateToLong(algCycle.getCyc_end());
                    }

                    if (menEndDate >= illState) {
                        String endDate = DateUtil.getStartDate(menEndDate);
                        long edDate = DateUtil.stringDateToLong(endDate);
                        long currLong = System.currentTimeMillis();
                        //查看当前时间是不是在本周期中
                        if (currLong >= stDate && currLong <= edDate) {
                            //如果当前时间在本周期中，就计算这段时间打卡情况
                            TestStripDao testStripDao = DBManager.getDaoInstance().getTestStripDao();
                            // The day bounds become midnight to 23:59:59 so that every test time
                            // on the start and end days falls inside between.
                            String state = startDate.replace("12:00:00", "00:00:00");
                            String end = endDate.replace("12:00:00", "23:59:59");
                            List<TestStrip> testStripList = testStripDao.queryBuilder()
                                    .where(TestStripDao.Properties.User_id.eq(MemData.userId))
                                    .where(TestStripDao.Properties.Deleted.notEq(1))
                                    .where(TestStripDao.Properties.Test_date.between(state, end))
                                    .where(testStripDao.queryBuilder().or(TestStripDao.Properties.Type.eq(1),
                                            TestStripDao.Properties.Type.eq(4), TestStripDao.Properties.Type.eq(5)))
                                    .orderAsc(TestStripDao.Properties.Test_date)
                                    .build().list();
                            if (testStripList != null && testStripList.size() > 0) {
                                Set<String> set = new HashSet<>();
                                for (TestStrip testStrip : testStripList) {
                                    // One strip with either peak flag set to 1 is enough to report
                                    // a peak.
                                    if (testStrip.getAutoPeak() == 1 || testStrip.getLhpeak() == 1) {
                                        hasPeak = true;
                                    }
                                    // The first ten characters of the test date are used as the
                                    // day key, so several tests on one day count as one test day.
                                    set.add(testStrip.getTest_date().substring(0,10));
                                }
                                testDays = set.size();
                            }
                            break;
                        }
                    } else {
                        // 周期结束时间早于illState，直接返回，不再获取打卡信息
                        return;
                    }
                } else {
                    //周期开始时间早于illState，直接返回，不再获取打卡信息
                    return;
                }
            }
        }
        //打卡信息获取
        ServerApi.getTestReminderData(testDays, hasPeak, 1, manageObserver(new HttpObserver<TestReminderData>() {

            @Override
            public void onServerError(String msg, ApiErrorResponse response) {
                AppLog.d("获取打卡信息失败：" + response.getMessage());
            }

            @Override
            public void onSuccess(TestReminderData response) {
                if (response != null) {
                    AppLog.d("获取打卡信息成功：" + response.toString());
                    // The locally counted days are written onto the reply before it is posted on
                    // EventBus.
                    response.setTestDays(testDays);
                    EventBus.getDefault().post(response);
                } else {
                    AppLog.d("获取打卡信息失败：response为空");
                }
            }
        }));
    }
    private void opkTestDialog(){

        // Asks the server only while the guide has not recorded the popup as shown; a true reply
        // opens the free-test dialog.
        if (GuideUtils.INSTANCE.ovulationTestShow()){
            return;
        }

        ServerApi
                .execute(ServerApi.apiService().opkTestPopup(), new EmptyObserver<Boolean>() {
                    @Override
                    public void onSuccess(Boolean response) {
                        super.onSuccess(response);
                        if (response) {
                            show();
                        }
                    }
                });

    }

    private void showSupportTip() {
        AppLog.devLog("showSupportTip....");
        // Bails out when finishing, when the fragment uses gallery-v2 style, or when the guide
        // flag is off.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        if (ovulationFragment != null && ovulationFragment.isGalleryV2Enabled()) {
            return;
        }
        if (!GuideUtils.INSTANCE.getShowTestSupport()) {
            return;
        }

        // The guide flag is cleared before the daily check, so a start that finds the tip already
        // shown today still uses it up.
        GuideUtils.INSTANCE.setShowTestSupport(false);

        // The key is per user and stores the day of the last showing, so each user sees the tip at
        // most once per day.
        String tag = "TEST_SUPPORT_TIPS_" + UserInfoSp.getInstance().getTaltedexUserId();
        String preNow = AppSp.getInstance().getStringValue(tag, null);
        String today = DateUtil.getDate12();
        if(TextUtils.equals(preNow,today)){
            return;
        }
        AppSp.getInstance().saveStringKeyValue(tag, today);

        LayoutInflater layoutInflater = LayoutInflater.from(this);
        View contentView = layoutInflater.inflate(AppResourceIds.layout.ovulation_pop_test_support_tips,null);

        final PopupWindow window = new PopupWindow(this);
        supportTipWindow = window;

        window.setContentView(contentView);
        window.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        window.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setOutsideTouchable(true);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Shown under the toolbar and raised 30 px, then closed by the timer after 5 seconds if
        // still open.
        window.showAsDropDown(toolbar, 0, -30);

        toolbar.postDelayed(() -> {
            if (window.isShowing()){
                window.dismiss();
            }
        },5000);
        TrackerUtils.trackEvent("Test/Toast/PV");
    }

    private void show(){
        // The server reply can arrive after the activity has closed, so showing a dialog then is
        // skipped.
        if(isFinishing()||isDestroyed())return;

        FreeOpkDialog dialog = new FreeOpkDialog(this);
        dialog.show();
    }
}
