package com.taltedex.taltedex.payment.utils

/**
 * Content 服务端校验闸门：按 orderId 登记进行中的校验。
 * [tryBegin] 仅在该 orderId 尚未登记时返回 true；[end] 后可再次登记。
 */
class ContentPurchaseVerifyGate {
  /**
   * Guarded by the instance lock. Calling end for an unregistered orderId does nothing.
   */
  private val inFlight = HashSet<String>()

  @Synchronized
  fun tryBegin(orderId: String): Boolean = inFlight.add(orderId)

  @Synchronized
  fun end(orderId: String) {
    inFlight.remove(orderId)
  }

  @Synchronized
  fun isActive(orderId: String): Boolean = orderId in inFlight
}
