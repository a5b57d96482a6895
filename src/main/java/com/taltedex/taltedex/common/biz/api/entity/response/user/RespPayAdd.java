/*
 * Payment-add result: an id, an int code, and the target base plan, offer and purchase plan type.
 */
package com.taltedex.taltedex.common.biz.api.entity.response.user;

public class RespPayAdd {
    public String id;

    public int code;

    public String targetBasePlanId;

    public String targetOfferId;

    public String purchasePlanType;
}
