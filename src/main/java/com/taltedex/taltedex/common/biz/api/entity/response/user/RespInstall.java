/*
 * Holds an install id returned by the server.
 */
package com.taltedex.taltedex.common.biz.api.entity.response.user;

public class RespInstall {
    public String installId;
}
