/*
 * Keeps the local reminder rows and their derived task rows in step with the reminders the server
 * returns, and recomputes each task's start and end window from the stored cycle and pregnancy
 * data. getReminders, updateReminder and deleteReminder call the API, then hand the server's reply
 * to saveReminderListDB, which rebuilds every row for the user, or to saveOneReminderDB, which
 * replaces a single reminder. Each path reads the cycle snapshot, the next forecast period and the
 * pregnancy start first, then calls assembleReminderTaskInfo for each repeat time. Existing task
 * rows are read before they are deleted, so ReminderNextFireCalculator can carry their execute
 * times into the rebuilt rows. changeReminderTaskListByOvuAndPeriod later moves the windows of
 * stored tasks when the cycle data changes.
 */
package taltedex.eh.com.profile.view.reminder;

import android.text.TextUtils;

import com.taltedex.taltedex.common.biz.api.ApiService;
import com.taltedex.taltedex.common.biz.api.ServerApi;
import com.taltedex.taltedex.common.biz.api.entity.RemindersDTO;
import com.taltedex.taltedex.common.biz.trackingpause.TrackingPauseCoordinator;
import com.taltedex.taltedex.common.http.client.HttpObserver;
import com.taltedex.taltedex.common.http.client.entity.ApiErrorResponse;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.regex.Pattern;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

import taltedex.eh.com.datalibrary.configure.UserInfoSp;
import taltedex.eh.com.datalibrary.db.client.DBManager;
import taltedex.eh.com.datalibrary.db.entity.AlgCycle;
import taltedex.eh.com.datalibrary.db.entity.PregnancyInfo;
import taltedex.eh.com.datalibrary.db.entity.ReminderInfo;
import taltedex.eh.com.datalibrary.db.entity.ReminderTask;
import taltedex.eh.com.datalibrary.db.greendao.AlgCycleDao;
import taltedex.eh.com.datalibrary.db.greendao.PregnancyInfoDao;
import taltedex.eh.com.datalibrary.db.greendao.ReminderInfoDao;
import taltedex.eh.com.datalibrary.db.greendao.ReminderTaskDao;
import taltedex.eh.com.datalibrary.db.greendao.TestStripDao;
import taltedex.eh.com.datalibrary.enums.ReminderType;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.profile.view.reminder.worker.PositivePdgTestQuery;
import taltedex.eh.com.utillibrary.log.AppLog;
import taltedex.eh.com.utillibrary.util.DateUtil;

/**
 * Reminder rows are keyed by the taltedex user id from UserInfoSp, while cycle and pregnancy data
 * are read by MemData.userId.
 */
public class ReminderModel {
    /**
     * An optional sign followed by digits: "+2", "-3" and "14" match, while "", "+" and "2.5" do
     * not. Used by isSignedInteger for PDG start offsets.
     */
    private static final Pattern SIGNED_INTEGER = Pattern.compile("[+-]?[0-9]+");

    private final ApiService apiService = ServerApi.apiService();
    /**
     * Timestamps at or below this value are treated as absent throughout: ovulation, cycle, period
     * and BBT times must be greater than it to count.
     */
    private final long           illState     = DateUtil.stringDateToLong( MemData.VALID_TIME_STR );
    /**
     * Milliseconds per day (86,400,000). The field is a long, so an int day offset multiplied by
     * it is computed in long arithmetic.
     */
    private final long           DAY_TIME     = 86400 * 1000;

    /**
     * Snapshot built by getCycleInfo: the bounds of the cycle that contains now, or of the last
     * cycle walked if none does, plus that cycle's ovulation time. ovuTime stays 0 when no
     * ovulation was found.
     */
    public class CycleInfo{

        private long cycleStartTime;
        private long cycleEndTime ;
        private long ovuTime;//排卵日时间

        public CycleInfo(long cycleStartTime, long cycleEndTime, long ovuTime) {
            this.cycleStartTime = cycleStartTime;
            this.cycleEndTime = cycleEndTime;
            this.ovuTime = ovuTime;
        }

        /**
         * PDG task windows read their end through this accessor, so a PDG window closes at the end
         * of the current cycle.
         */
        static long cycleEndOf(CycleInfo info) {
            return info.cycleEndTime;
        }

        public long getCycleEndTime() {
            return cycleEndTime;
        }

        public long getCycleStartTime() {
            return cycleStartTime;
        }

        public long getOvuTime() {
            return ovuTime;
        }
    }

    /**
     * 获取云端的reminders
     */
    public Observable<RemindersDTO> getReminders(){
        // A null result means the newest non-deleted pregnancy is not in state 1, and the
        // subscription type sent to the server is then "TTC".
        PregnancyInfo pregnancyInfo = getActivePregnancyInfo();//记录当前怀孕状态
        boolean isTTC = (pregnancyInfo == null);//订阅的类型

        // The tracking pause is reconciled before the rows are rebuilt. An exception thrown inside
        // doOnNext reaches subscribers through onError rather than emitting the item.
        return apiService.getReminders( isTTC ? "TTC" : "Pregnancy" )
                .doOnNext(item -> {
                    // 吸收服务端一并返回的暂停区间
                    TrackingPauseCoordinator.reconcile(item.getTrackingPause());
                    saveReminderListDB(item.getItems());
                });
    }

    /**
     * 修改reminder的状态
     */
    public Observable<RemindersDTO.ItemsDTO> updateReminder(RemindersDTO.ItemsDTO data){
        // The item the server returns is what gets persisted, not the argument, so the local rows
        // match the server's view.
        return apiService.updateReminder(data)
                .doOnNext(item -> saveOneReminderDB(item));
    }


    /**
     * 删除一个reminder
     */
    public Observable<Object> deleteReminder(String id){
        // After a delete the whole list is fetched again, which rebuilds every local reminder and
        // task row for the user through getReminders.
        return apiService.deleteReminder(id)
                .flatMap(o -> getReminders());
    }


    /**
     * 生成reminders的最终数据并保存
     */
    public void saveReminderListDB(List<RemindersDTO.ItemsDTO> list){
        // A null server list returns here, so the stored reminders and tasks stay as they were.
        if (list == null) return;
        
        List<ReminderInfo> newReminders = new ArrayList();
        List<ReminderTask> newTasks = new ArrayList<>();
        // The cycle snapshot, the next forecast period and the pregnancy start are computed once
        // and shared by every item. The pregnancy start is always looked up here, but only
        // KICK_TRACKER tasks read it.
        CycleInfo ci = getCycleInfo();
        long ovuTime = ci.getOvuTime();
        AppLog.d("排卵日时间:" + ovuTime);
		long latestPeriodStartTime = getLatestPeriodStartTime();
		AppLog.d("最近的预测经期时间:" + latestPeriodStartTime);
        ReminderInfoDao reminderInfoDao = DBManager.getDaoInstance().getReminderInfoDao();
        ReminderTaskDao reminderTaskDao = DBManager.getDaoInstance().getReminderTaskDao();
		// 最近一次怀孕的开始时间
		long pregnancyBeginTime = getLastPregnancyBeginTime();
		AppLog.d("最近怀孕的开始时间:" + pregnancyBeginTime);

        //将list中的数据组装如数据库
        for (int i=0;i<list.size();i++){
            // Example: an enabled item with two repeat times gives two info rows and two task
            // rows, and a disabled item with one time gives one info row and no task.
            RemindersDTO.ItemsDTO item = list.get(i);
            
            // 组装Reminder数据
            List<ReminderInfo> reminders = assembleReminderInfo(item);
            if (reminders != null) {
            	newReminders.addAll(reminders);
            }
            
            // 只有Enable的提醒需要生成Task
            if (item.isEnable() && !TextUtils.isEmpty(item.getReminderId())) {
                // 该提醒现有的Task
                List<ReminderTask> toBeReplaced = reminderTaskDao.queryBuilder()
                        .where(ReminderTaskDao.Properties.UserID.eq(UserInfoSp.getInstance().getTaltedexUserId()))
                        .where(ReminderTaskDao.Properties.ReminderId.eq(item.getReminderId())).list();
                // The existing tasks for this reminder id are queried above, before the
                // transaction below deletes them, so their execute times can still guide the
                // rebuilt rows. One task is built for each repeat time.
                List<String> repeatTimeItems = item.getRepeatTimeItem();
                for (String time:repeatTimeItems){
                    ReminderTask task = assembleReminderTaskInfo(item, ci, latestPeriodStartTime,
                            true, pregnancyBeginTime, time, toBeReplaced);
                    newTasks.add(task);
                }
            }
        }
        // All row assembly happens outside the transaction, so the transaction only deletes and
        // inserts.
        String taltedexUserId = UserInfoSp.getInstance().getTaltedexUserId();

        // The delete-all and insert-all run as one greenDAO transaction. If an insert throws, the
        // deletes roll back and the user's old rows stay in place.
        DBManager.getDaoInstance().runInTx(() -> {
            List<ReminderInfo> reminderList = reminderInfoDao.queryBuilder()
                    .where(ReminderInfoDao.Properties.UserID.eq(taltedexUserId)).list();
            if (reminderList != null && reminderList.size() > 0)
                reminderInfoDao.deleteInTx(reminderList);

            List<ReminderTask> reminderTaskList = reminderTaskDao.queryBuilder()
                    .where(ReminderTaskDao.Properties.UserID.eq(taltedexUserId)).list();
            if (reminderTaskList != null && reminderTaskList.size() > 0)
                reminderTaskDao.deleteInTx(reminderTaskList);
            
            if (newReminders.size() > 0)
                reminderInfoDao.insertInTx(newReminders);
            
            if (newTasks.size() > 0)
                reminderTaskDao.insertInTx(newTasks);
        });
    }
    /**
     * 保存一条Reminder数据到DB
     */
    public void saveOneReminderDB(RemindersDTO.ItemsDTO item){
        // A null item changes nothing, so no rows are deleted.
        if ( item == null ) return;

        CycleInfo ci = getCycleInfo();
        long ovuTime                = ci.getOvuTime();
        AppLog.d("排卵日时间:" + ovuTime);
		long latestPeriodStartTime  = getLatestPeriodStartTime();
		AppLog.d("最近的预测经期时间:" + latestPeriodStartTime);

		ReminderInfoDao reminderInfoDao = DBManager.getDaoInstance().getReminderInfoDao();
		ReminderTaskDao reminderTaskDao = DBManager.getDaoInstance().getReminderTaskDao();
		String taltedexUserId = UserInfoSp.getInstance().getTaltedexUserId();
        // 最近一次怀孕的开始时间
        long pregnancyBeginTime = ReminderType.KICK_TRACKER.toString().equals(item.getReminderType()) ? getLastPregnancyBeginTime() : 0;
        AppLog.d("最近怀孕的开始时间:" + pregnancyBeginTime);
		DBManager.getDaoInstance().runInTx(() -> {
            // 删除旧数据
			QueryBuilder<ReminderInfo> reminderInfoQuery =
					reminderInfoDao.queryBuilder().where( ReminderInfoDao.Properties.UserID.eq( taltedexUserId ) )
									.where( ReminderInfoDao.Properties.ReminderId.eq( item.getReminderId() ) );
			// Every info row with this reminder id is removed, one for each old repeat time,
			// before the new set is inserted.
			List<ReminderInfo> oldReminder = reminderInfoQuery.list();
            if ( oldReminder != null && oldReminder.size() > 0 ){
                reminderInfoDao.deleteInTx( oldReminder );
            }
            List<ReminderInfo> newReminders = assembleReminderInfo(item);
            if ( newReminders != null ){
                reminderInfoDao.insertInTx( newReminders );
            }

			QueryBuilder<ReminderTask> reminderTaskQuery =
					reminderTaskDao.queryBuilder().where( ReminderTaskDao.Properties.UserID.eq( taltedexUserId ) )
								.where( ReminderTaskDao.Properties.ReminderId.eq( item.getReminderId() ) );
			List<ReminderTask> oldTaskList = reminderTaskQuery.list();
            // A copy of the old tasks is taken before they are deleted, so the calculator can
            // still read their execute times when the new tasks are built.
            List<ReminderTask> toBeReplaced = oldTaskList != null ? new ArrayList<>(oldTaskList) : new ArrayList<>();
            if ( oldTaskList != null && oldTaskList.size() > 0 ){
                reminderTaskDao.deleteInTx( oldTaskList );
            }
			// Returning here ends the transaction with the old tasks deleted and the new info rows
			// kept, so a disabled reminder stays listed but has no tasks.
			if (!item.isEnable() || TextUtils.isEmpty(item.getReminderId())) return;
            // 保存新数据
            List<ReminderTask> newTasks = new ArrayList<>();

            // Builds one task per repeat time, the same mapping saveReminderListDB uses.
            List<String> times = item.getRepeatTimeItem();
            times.stream().map( time ->
                            this.assembleReminderTaskInfo(item, ci, latestPeriodStartTime,
                                    true, pregnancyBeginTime, time, toBeReplaced) )
                    .forEach(newTasks::add);
            if (!newTasks.isEmpty())
                reminderTaskDao.insertInTx( newTasks );
		});
    }

    /**
     * 组装reminder数据
     */
    private List<ReminderInfo> assembleReminderInfo(RemindersDTO.ItemsDTO item){
        // Callers treat a null result as nothing to insert.
        if (item == null) return null;

        List<ReminderInfo> reminders = new ArrayList();
        List<String>times = item.getRepeatTimeItem();
        String taltedexUserId = UserInfoSp.getInstance().getTaltedexUserId();

        // Builds one info row per repeat time, and every row shares the reminder id, type, start
        // and end, so readers can take any one of them for those fields.
        for (String time : times){
            ReminderInfo reminder = getReminderInfo(item, time);
            reminder.setUserID(taltedexUserId);
            reminders.add(reminder);
        }
        return reminders;
    }
    
    /**
     * 根据排卵日和最近经期的日期修改reminder的数据
     */
    public void changeReminderTaskListByOvuAndPeriod() {
		// Recomputes the start and end windows of the stored tasks after cycle or period data
		// changes. Each task is matched to an info row by reminder id. A task whose window changes
		// is deleted and collected, and all collected tasks are inserted again at the end. A task
		// that no branch touches keeps its stored window.
		ReminderInfoDao reminderInfoDao = DBManager.getDaoInstance().getReminderInfoDao();
		ReminderTaskDao reminderTaskDao = DBManager.getDaoInstance().getReminderTaskDao();

        CycleInfo ci                = getCycleInfo();
        long ovuTime                = ci.getOvuTime();
        AppLog.d("排卵日时间:" + ovuTime);
		long latestPeriodStartTime  = getLatestPeriodStartTime();
		AppLog.d("最近的预测经期时间:" + latestPeriodStartTime);

		DBManager.getDaoInstance().runInTx(() -> {
            // The tasks are read inside the transaction and are ordered by execute time.
            List<ReminderTask> tasklist = getReminderTaskList();
            List<ReminderTask> tmpTaskList = new ArrayList<>();
            if (tasklist != null && tasklist.size() > 0){
                String taltedexUserId = UserInfoSp.getInstance().getTaltedexUserId();
                for (int i=0;i<tasklist.size();i++){
                    ReminderTask task = tasklist.get(i);
                    if (task == null) continue;
					// 获取Task的Reminder数据
					QueryBuilder<ReminderInfo> reminderInfoQuery =
							reminderInfoDao.queryBuilder().where( ReminderInfoDao.Properties.UserID.eq( taltedexUserId ) )
									.where( ReminderInfoDao.Properties.ReminderId.eq( task.getReminderId() ) );
					List<ReminderInfo> reminderInfos = reminderInfoQuery.list();
                    // A task with no matching info row is skipped and keeps its current window.
                    if (reminderInfos == null || reminderInfos.size() <=0 ) continue;

                    // The first row is enough because every row of one reminder carries the same
                    // type, start and end.
                    ReminderInfo reminderInfo = reminderInfos.get(0);
                    if (reminderInfo == null) continue;
                    
                    String type = reminderInfo.getReminderType();
                    long ovuOrLatestPeriodStartTime = 0;
                    boolean useOvuTime = false;
                    // haveOvu is only written to the database if this task is re-inserted by one
                    // of the branches below.
                    task.setHaveOvu( ovuTime > illState );

                    AppLog.d("需要提醒的reminder：" + type);
                    // These types do not use offsets from the ovulation day bounds. PERIOD_START,
                    // KICK_TRACKER and PDG get their own handling just below.
                    if (ReminderType.Medication.toString().equals(type)
                            || ReminderType.Custom.toString().equals(type)
                            || ReminderType.BBT.toString().equals(type)
                            || ReminderType.PERIOD_START.toString().equals( type )
                            || ReminderType.VITAMINS.toString().equals( type )
                            || ReminderType.KICK_TRACKER.toString().equals( type )
                            || ReminderType.BUMP_PIC.toString().equals( type )
                            || ReminderType.PDG.toString().equals( type )
                            || ReminderType.WEIGHT.toString().equals(type)) {

                        // The listed types are not anchored on ovulation. Any type not listed
                        // falls to the else branch and is anchored on the ovulation time.
                        useOvuTime = false;
                        ovuOrLatestPeriodStartTime = 0;
                    } else {
                        useOvuTime = true;
                        ovuOrLatestPeriodStartTime = ovuTime;
                    }

                    //根据starttime和endtime的状态赋新值
                    String start = reminderInfo.getStart();//开始时间
                    String end = reminderInfo.getEnd();//结束时间
					long startTime = task.getStartTime();
					long endTime = task.getEndTime();
                    // PERIOD_START is anchored on the value from getLatestPeriodStartTime, which
                    // is the end of the day of the next forecast period start.
                    if (ReminderType.PERIOD_START.toString().equals( type )) {
						ovuOrLatestPeriodStartTime = latestPeriodStartTime;
					} else if (ReminderType.KICK_TRACKER.toString().equals( type )) {
						// KICK_TRACKER start and end are unsigned day counts from the pregnancy
						// start. Example: start "10" and end "20" give pregnancy start + 10 days
						// to pregnancy start + 20 days. With no pregnancy, or a non-numeric value,
						// the window becomes 0 to 0.
						long pregnancyBeginTime = getLastPregnancyBeginTime();
						if (pregnancyBeginTime > 0 && isNumeric( start ) && isNumeric( end )) {
							startTime        = pregnancyBeginTime + Integer.parseInt( start ) * DAY_TIME;
							endTime          = pregnancyBeginTime + Integer.parseInt( end ) * DAY_TIME;
						} else {
							startTime        = 0;
							endTime          = 0;
						}
                        task.setStartTime( startTime );
                        task.setEndTime( endTime );
                        // Resetting the anchor to 0 just below keeps the offset block further down
                        // from rewriting this window a second time.
                        reminderTaskDao.delete(task);
                        ovuOrLatestPeriodStartTime = 0;
                        tmpTaskList.add(task);
					} else if (ReminderType.PDG.toString().equals( type )) {
						// Same rule as in assembleReminderTaskInfo: offset from the ovulation
						// timestamp, defaulting to 2 days, ending at the cycle end.
						startTime = ovuTime + (isSignedInteger(start) ? Integer.parseInt(start)*DAY_TIME : DAY_TIME*2);
						// Example: with ovulation at time O, a start of "-1" gives O - 1 day, and
						// a null or non-numeric start gives O + 2 days. The raw ovulation
						// timestamp is used here, not the start of its day.
						endTime = CycleInfo.cycleEndOf(ci);
                        task.setStartTime( startTime );
                        task.setEndTime( endTime );
                        reminderTaskDao.delete(task);
                        ovuOrLatestPeriodStartTime = 0;
                        tmpTaskList.add(task);
					}

					// PERIOD_START is not flagged to use ovulation, so its period anchor survives
					// this reassignment.
					if (useOvuTime) {
						ovuOrLatestPeriodStartTime = ovuTime;
					}
                    AppLog.d("ovuOrLatestPeriodStartTime："+ovuOrLatestPeriodStartTime);

					// Only tasks with a real anchor are moved, and a missing ovulation or period
					// leaves the stored window alone. Start offsets apply to the anchor's
					// day-start string and end offsets to its day-end string. Example: start "-3"
					// and end "+2" span from three days before the anchor day to two days after
					// it. A value containing ":" is kept as the stored absolute time.
					if (ovuOrLatestPeriodStartTime > illState) {
						String ovuDateStart = DateUtil.getStartDate( ovuOrLatestPeriodStartTime );
						String ovuDateEnd = DateUtil.getEndDate( ovuOrLatestPeriodStartTime );

						if (start != null && !TextUtils.isEmpty( start ) && !start.contains( ":" )) {
							startTime = DateUtil.stringDateToLong( ovuDateStart ) + Integer.parseInt( start ) * DAY_TIME;
						}
						if (end != null && !TextUtils.isEmpty( end ) && !end.contains( ":" )) {
							endTime = DateUtil.stringDateToLong( ovuDateEnd ) + Integer.parseInt( end ) * DAY_TIME;
						}
                        task.setStartTime( startTime );
                        task.setEndTime( endTime );
                        reminderTaskDao.delete(task);
                        tmpTaskList.add(task);
					}
                }

                // All changed tasks are re-inserted in one batch inside the same transaction as
                // the deletes.
                if (tmpTaskList.size()>0){
                    reminderTaskDao.insertInTx(tmpTaskList);
                }
            }
        });

    }

    /**
     * 组装ReminderTask数据
     */
    private ReminderTask assembleReminderTaskInfo(RemindersDTO.ItemsDTO item, CycleInfo cycleInfo, long latestPeriodStartTime,
												  boolean haveExecuteTimeWhenCanEdittest, long pregnancyBeginTime, String time, List<ReminderTask> existingTasks){
        // 组装Task数据
		if (item == null) return null;

		// Builds one task for a reminder and one repeat time, choosing the window by type. Custom,
		// Medication, VITAMINS, WEIGHT and BUMP_PIC use absolute values. BBT uses either absolute
		// values or day offsets from ovulation. KICK_TRACKER counts days from the pregnancy start,
		// and PDG runs from ovulation to the cycle end. Every other type uses day offsets from the
		// next forecast period (PERIOD_START) or from ovulation. A missing anchor gives a 0 to 0
		// window.
		long ovuTime                = cycleInfo.getOvuTime();
		String taltedexUserId = UserInfoSp.getInstance().getTaltedexUserId();
		ReminderTask task = new ReminderTask();
		task.setUserID( taltedexUserId );
		task.setTitle( item.getTitle() );
		task.setReminderId( item.getReminderId() );
		task.setNotification( item.getNotification() );
		task.setReminderType( item.getReminderType() );
		task.setRepeatType( item.getRepeatType() );
		// The repeat time string is turned into milliseconds by DateUtil and passed on to the
		// next-fire calculation below.
		task.setRepeatRemTime( DateUtil.stringDateToLong( time ) );

		// 修复起始和结束时间
		long                      startTime = 0;
		long                      endTime   = 0;
		String                    type      = item.getReminderType();
		if (type != null) {
			String start = item.getStart();
			String end   = item.getEnd();
			if (ReminderType.Custom.toString().equals( type ) ||
					ReminderType.Medication.toString().equals( type ) ||
					ReminderType.VITAMINS.toString().equals( type ) ||
					ReminderType.WEIGHT.toString().equals( type ) ||
					ReminderType.BUMP_PIC.toString().equals( type ) ) {    // 这几项使用用户选择的开始结束时间
				//根据starttime和endtime的状态赋新值
				if (!TextUtils.isEmpty( start ) && start.contains( "-" ) && !start.contains( ":" )) {
					startTime = DateUtil.stringDateToLong( start + " 00:00:00" );
				} else if (!TextUtils.isEmpty( start )) {
					startTime = DateUtil.stringDateToLong( start );
				}
				if (!TextUtils.isEmpty( end ) && end.contains( "-" ) && !end.contains( ":" )) {
					endTime = DateUtil.stringDateToLong( end + " 23:59:59" );
				} else if (!TextUtils.isEmpty( end )) {
					endTime = DateUtil.stringDateToLong( end );
				}
			} else if (ReminderType.BBT.toString().equals( type )) {
				// start/end 为相对排卵日的天数偏移（如 +2、-3）时按排卵日换算
				boolean chooseStartAndEnd = start != null && !start.contains( ":" ) &&
						(start.contains( "+" ) || start.contains( "-" )) && start.length() < 6 &&
						end != null && !end.contains( ":" ) &&
						(end.contains( "+" ) || end.contains( "-" )) && end.length() < 6;
				if (!chooseStartAndEnd) {
					// 体温的reminder使用用户自己填写的开始结束时间
					if (!TextUtils.isEmpty( start ) && start.contains( "-" ) && !start.contains( ":" )) {
						startTime = DateUtil.stringDateToLong( start + " 00:00:00" );
					} else if (!TextUtils.isEmpty( start )) {
						startTime = DateUtil.stringDateToLong( start );
					}
					if (!TextUtils.isEmpty( end ) && end.contains( "-" ) && !end.contains( ":" )) {
						endTime = DateUtil.stringDateToLong( end + " 23:59:59" );
					} else if (!TextUtils.isEmpty( end )) {
						endTime = DateUtil.stringDateToLong( end );
					}
				} else {
					// HOY转化
					if (ovuTime <= illState) {
						startTime = 0;
						endTime   = 0;
					} else {
						String ovuDateStart = DateUtil.getStartDate( ovuTime );
						String ovuDateEnd   = DateUtil.getEndDate( ovuTime );
						if (!TextUtils.isEmpty( start ) && !start.contains( ":" )) {
							startTime = DateUtil.stringDateToLong( ovuDateStart ) + Integer.parseInt( start ) * DAY_TIME;
						}
						if (!TextUtils.isEmpty( end ) && !end.contains( ":" )) {
							endTime = DateUtil.stringDateToLong( ovuDateEnd ) + Integer.parseInt( end ) * DAY_TIME;
						}
					}
				}
			}else if (ReminderType.KICK_TRACKER.toString().equals( type )) {
				// Both values must be unsigned digits (isNumeric), otherwise the KICK_TRACKER
				// window stays 0 to 0.
				if (pregnancyBeginTime > 0 && isNumeric( start ) && isNumeric( end )) {
					startTime = pregnancyBeginTime + Integer.parseInt( start ) * DAY_TIME;
					endTime = pregnancyBeginTime + Integer.parseInt( end ) * DAY_TIME;
				}
			}else if (ReminderType.PDG.toString().equals( type )) {
				// The default of 2 days after ovulation applies whenever start is null or not a
				// signed integer.
				startTime = ovuTime + (isSignedInteger(start) ? Integer.parseInt(start)*DAY_TIME : DAY_TIME*2);
				endTime = CycleInfo.cycleEndOf(cycleInfo);
			}else {
                long ovuOrLatestPeriodStartTime;
				// Only PERIOD_START anchors on the next forecast period; every other type not
				// matched above anchors on ovulation.
				if (ReminderType.PERIOD_START.toString().equals( type )) {
                    ovuOrLatestPeriodStartTime = latestPeriodStartTime;
				} else {
                    ovuOrLatestPeriodStartTime = ovuTime;
				}
				// HOY转化
				if (ovuOrLatestPeriodStartTime <= illState) {
					startTime = 0;
					endTime   = 0;
				} else {
					String ovuDateStart = DateUtil.getStartDate( ovuOrLatestPeriodStartTime );
					String ovuDateEnd   = DateUtil.getEndDate( ovuOrLatestPeriodStartTime );
					if (!TextUtils.isEmpty( start ) && !start.contains( ":" )) {
						startTime = DateUtil.stringDateToLong( ovuDateStart ) + Integer.parseInt( start ) * DAY_TIME;
					}
					if (!TextUtils.isEmpty( end ) && !end.contains( ":" )) {
						endTime = DateUtil.stringDateToLong( ovuDateEnd ) + Integer.parseInt( end ) * DAY_TIME;
					}
				}
			}
		}
		// haveOvu records whether the current cycle had a usable ovulation time when the task was
		// built.
		task.setHaveOvu(ovuTime > illState);
		task.setStartTime( startTime );
		task.setEndTime( endTime );
		// PDG，或同时设置了开始和结束时间的提醒，标记为已选择开始结束时间
		if (ReminderType.PDG.toString().equals( type )) {
			task.setIsChooseStartAndEnd(true);
		} else if (TextUtils.isEmpty( item.getStart() ) || TextUtils.isEmpty( item.getEnd() )) {
			task.setIsChooseStartAndEnd(false);
		} else {
			task.setIsChooseStartAndEnd(true);
		}
		// 参照已有的Task计算重建后的执行时间
		if (haveExecuteTimeWhenCanEdittest) {
			// Both callers pass true, so the execute time comes from ReminderNextFireCalculator,
			// which is given the new repeat time and type, the tasks being replaced, the current
			// time and the default time zone.
			task.setExecuteTime( ReminderNextFireCalculator.executeTimeForRebuiltRow(
					task.getRepeatRemTime(), task.getRepeatType(), existingTasks, System.currentTimeMillis(),
					TimeZone.getDefault()) );
		} else {
			task.setExecuteTime( 0L );
		}

        return task;
    }
    
    /**
     * 组装reminder数据
     */
    private ReminderInfo getReminderInfo(RemindersDTO.ItemsDTO item, String time) {
        // The caller sets the user id afterwards, and the repeat time is normalised through
        // DateUtil.changeErrorTimeToYYMMDDHHMMSS before it is stored.
        ReminderInfo reminder = new ReminderInfo();
        reminder.setReminderId(item.getReminderId());
        reminder.setEnable(item.isEnable());
        reminder.setEnd(item.getEnd());
        reminder.setNotification(item.getNotification());
        reminder.setReminderType(item.getReminderType());
        reminder.setTimezone(item.getTimezone());
        reminder.setRepeatTime(DateUtil.changeErrorTimeToYYMMDDHHMMSS(time));
        reminder.setRepeatType(item.getRepeatType());
        reminder.setStart(item.getStart());
        reminder.setTitle(item.getTitle());
        return reminder;
    }

    //这里的CycleInfo顺带获取了数据库中Cycle的数据
	private CycleInfo getCycleInfo(){
		// Walks the user's live cycles in ascending cycle number. A cycle starts on the day of its
		// confirmed menstruation start, or its forecast start if none is confirmed, and ends at
		// the end of the day before the next cycle starts. The last cycle ends on its cyc_end.
		// Example: if the next cycle starts on day 29, this cycle ends at the end of day 28. With
		// no cycles at all, every field is 0.
		long         startTime        = 0;
		long         endTime                = 0;
		long         ovuTime                = 0;

		AlgCycleDao algCycleDao = DBManager.getDaoInstance().getAlgCycleDao();
		QueryBuilder<AlgCycle> algCycleQuery =
				algCycleDao.queryBuilder()
						.where(( AlgCycleDao.Properties.Cyc_user_id.eq( MemData.userId ) ))
						.where( AlgCycleDao.Properties.Cyc_number.notEq( -100 ) )
						.where( AlgCycleDao.Properties.Cyc_ovulation_user_record_basis.notEq( "-99" ) )
						.where( AlgCycleDao.Properties.Cyc_type.eq( 1 ) )
						.where( AlgCycleDao.Properties.Deleted.eq( 0 ) )
						.orderAsc( AlgCycleDao.Properties.Cyc_number );

		List<AlgCycle> algCycleListDB = algCycleQuery.list();
		if ( algCycleListDB != null && algCycleListDB.size() > 0 ){
			AppLog.d( "algCycleListDB：" + algCycleListDB.size() );
			for ( int i = 0; i < algCycleListDB.size(); i++ ){
				AlgCycle algCycle = algCycleListDB.get( i );
				long menstruationStartTime = DateUtil.stringDateToLong( algCycle.getCyc_menstruation_start_confirm() );
				if (menstruationStartTime <= illState) menstruationStartTime = DateUtil.stringDateToLong( algCycle.getCyc_menstruation_start_forecast() );
				long cycleStartTime = DateUtil.stringDateToLong( DateUtil.getStartDate( menstruationStartTime ) );

				long cycleEndTime = 0;
				if ( i != algCycleListDB.size() - 1 ){
					AlgCycle nextAlgCycle = algCycleListDB.get( i + 1 );

					long nextStartTime = DateUtil.stringDateToLong( nextAlgCycle.getCyc_menstruation_start_confirm() );
					if (nextStartTime <= illState) nextStartTime = DateUtil.stringDateToLong( nextAlgCycle.getCyc_menstruation_start_forecast() );
					// One day in milliseconds is subtracted, and getEndDate below then moves the
					// result to the end of that previous day.
					cycleEndTime = nextStartTime - 1 * 24 * 1000 * 60 * 60;
				} else {
					cycleEndTime = DateUtil.stringDateToLong( algCycle.getCyc_end() );
				}
				cycleEndTime = DateUtil.stringDateToLong( DateUtil.getEndDate( cycleEndTime ) );

				// 没有找到当前周期时，保留最后遍历到的周期边界
				startTime = cycleStartTime;
				endTime = cycleEndTime;

				// The walk stops at the first cycle that contains now. Its ovulation is taken from
				// the user record first, then the confirmed value, then the forecast.
				if (cycleStartTime <= System.currentTimeMillis() && System.currentTimeMillis() <= cycleEndTime) {
					long ovulationTime = DateUtil.stringDateToLong(algCycle.getCyc_ovulation_user_record());
					if (ovulationTime <= illState) ovulationTime = DateUtil.stringDateToLong(algCycle.getCyc_ovulation_confirm());
					if (ovulationTime <= illState) ovulationTime = DateUtil.stringDateToLong(algCycle.getCyc_ovulation_forecast());

					// If all three ovulation sources are missing, ovuTime stays 0 while the cycle
					// bounds are still returned.
					if (ovulationTime > illState) {
						ovuTime = ovulationTime;
					}
					break;
				}
			}
		}

        return new CycleInfo(startTime, endTime, ovuTime);
	}

	/**
	 * 获取当前怀孕信息，如果是TTC则为NULL
	 */
	private PregnancyInfo getActivePregnancyInfo() {
		// Only the newest non-deleted pregnancy by LMP is checked. If its state is not 1, null is
		// returned even when an older row has state 1.
		PregnancyInfoDao pregnancyInfoDao = DBManager.getDaoInstance().getPregnancyInfoDao();
		QueryBuilder<PregnancyInfo> pregnancyInfoQueryBuilder = pregnancyInfoDao.queryBuilder();
		pregnancyInfoQueryBuilder.where( PregnancyInfoDao.Properties.User_id.eq( MemData.userId ) )
				.where( PregnancyInfoDao.Properties.Deleted.eq( 0 ) )
				.orderDesc( PregnancyInfoDao.Properties.Last_menstrual_period_datetime );
		Query<PregnancyInfo> pregnancyInfoQuery = pregnancyInfoQueryBuilder.build();
		List<PregnancyInfo> pregnancyInfoList = pregnancyInfoQuery.list();
		if ( pregnancyInfoList != null && pregnancyInfoList.size() > 0){
			PregnancyInfo pregnancyInfo = pregnancyInfoList.get( 0 );
			if ( pregnancyInfo.getState() != 1 )
				return null;
			return pregnancyInfo;
		}
		return null;
	}

	/**
	 * 获取怀孕的开始时间（毫秒）
	 */
	private long getLastPregnancyBeginTime() {
		// Unlike getActivePregnancyInfo, this query filters on state 1 before sorting, so it can
		// return an older state-1 pregnancy even when the newest row has another state.
		PregnancyInfoDao pregnancyInfoDao = DBManager.getDaoInstance().getPregnancyInfoDao();
		List<PregnancyInfo> pregnancyInfoList = pregnancyInfoDao.queryBuilder()
				.where( PregnancyInfoDao.Properties.User_id.eq( MemData.userId ) )
				.where( PregnancyInfoDao.Properties.Deleted.eq( 0 ) )
				.where( PregnancyInfoDao.Properties.State.eq( 1 ) )
				.orderDesc( PregnancyInfoDao.Properties.Last_menstrual_period_datetime )
				.build().list();
		if ( pregnancyInfoList != null && pregnancyInfoList.size() > 0 ){
			// The list is sorted newest LMP first, so the first element is the state-1 pregnancy
			// with the latest LMP. The stored value is in seconds; multiplying by 1000L gives
			// milliseconds in long arithmetic.
			PregnancyInfo pregnancyInfo = pregnancyInfoList.get( 0 );
			if ( pregnancyInfo != null ){
				return pregnancyInfo.getLast_menstrual_period_datetime() * 1000L;
			}
		}
		return 0L;
	}

	/**
	 * 获取最近一次预测的经期的开始时间
	 */
	private long getLatestPeriodStartTime() {
		// Returns the end-of-day timestamp of the first cycle, by cycle number, whose forecast
		// menstruation start day has not yet ended. Example: with a forecast start on day D, the
		// result is the end of day D until that moment passes. Confirmed starts are not read, and
		// 0 means no upcoming forecast.
		long latestMenstruationStartTime = 0;

		AlgCycleDao algCycleDao = DBManager.getDaoInstance().getAlgCycleDao();
		QueryBuilder<AlgCycle> algCycleQuery =
				algCycleDao.queryBuilder()
						.where( ( AlgCycleDao.Properties.Cyc_user_id.eq( MemData.userId ) ) )
						.where( AlgCycleDao.Properties.Cyc_number.notEq( -100 ) )
						.where( AlgCycleDao.Properties.Cyc_ovulation_user_record_basis.notEq( "-99" ) )
						.where( AlgCycleDao.Properties.Cyc_type.eq( 1 ) )
						.where( AlgCycleDao.Properties.Deleted.eq( 0 ) )
						.orderAsc( AlgCycleDao.Properties.Cyc_number );

		List<AlgCycle> algCycleListDB = algCycleQuery.list();
		if ( algCycleListDB != null && !algCycleListDB.isEmpty() ){
			int size = algCycleListDB.size();
			AppLog.d( "algCycleListDB：" + algCycleListDB.size() );

			for ( int i = 0; i < size; i++ ){
				AlgCycle algCycle = algCycleListDB.get( i );

				long menstruationStartTime = DateUtil.stringDateToLong( algCycle.getCyc_menstruation_start_forecast());
				if ( menstruationStartTime > illState ){
					// 预测的开始时间日期取当天的结束时间
					String menstruationEndTime = DateUtil.getEndDate( menstruationStartTime );
					long   endTime              = DateUtil.stringDateToLong( menstruationEndTime );

					// 找到正在下次预测的经期
					if (System.currentTimeMillis() <= endTime) {
						latestMenstruationStartTime = endTime;

						AppLog.d( "找到最近的预测经期开始：" + menstruationEndTime );
						break;
					}
				}
			}
		}

		return latestMenstruationStartTime;
	}

	/**
	 * Counts the user's non-deleted test strips of types 1, 4 or 5 dated within the range and
	 * reports whether there is at least one. A non-positive end leaves the range open, and both
	 * bounds non-positive gives false.
	 */
	private boolean checkCycleHaveTest(long startTime, long endTime) {
		if ( startTime <= 0 && endTime <= 0 ){
			return false;
		}

		String startTimeString = DateUtil.getDate12( startTime );
		String endTimeString = "";
		if ( endTime > 0 ){
			endTimeString = DateUtil.getDate12( endTime );
		}

		AbstractDao testStripDao = DBManager.getDaoInstance().getTestStripDao();
		QueryBuilder testStripQuery;

		// 获取cycle时间段，这个cycle的测试数据
		if ( TextUtils.isEmpty( endTimeString ) ){
			// The "12:00:00" time in the getDate12 strings is replaced with 00:00:00 for the start
			// and 23:59:59 for the end, so whole days are compared as strings.
			testStripQuery = testStripDao.queryBuilder()
					.where( TestStripDao.Properties.User_id.eq( MemData.userId ) )
					.where( TestStripDao.Properties.Deleted.notEq( 1 ) )
					.where( TestStripDao.Properties.Test_date.ge( startTimeString.replace( "12:00:00", "00:00:00" ) ) )
					.where( testStripDao.queryBuilder().or( TestStripDao.Properties.Type.eq( 1 ), TestStripDao.Properties.Type.eq( 4 ), TestStripDao.Properties.Type.eq( 5 ) ) )
					.orderAsc( TestStripDao.Properties.Test_date );
		} else {
			testStripQuery = testStripDao.queryBuilder()
					.where( TestStripDao.Properties.User_id.eq( MemData.userId ) )
					.where( TestStripDao.Properties.Deleted.notEq( 1 ) )
					.where( TestStripDao.Properties.Test_date.between( startTimeString.replace( "12:00:00", "00:00:00" ), endTimeString.replace( "12:00:00", "23:59:59" ) ) )
					.where( testStripDao.queryBuilder().or( TestStripDao.Properties.Type.eq( 1 ), TestStripDao.Properties.Type.eq( 4 ), TestStripDao.Properties.Type.eq( 5 ) ) )
					.orderAsc( TestStripDao.Properties.Test_date );
		}

		return testStripQuery.count() > 0;
	}

	public void deleteAllReminder(){
	}

    static boolean isSignedInteger(String str) {
        // A null string counts as not matching, so PDG falls back to its 2-day default.
        return str != null && SIGNED_INTEGER.matcher(str).matches();
    }

	/**
	 * 获取Task列表
	 */
	public List<ReminderTask> getReminderTaskList(){
		// Returns every task row for the user, ordered by ascending execute time.
		ReminderTaskDao reminderTaskDao = DBManager.getDaoInstance().getReminderTaskDao();
		String                      taltedexUserId        = UserInfoSp.getInstance().getTaltedexUserId();
		QueryBuilder<ReminderTask> reminderTaskQuery = reminderTaskDao.queryBuilder()
						.where( ReminderTaskDao.Properties.UserID.eq( taltedexUserId ) )
						.orderAsc( ReminderTaskDao.Properties.ExecuteTime );
		return reminderTaskQuery.list();
	}

	/** 每个 reminderType 的下次触发时间，由 ReminderNextFireCalculator 计算 */
	public Map<String, String> nextFireTimes(List<String> types) {
		// The calculator is given the user's tasks, the requested types, the current time, whether
		// a pregnancy is active, MemData.VALID_TIME_MILLISECOND, and a lookup for positive PDG
		// results.
		return ReminderNextFireCalculator.compute(
				getReminderTaskList(), types, System.currentTimeMillis(),
				getActivePregnancyInfo() != null,
				MemData.VALID_TIME_MILLISECOND,
				PositivePdgTestQuery::hasPositivePdgIn );
	}

	// 是否只由数字组成（空串不算）
	private boolean isNumeric(String str) {
		// Only unsigned digits match, so "+2" and "-3" fail and KICK_TRACKER offsets must be
		// written without a sign.
		Pattern pattern = Pattern.compile( "[0-9]+" );

		return pattern.matcher(str).matches();
	}

	/**
	 * 调整BBT的数据
	 */
	public void changeBBTReminderData(RemindersDTO.ItemsDTO reminder){
		// Turns relative BBT day offsets into absolute yyyy-MM-dd dates around the current
		// ovulation, saves them locally and sends them to the server. Example: start "-2" and end
		// "+3" become the dates two days before and three days after the ovulation day. The
		// converted dates are 10 characters long and fail the length test, so a second call does
		// nothing. Without ovulation, start and end are cleared to "".
		String type = reminder.getReminderType();
		if (ReminderType.BBT.toString().equals( type )) {
			String start = reminder.getStart();
			String end   = reminder.getEnd();
			if (start != null && !start.contains( ":" ) && (start.contains( "+" ) || start.contains( "-" )) && start.length() < 6) {
				if (end != null && !end.contains( ":" ) && (end.contains( "+" ) || end.contains( "-" )) && end.length() < 6) {
					AppLog.d("调整BBT的数据");
					AppLog.d("旧 start："+start);
					AppLog.d("旧 end："+end);

					long startTime = 0;
					long endTime = 0;
					CycleInfo ci = getCycleInfo();
                    long ovuTime = ci.getOvuTime();
					if (ovuTime > illState) {
						String ovuDateStart = DateUtil.getStartDate( ovuTime );
						String ovuDateEnd   = DateUtil.getEndDate( ovuTime );
						startTime = DateUtil.stringDateToLong( ovuDateStart ) + Integer.parseInt( start ) * DAY_TIME;
						endTime = DateUtil.stringDateToLong( ovuDateEnd ) + Integer.parseInt( end ) * DAY_TIME;
						AppLog.d("新 start："+startTime);
						AppLog.d("新 end："+endTime);
						// If either computed time is not past the threshold, start and end keep
						// their offsets, but the reminder is still saved and sent.
						if (startTime > illState && endTime > illState) {
							reminder.setStart(DateUtil.formatTimestampUS(new Date(startTime), "yyyy-MM-dd"));
							reminder.setEnd(DateUtil.formatTimestampUS(new Date(endTime), "yyyy-MM-dd"));
						}
					} else {
						reminder.setStart("");
						reminder.setEnd("");
					}

					// The local save comes before the network call, so the task windows reflect
					// the new dates at once. A server error is only logged and the local rows keep
					// the new values.
					saveOneReminderDB(reminder);
					updateReminder(reminder)
							.subscribeOn(Schedulers.io())
							.observeOn(Schedulers.io())
							.subscribe(new HttpObserver<RemindersDTO.ItemsDTO>() {
                        @Override
                        public void onServerError(String response, ApiErrorResponse error) {
							AppLog.d("更新BBT的数据失败："+error.getMessage());
                        }

                        @Override
                        public void onSuccess(RemindersDTO.ItemsDTO s) {
							AppLog.d("更新BBT的数据成功");
							// On success the local argument is saved again, not the returned item
							// s.
							saveOneReminderDB(reminder);
                        }
                    });
				}
			}
		}
	}


    public void changeExecuteTime(ReminderTask item, long executeTime){
        if ( item != null ){
            item.setExecuteTime( executeTime );
            // insertOrReplace writes the row by its key, and a null item is ignored.
            DBManager.getDaoInstance().getReminderTaskDao().insertOrReplace( item );
        }
    }
}
