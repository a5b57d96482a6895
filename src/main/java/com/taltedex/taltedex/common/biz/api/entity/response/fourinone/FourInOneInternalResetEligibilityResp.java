/*
 * Serializable response with two flags: reset eligibility and whether a device is bound.
 */
package com.taltedex.taltedex.common.biz.api.entity.response.fourinone;

import java.io.Serializable;

public class FourInOneInternalResetEligibilityResp implements Serializable {

    public boolean eligible;
    public boolean hasBoundDevice;
}
