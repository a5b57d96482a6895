/*
 * Abstract base type with no members, state or behavior of its own.
 */
package com.taltedex.ovulation.analyze.widget.result;

public abstract class ResultViewBase {
}
