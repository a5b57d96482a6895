/*
 * Lets a reply report through one boolean query whether it has changed.
 */
package com.taltedex.peripheral;

public interface SharedReply {

    boolean isChanged();
}
