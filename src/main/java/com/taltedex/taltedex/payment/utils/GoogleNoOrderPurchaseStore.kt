/*
 * Keeps Google purchase records that have no server order in private SharedPreferences, in two
 * kinds: drafts keyed by owner and product, saved before a purchase token exists, and records
 * keyed by a hash of the purchase token. saveDraft normalizes the caller's context and stores a
 * draft. findDraftForPurchase later picks it up for a new purchase, and bindPurchase moves it
 * under the token key. findState and find read token records back and check them against the
 * current user, token and product. Every read goes through decodeStoredValue, and readable values
 * for which GoogleNoOrderPendingCrypto.isEncrypted is false are written back through
 * encodePending.
 */
package com.taltedex.taltedex.payment.utils

import android.content.Context

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken

import java.lang.reflect.Type
import java.security.MessageDigest
import java.util.UUID
import java.util.concurrent.TimeUnit

import taltedex.eh.com.datalibrary.configure.UserInfoSp

object GoogleNoOrderPurchaseStore {
    private const val PREF_NAME = "google_no_order_membership"
    private const val KEY_PREFIX = "pending_"
    /**
     * Drafts and token records share one preferences file, and purgeExpired, orphanKeysForOwner
     * and clearCurrentUserOrphans tell them apart only by this prefix and KEY_PREFIX.
     */
    private const val DRAFT_PREFIX = "draft_"
    private const val PURCHASE_ATTEMPT_ID = "purchaseAttemptId"
    private const val PURCHASE_CONTEXT = "purchaseContext"
    private const val TRACKING = "tracking"
    private const val FM_UPPERCASE = "FM"
    private const val FM_LOWERCASE = "fm"
    /**
     * Any order reference found in a stored record must be all ASCII digits, such as "1234";
     * decodePending rejects values like "GPA.1" or "12a".
     */
    private val numericOrderId = Regex("^[0-9]+$")
    /**
     * Seven days, or 604,800,000 ms. Records and drafts older than this, measured from
     * createdAtMillis, are treated as gone.
     */
    private val recoveryTtlMillis = TimeUnit.DAYS.toMillis(7)
    /**
     * Five minutes, or 300,000 ms, of allowed clock skew: a draft still matches a purchase timed
     * up to this long before the draft was created.
     */
    private val purchaseClockToleranceMillis = TimeUnit.MINUTES.toMillis(5)
    private val gson = Gson()
    /**
     * Gson reads untyped JSON numbers into this map as Double, which is why normalizeJsonValue
     * turns whole doubles back into Long.
     */
    private val mapType: Type = object : TypeToken<Map<String, Any>>() {}.type
    /**
     * Top-level keys that createPurchaseContext never copies into tracking, because they describe
     * the purchase itself or are handled separately. Keys inside the nested purchaseContext map
     * are not filtered by this set.
     */
    private val excludedTrackingKeys =
        setOf(
            "type",
            "methods",
            "id",
            "orderId",
            "orderRequest",
            "paymentFlow",
            "purchaseToken",
            "currentProductId",
            "productId",
            "offerId",
            "basePlanId",
            "targetBasePlanId",
            "targetOfferId",
            "purchasePlanType",
            "storefrontCountry",
            "countrySource",
            "appAccountToken",
            PURCHASE_CONTEXT,
            PURCHASE_ATTEMPT_ID,
            TRACKING,
            FM_LOWERCASE,
            FM_UPPERCASE,
            "subscriptionType",
        )

    /**
     * Turns a loose map into a purchaseContext map. It starts from the nested "purchaseContext"
     * entry, adds a purchaseAttemptId, a lowercase fm and a merged tracking list, and leaves every
     * other nested key in place. A null or empty input still yields a map holding a fresh random
     * attempt id.
     */
    internal fun createPurchaseContext(context: Map<*, *>?): Map<String, Any?> {
        val normalized = context?.mapKeys { it.key?.toString().orEmpty() }?.mapValues { normalizeJsonValue(it.value) }.orEmpty()
        val nested = normalized[PURCHASE_CONTEXT] as? Map<*, *>
        val purchaseContext =
            nested
                ?.mapKeys { it.key?.toString().orEmpty() }
                ?.mapValuesTo(mutableMapOf<String, Any?>()) { normalizeJsonValue(it.value) }
                ?: mutableMapOf()
        // The nested id wins over the top-level one. A new UUID is made only when neither is
        // present, so passing the result back in keeps the same id.
        val purchaseAttemptId =
            purchaseContext[PURCHASE_ATTEMPT_ID]
                ?: normalized[PURCHASE_ATTEMPT_ID]
                ?: UUID.randomUUID().toString()
        purchaseContext[PURCHASE_ATTEMPT_ID] = purchaseAttemptId

        // Lookup order is nested fm, nested FM, top-level fm, top-level FM. The value found is
        // always stored as "fm" and the uppercase key is dropped, so readers need to check only
        // one spelling.
        val topLevelFm = purchaseContext[FM_LOWERCASE] ?: purchaseContext[FM_UPPERCASE]
            ?: normalized[FM_LOWERCASE] ?: normalized[FM_UPPERCASE]
        if (topLevelFm != null) {
            purchaseContext[FM_LOWERCASE] = topLevelFm
        }
        purchaseContext.remove(FM_UPPERCASE)

        // Names are merged in this order: nested tracking, then top-level tracking, then the
        // remaining top-level keys. A later source replaces the value, but the name keeps its
        // first position. For example, nested [{paramName: src, value: push}] with top-level src =
        // "ad" gives [{paramName: src, value: ad}].
        val trackingByName = linkedMapOf<String, String>()
        normalizeTracking(purchaseContext[TRACKING]).forEach { trackingByName[it.first] = it.second }
        normalizeTracking(normalized[TRACKING]).forEach { trackingByName[it.first] = it.second }
        normalized
            .filterKeys { it !in excludedTrackingKeys }
            .forEach { (key, value) ->
                if (key.isNotBlank()) trackingValue(value)?.let { trackingByName[key] = it }
            }

        // An empty merge removes any old tracking entry instead of storing an empty list.
        if (trackingByName.isEmpty()) {
            purchaseContext.remove(TRACKING)
        } else {
            purchaseContext[TRACKING] =
                trackingByName.map { (name, value) ->
                    mutableMapOf(
                        "paramName" to name,
                        "value" to value,
                    )
                }
        }
        return purchaseContext
    }

    /**
     * Builds an unbound draft with no token and no legacy order. The context is wrapped as a
     * nested purchaseContext so that its own keys survive instead of being filtered as top-level
     * tracking keys.
     */
    internal fun createPending(
        ownerUserId: String,
        productId: String,
        purchaseContext: Map<String, Any?>,
        createdAtMillis: Long,
        subscriptionType: String = "MEMBER",
    ): GoogleNoOrderPurchasePending {
        val context = createPurchaseContext(mapOf("purchaseContext" to purchaseContext))
        // Unlike createPurchaseContext, this also replaces a blank attempt id, so
        // purchaseAttemptId on the record is never blank.
        val attemptId =
            context[PURCHASE_ATTEMPT_ID]?.toString()?.takeIf { it.isNotBlank() }
                ?: UUID.randomUUID().toString()
        val normalized = context.toMutableMap().also { it[PURCHASE_ATTEMPT_ID] = attemptId }
        return GoogleNoOrderPurchasePending(
            ownerUserId = ownerUserId,
            productId = productId,
            purchaseToken = null,
            purchaseAttemptId = attemptId,
            purchaseContext = normalized,
            legacyOrderAssociated = false,
            legacyOrderId = null,
            createdAtMillis = createdAtMillis,
            subscriptionType = GoogleNoOrderSubscriptionType.normalize(subscriptionType),
        )
    }

    /**
     * Prepares the context sent with a purchase. Each target field that is null or blank is
     * removed rather than stored empty, and the country is always derived again from
     * storefrontCountry.
     */
    internal fun freezeForPurchase(
        purchaseContext: Map<*, *>?,
        storefrontCountry: String?,
        targetBasePlanId: String?,
        targetOfferId: String?,
        purchasePlanType: String?,
    ): Map<String, Any?> {
        val frozen = createPurchaseContext(purchaseContext).toMutableMap()
        mapOf(
            "targetBasePlanId" to targetBasePlanId,
            "targetOfferId" to targetOfferId,
            "purchasePlanType" to purchasePlanType,
        ).forEach { (key, value) ->
            if (value.isNullOrBlank()) frozen.remove(key) else frozen[key] = value
        }
        frozen.remove("storefrontCountry")
        val country = storefrontCountry?.takeIf { it.isNotBlank() }
        if (country != null) frozen["storefrontCountry"] = country
        // For example, a storefrontCountry of "" or null gives countrySource "unknown" and no
        // storefrontCountry key, while "US" gives "store_account".
        frozen["countrySource"] = if (country == null) "unknown" else "store_account"
        // Wrapped again under "purchaseContext" so that createPurchaseContext reads it back as the
        // nested map and keeps the target and country keys.
        return mapOf("purchaseContext" to frozen)
    }

    /**
     * All four checks must hold. For example, a draft created at T matches a purchase at T − 4
     * min, since T − 240,000 + 300,000 ≥ T, but not one at T − 6 min. It also stops matching once
     * more than seven days have passed since T.
     */
    internal fun isEligibleDraft(
        draft: GoogleNoOrderPurchasePending,
        ownerUserId: String,
        productId: String,
        purchaseTimeMillis: Long,
        nowMillis: Long,
    ): Boolean =
        draft.ownerUserId == ownerUserId &&
            draft.productId == productId &&
            nowMillis - draft.createdAtMillis <= recoveryTtlMillis &&
            purchaseTimeMillis + purchaseClockToleranceMillis >= draft.createdAtMillis

    /**
     * Returns the result of the synchronous commit, so false means the draft was not stored.
     */
    fun saveDraft(
        context: Context,
        ownerUserId: String,
        productId: String,
        purchaseContext: Map<*, *>?,
        createdAtMillis: Long = System.currentTimeMillis(),
        subscriptionType: String = "MEMBER",
    ): Boolean {
        // Uses the draft's own creation time as "now" when clearing old entries first.
        purgeExpired(context, createdAtMillis)
        return putDraft(
            context,
            createPending(
                ownerUserId,
                productId,
                createPurchaseContext(purchaseContext),
                createdAtMillis,
                subscriptionType,
            ),
        )
    }

    /**
     * Reads the token record and sorts it into Missing, CryptoUnreadable, Invalid or Readable. A
     * readable record that passes validation is written back, fills in the token, and is dropped
     * once older than the TTL.
     */
    fun findState(
        context: Context,
        purchaseToken: String,
        productId: String? = null,
        nowMillis: Long = System.currentTimeMillis(),
    ): GoogleNoOrderPurchaseRecordState {
        val state =
            inspectStoredValue(
                preferences(context).getString(key(purchaseToken), null),
            )
        val readable = state as? GoogleNoOrderPurchaseRecordState.Readable ?: return state
        val pending = readable.pending
        val validated =
            validateReadableRecord(
                pending = pending,
                queriedPurchaseToken = purchaseToken,
                productId = productId,
                currentUserId = UserInfoSp.getInstance().taltedexUserId.orEmpty(),
            )
        val validReadable = validated as? GoogleNoOrderPurchaseRecordState.Readable ?: return validated
        val validPending = validReadable.pending ?: return validated
        // The write-back stores the token when it is missing and replaces a value for which
        // isEncrypted was false. It runs before the TTL check, so an expired record is still
        // written and then removed.
        val needsRewrite =
            readable.requiresEncryption || pending.purchaseToken.isNullOrEmpty()
        if (needsRewrite) put(context, purchaseToken, validPending)
        if (nowMillis - validPending.createdAtMillis > recoveryTtlMillis) {
            remove(context, purchaseToken)
            return GoogleNoOrderPurchaseRecordState.Missing
        }
        return GoogleNoOrderPurchaseRecordState.Readable(validPending)
    }

    /**
     * Collapses every state other than Readable into null.
     */
    fun find(
        context: Context,
        purchaseToken: String,
        productId: String? = null,
        nowMillis: Long = System.currentTimeMillis(),
    ): GoogleNoOrderPurchasePending? =
        (
            findState(
                context,
                purchaseToken,
                productId,
                nowMillis,
            ) as? GoogleNoOrderPurchaseRecordState.Readable
        )?.pending

    /**
     * Only drafts of the current user are looked up. With no user id it returns null without
     * reading storage.
     */
    fun findDraftForPurchase(
        context: Context,
        productId: String,
        purchaseTimeMillis: Long,
        nowMillis: Long = System.currentTimeMillis(),
    ): GoogleNoOrderPurchasePending? {
        val currentUserId = UserInfoSp.getInstance().taltedexUserId.orEmpty()
        if (currentUserId.isEmpty()) return null
        val storedValue =
            preferences(context).getString(
                draftKey(currentUserId, productId),
                null,
            ) ?: return null
        val stored =
            decodeStoredValue(storedValue) as? GoogleStoredPendingResult.Readable ?: return null
        val pending = stored.pending
        // The write-back happens before the eligibility check, so a stored value is rewritten even
        // when the draft is then not returned.
        if (stored.requiresEncryption) putDraft(context, pending)
        return pending.takeIf {
            isEligibleDraft(it, currentUserId, productId, purchaseTimeMillis, nowMillis)
        }
    }

    /**
     * Stores the draft under the token key, and deletes the draft only if that commit succeeded,
     * so a failed write leaves the draft available for another try.
     */
    fun bindPurchase(
        context: Context,
        purchaseToken: String,
        draft: GoogleNoOrderPurchasePending,
    ): GoogleNoOrderPurchasePending {
        val pending = withPurchaseToken(draft, purchaseToken)
        if (put(context, purchaseToken, pending)) {
            removeDraft(context, draft.productId, draft.ownerUserId)
        }
        return pending
    }

    /**
     * Uses apply, so the removal is written in the background and no success flag comes back,
     * unlike put.
     */
    fun remove(context: Context, purchaseToken: String) {
        preferences(context).edit().remove(key(purchaseToken)).apply()
    }

    fun removeDraft(
        context: Context,
        productId: String,
        ownerUserId: String,
    ) {
        preferences(context).edit().remove(draftKey(ownerUserId, productId)).apply()
    }

    /**
     * Removes the stored records and drafts that belong to the current user
     * for the given subscription type.
     */
    fun clearCurrentUserOrphans(
        context: Context,
        subscriptionType: String = "MEMBER",
    ) {
        // With no current user id nothing is removed.
        val currentUserId = UserInfoSp.getInstance().taltedexUserId.orEmpty()
        if (currentUserId.isEmpty()) {
            return
        }
        val preferences = preferences(context)
        val orphanKeys =
            orphanKeysForOwner(preferences.all, currentUserId, subscriptionType)
        if (orphanKeys.isEmpty()) return
        val editor = preferences.edit()
        orphanKeys.forEach(editor::remove)
        editor.apply()
    }

    /**
     * Maps the decode result one to one onto the public states, and adds Missing for a null value.
     * decrypt can be swapped in tests.
     */
    internal fun inspectStoredValue(
        storedValue: String?,
        decrypt: (String) -> String? = GoogleNoOrderPendingCrypto::decrypt,
    ): GoogleNoOrderPurchaseRecordState {
        if (storedValue == null) return GoogleNoOrderPurchaseRecordState.Missing
        return when (val stored = decodeStoredValue(storedValue, decrypt)) {
            is GoogleStoredPendingResult.Readable ->
                GoogleNoOrderPurchaseRecordState.Readable(
                    stored.pending,
                    stored.requiresEncryption,
                )
            GoogleStoredPendingResult.CryptoUnreadable ->
                GoogleNoOrderPurchaseRecordState.CryptoUnreadable
            GoogleStoredPendingResult.Invalid -> GoogleNoOrderPurchaseRecordState.Invalid
        }
    }

    /**
     * The record is Invalid when its owner is blank or differs from currentUserId, when it holds a
     * different token, or when a productId is given and differs. A null productId skips the
     * product check.
     */
    internal fun validateReadableRecord(
        pending: GoogleNoOrderPurchasePending,
        queriedPurchaseToken: String,
        productId: String?,
        currentUserId: String,
    ): GoogleNoOrderPurchaseRecordState {
        if (pending.ownerUserId.isBlank() || pending.ownerUserId != currentUserId) {
            return GoogleNoOrderPurchaseRecordState.Invalid
        }
        if (
            !pending.purchaseToken.isNullOrEmpty() &&
            pending.purchaseToken != queriedPurchaseToken
        ) {
            return GoogleNoOrderPurchaseRecordState.Invalid
        }
        if (productId != null && pending.productId != productId) {
            return GoogleNoOrderPurchaseRecordState.Invalid
        }
        // A record saved without a token gets the queried token attached here; findState then sees
        // that it needs writing back.
        return GoogleNoOrderPurchaseRecordState.Readable(
            if (pending.purchaseToken.isNullOrEmpty()) {
                withPurchaseToken(pending, queriedPurchaseToken)
            } else {
                pending
            },
        )
    }

    internal fun withPurchaseToken(
        pending: GoogleNoOrderPurchasePending,
        purchaseToken: String,
    ): GoogleNoOrderPurchasePending = pending.copy(purchaseToken = purchaseToken)

    /**
     * Serializes the whole record with Gson, including purchaseContext, and passes the text
     * through GoogleNoOrderPendingCrypto.encrypt.
     */
    private fun encodePending(pending: GoogleNoOrderPurchasePending): String =
        GoogleNoOrderPendingCrypto.encrypt(gson.toJson(pending))

    /**
     * Uses commit so callers get a real success flag, and runCatching turns any exception from
     * encoding or writing into false.
     */
    private fun put(
        context: Context,
        purchaseToken: String,
        pending: GoogleNoOrderPurchasePending,
    ): Boolean =
        runCatching {
            preferences(context).edit().putString(
                key(purchaseToken),
                encodePending(pending),
            ).commit()
        }.getOrDefault(false)

    private fun putDraft(
        context: Context,
        pending: GoogleNoOrderPurchasePending,
    ): Boolean =
        runCatching {
            preferences(context)
                .edit()
                .putString(
                    draftKey(pending.ownerUserId, pending.productId),
                    encodePending(pending),
                )
                .commit()
        }.getOrDefault(false)

    /**
     * Checks both token records and drafts. Expired readable entries are removed, and readable
     * entries for which isEncrypted was false are re-encoded. Unreadable entries stay. One apply
     * is made only if something changed.
     */
    private fun purgeExpired(context: Context, nowMillis: Long) {
        val preferences = preferences(context)
        val editor = preferences.edit()
        var changed = false
        preferences.all.forEach { (storedKey, value) ->
            if (
                (storedKey.startsWith(KEY_PREFIX) || storedKey.startsWith(DRAFT_PREFIX)) &&
                value is String
            ) {
                val stored = decodeStoredValue(value)
                val pending = (stored as? GoogleStoredPendingResult.Readable)?.pending
                if (pending != null && nowMillis - pending.createdAtMillis > recoveryTtlMillis) {
                    editor.remove(storedKey)
                    changed = true
                } else if (stored is GoogleStoredPendingResult.Readable && stored.requiresEncryption) {
                    runCatching {
                        editor.putString(storedKey, encodePending(stored.pending))
                    }.onSuccess { changed = true }
                }
            }
        }
        if (changed) editor.apply()
    }

    /**
     * Any parsing failure, including a missing or blank ownerUserId or productId thrown by
     * requiredString, ends in null. The return null lines inside runCatching leave decodePending
     * directly.
     */
    internal fun decodePending(json: String): GoogleNoOrderPurchasePending? =
        runCatching {
            val root = gson.fromJson(json, JsonObject::class.java)
            val ownerUserId = root.requiredString("ownerUserId")
            val productId = root.requiredString("productId")
            val createdAtMillis = root["createdAtMillis"]?.asLong ?: return null
            val purchaseToken = root.optionalString("purchaseToken")
            val orderRequestJson = root.optionalString("orderRequestJson")
            val orderRequest =
                orderRequestJson?.let {
                    gson.fromJson(it, JsonObject::class.java)
                }
            // Collects up to four order references and removes duplicates. For example,
            // legacyOrderId "123" and orderRequest id "123" give one reference, while "123" and
            // "124" reject the record.
            val referenceIds =
                listOfNotNull(
                    root.optionalString("legacyOrderId"),
                    root.optionalString("orderId"),
                    orderRequest?.optionalString("orderId"),
                    orderRequest?.optionalString("id"),
                ).distinct()
            if (referenceIds.any { !numericOrderId.matches(it) } || referenceIds.size > 1) {
                return null
            }

            val orderId = referenceIds.singleOrNull()
            // A record that says it has a legacy order but holds no valid reference is rejected.
            // Otherwise legacyOrderAssociated is derived from whether a reference was found.
            if (root["legacyOrderAssociated"]?.asBoolean == true && orderId == null) {
                return null
            }

            // A stored purchaseContext object is preferred. Without one, the old orderRequestJson
            // is read as a top-level map, so its keys not in excludedTrackingKeys end up in
            // tracking.
            val purchaseContext =
                if (root["purchaseContext"]?.isJsonObject == true) {
                    val storedContext = gson.fromJson<Map<*, *>>(root["purchaseContext"], mapType)
                    createPurchaseContext(
                        mapOf("purchaseContext" to (storedContext ?: emptyMap<Any?, Any?>())),
                    )
                } else if (orderRequestJson != null) {
                    createPurchaseContext(gson.fromJson<Map<*, *>>(orderRequestJson, mapType))
                } else {
                    emptyMap()
                }
            // An attempt id at the top level of the JSON wins over the one in the context, and the
            // context is then set to match it.
            val purchaseAttemptId =
                root.optionalString(PURCHASE_ATTEMPT_ID)
                    ?: purchaseContext[PURCHASE_ATTEMPT_ID]?.toString()?.takeIf(String::isNotBlank)
                    ?: UUID.randomUUID().toString()
            val normalizedContext =
                purchaseContext.toMutableMap().also { it[PURCHASE_ATTEMPT_ID] = purchaseAttemptId }
            GoogleNoOrderPurchasePending(
                ownerUserId = ownerUserId,
                productId = productId,
                purchaseToken = purchaseToken,
                purchaseAttemptId = purchaseAttemptId,
                purchaseContext = normalizedContext,
                legacyOrderAssociated = orderId != null,
                legacyOrderId = orderId,
                createdAtMillis = createdAtMillis,
                subscriptionType = GoogleNoOrderSubscriptionType.normalize(root.optionalString("subscriptionType")),
            )
        }.getOrNull()

    /**
     * CryptoUnreadable means decrypt returned null. Invalid means the decrypted text would not
     * parse into a record. Readable also reports whether the stored text failed isEncrypted.
     */
    internal fun decodeStoredValue(
        storedValue: String,
        decrypt: (String) -> String? = GoogleNoOrderPendingCrypto::decrypt,
    ): GoogleStoredPendingResult {
        val json = decrypt(storedValue) ?: return GoogleStoredPendingResult.CryptoUnreadable
        val pending = decodePending(json) ?: return GoogleStoredPendingResult.Invalid
        return GoogleStoredPendingResult.Readable(
            pending,
            !GoogleNoOrderPendingCrypto.isEncrypted(storedValue),
        )
    }

    /**
     * Only readable entries whose owner and normalized subscription type both match are returned.
     * Unreadable or invalid entries are never chosen.
     */
    internal fun orphanKeysForOwner(
        storedValues: Map<String, *>,
        ownerUserId: String,
        subscriptionType: String = "MEMBER",
        decrypt: (String) -> String? = GoogleNoOrderPendingCrypto::decrypt,
    ): Set<String> =
        storedValues.mapNotNull { (key, value) ->
            if (
                (key.startsWith(KEY_PREFIX) || key.startsWith(DRAFT_PREFIX)) &&
                value is String &&
                (decodeStoredValue(value, decrypt) as? GoogleStoredPendingResult.Readable)?.pending?.ownerUserId == ownerUserId &&
                (decodeStoredValue(value, decrypt) as? GoogleStoredPendingResult.Readable)?.pending?.subscriptionType ==
                    GoogleNoOrderSubscriptionType.normalize(subscriptionType)
            ) {
                key
            } else {
                null
            }
        }.toSet()

    private fun preferences(context: Context) =
        context.applicationContext.getSharedPreferences(
            PREF_NAME,
            Context.MODE_PRIVATE,
        )

    /**
     * Hashes "owner|product" the way token keys are hashed and swaps the prefix. For owner "42"
     * and product "p", the key is "draft_" plus the SHA-256 hex of "42|p".
     */
    private fun draftKey(
        ownerUserId: String,
        productId: String,
    ): String = DRAFT_PREFIX + key("$ownerUserId|$productId").removePrefix(KEY_PREFIX)

    /**
     * Always "pending_" followed by 64 lowercase hex characters. The raw token itself is never
     * used as a key.
     */
    internal fun key(purchaseToken: String): String {
        val digest =
            MessageDigest.getInstance("SHA-256")
                .digest(purchaseToken.toByteArray())
                .joinToString("") { "%02x".format(it.toInt() and 0xff) }
        return KEY_PREFIX + digest
    }

    /**
     * Throws for a missing, null, non-primitive or blank field. decodePending catches the throw
     * and returns null.
     */
    private fun JsonObject.requiredString(name: String): String =
        optionalString(name)?.takeIf(String::isNotBlank)
            ?: throw IllegalArgumentException("Missing $name")

    /**
     * Primitive numbers and booleans come back as their text. Objects, arrays, JSON null and blank
     * strings all give null.
     */
    private fun JsonObject.optionalString(name: String): String? {
        val element = get(name) ?: return null
        return if (element.isJsonNull || !element.isJsonPrimitive) {
            null
        } else {
            element.asString.takeIf(String::isNotBlank)
        }
    }

    /**
     * Whole, finite doubles become Long, so 3.0 becomes 3 while 3.5, NaN and infinity stay Double.
     * Map keys become strings and the walk recurses into maps and lists.
     */
    private fun normalizeJsonValue(value: Any?): Any? =
        when (value) {
            is Double ->
                if (value.isFinite() && value % 1.0 == 0.0) {
                    value.toLong()
                } else {
                    value
                }
            is Map<*, *> ->
                value.mapKeys { it.key?.toString().orEmpty() }
                    .mapValues { normalizeJsonValue(it.value) }
            is List<*> -> value.map(::normalizeJsonValue)
            else -> value
        }

    private fun normalizeTracking(value: Any?): List<Pair<String, String>> =
        buildList {
            appendTrackingEntries(value)
        }

    /**
     * A map that has a non-blank paramName and a "value" key gives a single pair. Any other map
     * gives one pair per non-blank key. Lists are walked recursively, and other values are
     * ignored.
     */
    private fun MutableList<Pair<String, String>>.appendTrackingEntries(value: Any?) {
        when (value) {
            is Map<*, *> -> {
                val paramName = value["paramName"]?.toString()?.takeIf(String::isNotBlank)
                if (paramName != null && value.containsKey("value")) {
                    trackingValue(value["value"])?.let { add(paramName to it) }
                } else {
                    value.forEach { (name, nestedValue) ->
                        val key = name?.toString()?.takeIf(String::isNotBlank)
                        if (key != null) trackingValue(nestedValue)?.let { add(key to it) }
                    }
                }
            }
            is List<*> -> value.forEach { appendTrackingEntries(it) }
        }
    }

    /**
     * Null gives null, so that name is skipped. After normalization 5.0 gives "5" and true gives
     * "true", while maps and lists are stored as JSON text.
     */
    private fun trackingValue(value: Any?): String? {
        val normalized = normalizeJsonValue(value) ?: return null
        return when (normalized) {
            is String -> normalized
            is Number, is Boolean, is Char -> normalized.toString()
            else -> gson.toJson(normalized)
        }
    }
}
