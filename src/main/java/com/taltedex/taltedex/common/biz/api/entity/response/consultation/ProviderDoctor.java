package com.taltedex.taltedex.common.biz.api.entity.response.consultation;

/**
 * A provider type of the choose-provider page.
 */
public class ProviderDoctor {
    private String id;
    private String categoryId;
    private String name;
    private String des;

    public String getCategoryId() {
        return categoryId;
    }

    public String getDes() {
        return des;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
