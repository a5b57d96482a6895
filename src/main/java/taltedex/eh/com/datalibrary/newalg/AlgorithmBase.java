/*
 * Empty abstract base type; it declares no members, state or behavior.
 */
package taltedex.eh.com.datalibrary.newalg;

public abstract class AlgorithmBase {
}
