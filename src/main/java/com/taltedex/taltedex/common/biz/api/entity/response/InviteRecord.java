package com.taltedex.taltedex.common.biz.api.entity.response;

/**
 * One invited friend of the share record list.
 */
public class InviteRecord {
    private String email;

    public String getEmail() {
        return email;
    }
}
