/*
 * Request body that extends HisOrderMembership with module ids, banner page data, page type and
 * storefront country.
 */
package com.taltedex.taltedex.common.biz.api.entity.response;

import com.taltedex.taltedex.common.biz.api.entity.order.HisOrderMembership;

import java.util.List;

public class ModuleMBProduceReq extends HisOrderMembership {

    public String type;
    public String regularModuleId;
    public String freeModuleId;
    public String bannerPage;
    public List<String> bannerPages;
    /**
     * Starts true, unlike the other flags, so it stays on unless turned off.
     */
    public boolean membershipDiscountFlag = true;
    public String pageType;
    public String storefrontCountry;

    public ModuleMBProduceReq(HisOrderMembership orderMembership) {
        // Passes the source's productInfos up, or null when no source is given, so a null argument
        // does not throw here.
        super(orderMembership != null ? orderMembership.productInfos : null);
    }


    public ModuleMBProduceReq() {
    }
}
