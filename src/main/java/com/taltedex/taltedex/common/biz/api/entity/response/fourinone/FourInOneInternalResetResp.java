/*
 * Serializable response carrying only a cleared flag returned for an internal reset.
 */
package com.taltedex.taltedex.common.biz.api.entity.response.fourinone;

import java.io.Serializable;

public class FourInOneInternalResetResp implements Serializable {

    public boolean cleared;
}
