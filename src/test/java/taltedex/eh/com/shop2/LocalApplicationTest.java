package taltedex.eh.com.shop2;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = LocalApplication.class)
public class LocalApplicationTest {

    @Test
    public void hostCreatesTheApplicationThatGetInstanceHandsOut() {
        assertSame(RuntimeEnvironment.getApplication(), LocalApplication.getInstance());
        // RootBaseActivity relaunches the app while the splash has not run
        assertFalse(LocalApplication.getInstance().isInitSplash());
    }
}
