/*
 * Keeps the state for the ovulation test page: the test tab response, the banner list, and a tab
 * presentation state with a refresh callback. getResp asks for the test page setup and applies the
 * result under a generation number from tabPresentation, once for the value returned at once and
 * again in the later callback. The stored Runnable runs only when that later apply returns true.
 * queryBanners loads store banners in the background, then notifies the OvulationTestCallback,
 * after which getBannerResp can find a banner by page link. closeAutoTab writes a timestamp to
 * UserInfoSp, and showTabOver15 reads it back.
 */
package taltedex.eh.com.ovulation.presenter;

import android.text.TextUtils;

import com.taltedex.taltedex.common.biz.api.entity.response.CalendarBannerResp;
import com.taltedex.taltedex.common.biz.api.entity.response.test.TestTabResp;
import com.taltedex.taltedex.common.biz.utils.MembershipUtils;
import com.taltedex.taltedex.common.biz.utils.MergeOthersTestUtils;
import com.taltedex.taltedex.common.biz.utils.TestTabPresentationState;
import com.taltedex.taltedex.common.http.client.EmptyObserver;

import java.util.ArrayList;
import java.util.List;

import taltedex.eh.com.datalibrary.configure.UserInfoSp;
import taltedex.eh.com.ovulation.utils.MergeOthersPeakUtils;
import taltedex.eh.com.ovulation.view.tabview.test_list.OvulationTestCallback;
import taltedex.eh.com.utillibrary.log.AppLog;
import taltedex.eh.com.utillibrary.util.DateUtil;

public class OvulationPresenter {

    /**
     * Preference key for the millisecond time at which the auto tab was last closed.
     */
    private final String swipeShowTabKey = "SWIPE_SHOW_TAB_KEY";
    private final TestTabPresentationState tabPresentation = new TestTabPresentationState();
    private List<CalendarBannerResp> bannerRespList;

    private TestTabResp testTabResp;
    private OvulationTestCallback ovulationTestCallback;
    private Runnable onTabTitlesChanged;

    public void closeAutoTab(){
        UserInfoSp.getInstance().putLong(swipeShowTabKey, System.currentTimeMillis());
    }

    /**
     * Linear search that returns the first banner whose bannerPage equals pageLink. It returns
     * null before queryBanners succeeds, while a query is pending, or when nothing matches.
     */
    public CalendarBannerResp getBannerResp(String pageLink) {
        if (bannerRespList != null && !bannerRespList.isEmpty() && pageLink != null) {
            for (CalendarBannerResp resp : bannerRespList) {
                if (TextUtils.equals(resp.bannerPage, pageLink)) {
                    return resp;
                }
            }
        }
        return null;
    }

    /**
     * The runnable goes in a field instead of being captured, so releaseTabTitles can clear it and
     * stop a late response from running it.
     */
    public void getResp(Runnable whenTabTitlesRefreshed) {
        onTabTitlesChanged = whenTabTitlesRefreshed;
        // The generation returned here is passed back to both applyResponse calls below, linking
        // each response to this request.
        int generation = tabPresentation.begin(null);
        testTabResp = MergeOthersTestUtils.INSTANCE.openTestPage(
                response -> {
                    // Runs the refresh only when applyResponse returns true and releaseTabTitles
                    // has not nulled the runnable.
                    if (tabPresentation.applyResponse(generation, true, response) && onTabTitlesChanged != null) {
                        onTabTitlesChanged.run();
                    }
                });
        // 同步返回的结果在此再应用一次
        tabPresentation.applyResponse(generation, true, testTabResp);
        // Peak merging starts on every getResp call, whatever the tab response holds.
        MergeOthersPeakUtils.INSTANCE.mergeOthersToEasyAndRefreshPeak();
    }

    /**
     * Returns null until getResp has stored a response, so callers must handle null.
     */
    public List<String> getTabList() {
        if (testTabResp == null) {
            return null;
        }
        return testTabResp.getTabSorts();
    }

    public boolean isSimpleDropStyle() {
        if (testTabResp == null) {
            return false;
        }
        // Only the exact string SIMPLE counts, and a null style gives false.
        return TextUtils.equals(testTabResp.getDropDownStyle(), "SIMPLE");
    }

    public boolean isSwipe() {
        if (testTabResp == null) {
            return false;
        }
        // Same rule as the drop style: only the exact string SWIPE counts.
        return TextUtils.equals(testTabResp.getStyle(), "SWIPE");
    }
    public boolean lhShowText() {
        return MergeOthersTestUtils.INSTANCE.lhShowText();
    }

    public int lhTabTitleRes(boolean easyAutoOk) {
        return tabPresentation.titleRes(easyAutoOk);
    }

    public void queryBanners() {
        // Cleared first, so getBannerResp returns null until the new query succeeds. A query that
        // never reaches onSuccess leaves it null.
        bannerRespList = null;
        ArrayList<String> pageLink = new ArrayList<>();
        pageLink.add("LhTestReactionViewReport");
        pageLink.add("TestEZLHStore");
        pageLink.add("TestPmLHStore");
        pageLink.add("TestOtherLHStore");
        pageLink.add("TestHcgStore");
        pageLink.add("TestPdgStore");
        pageLink.add("TestFshStore");
        MembershipUtils.queryBannersPageLink(
                pageLink,
                new EmptyObserver<List<CalendarBannerResp>>() {
                    @Override
                    public void onSuccess(List<CalendarBannerResp> respList) {
                        super.onSuccess(respList);
                        AppLog.devLog("queryTest success");
                        // The list is stored before showStore is called, so the callback can
                        // already read banners through getBannerResp.
                        bannerRespList = respList;
                        if (ovulationTestCallback != null) {
                            ovulationTestCallback.showStore();
                        }
                    }
                });
    }

    public void releaseTabTitles() {
        // 销毁展示状态并解绑回调
        tabPresentation.dispose();
        onTabTitlesChanged = null;
    }
    public void setOvulationTestCallback(OvulationTestCallback ovulationTestCallback){
        this.ovulationTestCallback = ovulationTestCallback;
    }

    public boolean showBrandIcon(){
        return tabPresentation.showBrandIcon();
    }

    public boolean showTabOver15(){
        // Example: if closeAutoTab ran 16 times DateUtil.oneDayTime ago, the elapsed time is more
        // than 15 of those, so a SWIPE style returns true. If closeAutoTab never ran, the default
        // of 0 makes the elapsed time the whole current epoch time, so the result is true whenever
        // the style is SWIPE.
        return isSwipe() && (System.currentTimeMillis() - UserInfoSp.getInstance().getLong(swipeShowTabKey,0L)) > DateUtil.oneDayTime * 15;
    }
}
