/*
 * Tab type constants, each holding the exact type string. Some names differ from their values:
 * CHART holds Charts and HOME holds Homepage.
 */
package com.taltedex.taltedex.common.biz.common;

/**
 * 定义所有Tab页的type字段
 */

public interface HomeTabType {
    String CALENDAR = "Calendar"; //日历Tab
    String INSIGHTS = "Insights"; //Insights模块
    String INSIGHTS_Blog = "Insights_Blog"; //Insights是Blog
    String CHART = "Charts"; //Charts模块
    String COMMUNITY = "Community";
    String MORE = "More"; //更多Tab
    String EXPLORE = "Explore";
    String PREGNANCY_CHECK_LIST = "Pregnancy_Check_List";
    String HOME = "Homepage";
    String HOME_V2 = "TTCHomepageV2"; //TTC版本的首页
    String NEW_MORE = "NewMore"; // more改版
    String SHOP_PAGE = "SHOP_PAGE"; // SHOP页
    String AAE = "AAE"; // AAE
    String HOME_V3 = "TTCHomepageV3"; //TTC 版本首页
    String New_HOME = "NewHomepage";
    /**
     * HOME_V4 is the only constant here that HomeTabTypeList.getAllTabTypes leaves out.
     */
    String HOME_V4 = "TTCHomepageV4"; //TTC 版本首页

}
