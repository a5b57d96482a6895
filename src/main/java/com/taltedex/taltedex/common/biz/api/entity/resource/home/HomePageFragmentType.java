package com.taltedex.taltedex.common.biz.api.entity.resource.home;

/**
 * 首页fragment类型
 */
public enum HomePageFragmentType {

    /**
     * The constants are identified by name() text, so renaming one changes that text.
     */
    CUSTOMIZE, //首页自定义类
    BLOG, //团队文章
    COMMUNITY, //社区分类
    VIDEO //视频分类
}
