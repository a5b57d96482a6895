/*
 * Declares an abstract class with no members and no state.
 */
package com.taltedex.ovulation.analyze.ui;

public abstract class EmptyUiMarkerE {
}
