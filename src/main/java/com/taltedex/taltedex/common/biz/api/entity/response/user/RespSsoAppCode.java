/*
 * Holds a code with an expireAt string and an expiresIn int.
 */
package com.taltedex.taltedex.common.biz.api.entity.response.user;

public class RespSsoAppCode {
    public String code;
    public String expireAt;
    public int expiresIn;
}
