/*
 * Builds a shareable image of the user's ovulation test strips for the current cycle and passes it
 * to the community post editor without showing a screen of its own. onPageCreated reads the cycles
 * from the database, picks the cycle whose range contains the current time, and loads the strips
 * in that range. createTestPic fills the list adapter and downloads each strip photo on an io
 * thread. Back on the main thread, shareDataToPost renders the rows into one bitmap via
 * shotListView and saves it as a JPEG. shareToCommunity then opens the Flutter create-post route
 * with the image path and the test data as JSON.
 */
package taltedex.eh.com.ovulation.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Log;
import android.view.View;
import android.widget.Adapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.google.gson.Gson;
import com.taltedex.taltedex.common.biz.AppResources;
import com.taltedex.taltedex.common.biz.activity.BaseTopBarActivity;
import com.taltedex.taltedex.common.biz.data.LHItemBean;
import com.taltedex.taltedex.common.biz.utils.CommunityDataUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.QueryBuilder;

import taltedex.eh.com.datalibrary.alg.bean.DayUnitDSOutput;
import taltedex.eh.com.datalibrary.db.client.DBManager;
import taltedex.eh.com.datalibrary.db.entity.AlgCycle;
import taltedex.eh.com.datalibrary.db.entity.TestStrip;
import taltedex.eh.com.datalibrary.db.greendao.AlgCycleDao;
import taltedex.eh.com.datalibrary.db.greendao.TestStripDao;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.datalibrary.util.CycleDayRecordUtil;
import taltedex.eh.com.datalibrary.util.UrlUtil;
import taltedex.eh.com.ovulation.AppResourceIds;
import taltedex.eh.com.ovulation.adapter.OvulationLHAdapter;
import taltedex.eh.com.utillibrary.log.AppLog;
import taltedex.eh.com.utillibrary.util.DateUtil;
import taltedex.eh.com.utillibrary.util.FileUtil;

/**
 * 透明的分享类，用来做自动截图用
 */
@Route(path = "/ovulation/ShareTransparentActivity")
public class ShareTransparentActivity extends BaseTopBarActivity {


    /**
     * Used both as the adapter host and as the width reference when rows are measured and when the
     * capture bitmap is sized.
     */
    private ListView lhListView;
    private OvulationLHAdapter lhAdapter;
    private View ll_parent;
    /**
     * Forwarded unchanged to the post editor in both routes that open it.
     */
    private String activityType;
    /**
     * Parsed from MemData.VALID_TIME_STR. Any cycle date at or below this value is treated as not
     * set, which triggers the forecast or cyc_end fallbacks in getOpkCycleEntityList.
     */
    private final long illState = DateUtil.stringDateToLong(MemData.VALID_TIME_STR);
    /**
     * One day in milliseconds, 1000*60*60*24 = 86,400,000. It is subtracted from the next cycle's
     * start so the current cycle ends a day before it.
     */
    private final long DAY_TIME = 1000*60*60*24;

    @Override
    protected int getContentLayoutId() {
        return AppResourceIds.layout.ovulation_activity_share_transparent;
    }

    @Override
    protected void onPageCreated(Bundle savedInstanceState) {

        ll_parent = findViewById(AppResourceIds.id.ll_parent);
        lhListView = this.findViewById(AppResourceIds.id.lh_list_view);
        activityType = getIntent().getStringExtra("activityType");
        hideToolbar();
        // Called directly here, so the cycle and strip queries run on the main thread while the
        // loading dialog shows; only the photo download moves to a background thread.
        getOpkCycleEntityList();
    }

    /**
     * Copies the TestStrip fields field by field into a bean; the only value transformed is the
     * test date, normalized through DateUtil.changeErrorTimeToYYMMDDHHMMSS.
     */
    private LHItemBean assemblyLHItemBean(TestStrip testStrip) {
        LHItemBean lhItemBean = new LHItemBean();
        lhItemBean.setImg_path(testStrip.getImg_path());
        lhItemBean.setIsSaved(testStrip.getIsSaved());
        lhItemBean.setPeak(testStrip.getAutoPeak());
        lhItemBean.setResult(testStrip.getResult());
        lhItemBean.setLHPeak(testStrip.getLhpeak());
        lhItemBean.setTest_date(DateUtil.changeErrorTimeToYYMMDDHHMMSS(testStrip.getTest_date()));
        lhItemBean.setStrip_id(testStrip.getStrip_id());
        lhItemBean.setLogoType(testStrip.getLogoType());
        lhItemBean.setUser_id(testStrip.getUser_id());
        lhItemBean.setDeleted(testStrip.getDeleted());
        lhItemBean.setType(testStrip.getType());
        lhItemBean.setSyncType(testStrip.getSyncType());
        lhItemBean.setImg(testStrip.getImg());
        lhItemBean.setAutoT(testStrip.getAutoT());
        lhItemBean.setAutoC(testStrip.getAutoC());
        lhItemBean.setManualT(testStrip.getManualT());
        lhItemBean.setManualC(testStrip.getManualC());
        lhItemBean.setAutoResult(testStrip.getAutoResult());
        lhItemBean.setPictureSource(testStrip.getPictureSource());
        lhItemBean.setLhLevel(testStrip.getLhLevel());
        lhItemBean.setErrorCode(testStrip.getErrorCode());
        lhItemBean.setVersion(testStrip.getVersion());
        lhItemBean.setLeftT(testStrip.getLeftT());
        lhItemBean.setRightT(testStrip.getRightT());
        lhItemBean.setLeftC(testStrip.getLeftC());
        lhItemBean.setRightC(testStrip.getRightC());
        return lhItemBean;
    }


    /**
     * Precondition: the list is non-empty, since the adapter takes its type from element 0, and
     * both callers check this. The adapter is set before the download so shotListView can later
     * read rows from lhListView.getAdapter().
     */
    private void createTestPic(List<TestStrip> opkOvulationEntityList, final long cycStartDate, final long cycEndDate) {
        Map<String, DayUnitDSOutput> dsOutputMap = CycleDayRecordUtil.getInstance().getAllDayMap();

        List<LHItemBean> lhItemBeanList = new ArrayList<>();
        for (int i = 0; i < opkOvulationEntityList.size(); i++) {
            lhItemBeanList.add(assemblyLHItemBean(opkOvulationEntityList.get(i)));
        }

        lhAdapter = new OvulationLHAdapter(ShareTransparentActivity.this, lhItemBeanList, dsOutputMap, 0.8, opkOvulationEntityList.get(0).getType());
        lhListView.setAdapter(lhAdapter);

        // fromCallable defers the blocking download loop until subscription. subscribeOn(io) runs
        // it off the main thread, and observeOn(mainThread) brings the map back for the view work.
        Observable<Map<String, String>> checkImgObservable = Observable.fromCallable(() -> downloadTestPic(this, opkOvulationEntityList));

        addDisposable(checkImgObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((Map<String, String> imgPathMap) -> {
                    // The loading dialog is dismissed only after the capture and the navigation
                    // started inside shareDataToPost.
                    shareDataToPost(this, cycStartDate, cycEndDate, opkOvulationEntityList, imgPathMap);
                    dismissLoadingDialog();
                }, (Throwable throwable) -> {
                    // An error in the chain shows a short toast and closes the activity without
                    // opening the post editor.
                    dismissLoadingDialog();
                    finish();
                    Toast.makeText(ShareTransparentActivity.this, "Share Error", Toast.LENGTH_SHORT).show();
                }));
    }

    /**
     * Runs on an io thread and returns a map from strip test date to a local JPEG path. A strip
     * whose download fails or takes over 10 seconds is left out of the map, so it is dropped from
     * the capture. Two strips with the same test date share one key, and the later one wins.
     */
    private Map<String, String> downloadTestPic(Context context, List<TestStrip> opkOvulationEntityList) {
        File downLoadDirPath = context.getExternalFilesDir(null);

        Map<String, String> imageMap = new ArrayMap<>();
        // Start of the slow-download timer. It is reset to 0 once the hint toast has been shown,
        // so the toast appears at most once per call.
        long notifyTime = System.currentTimeMillis();

        for (int i = 0; i < opkOvulationEntityList.size(); i++) {
            TestStrip opkOvulationEntity = opkOvulationEntityList.get(i);
            if (opkOvulationEntity != null) {

                DateUtil.stringDateToLong(opkOvulationEntity.getTest_date());

                String downLoadPath = "";
                // Cached photos are named by strip_id under PlayCamera in the app's external files
                // directory, so a strip fetched in an earlier share is reused without another
                // request.
                if (downLoadDirPath != null) {
                    String dirPath = downLoadDirPath.getAbsolutePath() + "/PlayCamera/";
                    File dirFile = new File(dirPath);
                    if (!dirFile.exists()) {
                        dirFile.mkdirs();
                    }
                    downLoadPath = "//" + downLoadDirPath.getAbsolutePath() + "/PlayCamera/" + opkOvulationEntity.getStrip_id() + ".jpg";
                }
                File imgPath = new File(downLoadPath);

                // Only strips without a cached file are fetched; a cached file goes straight into
                // the map.
                if (!imgPath.exists()) {
                    String userPhotoHttpUrl = UrlUtil.getImgUrl(opkOvulationEntity.getImg_path());

                    FutureTarget<File> future = Glide.with(context)
                            .asFile()
                            .load(userPhotoHttpUrl)
                            .submit();

                    try {
                        // Blocks for at most 10 seconds. A timeout or load failure lands in the
                        // catch, and the strip is skipped.
                        File imageFile = future.get(10, TimeUnit.SECONDS);
                        Log.d("downloadTestPic", "imageFile:" + imageFile.getAbsolutePath());
                        if (imageFile.exists()) {
                            // The Glide file is copied to the cache path and then deleted, so the
                            // map refers only to files under PlayCamera.
                            FileUtil.copyFile(imageFile.getAbsolutePath(), downLoadPath);
                            imageMap.put(opkOvulationEntity.getTest_date(), downLoadPath);
                            imageFile.delete();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        // Releases the request whether the load succeeded, failed or timed out.
                        Glide.with(context).clear(future);
                    }
                    // Checked after each fetched strip. Once 10,000 ms have passed since the loop
                    // began, a hint toast is posted to the main looper, because this loop runs on
                    // a background thread. Example: the loop starts at 0 and the clock reads
                    // 10,500 after the third strip; the toast is posted and notifyTime becomes 0,
                    // so the check never passes again.
                    if (notifyTime != 0 && System.currentTimeMillis() - notifyTime >= (1000 * 10L)) {

                        new Handler(context.getMainLooper()).post(() -> Toast.makeText(context, context.getResources().getString(AppResources.string.tests_share_list_longer_tip), Toast.LENGTH_SHORT).show());

                        notifyTime = 0;
                    }
                } else {
                    imageMap.put(opkOvulationEntity.getTest_date(), downLoadPath);
                }
            }
        }
        return imageMap;
    }

    /**
     * 根据周期获取下所有的试纸信息
     */
    private void getOpkCycleEntityList() {
        // The dialog stays up until a capture is shared, an error ends the share, or the no-strip
        // route is taken.
        showLoadingDialog();
        // No ordering is requested, so the next element of this list is taken as the following
        // cycle in whatever order the query returns.
        List<AlgCycle> algCycleList =  DBManager.getDaoInstance().getAlgCycleDao().queryBuilder()
                .where(AlgCycleDao.Properties.Cyc_user_id.eq(MemData.userId))
                .where(AlgCycleDao.Properties.Cyc_number.notEq(-100))
                .where(AlgCycleDao.Properties.Cyc_ovulation_user_record_basis.notEq("-99"))
                .where(AlgCycleDao.Properties.Deleted.eq(0)).list();

        long currentTime = System.currentTimeMillis();
        if (algCycleList != null && !algCycleList.isEmpty()) {
            for (int i = 0; i < algCycleList.size(); i++) {
                AlgCycle algCycle = algCycleList.get(i);

                // The start falls back from the confirmed to the forecast menstruation start when
                // the confirmed value is at or below illState. If both are at or below it, the
                // cycle is skipped.
                long cycStartDate = DateUtil.stringDateToLong(algCycle.getCyc_menstruation_start_confirm());
                if (cycStartDate <= illState) {
                    cycStartDate = DateUtil.stringDateToLong(algCycle.getCyc_menstruation_start_forecast());
                }
                if (cycStartDate >= illState) {
                    long cycEndDate;
                    // The last cycle ends at its own cyc_end. Any other cycle ends one day before
                    // the next cycle's confirmed start, else one day before its forecast start,
                    // else at its own cyc_end. Example: a next confirmed start N above illState
                    // gives an end of N - 86,400,000.
                    if (i == algCycleList.size()-1) {
                        cycEndDate = DateUtil.stringDateToLong(algCycleList.get(i).getCyc_end());
                    }else {
                        cycEndDate = DateUtil.stringDateToLong(algCycleList.get(i + 1).getCyc_menstruation_start_confirm());
                        if (cycEndDate <= illState) {
                            cycEndDate = DateUtil.stringDateToLong(algCycleList.get(i + 1).getCyc_menstruation_start_forecast());
                            if (cycEndDate <= illState) {
                                cycEndDate = DateUtil.stringDateToLong(algCycleList.get(i).getCyc_end());
                            } else {
                                cycEndDate = cycEndDate - DAY_TIME;
                            }
                        } else {
                            cycEndDate = cycEndDate - DAY_TIME;
                        }
                    }

                    if (cycEndDate >= illState) {
                        // Passing through DateUtil's start and end strings gives both the
                        // Test_date query bounds and the millisecond bounds for the time check.
                        String startDate = DateUtil.getStartDate(cycStartDate);
                        String endDate = DateUtil.getEndDate(cycEndDate);
                        AppLog.d("开始时间：" + startDate + " -- 结束时间：" + endDate);

                        long cycStartDate2 = DateUtil.stringDateToLong(startDate);
                        long cycEndDate2 = DateUtil.stringDateToLong(endDate);

                        // Only a cycle whose range contains the current time is used. The first
                        // such cycle that has strips wins and the method returns, so later cycles
                        // are not checked.
                        if (cycStartDate2 <= currentTime && currentTime <= cycEndDate2) {
                            List<TestStrip> opkOvulationEntityList = getTestStripList(startDate, endDate);
                            if (opkOvulationEntityList != null && !opkOvulationEntityList.isEmpty())
                            {
                                createTestPic(opkOvulationEntityList, cycStartDate2, cycEndDate2);
                                return;
                            }
                        }
                    }
                }
            }
        }
        // Fallback when no cycle matched or the matching cycle had no strips: a window built from
        // the current time alone.
        String startDate = DateUtil.getStartDate(currentTime);
        String endDate = DateUtil.getEndDate(currentTime);

        long cycStartDate2 = DateUtil.stringDateToLong(startDate);
        long cycEndDate2 = DateUtil.stringDateToLong(endDate);

        List<TestStrip> opkOvulationEntityList = getTestStripList(startDate, endDate);
        if (opkOvulationEntityList != null && !opkOvulationEntityList.isEmpty()) {
            createTestPic(opkOvulationEntityList, cycStartDate2, cycEndDate2);
        } else {
            // With no strips at all, the post editor opens without a data extra, so the post
            // starts with no capture.
            ARouter.getInstance().build("/flutter/FlutterBoostActivity")
                    .withString("INTENT_EXTRA_FLUTTER_PATH", "/community/create_post")
                    .withString("activityType",activityType)
                    .withString("postState","Post")
                    .withBoolean("useDraft", true)
                    .navigation();
            dismissLoadingDialog();
            finish();
        }
    }

    /**
     * Tries strip types 1, 4 and 5 in that order. It returns the first non-empty set of the user's
     * non-deleted strips in the range, sorted by ascending test date, or null when all three are
     * empty. Each result therefore holds a single type.
     */
    private List<TestStrip> getTestStripList(String startDate, String endDate) {
        AbstractDao dao =  DBManager.getDaoInstance().getTestStripDao();
        List<TestStrip> opkOvulationEntityList = ((QueryBuilder<TestStrip>) dao.queryBuilder()).where(TestStripDao.Properties.User_id.eq(MemData.userId)).where(TestStripDao.Properties.Deleted.notEq(1)).where(TestStripDao.Properties.Type.eq(1))
                .where(TestStripDao.Properties.Test_date.between(startDate, endDate))
                .orderAsc(TestStripDao.Properties.Test_date)
                .build().list();
        if (opkOvulationEntityList != null && !opkOvulationEntityList.isEmpty()) {
            return opkOvulationEntityList;
        }
        opkOvulationEntityList = ((QueryBuilder<TestStrip>) dao.queryBuilder()).where(TestStripDao.Properties.User_id.eq(MemData.userId)).where(TestStripDao.Properties.Deleted.notEq(1)).where(TestStripDao.Properties.Type.eq(4))
                .where(TestStripDao.Properties.Test_date.between(startDate, endDate))
                .orderAsc(TestStripDao.Properties.Test_date)
                .build().list();
        if (opkOvulationEntityList != null && !opkOvulationEntityList.isEmpty()) {
            return opkOvulationEntityList;
        }
        opkOvulationEntityList = ((QueryBuilder<TestStrip>) dao.queryBuilder()).where(TestStripDao.Properties.User_id.eq(MemData.userId)).where(TestStripDao.Properties.Deleted.notEq(1)).where(TestStripDao.Properties.Type.eq(5))
                .where(TestStripDao.Properties.Test_date.between(startDate, endDate))
                .orderAsc(TestStripDao.Properties.Test_date)
                .build().list();
        if (opkOvulationEntityList != null && !opkOvulationEntityList.isEmpty()) {
            return opkOvulationEntityList;
        }
        return null;
    }

    private void shareDataToPost(Context context, long startTime, long endTime, List<TestStrip> opkOvulationList, Map<String, String> imgPathMap) {
        File downLoadDirPath = context.getExternalFilesDir(null);
        // The first strip's type stands for the whole list, since getTestStripList returns strips
        // of a single type.
        int type = opkOvulationList.get(0).getType();
        Bitmap captureBitmap = shotListView(opkOvulationList, startTime, endTime, imgPathMap, type);

        // The millisecond suffix keeps file names distinct across shares of the same range, and
        // any file already at the path is deleted first.
        String captureFileName = "Tests-" + DateUtil.getYYMMDDStr(startTime) + "-" + DateUtil.getYYMMDDStr(endTime) + "-" + System.currentTimeMillis();
        String captureFilePath = "";
        if (downLoadDirPath != null) {
            captureFilePath = downLoadDirPath.getPath() + File.separatorChar + captureFileName + ".jpg";
        }
        File imgPath = new File(captureFilePath);
        if (imgPath.exists()) {
            imgPath.delete();
        }
        boolean saveResult = FileUtil.saveBitmap(captureFilePath, captureBitmap);
        // A failed save closes the activity with no toast and without opening the editor.
        if (!saveResult) {
            dismissLoadingDialog();
            finish();
            return;
        }
        AppLog.d("截图成功：" + captureFilePath);
        shareToCommunity(captureFilePath, type, startTime, endTime, opkOvulationList.size());
    }

    private void shareToCommunity(String captureImagePath, int type, long startTime, long endTime, int listSize) {
        String startTimeStr = DateUtil.formatTimestamp(new Date(startTime), DateUtil.FROMAT_YYYYMMDD_24H);
        String endTimeStr = DateUtil.formatTimestamp(new Date(endTime), DateUtil.FROMAT_YYYYMMDD_24H);

        CommunityDataUtil.ShareCommunityData dataModel = new CommunityDataUtil.ShareCommunityData();
        dataModel.setType(2);
        // Built by CommunityDataUtil for the formatted range and the strip type.
        List testsDataList = CommunityDataUtil.getInstance().assembleTestsDataList(startTimeStr, endTimeStr, type);
        AppLog.devLog("shareToCommunity: , 需要的试纸数量: "+listSize);
        // Trims the list to the number of strips queried, keeping the first listSize entries: with
        // 7 entries and listSize 5, entries 0 to 4 remain.
        if (testsDataList != null && testsDataList.size() > listSize){
            testsDataList = testsDataList.subList(0,listSize);
            AppLog.devLog("shareToCommunity: , 移除多余的试纸数量,现在的数量:  "+testsDataList.size());
        }
        dataModel.setCaptureTest(captureImagePath);
        dataModel.setTestList(testsDataList);

        Gson gson = new Gson();
        // The data model travels as JSON in the data extra, next to the same route and flags used
        // for the no-strip case.
        ARouter.getInstance().build("/flutter/FlutterBoostActivity")
                .withString("INTENT_EXTRA_FLUTTER_PATH", "/community/create_post")
                .withString("data", gson.toJson(dataModel))
                .withString("activityType",activityType)
                .withString("postState","Post")
                .withBoolean("useDraft", true)
                .navigation();

        finish();
    }

    /**
     * 激素表截图
     */
    private Bitmap shotListView(List<TestStrip> opkOvulationList, long startTime, long endTime, Map<String, String> downLoadImageMap, int type) {
        // Builds one tall bitmap. Each kept row is rendered off-screen into its drawing cache, the
        // rows are stacked top to bottom, and a footer taken from the first kept row is drawn
        // below them. An exception is logged, and capture stays null if it occurs before
        // createBitmap.
        Bitmap capture = null;

        try {
            Adapter adapter = lhListView.getAdapter();
            int itemCount = adapter.getCount();

            List<Bitmap> bitmapList = new ArrayList<>();
            Bitmap titleBitmap = null;
            int titleHeight = 0;
            int totalHeight = 0;
            int saveCount = 0;

            // Adapter position i is paired with opkOvulationList index i. A row is kept only if
            // its test date is non-empty, has an entry in the image map, and lies within
            // [startTime, endTime] inclusive.
            for (int i = 0; i < itemCount; i++) {
                String testDate = opkOvulationList.get(i).getTest_date();

                if (!TextUtils.isEmpty(testDate) && downLoadImageMap.containsKey(testDate)) {

                    long currTime = DateUtil.stringDateToLong(testDate);

                    if (startTime <= currTime && currTime <= endTime) {
                        View view = adapter.getView(i, null, lhListView);
                        View llHeaderView;
                        if (view != null) {
                            llHeaderView = view.findViewById(AppResourceIds.id.ll_header);
                            if (llHeaderView != null) {
                                // Only the first kept row shows the header, with a logo chosen by
                                // type. Any type other than 1, 4 or 5 leaves the logo as the
                                // layout sets it.
                                if (saveCount == 0) {
                                    llHeaderView.setVisibility(View.VISIBLE);
                                    ImageView ivLogo = view.findViewById(AppResourceIds.id.iv_logo);
                                    switch (type) {
                                        case 1:       //easy home
                                            ivLogo.setImageResource(AppResourceIds.drawable.ic_test_easy_home);
                                            break;
                                        case 4:     //taltedex
                                            ivLogo.setImageResource(AppResourceIds.drawable.ic_test_taltedex);
                                            break;
                                        case 5:    //OTHER
                                            ivLogo.setImageResource(AppResourceIds.drawable.ic_test_other);
                                            break;
                                    }
                                } else {
                                    llHeaderView.setVisibility(View.GONE);
                                }
                            }

                            // The prediction and popup overlays are hidden so the capture shows
                            // only the strip rows.
                            View opkPredictView = view.findViewById(AppResourceIds.id.ll_ovulation_next);
                            if (opkPredictView != null) {
                                opkPredictView.setVisibility(View.GONE);
                            }

                            View popupTestView = view.findViewById(AppResourceIds.id.lay_popup);
                            if (popupTestView != null) {
                                popupTestView.setVisibility(View.GONE);
                            }

                            View popupOtherBrandView = view.findViewById(AppResourceIds.id.lay_popup_other_brand);
                            if (popupOtherBrandView != null) {
                                popupOtherBrandView.setVisibility(View.GONE);
                            }

                            View popupShareView = view.findViewById(AppResourceIds.id.lay_popup_share);
                            if (popupShareView != null) {
                                popupShareView.setVisibility(View.GONE);
                            }

                            View popupTestReminderView = view.findViewById(AppResourceIds.id.lay_popup_test_reminder);
                            if (popupTestReminderView != null) {
                                popupTestReminderView.setVisibility(View.GONE);
                            }
                            View popupGuaranteeView = view.findViewById(AppResourceIds.id.lay_popup_guarantee);
                            if (popupGuaranteeView != null){
                                popupGuaranteeView.setVisibility(View.GONE);
                            }

                            ImageView testStripImg = view.findViewById(AppResourceIds.id.test_strip_img);
                            if (testStripImg != null && downLoadImageMap.containsKey(testDate)) {
                                String imgPath = downLoadImageMap.get(testDate);
                                if (imgPath != null && !TextUtils.isEmpty(imgPath) && new File(imgPath).exists()) {
                                    BitmapFactory.Options options = new BitmapFactory.Options();
                                    // inSampleSize 4 decodes at a quarter of the width and height,
                                    // one sixteenth of the pixels, which keeps memory low when
                                    // many strips are captured.
                                    options.inSampleSize = 4;
                                    Bitmap bitmap = BitmapFactory.decodeFile(imgPath, options);
                                    testStripImg.setImageBitmap(bitmap);
                                }
                            }

                            // Width is forced to the list's width and height is left unspecified,
                            // so each row takes its natural height. The layout pass at 0,0 is
                            // needed before the drawing cache has content.
                            view.measure(View.MeasureSpec.makeMeasureSpec(lhListView.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
                            view.setDrawingCacheEnabled(true);
                            view.buildDrawingCache(true);

                            // Collected now and drawn onto the final canvas after every row has
                            // been processed.
                            bitmapList.add(view.getDrawingCache());

                            // The footer is built once, from the first kept row: slidingMenu is
                            // hidden, fl_slidingMenu is shown, and that view's cache becomes the
                            // image drawn below all rows.
                            if (titleBitmap == null) {
                                view.findViewById(AppResourceIds.id.slidingMenu).setVisibility(View.GONE);
                                View bottomView = view.findViewById(AppResourceIds.id.fl_slidingMenu);
                                bottomView.setVisibility(View.VISIBLE);
                                bottomView.layout(0, 0, bottomView.getMeasuredWidth(), bottomView.getMeasuredHeight());
                                bottomView.setDrawingCacheEnabled(true);
                                bottomView.buildDrawingCache(true);
                                titleBitmap = bottomView.getDrawingCache();

                                // The footer's whole measured height is added to the canvas
                                // height.
                                titleHeight = bottomView.getMeasuredHeight();
                            }

                            totalHeight += view.getMeasuredHeight();

                            // Counts kept rows; this is what limits the header to the first one.
                            saveCount++;
                        }
                    }
                }
            }

            // Canvas height is the sum of row heights plus the footer: rows of 300 and 300
            // with a 120 footer give 720. With no captured rows the height can be 0.
            // Bitmap.createBitmap then throws, and the method returns null.
            capture = Bitmap.createBitmap(lhListView.getMeasuredWidth(), titleHeight + totalHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(capture);
            Paint paint = new Paint();
            int iHeight = 0;

            // Rows are drawn in order, each starting where the previous one ended, and each row
            // bitmap is recycled once drawn.
            for (int i = 0; i < bitmapList.size(); i++) {
                Bitmap bitmap = bitmapList.get(i);
                canvas.drawBitmap(bitmap, 0f, iHeight, paint);
                iHeight += bitmap.getHeight();
                bitmap.recycle();
            }

            // The footer is drawn at the running offset, directly below the last row.
            if (titleBitmap != null) {
                for (int i = 0; i < 1; i++) {
                    canvas.drawBitmap(titleBitmap, 0f, iHeight, paint);
                    iHeight += titleBitmap.getHeight();
                }
                titleBitmap.recycle();
            }
        } catch (Exception e) {
            AppLog.d("截图失败：" + e.toString());
        }
        return capture;
    }
}
