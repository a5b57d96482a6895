/*
 * Builds the body of a Facebook login request: the constructor takes the service id, phone id,
 * email and login type from the caller and fills platform, time zone, language and anonymous id
 * from app utilities at that moment. Other fields such as bindData, channelCode and
 * facebookPhoneNumber stay null until their setters run, and every field can be overwritten
 * afterward.
 */
package taltedex.eh.com.datalibrary.http.postreq;

import taltedex.eh.com.datalibrary.configure.AppSp;
import taltedex.eh.com.utillibrary.util.DateUtil;
import taltedex.eh.com.utillibrary.util.DeviceInfo;
import taltedex.eh.com.utillibrary.util.LocaleUtil;

public class FacebookLoginReq {

    private String bindData;


    private String channelCode;//渠道编号

    private String facebookEmail;


    private int loginType;

    private String serviceID;
    private String phoneID;
    private String platform;
    private String timeZone;
    private String language;


    private String facebookPhoneNumber;

    private String anonymousId;

    /**
     * Starts false and changes only through setBindAnonymous; it is independent of whether
     * anonymousId holds a value.
     */
    private boolean bindAnonymous = false;

    public FacebookLoginReq(String serviceID, String phoneID, String email, int loginType) {
        this.serviceID = serviceID;
        this.phoneID = phoneID;
        facebookEmail = email;
        this.loginType = loginType;
        // These four values are read once here, so a request built before the time zone or
        // language setting changes keeps the old values unless it is rebuilt or the setters are
        // used.
        platform = DeviceInfo.getDevicesInfo();
        timeZone = DateUtil.getCurrentTimeZoneAllNumber();
        // Concatenating with an empty string turns whatever getLanguageOutType returns into its
        // String form, since the field is a String.
        language = "" + LocaleUtil.getLanguageOutType();
        // Taken from the stored device id at construction; setAnonymousId can replace it later.
        anonymousId = AppSp.getInstance().getDeviceId();

    }

    public String getAnonymousId() {
        return anonymousId;
    }

    public String getBindData() {
        return bindData;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public String getFacebookEmail() {
        return facebookEmail;
    }

    public String getFacebookPhoneNumber() {
        return facebookPhoneNumber;
    }

    public String getLanguage() {
        return language;
    }

    public int getLoginType() {
        return loginType;
    }

    public String getPhoneID() {
        return phoneID;
    }

    public String getPlatform() {
        return platform;
    }

    public String getServiceID() {
        return serviceID;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public boolean isBindAnonymous() {
        return bindAnonymous;
    }

    public void setAnonymousId(String anonymousId) {
        this.anonymousId = anonymousId;
    }

    public void setBindAnonymous(boolean bindAnonymous) {
        this.bindAnonymous = bindAnonymous;
    }

    public void setBindData(String bindData) {
        this.bindData = bindData;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public void setFacebookEmail(String facebookEmail) {
        this.facebookEmail = facebookEmail;
    }

    public void setFacebookPhoneNumber(String facebookPhoneNumber) {
        this.facebookPhoneNumber = facebookPhoneNumber;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }

    public void setPhoneID(String phoneID) {
        this.phoneID = phoneID;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setServiceID(String serviceID) {
        this.serviceID = serviceID;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }


}
