/*
 * Holds a pregnantDay count with a cycleState string; it has no behavior beyond data-class
 * equality and copy.
 */
package taltedex.eh.com.home.view.home.adapter1

data class CycleStateInfo(
  val pregnantDay: Int,
  val cycleState: String
)
