package com.taltedex.taltedex.payment.utils

/**
 * 一次购买回调的分流结果：交给 Content 会话的 purchases、成员域是否处理、交给成员域的 purchases。
 */
data class ContentPurchaseUpdateSplit<T>(
  val routeToSubscription: List<T>?,
  val keepAsIs: Boolean,
  val routeToContent: List<T>?,
)
