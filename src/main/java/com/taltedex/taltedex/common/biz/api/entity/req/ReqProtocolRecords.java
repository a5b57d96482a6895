/*
 * Records the user's agree or decline decision together with the protocol versions it applies to.
 */
package com.taltedex.taltedex.common.biz.api.entity.req;

import com.taltedex.taltedex.common.biz.api.entity.response.ProtocolVersionInfo;

import java.util.List;

public class ReqProtocolRecords {
    public String agreeStatus;
    public List<ProtocolVersionInfo> data;

    public ReqProtocolRecords(boolean agree, List<ProtocolVersionInfo> data) {
        // The boolean is turned into the string "AGREE" or "NOT_AGREE". No other value can be
        // produced by this constructor.
        this.agreeStatus = agree ? "AGREE" : "NOT_AGREE";
        this.data = data;
    }
}
