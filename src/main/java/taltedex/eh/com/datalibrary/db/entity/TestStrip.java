/*
 * Holds one test-strip reading per row and drives its upload to the server. uploadUnsyncData picks
 * this user's rows with syncType 0, leaving out four-in-one projection types. uploadTestrip sends
 * the rows that have a server image path as data, registers active strip codes once the send
 * succeeds, and logs peak rows against menstrual cycles. Rows with only a local image go through
 * uploadTestStripImg, which uploads the file, stores the returned path with syncType 0 and reruns
 * uploadUnsyncData, so the row is sent as data on the next pass. toString doubles as a snapshot
 * that tells whether a row changed while its data request was in flight.
 */
package taltedex.eh.com.datalibrary.db.entity;

import android.text.TextUtils;

import com.taltedex.taltedex.common.http.client.HttpObserver;
import com.taltedex.taltedex.common.http.client.entity.ApiErrorResponse;
import com.taltedex.taltedex.common.http.client.entity.RespEmpty;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;
import org.simple.eventbus.EventBus;

import taltedex.eh.com.datalibrary.db.client.DBManager;
import taltedex.eh.com.datalibrary.db.client.DBRequest;
import taltedex.eh.com.datalibrary.db.greendao.AlgCycleDao;
import taltedex.eh.com.datalibrary.db.greendao.TestStripDao;
import taltedex.eh.com.datalibrary.eventBusMsg.OvulationLHSemiMsg;
import taltedex.eh.com.datalibrary.http.client.BaseCallback;
import taltedex.eh.com.datalibrary.http.newClient.FamServerApi;
import taltedex.eh.com.datalibrary.http.newClient.fam.request.PeakDataLogInfo;
import taltedex.eh.com.datalibrary.http.postreq.TestStripReq;
import taltedex.eh.com.datalibrary.http.respModel.TestStripResult;
import taltedex.eh.com.datalibrary.http.respModel.UploadTestPaperFileResp;
import taltedex.eh.com.datalibrary.main.DataManager;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.datalibrary.util.AiPeakAlgorithm;
import taltedex.eh.com.datalibrary.util.TestStripSyncTrackHook;
import taltedex.eh.com.datalibrary.util.TrackerUtils;
import taltedex.eh.com.utillibrary.eventBusMsg.TestStripUploadedMsg;
import taltedex.eh.com.utillibrary.eventBusMsg.UserLogNewDataMsg;
import taltedex.eh.com.utillibrary.log.AppLog;
import taltedex.eh.com.utillibrary.util.DateUtil;

public class TestStrip implements BaseTbl, Serializable {

    private static final long serialVersionUID = 1L;
    private Long id;
    private long user_id;
    /**
     * 0 means no manual result, so getShowResult and getLhValue fall back to autoResult.
     */
    private int result=0;   //验纸结果，弱1强2峰值3
    private String img_path;
    private String strip_id;
    private int deleted=0; //验纸是否删除 0 否 1 是
    private String test_date;  //验纸日期
    /**
     * isLH treats 1, 4 and 5 as LH; TestStripType marks 1001 to 1004 as four-in-one projection
     * rows, which the upload path leaves out.
     */
    private int type=1;    //试剂类型，1/4/5 LH  2 PDG  6 FSH  7 E3G
    private int lhpeak=0;   //是否为最高点，0 否 1 是
    private int isSaved=0;   //是否保存 0 否 1 是
    /**
     * uploadUnsyncData selects only rows at 0. uploadTestStripImg sets 1 on rows with no local
     * file left to send, and sets 0 again after an image upload so the row is sent once more as
     * data.
     */
    private int syncType=0;   //同步类型，0 待上传，1 已同步
    /**
     * uploadTestStripImg treats any non-empty value that does not start with "http" as a local
     * file to upload.
     */
    private String img;   //本地图片路径，未上传前记录，上传后清空
    private float autoT=0;  //AI自动取点 T值
    private float autoC=0;
    private float manualT=0;  //手动取点
    private float manualC=0;
    private int autoPeak=0;  //是否为AI算法判定的峰值 0 否 1 是
    private int logoType=0;  //logo类型
    private int autoResult=0;  //AI算法验纸结果
    private int pictureSource=0;  //图片来源
    private float lhLevel=-1;  //LH数值
    private String version; //版本
    private Long createTime;
    private int errorCode; //错误码
    private float leftT=0;  //左T值
    private float leftC=0;
    private float rightT=0;
    private float rightC=0;

    /**
     * Stamps new rows with the current time in milliseconds; the long constructor takes createTime
     * as given instead.
     */
    public TestStrip() {
        createTime = 0L;
        setCreateTime(System.currentTimeMillis());
    }

    public TestStrip(Long id, long user_id, int result, String img_path, String strip_id, int deleted,
                     String test_date, int type, int lhpeak, int isSaved, int syncType, String img,
                     float autoT, float autoC, float manualT, float manualC, int autoPeak, int logoType,
                     int autoResult, int pictureSource, float lhLevel, String version, int errorCode,
                     float leftT, float rightT, float leftC, float rightC, Long createTime) {
        this.id = id;
        this.user_id = user_id;
        this.result = result;
        this.img_path = img_path;
        this.strip_id = strip_id;
        this.deleted = deleted;
        this.test_date = test_date;
        this.type = type;
        this.lhpeak = lhpeak;
        this.isSaved = isSaved;
        this.syncType = syncType;
        this.img = img;
        this.autoT = autoT;
        this.autoC = autoC;
        this.manualT = manualT;
        this.manualC = manualC;
        this.autoPeak = autoPeak;
        this.logoType = logoType;
        this.autoResult = autoResult;
        this.pictureSource = pictureSource;
        this.lhLevel = lhLevel;
        this.version = version;
        this.errorCode = errorCode;
        this.leftT = leftT;
        this.rightT = rightT;
        this.leftC = leftC;
        this.rightC = rightC;
        this.createTime = createTime;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getUser_id() {
        return user_id;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public String getImg_path() {
        return img_path;
    }

    public void setImg_path(String img_path) {
        this.img_path = img_path;
    }

    public String getStrip_id() {
        return strip_id;
    }

    public void setStrip_id(String strip_id) {
        this.strip_id = strip_id;
    }

    public int getDeleted() {
        return deleted;
    }

    public void setDeleted(int deleted) {
        this.deleted = deleted;
    }

    public String getTest_date() {
        return test_date;
    }

    public void setTest_date(String test_date) {
        this.test_date = test_date;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getLhpeak() {
        return lhpeak;
    }

    public void setLhpeak(int lhpeak) {
        this.lhpeak = lhpeak;
    }

    public int getIsSaved() {
        return isSaved;
    }

    public void setIsSaved(int isSaved) {
        this.isSaved = isSaved;
    }

    public int getSyncType() {
        return syncType;
    }

    public void setSyncType(int syncType) {
        this.syncType = syncType;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public float getAutoT() {
        return autoT;
    }

    public void setAutoT(float autoT) {
        this.autoT = autoT;
    }

    public float getAutoC() {
        return autoC;
    }

    public void setAutoC(float autoC) {
        this.autoC = autoC;
    }

    public float getManualT() {
        return manualT;
    }

    public void setManualT(float manualT) {
        this.manualT = manualT;
    }

    public float getManualC() {
        return manualC;
    }

    public void setManualC(float manualC) {
        this.manualC = manualC;
    }

    public int getAutoPeak() {
        return autoPeak;
    }

    public void setAutoPeak(int autoPeak) {
        this.autoPeak = autoPeak;
    }

    public int getLogoType() {
        return logoType;
    }

    public void setLogoType(int logoType) {
        this.logoType = logoType;
    }

    public int getAutoResult() {
        return autoResult;
    }

    public void setAutoResult(int autoResult) {
        this.autoResult = autoResult;
    }

    public int getPictureSource() {
        return pictureSource;
    }

    public void setPictureSource(int pictureSource) {
        this.pictureSource = pictureSource;
    }

    public float getLhLevel() {
        return lhLevel;
    }

    public void setLhLevel(float lhLevel) {
        this.lhLevel = lhLevel;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public float getLeftT() {
        return leftT;
    }

    public void setLeftT(float leftT) {
        this.leftT = leftT;
    }

    public float getLeftC() {
        return leftC;
    }

    public void setLeftC(float leftC) {
        this.leftC = leftC;
    }

    public float getRightT() {
        return rightT;
    }

    public void setRightT(float rightT) {
        this.rightT = rightT;
    }

    public float getRightC() {
        return rightC;
    }

    public void setRightC(float rightC) {
        this.rightC = rightC;
    }

    /**
     * A non-zero manual result wins over the AI result; e.g. result 0 and autoResult 2 give 2,
     * while result 1 and autoResult 2 give 1.
     */
    public int getShowResult() {
        return result == 0 ? autoResult : result;
    }

    /**
     * 手动判定或AI判定为峰值时返回峰值(3)，否则返回显示结果
     */
    public int getLhValue() {
        // Either peak flag forces 3 whatever the result; e.g. lhpeak 0, autoPeak 1 and result 1
        // give 3.
        if(lhpeak == 1 || autoPeak == 1){
            return 3;
        }else{
            return result == 0 ? autoResult : result;
        }
    }

    public boolean isPeak() {
        return getLhValue() == 3;
    }

    /**
     * Only 1, 4 and 5 count here; the four-in-one LH type 1001 does not, unlike
     * TestStripType.isYearCalendarLhType.
     */
    public boolean isLH() {
        return type == 1 || type == 4 || type == 5;
    }

    @Override
    public void uploadUnsyncData() {
        // Four-in-one projection types are excluded in the query itself, so they never reach the
        // legacy upload below.
        QueryBuilder<TestStrip> builder = DBManager.getDaoInstance().getTestStripDao().queryBuilder()
                .where(TestStripDao.Properties.SyncType.eq(0))
                .where(TestStripDao.Properties.User_id.eq(MemData.userId))
                .where(TestStripDao.Properties.Type.notIn(TestStripType.getFourInOneProjectionTypes()));
        List<TestStrip> stripList = builder.list();
        if (stripList != null && stripList.size() > 0) {
            AppLog.i("found unSynced TestStrip! unSynced stripList.size() = " + stripList.size());
            // The tracker call and the event run whenever unsynced rows are found, whatever the
            // server later answers.
            uploadTestrip(stripList);
            TrackerUtils.setLastLogDataMethod("TestStrip"); // 记录轨迹日志
            EventBus.getDefault().post(new UserLogNewDataMsg()); // 当出现新同步数据，发送UserLogNewDataMsg
        } else {
            AppLog.i("Did NOT find any unSynced data when syncing TestStrip table, return ...");
            return;
        }
    }

    /**
	 * 上传未同步的验纸数据（四合一类型不经过该接口），并上传peak日志
	 */
	private void uploadTestrip(List<TestStrip> stripList) {
        // The query above already excludes these types, so here this passes the rows through into
        // a new list.
        List<TestStrip> legacyStripList = TestStripType.filterLegacyUploadRows(stripList);
        TestStripReq req = new TestStripReq();
        req.setAuthToken(MemData.getAuthToken());
        List<TestStripReq.StripsBean> strips = new ArrayList<>();
        List<TestStrip> uploadedStripList = new ArrayList<>();
        List<PeakDataLogInfo> peakDataLogInfos = new ArrayList<>();
        // String snapshots taken before sending, index-aligned with legacyStripList; on200Resp
        // compares them with freshly loaded rows.
        final List<String> sentStrips = new ArrayList<>();
		for (TestStrip testStrip : legacyStripList) {
            sentStrips.add(testStrip.toString());
            // 构建 Peak 日志
            if (testStrip.autoPeak == 1 || testStrip.lhpeak == 1) {
                PeakDataLogInfo info = new PeakDataLogInfo();
                info.setAutoPeak(testStrip.autoPeak == 1 ? testStrip.test_date : "");
                info.setManualPeak(testStrip.lhpeak == 1 ? testStrip.test_date : "");
                info.setTestDate(testStrip.test_date);
                info.setStripId(testStrip.getStrip_id());
                peakDataLogInfos.add(info);
            }
            // 构建验纸对象
			if (TextUtils.isEmpty(testStrip.getImg_path())) {
				continue;
			}
            strips.add(testStrip.getStripBean());
			uploadedStripList.add(testStrip);
		}
        req.setStrips(strips);
		if (strips.size() > 0) {
			for (TestStrip s : uploadedStripList) {
				TestStripSyncTrackHook.onUploadStart(s);
			}
			// uploadPeakLog is called right after this request is issued and does not depend on
			// its outcome.
			DataManager.sendPostNewHttpRequest("addTestStrip", req, new BaseCallback<TestStripResult>() {
                @Override
                protected void onFailure(Throwable t) {
                    super.onFailure(t);
                    for (TestStrip s : uploadedStripList) {
                        TestStripSyncTrackHook.onUploadFailed(s, "data", "NETWORK_ERROR");
                    }
                }

				@Override
				protected void on200Resp(TestStripResult testStripResult) {
                    // Active strip codes come only from the rows actually sent. Image upload
                    // covers the filtered rows still as sent, including rows that were skipped for
                    // having no img_path.
                    addActiveStrips(TestStrip.this, uploadedStripList);
                    EventBus.getDefault().post(new TestStripUploadedMsg());
					DataManager.sendDBRequest(new DBRequest() {
						@Override
						public void dbOperation() {
							// A row is read again and goes on only if it still holds what was sent.
							List<TestStrip> unchangedList = new ArrayList<>();
							for (int i = 0; i < legacyStripList.size(); i++) {
								// A row deleted meanwhile loads as null, and a row edited
								// meanwhile gives a different snapshot; both are left out of the
								// image step here.
								TestStrip current = DBManager.getDaoInstance().getTestStripDao().load(legacyStripList.get(i).getId());
								if (current != null && current.toString().equals(sentStrips.get(i))) {
									unchangedList.add(current);
								}
							}
							// A sent row whose img is empty or an http URL is marked syncType 1
							// there, which ends its sync. A skipped row with a local img has its
							// file uploaded.
							uploadStripImages(TestStrip.this, unchangedList);
						}
					});
				}

				@Override
				protected void onNon200Resp(TestStripResult resp) {
					super.onNon200Resp(resp);
					String errorCode = resp != null ? String.valueOf(resp.getCode()) : "NETWORK_ERROR";
					for (TestStrip s : uploadedStripList) {
						TestStripSyncTrackHook.onUploadFailed(s, "data", errorCode);
					}
				}
			});
		} else {
			// With no row carrying img_path, no data request is made; images go up first, and each
			// success reruns uploadUnsyncData.
			uploadTestStripImg(legacyStripList);
		}
		uploadPeakLog(peakDataLogInfos);
	}

    /**
     * Forward to the owner's private methods; the callbacks above pass TestStrip.this as the
     * owner.
     */
    static void addActiveStrips(TestStrip owner, List<TestStrip> stripList) {
        owner.addActiveStripsAfterUploadSuccess(stripList);
    }

    static void uploadStripImages(TestStrip owner, List<TestStrip> stripList) {
        owner.uploadTestStripImg(stripList);
    }

    /**
     * Collects one code per distinct kind, so three LH rows of types 1, 4 and 5 produce a single
     * "LH" call; each call only logs its outcome and is not retried.
     */
    private void addActiveStripsAfterUploadSuccess(List<TestStrip> stripList) {
        List<String> codes = new ArrayList<>();
        for (TestStrip strip : stripList) {
            final String code = getFourInOneActiveStripCode(strip);
            if (!TextUtils.isEmpty(code) && !codes.contains(code)) {
                codes.add(code);
            }
        }
        for (final String code : codes) {
            FamServerApi.execute(
                    FamServerApi.apiService().addFourInOneActiveStrip(code),
                    new HttpObserver<RespEmpty>() {
                        @Override
                        public void onServerError(String s, ApiErrorResponse r) {
                            AppLog.d("add 4in1 active strip failed: " + code);
                        }

                        @Override
                        public void onSuccess(RespEmpty respEmpty) {
                            AppLog.d("add 4in1 active strip success: " + code);
                        }
                    }
            );
        }
    }

    /**
     * Deleted rows, type 3 and any unlisted type give an empty code, which
     * addActiveStripsAfterUploadSuccess drops.
     */
    private String getFourInOneActiveStripCode(TestStrip strip) {
        if (strip == null || strip.getDeleted() == 1) {
            return "";
        }
        switch (strip.getType()) {
            case 1:
            case 4:
            case 5:
                return "LH";
            case 2:
                return "PdG";
            case 3:
                return "";
            case 6:
                return "FSH";
            case 7:
                return "E3G";
            default:
                return "";
        }
    }

    private void uploadPeakLog(List<PeakDataLogInfo> peakDataLogInfos) {
        // With no peak rows nothing is sent. If no cycle is found, the entries still go up,
        // without a cycle start date or strip count.
        if (peakDataLogInfos.isEmpty()) {
            return;
        }

        // Only this user's undeleted cycles are read, leaving out those with record basis "-99" or
        // cycle number -100. They are sorted by ascending cycle number, so entry i + 1 is the
        // following cycle.
        QueryBuilder<AlgCycle> builder = DBManager.getDaoInstance().getAlgCycleDao()
                .queryBuilder().where(AlgCycleDao.Properties.Cyc_user_id.eq(MemData.userId))
                .where(AlgCycleDao.Properties.Cyc_ovulation_user_record_basis.notEq("-99"))
                .where(AlgCycleDao.Properties.Cyc_number.notEq(-100))
                .where(AlgCycleDao.Properties.Deleted.eq(0))
                .orderAsc(AlgCycleDao.Properties.Cyc_number);
        List<AlgCycle> algCycleList = builder.build().list();
        if (algCycleList != null && !algCycleList.isEmpty()) {
            // validTime is a cutoff: cycle boundaries before it are replaced by forecasts, and
            // cycles that still fall before it are skipped.
            long validTime = DateUtil.stringDateToLong(MemData.VALID_TIME_STR);
            long curTime = System.currentTimeMillis();
            for (PeakDataLogInfo info : peakDataLogInfos) {
                long testTime = DateUtil.stringDateToLong(info.getTestDate());
                for (int i = 0; i < algCycleList.size(); i++) {
                    AlgCycle algCycle = algCycleList.get(i);
                    // Only type-1 cycles are matched, but the next list entry serves as the
                    // following cycle whatever its type.
                    if (algCycle.getCyc_type() != 1) {
                        continue;
                    }
                    AlgCycle nextCycle = null;
                    if (algCycle.getCyc_type() == 1 && i + 1 < algCycleList.size()) {
                        nextCycle = algCycleList.get(i + 1);
                    }
                    // The start prefers the confirmed date and falls back to the forecast when the
                    // confirmed date is before validTime.
                    long cycleStartMillis = DateUtil.stringDateToLong(algCycle.getCyc_menstruation_start_confirm());
                    // 如果当前大姨妈开始时间小于有效时间，取预测大姨妈开始时间
                    if (cycleStartMillis < validTime) {
                        cycleStartMillis = DateUtil.stringDateToLong(algCycle.getCyc_menstruation_start_forecast());
                    }
                    // 如果经期和预测经期时间都小于有效期，则跳过
                    if (cycleStartMillis < validTime) {
                        continue;
                    }
                    String startDate = DateUtil.getStartDate(cycleStartMillis);
                    String endDate;
                    // 如果有下一个大姨妈，则结束时间为下一个大姨妈前一天
                    if (nextCycle != null) {
                        // 如果下一个大姨妈经期时间大于有效期，取下一个大姨妈开始， 否则取预测
                        long nextCycleStartConfirm = DateUtil.stringDateToLong(nextCycle.getCyc_menstruation_start_confirm()) - 1000 * 60 * 60 * 24;
                        // The value above is the next confirmed start minus 86,400,000 ms, one
                        // day, which fits in int. So a next start on day D ends this cycle on D -
                        // 1. If that falls before validTime, the forecast start minus a day is
                        // tried, then this cycle's own end.
                        if (nextCycleStartConfirm < validTime) {
                            nextCycleStartConfirm = DateUtil.stringDateToLong(nextCycle.getCyc_menstruation_start_forecast()) - 1000 * 60 * 60 * 24;
                        }

                        // 如果都小于有效期，则取当前周期结束时间
                        if (nextCycleStartConfirm < validTime) {
                            nextCycleStartConfirm = DateUtil.stringDateToLong(algCycle.getCyc_end());
                        }
                        endDate = DateUtil.getEndDate(nextCycleStartConfirm);
                    } else {
                        endDate = DateUtil.getEndDate(DateUtil.stringDateToLong(algCycle.getCyc_end()));
                    }
                    AppLog.d("开始时间：" + startDate + " 结束时间：" + endDate);
                    // The bounds are parsed back from the same strings passed to the count query,
                    // so the range test and the count use the same days.
                    long startTimeMillis = DateUtil.stringDateToLong(startDate);
                    long endTimeMillis = DateUtil.stringDateToLong(endDate);
                    // 开始或结束时间不晚于有效期，或者测量时间没有在查询范围内，则跳过
                    if (startTimeMillis <= validTime) {
                        continue;
                    }
                    if (endTimeMillis <= validTime) {
                        continue;
                    }
                    // Both ends are inclusive. When several type-1 cycles contain testTime, the
                    // later one in cycle order overwrites the earlier values.
                    if (startTimeMillis <= testTime && testTime <= endTimeMillis) {
                        info.setCycStartDate(DateUtil.getDate12(startTimeMillis));
                        // The end date is passed only when the cycle starts after now; otherwise
                        // null is passed.
                        info.setCycStripCount((int) AiPeakAlgorithm.getInstance().getCycleTestListCount(startDate, startTimeMillis > curTime ? endDate : null));
                    }
                }
            }
        }
        // Sent whether or not any entry received cycle data.
        FamServerApi.uploadPeakLog(peakDataLogInfos, new HttpObserver<RespEmpty>() {
            @Override
            public void onServerError(String s, ApiErrorResponse resp) {
                AppLog.d("上传peak日志失败：" + resp.getMessage());
            }

            @Override
            public void onSuccess(RespEmpty respEmpty) {
                AppLog.d("上传peak日志成功");
            }
        });
    }

    /**
     * 上传试纸图片
     */
    private void uploadTestStripImg(final List<TestStrip> stripList) {
        // Set when a row is marked synced without an image upload, that is, when its img is empty
        // or already an http URL.
        boolean hasUnReadyStrip = false;
        for (final TestStrip testStrip : stripList) {
            String path = testStrip.getImg();

            if (!TextUtils.isEmpty(path) && !path.startsWith("http")) {
                File file = new File(path);
                // A missing file cannot be uploaded, so the row is marked syncType 1 and left;
                // this case does not raise the OvulationLHSemiMsg flag.
                if (!file.exists()) {
                    testStrip.setSyncType(1);
                    DBManager.getDaoInstance().getTestStripDao().update(testStrip);
                    continue;
                }
                DataManager.uploadTestPaperFile(file, new BaseCallback<UploadTestPaperFileResp>() {
                    @Override
                    protected void onFailure(Throwable t) {
                        super.onFailure(t);
                        TestStripSyncTrackHook.onUploadFailed(testStrip, "image", "NETWORK_ERROR");
                    }

                    @Override
                    protected void on200Resp(final UploadTestPaperFileResp resp) {
                        // Needs both code 200 and non-null data; otherwise the row is left as it
                        // was.
                        if (resp.getCode() == 200 && resp.getData() != null) {

                            // Clearing img, storing the server path, resetting syncType to 0 and
                            // rerunning uploadUnsyncData makes the next pass send this row as
                            // data. After that, its empty img lands it in the branch below, which
                            // sets syncType 1.
                            testStrip.setImg(null);
                            testStrip.setImg_path(resp.getData());
                            testStrip.setSyncType(0);
                            DBManager.getDaoInstance().getTestStripDao().update(testStrip);
                            uploadUnsyncData();
                        }
                    }

                    @Override
                    protected void onNon200Resp(UploadTestPaperFileResp resp) {
                        super.onNon200Resp(resp);
                        String errorCode = resp != null ? String.valueOf(resp.getCode()) : "NETWORK_ERROR";
                        TestStripSyncTrackHook.onUploadFailed(testStrip, "image", errorCode);
                    }

                });
                // The row's syncType stays as it is until the upload callback runs.
                continue;
            }
            testStrip.setSyncType(1);
            DBManager.getDaoInstance().getTestStripDao().update(testStrip);
            hasUnReadyStrip = true;
        }

        if (hasUnReadyStrip) {
            EventBus.getDefault().post(new OvulationLHSemiMsg(100));
        }
    }

    @Override
    public String toString() {
        // Every persisted field is listed because on200Resp compares these strings to spot rows
        // changed during the request; a field missing here would let its changes go undetected.
        return "TestStrip{" +
                "id=" + id +
                ", user_id=" + user_id +
                ", result=" + result +
                ", img_path='" + img_path + '\'' +
                ", strip_id='" + strip_id + '\'' +
                ", deleted=" + deleted +
                ", test_date='" + test_date + '\'' +
                ", type=" + type +
                ", lhpeak=" + lhpeak +
                ", isSaved=" + isSaved +
                ", syncType=" + syncType +
                ", img='" + img + '\'' +
                ", autoT=" + autoT +
                ", autoC=" + autoC +
                ", manualT=" + manualT +
                ", manualC=" + manualC +
                ", autoPeak=" + autoPeak +
                ", logoType=" + logoType +
                ", autoResult=" + autoResult +
                ", pictureSource=" + pictureSource +
                ", lhLevel=" + lhLevel +
                ", version='" + version + '\'' +
                ", errorCode=" + errorCode +
                ", leftT=" + leftT +
                ", rightT=" + rightT +
                ", leftC=" + leftC +
                ", rightC=" + rightC +
                ", createTime=" + createTime +
                '}';
    }

    /**
     * Copies the row's upload fields; id, user_id, syncType and img are not sent.
     */
    public TestStripReq.StripsBean getStripBean() {
        TestStripReq.StripsBean strip = new TestStripReq.StripsBean();
        strip.setStripId(getStrip_id());
        strip.setImgPath(getImg_path());
        strip.setDate(getTest_date());
        strip.setResult(getResult());
        strip.setDeleted(getDeleted());
        strip.setType(getType());
        strip.setLhPeak(getLhpeak());
        strip.setSaved(getIsSaved());
        strip.setAutoT(getAutoT());
        strip.setAutoC(getAutoC());
        strip.setManualT(getManualT());
        strip.setManualC(getManualC());
        strip.setAutoPeak(getAutoPeak());
        strip.setLogoType(getLogoType());
        strip.setAutoResult(getAutoResult());
        strip.setPictureSource(getPictureSource());
        strip.setLhLevel(getLhLevel());
        strip.setErrorCode(getErrorCode());
        strip.setVersion(getVersion());
        strip.setLeftT(getLeftT());
        strip.setRightT(getRightT());
        strip.setLeftC(getLeftC());
        strip.setRightC(getRightC());
        strip.setCreateTime(getCreateTime());
        return strip;
    }

}
