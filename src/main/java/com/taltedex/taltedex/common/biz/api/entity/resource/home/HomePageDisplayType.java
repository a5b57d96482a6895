package com.taltedex.taltedex.common.biz.api.entity.resource.home;

/**
 * The constants are identified by name() text, so renaming one changes that text.
 */
public enum HomePageDisplayType {
    //一行一个
    ITEM_1_LINE,
    //一行两个
    ITEM_2_LINE,
    //Banner
    BANNER,
    //滚动条
    SLIDE,
    //左右滑动
    LEFT_AND_RIGHT
}
