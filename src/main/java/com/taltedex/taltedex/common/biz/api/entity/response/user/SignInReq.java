/*
 * Builds a sign-in request from an email and an optional code, and fills the inherited device,
 * language and OS fields plus platform and time zone when constructed.
 */
package com.taltedex.taltedex.common.biz.api.entity.response.user;

import com.taltedex.taltedex.common.biz.api.entity.response.ProtocolVersionInfo;

import java.util.List;

import taltedex.eh.com.datalibrary.http.postreq.RegisterReq;
import taltedex.eh.com.utillibrary.util.DateUtil;
import taltedex.eh.com.utillibrary.util.DeviceInfo;
import taltedex.eh.com.utillibrary.util.LocaleUtil;

public class SignInReq extends RegisterReq {

    public List<ProtocolVersionInfo> protocolInfo;
    public String email;
    public String code;
    public String platform;
    public String timeZone;

    /**
     * Delegates with both email and code null, so init still runs and the device fields are set.
     */
    public SignInReq() {
        this(null, null);
    }

    public void init() {
        setPhoneID(DeviceInfo.getDeviceID());
        setLanguage(String.valueOf(LocaleUtil.getLanguageOutType()));
        setOSType(DeviceInfo.getDevicesInfo());
        this.platform = DeviceInfo.getDevicesInfo();
        this.timeZone = DateUtil.getCurrentTimeZoneAllNumber();
    }

    public SignInReq(String email) {
        this(email, null);
    }

    /**
     * The email is stored in its own field and also through the inherited emailOrPhone setter;
     * init runs last.
     */
    public SignInReq(String email, String code) {
        this.code = code;
        this.email = email;
        setEmailOrPhone(email);
        init();
    }
}
