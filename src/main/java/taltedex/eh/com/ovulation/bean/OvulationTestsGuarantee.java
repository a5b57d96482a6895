/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package taltedex.eh.com.ovulation.bean;

public class OvulationTestsGuarantee {
}
