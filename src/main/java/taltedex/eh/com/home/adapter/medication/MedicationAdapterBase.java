/*
 * Declares an empty abstract type in this package, with no members.
 */
package taltedex.eh.com.home.adapter.medication;

public abstract class MedicationAdapterBase {
}
