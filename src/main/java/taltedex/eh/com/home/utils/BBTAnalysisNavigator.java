package taltedex.eh.com.home.utils;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.taltedex.taltedex.common.biz.route.FlutterPage;
import com.taltedex.taltedex.common.biz.utils.AppUtils;

/**
 * App-native navigation for BBT Analysis and its legacy fallback.
 */
public final class BBTAnalysisNavigator {
    /**
     * Sent by openAnalysis so the legacy table can tell this entry apart from
     * openLegacyBbtTable(Context), which sends no source.
     */
    private static final String ENTRY_SOURCE_CHARTS = "charts";

    public static final String LEGACY_BBT_TABLE_ROUTE = "/home/BBTTableActivity";
    public static final String LEGACY_CHART_TAB_URL = "https://app.example/inapp/charts";

    private BBTAnalysisNavigator() {
    }

    /**
     * Open the new whole-page Flutter analysis when enabled, otherwise open the legacy BBT table.
     */
    public static void openAnalysis(Context context) {
        // The flag is read on every call, so a change made by refreshAsync applies to the next
        // open.
        if (BBTAnalysisABManager.isEnabled()) {
            openNewAnalysis(context);
        } else {
            openLegacyBbtTable(context, ENTRY_SOURCE_CHARTS);
        }
    }

    /**
     * Open the new Analysis page when enabled, otherwise fall back to the legacy Charts tab URL.
     */
    public static void openAnalysisWithChartTabFallback(Context context) {
        // Same flag as openAnalysis. Only the fallback differs: the chart tab URL instead of the
        // table route.
        if (BBTAnalysisABManager.isEnabled()) {
            openNewAnalysis(context);
        } else {
            openLegacyChartTab(context);
        }
    }

    /**
     * Same as {@link #openAnalysis(Context)}.
     */
    public static void openAnalysisWithGrayFallback(Context context) {
        openAnalysis(context);
    }

    /**
     * Open the legacy BBT table without an entry source.
     */
    public static void openLegacyBbtTable(Context context) {
        openLegacyBbtTable(context, null);
    }

    /**
     * Open the legacy Charts tab by URL.
     */
    public static void openLegacyChartTab(Context context) {
        // A null context is a silent no-op.
        if (context == null) {
            return;
        }
        AppUtils.tryOpenModule(context, LEGACY_CHART_TAB_URL);
    }

    /**
     * Open the new whole-page Flutter analysis directly.
     */
    public static void openNewAnalysis(Context context) {
        // Always opens on the "current" tab.
        FlutterPage.openFlutterPage("/bbt_analysis")
                .withString("tab", "current")
                .navigation(context);
    }

    /**
     * Open the legacy BBT table with the caller's source business intent.
     *
     * @param sourceBusiness entry source passed to the page, skipped when empty.
     */
    public static void openLegacyBbtTable(Context context, String sourceBusiness) {
        if (context == null) {
            return;
        }

        Postcard postcard = ARouter.getInstance().build(LEGACY_BBT_TABLE_ROUTE);
        // A null or empty source leaves the extra out entirely, rather than sending it blank.
        if (!TextUtils.isEmpty(sourceBusiness)) {
            postcard.withString("entry_source", sourceBusiness);
        }
        postcard.navigation(context);
    }
}
