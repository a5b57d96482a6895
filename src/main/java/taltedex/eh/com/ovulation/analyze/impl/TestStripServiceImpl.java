/*
 * Saves analyzed test strips and corrects new line readings against recent ones. addTestStrip
 * writes the photo, builds a TestStrip, inserts it through OvulationStripModel and, when the model
 * calls finish, emits the strip, posts a TestStripAddedEvent and tracks the upload. adjustTCValue
 * compares a detection with earlier ones kept in a per-type in-memory map, may overwrite the
 * response's T and C, then adds the detection to that map. The map is filled only by
 * adjustTCValue.
 */
package taltedex.eh.com.ovulation.analyze.impl;

import android.graphics.Bitmap;
import android.os.Environment;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.taltedex.ovulation.analyze.event.TestStripAddedEvent;
import com.taltedex.ovulation.analyze.model.AnalyzeResponse;
import com.taltedex.ovulation.analyze.service.TestStripService;
import com.taltedex.ovulation.analyze.utils.TestTrackV2Utils;
import com.taltedex.taltedex.common.biz.api.ServerApi;
import com.taltedex.taltedex.common.biz.api.entity.response.test.AlgorithmResultReq;
import com.taltedex.taltedex.common.biz.data.LHItemBean;
import com.taltedex.taltedex.common.biz.utils.CycleReportUtils;
import com.taltedex.taltedex.common.biz.utils.OPKUtils;
import com.taltedex.taltedex.common.http.client.EmptyObserver;

import io.reactivex.ObservableEmitter;
import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.simple.eventbus.EventBus;

import taltedex.eh.com.datalibrary.db.entity.TestStrip;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.datalibrary.util.TrackerUtils;
import taltedex.eh.com.ovulation.contract.OvulationStripContract;
import taltedex.eh.com.ovulation.model.OvulationStripModel;
import taltedex.eh.com.ovulation.utils.CorrectRatioUtils;
import taltedex.eh.com.utillibrary.log.AppLog;
import taltedex.eh.com.utillibrary.log.XAppInfo;
import taltedex.eh.com.utillibrary.util.DateUtil;
import taltedex.eh.com.utillibrary.util.FileUtil;
import taltedex.eh.com.utillibrary.util.OvulationUtil;
import taltedex.eh.com.utillibrary.util.TestType;
import taltedex.eh.com.utillibrary.util.ThreadManager;

@Route(path = "/ovulation/service/test_strip")
public class TestStripServiceImpl extends TestStripService {

    private final OvulationStripModel ovulationStripModel = new OvulationStripModel();

    /**
     * Holds, for each test type, detached TestStrip copies from earlier adjustTCValue calls on
     * this instance.
     */
    private final Map<Integer, List<TestStrip>> testStripDBMap = new HashMap<>(3);

    /**
     * The callers pass the stored, already remapped logo type. Stored 1 to 3 (input 0 to 2) count
     * as Test Strip; every other value, including 0, counts as Others.
     */
    private String getCategoryByLogoType(int logoType) {
        switch (logoType) {
            case 1:
            case 2:
            case 3:
                return "Test Strip";
            default:
                return "Others";
        }
    }

    /**
     * Returns the kept strips of one type whose time lies strictly inside the window of duration
     * minutes before testDate (checkBefore) or after it. The list is sorted nearest first. For
     * example, 15 minutes is 900000 ms, so a strip 10 minutes earlier is kept and one exactly 15
     * minutes earlier is not. The result is never null; an unseen type gives an empty list.
     */
    private @NonNull
    List<TestStrip> getTestStripsByDuration(int type, Date testDate, int duration, boolean checkBefore) {
        List<TestStrip> resultList = new ArrayList<>();
        List<TestStrip> testStrips = testStripDBMap.get(type);
        int durationMillis = duration * 60 * 1000;

        if (testStrips != null) {
            for (TestStrip testStrip : testStrips) {
                long dbTime = DateUtil.stringDateToLong(testStrip.getTest_date());
                long measureTime = testDate.getTime();
                if (checkBefore) {
                    if (dbTime < measureTime && dbTime > measureTime - durationMillis) {
                        resultList.add(testStrip);
                    }
                } else {
                    if (dbTime > measureTime && dbTime < measureTime + durationMillis) {
                        resultList.add(testStrip);
                    }
                }
            }
        }

        // The before window sorts descending and the after window ascending, so index 0 is the
        // strip nearest testDate.
        Collections.sort(resultList, (TestStrip o1, TestStrip o2) -> {
            long t1 = DateUtil.stringDateToLong(o1.getTest_date());
            long t2 = DateUtil.stringDateToLong(o2.getTest_date());
            if (checkBefore) {
                return t1 > (t2) ? -1 : 1;
            } else {
                return t1 < (t2) ? -1 : 1;
            }
        });
        return resultList;
    }

    /**
     * The event carries the manual T and C if manualEdit is set, otherwise the automatic ones,
     * plus their T/C ratio. The ratio is 0 when C is 0, and for example T 0.6 with C 1.2 gives
     * 0.5.
     */
    private void postTestStripAddedEvent(TestStrip strip, boolean manualEdit, Boolean isNega) {
        EventBus.getDefault().post(new TestStripAddedEvent(
                strip.getStrip_id(), strip.getType(), strip.getTest_date(), manualEdit ? strip.getManualT() : strip.getAutoT(),
                manualEdit ? strip.getManualC() : strip.getAutoC(), manualEdit ?
                (strip.getManualC() == 0f ? 0f : strip.getManualT() / strip.getManualC()) :
                (strip.getAutoC() == 0f ? 0f : strip.getAutoT() / strip.getAutoC()), strip.getLogoType(), isNega));
        String sourceName = "";
        // Stored source codes map back to tracker labels: 0 and 1 give Automatic, 2 Photo Album, 3
        // Manual and 4 Auto-manually. Any other code leaves the label empty.
        int pictureSource = strip.getPictureSource();
        if (pictureSource == 0 || pictureSource == 1) {
            sourceName = "Automatic";
        } else if (pictureSource == 2) {
            sourceName = "Photo Album";
        } else if (pictureSource == 3) {
            sourceName = "Manual";
        } else if (pictureSource == 4) {
            sourceName = "Auto-manually";
        }
        // For LH strips, the result label comes from the record re-read by strip id on a
        // ThreadManager worker. Tracking is skipped if that record is not found.
        if (strip.isLH()) {
            final String source = sourceName;
            ThreadManager.getInstance().execute(() -> {
                TestStrip testStrip = ovulationStripModel.getTestStripById(strip.getStrip_id());
                if (testStrip != null) {
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("Type", strip.getType());
                    String lhState = OPKUtils.getLHState(testStrip);
                    params.put("Result", lhState);
                    TrackerUtils.trackEvent("UploadTests/Success", params);

                    TestTrackV2Utils.INSTANCE.testUploadSuccess(
                            source,
                            strip.getType(),
                            lhState,
                            getCategoryByLogoType(strip.getLogoType()),
                            strip.getLogoType()
                    );
                }
            });
        } else {
            // Other types report the isNega flag directly, as neg/pos for one tracker and
            // Negative/Positive for the other.
            HashMap<String, Object> params = new HashMap<>();
            params.put("Type", strip.getType());
            params.put("Result", isNega ? "neg" : "pos");
            TrackerUtils.trackEvent("UploadTests/Success", params);

            TestTrackV2Utils.INSTANCE.testUploadSuccess(
                    sourceName,
                    strip.getType(),
                    isNega ? "Negative" : "Positive",
                    getCategoryByLogoType(strip.getLogoType()),
                    strip.getLogoType()
            );
        }
    }

    /**
     * Uploads the analysis score as brand credibility, together with the strip id and the remapped
     * category. The result goes to an EmptyObserver and is not used here.
     */
    private void submitTestInfo(AnalyzeResponse response, String stripId, int logoType) {
        AlgorithmResultReq algorithmResultReq = new AlgorithmResultReq();
        algorithmResultReq.stripId = stripId;
        algorithmResultReq.brand = logoType;
        algorithmResultReq.brandCredibility = response.score;

        ServerApi.execute(ServerApi.apiService().saveTestRawData(algorithmResultReq), new EmptyObserver());
    }

    /**
     * Nothing runs until subscription. The Observable emits the saved strip and completes only
     * when the model calls finish on the listener. The raw-data upload starts after the insert
     * call and does not depend on that listener.
     */
    @Override
    public Observable<Object> addTestStrip(@Nullable Bitmap bitmap, @NonNull String pictureSource, @NonNull Date date, int type,
                                           float autoT, float autoC, int TLineCenterX, int tLineWidth, int cLineCenterX, int cLineWidth,
                                           int logoType, boolean manualEdit, float manualT, float manualC, @NonNull Boolean isNegative, @Nullable AnalyzeResponse analyzeResponse, @NonNull Boolean whetherLH) {
        return Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(final ObservableEmitter<Object> e) throws Exception {
                File dir;
                if (TestType.isLH(type)) {
                    dir = new File(getContext().getExternalFilesDir(null), "PlayCamera");
                } else {
                    dir = new File(getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES), "testStrip");
                }
                dir.mkdir();
                // The dash-free UUID is both the strip id and the image file name, which links the
                // record to its photo.
                String uuid = UUID.randomUUID().toString().replaceAll("-", "");
                File file = new File(dir, uuid + ".jpg");
                String path = file.getAbsolutePath();

                FileUtil.saveBitmap(path, bitmap);

                final TestStrip strip = new TestStrip();
                strip.setStrip_id(uuid);
                strip.setTest_date(DateUtil.getSimpleDateMeasure(date));
                strip.setUser_id(MemData.userId);
                strip.setType(type);
                strip.setVersion(XAppInfo.getInstance().getVersion());
                strip.setImg(path);
                strip.setAutoT(autoT);
                strip.setAutoC(autoC);
                strip.setManualT(manualT);
                strip.setManualC(manualC);
                // Labels become stored codes: Automatic 1, Album 2, Manually 3, Auto-manually 4.
                // Any other label is stored as 0, which the tracker later reports as Automatic.
                switch (pictureSource) {
                    case "Automatic":
                        strip.setPictureSource(1);
                        break;
                    case "Album":
                        strip.setPictureSource(2);
                        break;
                    case "Manually":
                        strip.setPictureSource(3);
                        break;
                    case "Auto-manually":
                        strip.setPictureSource(4);
                        break;
                    default:
                        strip.setPictureSource(0);
                }
                // Input 0 to 2 becomes 1 to 3 and input 4 to 7 becomes 5 to 8. -1 stays -1, values
                // from 9 up pass unchanged, and anything else, such as 3 or 8, becomes 0.
                int logoCategory;
                if (logoType == 4) {
                    logoCategory = 5;
                } else if (logoType == 5) {
                    logoCategory = 6;
                } else if (logoType == 6) {
                    logoCategory = 7;
                } else if (logoType == 7) {
                    logoCategory = 8;
                } else if (logoType == -1) {
                    logoCategory = -1;
                } else if (logoType == 0) {
                    logoCategory = 1;
                } else if (logoType == 1) {
                    logoCategory = 2;
                } else if (logoType == 2) {
                    logoCategory = 3;
                } else if (logoType >= 9) {
                    logoCategory = logoType;
                } else {
                    logoCategory = 0;
                }
                strip.setLogoType(logoCategory);

                // Line bounds are stored as fractions of the bitmap width. With width 1000, a T
                // line centered at 400 and 20 wide gives left 0.39 and right 0.41. Without a
                // bitmap the bounds stay unset.
                if (bitmap != null) {
                    strip.setLeftT((TLineCenterX - (tLineWidth / 2.0F)) / bitmap.getWidth());
                    strip.setRightT((TLineCenterX + (tLineWidth / 2.0F)) / bitmap.getWidth());

                    strip.setLeftC((cLineCenterX - (cLineWidth / 2.0F)) / bitmap.getWidth());
                    strip.setRightC((cLineCenterX + (cLineWidth / 2.0F)) / bitmap.getWidth());
                }

                OvulationStripContract.OnTestStripListener mOnTestStripListener = new OvulationStripContract.OnTestStripListener() {
                    @Override
                    public void showMsg(String msg) {
                    }

                    @Override
                    public void finish() {
                        // The strip is emitted and the stream completed first. Only after that are
                        // the event posted, the cycle-report entry marked and the reminder data
                        // refreshed for this type.
                        e.onNext(strip);
                        e.onComplete();
                        postTestStripAddedEvent(strip, manualEdit, isNegative);

                        CycleReportUtils.INSTANCE.firstEntry(DateUtil.stringDateToLong(strip.getTest_date()), true);

                        ovulationStripModel.getTestReminderData(strip.getType());
                    }

                    @Override
                    public void refreshList(List<LHItemBean> list) {

                    }
                };
                AppLog.d("manualEdit:" + manualEdit);
                AppLog.d("editedTVale:" + manualT);
                AppLog.d("editedCVale:" + manualC);
                // Only type 4 gets an LH level here, computed from the T/C ratio. The manual T and
                // C take part only when manualEdit is set; otherwise zeros are passed in their
                // place.
                if (TestType.isLH(type)) {
                    if (type == 4) {
                        if (manualEdit) {
                            strip.setLhLevel(OvulationUtil.getLevel(OvulationUtil.getRatio(autoT, autoC, manualT, manualC)));
                        } else {
                            strip.setLhLevel(OvulationUtil.getLevel(OvulationUtil.getRatio(autoT, autoC, 0, 0)));
                        }
                    }

                    ovulationStripModel.insertLHTestStrip(type, strip, mOnTestStripListener, whetherLH);
                } else {
                    // Result code 1 means negative and 2 positive; 0 is stored for a null flag.
                    strip.setResult(isNegative == null ? 0 : (isNegative ? 1 : 2));
                    ovulationStripModel.insertTestStrip(strip, type, mOnTestStripListener);
                }

                if (analyzeResponse != null) {
                    submitTestInfo(analyzeResponse, uuid, logoCategory);
                }
            }
        });
    }

    @Override
    public void adjustTCValue(AnalyzeResponse detectResults, int type, String pictureSource, Date date) {
        // Album photos are compared with strips within 15 minutes on either side of the test time,
        // camera photos only with those from the previous 30 minutes. If checkAutoTestNew returns
        // a value whose isGreaterThan is false, that value's T and C replace the ones in
        // detectResults.
        boolean isAlbum = "Album".equals(pictureSource);
        {
            // tmpStrip is only compared and kept in memory; it is never inserted through the
            // model.
            TestStrip tmpStrip = new TestStrip();
            tmpStrip.setAutoT(detectResults.getTestRegionValue());
            tmpStrip.setAutoC(detectResults.getControlRegionValue());
            tmpStrip.setType(type);
            // Formatted as yyyy-MM-dd HH:mm:ss, the string that getTestStripsByDuration later
            // reads back with DateUtil.stringDateToLong.
            tmpStrip.setTest_date(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", DateUtil.DEFAULT_LOCALE).format(date));

            List<TestStrip> beforeStripList;
            List<TestStrip> afterStripList = null;
            if (isAlbum) {
                beforeStripList = getTestStripsByDuration(type, date, 15, true);
                afterStripList = getTestStripsByDuration(type, date, 15, false);
            } else {
                beforeStripList = getTestStripsByDuration(type, date, 30, true);
            }

            CorrectRatioUtils.TestStripValue value = CorrectRatioUtils.checkAutoTestNew(tmpStrip, beforeStripList, afterStripList, !isAlbum);
            if (value != null && !value.isGreaterThan()) {
                detectResults.setTestRegionValue(value.gettValue());
                detectResults.setControlRegionValue(value.getcValue());
                // Updating tmpStrip as well means later detections are compared against the
                // corrected values.
                tmpStrip.setAutoT(detectResults.getTestRegionValue());
                tmpStrip.setAutoC(detectResults.getControlRegionValue());
            }

            // The detection is appended to its type's list, and the list is created on first use.
            // Nothing here ever removes entries.
            List<TestStrip> testStrips = testStripDBMap.get(type);
            if (testStrips == null) {
                testStrips = new ArrayList<>();
            }
            testStrips.add(tmpStrip);
            testStripDBMap.put(type, testStrips);
        }
    }
}
