/*
 * Holds how many seconds a magic link code stays valid.
 */
package com.taltedex.taltedex.common.biz.api.entity.response.user;

public class RespMagicLinkCode {
    public long expiredSeconds;
}
