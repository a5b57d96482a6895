/*
 * Wraps the list of MoreItem entries returned for banners, with no processing of its own.
 */
package com.taltedex.taltedex.common.biz.api.entity.more;

import java.util.List;

public class RespBanners {
    private List<MoreItem> banners;

    public List<MoreItem> getBanners() {
        return banners;
    }

    public void setBanners(List<MoreItem> banners) {
        this.banners = banners;
    }
}
