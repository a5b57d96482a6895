/*
 * Holds a third-party account's email, id, type and user token. The no-arg constructor presets the
 * type to "Facebook", and setThirdPartyType is the only way to change it.
 */
package com.taltedex.taltedex.common.biz.api.entity;

public class ThirdPartyInfo {

    private static final String THIRD_PARTY_TYPE_FACEBOOK = "Facebook";

    private String thirdPartyEmail;

    private String thirdPartyId;

    private String thirdPartyType ;

    private String userToken;

    /**
     * Accessors are named ThirdEmail while the field is thirdPartyEmail, so tools working on
     * accessor names see "thirdEmail" and tools working on fields see "thirdPartyEmail".
     */
    public String getThirdEmail() {
        return thirdPartyEmail;
    }

    public String getThirdPartyId() {
        return thirdPartyId;
    }

    public String getThirdPartyType() {
        return thirdPartyType;
    }

    public String getUserToken() {
        return userToken;
    }

    public ThirdPartyInfo() {
        this.thirdPartyType = THIRD_PARTY_TYPE_FACEBOOK;
    }

    public void setThirdEmail(String thirdPartyEmail) {
        this.thirdPartyEmail = thirdPartyEmail;
    }

    public void setThirdPartyId(String thirdPartyId) {
        this.thirdPartyId = thirdPartyId;
    }

    public void setThirdPartyType(String thirdPartyType) {
        this.thirdPartyType = thirdPartyType;
    }


    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }
}
