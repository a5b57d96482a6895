/*
 * Shares a chart image for a chosen date range through a lazily created singleton that stays
 * registered with EventBus until destroy. init stores the context, the no-data flag and the
 * current time, then either shows the share sheet or jumps straight to one option. Every option
 * except the community one opens a Flutter date picker through shareData, and its answer arrives
 * as a ChartShareMsg in receiveShareTime, whose range is drawn into an image on a worker thread
 * and handed to setShareImage to pick the target by clickedShareBtn. The community option skips
 * the picker and draws its image from the chosen cycle. clickedShareBtn, the export dates and
 * mContext are shared across these steps, so init must run before any of them.
 */
package taltedex.eh.com.chart.view.share;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.taltedex.taltedex.common.biz.route.FlutterPage;
import com.taltedex.taltedex.common.biz.share.ChartShareData;
import com.taltedex.taltedex.common.biz.share.NewShareChartImage;
import com.taltedex.taltedex.common.biz.utils.CommunityDataUtil;
import com.taltedex.taltedex.common.biz.utils.CommunityShareUtil;
import com.taltedex.taltedex.common.biz.utils.ShareUtils;

import java.io.File;
import java.util.Date;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subcriber;

import taltedex.eh.com.chart.R;
import taltedex.eh.com.datalibrary.db.client.DBManager;
import taltedex.eh.com.datalibrary.db.entity.AlgCycle;
import taltedex.eh.com.datalibrary.db.greendao.AlgCycleDao;
import taltedex.eh.com.datalibrary.eventBusMsg.ChartShareMsg;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.datalibrary.util.ProviderUtil;
import taltedex.eh.com.datalibrary.util.TrackerUtils;
import taltedex.eh.com.utillibrary.baseView.dialog.LoadingDialog;
import taltedex.eh.com.utillibrary.baseView.dialog.ShareDialog;
import taltedex.eh.com.utillibrary.log.AppLog;
import taltedex.eh.com.utillibrary.util.DateUtil;

/**
 * Share图表
 */
public class ChartShareUtils{
    /**
     * Set by init and cleared by destroy; every share step reads it, and the worker threads post
     * back to its main looper.
     */
    private Context mContext;
    private static ChartShareUtils instance;
    private Date exportStart, exportEnd;//导出日期
    private LoadingDialog loadingDialog;
    private int clickedShareBtn = 0;//1:twitter ;2:facebook ;3:download; 4:email 5: instagram 6: pinterest 7: community
    private boolean mIsNoAllData;
    private long mCurrentTime;
    /**
     * Filled by shareToCommunity and read again on the worker thread in communityShareImageFile,
     * which passes it to CommunityShareUtil.shareChart.
     */
    private List<CommunityDataUtil.CommunityCycleEntity> cycleEntityList; //周期list

    /**
     * Because it registers here, receiveShareTime gets ChartShareMsg events for as long as the
     * singleton lives.
     */
    private ChartShareUtils(){
        EventBus.getDefault().register(this);
    }

    /**
     * Creates the singleton on the first call; after destroy, the next call builds and registers a
     * fresh one.
     */
    public static ChartShareUtils getInstance(){
        if (instance == null){
            synchronized (ChartShareUtils.class){
                if (instance == null){
                    instance = new ChartShareUtils();
                }
            }
        }
        return instance;
    }

    /**
     * Unregisters from EventBus and drops the singleton, so a later ChartShareMsg no longer
     * reaches this object and the held context is released.
     */
    public void destroy() {
        mContext = null;
        loadingDialog = null;
        EventBus.getDefault().unregister(this);
        instance = null;
    }

    /**
     * The loading dialog is built only on the first init, with that call's context; later inits
     * reuse it until destroy clears it.
     */
    public void init(Context context, boolean isNoAllData, long currentTime){
        this.mContext = context;
        mIsNoAllData = isNoAllData;
        mCurrentTime = currentTime;
        if (loadingDialog == null)
            loadingDialog = new LoadingDialog(context);
        share();
    }

    /**
     * Like init, but a shareChartType other than 0 skips the share sheet and goes straight to that
     * option, numbered as clickedShareBtn (4 is email, 7 the community). shareMoWu is not used.
     */
    public void init(Context context, boolean isNoAllData, long currentTime, boolean shareMoWu, int shareChartType) {
        if (shareChartType == 0) {
            init(context, isNoAllData, currentTime);
            return;
        }
        this.mContext = context;
        mIsNoAllData = isNoAllData;
        mCurrentTime = currentTime;
        if (loadingDialog == null)
            loadingDialog = new LoadingDialog(context);
        // Stored before branching because the image drawer later receives clickedShareBtn, so the
        // direct path must set it just as a sheet tap would.
        clickedShareBtn = shareChartType;
        if (shareChartType == 7) {
            shareToCommunity();
        } else {
            shareData(shareChartType);
        }
    }

    /**
     * Each sheet button records its number in clickedShareBtn and calls shareData with the same
     * number. The number travels to the Flutter picker as fromType and comes back to choose the
     * target in setShareImage.
     */
    private void share() {
        new ShareDialog(mContext).builder()
                .setCancel()
                .setTwitter(mContext.getResources().getString(R.string.util_share_twitter),
                        R.drawable.util_share_twitter, view -> {
                            clickedShareBtn = 1;
                            shareData(1);
                            TrackerUtils.trackEvent("Charts/Share/Twitter");
                        })
                .setFacebook(mContext.getResources().getString(R.string.util_share_facebook),
                        R.drawable.util_share_facebook, view -> {
                            clickedShareBtn = 2;
                            shareData(2);
                            TrackerUtils.trackEvent("Charts/Share/Facebook");
                        })
                .setScreenshot(mContext.getResources().getString(R.string.common_download),
                        R.drawable.util_share_bbt, view -> {
                            clickedShareBtn = 3;
                            shareData(3);
                            TrackerUtils.trackEvent("Charts/Share/Download");
                        })
                .setEmail(mContext.getResources().getString(R.string.util_share_email),
                        R.drawable.util_share_email, view -> {
                            clickedShareBtn = 4;
                            shareData(4);
                            TrackerUtils.trackEvent("Charts/Share/Email");
                        })
                .setInstagram(mContext.getResources().getString(R.string.util_share_instagram),
                        R.drawable.util_share_ins, view -> {
                            clickedShareBtn = 5;
                            shareData(5);
                            TrackerUtils.trackEvent("Charts/Share/Instagram");
                        })
                .setPinterest(mContext.getResources().getString(R.string.util_share_pinterest),
                        R.drawable.util_share_pint, view -> {
                            clickedShareBtn = 6;
                            shareData(6);
                            TrackerUtils.trackEvent("Charts/Share/Pinterest");
                        })
                .setCommunity(v-> {
                    TrackerUtils.trackEvent("Charts/Share/Community");
                    clickedShareBtn = 7;
                    shareToCommunity();
                })
                .show();
    }

    /**
     * Looks up the community cycle list for mCurrentTime and uses the first cycle marked as chosen
     * as the export range. A null or empty list, or one with no chosen cycle, sends the user to
     * the past page instead of drawing an image.
     */
    private void shareToCommunity() {
        cycleEntityList = CommunityDataUtil.getInstance().getCommunityCycleList(mCurrentTime);
        // Cleared first so a range left over from an earlier share cannot pass the null check
        // below.
        exportStart = null;
        exportEnd = null;
        if (cycleEntityList != null && cycleEntityList.size() > 0){
            //找到选中的周期
            for (CommunityDataUtil.CommunityCycleEntity cycleEntity : cycleEntityList){
                if (cycleEntity.isChoose()){
                    exportStart = new Date(cycleEntity.getStartTime());
                    exportEnd = new Date(cycleEntity.getEndTime());
                    break;
                }
            }
            if (exportStart == null || exportEnd == null){
                CommunityShareUtil.shareToPastPageFromChart(mCurrentTime);
                return;
            }
            communityShareImageFile(exportStart, exportEnd);
        }else {
            CommunityShareUtil.shareToPastPageFromChart(mCurrentTime);
        }
    }

    private void shareData(int flag) {
        // With no data at all, only a toast is shown and no picker opens.
        if (mIsNoAllData){
            Toast.makeText(mContext, "No Data. Log Data to Create Your Charts", Toast.LENGTH_SHORT).show();
            return;
        }
        // The initial range sets the picker's defaults. Times are sent in seconds (milliseconds
        // divided by 1000), and receiveShareTime multiplies them back, e.g. 1,700,000 s becomes
        // 1,700,000,000 ms.
        setInitialStartEndDate();

        //打开选日期flutter界面，选择结果由receiveShareTime接收
        FlutterPage.openFlutterPage("chart/share/popup")
                .withLong("startTimeStamp", exportStart.getTime()/1000)
                .withLong("endTimeStamp", exportEnd.getTime()/1000)
                .withString("fromType", String.valueOf(flag))
                .navigation(mContext);
    }

    /**
     * 设置初始生成分享图片的开始结束日期：优先取最近3个周期，不足则取最近90天
     */
    private void setInitialStartEndDate() {
        boolean isExport3Cycle = export3Cycle();
        if(!isExport3Cycle) {
            export3Month();
        }
    }

    /**
     * Queries this user's undeleted cycles with a confirmed start after MemData.VALID_TIME_STR,
     * excluding basis "-99" and cycle number -100, sorted by ascending cycle number.
     */
    private boolean export3Cycle() {
        //取导出的日期(导出3个周期数据)
        List<AlgCycle> cycleList = DBManager.getDaoInstance().getAlgCycleDao()
                .queryBuilder()
                .where(AlgCycleDao.Properties.Cyc_user_id.eq(MemData.userId))
                .where(AlgCycleDao.Properties.Cyc_menstruation_start_confirm.gt(MemData.VALID_TIME_STR))
                .where(AlgCycleDao.Properties.Cyc_ovulation_user_record_basis.notEq("-99"))
                .where(AlgCycleDao.Properties.Cyc_number.notEq(-100))
                .where(AlgCycleDao.Properties.Deleted.eq(0))
                .orderAsc(AlgCycleDao.Properties.Cyc_number) //升序
                .build().list();

        for(AlgCycle algCycle : cycleList){
            AppLog.i("algCycle startCfm = " + algCycle.getCyc_menstruation_start_confirm() + ", cyc_num = " + algCycle.getCyc_number() + ", startForcast = " + algCycle.getCyc_menstruation_start_forecast());
        }

        // With three or more cycles, the range runs from the confirmed start of the third-last
        // cycle to the end date of the last. For example, with 5 cycles it takes index 2's start
        // and index 4's end. Fewer than three returns false and leaves the dates for export3Month
        // to set.
        if (cycleList.size() >= 3){
            int size = cycleList.size();
            String exportStartStr = cycleList.get(size-3).getCyc_menstruation_start_confirm();
            exportStart = DateUtil.stringToDate(exportStartStr);
            String exportEndStr = cycleList.get(size-1).getCycleEndDateStr();
            exportEnd = DateUtil.stringToDate(exportEndStr);

            return true;
        }

        return false;
    }

    /**
     * Ends the range now and starts it at exportEnd shifted by -90 through DateUtil.getDateAfter.
     */
    private void export3Month() {
        exportEnd = new Date();
        exportStart = DateUtil.getDateAfter(exportEnd, -90);
    }

    @Subcriber
    public void receiveShareTime(ChartShareMsg chartShareMsg) {
        if (chartShareMsg != null) {
            //切换勾选切换exportStart 和 exportEnd 时间
            exportStart = new Date(chartShareMsg.getStartTimeStamp() * 1000L);
            exportEnd = new Date(chartShareMsg.getEndTimeStamp() * 1000L);
            prepareShareImageFile(exportStart, exportEnd, chartShareMsg.getFileType());
        }
    }

    /**
     * Called back from NewShareChartImage with fromType as the button number: 1, 2, 5 and 6 open a
     * share intent for a fixed app package, 4 goes to email, and 3 only shows the saved toast. An
     * empty filePath or a null context skips sharing, but the loading dialog is still dismissed
     * whenever mContext is non-null.
     */
    private void setShareImage(int fromType, String originFilePath, String filePath) {
        //分享到不同平台
        if (!TextUtils.isEmpty(filePath) && mContext != null) {
            if (fromType == 1) {
                ShareUtils.createShareIntent(mContext, "Share", "Image",
                        "Taltedex", filePath, "com.twitter.android");
            } else if (fromType == 2) {
                ShareUtils.createShareIntent(mContext, "Share", "Taltedex",
                        "https://taltedex.com", filePath, "com.facebook.katana");
            } else if (fromType == 4) {
                // Email gets the absolute path only if the file exists as a regular file.
                File file = new File(filePath);
                String mPhotoFrontPath = "";
                if (file.exists() && file.isFile()) {
                    mPhotoFrontPath = file.getAbsolutePath();
                }
                shareImageToEmail(mContext, mPhotoFrontPath);
            } else if (fromType == 5) {
                ShareUtils.createShareIntent(mContext, "Share", "",
                        "", filePath, "com.instagram.android");
            }else if (fromType == 6) {
                ShareUtils.createShareIntent(mContext, "Share", "",
                        "", filePath, "com.pinterest");
            } else if (fromType == 3) {
                // Posted to the main looper so the toast shows even when this runs off the UI
                // thread.
                new Handler(mContext.getMainLooper()).post(() -> {
                    Toast.makeText(mContext,
                            mContext.getResources().getString(R.string.tests_save_album_success),
                            Toast.LENGTH_SHORT).show();
                });
            }
        }
        if (mContext != null ){
            new Handler(mContext.getMainLooper()).post(() -> {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            });
        }
    }

    private void prepareShareImageFile(Date startDate, Date endDate, String fileType) {
        // 选择时间区间大于0天
        if (DateUtil.getDayInterval(startDate, endDate) > 0 && mContext != null) {
            if (loadingDialog != null){
                loadingDialog.show();
            }
            NewShareChartImage chartImage = new NewShareChartImage();
            chartImage.setCallbackListener((fromType, originFilePath, filePath) -> setShareImage(fromType, originFilePath, filePath));
            new Thread(() -> {
                try{
                    ChartShareData chartShareData = new ChartShareData(true, false).getChartShareData(startDate, endDate);
                    chartImage.getUserMsgAndDrawTable(mContext, chartShareData, clickedShareBtn, fileType);
                } catch (Exception e) {
                    // On an exception the loading dialog is still dismissed, posted to the main
                    // looper.
                    e.printStackTrace();
                    new Handler(mContext.getMainLooper()).post(() -> {
                        if (loadingDialog != null){
                            loadingDialog.dismiss();
                        }
                    });
                }
            }).start();
        } else {
            AppLog.e("selected date from datePicker error: exportStart = "
                    + DateUtil.getUSFormatStr(startDate) + ", exportEnd = " + DateUtil.getUSFormatStr(endDate));
        }
    }

    /**
     * Works like prepareShareImageFile but has no day-interval check. The image path is returned
     * directly and handed, with cycleEntityList, to CommunityShareUtil.shareChart on the worker
     * thread. The dialog is dismissed on the main looper on both success and failure.
     */
    private void communityShareImageFile(Date startDate, Date endDate) {
        if (mContext == null) {
            return;
        }
        if (loadingDialog != null) {
            loadingDialog.show();
        }
        new Thread(() -> {
            try {
                NewShareChartImage chartImage = new NewShareChartImage();
                ChartShareData chartShareData = new ChartShareData(true, false).getChartShareData(startDate, endDate);
                String filePath = chartImage.getUserMsgAndDrawTableByCommunity(mContext, chartShareData);
                CommunityShareUtil.shareChart(cycleEntityList, filePath);
                new Handler(mContext.getMainLooper()).post(() -> {
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                new Handler(mContext.getMainLooper()).post(() -> {
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                });
            }
        }).start();
    }

    /**
     * Sends the image to an email chooser as a generic binary stream; the subject is the file name
     * after the last '/', e.g. /x/y/chart.png gives chart.png.
     */
    private void shareImageToEmail(Context context, String pathString) {
        File sendFile = new File(pathString);
        if(sendFile.exists()) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("application/octet-stream");

            int sdk = Build.VERSION.SDK_INT;
            if (sdk <= 23) {
                intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(sendFile));
            } else {
                Uri uri = FileProvider.getUriForFile(context, ProviderUtil.getFileProviderName(context), sendFile);
                intent.putExtra(Intent.EXTRA_STREAM, uri);
            }
            if (pathString.contains("/")) {
                //主题
                intent.putExtra(Intent.EXTRA_SUBJECT, pathString.substring(pathString.lastIndexOf("/") + 1));
            }

            // A fixed request code with FLAG_UPDATE_CURRENT reuses one PendingIntent across shares
            // instead of creating a new one each time.
            Intent intentClick = new Intent(context, ChartShareBroadcastReceiver.class);
            // FLAG_IMMUTABLE is only applied from API 23, where the flag exists. The broadcast to
            // ChartShareBroadcastReceiver reports which target was chosen.
            PendingIntent sender = PendingIntent.getBroadcast(context, 14721, intentClick,
                    sdk >= 23 ? PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT
                            : PendingIntent.FLAG_UPDATE_CURRENT);

            // The chooser overload that takes an IntentSender exists only from API 22, so older
            // versions get a chooser without the callback.
            context.startActivity(sdk >= 22
                    ? Intent.createChooser(intent, "Share by email", sender.getIntentSender())
                    : Intent.createChooser(intent, "Share by email"));
        } else {
            // A missing file only posts a failure toast to the main looper.
            new Handler(context.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context,  context.getString(R.string.chart_failed_to_share), Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
