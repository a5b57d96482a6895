package com.taltedex.taltedex.common.biz.common

/**
 * Home V4 页面类型与模块页面名的映射
 */
object HomeV4Switch {

    /** V4 在模块侧使用的页面名 */
    const val MODULE_PAGE_NAME = "TTCHomepageV2"

    /** V4 模块的 behavior pageType（上报到 pageType=4） */
    const val MODULE_BEHAVIOR_PAGE_TYPE = 4

    /** Home V4 Full Page 类型 */
    const val HOME_V4_PAGE_TYPE = 7

    /** 是否为 V4 Full Page 类型 (pageType == 7) */
    @JvmStatic
    fun isHomeV4PageType(pageType: Int): Boolean = pageType == HOME_V4_PAGE_TYPE

    /** V4(7) 映射为模块 behavior pageType(4)，其余原样返回 */
    @JvmStatic
    fun moduleBehaviorPageType(pageType: Int): Int =
        if (isHomeV4PageType(pageType)) MODULE_BEHAVIOR_PAGE_TYPE else pageType

    /** "TTCHomepageV4" 映射为模块页面名 "TTCHomepageV2"；其余原样透传(null 透传)。 */
    @JvmStatic
    fun modulePageName(pageName: String?): String? =
        if (pageName == "TTCHomepageV4") MODULE_PAGE_NAME else pageName
}
