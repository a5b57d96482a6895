/*
 * Acts as the presenter for the daily log screen. It reads and writes the current user's Btrecord
 * row for one date through the greenDAO DAOs and answers view queries about pregnancy, period
 * blood, ovulation and medication. A pending BBT entry (temperature, its record id and time) is
 * set by editBBTTemperature or saveBBTTemperature. saveBtRecordData then reads it after writing
 * the day's row and handling any ovulation-day change, and either hands it to NewBBTModel or
 * finishes through onSaveBtRecordDataOK. refreshView clears the pending entry, reports a saved
 * ovulation-day change once and posts RefreshDailyLogDataMsg.
 */
package taltedex.eh.com.home.presenter;

import android.content.Context;
import android.database.sqlite.SQLiteConstraintException;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.taltedex.taltedex.common.biz.AppResources;
import com.taltedex.taltedex.common.biz.api.ServerApi;
import com.taltedex.taltedex.common.biz.utils.DailyLogSettingUtil;
import com.taltedex.taltedex.common.biz.utils.NewBBTModel;
import com.taltedex.taltedex.common.biz.utils.data.AlgDataManager;
import com.taltedex.taltedex.common.biz.utils.data.DataSynchronizationManager;
import com.taltedex.taltedex.common.http.client.HttpObserver;
import com.taltedex.taltedex.common.http.client.entity.ApiErrorResponse;
import com.taltedex.taltedex.common.http.client.entity.RespEmpty;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

import org.simple.eventbus.EventBus;

import taltedex.eh.com.datalibrary.App;
import taltedex.eh.com.datalibrary.db.client.DBManager;
import taltedex.eh.com.datalibrary.db.entity.AlgCycle;
import taltedex.eh.com.datalibrary.db.entity.Btrecord;
import taltedex.eh.com.datalibrary.db.entity.MedicineInfo;
import taltedex.eh.com.datalibrary.db.entity.MedicineRecord;
import taltedex.eh.com.datalibrary.db.entity.PregnancyInfo;
import taltedex.eh.com.datalibrary.db.entity.UltrasoundInfo;
import taltedex.eh.com.datalibrary.db.greendao.AlgCycleDao;
import taltedex.eh.com.datalibrary.db.greendao.BtrecordDao;
import taltedex.eh.com.datalibrary.db.greendao.PregnancyInfoDao;
import taltedex.eh.com.datalibrary.eventBusMsg.RefreshDailyLogDataMsg;
import taltedex.eh.com.datalibrary.eventBusMsg.RefreshDailyLogUIMsg;
import taltedex.eh.com.datalibrary.http.respModel.dailylog.DailyLogEntity;
import taltedex.eh.com.datalibrary.http.respModel.dailylog.DailyLogEntityResponse;
import taltedex.eh.com.datalibrary.main.CycleMsgBean;
import taltedex.eh.com.datalibrary.main.CycleStartAndEnd;
import taltedex.eh.com.datalibrary.main.DataManager;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.datalibrary.newalg.NewAlgInfoUtil;
import taltedex.eh.com.datalibrary.util.MyToastUtils;
import taltedex.eh.com.datalibrary.util.TrackerUtils;
import taltedex.eh.com.home.contract.DailyLogFragmentContract;
import taltedex.eh.com.home.model.MedicineModel;
import taltedex.eh.com.home.model.PregnancyModel;
import taltedex.eh.com.home.utils.DailyLogTrackerUtils;
import taltedex.eh.com.utillibrary.log.AppLog;
import taltedex.eh.com.utillibrary.util.DateUtil;

public class DailyLogFragmentPresenter implements DailyLogFragmentContract.IPresenter , NewBBTModel.OperationCallback {
	private DailyLogFragmentContract.IView iView;
	/**
	 * Pending BBT text. An empty string means no pending reading, and saveBtRecordData handles a
	 * reading only when this is non-empty and logTime is non-null.
	 */
	private String temperature;
	/**
	 * Id of the reading being edited. When empty, saveBtRecordData adds a new reading through
	 * NewBBTModel; otherwise it edits the reading with this id.
	 */
	private String temperatureId;
	private Date logTime;
	private NewBBTModel newBBTModel;
	private List<AlgCycle> currentCycleList;
	/**
	 * Read only by saveBtRecordData, to decide whether the manual BBT tracking event is sent.
	 */
	private boolean isManualBBT = false;
	/**
	 * Set by saveBtRecordData and consumed once by refreshView, which resets it before calling the
	 * view.
	 */
	private boolean mChangedOvulationDay = false;
	/**
	 * Read by refreshView and also by the task queued in saveBtRecordData, which reads the field
	 * when the task runs, not when it is queued.
	 */
	private boolean mIsOvulationDay;

	/**
	 * Passes this presenter to NewBBTModel as its callback. The pending BBT fields start empty and
	 * null, so a save made before any temperature is entered takes the no-temperature path.
	 */
	public DailyLogFragmentPresenter(DailyLogFragmentContract.IView iView) {
		this.iView = iView;
		newBBTModel = new NewBBTModel(this);
		temperature = "";
		temperatureId = "";
		logTime = null;
	}

	/**
	 * 清除某一周期内，全部排卵日
	 */
	private void cleanAllOvulationDayInACycle(String recordDate) {
		// getCycleStartEnd must return at least two strings: start at index 0 and end at index 1.
		// The query then takes the user's rows with record_date between them, bounds included.
		String cycleStart;
		String cycleEnd;
		String[] startAndEnd = CycleStartAndEnd.getCycleStartEnd(recordDate);
		cycleStart = startAndEnd[0]; // 周期开始日期
		cycleEnd = startAndEnd[1]; // 周期结束日期

		List<Btrecord> btRecordList = DBManager.getDaoInstance().getBtrecordDao().queryBuilder().
				where(BtrecordDao.Properties.User_id.eq(MemData.userId))
				.where(BtrecordDao.Properties.Record_date.between(cycleStart, cycleEnd))
				.list();

		if (btRecordList == null) {
			return;
		}

		// Only rows with confirm_ovulation 1 are changed, to 0 and syncType 0. Every queried row,
		// changed or not, is then written back in one transaction by insertOrReplaceInTx.
		for (int i = 0; i < btRecordList.size(); i++) {
			Btrecord btrecord = btRecordList.get(i);
			//如果该条数据已保存为排卵日，则更改为未保存为排卵日
			if (btrecord.getConfirm_ovulation() == 1) {
				btrecord.setConfirm_ovulation(0);
				//设置需要同步
				btrecord.setSyncType(0);
			}
		}
		//修改数据库
		DBManager.getDaoInstance().getBtrecordDao().insertOrReplaceInTx(btRecordList);
	}

	/**
	 * For example, a resource whose text is Left yields "(Left)".
	 */
	private String getBrackets(Context context, int res) {
		return "(" + context.getString(res) + ")";
	}

	/**
	 * Follicle fields are '*'-separated integers. For example, left "12*18" and right "20" have
	 * maxima 18 and 20, so the result is the right label in brackets followed by "20". When both
	 * are empty, the endometrium value is shown; when one is empty, the other is shown. Equal
	 * maxima, and any value that fails to parse such as "12.5", fall back to the left label and
	 * text.
	 */
	public String getMaxFollicleOrEndometriumInfoText(Context context, UltrasoundInfo item) {
		String maxFollicleOrEndometriumInfoText = "";
		String String_L = item.getLeftFollicle();
		String String_R = item.getRightFollicle();

		// ret is true only when both sides are empty. Past this chain, both strings are known to
		// be non-empty.
		boolean ret = TextUtils.isEmpty(String_L) && TextUtils.isEmpty(String_R);
		// 其中任何一个字段为空，显示另一个字段内容
		if (ret) {
			maxFollicleOrEndometriumInfoText = getBrackets(context, AppResources.string.consultation_ultrasound_endometrium) + item.getEndometrium();
			return maxFollicleOrEndometriumInfoText;
		} else if (TextUtils.isEmpty(String_L)) {
			maxFollicleOrEndometriumInfoText = getBrackets(context, AppResources.string.consultation_ultrasound_right) + item.getRightFollicle();
			return maxFollicleOrEndometriumInfoText;
		} else if (TextUtils.isEmpty(String_R)) {
			maxFollicleOrEndometriumInfoText = getBrackets(context, AppResources.string.consultation_ultrasound_left) + item.getLeftFollicle();
			return maxFollicleOrEndometriumInfoText;
		}

		// 拼成数组
		List<Integer> listLI = new ArrayList<>();
		List<Integer> listRI = new ArrayList<>();
		try {
			String[] strL = String_L.split("\\*");
			for (String aStrL : strL) {
				listLI.add(Integer.parseInt(aStrL));
			}
			// A descending sort puts the largest value at index 0, which is what get(0) below
			// reads.
			Collections.sort(listLI, Collections.reverseOrder());

			String[] strR = String_R.split("\\*");
			for (String aStrR : strR) {
				listRI.add(Integer.parseInt(aStrR));
			}
			Collections.sort(listRI, Collections.reverseOrder());

			// 选取最大的显示
			int maxLeftFollicle = listLI.get(0);
			int maxRightFollicle = listRI.get(0);
			// The strict comparison sends ties to the left side.
			if (maxRightFollicle > maxLeftFollicle) {
				maxFollicleOrEndometriumInfoText = getBrackets(context, AppResources.string.consultation_ultrasound_right) + item.getRightFollicle();
			} else {
				maxFollicleOrEndometriumInfoText = getBrackets(context, AppResources.string.consultation_ultrasound_left) + item.getLeftFollicle();
			}
		} catch (Exception e) {
			e.printStackTrace();
			maxFollicleOrEndometriumInfoText = getBrackets(context, AppResources.string.consultation_ultrasound_left) + item.getLeftFollicle();
		}

		return maxFollicleOrEndometriumInfoText;
	}

	/**
	 * 编辑每日记录
	 */
	private void editDailyLog(Btrecord localDbData, Btrecord selectedDayData) {
		//打印数据库的每日记录数据
		Gson gson = new Gson();
		// Copies the user-editable fields from selectedDayData onto the stored row in place, then
		// updates that row by its key. Record id, user id, date, create time, confirm_ovulation
		// and syncType are not copied, so they keep their stored values. edit_date is copied, so
		// callers must set it on selectedDayData first.
		AppLog.d("更新数据前：" + gson.toJson(localDbData));
		localDbData.setHadSex(selectedDayData.getHadSex());
		localDbData.setMoods(selectedDayData.getMoods());
		localDbData.setCervicalMucus(selectedDayData.getCervicalMucus());
		localDbData.setSymptoms(selectedDayData.getSymptoms());
		localDbData.setNotes(selectedDayData.getNotes());

		localDbData.setPeriod_property(selectedDayData.getPeriod_property());
		localDbData.setPregnancyWeight(selectedDayData.getPregnancyWeight());
		localDbData.setPregnancyWeightUnit(selectedDayData.getPregnancyWeightUnit());

		localDbData.setCervicalAmount(selectedDayData.getCervicalAmount());
		localDbData.setCervicalPosition(selectedDayData.getCervicalPosition());
		localDbData.setCervicalOpenness(selectedDayData.getCervicalOpenness());
		localDbData.setCervicalTexture(selectedDayData.getCervicalTexture());
		localDbData.setFerning(selectedDayData.getFerning());

		localDbData.setSymptomLv(selectedDayData.getSymptomLv());
		localDbData.setOthers(selectedDayData.getOthers());

		//睡眠时长
		localDbData.setSleepTime(selectedDayData.getSleepTime());
		//睡眠时间
		localDbData.setSleepMinutes(selectedDayData.getSleepMinutes());
		//运动
		localDbData.setExercise(selectedDayData.getExercise());
		//运动时长
		localDbData.setExerciseTime(selectedDayData.getExerciseTime());
		//辅助受孕
		localDbData.setAidedInsemination(selectedDayData.getAidedInsemination());
		//膳食补充剂
		localDbData.setDietarySupplement(selectedDayData.getDietarySupplement());
		//编辑时间
		localDbData.setEdit_date(selectedDayData.getEdit_date());

		// 经血颜色 经血性状
		localDbData.setPeriodBloodColors(selectedDayData.getPeriodBloodColors());
		localDbData.setPeriodTexture(selectedDayData.getPeriodTexture());

		//新增流产经血颜色、流产经血性状
		localDbData.setMiscarriageBloodColors(selectedDayData.getMiscarriageBloodColors());
		localDbData.setMiscarriageTexture(selectedDayData.getMiscarriageTexture());

		localDbData.setConfirm_bbt_spike(selectedDayData.getConfirm_bbt_spike());
		localDbData.setAiPeak(selectedDayData.getAiPeak());

		localDbData.setOpkManualLabel(selectedDayData.getOpkManualLabel());
		localDbData.setHcgManualLabel(selectedDayData.getHcgManualLabel());

		//修改数据库
		DBManager.getDaoInstance().getBtrecordDao().update(localDbData);
		// Logs the row as JSON after the update, to pair with the log taken before it.
		AppLog.d("更新数据后：" + gson.toJson(localDbData));
	}

	/**
	 * Fills in user id, a new random UUID record id, the current edit date and the creation time,
	 * then inserts the row.
	 */
	private void insertDailyLog(Btrecord btrecord) {
		AppLog.d("新增数据");
		String uuid = UUID.randomUUID().toString();
		btrecord.setUser_id(MemData.userId);
		btrecord.setRecord_date(btrecord.getRecord_date());
		btrecord.setRecord_id(uuid);
		btrecord.setEdit_date(DateUtil.getSimpleDateMeasure(new Date()));
		//记录创建时间
		btrecord.setCreateTime(System.currentTimeMillis());
		// A SQLiteConstraintException means a row for this user and date already exists. That row
		// is then fetched with unique(), which expects at most one match, and the new values are
		// merged into it.
		try {
			//插入数据库记录
			DBManager.getDaoInstance().getBtrecordDao().insert(btrecord);
		} catch (SQLiteConstraintException e) {
			//则重新编辑修改该日记录
			Btrecord localDbData = DBManager.getDaoInstance().getBtrecordDao().queryBuilder()
					.where(BtrecordDao.Properties.User_id.eq(MemData.userId),
							BtrecordDao.Properties.Record_date.eq(btrecord.getRecord_date()))
					.build().unique();
			// btrecord already carries the current edit_date set above, so the merged row receives
			// that timestamp.
			editDailyLog(localDbData, btrecord);
		}
	}

	/**
	 * A sex value of 1 selects period blood; any other value selects miscarriage blood. If the
	 * record already holds a colour or texture above 0 of the selected kind, the method returns
	 * true at once. Otherwise period mode checks whether currentTime falls inside a confirmed
	 * menstruation range, and the other mode checks the record's period_property.
	 */
	public boolean checkNeedShowPeriodBlood(int sex, long currentTime, Btrecord record) {
		//判断是否在经期内
		boolean isPeriods = false;
		if (record != null) {
			//判断经血数据
			if (sex == 1) {
				if (record.getPeriodBloodColors() > 0 || record.getPeriodTexture() > 0) {
					return true;
				}
			} else {
				//判断流产经血数据
				if (record.getMiscarriageBloodColors() > 0 || record.getMiscarriageTexture() > 0) {
					return true;
				}
			}
		}

		// Cycles are filtered to the user's non-deleted type-1 cycles, excluding cycle number -100
		// and basis "-99", and are taken newest first.
		if (sex == 1) {
			List<AlgCycle> algCycles = DBManager.getDaoInstance().getAlgCycleDao().queryBuilder()
					.where(AlgCycleDao.Properties.Cyc_user_id.eq(MemData.userId))
					.where(AlgCycleDao.Properties.Cyc_number.notEq(-100))
					.where(AlgCycleDao.Properties.Cyc_ovulation_user_record_basis.notEq("-99"))
					.where(AlgCycleDao.Properties.Deleted.eq(0))
					.where(AlgCycleDao.Properties.Cyc_type.eq(1))
					.orderDesc(AlgCycleDao.Properties.Cyc_number)
					.list();
			if (algCycles != null) {
				for (AlgCycle algCycle : algCycles) {
					String cyc_menstruation_start = algCycle.getCyc_menstruation_start_confirm();
					long startTime = DateUtil.stringDateToLong(cyc_menstruation_start);
					// A cycle whose confirmed start parses to VALID_TIME_MILLISECOND or less has
					// no usable start and is skipped.
					if (startTime <= MemData.VALID_TIME_MILLISECOND) {
						continue;
					}

					long endTime = DateUtil.stringDateToLong(algCycle.getCyc_menstruation_end_confirm());
					String startDateZero = DateUtil.getStartDate(startTime);
					String endDateZero = DateUtil.getEndDate(endTime);
					long startDateZeroLong = DateUtil.stringDateToLong(startDateZero);
					long endDateZeroLong = DateUtil.stringDateToLong(endDateZero);
					// The range runs from the start of the confirmed start day to the end of the
					// confirmed end day, so any time on those two days counts. The loop stops at
					// the first match.
					if (startDateZeroLong <= currentTime && currentTime <= endDateZeroLong) {
						isPeriods = true;
					}
					if (isPeriods) {
						break;
					}
				}
			}
		} else {
			// Requires at least one stored record with miscarriage data and the given record.
			// PERIOD_END is 1 << 7 = 128, so a period_property of 129 passes and 127 does not.
			if (isHistoryHave() && record != null) {
				int PERIOD_END = 0x1 << 7;
				boolean PERIOD_IS_END = record.getPeriod_property() >= PERIOD_END;
				if (PERIOD_IS_END) {
					isPeriods = true;
				}
			}
		}

		return isPeriods;
	}

	/**
	 * The inner queryBuilder is used only to build the OR condition. The count covers every date
	 * the user has recorded.
	 */
	private boolean isHistoryHave() {
		//判断数据库是否有历史数据
		long miscarriageCount = DBManager.getDaoInstance().getBtrecordDao().queryBuilder()
				.where(BtrecordDao.Properties.User_id.eq(MemData.userId))
				.where(DBManager.getDaoInstance().getBtrecordDao().queryBuilder()
						.or(BtrecordDao.Properties.MiscarriageBloodColors.gt(0), BtrecordDao.Properties.MiscarriageTexture.gt(0))
				).count();
		return miscarriageCount > 0;
	}

	private boolean isPregnancy() {
		List<PregnancyInfo> pregnancyList = new PregnancyModel().getPregnancyInfo();
		PregnancyInfo activeInfo = null;
		if (pregnancyList != null && pregnancyList.size() > 0) {
			PregnancyInfo checkInfo = pregnancyList.get(0);
			//state为1，活跃的怀孕信息
			if (checkInfo.getState() == 1) {
				activeInfo = checkInfo;
			}
		}
		return activeInfo != null;
	}

	/**
	 * Returns false for any currentTime.
	 */
	public boolean checkNeedShowBBTSpike(long currentTime) {
		return false;
	}

	/**
	 * 获取孕产信息列表，按末次月经时间倒序
	 */
	public List<PregnancyInfo> getPregnancyInfo() {
		// getActivePregnancyInfo and getTimeType both depend on this newest-first order.
		List<PregnancyInfo> pregnancies = DBManager.getDaoInstance().getPregnancyInfoDao().queryBuilder()
				.where(PregnancyInfoDao.Properties.User_id.eq(MemData.userId))
				.where(PregnancyInfoDao.Properties.Deleted.eq(0))
				.orderDesc(PregnancyInfoDao.Properties.Last_menstrual_period_datetime)
				.build().list();
		return pregnancies;
	}

	@Override
	public PregnancyInfo getActivePregnancyInfo() {
		// Only the newest pregnancy is examined. If its state is not 1, the result is null even
		// when an older entry has state 1.
		List<PregnancyInfo> pregnancyList = getPregnancyInfo();
		if (pregnancyList != null && pregnancyList.size() > 0) {
			PregnancyInfo checkInfo = null;
			checkInfo = pregnancyList.get(0);
			if (checkInfo.getState() == 1) {
				return checkInfo;
			}
		}
		return null;
	}

	/**
	 * 获取孕产的时间区间
	 */
	public PregnancyInfo getTimeType(long currentTime) {
		AppLog.d("currentTime: " + currentTime);
		// Milliseconds are divided by 1000 to compare against the stored pregnancy times on a
		// seconds scale. For example, 1,700,000,000,000 ms becomes 1,700,000,000.
		long selectTime = currentTime / 1000;
		PregnancyInfo pregnancyInfo = null;

		List<PregnancyInfo> pregnancyInfoList = getPregnancyInfo();
		if (pregnancyInfoList != null && pregnancyInfoList.size() > 0) {
			AppLog.d("查看日期:  selectTime");

			// Entries are walked newest first. The first one whose last menstrual period is at or
			// before selectTime wins if it is active (state 1) or ended at or after selectTime. If
			// it ended earlier, older entries are tried, and null means no entry covers the time.
			for (PregnancyInfo checkInfo : pregnancyInfoList) {
				long menstrual_time = checkInfo.getLast_menstrual_period_datetime();
				long end_time = checkInfo.getState_datetime();
				AppLog.d("怀孕日期:    " + menstrual_time + ",结束怀孕日期: " + end_time);
				if (selectTime >= menstrual_time) {
					//state为1，活跃的怀孕信息
					if (checkInfo.getState() == 1) {
						pregnancyInfo = checkInfo;
						break;
					}

					if (end_time >= selectTime) {
						pregnancyInfo = checkInfo;
						break;
					}
				}
			}
		}
		return pregnancyInfo;
	}

	@Override
	public void initDailyLogs(Date selectDate) {
		// The view always receives a new Btrecord carrying the date, filled from the stored row
		// when one exists. When the date cannot be formatted, the view receives null instead.
		String recordDate = DateUtil.getSimpleDateForRecord(selectDate);
		if (TextUtils.isEmpty(recordDate)) {
			if (iView != null) {
				iView.getDataAndRefreshViews(null);
			}
		} else {
			AppLog.d("当前的日期：" + recordDate);
			Btrecord selectedDateData = new Btrecord();
			List<Btrecord> list = DBManager.getDaoInstance().getBtrecordDao().queryBuilder()
					.where(BtrecordDao.Properties.User_id.eq(MemData.userId))
					.where(BtrecordDao.Properties.Record_date.eq(recordDate))
					.build().list();
			selectedDateData.setRecord_date(recordDate);
			// Only the first matching row is used. The stored row's record id and creation time
			// are copied so that a later save keeps them.
			if (list != null && list.size() > 0) {
				Btrecord dbData = list.get(0);
				selectedDateData.setRecord_id(dbData.getRecord_id());
				selectedDateData.setBtRecordData(dbData);
				//记录创建时间
				selectedDateData.setCreateTime(dbData.getCreateTime());
			}

			if (iView != null) {
				iView.getDataAndRefreshViews(selectedDateData);
			}
		}
	}

	/**
	 * The pending temperature is cleared here, after the UI has refreshed. The ovulation-day
	 * result reaches the view at most once per save because the flag is reset first.
	 */
	@Override
	public void refreshView() {
		//UI已刷新，清空体温信息
		editBBTTemperature("", null, "");
		if (mChangedOvulationDay) {
			mChangedOvulationDay = false;
			iView.onSavedOvulationDaySelectionResult(mIsOvulationDay);
		}
		EventBus.getDefault().post(new RefreshDailyLogDataMsg());
	}

	/**
	 * Passing ("", null, "") is the clearing form used by refreshView and clearTemperature.
	 */
	@Override
	public void editBBTTemperature(String recordId, Date time, String temperature) {
		this.temperature = temperature;
		this.temperatureId = recordId;
		this.logTime = time;
	}

	/**
	 * temperatureId is left unchanged, so whether a later save adds or edits a reading depends on
	 * the last editBBTTemperature or clear call.
	 */
	@Override
	public void saveBBTTemperature(Date time, String temperature) {
		this.temperature = temperature;
		this.logTime = time;
	}

	/**
	 * Steps in order: validate the pending temperature, write the day's row, apply any
	 * ovulation-day change, then either pass the temperature to NewBBTModel or reset the row's
	 * sync flag and finish through onSaveBtRecordDataOK. needReplaceOvu is not read.
	 */
	@Override
	public void saveBtRecordData(Btrecord dailyLogData, boolean changedOvulationDay, boolean isOvulationDay, boolean needReplaceOvu) {
		//检查温度是否正确
		if (!TextUtils.isEmpty(temperature) && logTime != null) {
			try {
				double lastTemp = Float.parseFloat(temperature);
				if (lastTemp > MemData.mixFahrenheit() && lastTemp <= MemData.maxFahrenheit()) {
					AppLog.i("温度正常");
				} else {
					//更新UI
					if (iView != null) {
						iView.showBBTInvalidDialog();
						return;
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		// A mutable holder is used because the value is set on this thread and read later inside
		// the queued lambda. Locals captured by a lambda must be effectively final.
		AtomicBoolean pastRangeDay = new AtomicBoolean(false);
		String recordDate = dailyLogData.getRecord_date();
		final String FINAL_recordDate = recordDate;
		AppLog.i("recordDate " + recordDate);
		// Without a date nothing is saved; only the refresh message is posted.
		if (TextUtils.isEmpty(recordDate)) {
			EventBus.getDefault().post(new RefreshDailyLogDataMsg());
			return;
		} else {
			//当前的日期，和选中的日期是同一天，记录当前时间的时间戳
			dailyLogData.changeSleepTime();

			//判断是否需要修改数据
			List<Btrecord> existsList = DBManager.getDaoInstance().getBtrecordDao().queryBuilder()
					.where(BtrecordDao.Properties.User_id.eq(MemData.userId))
					.where(BtrecordDao.Properties.Record_date.eq(recordDate))
					.build().list();
			// edit_date is stamped before editDailyLog because that method copies it from
			// dailyLogData. When no row exists for the date, insertDailyLog creates one.
			if (existsList != null && existsList.size() > 0) {
				Btrecord localDbData = existsList.get(0);
				if (localDbData != null) {
					dailyLogData.setEdit_date(DateUtil.getSimpleDateMeasure(new Date()));
					editDailyLog(localDbData, dailyLogData);
				} else {
					insertDailyLog(dailyLogData);
				}
			} else {
				insertDailyLog(dailyLogData);
			}
		}

		//先插入新数据，再异步处理排卵
		if (changedOvulationDay) {
			//修改，同步代表需要刷新UI
			this.mChangedOvulationDay = changedOvulationDay;
			// These values are stored for refreshView to report once the UI has refreshed.
			this.mIsOvulationDay = isOvulationDay;
			//更新过去日期的排卵日
			if (checkCycleStart(recordDate) == false) {
				// Taken when the date has no valid cycle start. pastDayEdit runs on this thread
				// and returns whether the algorithm must rerun.
				pastRangeDay.set(pastDayEdit(recordDate, isOvulationDay));
			} else {
				//今日之前才能保存排卵日
				boolean isPlannedPeriodDay = MemData.dateStatusMap.get(recordDate) != null && MemData.dateStatusMap.get(recordDate).getState() != null && MemData.dateStatusMap.get(recordDate).getState().equals("yjq");
				// When the date's status is not "yjq", the clear and the set are queued as one DB
				// request. The clear runs first so that only the selected day keeps the mark.
				if (!isPlannedPeriodDay) {
					DataManager.sendDBRequest(() -> {
						//清除全部再保存
						cleanAllOvulationDayInACycle(recordDate);
						int ovu = mIsOvulationDay ? 1 : 0;
						updateBtrecordOvu(ovu, recordDate);
					});

					// pastRangeDay is read only on the no-temperature path below. In practice this
					// condition flags a rerun when no temperature is pending.
					if (TextUtils.isEmpty(temperatureId) || logTime == null) {
						//需要重新计算算法
						pastRangeDay.set(true);
					}
				}
			}
		}

		// With a pending temperature, the reading goes to NewBBTModel, and onSaveBtRecordDataOK is
		// not called from this method.
		if (!TextUtils.isEmpty(temperature) && logTime != null) {
			// 记为最后一次填写BBT
			TrackerUtils.setLastLogDataMethod("BBT");
			// 统计体温记录
			if (isManualBBT) {
				DailyLogTrackerUtils.BBTLogSave("Manual", DateUtil.formatTimestampUS(logTime, DateUtil.FROMAT_YYYYMMDD_24H));
			}
			// An empty temperatureId means a new reading; otherwise the reading with that id is
			// edited.
			if (TextUtils.isEmpty(temperatureId)) {
				newBBTModel.saveBBTTemperature(logTime, temperature);
				AppLog.i("新加BBT time " + logTime + " 手动添加温度 " + temperature);
			} else {
				newBBTModel.EditBBTTemperature(temperatureId, logTime, temperature);
				AppLog.i("点击编辑BBT time " + logTime + " 温度 " + temperature);
			}
		} else {
			//没有体温数据，重置该日记录的同步标记位
			List<Btrecord> btrecords = DBManager.getDaoInstance().getBtrecordDao().queryBuilder()
					.where(BtrecordDao.Properties.User_id.eq(MemData.userId))
					.where(BtrecordDao.Properties.Record_date.eq(FINAL_recordDate))
					.build().list();
			// The day's row is marked unsynced. Its update and the completion call are queued
			// together so that the upload sees the written row, and the return skips the fallback
			// call below.
			if (btrecords != null && btrecords.size() > 0) {
				Btrecord btrecord = btrecords.get(0);
				if (btrecord != null) {
					AppLog.i("没有BBT数据，重新重置同步标记位");
					btrecord.setSyncType(0);
					DataManager.sendDBRequest(() -> {
						DBManager.getDaoInstance().getBtrecordDao().update(btrecord);
						onSaveBtRecordDataOK(pastRangeDay.get(), true);
					});

					return;
				}
			}

			// Reached when no row exists for the date, so nothing needs uploading.
			onSaveBtRecordDataOK(pastRangeDay.get(), false);
		}
	}

	/**
	 * An existing row gets the flag, the current edit date and syncType 0. Otherwise a new row is
	 * inserted carrying only the flag, user id, a random record id, the date and the edit date.
	 */
	private void updateBtrecordOvu(int isConfirmOvulationDay, String recordDate) {
		Btrecord targetBtrecord = DBManager.getDaoInstance().getBtrecordDao().queryBuilder().
				where(BtrecordDao.Properties.User_id.eq(MemData.userId)).
				where(BtrecordDao.Properties.Record_date.eq(recordDate))
				.unique();

		if (targetBtrecord != null) {
			targetBtrecord.setConfirm_ovulation(isConfirmOvulationDay);
			targetBtrecord.setEdit_date(DateUtil.getSimpleDateMeasure(new Date()));
			targetBtrecord.setSyncType(0);

			DBManager.getDaoInstance().getBtrecordDao().update(targetBtrecord);
		} else {
			Btrecord insertBtrecord = new Btrecord();
			insertBtrecord.setConfirm_ovulation(isConfirmOvulationDay);
			insertBtrecord.setUser_id(MemData.userId);
			insertBtrecord.setRecord_id(UUID.randomUUID().toString());
			insertBtrecord.setRecord_date(recordDate);
			insertBtrecord.setEdit_date(DateUtil.getSimpleDateMeasure(new Date()));

			DBManager.getDaoInstance().getBtrecordDao().insertOrReplace(insertBtrecord);
		}
	}

	/**
	 * When needAlg is true, the cycle algorithm runs on the DB queue. After it finishes, memory
	 * data is refreshed, daily logs are uploaded and RefreshDailyLogDataMsg is posted, and
	 * onDataUpload uploads the algorithm result. Otherwise the method optionally refreshes and
	 * uploads, then posts the message with true.
	 */
	private void onSaveBtRecordDataOK(boolean needAlg, boolean needUpload) {
		// 需要提交算法时，算法完成后刷新本页面；否则只刷新日历月视图即可
		if (needAlg) {
			DataManager.sendDBRequest(() -> {
				NewAlgInfoUtil.calculateCycles(new NewAlgInfoUtil.OnAlgorithmFinishedListener() {
					@Override
					public void onAlgorithmFinished(int result) {
						MemData.refresh();
						DataSynchronizationManager dataSynchro = new DataSynchronizationManager();
						dataSynchro.uploadDailyLogData();
						// 通知本页面刷新
						EventBus.getDefault().post(new RefreshDailyLogDataMsg());
					}

					@Override
					public void onDataUpload() {
						AlgDataManager.uploadAlgResult();
					}
				});
			});
			return;
		}

		if (needUpload) {
			MemData.refresh();

			DataSynchronizationManager dataSynchro = new DataSynchronizationManager();
			dataSynchro.uploadDailyLogData();
		}

		EventBus.getDefault().post(new RefreshDailyLogDataMsg(true));
	}

	@Override
	public boolean checkTheDayIsOvu(Date selectDate) {
		// Used only to log how long the check took.
		long current = System.currentTimeMillis();
		List<AlgCycle> algCycles = DBManager.getDaoInstance().getAlgCycleDao().queryBuilder()
				.where(AlgCycleDao.Properties.Cyc_user_id.eq(MemData.userId))
				.where(AlgCycleDao.Properties.Cyc_number.notEq(-100))
				.where(AlgCycleDao.Properties.Cyc_ovulation_user_record_basis.notEq("-99"))
				.where(AlgCycleDao.Properties.Deleted.eq(0))
				.where(AlgCycleDao.Properties.Cyc_type.eq(1))
				.orderDesc(AlgCycleDao.Properties.Cyc_number)
				.list();
		if (algCycles != null) {
			for (int i = 0; i < algCycles.size(); i++) {
				AlgCycle algCycle = algCycles.get(i);
				long ovulationTime = DateUtil.stringDateToLong(algCycle.getCyc_ovulation_user_record());
				if (ovulationTime <= MemData.VALID_TIME_MILLISECOND) {
					ovulationTime = DateUtil.stringDateToLong(algCycle.getCyc_ovulation_confirm());
				}
				if (ovulationTime <= MemData.VALID_TIME_MILLISECOND) {
					ovulationTime = DateUtil.stringDateToLong(algCycle.getCyc_ovulation_forecast());
				}
				//连预测排卵日都没有，则不算这个周期
				if (ovulationTime <= MemData.VALID_TIME_MILLISECOND) {
					AppLog.d("连预测排卵日都没有，则不算这个周期");
					continue;
				}
				try {
					//转换为日期字符串后比较
					String originTimeStr = DateUtil.formatTimestamp(new Date(ovulationTime), DateUtil.FROMAT_YYYYMMDD);
					String selectTimeStr = DateUtil.formatTimestamp(selectDate, DateUtil.FROMAT_YYYYMMDD);
					if (!TextUtils.isEmpty(originTimeStr) && !TextUtils.isEmpty(selectTimeStr)) {
						if (originTimeStr.equals(selectTimeStr)) {
							AppLog.d("检查排卵日耗时：" + (System.currentTimeMillis() - current));
							return true;
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

		AppLog.d("检查排卵日耗时：" + (System.currentTimeMillis() - current));
		return false;
	}

	/**
	 * Returns true only when the cycle start string is non-empty and its timestamp exceeds 4 * 60
	 * * 60 = 14,400 seconds. A start parsing to 0 ms gives 0 seconds and so false. cycleStartDate
	 * must not be null.
	 */
	public boolean checkCycleStart(String selectedDate) {
		boolean cycleStart = false;
		CycleStartAndEnd cycle = new CycleStartAndEnd();
		CycleMsgBean cycleStartAndEnd = cycle.getCycleStartAndEnd(selectedDate);
		String cycleStartDate = cycleStartAndEnd.getCycleStartDate();
		if (cycleStartDate.length() > 0) {
			long cycleStartTimeStamp = DateUtil.stringDateToLong(cycleStartDate);
			//周期开始时间（秒）须为有效时间
			if (cycleStartTimeStamp / 1000 > 4 * 60 * 60) {
				cycleStart = true;
			}
		}

		return cycleStart;
	}

	private boolean pastDayEdit(String recordDate, boolean isOvulationDay) {
		// Only the "plr" status matters here. For any other status, the row is saved unchanged
		// apart from being created when missing.
		boolean isPlannedPeriodDay = MemData.dateStatusMap.get(recordDate) != null && "plr".equals(MemData.dateStatusMap.get(recordDate).getState());
		boolean isAlreadyOvuDay = isOvulationDay;
		//根据时间查询数据库
		AtomicBoolean needAlg = new AtomicBoolean(false);

		Btrecord existsData = DBManager.getDaoInstance().getBtrecordDao().queryBuilder()
				.where(BtrecordDao.Properties.User_id.eq(MemData.userId))
				.where(BtrecordDao.Properties.Record_date.eq(recordDate))
				.build().unique();
		// When no row exists for the date, a new one is built with a random record id so that
		// insertOrReplace can store it.
		if (existsData == null) {
			existsData = new Btrecord();
			existsData.setUser_id(MemData.userId);
			existsData.setRecord_date(recordDate);
			existsData.setEdit_date(DateUtil.getSimpleDateMeasure(new Date()));
			existsData.setRecord_id(UUID.randomUUID().toString());
		}

		// Clearing the mark and flagging a rerun happen only for a "plr" date being set as not an
		// ovulation day. That is the only case in which the method returns true.
		if (isPlannedPeriodDay && !isAlreadyOvuDay) {
			//取消该日的排卵日标记，并设置需要同步
			//需要重新调用算法
			needAlg.set(true);
			existsData.setConfirm_ovulation(0);
			existsData.setSyncType(0);
		}

		//保存并上传每日记录
		DBManager.getDaoInstance().getBtrecordDao().insertOrReplace(existsData);
		DataSynchronizationManager dataSynchro = new DataSynchronizationManager();
		dataSynchro.uploadDailyLogData();
		return needAlg.get();
	}

	/**
	 * Affects only whether saveBtRecordData sends the manual BBT tracking event.
	 */
	public void setManualBBT(boolean isManualBBT) {
		this.isManualBBT = isManualBBT;
	}

	/**
	 * Resets the pending BBT entry and the manual flag together, so the next save takes the
	 * no-temperature path.
	 */
	public void clearTemperature() {
		editBBTTemperature("", null, "");
		setManualBBT(false);
	}

	/**
	 * 重置同一周期内其他日期已确认的BBT Spike
	 */
	private void resetOtherBBTSpike(Btrecord dailyLogData) {
		AppLog.d("重置手动的OtherBBTSpike");
		if (currentCycleList == null) {
			currentCycleList = DBManager.getDaoInstance().getAlgCycleDao().queryBuilder()
					.where(AlgCycleDao.Properties.Cyc_user_id.eq(MemData.userId))
					.where(AlgCycleDao.Properties.Cyc_number.notEq(-100))
					.where(AlgCycleDao.Properties.Cyc_ovulation_user_record_basis.notEq("-99"))
					.where(AlgCycleDao.Properties.Deleted.eq(0))
					.where(AlgCycleDao.Properties.Cyc_type.eq(1))
					.orderDesc(AlgCycleDao.Properties.Cyc_number)
					.list();
		}
		if (currentCycleList != null) {
			long currentLong = DateUtil.stringDateToLong(dailyLogData.getRecord_date());
			for (int i = 0; i < currentCycleList.size(); i++) {
				AlgCycle algCycle = currentCycleList.get(i);
				long startTime = DateUtil.stringDateToLong(algCycle.getCyc_menstruation_start_confirm());
				if (startTime <= MemData.VALID_TIME_MILLISECOND) {
					startTime = DateUtil.stringDateToLong(algCycle.getCyc_menstruation_start_forecast());
				}
				if (startTime <= MemData.VALID_TIME_MILLISECOND) {
					continue;
				}
				long endTime = DateUtil.stringDateToLong(algCycle.getCyc_end());
				if (endTime <= MemData.VALID_TIME_MILLISECOND && i != currentCycleList.size() - 1) {
					if (DateUtil.stringDateToLong(currentCycleList.get(i + 1).getCyc_menstruation_start_confirm()) <= MemData.VALID_TIME_MILLISECOND) {
						startTime = DateUtil.stringDateToLong(currentCycleList.get(i + 1).getCyc_menstruation_start_forecast());
					}
					if (startTime <= MemData.VALID_TIME_MILLISECOND) {
						continue;
					}
				}

				String startDateZero = DateUtil.getStartDate(startTime);
				long startLong = DateUtil.stringDateToLong(startDateZero);
				String endDateZero = DateUtil.getEndDate(endTime);
				long endLong = DateUtil.stringDateToLong(endDateZero);
				if (startLong <= currentLong && currentLong <= endLong) {
					AppLog.d("周期开始：" + startDateZero);
					AppLog.d("周期结束：" + endDateZero);

					String startDate = DateUtil.getSimpleDateForRecord(new Date(startLong));
					String endDate = DateUtil.getSimpleDateForRecord(new Date(endLong));
					//在每条周期内搜寻
					List<Btrecord> btrecords = DBManager.getDaoInstance().getBtrecordDao().queryBuilder().
							where(BtrecordDao.Properties.User_id.eq(MemData.userId))
							.where(BtrecordDao.Properties.Confirm_bbt_spike.eq(1))
							.where(BtrecordDao.Properties.Record_date.ge(startDate))
							.where(BtrecordDao.Properties.Record_date.le(endDate))
							.where(BtrecordDao.Properties.Record_date.notEq(dailyLogData.getRecord_date()))
							.build().list();
					if (btrecords != null) {
						AppLog.d("需要重置的条目数：" + btrecords.size());
						for (Btrecord btrecord : btrecords) {
							if (btrecord != null) {
								AppLog.d("需要重置的日期：" + btrecord.getRecord_date());
								btrecord.setConfirm_bbt_spike(0);
								btrecord.setSyncType(0);
								btrecord.setEdit_date(DateUtil.getSimpleDateMeasure(new Date()));
								DBManager.getDaoInstance().getBtrecordDao().update(btrecord);
							}
						}
					}

					return;
				}
			}
		}
	}

	/**
	 * The caller's entity is set to enable 0 before the request and stays that way on failure. On
	 * success the full settings list is fetched, saved locally and a toast is shown.
	 * RefreshDailyLogUIMsg is posted on every success and error path.
	 */
	public void hideMiscarriage(DailyLogEntity dailyLogEntity) {
		ArrayList<DailyLogEntity> entityList = new ArrayList<>();
		entityList.add(dailyLogEntity);
		dailyLogEntity.setEnable(0);

		ServerApi.updateDailyLogSettingList(new HttpObserver<RespEmpty>() {
			@Override
			public void onSuccess(RespEmpty data) {
				//修改每日记录设置成功
				AppLog.d("修改DailyLogSetting成功");

				ServerApi.getDailyLogSettingList(new HttpObserver<DailyLogEntityResponse>() {
					@Override
					public void onSuccess(DailyLogEntityResponse data) {
						DailyLogSettingUtil.getInstance().saveDailyLogSettingList(data);
						MyToastUtils.showMyToast(App.getInstance().getString(AppResources.string.calendar_hide_miscarriage_tip));
						//刷新UI
						EventBus.getDefault().post(new RefreshDailyLogUIMsg());
					}

					@Override
					public void onServerError(String errorMessage, ApiErrorResponse errorResponse) {
						AppLog.d("获取服务器的dailyLog设置失败");
						EventBus.getDefault().post(new RefreshDailyLogUIMsg());
					}
				});
			}

			@Override
			public void onServerError(String errorMessage, ApiErrorResponse errorResponse) {
				AppLog.d("修改DailyLogSetting失败");
				EventBus.getDefault().post(new RefreshDailyLogUIMsg());
			}
		}, entityList);
	}

	/**
	 * These getters expose the pending BBT entry, which is empty or null after refreshView or
	 * clearTemperature.
	 */
	public String getTemperature() {
		return temperature;
	}

	public String getTemperatureId() {
		return temperatureId;
	}

	public Date getLogTime() {
		return logTime;
	}

	/**
	 * Uses the first ten characters of the record-date string, so that string must be at least ten
	 * characters long. Each medicine id from MemData is added once per matching undeleted record
	 * for that day, so two records for one medicine add its id twice. When the medicine list is
	 * null, the result is empty.
	 */
	public ArrayList<String> getMedicationBeanMsg(Date date) {
		String formatTimestamp = DateUtil.getSimpleDateForRecord(date);
		ArrayList<String> medicineIdList = new ArrayList<>();
		if (!TextUtils.isEmpty(formatTimestamp)) {
			List<MedicineRecord> medicineRecords = new MedicineModel().getUnDeleteDayMedicineRecord(formatTimestamp.substring(0, 10));
			List<MedicineInfo> medicineInfos = MemData.getMedicineInfoList();
			if (medicineInfos != null) {
				for (MedicineInfo info : medicineInfos) {
					if (medicineRecords != null) {
						for (int i = 0; i < medicineRecords.size(); i++) {
							MedicineRecord record1 = medicineRecords.get(i);
							if (info.getMedicineId().equals(record1.getMedicineId())) {
								medicineIdList.add(info.getMedicineId());
							}
						}
					}
				}
			} else {
				AppLog.d("药品列表记录为空");
			}
		}

		return medicineIdList;
	}

}
