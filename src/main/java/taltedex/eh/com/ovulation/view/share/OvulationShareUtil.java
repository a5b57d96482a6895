/*
 * Turns a date range picked by the user into one long image of test-strip rows, then offers that
 * image to social apps, email, the photo album or the in-app community. init stores the context
 * and registers with EventBus. shareData records the chosen tab and opens the "opk/share/popup"
 * Flutter route. When an OPKShareMsg with a range arrives, receiveShareTime queries the strips for
 * that tab and range and downloads their photos on an io thread. Back on the main thread,
 * shotListView draws the matching ListView rows into one bitmap, shareDataToPost saves it as a
 * jpg, and share shows the dialog. setListView must be called before the message arrives, and
 * destroy undoes init.
 */
package taltedex.eh.com.ovulation.view.share;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Log;
import android.view.View;
import android.widget.Adapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.taltedex.taltedex.common.biz.AppResources;
import com.taltedex.taltedex.common.biz.data.LHItemBean;
import com.taltedex.taltedex.common.biz.route.FlutterPage;
import com.taltedex.taltedex.common.biz.utils.CommunityDataUtil;
import com.taltedex.taltedex.common.biz.utils.MergeOthersTestUtils;
import com.taltedex.taltedex.common.biz.utils.OPKDataUtil;
import com.taltedex.taltedex.common.biz.utils.ShareUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import org.greenrobot.greendao.query.WhereCondition;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subcriber;

import taltedex.eh.com.datalibrary.db.client.DBManager;
import taltedex.eh.com.datalibrary.db.entity.TestStrip;
import taltedex.eh.com.datalibrary.db.greendao.TestStripDao;
import taltedex.eh.com.datalibrary.eventBusMsg.OPKShareMsg;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.datalibrary.util.ProviderUtil;
import taltedex.eh.com.datalibrary.util.TrackerUtils;
import taltedex.eh.com.datalibrary.util.UrlUtil;
import taltedex.eh.com.ovulation.AppResourceIds;
import taltedex.eh.com.ovulation.adapter.OvulationFSHAdapter;
import taltedex.eh.com.ovulation.adapter.OvulationHCGAdapter;
import taltedex.eh.com.ovulation.adapter.OvulationLHAdapter;
import taltedex.eh.com.ovulation.adapter.OvulationPDGAdapter;
import taltedex.eh.com.ovulation.analysis.TestGalleryShareCapture;
import taltedex.eh.com.ovulation.analysis.TestGalleryShareRowSource;
import taltedex.eh.com.shop2.R;
import taltedex.eh.com.utillibrary.baseView.dialog.LoadingDialog;
import taltedex.eh.com.utillibrary.baseView.dialog.ShareDialog;
import taltedex.eh.com.utillibrary.log.AppLog;
import taltedex.eh.com.utillibrary.util.DateUtil;
import taltedex.eh.com.utillibrary.util.FileUtil;
import taltedex.eh.com.utillibrary.util.PxDxUtil;

public class OvulationShareUtil {

    /**
     * Created lazily by getInstance and shared by every caller, so the fields below carry over
     * from one share to the next until destroy clears them.
     */
    private static OvulationShareUtil instance;
    /**
     * Tab chosen in shareData. It selects the query condition in receiveShareTime, and the adapter
     * cast and row layout in shotListView. Tabs 1, 4 and 5 expect an LH adapter, 2 a PDG adapter
     * and 3 an HCG adapter; any other value is read only when the adapter is an FSH adapter.
     */
    private int chooseTab = 0;
    /**
     * Set by init and nulled by destroy. Dialogs, toasts and resource lookups all go through it,
     * so a share started after destroy and before the next init has no context.
     */
    private Context mContext;
    private Long shareMillsTime;
    /**
     * Built on the first showLoading with the current mContext and then reused. destroy drops it
     * so the next showLoading builds one for the new context.
     */
    private LoadingDialog loadingDialog;
    /**
     * Subscription for the running photo download. destroy disposes it so the result callback does
     * not run against a cleared context or list view.
     */
    private Disposable shareDisposable;

    /**
     * List whose adapter rows are redrawn into the share image. If it is still null when a share
     * message arrives, shotListView returns null and no dialog is shown.
     */
    private ListView listView;

    private OvulationShareUtil() {

    }

    private void dismissLoading() {
        if (loadingDialog != null) loadingDialog.dismiss();
    }

    /**
     * 下载时间范围内试纸的图片到本地，返回测试日期与本地图片路径的映射
     */
    private Map<String, String> downloadTestPic(Context context, List<TestStrip> tempList, long start, long end) {
        // Runs on the io scheduler through receiveShareTime. Each strip whose test date falls in
        // [start, end] is either reused from a copy at <external files>/PlayCamera/<strip_id>.jpg
        // or fetched with Glide and copied there. The map is keyed by test date, so two strips on
        // the same date keep only the later path. A strip whose download fails or times out gets
        // no entry, and shotListView then leaves its row out of the image.
        File fileDir = context.getExternalFilesDir(null);
        TestStrip testStrip;
        Map<String, String> downloadMap = new ArrayMap<>();
        // Start time of the whole loop. It is used to show the slow-download toast once after 10
        // seconds in total, not once per image.
        long overTime = System.currentTimeMillis();
        for (int j = 0; j < tempList.size(); j++) {
            testStrip = tempList.get(j);
            if (testStrip == null) continue;
            // Both bounds are inclusive, matching the same check in shotListView.
            long testTime = DateUtil.stringDateToLong(testStrip.getTest_date());
            //在时间范围内
            if (start <= testTime && testTime <= end) {
                String copyImgFilePath = "";
                // Without an external files directory the target path stays empty, so the
                // existence check below fails and a download is tried for that strip.
                if (fileDir != null) {
                    String copyFilePath = fileDir.getAbsolutePath() + "/PlayCamera/";
                    File copy = new File(copyFilePath);
                    if (!copy.exists()) copy.mkdirs();
                    // java.io.File collapses the doubled leading slash, so the existence check and
                    // BitmapFactory in shotListView open the same file. The string stored in the
                    // map keeps the prefix.
                    copyImgFilePath = "//" + fileDir.getAbsolutePath()
                            + "/PlayCamera/" + testStrip.getStrip_id() + ".jpg";
                }
                //如果外部存储没有这张网络图片就下载这张图片
                if (!(new File(copyImgFilePath).exists())) {

                    String imgUrl = UrlUtil.getImgUrl(testStrip.getImg_path());

                    // submit returns a Future right away. get then blocks this io thread for at
                    // most 10 seconds per image; a timeout or any other failure lands in the
                    // catch, and the strip is simply left out of the map.
                    Future<File> future = Glide.with(context).asFile().load(imgUrl).submit();

                    try {
                        File imageFile = future.get(10, TimeUnit.SECONDS);
                        Log.d("downloadTestPic", "imageFile:" + imageFile.getAbsolutePath());
                        if (imageFile.exists()) {
                            // The file Glide returned is copied into PlayCamera, so the next share
                            // of the same strip takes the cached branch below with no network use.
                            FileUtil.copyFile(imageFile.getAbsolutePath(), copyImgFilePath);
                            downloadMap.put(testStrip.getTest_date(), copyImgFilePath);
                            imageFile.delete();

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    //弹出toast
                    if (overTime != 0 && System.currentTimeMillis() - overTime >= 10 * 1000) {
                        // This method runs off the main thread, so the toast is posted to the main
                        // looper.
                        new Handler(context.getMainLooper()).post(() -> Toast.makeText(context, context.getResources().getString(AppResources.string.tests_share_list_longer_tip), Toast.LENGTH_SHORT).show());
                        //防止多次弹出toast
                        overTime = 0;
                    }
                } else {
                    downloadMap.put(testStrip.getTest_date(), copyImgFilePath);
                }
            }
        }
        return downloadMap;
    }

    /**
     * Double-checked creation: the outer test skips locking once the instance exists, and the
     * inner test stops two threads that both saw null from creating two instances.
     */
    public static OvulationShareUtil getInstance() {
        if (instance == null) {
            synchronized (OvulationShareUtil.class) {
                if (instance == null) {
                    instance = new OvulationShareUtil();
                }
            }
        }
        return instance;
    }

    /**
     * 根据类型获取查询条件
     */
    private WhereCondition getTestWhereCondition(int type) {
        // Each tab number is turned into its greenDAO condition by MergeOthersTestUtils;
        // shareToCommunity passes the first strip's type here instead of the tab.
        return MergeOthersTestUtils.INSTANCE.getTestWhereCondition(type);
    }

    /**
     * Called from the dialog's click handlers. Loading is shown around the album refresh, and only
     * the Download button uses the returned flag, to show its success toast.
     */
    private boolean saveShareImg(Context context, String path) {
        showLoading();
        boolean isSuccess = FileUtil.RefreshPhotoAlbum(context, path);
        AppLog.d("是否保存成功：" + isSuccess);
        dismissLoading();
        return isSuccess;
    }

    /**
     * Every platform button first copies the image into the album, then either sends it to that
     * app's package through ShareUtils or opens the email chooser. type is the size bucket from
     * shareDataToPost and goes only to setReviewImg with the path. logoType, start, end and size
     * are used only by the Community button. context and mContext are the same object on the path
     * from receiveShareTime.
     */
    private void share(Context context, String final_temp, int type, int logoType, long start, long end, int size) {
        new ShareDialog(mContext)
                .builder()
                .setCancel()
                .setTwitter(mContext.getResources().getString(AppResources.string.share_twitter), R.drawable.util_share_twitter, v -> {
                    saveShareImg(context, final_temp);
                    ShareUtils.createShareIntent(mContext, "Share", "Image", "My Image", final_temp, "com.twitter.android");
                    TrackerUtils.trackEvent("Tests/Share/Twitter");
                })
                .setFacebook(mContext.getResources().getString(AppResources.string.share_facebook), R.drawable.util_share_facebook, v -> {
                    saveShareImg(context, final_temp);
                    ShareUtils.createShareIntent(mContext, "Share", "Taltedex", "https://taltedex.com", final_temp, "com.facebook.katana");
                    TrackerUtils.trackEvent("Tests/Share/Facebook");
                })
                .setScreenshot(mContext.getResources().getString(AppResources.string.common_download), R.drawable.util_share_bbt, v -> {
                    boolean isSuccess = saveShareImg(context, final_temp);
                    if (isSuccess) {
                        Toast.makeText(mContext, mContext.getResources().getString(AppResources.string.tests_save_album_success), Toast.LENGTH_SHORT).show();
                    }
                    TrackerUtils.trackEvent("Tests/Share/Ovulation");
                })
                .setEmail(mContext.getResources().getString(AppResources.string.common_email), R.drawable.util_share_email, v -> {
                    saveShareImg(context, final_temp);
                    // The email chooser gets an empty path when the image file is missing, which
                    // makes shareImageToEmail show its failure toast.
                    File file = new File(final_temp);
                    String path = "";
                    if (file.exists() && file.isFile()) path = file.getAbsolutePath();
                    shareImageToEmail(mContext, path);
                    TrackerUtils.trackEvent("Tests/Share/Email");
                })
                .setInstagram(mContext.getResources().getString(AppResources.string.share_instagram), R.drawable.util_share_ins, v -> {
                    saveShareImg(context, final_temp);
                    ShareUtils.createShareIntent(mContext, "Share", "", "", final_temp, "com.instagram.android");
                    TrackerUtils.trackEvent("Tests/Share/Instagram");
                })
                .setPinterest(mContext.getResources().getString(AppResources.string.share_pinterest), R.drawable.util_share_pint, v -> {
                    saveShareImg(context, final_temp);
                    ShareUtils.createShareIntent(mContext, "Share", "", "", final_temp, "com.pinterest");
                    TrackerUtils.trackEvent("Tests/Share/Pinterest");
                })
                .setCommunity(v -> {
                    TrackerUtils.trackEvent("Tests/Share/Community");
                    shareToCommunity(final_temp, logoType, start, end, size);
                }).setReviewImg(final_temp, type).show();
    }

    private void shareDataToPost(Context context, ListView listView, long start, long end, List<TestStrip> tempList, Map<String, String> copyPlayCameraMap) {

        // The file name ends in the current millis, so each share writes a new jpg under the app's
        // external files directory. The delete below only runs if that exact name already exists.
        File fileDir = context.getExternalFilesDir(null);
        String final_temp = "";
        // A null result, from no list view, no matching rows or a failed capture, still reaches
        // saveBitmap, but no dialog opens further down.
        Bitmap finalBitmap = shotListView(listView, start, end, copyPlayCameraMap);
        String name = "Tests" + "-" + DateUtil.getYYMMDDStr(start) + "-" + DateUtil.getYYMMDDStr(end) + "-" + System.currentTimeMillis();

        // With no external directory final_temp stays empty, so saving and sharing have no real
        // file to work with.
        if (fileDir != null) final_temp = fileDir.getPath() + File.separatorChar + name + ".jpg";
        File fileCache = new File(final_temp);
        if (fileCache.exists()) {
            fileCache.delete();
        }
        //生成缓存图片
        boolean isSuccess = FileUtil.saveBitmap(final_temp, finalBitmap);
        if (isSuccess) {
            AppLog.d("截图成功：" + final_temp);
        }
        // Taken from the first strip, which is the earliest date because the query sorts
        // ascending. With an empty list, logoType and size stay 0 and type is set only by the
        // bucket choice below.
        int logoType = 0;
        int size = 0;
        int type;
        if (tempList != null && tempList.size() > 0) {
            type = tempList.get(0).getType();
            logoType = type;
            size = tempList.size();
        }
        //分享
        if (finalBitmap != null) {
            // The bucket counts downloaded dates, not queried strips. Example: 150 images give 2,
            // 450 give 4, 900 give 8, and 50 give 1.
            if (copyPlayCameraMap.size() >= 800) {
                type = 8;
            } else if (copyPlayCameraMap.size() >= 400) {
                type = 4;
            } else if (copyPlayCameraMap.size() >= 120) {
                type = 2;
            } else {
                type = 1;
            }
            share(context, final_temp, type, logoType, start, end, size);

        }
    }

    private void shareImageToEmail(Context context, String path) {
        File mime = new File(path);
        if (mime.exists()) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("application/octet-stream");
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
                Uri uri = Uri.fromFile(mime);
                intent.putExtra(Intent.EXTRA_STREAM, uri);
            } else {
                Uri uri = FileProvider.getUriForFile(context, ProviderUtil.getFileProviderName(context), mime);
                intent.putExtra(Intent.EXTRA_STREAM, uri);
            }
            // The subject is the file name. Example: ".../files/Tests-a-b-123.jpg" gives
            // "Tests-a-b-123.jpg".
            if (path.contains("/")) {
                intent.putExtra(Intent.EXTRA_SUBJECT, path.substring(path.lastIndexOf("/") + 1));
            }
            // The chooser gets the IntentSender of a broadcast PendingIntent aimed at
            // OPKBroadcastReceiver, so that receiver is notified of the chosen target.
            // FLAG_IMMUTABLE is required for PendingIntents on API 31 and higher.
            int sharePostId = 14437;
            int flags = PendingIntent.FLAG_IMMUTABLE;
            PendingIntent pi = PendingIntent.getBroadcast(context, sharePostId, new Intent(context, OPKBroadcastReceiver.class),
                    PendingIntent.FLAG_UPDATE_CURRENT | flags);
            context.startActivity(Intent.createChooser(intent, "Share by email", pi.getIntentSender()));
        } else {
            // No readable file was given, so the email chooser is skipped and only the failure
            // toast is shown.
            new Handler(context.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, context.getString(AppResources.string.chart_failed_to_share), Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * Here type is the first shared strip's type, not chooseTab. Two counts over the same user,
     * type and date range, split by LogoType 1 and 2, decide the brand tags. Example: if both
     * counts are above 0, the tags are Charts&Tests, easy@Home and taltedex, and brandType stays
     * EasyHome because the first match is kept.
     */
    private void shareToCommunity(String final_temp, int type, long start, long end, int size) {
        ArrayList<String> tags = new ArrayList<>();
        String brandType = "";
        tags.add("Charts&Tests");
        // The range is formatted with the DateUtil pattern, so between compares Test_date strings
        // in that same form.
        String startTime = DateUtil.formatTimestamp(new Date(start), DateUtil.FROMAT_YYYYMMDD_24H);
        String endTime = DateUtil.formatTimestamp(new Date(end), DateUtil.FROMAT_YYYYMMDD_24H);
        TestStripDao testStripDao1 = DBManager.getDaoInstance().getTestStripDao();
        long count1 = testStripDao1.queryBuilder().where(TestStripDao.Properties.User_id.eq(MemData.userId))
                .where(TestStripDao.Properties.Deleted.notEq(1))
                .where(TestStripDao.Properties.LogoType.eq(1))
                .where(getTestWhereCondition(type))
                .where(TestStripDao.Properties.Test_date.between(startTime, endTime))
                .count();
        long count2 = testStripDao1.queryBuilder().where(TestStripDao.Properties.User_id.eq(MemData.userId))
                .where(TestStripDao.Properties.Deleted.notEq(1))
                .where(TestStripDao.Properties.LogoType.eq(2))
                .where(getTestWhereCondition(type))
                .where(TestStripDao.Properties.Test_date.between(startTime, endTime))
                .count();
        if (count1 > 0) {
            tags.add("easy@Home");
            brandType = "EasyHome";
        }
        if (count2 > 0) {
            tags.add("taltedex");
            if (TextUtils.isEmpty(brandType)) {
                brandType = "Taltedex";
            }
        }
        CommunityDataUtil.ShareCommunityData data = new CommunityDataUtil.ShareCommunityData();
        data.setType(2);
        // The assembled records are trimmed to the number of shared strips. Example: 30 records
        // with size 20 keep the first 20 through subList. A size of 0 keeps the full list, because
        // the check needs more than 0 records to trim.
        List testRecordList = CommunityDataUtil.getInstance().assembleTestsDataList(startTime, endTime, type);
        AppLog.devLog("shareToCommunity: , 需要的试纸数量: " + size);
        if (testRecordList != null && testRecordList.size() > size) {
            List list = testRecordList.subList(0, size);
            AppLog.devLog("shareToCommunity: , 移除多余的试纸数量,现在的数量:  " + list.size());
            testRecordList = list;
        }
        data.setCaptureTest(final_temp);
        data.setTestList(testRecordList);
        if (MemData.mIsInUSMotherActivity) {
            tags.add("Mothersday");
        }
        // The Flutter image editor receives the tags, the JSON with the image path and test list,
        // and the brand chosen above.
        ARouter.getInstance()
                .build("/flutter/FlutterBoostActivity")
                .withString("INTENT_EXTRA_FLUTTER_PATH", "/community/image_editor")
                .withString("from", "FROM_TEST")
                .withStringArrayList("topics", tags)
                .withString("data", new Gson().toJson(data))
                .withString("brandType", brandType)
                .navigation();

    }

    /**
     * 截取ListView中时间范围内且有图片的item生成bitmap 为了方便分享
     */
    private Bitmap shotListView(ListView listView, long start, long end, Map<String, String> copyPlayCameraMap) {
        // With no list view there is nothing to draw. The caller then saves nothing useful and
        // skips the dialog.
        if (listView == null) {
            return null;
        }
        Bitmap bitmap = null;
        // Any exception in here is logged, and the method then returns null unless the final
        // bitmap was already created.
        try {
            Adapter adapter = listView.getAdapter();
            int itemCount = adapter.getCount();
            int height = 0;
            int headerHeight = 0;
            final List<Bitmap> bitmaps = new ArrayList<>();
            //当前分享的数据条数
            int dataQuantity = 0;
            boolean isGalleryV2 = false;
            if (adapter instanceof TestGalleryShareRowSource) {
                isGalleryV2 = ((TestGalleryShareRowSource) adapter).isGalleryV2Enabled();
            }
            int legacyPaddingPx = PxDxUtil.dip2px(listView.getContext(), TestGalleryShareCapture.LEGACY_CONTAINER_HORIZONTAL_PADDING_DP);
            // Rows are measured at a width based on getWidth, while the final canvas uses one
            // based on getMeasuredWidth. The two match once the list has been laid out.
            // TestGalleryShareCapture adjusts each width for the V2 flag and the legacy padding.
            int firstWidth = TestGalleryShareCapture.captureWidthPx(listView.getWidth(), isGalleryV2, legacyPaddingPx);
            int measuredWidth = TestGalleryShareCapture.captureWidthPx(listView.getMeasuredWidth(), isGalleryV2, legacyPaddingPx);
            Bitmap headerBitmap = null;
            //循环listView的全部itemView对象 存bitmap
            for (int i = 0; i < itemCount; i++) {
                View childView;
                //当前item的测试日期
                String test_date = "";
                // This switch only reads the row's test date from the adapter's backing list,
                // assuming that list is at least itemCount long. The default label comes before
                // cases 4 and 5 but still runs only for tabs with no case, and its break keeps it
                // from falling into them.
                switch (chooseTab) {
                    case 1:
                        List<LHItemBean> LHItemBeanList = ((OvulationLHAdapter) adapter).getmLHBeanList();
                        if (LHItemBeanList != null && LHItemBeanList.get(i) != null) {
                            LHItemBean item = LHItemBeanList.get(i);
                            test_date = item.getTest_date();
                        }
                        break;
                    case 2:
                        List<TestStrip> pdgBeanLists = ((OvulationPDGAdapter) adapter).getPdgBeanLists();
                        if (pdgBeanLists != null && pdgBeanLists.get(i) != null) {
                            test_date = pdgBeanLists.get(i).getTest_date();
                        }
                        break;
                    case 3:
                        List<TestStrip> hcgBeanLists = ((OvulationHCGAdapter) adapter).getHcgBeanLists();
                        if (hcgBeanLists != null && hcgBeanLists.get(i) != null) {
                            test_date = hcgBeanLists.get(i).getTest_date();
                        }
                        break;
                    default:
                        if (adapter instanceof OvulationFSHAdapter) {
                            OvulationFSHAdapter ovulationFSHAdapter = (OvulationFSHAdapter) adapter;
                            List<TestStrip> listTest = ovulationFSHAdapter.getListTest();
                            if (listTest != null && listTest.get(i) != null) {
                                test_date = listTest.get(i).getTest_date();
                            }
                        }
                        break;
                    case 4:
                    case 5:
                        List<LHItemBean> beanList = ((OvulationLHAdapter) adapter).getmLHBeanList();
                        if (beanList != null && beanList.get(i) != null) {
                            LHItemBean myLHStrip = beanList.get(i);
                            test_date = myLHStrip.getTest_date();
                        }
                        break;
                }
                // Rows with no date, or whose date had no photo downloaded, are left out. The
                // image then holds only rows that show a real strip picture.
                if (TextUtils.isEmpty(test_date)) continue;
                if (!copyPlayCameraMap.containsKey(test_date)) continue;
                long testTime = DateUtil.stringDateToLong(test_date);
                //在时间范围内才生成图片
                if (start <= testTime && testTime <= end) {
                    // A separate share row view, or a fresh getView with no convertView, is drawn.
                    // Either way, the rows currently shown on screen are never changed.
                    if (adapter instanceof TestGalleryShareRowSource) {
                        childView = ((TestGalleryShareRowSource) adapter).getShareRowView(i, listView);
                    } else {
                        childView = adapter.getView(i, null, listView);
                    }
                    if (childView == null) continue;

                    // Tabs 1, 4 and 5 use the LH row layout. All other tabs use the generic row,
                    // which has different popup views to hide.
                    switch (chooseTab) {
                        case 1:
                        case 4:
                        case 5:
                            //隐藏整个测试历史item的时间头部分是否显示
                            View headerLlayout = childView.findViewById(AppResourceIds.id.ll_header);
                            if (headerLlayout != null) {
                                // dataQuantity counts rows already captured. Only the first
                                // captured row keeps its date header and brand label, so the image
                                // has one heading.
                                if (dataQuantity == 0) {
                                    headerLlayout.setVisibility(View.VISIBLE);

                                    ImageView iv_logo = childView.findViewById(AppResourceIds.id.iv_logo);
                                    TextView tv_logo = childView.findViewById(AppResourceIds.id.tv_logo);

                                    switch (chooseTab) {
                                        case 1:
                                            iv_logo.setImageResource(AppResourceIds.drawable.ic_test_easy_home);
                                            tv_logo.setText(AppResources.string.common_lh);
                                            break;
                                        case 4:
                                            iv_logo.setImageResource(AppResourceIds.drawable.ic_test_taltedex);
                                            tv_logo.setText(AppResources.string.tests_quant_lh);
                                            break;
                                        case 5:

                                            iv_logo.setImageResource(AppResourceIds.drawable.ic_test_other);
                                            tv_logo.setText(AppResources.string.common_others);
                                            break;
                                    }
                                    // In text mode the brand is shown as a label instead of the
                                    // logo image.
                                    if (MergeOthersTestUtils.INSTANCE.lhShowText()) {
                                        iv_logo.setVisibility(View.GONE);
                                        tv_logo.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    headerLlayout.setVisibility(View.GONE);
                                }
                            }
                            //隐藏slideView 一些点击弹窗的隐藏
                            View ll_ovulation_next = childView.findViewById(AppResourceIds.id.ll_ovulation_next);
                            if (ll_ovulation_next != null)
                                ll_ovulation_next.setVisibility(View.GONE);
                            View lay_popup = childView.findViewById(AppResourceIds.id.lay_popup);
                            if (lay_popup != null)
                                lay_popup.setVisibility(View.GONE);
                            View lay_popup_other_brand = childView.findViewById(AppResourceIds.id.lay_popup_other_brand);
                            if (lay_popup_other_brand != null)
                                lay_popup_other_brand.setVisibility(View.GONE);
                            View lay_popup_share = childView.findViewById(AppResourceIds.id.lay_popup_share);
                            if (lay_popup_share != null)
                                lay_popup_share.setVisibility(View.GONE);
                            View lay_popup_test_reminder = childView.findViewById(AppResourceIds.id.lay_popup_test_reminder);
                            if (lay_popup_test_reminder != null)
                                lay_popup_test_reminder.setVisibility(View.GONE);
                            View lay_popup_guarantee = childView.findViewById(AppResourceIds.id.lay_popup_guarantee);
                            if (lay_popup_guarantee != null)
                                lay_popup_guarantee.setVisibility(View.GONE);
                            break;
                        default:
                            //隐藏下个周期的部分
                            View ll_next_cycle = childView.findViewById(AppResourceIds.id.ll_next_cycle);
                            if (ll_next_cycle != null)
                                ll_next_cycle.setVisibility(View.GONE);
                            //隐藏整个测试历史item的时间头部分是否显示
                            View allHeaderLlayout = childView.findViewById(AppResourceIds.id.ll_header);
                            if (allHeaderLlayout != null) {
                                if (dataQuantity == 0) {
                                    allHeaderLlayout.setVisibility(View.VISIBLE);
                                    TextView tv_pdcg_title = childView.findViewById(AppResourceIds.id.tv_title);
                                    // Pos/Neg is the default title. The PDG tab overrides it with
                                    // the ratio label.
                                    tv_pdcg_title.setText(mContext.getResources().getString(AppResources.string.common_pos) + "/" + mContext.getResources().getString(AppResources.string.common_neg));

                                    TextView tv_logo = childView.findViewById(AppResourceIds.id.tv_logo);
                                    if (tv_logo != null) {
                                        switch (chooseTab) {
                                            case 2:
                                                tv_logo.setText(AppResources.string.common_pdg);
                                                tv_pdcg_title.setText(AppResources.string.calendar_tc_ratio);
                                                break;
                                            case 3:
                                                tv_logo.setText(AppResources.string.common_hcg);
                                                break;
                                            case 6:
                                                tv_logo.setText(AppResources.string.common_fsh);
                                                break;
                                        }
                                    }


                                } else {
                                    allHeaderLlayout.setVisibility(View.GONE);
                                }
                            }
                            //隐藏slideView 一些点击弹窗的隐藏
                            View changeModePopup = childView.findViewById(AppResourceIds.id.lay_popup_change_mode);
                            if (changeModePopup != null)
                                changeModePopup.setVisibility(View.GONE);

                            View bannerPopup = childView.findViewById(AppResourceIds.id.lay_popup_banner);
                            if (bannerPopup != null)
                                bannerPopup.setVisibility(View.GONE);


                            View shareCommunityPopup = childView.findViewById(AppResourceIds.id.lay_popup_share_community);
                            if (shareCommunityPopup != null)
                                shareCommunityPopup.setVisibility(View.GONE);


                            break;
                    }
                    ImageView imageView = childView.findViewById(AppResourceIds.id.test_strip_img);
                    if (imageView != null && copyPlayCameraMap.containsKey(test_date)) {
                        String copyFilePath = copyPlayCameraMap.get(test_date);
                        if (copyFilePath != null && !TextUtils.isEmpty(copyFilePath)) {
                            if (new File(copyFilePath).exists()) {
                                BitmapFactory.Options options = new BitmapFactory.Options();
                                // A sample size of 4 decodes at a quarter of the width and height,
                                // or 1/16 of the pixels, to bound memory across many rows.
                                // Example: a 2000×800 photo decodes to 500×200.
                                options.inSampleSize = 4;
                                Bitmap xdpiBitmap = BitmapFactory.decodeFile(copyFilePath, options);
                                imageView.setImageBitmap(xdpiBitmap);
                            }
                        }
                    }
                    // The row is not attached to a window, so it is measured at an exact width
                    // with unbounded height and then laid out by hand. Without this its size would
                    // be 0 and the drawing cache would be empty.
                    childView.measure(View.MeasureSpec.makeMeasureSpec(firstWidth, View.MeasureSpec.EXACTLY),
                            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                    childView.layout(0, 0, childView.getMeasuredWidth(), childView.getMeasuredHeight());
                    childView.setDrawingCacheEnabled(true);
                    childView.buildDrawingCache(true);
                    Bitmap cacheBitmap = childView.getDrawingCache();
                    bitmaps.add(cacheBitmap);
                    // The first captured row also supplies the fl_slidingMenu view, shown in place
                    // of slidingMenu, as an extra strip. Despite its name, it is drawn below all
                    // rows. The row's own bitmap was taken just before, so these visibility
                    // changes do not affect it.
                    if (headerBitmap == null) {
                        childView.findViewById(AppResourceIds.id.slidingMenu).setVisibility(View.GONE);

                        final View view = childView.findViewById(AppResourceIds.id.fl_slidingMenu);
                        view.setVisibility(View.VISIBLE);
                        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
                        view.setDrawingCacheEnabled(true);
                        view.buildDrawingCache(true);
                        headerBitmap = view.getDrawingCache();
                        headerHeight = view.getMeasuredHeight();
                    }

                    // 计算出截取的长度
                    height += childView.getMeasuredHeight();
                    dataQuantity++;
                }
            }
            //得到总长度
            bitmap = Bitmap.createBitmap(measuredWidth, headerHeight + height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            Paint paint = new Paint();
            int iHeight = 0;
            // 遍历集合，绘制图片
            for (int i = 0; i < bitmaps.size(); i++) {
                Bitmap bmp = bitmaps.get(i);
                canvas.drawBitmap(bmp, 0, iHeight, paint);
                iHeight += bmp.getHeight();
                bmp.recycle();
            }
            //绘制hearderView的图片
            if (headerBitmap != null) {
                // Runs once, drawing the extra strip after the last row.
                for (int i = 0; i < 1; i++) {
                    canvas.drawBitmap(headerBitmap, 0, iHeight, paint);
                    iHeight += headerBitmap.getHeight();
                }
                headerBitmap.recycle();
            }
        } catch (Exception e) {
            AppLog.d("截图失败：" + e.toString());
        }

        return bitmap;
    }

    private void showLoading() {
        // Created lazily with mContext, so init must have run first.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(mContext);
        }
        loadingDialog.show();
    }

    /**
     * The singleton itself survives, so init must be called again before the next share. Disposing
     * first stops a pending download result from reaching the cleared fields.
     */
    public void destroy() {
        if (shareDisposable != null) {
            shareDisposable.dispose();
            shareDisposable = null;
        }
        listView = null;
        mContext = null;
        loadingDialog = null;
        shareMillsTime = null;
        EventBus.getDefault().unregister(this);
    }

    /**
     * 对其对外提供初始化方法
     */
    public void init(Context context) {
        // Registering lets EventBus deliver OPKShareMsg to receiveShareTime. destroy unregisters
        // it.
        this.mContext = context;
        EventBus.getDefault().register(this);
    }

    /**
     * Entry point of a share once a date range has been chosen. It uses chooseTab as left by the
     * last shareData call.
     */
    @Subcriber()
    public void receiveShareTime(OPKShareMsg shareMsg) {
        if (shareMsg == null) return;
        long start = shareMsg.getStartTimeStamp();
        long end = shareMsg.getEndTimeStamp();
        TestStripDao testStripDao = DBManager.getDaoInstance().getTestStripDao();
        List<TestStrip> tempList;
        // When isNoCycle holds for the end time, at most the first 50 strips by date are taken.
        // Either way the range runs from the start of the first day to the end of the last day, in
        // ascending date order.
        if (OPKDataUtil.getInstance().isNoCycle(end)) {
            //没有周期时最多取50条
            tempList = testStripDao.queryBuilder().where(TestStripDao.Properties.User_id.eq(MemData.userId))
                    .where(TestStripDao.Properties.Deleted.notEq(1))
                    .where(getTestWhereCondition(chooseTab))

                    .where(TestStripDao.Properties.Test_date.between(DateUtil.getStartDate(start), DateUtil.getEndDate(end)))
                    .limit(50).orderAsc(TestStripDao.Properties.Test_date)
                    .build().list();
        } else {
            tempList = testStripDao.queryBuilder().where(TestStripDao.Properties.User_id.eq(MemData.userId))
                    .where(TestStripDao.Properties.Deleted.notEq(1))
                    .where(getTestWhereCondition(chooseTab))

                    .where(TestStripDao.Properties.Test_date.between(DateUtil.getStartDate(start), DateUtil.getEndDate(end)))
                    .orderAsc(TestStripDao.Properties.Test_date)
                    .build().list();
        }
        // Loading is shown before the download starts and dismissed in both the success and error
        // callbacks.
        showLoading();
        // More than 100 strips triggers the slow-share warning right away, before any download
        // starts.
        if (tempList != null && tempList.size() > 100) {
            Toast.makeText(mContext, mContext.getResources().getString(AppResources.string.tests_share_list_longer_tip), Toast.LENGTH_SHORT).show();
        }
        // Photos are downloaded on an io thread. Capture and the dialog then run on the main
        // thread, since they touch views. listView is read when the result arrives, so it must
        // still be set then.
        shareDisposable = Observable.fromCallable(() -> downloadTestPic(mContext, tempList, start, end))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(copyPlayCameraMap -> {
                    shareDataToPost(mContext, listView, start, end, tempList, copyPlayCameraMap);
                    dismissLoading();
                }, throwable -> {
                    dismissLoading();
                    Toast.makeText(mContext, "Share Error", Toast.LENGTH_SHORT).show();
                });
    }


    public void setListView(ListView listView) {
        this.listView = listView;
    }

    /**
     * 标识用户点击的是分享栏目
     */
    public void shareData(int currentBean, Long shareMillsTime) {
        // The cycle list string is built before the no-data check. On no data, a toast shows and
        // chooseTab keeps its previous value.
        String opkCycleEntityListStr = OPKDataUtil.getInstance().getOpkCycleEntityListStr(currentBean);
        if (OPKDataUtil.getInstance().isNotData()) {
            Toast.makeText(mContext, mContext.getResources().getString(AppResources.string.common_no_data), Toast.LENGTH_SHORT).show();
            return;
        }
        // Stored here and read later, when the popup's range arrives through receiveShareTime.
        this.chooseTab = currentBean;
        this.shareMillsTime = shareMillsTime;
        FlutterPage.openFlutterPage("opk/share/popup")
                .withString("cycleList", opkCycleEntityListStr).navigation(mContext);
    }

}
