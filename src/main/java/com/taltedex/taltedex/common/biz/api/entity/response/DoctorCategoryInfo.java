package com.taltedex.taltedex.common.biz.api.entity.response;

/**
 * A doctor category: its id and display name.
 */
public class DoctorCategoryInfo {
    private long categoryId;
    private String name;

    public long getCategoryId() {
        return categoryId;
    }

    public String getName() {
        return name;
    }
}
