/*
 * Response holder carrying a single text value from the server.
 */
package com.taltedex.taltedex.common.biz.api.entity.response.user;

public class SwitchTTCResp {
    public String text;
}
