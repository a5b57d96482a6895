package com.taltedex.taltedex.common.biz.api.entity.home;

/**
 * The user's hive (resource group) id; null when the server sends none.
 */
public class UserHiveModel {
    private String id;

    public String getId() {
        return id;
    }
}
