package taltedex.eh.com.home.view.home.v4

/**
 * Pure decision/format logic for the HomePage V4 action bar, used by
 * [HomeV4ActionBarBinder] (which owns the Android views / Glide / tracking).
 */
object HomeV4ActionBarLogic {

    /** Action of the date title, chosen by the current mode. */
    enum class DateTitleAction { DATE_PICKER, SWITCH_MODEL }

    /**
     * The tracking mode opens the date picker; any other mode offers to switch model.
     */
    fun dateTitleAction(isTrackModel: Boolean): DateTitleAction =
        if (isTrackModel) DateTitleAction.DATE_PICKER else DateTitleAction.SWITCH_MODEL

    // Top-icon banner pages, chosen by mode.
    const val TOP_ICON_PREGNANCY = "PREGNANCYHOMEPAGE_TOP_ICON"
    const val TOP_ICON_TTC = "TTCHOMEPAGE_TOP_ICON"

    fun topIconBannerPage(isPregnancy: Boolean): String =
        if (isPregnancy) TOP_ICON_PREGNANCY else TOP_ICON_TTC

    // FM code: pregnancy=209, cycle=207, otherwise 208.
    fun topIconFm(isPregnancy: Boolean, isCycle: Boolean): String = when {
        // Pregnancy wins over cycle: (true, true) gives "209".
        isPregnancy -> "209"
        isCycle -> "207"
        else -> "208"
    }

    /** Top-icon entry shows only when the config is non-empty and of picture type. */
    fun isTopIconConfigured(hasResp: Boolean, isPicture: Boolean): Boolean =
        hasResp && isPicture

    const val BADGE_MAX = 99

    /** Badge label: null (hide) unless the entrance is displayable, showBadge and unread > 0.
     *  Counts cap at "99+". */
    fun couponBadgeText(enabled: Boolean, showBadge: Boolean, unread: Int): String? =
        when {
            // Examples: unread 0 gives null, 5 gives "5", 99 gives "99", 100 gives "99+".
            !enabled || !showBadge || unread <= 0 -> null
            unread > BADGE_MAX -> "99+"
            else -> unread.toString()
        }

    /** `configId` for coupon events: the backing banner module id, or null when blank. */
    fun couponConfigId(moduleId: String?): String? = moduleId?.takeIf { it.isNotBlank() }

    /** The first banner accepted by [enabled], else the first banner (null when there is none). */
    fun <T> pickCouponEntrance(banners: List<T>, enabled: (T) -> Boolean): T? =
        banners.firstOrNull(enabled) ?: banners.firstOrNull()

    // Report coupon_entrance_viewed at most once per fragment lifetime, and only when the host is
    // visible and the icon is actually shown.
    fun couponViewedShouldReport(
        isPageVisible: Boolean,
        isIconVisible: Boolean,
        alreadyTracked: Boolean,
    ): Boolean =
        !alreadyTracked && isPageVisible && isIconVisible

    /** Avatar source resolved from the user-info URL (null/blank -> local default). */
    sealed interface Avatar {
        /**
         * A data class, so two Remote values with the same url compare equal and avatarNeedsReload
         * skips the reload.
         */
        data class Remote(val url: String) : Avatar
        object Default : Avatar
    }

    /**
     * Whitespace-only URLs fall back to Default as well.
     */
    fun avatar(userAvatarUrl: String?): Avatar =
        if (!userAvatarUrl.isNullOrBlank()) Avatar.Remote(userAvatarUrl) else Avatar.Default

    // `force` always reloads; otherwise reload only when changed.
    fun avatarNeedsReload(current: Avatar?, now: Avatar, force: Boolean): Boolean =
        force || current != now

    /**
     * Once-per-instance guard for legacy PageView events, keyed by event name
     * (a mode switch can fire a second, distinct PV).
     */
    class LegacyPvOncePerPage {
        /**
         * Grows by one entry per distinct event name and is never cleared for the instance's
         * lifetime.
         */
        private val reported = HashSet<String>()

        /** Returns true the first time [eventName] is seen on this instance. */
        fun firstTime(eventName: String): Boolean = reported.add(eventName)
    }
}
