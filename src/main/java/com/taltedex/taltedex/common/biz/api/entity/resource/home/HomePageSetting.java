/*
 * Pairs an int snapshotVersion with an ordered list of HomePageFragmentItem blocks; HomePageConfig
 * maps string keys to instances of this class.
 */
package com.taltedex.taltedex.common.biz.api.entity.resource.home;

import java.util.List;

/**
 * 首页设置
 */

public class HomePageSetting {

    //版本快照
    private int snapshotVersion;

    //自定义栏目
    private List<HomePageFragmentItem> fragments;

    /**
     * Null until setFragments runs; the list is returned as stored.
     */
    public List<HomePageFragmentItem> getFragments() {
        return fragments;
    }

    public int getSnapshotVersion() {
        return snapshotVersion;
    }

    public void setFragments(List<HomePageFragmentItem> fragments) {
        this.fragments = fragments;
    }

    public void setSnapshotVersion(int snapshotVersion) {
        this.snapshotVersion = snapshotVersion;
    }
}
