/*
 * Holds three byte-array values for enabling notification, enabling indication and disabling
 * notification, which toList flattens in that fixed order and fromList reads back by the same
 * positions.
 */
package dev.hebei.bluetooth_low_energy_android

data class MyPeripheralManagerArgs (
  val enableNotificationValue: ByteArray,
  val enableIndicationValue: ByteArray,
  val disableNotificationValue: ByteArray
)
{
  
  fun toList(): List<Any?> {
    return listOf(enableNotificationValue, enableIndicationValue, disableNotificationValue)
  }
  companion object {
    @Suppress("UNCHECKED_CAST")
    fun fromList(__pigeon_list: List<Any?>): MyPeripheralManagerArgs {
      // Each cast throws if its index is absent or the entry is not a ByteArray.
      val enableNotificationValue = __pigeon_list[0] as ByteArray
      val enableIndicationValue = __pigeon_list[1] as ByteArray
      val disableNotificationValue = __pigeon_list[2] as ByteArray
      return MyPeripheralManagerArgs(enableNotificationValue, enableIndicationValue, disableNotificationValue)
    }
  }
}
