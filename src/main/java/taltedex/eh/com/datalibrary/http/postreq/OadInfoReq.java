/*
 * Holds the values for an OAD info request as five String fields, each with a plain getter and
 * setter and no checks, so every field stays null until it is set.
 */
package taltedex.eh.com.datalibrary.http.postreq;

public class OadInfoReq {
    /**
     * All five fields are Strings, including the ones that take numeric codes, so callers pass a
     * code such as 0 as text; nothing here converts or validates it.
     */
    private String platform;//            string 平台 0: Android,1:IOS 必填
    private String hardVersion;//         string 硬件编号    必填
    private String firewareGeneration;//  string 0:firmware 1:boot 必填
    private String osVersion;//           string 硬件系统 必填
    private String appVersion;//          string app 版本

    public String getAppVersion() {
        return appVersion;
    }

    public String getFirewareGeneration() {
        return firewareGeneration;
    }

    public String getHardVersion() {
        return hardVersion;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public String getPlatform() {
        return platform;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setFirewareGeneration(String firewareGeneration) {
        this.firewareGeneration = firewareGeneration;
    }

    public void setHardVersion(String hardVersion) {
        this.hardVersion = hardVersion;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

}
