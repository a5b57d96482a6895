/*
 * Splits a batch of purchase updates using the owns predicate. Items for which owns is true go to
 * routeToSubscription, the rest go to routeToContent, and keepAsIs is set in the returned
 * ContentPurchaseUpdateSplit. The JvmName annotation fixes the class name Java callers use to
 * ContentSinglePurchaseFlowKt.
 */
@file:JvmName("ContentSinglePurchaseFlowKt")

package com.taltedex.taltedex.payment.utils

fun <T> splitContentPurchaseUpdate(
    ownershipKnown: Boolean,
    APIs: List<T>?,
    shouldSplit: Boolean,
    dropContentWhenEmpty: Boolean,
    owns: (T) -> Boolean,
): ContentPurchaseUpdateSplit<T> {
    // When no split is requested, the batch passes through unchanged, even when it is null.
    if (!shouldSplit) {
        return ContentPurchaseUpdateSplit(
            routeToSubscription = null,
            keepAsIs = true,
            routeToContent = APIs,
        )
    }
    // With dropContentWhenEmpty true the batch passes through; with it false the result has an
    // empty routeToSubscription list and a null routeToContent.
    if (!ownershipKnown) {
        // Without ownership information the batch is either passed through
        // unchanged or replaced by an empty split.
        return if (dropContentWhenEmpty) {
            ContentPurchaseUpdateSplit(
                routeToSubscription = null,
                keepAsIs = true,
                routeToContent = APIs,
            )
        } else {
            ContentPurchaseUpdateSplit(
                routeToSubscription = emptyList(),
                keepAsIs = false,
                routeToContent = null,
            )
        }
    }
    // A null list is treated as empty; the first list holds the items for which owns returns true.
    val (contentPurchases: List<T>, subscriptions: List<T>) =
        (APIs.orEmpty()).partition(owns)
    // Mixed example: [a owned, b not owned] reaches the last branch and gives routeToSubscription
    // [a], routeToContent [b] and keepAsIs true.
    return when {
        // Nothing owned: the batch passes through unchanged.
        contentPurchases.isEmpty() -> ContentPurchaseUpdateSplit(
            routeToSubscription = null,
            keepAsIs = true,
            routeToContent = APIs,
        )
        // Every item is owned: for example, [a, b] with both owned gives routeToSubscription [a,
        // b], keepAsIs false and a null routeToContent.
        subscriptions.isEmpty() -> ContentPurchaseUpdateSplit(
            routeToSubscription = contentPurchases,
            keepAsIs = false,
            routeToContent = null,
        )
        else -> ContentPurchaseUpdateSplit(
            routeToSubscription = contentPurchases,
            keepAsIs = true,
            routeToContent = subscriptions,
        )
    }
}
