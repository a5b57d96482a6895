/*
 * Identifies the scenario and page that host a paywall; either name may be null. The companion
 * resolves hosts through one shared PaywallHostSnapshots instance, which treats an owner as alive
 * only if it is an Activity that is neither finishing nor destroyed. rememberOpened and
 * recordFlutterPageViewed write into it. current() asks it for the current Activity's host,
 * falling back to PageContextManager, and forPayment() falls back further to the last recorded
 * opening. Every public entry point swallows Throwable.
 */
package com.taltedex.taltedex.common.biz.utils

import android.app.Activity
import taltedex.eh.com.utillibrary.baseView.activity.PageContextManager
import taltedex.eh.com.utillibrary.util.ActivityManagerUtil

/** 付费墙的宿主页面（场景名 + 页面名）。*/
data class PaywallHostPage(
    val scenarioName: String?,
    val pageName: String?,
) {
    /**
     * Because usable() has already turned blank or "/" values into null, a page built from such
     * values counts as absent.
     */
    val isPresent: Boolean get() = scenarioName != null || pageName != null

    /**
     * The fallback is lazy and runs only when both names are null.
     */
    fun orElse(fallback: () -> PaywallHostPage): PaywallHostPage =
        if (isPresent) this else fallback.invoke()

    companion object {
        /**Flutter page_viewed 事件属性中的键。*/
        private const val SCENARIO_NAME_KEY = "scenario_name"
        private const val PAGE_NAME_KEY = "page_name"

        @JvmField
        val NONE = PaywallHostPage(null, null)

        @JvmField
        val ONBOARDING_REGISTRATION_SUCCESS = PaywallHostPage("Onboarding", "Registration Success")

        /** owner 存活判定：Activity 且未 finishing/destroyed。*/
        internal val snapshots = PaywallHostSnapshots({ owner: Any ->
            (owner as? Activity)?.let { !it.isFinishing && !it.isDestroyed } ?: false
        })

        /**空白或 "/" 视为不可用，返回 null。*/
        private fun usable(value: String?): String? = value?.takeIf { it.isNotBlank() && it != "/" }

        /** 由 PageContextManager 的页面信息构造宿主页面；为 null 时返回 [NONE]。*/
        @JvmStatic
        fun from(info: PageContextManager.PageInfo?): PaywallHostPage =
            if (info == null) NONE
            else PaywallHostPage(usable(info.scenarioName), usable(info.pageName))

        /**当前 Activity 的宿主页面，取不到时回落到 PageContextManager 的当前页面；出错返回 [NONE]。*/
        @JvmStatic
        fun current(): PaywallHostPage = try {
            // The lambda is only the fallback for when the snapshots have nothing for the current
            // Activity.
            snapshots.currentHost(ActivityManagerUtil.getCurrentAct()) {
                from(PageContextManager.getCurrentPageInfo())
            }
        } catch (_: Throwable) {
            NONE
        }

        /**支付用的宿主页面：当前宿主页面为空时取最近打开时记录的宿主页面；出错返回 [NONE]。*/
        @JvmStatic
        fun forPayment(): PaywallHostPage = try {
            // The fallback passes both the current and the previous Activity to look up the last
            // opened host.
            current().orElse { snapshots.lastOpened(ActivityManagerUtil.getCurrentAct(), ActivityManagerUtil.getPreviousAct()) }
        } catch (_: Throwable) {
            NONE
        }

        /** 记录当前 Activity 打开付费墙时的宿主页面；出错忽略。*/
        @JvmStatic
        fun rememberOpened(host: PaywallHostPage) {
            try {
                snapshots.recordOpened(ActivityManagerUtil.getCurrentAct(), host)
            } catch (_: Throwable) {
            }
        }

        /** 记录 Flutter page_viewed 事件中的场景名 / 页面名；出错忽略。*/
        @JvmStatic
        fun recordFlutterPageViewed(owner: Any?, pageEvent: String?, props: Map<*, *>?) {
            try {
                // Events other than "page_viewed", and events without properties, are ignored.
                if (pageEvent != "page_viewed" || props == null) return
                val page = PaywallHostPage(
                    usable(props[SCENARIO_NAME_KEY]?.toString()),
                    usable(props[PAGE_NAME_KEY]?.toString()),
                )
                // A page with both names unusable is never passed to the snapshots.
                if (page.isPresent) snapshots.recordFlutterPage(owner, page)
            } catch (_: Throwable) {
                // 记录失败不影响宿主页面。
            }
        }
    }
}
