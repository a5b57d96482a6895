/*
 * Paging request for consultations, with an optional category filter. Page number and page size
 * are taken as given, with no range check.
 */
package com.taltedex.taltedex.common.biz.api.entity.req.consultation;

public class ConsultationPageReq {
    private String categoryId;
    private int pageNum;
    private int pageSize;

    /**
     * Leaves categoryId null; use the three-argument constructor or setCategoryId to filter by
     * category.
     */
    public ConsultationPageReq(int pageNum, int pageSize) {
        this.pageNum = pageNum;
        this.pageSize = pageSize;
    }

    public String getCategoryId() {
        return this.categoryId;
    }

    public int getPageNum() {
        return this.pageNum;
    }

    public int getPageSize() {
        return this.pageSize;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    /**
     * Same as the two-argument form but also sets the category filter.
     */
    public ConsultationPageReq(int pageNum, int pageSize, String categoryId) {
        this.pageNum = pageNum;
        this.pageSize = pageSize;
        this.categoryId = categoryId;
    }
}
