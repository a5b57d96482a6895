/*
 * Extends HomeBaseItem with one long dataId, which is 0 until setDataId runs.
 */
package com.taltedex.taltedex.common.biz.api.entity.resource.home;

/**
 * 视频类型返回
 */
public class HomeVideoItem extends HomeBaseItem {


    //视频 dataId
    private long dataId;

    public long getDataId() {
        return dataId;
    }

    public void setDataId(long dataId) {
        this.dataId = dataId;
    }
}
