/*
 * Rewrites the period bit of a user's stored Btrecord rows so it matches a freshly computed cycle
 * list, using a small journal so a half-done rewrite can be finished later.
 * mergeAndPersistForCalculateCycles first replays any journal left behind, then buildMergePlan
 * works out which rows change and which new rows are needed, and persistAndApply writes a
 * BtrecordPeriodTxn header plus one BtrecordPeriodTxnItem per change before applying the rows in a
 * database transaction. Once applied, the header's status moves from 0 to 1 and the journal rows
 * are deleted. recoverPending reapplies any journal rows still present, oldest first, then deletes
 * them.
 */
package taltedex.eh.com.datalibrary.newalg;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.greenrobot.greendao.query.QueryBuilder;

import taltedex.eh.com.datalibrary.db.client.DBManager;
import taltedex.eh.com.datalibrary.db.entity.Btrecord;
import taltedex.eh.com.datalibrary.db.entity.BtrecordPeriodTxn;
import taltedex.eh.com.datalibrary.db.entity.BtrecordPeriodTxnItem;
import taltedex.eh.com.datalibrary.db.entity.PregnancyInfo;
import taltedex.eh.com.datalibrary.db.greendao.BtrecordDao;
import taltedex.eh.com.datalibrary.db.greendao.BtrecordPeriodTxnDao;
import taltedex.eh.com.datalibrary.db.greendao.BtrecordPeriodTxnItemDao;
import taltedex.eh.com.datalibrary.db.greendao.PregnancyInfoDao;
import taltedex.eh.com.datalibrary.entity.SelectedDays;
import taltedex.eh.com.datalibrary.main.DateState;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.utillibrary.log.AppLog;
import taltedex.eh.com.utillibrary.util.DateUtil;

public class BtrecordPeriodTxnManager {
    /**
     * Stored as the source of each journal header this class writes.
     */
    private static final String SOURCE_CALCULATE_CYCLES = "calculateCycles";

    private BtrecordPeriodTxnManager() {
    }

    /**
     * Replays one journal onto the current rows inside a single database transaction, so either
     * all the row changes and the status change land or none do.
     */
    private static void applyItems(BtrecordPeriodTxn txn, List<BtrecordPeriodTxnItem> items) {
        DBManager.getDaoInstance().runInTx(() -> {
            List<Btrecord> updateList = new ArrayList<>();
            List<Btrecord> insertList = new ArrayList<>();
            Map<String, Btrecord> currentMap = new HashMap<>();
            for (Btrecord record : queryCurrentBtrecordList(txn.getUser_id())) {
                if (record != null && !TextUtils.isEmpty(record.getRecord_date())) {
                    currentMap.put(record.getRecord_date(), record);
                }
            }

            for (BtrecordPeriodTxnItem item : items) {
                // Matches by record date only, via the map built above; if two rows share a date,
                // only the last one put in the map is changed.
                Btrecord existing = currentMap.get(item.getRecord_date());
                if (existing != null) {
                    if (existing.getPeriod_property() != item.getTarget_period_property()) {
                        existing.setPeriod_property(item.getTarget_period_property());
                        existing.setSyncType(0);
                        updateList.add(existing);
                    }
                } else if (!item.getExisted_before()) {
                    Btrecord btrecord = new Btrecord();
                    btrecord.setUser_id(item.getUser_id());
                    btrecord.setRecord_date(item.getRecord_date());
                    btrecord.setRecord_id(item.getTarget_record_id());
                    btrecord.setCreateTime(item.getTarget_create_time());
                    btrecord.setEdit_date(item.getTarget_edit_date());
                    btrecord.setPeriod_property(item.getTarget_period_property());
                    btrecord.setSyncType(0);
                    insertList.add(btrecord);
                } else {
                    AppLog.e("BtrecordPeriodTxnManager missing existing btrecord: " + item.getRecord_date());
                }
            }

            if (!updateList.isEmpty()) {
                DBManager.getDaoInstance().getBtrecordDao().updateInTx(updateList);
            }
            if (!insertList.isEmpty()) {
                DBManager.getDaoInstance().getBtrecordDao().insertOrReplaceInTx(insertList);
            }
            // Status 1 is set in the same transaction as the row writes, so a header at status 1
            // means its items were applied.
            txn.setStatus(1);
            DBManager.getDaoInstance().getBtrecordPeriodTxnDao().update(txn);
        });
    }

    /**
     * Returns true only if every item's date has a current row whose property equals the item's
     * target, so an empty item list returns true. Example: an item targeting 64 against a row
     * holding 65 returns false.
     */
    private static boolean areItemsApplied(long uid, List<BtrecordPeriodTxnItem> items) {
        Map<String, Btrecord> currentMap = new HashMap<>();
        for (Btrecord record : queryCurrentBtrecordList(uid)) {
            if (record != null && !TextUtils.isEmpty(record.getRecord_date())) {
                currentMap.put(record.getRecord_date(), record);
            }
        }
        for (BtrecordPeriodTxnItem item : items) {
            Btrecord current = currentMap.get(item.getRecord_date());
            if (current == null || current.getPeriod_property() != item.getTarget_period_property()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Builds the change set without writing anything to the database, though the rows it changes
     * are altered in memory: existing rows get the period bit set when their date is kept and
     * cleared otherwise, and kept dates without a row get a new row.
     */
    private static MergePlan buildMergePlan(long uid, List<SelectedDays> cycles) {
        Set<String> keepDates = collectKeptDates(cycles, MemData.periodDateStatusMap, queryPregnancyInfoList(uid));
        List<Btrecord> existing = queryCurrentBtrecordList(uid);
        Map<String, Btrecord> existingByDate = new HashMap<>();
        for (Btrecord record : existing) {
            if (record != null && !TextUtils.isEmpty(record.getRecord_date())) {
                existingByDate.put(record.getRecord_date(), record);
            }
        }

        MergePlan plan = new MergePlan();
        // A fresh UUID ties the header and all items of this plan together and lets cleanTxn find
        // them later.
        plan.operationId = UUID.randomUUID().toString();
        plan.uid = uid;

        // Every existing row after the valid-time cutoff is checked, not just dates inside cycles,
        // so a row outside all cycles loses the period bit if it had it.
        for (Btrecord record : existing) {
            if (record == null || TextUtils.isEmpty(record.getRecord_date())) {
                continue;
            }
            String date = record.getRecord_date();
            boolean shouldMark = keepDates.contains(date);
            int before = record.getPeriod_property();
            int target = withPeriodFlag(before, shouldMark);
            // Rows whose bit already matches are skipped, so they are neither rewritten nor
            // journaled.
            if (before == target) {
                continue;
            }
            record.setPeriod_property(target);
            record.setSyncType(0);
            plan.updatedList.add(record);
            plan.itemList.add(newItem(plan.operationId, uid, date, true, before, target,
                    record.getRecord_id(), toLongOrZero(record.getCreateTime()), record.getEdit_date()));
            plan.affectedStartDate = minDate(plan.affectedStartDate, date);
            plan.affectedEndDate = maxDate(plan.affectedEndDate, date);
        }

        // New rows get property 64 alone, a new UUID, the current time as create time and today's
        // formatted edit date; these values are copied into the item so recovery can rebuild the
        // same row.
        for (String date : keepDates) {
            if (existingByDate.containsKey(date)) {
                continue;
            }
            Btrecord record = new Btrecord();
            record.setUser_id(uid);
            record.setRecord_date(date);
            record.setRecord_id(UUID.randomUUID().toString());
            record.setCreateTime(System.currentTimeMillis());
            record.setEdit_date(DateUtil.getSimpleDateMeasure(new Date()));
            record.setPeriod_property(64);
            record.setSyncType(0);
            plan.insertedList.add(record);
            plan.itemList.add(newItem(plan.operationId, uid, date, false, 0, 64,
                    record.getRecord_id(), toLongOrZero(record.getCreateTime()), record.getEdit_date()));
            plan.affectedStartDate = minDate(plan.affectedStartDate, date);
            plan.affectedEndDate = maxDate(plan.affectedEndDate, date);
        }
        return plan;
    }

    // Collects the dates inside non-pregnancy cycles that should stay marked as period days.
    static Set<String> collectKeptDates(List<SelectedDays> cycles, Map<String, DateState> periodDateStatusMap,
                                        List<PregnancyInfo> pregnancyInfos) {
        Set<String> result = new HashSet<>();
        // Null or empty input yields an empty set, which makes buildMergePlan clear the period bit
        // on every row.
        if (cycles == null || cycles.isEmpty()) {
            return result;
        }
        for (SelectedDays cycle : cycles) {
            // Pregnancy cycles and cycles without both ends add no dates.
            if (cycle == null || cycle.isPregnancy() || cycle.getFirst() == null || cycle.getLast() == null) {
                continue;
            }
            String first = cycle.getFirst().stringDate;
            int interval = DateUtil.getDayInterval(first, cycle.getLast().stringDate);
            // The range is inclusive: an interval of 4 yields first plus 0 through 4 days, five
            // dates in all.
            for (int i = 0; i <= interval; i++) {
                String date = DateUtil.plusDays(first, i);
                if (shouldKeepPeriodRecord(date, periodDateStatusMap, pregnancyInfos)) {
                    result.add(date);
                }
            }
        }
        return result;
    }

    /**
     * Deletes the items first, then the header; once the header is gone, recoverPending no longer
     * sees this operation.
     */
    private static void cleanTxn(String operationId) {
        List<BtrecordPeriodTxnItem> items = DBManager.getDaoInstance().getBtrecordPeriodTxnItemDao().queryBuilder()
                .where(BtrecordPeriodTxnItemDao.Properties.Operation_id.eq(operationId))
                .list();
        if (items != null && !items.isEmpty()) {
            DBManager.getDaoInstance().getBtrecordPeriodTxnItemDao().deleteInTx(items);
        }
        BtrecordPeriodTxn txn = DBManager.getDaoInstance().getBtrecordPeriodTxnDao().queryBuilder()
                .where(BtrecordPeriodTxnDao.Properties.Operation_id.eq(operationId))
                .unique();
        if (txn != null) {
            DBManager.getDaoInstance().getBtrecordPeriodTxnDao().delete(txn);
        }
    }

    // Sets or clears the period bit (0x40) while keeping the other property bits.
    static int withPeriodFlag(int before, boolean isPeriod) {
        // Example: before 65 with isPeriod false gives 65 & ~64 = 1; before 1 with isPeriod true
        // gives 1 | 64 = 65.
        return (before & ~0x40) | (isPeriod ? 64 : 0);
    }

    static long toLongOrZero(Long value) {
        return value == null ? 0 : value;
    }

    /**
     * A day counts when its millisecond time lies between a pregnancy's last menstrual period time
     * and its state time, both inclusive; both stored values are multiplied by 1000, so they are
     * read as seconds. The first matching entry returns true.
     */
    private static boolean isPregnancyDay(List<PregnancyInfo> pregnancyInfos, long longTime) {
        if (pregnancyInfos == null || pregnancyInfos.isEmpty()) {
            return false;
        }
        for (PregnancyInfo pregnancyInfo : pregnancyInfos) {
            if (pregnancyInfo != null && longTime <= pregnancyInfo.getState_datetime() * 1000L
                    && longTime >= pregnancyInfo.getLast_menstrual_period_datetime() * 1000L) {
                return true;
            }
        }
        return false;
    }

    /**
     * An empty left always yields right, and on equal times left is kept; minDate below mirrors
     * this with the comparison reversed.
     */
    private static String maxDate(String left, String right) {
        if (TextUtils.isEmpty(left) || DateUtil.stringDateToLong(right) > DateUtil.stringDateToLong(left)) {
            return right;
        }
        return left;
    }

    /**
     * Recovery runs before planning so the plan is built from rows that already include any
     * unfinished earlier rewrite; the returned list is a fresh query, ascending by date, taken
     * after the changes.
     */
    public static List<Btrecord> mergeAndPersistForCalculateCycles(List<SelectedDays> cycles) {
        long uid = MemData.userId;
        recoverPending(uid);
        MergePlan plan = buildMergePlan(uid, cycles);
        persistAndApply(plan);
        return queryCurrentBtrecordList(uid);
    }

    private static String minDate(String left, String right) {
        if (TextUtils.isEmpty(left) || DateUtil.stringDateToLong(right) < DateUtil.stringDateToLong(left)) {
            return right;
        }
        return left;
    }

    private static BtrecordPeriodTxnItem newItem(String operationId, long uid, String date, boolean existedBefore,
                                                 int beforeProperty, int targetProperty, String targetRecordId,
                                                 long targetCreateTime, String targetEditDate) {
        BtrecordPeriodTxnItem item = new BtrecordPeriodTxnItem();
        item.setOperation_id(operationId);
        item.setUser_id(uid);
        item.setRecord_date(date);
        item.setExisted_before(existedBefore);
        item.setBefore_period_property(beforeProperty);
        item.setTarget_period_property(targetProperty);
        item.setTarget_record_id(targetRecordId);
        item.setTarget_create_time(targetCreateTime);
        item.setTarget_edit_date(targetEditDate);
        return item;
    }

    private static void persistAndApply(MergePlan plan) {
        // With no items nothing is written, not even a header.
        if (plan == null || plan.itemList.isEmpty()) {
            AppLog.i("BtrecordPeriodTxnManager no btrecord period changes");
            return;
        }
        BtrecordPeriodTxn txn = new BtrecordPeriodTxn();
        txn.setOperation_id(plan.operationId);
        txn.setUser_id(plan.uid);
        txn.setStatus(0);
        txn.setSource(SOURCE_CALCULATE_CYCLES);
        txn.setAffected_start_date(plan.affectedStartDate);
        txn.setAffected_end_date(plan.affectedEndDate);
        txn.setCreated_time(System.currentTimeMillis());
        // Header and items are written before, and outside, the transaction that changes rows, so
        // if the process stops before that transaction commits, the journal remains at status 0
        // for recoverPending to replay.
        DBManager.getDaoInstance().getBtrecordPeriodTxnDao().insertOrReplace(txn);
        DBManager.getDaoInstance().getBtrecordPeriodTxnItemDao().insertOrReplaceInTx(plan.itemList);

        DBManager.getDaoInstance().runInTx(() -> {
            if (!plan.updatedList.isEmpty()) {
                DBManager.getDaoInstance().getBtrecordDao().updateInTx(plan.updatedList);
            }
            if (!plan.insertedList.isEmpty()) {
                DBManager.getDaoInstance().getBtrecordDao().insertOrReplaceInTx(plan.insertedList);
            }
            txn.setStatus(1);
            DBManager.getDaoInstance().getBtrecordPeriodTxnDao().update(txn);
        });
        // Runs after the transaction commits; if it does not complete, the next recovery finds the
        // items already applied and only deletes the journal.
        cleanTxn(plan.operationId);
    }

    private static List<Btrecord> queryCurrentBtrecordList(long uid) {
        // Both where calls are combined with AND, so only this user's rows with a record date
        // after MemData.VALID_TIME_STR are returned; the date check compares the strings.
        QueryBuilder<Btrecord> queryBuilder = DBManager.getDaoInstance().getBtrecordDao().queryBuilder()
                .where(BtrecordDao.Properties.User_id.eq(uid));
        List<Btrecord> result = queryBuilder
                .where(BtrecordDao.Properties.Record_date.gt(MemData.VALID_TIME_STR))
                .orderAsc(BtrecordDao.Properties.Record_date)
                .list();
        return result == null ? new ArrayList<>() : result;
    }

    private static List<PregnancyInfo> queryPregnancyInfoList(long uid) {
        // Without a positive user id or a DAO session, no pregnancy data is used, so dates missing
        // from the status map are not kept.
        if (uid <= 0 || DBManager.getDaoInstance() == null) {
            return new ArrayList<>();
        }
        // Only entries with Deleted 0 count; the newest-first order does not change
        // isPregnancyDay's result, since any matching entry returns true.
        List<PregnancyInfo> result = DBManager.getDaoInstance().getPregnancyInfoDao().queryBuilder()
                .where(PregnancyInfoDao.Properties.User_id.eq(uid))
                .where(PregnancyInfoDao.Properties.Deleted.eq(0))
                .orderDesc(PregnancyInfoDao.Properties.Last_menstrual_period_datetime)
                .list();
        return result == null ? new ArrayList<>() : result;
    }

    /**
     * Finishes one journal: a header with no items is just deleted, and items are replayed only
     * when the current rows do not already match their targets.
     */
    private static void recoverOne(BtrecordPeriodTxn txn) {
        if (txn == null || TextUtils.isEmpty(txn.getOperation_id())) {
            return;
        }
        List<BtrecordPeriodTxnItem> items = DBManager.getDaoInstance().getBtrecordPeriodTxnItemDao().queryBuilder()
                .where(BtrecordPeriodTxnItemDao.Properties.Operation_id.eq(txn.getOperation_id()))
                .orderAsc(BtrecordPeriodTxnItemDao.Properties.Record_date)
                .list();
        if (items == null || items.isEmpty()) {
            cleanTxn(txn.getOperation_id());
            return;
        }
        if (!areItemsApplied(txn.getUser_id(), items)) {
            applyItems(txn, items);
        }
        cleanTxn(txn.getOperation_id());
    }

    /**
     * Does nothing for a non-positive user id or when no DAO session exists. Headers are replayed
     * oldest first by created time, so a later operation's targets win where two touch the same
     * date.
     */
    public static void recoverPending(long uid) {
        if (uid <= 0 || DBManager.getDaoInstance() == null) {
            return;
        }
        List<BtrecordPeriodTxn> txns = DBManager.getDaoInstance().getBtrecordPeriodTxnDao().queryBuilder()
                .where(BtrecordPeriodTxnDao.Properties.User_id.eq(uid))
                .orderAsc(BtrecordPeriodTxnDao.Properties.Created_time)
                .list();
        if (txns == null || txns.isEmpty()) {
            return;
        }
        for (BtrecordPeriodTxn txn : txns) {
            recoverOne(txn);
        }
    }

    /**
     * Decides one date: a null or empty status map keeps every date, a date with a state is kept
     * only if isClick is true, and a date without a state is kept only when it falls within a
     * pregnancy window.
     */
    private static boolean shouldKeepPeriodRecord(String date, Map<String, DateState> periodDateStatusMap,
                                                  List<PregnancyInfo> pregnancyInfos) {
        if (periodDateStatusMap == null || periodDateStatusMap.isEmpty()) {
            return true;
        }
        DateState dateState = periodDateStatusMap.get(date);
        if (dateState != null) {
            return dateState.isClick();
        }
        return pregnancyInfos != null && !pregnancyInfos.isEmpty()
                && isPregnancyDay(pregnancyInfos, DateUtil.stringDateToLong(date));
    }

    /**
     * In-memory result of buildMergePlan; the affected dates stay null until a change is found,
     * then span the earliest to the latest changed date.
     */
    private static class MergePlan {
        String operationId;
        long uid;
        String affectedStartDate;
        String affectedEndDate;
        List<Btrecord> updatedList = new ArrayList<>();
        List<Btrecord> insertedList = new ArrayList<>();
        List<BtrecordPeriodTxnItem> itemList = new ArrayList<>();
    }
}
