/*
 * Tracks review-scene events keyed by event id and hands each to the tracker, dropping events
 * whose user is no longer current. bind checks the incoming context, resends any envelope already
 * stored for that event and reserves a random token. finish builds the property map on a
 * background thread, stores it through the lock call and sends it. send keeps one delivery per
 * event in flight and marks it handed off only on a successful callback. checkAccount compares the
 * stored account with the current user; a change bumps session, which discards every older
 * Attempt, and clears pending entries.
 */
package com.taltedex.taltedex.common.biz.review

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.taltedex.taltedex.common.biz.utils.TrackerUtilsV2
import com.taltedex.socket.client.biz.TrackClientV2
import com.taltedex.socket.event.ReviewContext
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import java.util.UUID
import org.simple.eventbus.EventBus
import org.simple.eventbus.Subcriber
import taltedex.eh.com.datalibrary.App
import taltedex.eh.com.datalibrary.configure.UserInfoSp
import taltedex.eh.com.datalibrary.main.MemData
import taltedex.eh.com.utillibrary.eventBusMsg.UserChangedEvent
import taltedex.eh.com.utillibrary.log.AppLog
import taltedex.eh.com.utillibrary.util.ThreadManager

internal object ReviewSceneTracker {

    /**
     * Keys here other than ACCOUNT_KEY and those starting with ENVELOPE_PREFIX are treated as
     * event ids by cancelPending, revokePending and recoverKnownFacts.
     */
    private const val PREFERENCES = "review_first_fact_v1"
    private const val ENVELOPE_PREFIX = "envelope:"
    private const val ACCOUNT_KEY = "account"

    /**
     * Snapshot taken by bind and consumed by finish; session and account let finish drop attempts
     * made before a user change.
     */
    data class Attempt(
        val context: ReviewContext,
        val token: String,
        val account: String,
        val page: String?,
        val session: Long,
    )

    private val gson = Gson()
    /**
     * Event ids waiting for a tracker callback; cleared on account change or logout.
     */
    private val inFlight = mutableSetOf<String>()
    private var registered = false
    /**
     * Incremented on every account change and logout; finish discards any Attempt carrying an
     * older value.
     */
    @Volatile private var session = 0L

    private fun account() = UserInfoSp.getInstance().taltedexUserId.orEmpty()

    private fun prefs(): SharedPreferences = App.getInstance()
        .getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)

    /**
     * Writes use commit, so they block until written and report success as a Boolean.
     */
    private fun store() = ReviewFirstAttempt(
        read = { prefs().getString(it, null) },
        write = { key, value -> prefs().edit().putString(key, value).commit() },
    )

    /**
     * expectedAccount defaults to the user at call time; registering for user changes happens on
     * the first bind.
     */
    @Synchronized
    fun bind(
        context: ReviewContext?,
        sceneId: Int?,
        page: String?,
        expectedAccount: String = account(),
    ): Attempt? {
        if (!registered) {
            EventBus.getDefault().register(this)
            registered = true
        }
        // checkAccount may also reset session and stored entries when the stored account differs
        // from the current one.
        if (context == null || !valid(context, sceneId) || !checkAccount(expectedAccount)) {
            AppLog.d("[ReviewObserve] missing/invalid winner context")
            return null
        }
        // valid has already parsed event_id as a UUID, so it is non-null here.
        val eventId = context.event_id!!
        store().known(eventId)?.let { send(eventId, account(), it) }
        val token = UUID.randomUUID().toString()
        // No Attempt is returned when the store refuses the token.
        if (!store().bind(eventId, token)) return null
        return Attempt(context.copy(), token, account(), page, session)
    }

    fun finish(
        attempt: Attempt?,
        nativeKnown: String?,
        skipReason: String? = null,
    ) {
        if (attempt == null || nativeKnown == null) return
        // Runs on ThreadManager under the object lock, so it is serialized with bind, send and
        // recovery.
        ThreadManager.getInstance().logExecute {
            synchronized(ReviewSceneTracker) {
                // Quits if the user changed since bind (session moved) or the attempt's account is
                // no longer current.
                if (attempt.session != session || !checkAccount(attempt.account)) return@logExecute
                val context = attempt.context
                val properties = mutableMapOf<String, Any?>(
                    "scenario_name" to "App Review",
                    "module_name" to "/",
                    "review_scene_id" to context.review_scene_id,
                    "system_result" to ReviewVisibleFact.systemResult(
                        context.server_system_result,
                        nativeKnown,
                    ),
                )
                // A null, blank or "/" page adds nothing; "Home" adds page_name "Home".
                properties.putAll(ReviewVisibleFact.pageProperties(attempt.page))
                if (attempt.page == null) {
                    AppLog.d("[ReviewObserve] host page unknown; omitted")
                }
                context.config_id?.takeIf { it.isNotEmpty() }?.let {
                    properties["config_id"] = it
                }
                skipReason?.let { properties["skip_reason"] = it }
                val envelope = gson.toJson(properties)
                // Sends only when the store accepts this envelope for the attempt's token.
                if (store().lock(context.event_id!!, attempt.token, envelope)) {
                    send(context.event_id!!, attempt.account, envelope)
                }
            }
        }
    }

    @Synchronized
    private fun send(eventId: String, account: String, envelope: String) {
        // inFlight.add both tests and reserves, so a second send for the same event returns here
        // until the callback removes it.
        if (!checkAccount(account) || !inFlight.add(eventId)) return
        // Values come back as Gson types, so any numbers become Double.
        val properties: Map<String, Any?> = gson.fromJson(
            envelope,
            object : TypeToken<Map<String, Any?>>() {}.type,
        )
        try {
            TrackerUtilsV2.track(
                "review_scene_triggered",
                properties,
                "BusinessEvent",
                null,
                eventId,
            ) { success ->
                synchronized(ReviewSceneTracker) {
                    // Only a success for the same account marks the event handed off; otherwise it
                    // stays known for recoverKnownFacts.
                    if (success && checkAccount(account)) store().handedOff(eventId)
                    inFlight.remove(eventId)
                }
            }
        } catch (error: Exception) {
            // Releasing the id lets a later recovery retry this event.
            inFlight.remove(eventId)
            AppLog.d("[ReviewObserve] known fact remains available for recovery")
        }
    }

    @Synchronized
    private fun checkAccount(expected: String?): Boolean {
        val actual = account()
        val preferences = prefs()
        if (preferences.getString(ACCOUNT_KEY, null) != actual) {
            session++
            cancelPending()
            revokePending()
            if (!preferences.edit().putString(ACCOUNT_KEY, actual).commit()) return false
            inFlight.clear()
        }
        // Needs a non-empty user id, a non-blank auth token and either no expected account or an
        // equal one.
        return actual.isNotEmpty() && !MemData.getAuthToken().isNullOrBlank() &&
            (expected == null || expected == actual)
    }

    private fun cancelPending() {
        val ids = prefs().all.keys.filterNot {
            it == ACCOUNT_KEY || it.startsWith(ENVELOPE_PREFIX)
        }.toSet()
        TrackClientV2.cancelReviewPending(ids)
    }

    private fun revokePending() {
        val preferences = prefs()
        val keys = preferences.all.keys.toList()
        keys.filterNot {
            it == ACCOUNT_KEY || it.startsWith(ENVELOPE_PREFIX)
        }.forEach { store().revoke(it) }
        // Removes ACCOUNT_KEY; when reached from checkAccount, the new account is written back
        // afterward, so this order matters.
        val editor = preferences.edit().remove(ACCOUNT_KEY)
        keys.filter { it.startsWith(ENVELOPE_PREFIX) }.forEach(editor::remove)
        editor.commit()
    }

    /**
     * Every check must hold and any exception yields false; event_id must be a canonical lowercase
     * UUID, since an uppercase one parses but fails the round-trip comparison.
     */
    internal fun valid(context: ReviewContext, sceneId: Int?) = try {
        UUID.fromString(context.event_id).toString() == context.event_id &&
            context.owner == "NATIVE" && context.schema_version == 1 &&
            sceneId != null &&
            sceneId > 0 && context.review_scene_id == sceneId.toString() &&
            context.original_system == true &&
            (context.effective_priority ?: 0) > 10000 &&
            context.local_day?.matches(Regex("\\d{4}-\\d{2}-\\d{2}")) == true &&
            SimpleDateFormat("yyyy-MM-dd", Locale.US)
                .apply { isLenient = false }
                .parse(context.local_day!!) != null &&
            TimeZone.getAvailableIDs().contains(context.timezone) &&
            context.server_system_result?.let {
                // A null server result passes; a non-null one must be one of these four.
                it in setOf(
                    "NOT_CALLED",
                    "ANDROID_YEARLY_LIMIT",
                    "ANDROID_MONTHLY_LIMIT",
                    "IOS_YEARLY_LIMIT",
                )
            } ?: true
    } catch (error: Exception) {
        false
    }

    fun currentAccount() = account()

    @Subcriber
    fun onUserChanged(event: UserChangedEvent) {
        // On logout, session and inFlight change at once so running work stops early, while stored
        // entries are cleared in the background.
        if (!event.isLogin) {
            synchronized(this) {
                session++
                inFlight.clear()
            }
            ThreadManager.getInstance().logExecute {
                synchronized(ReviewSceneTracker) {
                    cancelPending()
                    revokePending()
                }
            }
        } else {
            recoverKnownFacts()
        }
    }

    fun recoverKnownFacts() {
        // Captured on the caller thread, so recovery stops if the user changes before the task
        // runs.
        val expected = account()
        ThreadManager.getInstance().logExecute {
            synchronized(ReviewSceneTracker) {
                // Registering here lets recovery called before any bind still receive user
                // changes.
                if (!registered) {
                    EventBus.getDefault().register(this@ReviewSceneTracker)
                    registered = true
                }
                if (!checkAccount(expected)) return@logExecute
                prefs().all.keys
                    .filterNot { it == ACCOUNT_KEY || it.startsWith(ENVELOPE_PREFIX) }
                    .forEach { eventId ->
                        store().known(eventId)?.let { send(eventId, expected, it) }
                    }
            }
        }
    }
}
