/*
 * Holds one consent string.
 */
package com.taltedex.taltedex.common.biz.api.entity.response.pp;

/**
   "data": {
     "dataSharingConsentAgree": "YES"
   }

- NO : 未作选择
- YES：同意市场同意
- REJECT：拒绝隐私协议更新用户提示，点击字段确定
 */
public class DataSharingConsentInfo {

    /**
     * Public yet also reachable through a getter and setter, so it can be written either way; null
     * when unset.
     */
    public String dataSharingConsentAgree;

    public String getDataSharingConsentAgree() {
        return dataSharingConsentAgree;
    }

    public void setDataSharingConsentAgree(String dataSharingConsentAgree) {
        this.dataSharingConsentAgree = dataSharingConsentAgree;
    }
}
