/*
 * Checks that each home module row shows its own title and content. The server answers a home
 * config of thirteen module styles, along with the endpoints some modules read their content from.
 * The test stores a signed-in user and three cycle rows, opens the home, and forces a module
 * refresh. It walks every list position between the first and the last. For each row it collects
 * the visible texts, keyed by the first one, except the cycle report row, whose WebView URL is
 * kept instead. The daily logs row also records whether its example image shows. assertShows then
 * checks each title's row.
 */
package taltedex.eh.com.ehpremomapp;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import taltedex.eh.com.datalibrary.db.client.DBManager;
import taltedex.eh.com.datalibrary.db.entity.AlgCycle;
import taltedex.eh.com.ehpremomapp.main.view.MainActivity;
import taltedex.eh.com.home.R;
import taltedex.eh.com.home.view.home.adapter1.HomeModuleUtils;
import taltedex.eh.com.home.view.home.adapter1.cycle.CycleReportV2Adapter;
import taltedex.eh.com.home.view.home.adapter1.cycle.HomeCycleDailyLogAdapter;

/**
 * The home tab of a signed-in user trying to conceive, with a module of each style in the home config: each
 * module's row shows its title and its content from the config and the module's own server answer.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class StartHomeModulesJobTest extends StartJobSupport {

    @Test
    public void eachModuleShowsItsTitleAndContent() throws Exception {
        // Modules m1 to m13. m4, m6 and m13 carry their titles inside a nested object, and m5 has
        // none. m5's row title, "Picked for you", comes from the /community/homeRecommend/get
        // answer below.
        answers.put("/misc/homepage/manager/App/viewModulesNew", "["
                + "{\"id\":\"m1\",\"moduleStyle\":\"PregnancyStory\",\"moduleTitle\":\"Pregnancy stories\",\"pregnancyStory\":{\"storyList\":[{\"name\":\"Ada\",\"title\":\"Twelve weeks in\"}]}},"
                + "{\"id\":\"m2\",\"moduleStyle\":\"Webinar\",\"moduleTitle\":\"Live webinar\"},"
                + "{\"id\":\"m3\",\"moduleStyle\":\"Community\",\"moduleTitle\":\"From the community\",\"entranceId\":\"e1\"},"
                + "{\"id\":\"m4\",\"moduleStyle\":\"CommunityList\",\"communityListVO\":{\"id\":\"m4\",\"moduleTitle\":\"Community posts\",\"entranceId\":\"e2\",\"postsNum\":2}},"
                + "{\"id\":\"m5\",\"moduleStyle\":\"CommunityRecommend\"},"
                + "{\"id\":\"m6\",\"moduleStyle\":\"MembershipProduct\",\"memberVO\":{\"id\":\"m6\",\"moduleTitle\":\"Premium\",\"regularModuleId\":\"r1\",\"freeModuleId\":\"f1\","
                + "\"membershipComment\":{\"author\":\"Cy\",\"comment\":\"Worth it\",\"rating\":5}}},"
                + "{\"id\":\"m7\",\"moduleStyle\":\"CycleReportV2\",\"moduleTitle\":\"Cycle report\"},"
                + "{\"id\":\"m8\",\"moduleStyle\":\"CycleAnalysisReport\",\"moduleTitle\":\"Cycle analysis\"},"
                + "{\"id\":\"m9\",\"moduleStyle\":\"CycleDailyLogs\",\"moduleTitle\":\"Daily logs\"},"
                + "{\"id\":\"m10\",\"moduleStyle\":\"CycleComparisonReport\",\"moduleTitle\":\"Cycle comparison\"},"
                + "{\"id\":\"m11\",\"moduleStyle\":\"CycleGallery\",\"moduleTitle\":\"Cycle gallery\"},"
                + "{\"id\":\"m12\",\"moduleStyle\":\"MyFastPass\",\"moduleTitle\":\"My FastPass\"},"
                + "{\"id\":\"m13\",\"moduleStyle\":\"MyDailyInsights\",\"myDailyInsights\":{\"id\":\"m13\",\"moduleTitle\":\"Daily insights\"}}"
                + "]");
        answers.put("/community/communityTab/homepage/manager/webinar", "{\"id\":\"w1\",\"status\":\"Upcoming\",\"theme\":\"Fertility basics\","
                + "\"startingTime\":\"Mar 3\",\"speakers\":[{\"displayName\":\"Dr. Lee\"}]}");
        // Both community modules, m3 and m4, are asserted to show these same two posts. Bea, Cai
        // and their contents appear in no other answer.
        answers.put("/community/communityTab/homepage/data/getRandom", "{\"recordList\":["
                + "{\"memberInfo\":{\"name\":\"Bea\",\"avatar\":\"\"},\"postInfo\":{\"id\":\"p1\",\"content\":\"First try this month\",\"publishTime\":\"1h\"}},"
                + "{\"memberInfo\":{\"name\":\"Cai\",\"avatar\":\"\"},\"postInfo\":{\"id\":\"p2\",\"content\":\"Peak day today\",\"publishTime\":\"2h\"}}]}");
        answers.put("/community/homeRecommend/get", "{\"show\":true,\"title\":\"Picked for you\",\"topics\":[{\"id\":\"t1\",\"name\":\"TTC\"}],"
                + "\"posts\":[{\"post\":{\"postInfo\":{\"id\":\"r1\",\"title\":\"What helped me conceive\"}}}]}");
        answers.put("/user/member/v2/membership/page/module/info", "{\"modules\":[{\"name\":\"plan\"}]}");
        answers.put("/markting/fast/pass/status", "{\"status\":\"JOINED\"}");
        answers.put("/markting/fast/pass/getHomePagePledgeData", "{\"cycleStatus\":true,\"activityStatus\":\"JOINED\","
                + "\"taskOpk\":{\"testingStartDate\":\"2026-12-10 00:00:00\",\"testingEndDate\":\"2026-12-14 00:00:00\"}}");
        // Answers are matched by exact path. This path, below viewModulesNew, gets its own body
        // and does not receive the module config.
        answers.put("/misc/homepage/manager/App/viewModulesNew/getMyDailyInsights", "{\"myDailyInsights\":{\"dataList\":["
                + "{\"insightType\":\"PERSONALIZED_BLOG\",\"blogInfo\":{\"id\":\"b1\",\"title\":\"Your fertile window\"}}]}}");
        answers.put("/core/dailyRecord/get/setting", "{\"items\":[]}");
        Application app = RuntimeEnvironment.getApplication();
        storeSignedInUser(app);
        // her cycles as the app's cycle algorithm stores them: two past ones and the current one
        for (int n = 1; n <= 3; n++) {
            AlgCycle cycle = new AlgCycle();
            cycle.setCyc_user_id(4242L);
            cycle.setCyc_number(n);
            cycle.setCyc_type(1);
            cycle.setCyc_ovulation_user_record_basis("0");
            // The start lies 28*(3-n)+10 days back: 66 days for n=1, 38 for n=2 and 10 for n=3.
            // The cycles are therefore 28 days apart, matching the 28-day forecast below and the
            // "28 days" the comparison row must show.
            LocalDate start = LocalDate.now().minusDays(28L * (3 - n) + 10);
            // LocalDate.toString gives yyyy-MM-dd, so each value reads like "yyyy-MM-dd 00:00:00".
            cycle.setCyc_menstruation_start_confirm(start + " 00:00:00");
            cycle.setCyc_menstruation_end_confirm(start.plusDays(4) + " 00:00:00");
            cycle.setCyc_ovulation_forecast(start.plusDays(14) + " 00:00:00");
            cycle.setCyc_next_menstruation_start_forecast(start.plusDays(28) + " 00:00:00");
            DBManager.getDaoInstance().getAlgCycleDao().insert(cycle);
        }
        ActivityController<MainActivity> controller = openHome(app);
        runFor(5);
        // two hours later she comes back to the app, and the home asks for its modules again
        HomeModuleUtils.INSTANCE.setLastRefreshTime(System.currentTimeMillis() - 2 * 3600_000L - 1);
        controller.pause().resume();
        runFor(3);

        RecyclerView list = controller.get().getCurrentTabFragment().getView().findViewById(R.id.rv);
        // DelegateAdapter lets findAdapterByPosition tell which sub-adapter owns a list position.
        DelegateAdapter home = (DelegateAdapter) list.getAdapter();
        // the texts each module's row shows, by the first of them: its title
        Map<String, List<String>> rows = new LinkedHashMap<>();
        String reportPage = null;
        boolean logsExample = false;
        // Positions 0 and count-1 are skipped; the home list test counts them as the page's top
        // view and footer.
        for (int p = 1; p < home.getItemCount() - 1; p++) {
            // One virtual second after the scroll lets the row be laid out before
            // findViewByPosition reads it.
            list.scrollToPosition(p);
            runFor(1);
            View row = list.getLayoutManager().findViewByPosition(p);
            // findAdapterByPosition returns a pair whose second element is the sub-adapter that
            // owns the row.
            Object module = home.findAdapterByPosition(p).second;
            assertTrue(module + " has no room", row.isShown() && row.getHeight() > 0);
            // The cycle report is a web page, so its URL is kept and the row is left out of rows;
            // it is checked at the end through the URL.
            if (module instanceof CycleReportV2Adapter) {
                reportPage = shadowOf((WebView) row.findViewById(com.taltedex.taltedex.common.biz.R.id.web_view)).getLastLoadedUrl();
                continue;
            }
            // Overwritten on each daily logs row, so the last such row decides.
            if (module instanceof HomeCycleDailyLogAdapter) {
                logsExample = row.findViewById(R.id.iv_example).isShown() && row.findViewById(R.id.iv_example).getHeight() > 0;
            }
            List<String> texts = new ArrayList<>();
            shownTexts(row, texts);
            // The key is the first shown text, taken as the title. A later row with the same first
            // text replaces the earlier one.
            rows.put(texts.get(0), texts);
        }

        assertShows(rows, "Pregnancy stories", "Ada", "Twelve weeks in");
        assertShows(rows, "Live webinar", "Fertility basics", "Dr. Lee", app.getString(com.taltedex.taltedex.common.biz.R.string.calendar_register));
        assertShows(rows, "From the community", "Bea", "First try this month", "Cai", "Peak day today");
        assertShows(rows, "Community posts", "Bea", "First try this month", "Cai", "Peak day today");
        // The expected topic reads "#TTC" for the answer's "TTC", and the author below reads "-
        // Cy" for "Cy". The row shows them with these prefixes, and only an exact match passes.
        assertShows(rows, "Picked for you", "#TTC", "What helped me conceive");
        assertShows(rows, "Premium", "Worth it", "- Cy");
        // Only "Cycle" is checked after moduleTitle=, which passes however the space in "Cycle
        // report" is encoded in the URL.
        assertTrue(reportPage, reportPage.contains("homePageCycleReport") && reportPage.contains("moduleTitle=Cycle"));
        assertShows(rows, "Cycle analysis", app.getString(com.taltedex.taltedex.common.biz.R.string.cycle_report_unlock_now));
        assertShows(rows, "Daily logs");
        assertTrue("the daily logs example is not shown", logsExample);
        assertShows(rows, "Cycle comparison", "28 " + app.getString(com.taltedex.taltedex.common.biz.R.string.common_days_lowercase));
        assertShows(rows, "Cycle gallery", app.getString(com.taltedex.taltedex.common.biz.R.string.member_sample_pcos));
        assertShows(rows, "My FastPass", "1. " + app.getString(com.taltedex.taltedex.common.biz.R.string.activity_fastpass_opk_title));
        assertShows(rows, "Daily insights", "Your fertile window");
    }

    /**
     * First fails when no row has the title, naming every title found. Then each expected text
     * must equal one whole collected text, since List.contains compares with equals.
     */
    private static void assertShows(Map<String, List<String>> rows, String title, String... content) {
        List<String> texts = rows.get(title);
        assertTrue("no row titled " + title + " in " + rows.keySet(), texts != null);
        for (String text : content) {
            assertTrue(title + " does not show " + text + ": " + texts, texts.contains(text));
        }
    }

    /**
     * Walks depth first with the parent before its children. A view that is not shown or has zero
     * width or height is skipped together with its whole subtree. Any TextView subclass with
     * non-empty text is collected, so labels such as the webinar's calendar_register text count
     * too.
     */
    private static void shownTexts(View view, List<String> out) {
        if (!view.isShown() || view.getWidth() == 0 || view.getHeight() == 0) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) shownTexts(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
