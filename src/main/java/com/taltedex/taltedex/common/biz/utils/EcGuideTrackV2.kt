/*
 * Builds V2 tracking events for EC guide content on the homepage, daily log, pregnancy homepage,
 * tests page and charts page. Each factory fills a CommonEventProperty with fixed scenario, page
 * and module names. It picks a viewed or clicked event name from isClicked and maps an empty
 * elementId to a null config_id. Nothing is sent until the caller invokes send on the returned
 * Event. send hands the event to TrackerUtilsV2.trackEventByAction through sendTo, which turns an
 * exception into a false result.
 */
package com.taltedex.taltedex.common.biz.utils

/**
 * V2 EC 引导相关埋点
 */
object EcGuideTrackV2 {

    /**
     * 待发送的 V2 埋点事件。通过 [send] 上报，调用方不接触发送实现细节。
     */
    class Event internal constructor(
        val name: String,
        val common: CommonEventProperty,
        val properties: MutableMap<String, Any>
    ) {
        /**
         * 上报该埋点。返回是否已发送；发送异常时吞掉并返回 false，
         * 不向上抛——调用方无需逐处 try/catch。
         */
        fun send(): Boolean =
            sendTo { e -> TrackerUtilsV2.trackEventByAction(e.name, e.common, e.properties) }

        /**
         * [send] 的发送入口：捕获 [sender] 抛出的异常并返回 false。
         */
        internal fun sendTo(sender: (Event) -> Unit): Boolean =
            try {
                // Returns true once sender returns normally; only Exception subclasses are caught,
                // so an Error still propagates.
                sender(this)
                true
            } catch (_: Exception) {
                false
            }
    }

    /**
     * 周期状态模块曝光埋点
     */
    fun cycleStatus(elementId: String?): Event = Event(
        name = "module_viewed",
        common = CommonEventProperty(
            scenario_name = "Homepage",
            page_name = "Homepage",
            module_name = "Cycle Status",
            element_name = null,
            action_type = "Viewed",
            config_type = "Homepage Manager",
            config_id = elementId?.takeIf { it.isNotEmpty() }
        ),
        properties = mutableMapOf()
    )

    /**
     * Daily log 页 banner
     */
    fun dailyLogBanner(isClicked: Boolean, elementId: String?, link: String?): Event =
        bannerEvent(
            action = if (isClicked) "banner_clicked" else "banner_viewed",
            isClicked = isClicked,
            scenarioName = "Daily Logs",
            pageName = "Daily Logs",
            moduleName = "Banner",
            contentPartName = "Banner",
            elementId = elementId,
            link = link
        )

    /**
     * Always a click event with the element name "Shop Button", using the same scenario, page and
     * module as the daily-log banner.
     */
    fun dailyLogShop(elementId: String?, link: String?): Event =
        bannerEvent(
            action = "shop_button_clicked",
            isClicked = true,
            scenarioName = "Daily Logs",
            pageName = "Daily Logs",
            moduleName = "Banner",
            contentPartName = "Shop Button",
            elementId = elementId,
            link = link
        )

    /**
     * 孕期首页底部 banner
     */
    fun pregnancyBottomBanner(isClicked: Boolean, elementId: String?, link: String?): Event =
        bannerEvent(
            action = if (isClicked) "banner_clicked" else "banner_viewed",
            isClicked = isClicked,
            scenarioName = "Pregnancy Homepage",
            pageName = "Pregnancy Homepage",
            moduleName = "Banner",
            contentPartName = "Banner",
            elementId = elementId,
            link = link
        )

    /**
     * 检测页悬浮图标
     */
    fun testsIcon(
        isClicked: Boolean,
        elementId: String?,
        link: String?,
        type: String?
    ): Event = Event(
        name = if (isClicked) "floating_icon_clicked" else "floating_icon_viewed",
        common = CommonEventProperty(
            scenario_name = "Tests",
            page_name = "Tests Page",
            module_name = "Floating Icon",
            element_name = "Floating Icon",
            action_type = if (isClicked) "Clicked" else "Viewed",
            config_type = null,
            config_id = elementId?.takeIf { it.isNotEmpty() }
        ),
        properties = buildMap {
            // buildMap gives a read-only map, so it is copied with toMutableMap to fit
            // Event.properties. Example: with link "x" and type "T", a click gives {link=x,
            // Type=T} and a view gives {link=x}.
            link?.takeIf { it.isNotEmpty() }?.let { put("link", it) }
            // 可选字段 Type，仅点击时上报
            if (isClicked) type?.takeIf { it.isNotEmpty() }?.let { put("Type", it) }
        }.toMutableMap()
    )

    /**
     * 图表页内容项
     */
    fun chartGuide(isClicked: Boolean, elementId: String?, link: String?): Event =
        Event(
            name = if (isClicked) "content_item_clicked" else "content_item_viewed",
            common = CommonEventProperty(
                scenario_name = "Charts",
                page_name = "Charts",
                module_name = "Content Item",
                element_name = "Content Item",
                action_type = if (isClicked) "Clicked" else "Viewed",
                config_type = "Membership&EC-Product Banner",
                config_id = elementId?.takeIf { it.isNotEmpty() }
            ),
            properties = buildMap {
                // A null or empty link adds nothing and leaves properties empty.
                link?.takeIf { it.isNotEmpty() }?.let { put("link", it) }
            }.toMutableMap()
        )

    /**
     * Shared by the banner factories: action is used as the event name unchanged, contentPartName
     * becomes element_name, and config_type is fixed to the Membership&EC-Product Banner value.
     * Example: dailyLogBanner(false, "", "x") gives banner_viewed, action_type Viewed, config_id
     * null and properties {link=x}.
     */
    private fun bannerEvent(
        action: String,
        isClicked: Boolean,
        scenarioName: String,
        pageName: String,
        moduleName: String,
        contentPartName: String? = null,
        elementId: String?,
        link: String?
    ): Event = Event(
        name = action,
        common = CommonEventProperty(
            scenario_name = scenarioName,
            page_name = pageName,
            module_name = moduleName,
            element_name = contentPartName,
            action_type = if (isClicked) "Clicked" else "Viewed",
            config_type = "Membership&EC-Product Banner",
            config_id = elementId?.takeIf { it.isNotEmpty() }
        ),
        properties = buildMap {
            link?.takeIf { it.isNotEmpty() }?.let { put("link", it) }
        }.toMutableMap()
    )

}
