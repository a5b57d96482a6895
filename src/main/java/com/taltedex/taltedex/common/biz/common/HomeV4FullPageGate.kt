/*
 * Decides whether the home screen uses the V4 full-page layout, based on the first-screen page
 * list from `matchPage`. A list hits when any page is a full page of the HomePageV4 type. Each
 * result is written to a `Store` and kept in the in-memory `applied`. `currentHit` reads the store
 * only when `applied` is empty. `latestUseV4` turns the hit into the effective answer, true only
 * when the user is not a 4in1 user. Tab building records that answer in `builtUseV4`, which later
 * rebuild checks compare against. `primeFromCache` reloads the hit from the store, clears
 * `builtUseV4`, and bumps a generation counter that invalidates any prefetch started before it.
 */
package com.taltedex.taltedex.common.biz.common

import android.util.Log
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.taltedex.taltedex.common.biz.api.ServerApi
import com.taltedex.taltedex.common.biz.api.entity.response.fourinone.FourInOneEntryStateResp
import com.taltedex.taltedex.common.biz.dialog.guide.GuideUtils
import com.taltedex.taltedex.common.biz.fourinone.FourInOneEntryStateCache
import com.taltedex.taltedex.common.biz.fourinone.FourInOneQrFirstLaunchCoordinator
import com.taltedex.taltedex.common.biz.fourinone.FourInOneQrScanManager
import com.taltedex.taltedex.common.http.client.HttpObserver
import com.taltedex.taltedex.common.http.client.entity.ApiErrorResponse
import taltedex.eh.com.datalibrary.configure.UserInfoSp
import taltedex.eh.com.datalibrary.http.respModel.HomepageMatchPage
import taltedex.eh.com.datalibrary.main.MemData

/**
 * 判定：First Screen 这次返回是否命中 TTCHomepageV4（Full Page + HomePageV4 类型）。
 */
object HomeV4FullPageGate {

    private const val TAG = "HomeV4FullPageGate"

    /** 命中缓存的读写。默认走 UserInfoSp 的 TOP 缓存键。 */
    interface Store {
        fun read(): String?
        fun write(json: String?)
    }

    /** 4in1 用户判定来源；无四合一账号 / 缓存缺失 → false。 */
    fun interface FourInOneUserSource {
        fun isFourInOneHomeUser(): Boolean
    }

    /** 命中结果变化回调：(之前命中, 现在命中)。 */
    fun interface OnHitChanged {
        fun onHitChanged(before: Boolean, after: Boolean)
    }

    /**
     * The default store keeps one JSON string under `HOME_V2_TOP_KEY`, and a null write passes
     * null straight through to `UserInfoSp`.
     */
    private val USER_INFO_SP_STORE = object : Store {
        override fun read(): String? = UserInfoSp.getInstance().getString(GuideUtils.HOME_V2_TOP_KEY)
        override fun write(json: String?) {
            UserInfoSp.getInstance().putString(GuideUtils.HOME_V2_TOP_KEY, json)
        }
    }

    // 设备侧判定：本地缓存的入口状态，或本地扫码待办 / 首启引导待办
    private val DEVICE_SOURCE = FourInOneUserSource {
        // This is evaluated on every `isFourInOneHomeUser` call, so it uses the `MemData.userId`
        // current at that moment. Any one of the three signals makes the user a 4in1 user.
        isFourInOneHomeUserOnDevice(
            FourInOneEntryStateCache.load(MemData.userId),
            FourInOneQrScanManager.isScanPending(),
            FourInOneQrFirstLaunchCoordinator.isFirstLaunchEducationOutstanding()
        )
    }

    private val gson = Gson()

    /** 缓存读写入口；测试可替换。 */
    @Volatile
    private var store: Store = USER_INFO_SP_STORE

    /**
     * 4in1 用户来源。默认走设备状态（本地缓存 / 扫码待办 / 首启待办），
     * 测试可替换（与 [store] 同协议）。
     */
    @Volatile
    private var fourInOneUserSource: FourInOneUserSource = DEVICE_SOURCE

    /** 当前缓存是否命中（进程内缓存，避免反复解析缓存）。 */
    @Volatile
    private var applied: Boolean? = null

    /** 上次建 Tab 时采用的口径。 */
    @Volatile
    private var builtUseV4: Boolean? = null

    /** 每次 [primeFromCache] +1，作为 [prefetchTicket] 的代际凭证。 */
    @Volatile
    private var primeGeneration = 0

    /** 预取回调的凭证（userId + 代际），用于丢弃跨用户或旧代的预取结果。 */
    data class PrefetchTicket(val userId: Long, val primeGeneration: Int)

    /** 当前硬命中口径（读内存 applied，缺失时同步读一次缓存）。 */
    @JvmStatic
    fun currentHit(): Boolean {
        /**
         * Null means not yet computed, so the first call reads and parses the store synchronously
         * and keeps the result. It stays until `primeFromCache`, `applyNetworkResult` or
         * `setStoreForTesting` replaces or clears it.
         */
        applied?.let { return it }
        return hitFromCacheJson(store.read()).also { applied = it }
    }

    /**
     * 由接口返回列表计算命中并写入进程缓存 + [store]。
     * 返回 (之前硬命中, 现在硬命中)。
     */
    @JvmStatic
    fun applyNetworkResult(list: List<HomepageMatchPage>?): Pair<Boolean, Boolean> {
        // The old hit is read before the store is overwritten, so the returned pair compares the
        // value before the update with the value after it.
        val old = currentHit()
        val newHit = isFullPageV4Hit(list)
        // A null or empty list writes null, so a later cache read yields false, which matches
        // `newHit`.
        store.write(cacheJsonOf(list))
        applied = newHit
        return old to newHit
    }

    /** 仅写入 [store]（不触 applied）。 */
    @JvmStatic
    fun applyPrefetchResult(list: List<HomepageMatchPage>?, ticket: PrefetchTicket, currentUserId: Long): Boolean {
        // For example, a ticket with userId 0 is dropped, and so is a ticket for user 42 when the
        // current user is 43.
        if (ticket.userId <= 0 || ticket.userId != currentUserId) return false // 跨用户/未登录残留预取，勿污染
        // primeGeneration 变化后旧代残留回调，丢弃
        if (ticket.primeGeneration != primeGeneration) return false
        // Unlike `applyNetworkResult`, an empty list here leaves the previous cache in place.
        val json = cacheJsonOf(list) ?: return false
        // `applied` is left as is, so the prefetched list affects `currentHit` only after
        // `primeFromCache` reloads from the store.
        store.write(json)
        return true
    }

    @JvmStatic
    fun cacheJsonOf(list: List<HomepageMatchPage>?): String? =
        if (list.isNullOrEmpty()) null else gson.toJson(list)

    /**
     * Null `resp` gives false; only an explicit true from `shouldShowHomeFourInOneHero` counts.
     */
    @JvmStatic
    fun isFourInOneHomeUser(resp: FourInOneEntryStateResp?): Boolean = resp?.shouldShowHomeFourInOneHero() == true

    /** 设备侧 4in1 判定：入口状态命中，或本地有扫码 / 首启待办信号。 */
    @JvmStatic
    fun isFourInOneHomeUserOnDevice(
        resp: FourInOneEntryStateResp?, scanPending: Boolean, firstLaunchOutstanding: Boolean
    ): Boolean = isFourInOneHomeUser(resp) || hasLocalQrScanSignal(scanPending, firstLaunchOutstanding)

    /** 列表中任一页面为 Full Page 且为 HomePageV4 类型即命中。 */
    @JvmStatic
    fun isFullPageV4Hit(list: List<HomepageMatchPage?>?): Boolean =
        list?.any { page -> page != null && page.isFullPage() && page.isHomePageV4Type() } == true

    /** 从缓存同步预热命中口径，并使旧代预取失效。 */
    @JvmStatic
    fun primeFromCache() {
        // The counter is bumped first, so every ticket issued before this call now fails the
        // generation check in `applyPrefetchResult`.
        primeGeneration++
        val cacheValue = hitFromCacheJson(
            store.read()
        )
        applied = cacheValue
        // Until `useV4ForTabBuild` runs again, `shouldRebuildForLatest` returns false.
        builtUseV4 = null
    }

    /** 缓存 JSON 解析是否命中（见 [applyNetworkResult]）。解析失败 → false. */
    @JvmStatic
    fun hitFromCacheJson(json: String?): Boolean {
        // Null or empty JSON is a miss without parsing.
        if (json.isNullOrEmpty()) return false
        return try {
            val type = object : TypeToken<List<HomepageMatchPage>>() {}.type
            // Gson yields null for a literal "null" document, and `isFullPageV4Hit(null)` then
            // returns false.
            val list: List<HomepageMatchPage>? = gson.fromJson(json, type)
            isFullPageV4Hit(list)
        } catch (t: Exception) {
            Log.w(TAG, "First Screen 缓存解析失败，按 Full Page 不命中处理", t)
            false
        }
    }

    /** 最新有效 Full Page 命中：硬命中 ∧ ¬4in1。 */
    @JvmStatic
    fun latestUseV4(): Boolean = effectiveUseV4(currentHit(), fourInOneUserSource.isFourInOneHomeUser())

    /** 命中且非 4in1 时，把 V2 / V3 首页链接映射为 V4。 */
    @JvmStatic
    fun mapHomeLink(link: String?, fourInOne: Boolean, hit: Boolean): String? =
        if (hit && !fourInOne && (link == "TTCHomepageV2" || link == "TTCHomepageV3")) "TTCHomepageV4" else link

    /** 预取首屏列表，仅在凭证仍有效时写入缓存。 */
    @JvmStatic
    fun prefetch() {
        // The ticket captures the user and generation at request time. On success the user id is
        // read again, so a login switch during the request drops the result.
        val ticket = prefetchTicket(MemData.userId)
        ServerApi.execute(ServerApi.apiService().matchPage(), object : HttpObserver<List<HomepageMatchPage>>() {
            override fun onSuccess(list: List<HomepageMatchPage>?) {
                applyPrefetchResult(list, ticket, MemData.userId)
            }

            // On a server error the store is left unchanged.
            override fun onServerError(httpCode: String, errorResponse: ApiErrorResponse) {
            }
        })
    }

    /**
     * The generation is read when the ticket is made, so only tickets made after the latest prime
     * stay valid.
     */
    @JvmStatic
    fun prefetchTicket(userId: Long): PrefetchTicket = PrefetchTicket(userId, primeGeneration)

    /** 进入首页时刷新命中结果；命中变化时回调。 */
    @JvmStatic
    fun refreshOnHomeEntry(callback: OnHitChanged?) {
        ServerApi.execute(ServerApi.apiService().matchPage(), object : HttpObserver<List<HomepageMatchPage>>() {
            override fun onSuccess(list: List<HomepageMatchPage>?) {
                // This writes both the store and `applied`, without a ticket check.
                val (old, newHit) = applyNetworkResult(list)
                // The callback fires only on a flip, e.g. false→true calls `onHitChanged(false,
                // true)`; a repeated result stays silent.
                if (old != newHit) {
                    callback?.onHitChanged(old, newHit)
                }
            }

            // Errors leave `applied` and the store unchanged and fire no callback.
            override fun onServerError(httpCode: String, errorResponse: ApiErrorResponse) {
            }
        })
    }

    /** 建 Tab 时调用：读取最新口径、记录为 [builtUseV4]。 */
    @JvmStatic
    fun useV4ForTabBuild(): Boolean = latestUseV4().also { builtUseV4 = it }

    /** 已建过 Tab 时，判断是否因最新口径变化需要重建。 */
    @JvmStatic
    fun shouldRebuildForLatest(detectedInAppPopup: Boolean): Boolean {
        // With no tab recorded since start, the last prime or a store reset, no rebuild is
        // requested.
        val built = builtUseV4 ?: return false
        // For example, if the tab was built with true and the user source now reports 4in1,
        // `latestUseV4` is false, so the method returns true unless a popup was detected.
        return shouldRebuild(built, latestUseV4(), detectedInAppPopup)
    }

    /** 从 V4 退回非 V4，且本轮未检测到应用内弹窗 → 回放弹窗。 */
    @JvmStatic
    fun shouldReplayPopupAfterLeavingV4(
        builtUseV4Was: Boolean, nowUseV4: Boolean, detectedInAppPopup: Boolean
    ): Boolean = builtUseV4Was && !nowUseV4 && !detectedInAppPopup

    /** 未检测到应用内弹窗且口径变化 → 重建 Tab。 */
    @JvmStatic
    fun shouldRebuild(builtUseV4: Boolean, latestUseV4: Boolean, detectedInAppPopup: Boolean): Boolean =
        !detectedInAppPopup && builtUseV4 != latestUseV4

    @JvmStatic
    fun setFourInOneUserSourceForTesting(source: FourInOneUserSource?) {
        // Passing null restores the device source. Unlike `setStoreForTesting`, this leaves
        // `applied` and `builtUseV4` as they were.
        fourInOneUserSource = source ?: DEVICE_SOURCE
    }

    @JvmStatic
    fun setStoreForTesting(testStore: Store?) {
        // A null argument falls back to the `UserInfoSp` store.
        store = testStore ?: USER_INFO_SP_STORE
        // Clearing the memo makes the next `currentHit` read from the new store.
        applied = null
        builtUseV4 = null
    }

    /**
     * For example, hit=true with fourInOne=true gives false, so 4in1 users never get V4.
     */
    @JvmStatic
    fun effectiveUseV4(hit: Boolean, fourInOne: Boolean): Boolean = hit && !fourInOne

    /** 本地有扫码待办信号：扫码待办或首启待办。 */
    @JvmStatic
    fun hasLocalQrScanSignal(scanned: Boolean, firstLaunch: Boolean): Boolean = scanned || firstLaunch
}
