/*
 * Holds an anonymous id returned by the server.
 */
package com.taltedex.taltedex.common.biz.api.entity.response.user;

public class RespAnonymousID {
    public String anonymousId;
}
