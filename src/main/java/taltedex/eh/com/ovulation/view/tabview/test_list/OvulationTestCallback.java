/*
 * Declares what a host screen supplies to the test list: a banner per date, a tag name, bottom-bar
 * visibility, and opening the store.
 */
package taltedex.eh.com.ovulation.view.tabview.test_list;

import com.taltedex.taltedex.common.biz.api.entity.response.CalendarBannerResp;

public interface OvulationTestCallback {

    /**
     * 获取Banner
     */
    CalendarBannerResp getBannerResp(String date);

    /**
     * 获取TagName
     */
    String getTagName();

    /**
     * 设置是否显示底部
     */
    void setShowBottom(boolean showBottom);

    /**
     * 跳入到商店页面
     */
    void showStore();
}
