/*
 * Wraps a peripheral address for flattening into, and rebuilding from, a one-element list.
 */
package dev.hebei.bluetooth_low_energy_android

data class MyPeripheralArgs (
  val addressArgs: String
)
{
  
  fun toList(): List<Any?> {
    return listOf(addressArgs)
  }
  companion object {
    @Suppress("UNCHECKED_CAST")
    fun fromList(__pigeon_list: List<Any?>): MyPeripheralArgs {
      // Fails if slot 0 is missing or is not a String.
      val addressArgs = __pigeon_list[0] as String
      return MyPeripheralArgs(addressArgs)
    }
  }
}
