package com.taltedex.taltedex.common.biz.api.entity.order;

/**
 * Who provides the ordered service: a doctor or a user, with the name and avatar shown for them.
 */
public class OrderProviderInfo {
    private String id;
    private OrderUserType userType;
    private String name;
    private String subTitle;
    private String avatar;

    public String getAvatar() {
        return avatar;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public OrderUserType getUserType() {
        return userType;
    }
}
