/*
 * Non-instantiable holder class; it currently declares no members.
 */
package com.taltedex.common.flutter;

public final class ResourceIds {
    private ResourceIds() {
    }


}
