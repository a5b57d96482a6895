/*
 * Works out whether the current user may sign into the shop and as whom. readSnapshot gathers
 * login values from several preference stores and the partner model into a ShopSsoLoginSnapshot.
 * resolve maps a snapshot to a ShopSsoIdentityState, and sameSession compares two snapshots taken
 * at different times.
 */
package com.taltedex.taltedex.common.biz.shopsso

import android.content.Context

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.taltedex.taltedex.common.biz.utils.PartnerModelUtils

import taltedex.eh.com.datalibrary.configure.AppSp
import taltedex.eh.com.datalibrary.configure.UserInfoSp
import taltedex.eh.com.datalibrary.main.DataManager

object ShopSsoIdentityResolver {
    const val LOGIN_METHOD_GUEST = 3

    @JvmStatic
    fun current(context: Context): ShopSsoIdentityState = resolve(readSnapshot(context))

    @JvmStatic
    fun readSnapshot(context: Context): ShopSsoLoginSnapshot {
        val userInfoSp = UserInfoSp.getInstance()
        return ShopSsoLoginSnapshot(
            authToken = DataManager.getStringUserPref(context, "authToken"),
            taltedexUserId = userInfoSp.taltedexUserId,
            localUserId = DataManager.getLongUserPref(context, "user_id"),
            inMemoryPartner = !PartnerModelUtils.getInstance().isOwner,
            partnerIdentityJson = userInfoSp.partnerIdentity,
            lastLoginMethod = AppSp.getInstance().lastLoginMethod,
            resumableSignUp = userInfoSp.enterSelectModeState,
            auth = DataManager.getStringUserPref(context, "Autho")
        )
    }

    @JvmStatic
    fun resolve(s: ShopSsoLoginSnapshot): ShopSsoIdentityState {
        // Only the user id is trimmed before the emptiness check, so a token "t" with a user id of
        // "  " resolves to LoggedOut.
        val userId = s.taltedexUserId?.trim()
        if (s.authToken.isNullOrBlank() || userId.isNullOrEmpty()) return ShopSsoIdentityState.LoggedOut
        // A zero local user id is tolerated only while the sign-up is resumable, meaning the
        // select-mode state is saved.
        if (s.localUserId == 0L && !s.resumableSignUp) return ShopSsoIdentityState.LoggedOut
        // Partner is tested before guest, so a snapshot that is both a partner and a guest login
        // resolves to Partner.
        return when {
            s.inMemoryPartner || isPartnerIdentity(s.partnerIdentityJson) ->
                ShopSsoIdentityState.Partner
            s.lastLoginMethod == LOGIN_METHOD_GUEST -> ShopSsoIdentityState.Guest
            else -> ShopSsoIdentityState.LoggedIn(userId)
        }
    }

    @JvmStatic
    fun sameSession(before: ShopSsoLoginSnapshot, now: ShopSsoLoginSnapshot): Boolean =
        before.authToken == now.authToken &&
            before.auth == now.auth &&
            before.taltedexUserId == now.taltedexUserId &&
            resolve(before) == resolve(now)

    @JvmStatic
    fun isPartnerIdentity(partnerIdentityJson: String?): Boolean {
        if (partnerIdentityJson.isNullOrBlank()) return false
        return try {
            val json = Gson().fromJson(partnerIdentityJson, JsonObject::class.java) ?: return false
            val isOwner = json.get("isOwner") ?: return false
            // Only an explicit isOwner false marks a partner; a missing or JSON-null field,
            // unparseable JSON or a value that can't be read as a boolean gives false.
            !isOwner.isJsonNull && !isOwner.asBoolean
        } catch (_: Exception) {
            false
        }
    }
}
