/*
 * Non-instantiable holder for API service constants, currently declaring none.
 */
package com.taltedex.taltedex.common.biz.service.api;

public final class ApiServiceConstants {

    private ApiServiceConstants() {
    }

}
