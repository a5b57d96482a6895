/*
 * Builds a new list of tab type strings on each call, in a fixed order starting with the home
 * variants.
 */
package com.taltedex.taltedex.common.biz.common;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页tab工具类
 *
 */
public abstract class HomeTabTypeList {

    /**
     * Each call returns a new mutable ArrayList of 15 strings, so a caller's changes do not carry
     * into later calls. HOME_V4 is not among them.
     */
    public static List getAllTabTypes(){
        List<String> types = new ArrayList<>();
        types.add(HomeTabType.HOME);
        types.add(HomeTabType.HOME_V2);
        types.add(HomeTabType.HOME_V3);
        types.add(HomeTabType.New_HOME);
        types.add(HomeTabType.CALENDAR);
        types.add(HomeTabType.CHART);
        types.add(HomeTabType.COMMUNITY);
        types.add(HomeTabType.INSIGHTS);
        types.add(HomeTabType.INSIGHTS_Blog);
        types.add(HomeTabType.MORE);
        types.add(HomeTabType.NEW_MORE);
        types.add(HomeTabType.EXPLORE);
        types.add(HomeTabType.PREGNANCY_CHECK_LIST);
        types.add(HomeTabType.SHOP_PAGE);
        types.add(HomeTabType.AAE);

        return types;
    }
}
