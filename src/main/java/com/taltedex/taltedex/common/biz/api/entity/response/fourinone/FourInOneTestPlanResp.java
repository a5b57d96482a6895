/*
 * Serializable response with a plan key, its resolution source and a boxed ageAdjustment flag.
 */
package com.taltedex.taltedex.common.biz.api.entity.response.fourinone;

import java.io.Serializable;

public class FourInOneTestPlanResp implements Serializable {

    public String planKey;
    public String resolutionSource;
    public Boolean ageAdjustment;
}
