/*
 * An empty abstract class; it declares no fields, methods or constructors.
 */
package com.taltedex.taltedex.connect.domain.popup.message;

public abstract class PopupMessageGammaMarker {
}
