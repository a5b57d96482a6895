/*
 * Checks that the daily-log setting saved through PersonalInfoSp is read back from storage after
 * the singleton is rebuilt, and that it belongs to the user in MemData.emailPhone at the time of
 * the read.
 */
package taltedex.eh.com.datalibrary.configure;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;

import taltedex.eh.com.datalibrary.main.MemData;

@RunWith(RobolectricTestRunner.class)
@Config(application = taltedex.eh.com.shop2.LocalApplication.class)
public class PersonalInfoSpTest {

    @Test
    public void keepsEachUsersSettingAcrossARestart() throws Exception {
        MemData.emailPhone = "ann@example.com";
        PersonalInfoSp.getInstance().init(RuntimeEnvironment.getApplication());
        PersonalInfoSp.getInstance().saveDailyLogSettingList("LogPeriod,LH,BBT");

        // the process restarts: the store is built again from the preferences file
        Field instance = PersonalInfoSp.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // Clearing the private static field makes getInstance build a new object, so the value
        // asserted below cannot come from the old instance's memory.
        instance.set(null, null);
        // The new instance needs init again before it can read anything.
        PersonalInfoSp.getInstance().init(RuntimeEnvironment.getApplication());

        assertEquals("LogPeriod,LH,BBT", PersonalInfoSp.getInstance().getDailyLogSettingList());
        MemData.emailPhone = "bob@example.com";
        // No init happens between the user switch and this read, so the empty result shows that
        // the lookup uses the current emailPhone at read time.
        assertEquals("", PersonalInfoSp.getInstance().getDailyLogSettingList());
    }
}
