/*
 * Scans UserCoreData records in list order and collects the record dates where a run of
 * getInWhichPeriod() == 1 starts or ends. Only dates whose x-axis value BBTLineUtil accepts are
 * kept, plus in-run dates at x value 0 (starts) or ChartConfig.MAX_XAXIS_DAY (ends). The
 * constructor builds both lists; the getters return the same list objects, which init() clears and
 * refills rather than replaces.
 */
package taltedex.eh.com.chart.util;

import java.util.ArrayList;
import java.util.List;

import taltedex.eh.com.datalibrary.main.UserCoreData;
import taltedex.eh.com.utillibrary.log.AppLog;

public class Menses {

    private List<UserCoreData> userCoreDataList = new ArrayList<>();
    private List<String> BBTMensesStart = new ArrayList<>();
    private List<String> BBTMensesEnd = new ArrayList<>();
    private boolean inited = false;

    public Menses(List<UserCoreData> userCoreDataList) {
        // The list is held by reference, so a later init() rescans whatever it then contains.
        this.userCoreDataList = userCoreDataList;
        init();
    }

    private void initBBTMensesStartEndDayList() {
        // Clearing first keeps a repeated init() from adding the same dates twice.
        BBTMensesStart.clear();
        BBTMensesEnd.clear();
        int length = userCoreDataList.size();
        for (int i = 0; i < length; i++) {
            String date = userCoreDataList.get(i).getRecord_date();
            float valueX = BBTLineUtil.getXAxisValue(date);
            // A date is a start when a run begins at a valid x position, or when it is in a run at
            // x 0, so a run already under way at x 0 still gets a start.
            if ((isMensesStart(i) && BBTLineUtil.isValidXAxisValue(valueX))
                    || isFirstXAxisValueMenses(valueX, i)) {
                BBTMensesStart.add(date);
            }
            // End rule mirrors the start rule at MAX_XAXIS_DAY; a single-record run puts the same
            // date in both lists.
            if ((isMensesEnd(i) && BBTLineUtil.isValidXAxisValue(valueX))
                    || isFinalXAxisValueMenses(valueX, i)) {
                BBTMensesEnd.add(date);
            }
        }
    }

    private boolean isFinalXAxisValueMenses(float valueX, int i) {
        int isMenses = userCoreDataList.get(i).getInWhichPeriod();
        return valueX == ChartConfig.MAX_XAXIS_DAY && isMenses == 1;
    }

    private boolean isFirstXAxisValueMenses(float valueX, int i) {
        int isMenses = 0;
        try {
            isMenses = userCoreDataList.get(i).getInWhichPeriod();
        } catch (IndexOutOfBoundsException e) {
            AppLog.e("Menses isFirstXAxisValueMenses IndexOutOfBoundsException e:"+e);
        }

        return valueX == 0 && isMenses == 1;
    }

    /**
     * Ends a run when its flag is 1 and the next record's is not, or when it is the last record
     * with flag 1; flags 0,1,1,0 give an end at index 2.
     */
    private boolean isMensesEnd(int i) {

        int isMenses = 0;
        int nextMenses = 0;
        UserCoreData userCoreData = userCoreDataList.get(i);
        try {
            isMenses = userCoreData.getInWhichPeriod();
            if (i == userCoreDataList.size() - 1 && isMenses == 1) {
                return true;
            }
            if (i == userCoreDataList.size() - 1) {
                return false;
            }
            nextMenses = userCoreDataList.get(i + 1).getInWhichPeriod();
        } catch (Exception e) {
            AppLog.e("isMensesEnd Exception e: " + e);
            return false;
        }

        return isMenses == 1 && nextMenses != 1;
    }

    //在这一天记录月经开始的第一天
    private boolean isMensesStart(int i) {
        int isMenses = 0;
        int preMenses = 0;
        UserCoreData userCoreData = userCoreDataList.get(i);
        try {
            isMenses = userCoreData.getInWhichPeriod();
            if (i == 0 && isMenses == 1) {
                return true;
            }
            if (i == 0) {
                return false;
            }
            preMenses = userCoreDataList.get(i - 1).getInWhichPeriod();
        } catch (Exception e) {
            AppLog.e("isMensesStart Exception e: " + e);
            return false;
        }

        return isMenses == 1 && preMenses != 1;
    }

    public List<String> getMensesEndList() {
        // The constructor already runs init(), so this only rebuilds if inited was never set.
        if (!inited) {
            init();
        }
        return BBTMensesEnd;
    }

    public List<String> getMensesStartList() {
        if (!inited) {
            init();
        }
        return BBTMensesStart;
    }

    public void init() {
        initBBTMensesStartEndDayList();
        inited = true;
    }
}
