/*
 * One page of records with paging counters. A new instance starts at page 1 with 10 per page, zero
 * totals and a null record list until setters or Gson fill it.
 */
package com.taltedex.taltedex.common.biz.api.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PageInfo<T> {
    private int pageNum = 1;
    private int numPerPage = 10;
    /**
     * Gson fills the list from a "recordList" key or, failing that, a "data" key, so both response
     * shapes load into the same field; when serialized it is always written back as "recordList".
     */
    @SerializedName(value = "recordList", alternate = "data")
    private List<T> recordList;
    private int totalCount = 0;
    private int totalPage = 0;

    public int getNumPerPage() {
        return numPerPage;
    }

    public int getPageNum() {
        return pageNum;
    }

    public List<T> getRecordList() {
        return recordList;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setNumPerPage(int numPerPage) {
        this.numPerPage = numPerPage;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setRecordList(List<T> recordList) {
        this.recordList = recordList;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

}
