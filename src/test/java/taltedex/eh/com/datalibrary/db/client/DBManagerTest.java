/*
 * Writes a temperature day with one reading, a test strip and a cycle for user 7 through the DAOs
 * from DBManager.getDaoInstance, then sets the database up again and reads each back. It checks
 * the Btrecord to Temperature relation, string and float columns of a strip, and a cycle's number
 * and end date. setupDatabase must run before any DAO is used.
 */
package taltedex.eh.com.datalibrary.db.client;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import taltedex.eh.com.datalibrary.db.entity.AlgCycle;
import taltedex.eh.com.datalibrary.db.entity.Btrecord;
import taltedex.eh.com.datalibrary.db.entity.Temperature;
import taltedex.eh.com.datalibrary.db.entity.TestStrip;
import taltedex.eh.com.datalibrary.db.greendao.AlgCycleDao;
import taltedex.eh.com.datalibrary.db.greendao.TestStripDao;

@RunWith(RobolectricTestRunner.class)
@Config(application = taltedex.eh.com.shop2.LocalApplication.class)
public class DBManagerTest {

    @Test
    public void storesAndReadsTemperatureStripAndCycle() {
        // Opens the database for the Robolectric application; each DAO below comes from the
        // session this creates.
        DBManager.setupDatabase(RuntimeEnvironment.getApplication());

        Btrecord record = new Btrecord();
        record.setUser_id(7);
        record.setRecord_id("r1");
        record.setRecord_date("2026-03-02 12:00:00");
        // The Btrecord is stored first, and the Temperature shares its user 7 and record id r1, so
        // getTemperatures on the day read back later finds exactly that one reading.
        DBManager.getDaoInstance().getBtrecordDao().insert(record);
        Temperature temperature = new Temperature();
        temperature.setUser_id(7);
        temperature.setTemperature("36.55");
        temperature.setMeasure_date("2026-03-02 06:30:00");
        temperature.setRecord_id("r1");
        DBManager.getDaoInstance().getTemperatureDao().insert(temperature);

        TestStrip strip = new TestStrip();
        strip.setUser_id(7);
        strip.setStrip_id("s1");
        strip.setTest_date("2026-03-12 09:00:00");
        strip.setType(1);
        strip.setLhpeak(1);
        // autoT is a float, so the read-back check allows a tolerance of 0.0001 and does not
        // require exact equality.
        strip.setAutoT(0.82f);
        DBManager.getDaoInstance().getTestStripDao().insert(strip);

        AlgCycle cycle = new AlgCycle();
        cycle.setCyc_user_id(7);
        cycle.setCyc_number(3);
        cycle.setCyc_menstruation_start_confirm("2026-03-01 12:00:00");
        cycle.setCyc_menstruation_end_confirm("2026-03-05 12:00:00");
        DBManager.getDaoInstance().getAlgCycleDao().insert(cycle);

        // a new session reads the rows back from the database file
        DBManager.setupDatabase(RuntimeEnvironment.getApplication());

        // Taking row 0 of loadAll assumes this test's Btrecord is the only one in the table.
        Btrecord day = DBManager.getDaoInstance().getBtrecordDao().loadAll().get(0);
        List<Temperature> temperatures = day.getTemperatures();
        assertEquals(1, temperatures.size());
        assertEquals("36.55", temperatures.get(0).getTemperature());

        // The greenDAO unique() call returns null when no row matches and throws when several do,
        // so strip id s1 must be stored once.
        TestStrip readStrip = DBManager.getDaoInstance().getTestStripDao().queryBuilder()
                .where(TestStripDao.Properties.Strip_id.eq("s1")).unique();
        assertEquals("2026-03-12 09:00:00", readStrip.getTest_date());
        assertEquals(1, readStrip.getLhpeak());
        assertEquals(0.82f, readStrip.getAutoT(), 0.0001f);

        // The cycle is found by its user id 7, so this also relies on that user having a single
        // cycle row.
        AlgCycle readCycle = DBManager.getDaoInstance().getAlgCycleDao().queryBuilder()
                .where(AlgCycleDao.Properties.Cyc_user_id.eq(7)).unique();
        assertEquals(3, readCycle.getCyc_number());
        assertEquals("2026-03-05 12:00:00", readCycle.getCyc_menstruation_end_confirm());
    }
}
