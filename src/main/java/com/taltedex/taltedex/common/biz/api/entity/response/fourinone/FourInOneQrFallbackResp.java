/*
 * Serializable response with one boxed recorded flag, which stays null when absent.
 */
package com.taltedex.taltedex.common.biz.api.entity.response.fourinone;

import java.io.Serializable;

public class FourInOneQrFallbackResp implements Serializable {

    public Boolean recorded;
}
