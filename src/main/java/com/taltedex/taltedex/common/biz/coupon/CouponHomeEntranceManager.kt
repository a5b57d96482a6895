package com.taltedex.taltedex.common.biz.coupon

import android.content.Context
import com.taltedex.taltedex.common.biz.api.ServerApi
import com.taltedex.taltedex.common.biz.api.entity.order.CouponEntranceSnapshot
import com.taltedex.taltedex.common.http.client.EmptyObserver
import java.util.concurrent.CopyOnWriteArrayList
import taltedex.eh.com.datalibrary.App
import taltedex.eh.com.datalibrary.main.MemData
import taltedex.eh.com.datalibrary.payment.StorefrontCountryStore

/**
 * Unread count of the home coupon entrance: the available coupons of the entrance snapshot that
 * the user has not seen yet. Opening the entrance marks them all as seen. Listeners hear the user
 * id and the new count after each refresh or mark.
 */
object CouponHomeEntranceManager {

    fun interface Listener {
        fun onUnreadChanged(userId: Long, unreadCount: Int)
    }

    private val listeners = CopyOnWriteArrayList<Listener>()
    private var availableIds: List<String> = emptyList()
    private var unread = 0

    /** Seen coupon ids per user, kept in the app's preferences. */
    private val seenStore = object : CouponSeenStore {
        private fun prefs() = App.context.getSharedPreferences("coupon_home_entrance_seen", Context.MODE_PRIVATE)

        override fun read(j: Long): Set<String> = prefs().getStringSet(j.toString(), null)?.toSet() ?: emptySet()

        override fun write(j: Long, set: Set<String>) {
            prefs().edit().putStringSet(j.toString(), set).apply()
        }
    }

    fun addListener(listener: Listener) {
        listeners.addIfAbsent(listener)
    }

    fun removeListener(listener: Listener) {
        listeners.remove(listener)
    }

    fun unreadCount(): Int = unread

    fun refreshCurrentUserCoupons() {
        val userId = MemData.userId
        ServerApi.execute(
            ServerApi.apiService().getCouponEntranceSnapshot(StorefrontCountryStore.getCountryCode()),
            object : EmptyObserver<CouponEntranceSnapshot>() {
                override fun onSuccess(body: CouponEntranceSnapshot?) {
                    super.onSuccess(body)
                    availableIds = body?.availableCouponIds.orEmpty()
                    update(userId)
                }
            })
    }

    fun markViewed() {
        val userId = MemData.userId
        if (userId <= 0L) return
        seenStore.write(userId, seenStore.read(userId) + availableIds)
        update(userId)
    }

    private fun update(userId: Long) {
        unread = if (userId <= 0L) 0 else seenStore.read(userId).let { seen -> availableIds.count { it !in seen } }
        listeners.forEach { it.onUnreadChanged(userId, unread) }
    }
}
