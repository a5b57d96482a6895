/*
 * Android screen for recording a test strip result with the camera or from a chosen photo. It
 * reads the strip type, an India onboarding flag and a tracking map from the launching Intent. It
 * builds its UI only if both the strip analyzer and the detector report ready; otherwise it shows
 * a toast and finishes. A three-tab mode bar (manual, automatic, album) drives a two-page
 * ViewPager: tabs 0 and 1 both show the camera fragment, which is told the tab position, and tab 2
 * shows the album fragment. Back presses, tab choices and page views send tracking events keyed by
 * strip type and mode, and a stored flag is cleared on create and set on destroy.
 */
package com.taltedex.ovulation.analyze.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.taltedex.ovulation.analyze.AppResourceIds;
import com.taltedex.ovulation.analyze.route.OvulationRouter;
import com.taltedex.ovulation.analyze.utils.TestTrackV2Utils;
import com.taltedex.ovulation.analyze.widget.index.ModeTab;
import com.taltedex.ovulation.analyze.widget.index.ModeTabBar;
import com.taltedex.ovulation.analyze.widget.index.TopBar;
import com.taltedex.taltedex.common.biz.AppResources;
import com.taltedex.taltedex.common.biz.utils.TrackCommonUtils;
import com.taltedex.teststripanalyzer.TestStripAnalyzer;
import com.taltedex.teststripdetector.TestStripDetector;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;

import taltedex.eh.com.datalibrary.configure.AppSp;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.datalibrary.util.OPKTrackManager;
import taltedex.eh.com.datalibrary.util.TrackerUtils;
import taltedex.eh.com.utillibrary.eventBusMsg.OPKDiaologEvent;
import taltedex.eh.com.utillibrary.util.ActivityManagerUtil;
import taltedex.eh.com.utillibrary.util.TaltedexEdgeToEdgeUtils;
import taltedex.eh.com.utillibrary.util.TestType;

public class OvulationAnalyzeActivity extends FullscreenActivity {
    private static final String EXTRA_TEST_STRIP_TYPE = "EXTRA_TEST_STRIP_TYPE";
    private static final String EXTRA_IS_INDIA_ONBOARDING = "EXTRA_IS_INDIA_ONBOARDING";//是否印度客户onboarding
    /**
     * The tracking map travels as a Serializable HashMap extra and is handed unchanged to both
     * fragments in initView.
     */
    private static final String EXTRA_TRACK_MAP = "EXTRA_TRACK_MAP";

    /**
     * Strip type codes carried in the Intent; initTitle handles all six, while each back-tracking
     * switch handles only a subset.
     */
    public static final int TEST_STRIP_TYPE_LH_EASY_HOME = 1;
    public static final int TEST_STRIP_TYPE_PDG = 2;
    public static final int TEST_STRIP_TYPE_HCG = 3;
    public static final int TEST_STRIP_TYPE_LH_PRE_MOM = 4;
    public static final int TEST_STRIP_TYPE_LH_OTHER = 5;
    public static final int TEST_STRIP_TYPE_FSH_OTHER = 6;

    private TopBar topBar;
    private ModeTabBar modelTabBar;
    private ViewPager viewPager;
    private CameraAnalyzeFragment cameraAnalyzeFragment;
    private AlbumPhotoPickerAnalyzeFragment albumAnalyzeFragment2;

    private int testStripType;
    /**
     * Static, so it holds the value read by the most recently created instance and keeps it after
     * that activity is destroyed; the static isIndiaOnboarding() reads it.
     */
    private static boolean isIndiaOnboarding;

    /**
     * Set by callers through the setter before leaving for another screen, and cleared again in
     * onResume.
     */
    private boolean isNavigatingToOtherActivity = false;
    private HashMap<String, String> trackMap;
    /**
     * -1 means no tab has been selected yet; it is compared with the new tab to detect a switch
     * from automatic (1) to manual (0).
     */
    private int lastModeTabPosition = -1;//上一次选中的模式tab下标，用于埋点

    /**
     * Does nothing for a null context; when isTrackInBottom is true, "Bottom" is recorded in
     * OPKTrackManager after the activity is started.
     */
    public static void start(Context context, int testStripType, boolean isTrackInBottom, boolean isIndiaOnboarding, HashMap<String, String> trackMap) {
        if (context != null) {
            Intent intent = new Intent(context, OvulationAnalyzeActivity.class);
            intent.putExtra(EXTRA_TEST_STRIP_TYPE, testStripType);
            intent.putExtra(EXTRA_IS_INDIA_ONBOARDING, isIndiaOnboarding);
            intent.putExtra(EXTRA_TRACK_MAP, trackMap);
            context.startActivity(intent);
            if (isTrackInBottom) {
                /**
                 * 数据上报 bottom
                 */
                OPKTrackManager.getInstance().putIn("Bottom");
            }
        }
    }

    /**
     * Shortcut for launches from the bottom entry: always records "Bottom" and never sets India
     * onboarding.
     */
    public static void startForBottom(Context context, int testStripType, HashMap<String, String> trackMap) {
        start(context, testStripType, true, false, trackMap);
    }

    public int getTestStripType() {
        return testStripType;
    }

    /**
     * Reads from topBar, which is assigned only when initView ran, that is, when both analysis
     * engines were ready.
     */
    public String getTitleText() {
        return topBar.getTitle();
    }

    public boolean isLHTestStripType() {
        return isLHTestStripType(testStripType);
    }

    /**
     * super runs first, then tracking picks the event from the visible page: page 0 is the camera
     * fragment, shared by the manual and automatic tabs, so its own position decides which of the
     * two is reported.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        switch (viewPager.getCurrentItem()) {
            case 0:
                if (cameraAnalyzeFragment != null) {
                    // Camera position 0 corresponds to the manual tab, because the tab listener
                    // passes the tab index to setTabPosition.
                    if (cameraAnalyzeFragment.getCurrentPosition() == 0) {
                        manualModelTrack();
                        TrackerUtils.trackEvent("Tests/Manual/Back", TrackCommonUtils.INSTANCE.getLastTestTagAndCommonMap());
                    } else {
                        autoModelTrack();
                        Map<String, Object> trackMap = TrackCommonUtils.INSTANCE.getLastTestTagAndCommonMap();
                        // India onboarding launches add the onboarding id and a customer tag to
                        // the shared map before it is sent.
                        if (isIndiaOnboarding) {
                            trackMap.put("onboardingId", MemData.onboardingId);
                            trackMap.put("Is_Customer", "in");
                        }
                        TrackerUtils.trackEvent("Tests/Auto/Back", trackMap);
                    }
                }
                break;
            case 1:
                photoAlbumTrack();
                TrackerUtils.trackEvent("Tests/Album/Back", TrackCommonUtils.INSTANCE.getLastTestTagAndCommonMap());
                break;
        }

        // OPKDiaologEvent is posted for the LH types and FSH; PDG and pregnancy (HCG) strips skip
        // it.
        if (testStripType != TEST_STRIP_TYPE_PDG && testStripType != TEST_STRIP_TYPE_HCG) {
            EventBus.getDefault().post(new OPKDiaologEvent());
        }
    }

    /**
     * Only the three LH variants have an automatic-mode back event; PDG, HCG and FSH send nothing
     * here.
     */
    private void autoModelTrack() {
        switch (testStripType) {
            case TEST_STRIP_TYPE_LH_EASY_HOME:
                TrackerUtils.trackEvent("Tests/Easy/Auto/Back");
                break;
            case TEST_STRIP_TYPE_LH_PRE_MOM:
                TrackerUtils.trackEvent("Tests/Taltedex/Auto/Back");
                break;
            case TEST_STRIP_TYPE_LH_OTHER:
                TrackerUtils.trackEvent("Tests/Others/Auto/Back");
                break;
        }
    }

    private void manualModelTrack() {
        switch (testStripType) {
            case TEST_STRIP_TYPE_LH_EASY_HOME:
                TrackerUtils.trackEvent("Tests/Easy/Manual/Back");
                break;
            case TEST_STRIP_TYPE_LH_PRE_MOM:
                TrackerUtils.trackEvent("Tests/Taltedex/Manual/Back");
                break;
            case TEST_STRIP_TYPE_LH_OTHER:
                TrackerUtils.trackEvent("Tests/Others/Manual/Back");
                break;
        }

    }

    /**
     * Unlike the camera-mode helpers this also covers PDG and HCG, but FSH still sends nothing.
     */
    private void photoAlbumTrack() {
        switch (testStripType) {
            case TEST_STRIP_TYPE_LH_EASY_HOME:
                TrackerUtils.trackEvent("Tests/Easy/Album/Back");
                break;
            case TEST_STRIP_TYPE_PDG:
                TrackerUtils.trackEvent("Tests/PDG/Album/Back");
                break;
            case TEST_STRIP_TYPE_HCG:
                TrackerUtils.trackEvent("Tests/PRT/Album/Back");
                break;
            case TEST_STRIP_TYPE_LH_PRE_MOM:
                TrackerUtils.trackEvent("Tests/Taltedex/Album/Back");
                break;
            case TEST_STRIP_TYPE_LH_OTHER:
                TrackerUtils.trackEvent("Tests/Others/Album/Back");
                break;
        }
    }

    /**
     * Maps the tab index to a mode label for the V2 tracker; an index outside 0 to 2 sends an
     * empty label and no legacy event.
     */
    private void modelChooseTrack(int position) {
        String mode = "";
        switch (position) {
            case 0:
                mode = "Manual";
                TrackerUtils.trackEvent("Tests/Add/Manual", TrackCommonUtils.INSTANCE.getLastTestTagAndCommonMap());
                break;
            case 1:
                mode = "Automatic";
                TrackerUtils.trackEvent("Tests/Add/Auto", TrackCommonUtils.INSTANCE.getLastTestTagAndCommonMap());
                break;
            case 2:
                mode = "Photo Album";
                TrackerUtils.trackEvent("Tests/Add/Album", TrackCommonUtils.INSTANCE.getLastTestTagAndCommonMap());
                break;
        }
        TestTrackV2Utils.INSTANCE.testCameraTabClick(mode, testStripType);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before any findViewById call, including the edge-to-edge call
        // just below.
        setContentView(AppResourceIds.layout.ovulation_analyze);
        TaltedexEdgeToEdgeUtils.INSTANCE.edgeToBottom(findViewById(AppResourceIds.id.ll_content));
        //接收部分参数
        initExtraParams();
        // Without both engines ready, no views are initialized and the screen closes, so topBar,
        // viewPager and modelTabBar stay null.
        if (TestStripAnalyzer.INSTANCE.isReady() && TestStripDetector.INSTANCE.isReady()) {
            initView();
            initTitle();
            Map<String, Object> trackMap = TrackCommonUtils.INSTANCE.getTestTagModeAndCommonMap("Automatic");
            if (isIndiaOnboarding) {
                trackMap.put("onboardingId", MemData.onboardingId);
                trackMap.put("Is_Customer", "in");
            }
            TrackerUtils.trackEvent("Tests/Add/PV",trackMap);
            //记录一次正常进测试页面
            AppSp.getInstance().saveNormalExitOvulation(false);
            // The start record is written only for regular launches, not for India onboarding.
            if (!isIndiaOnboarding){
                ActivityManagerUtil.setStartRecord("OvulationTest", true);
            }
            TestTrackV2Utils.INSTANCE.testCameraPagePV();
        } else {
            Toast.makeText(this, AppResources.string.guarantee_failed_to_scan, Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppSp.getInstance().saveNormalExitOvulation(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The back button is hidden while paused and shown again in onResume.
        findViewById(AppResourceIds.id.iv_back_btn).setVisibility(View.INVISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
        findViewById(AppResourceIds.id.iv_back_btn).setVisibility(View.VISIBLE);
        if (isNavigatingToOtherActivity) {
            isNavigatingToOtherActivity = false;
        }
    }

    private void initExtraParams() {
        // A missing extra falls back to the LH easy-home type.
        testStripType = getIntent().getIntExtra(EXTRA_TEST_STRIP_TYPE, TEST_STRIP_TYPE_LH_EASY_HOME);
        isIndiaOnboarding = getIntent().getBooleanExtra(EXTRA_IS_INDIA_ONBOARDING, false);
        TrackCommonUtils.INSTANCE.getTestTagAndCommonMap(testStripType);

        // When the extra is absent trackMap stays null, and null is what the fragments receive.
        if (getIntent().getSerializableExtra(EXTRA_TRACK_MAP) != null) {
            trackMap = (HashMap) getIntent().getSerializableExtra(EXTRA_TRACK_MAP);
        }
    }

    private void initView() {
        topBar = findViewById(AppResourceIds.id.topBar);
        viewPager = findViewById(AppResourceIds.id.viewPager);
        modelTabBar = findViewById(AppResourceIds.id.tabLayout);

        topBar.setOnTopBarListener(new TopBar.OnTopBarListener() {
            @Override
            public void onQaClicked() {
                ((OvulationRouter) ARouter.getInstance().build("/ovulation/router").navigation()).navigate2automaticQA(OvulationAnalyzeActivity.this);
                TrackerUtils.trackEvent("Tests/Add/QA", TrackCommonUtils.INSTANCE.getTestTagModeAndCommonMap("Automatic"));
            }
        });
        // Tabs map to pages as 0 and 1 to page 0 (camera) and 2 to page 1 (album); for example tab
        // 1 shows the camera with the QA button and white bar content, tab 2 shows the album with
        // QA hidden and dark status icons.
        modelTabBar.setOnTabSelectedListener((position) -> {
            cameraAnalyzeFragment.setTabPosition(position);
            //相册功能调整，记得把顺序对上
            int pagePosition = position == 2 ? 1 : 0;
            boolean isAlbum = position == 2;
            boolean isVisibleQa = position == 1;
            viewPager.setCurrentItem(pagePosition, false);
            if (isAlbum) {
                topBar.setQaVisible(false);
                topBar.setColorWhite(false);
                setStatusContentWhite(false);
                // The picker is launched in a posted runnable so it runs after the page switch,
                // and isAdded is checked again because the fragment may be detached by then.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    if (albumAnalyzeFragment2 != null) {
                        viewPager.post(() -> {
                            if (albumAnalyzeFragment2 != null && albumAnalyzeFragment2.isAdded()) {
                                albumAnalyzeFragment2.launchPhotoPicker();
                            }
                        });
                    }
                }
            } else {
                topBar.setQaVisible(isVisibleQa);
                topBar.setColorWhite(true);
                setStatusContentWhite(true);
            }
            // Only the manual tab gets the partly translucent bar; automatic and album use the
            // fully translucent color.
            if (position == 0) {
                topBar.setBackgroundColor(getResources().getColor(AppResourceIds.color.ovulation_translucent));
            } else {
                topBar.setBackgroundColor(getResources().getColor(AppResourceIds.color.ovulation_all_translucent));
            }
            modelChooseTrack(position);

            // The manual-fallback event fires only for a switch from automatic to manual that
            // modelTabBar reports as made by the user.
            if (position == 0 && lastModeTabPosition == 1 && modelTabBar.isSelectingByUser()) {
                TestTrackV2Utils.testOcrManualFallback("user_choice", testStripType);
            }

            // Updated after the fallback check so that check compares against the previous tab.
            lastModeTabPosition = position;
        });

        // List order sets page indexes: camera must be 0 and album 1 to match the pagePosition
        // mapping in the tab listener.
        List<Fragment> fragments = new ArrayList<>(3);
        cameraAnalyzeFragment = CameraAnalyzeFragment.newInstance(1);
        cameraAnalyzeFragment.setTrackMap(trackMap);
        // API 33 and up uses the photo-picker fragment; below that the older album fragment is
        // used and albumAnalyzeFragment2 stays null, which the listener's null check relies on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            //新的相册选择器
            albumAnalyzeFragment2 = AlbumPhotoPickerAnalyzeFragment.newInstance();
            albumAnalyzeFragment2.setTrackMap(trackMap);
            fragments.add(cameraAnalyzeFragment);
            fragments.add(albumAnalyzeFragment2);
        } else {
            AlbumAnalyzeFragment albumFragment = AlbumAnalyzeFragment.newInstance();
            albumFragment.setTrackMap(trackMap);
            fragments.add(cameraAnalyzeFragment);
            fragments.add(albumFragment);
        }
        // Three tabs over two pages, in the index order the listener expects: manual, automatic,
        // album.
        List<ModeTab> modeTabs = new ArrayList<>(fragments.size());
        ModeTab first = new ModeTab(this);
        first.setTab(AppResourceIds.drawable.ovulation_manual, AppResources.string.common_manual);
        modeTabs.add(first);
        ModeTab second = new ModeTab(this);
        second.setTab(AppResourceIds.drawable.ovulation_automatic, AppResources.string.tests_automatic);
        modeTabs.add(second);
        ModeTab third = new ModeTab(this);
        third.setTab(AppResourceIds.drawable.ovulation_album, AppResources.string.tests_photo_album);
        modeTabs.add(third);
        // The adapter and tabs are in place before tab 1 is selected, so the screen starts in
        // automatic mode with pages ready to switch to.
        viewPager.setAdapter(new PageAdapter(getSupportFragmentManager(), fragments));
        modelTabBar.setTabs(modeTabs);
        modelTabBar.selectTab(1);
    }

    /**
     * FSH uses a literal title rather than a string resource; an unknown type leaves the title
     * unchanged.
     */
    private void initTitle() {
        switch (testStripType) {
            case TEST_STRIP_TYPE_LH_EASY_HOME:
            case TEST_STRIP_TYPE_LH_PRE_MOM:
            case TEST_STRIP_TYPE_LH_OTHER:
                topBar.setTitle(AppResources.string.tests_record_ovulation_test);
                break;
            case TEST_STRIP_TYPE_PDG:
                topBar.setTitle(AppResources.string.tests_record_pdg_test);
                break;

            case TEST_STRIP_TYPE_HCG:
                topBar.setTitle(AppResources.string.tests_record_pregnancy_test);
                break;
            case TEST_STRIP_TYPE_FSH_OTHER:
                topBar.setTitle("Record FSH Test");
                break;
        }
    }

    /**
     * true drops LIGHT_STATUS_BAR so status icons are light over the camera; false sets it for
     * dark icons over the album page. FULLSCREEN layout is kept in both cases.
     */
    private void setStatusContentWhite(boolean need) {
        View view = getWindow().getDecorView();
        if (need) {
            view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        } else {
            view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /**
     * Delegates to TestType.isLH, so which codes count as LH is decided there.
     */
    public static boolean isLHTestStripType(int testStripType) {
        return TestType.isLH(testStripType);
    }

    /**
     * Returns the prebuilt fragments themselves instead of creating new ones, so the activity's
     * fragment fields refer to the instances the pager shows.
     */
    private static class PageAdapter extends FragmentStatePagerAdapter {
        private final List<Fragment> fragments;

        public PageAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }

    public boolean isNavigatingToOtherActivity() {
        return isNavigatingToOtherActivity;
    }

    public void setNavigatingToOtherActivity(boolean navigatingToOtherActivity) {
        isNavigatingToOtherActivity = navigatingToOtherActivity;
    }

    public static boolean isIndiaOnboarding() {
        return isIndiaOnboarding;
    }

    /**
     * Switches to the manual tab through the tab bar; valid only after initView has run.
     */
    public void selectManualModel() {
        modelTabBar.selectTab(0);
    }

}
