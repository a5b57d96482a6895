/*
 * Helpers for the pregnancy home screen. They wrap the `PregnancyStateUtils` lookup with a null
 * check, format a date title whose pattern depends on locale, and report whether the current user
 * has any test strip rows not marked deleted.
 */
package taltedex.eh.com.home.view.home_pregnancy

import taltedex.eh.com.datalibrary.db.client.DBManager
import taltedex.eh.com.datalibrary.db.entity.PregnancyInfo
import taltedex.eh.com.datalibrary.db.greendao.TestStripDao
import taltedex.eh.com.datalibrary.main.MemData
import taltedex.eh.com.datalibrary.util.PregnancyStateUtils
import taltedex.eh.com.utillibrary.util.DateUtil
import taltedex.eh.com.utillibrary.util.LocaleUtil
import java.util.Date

object HomeUtils {
    /**
     * One instance is shared by every call.
     */
    private val utils = PregnancyStateUtils()
    fun checkPeriodOrPregnancy(date: Date?): PregnancyInfo? {
        if (date == null) {
            return null
        }

        return utils.checkPeriodOrPregnancy(date)
    }

    fun getTitle(date: Date?): String {
        if (date == null) {
            return ""
        }

        // The Tamil locale gets a numeric day-month-year pattern, and other locales get an
        // abbreviated month name with the day and year.
        val title: String = DateUtil.formatTimestamp(date, if (LocaleUtil.isTamil()) "EEE dd-MM-yyyy" else "EEE MMM d, yyyy")

        return title
    }

    fun haveTest(): Boolean {
        // Counts rows for `MemData.userId` whose `Deleted` is not 1; the ascending order does not
        // change the count.
        val testStrips = DBManager.getDaoInstance().testStripDao.queryBuilder()
            .where(TestStripDao.Properties.User_id.eq(MemData.userId))
            .where(TestStripDao.Properties.Deleted.notEq(1))
            .orderAsc(TestStripDao.Properties.Test_date)
            .count()

        return testStrips > 0
    }

}
