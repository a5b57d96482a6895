/*
 * Checks that the aided-insemination holder reports a change only while its state differs from the
 * day's start. Starting from an empty InseminationModel, one click on the IUI checkbox marks the
 * holder changed, and a second click, which restores the first state, clears the change.
 */
package taltedex.eh.com.home.widget;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.taltedex.taltedex.common.biz.BizTestApp;

import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import taltedex.eh.com.datalibrary.http.respModel.dailylog.InseminationModel;
import taltedex.eh.com.home.AppResources;

@RunWith(RobolectricTestRunner.class)
@Config(application = BizTestApp.class)
public class ViewHolderAidedInseminationTest {

    @Test
    public void iuiOnThenOffAgainIsNoChange() {
        // the day holds no insemination; the user turns IUI on and then off again
        ViewHolderAidedInsemination holder = new ViewHolderAidedInsemination(RuntimeEnvironment.getApplication(),
                taltedex.eh.com.home.R.layout.home_layout_daily_log_aided_insemination_dialog, false, true, "2024-03-07");
        // initViews binds the holder to an empty model before any click, so the day starts with no
        // insemination recorded.
        holder.initViews(new Date(), new InseminationModel());
        holder.getItemView().findViewById(AppResources.id.cb_iui).performClick();
        assertTrue(holder.isChange());
        holder.getItemView().findViewById(AppResources.id.cb_iui).performClick();
        assertFalse(holder.isChange());
    }
}
