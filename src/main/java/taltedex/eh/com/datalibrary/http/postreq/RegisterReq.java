/*
 * Collects the fields of a name-and-password registration request; apart from a few defaults,
 * every field is a plain value reached through its getter and setter.
 */
package taltedex.eh.com.datalibrary.http.postreq;

public class RegisterReq {
    /**
     * Public with no accessor and preset to "NameAndPassword", so every new request carries this
     * process type unless a caller assigns the field directly.
     */
    public String processType = "NameAndPassword";
    /**
     * channelCode, firstName, lastName and language have no initializer and stay null until their
     * setters run.
     */
    private String channelCode;
    private String emailOrPhone;//	String	邮箱或者电话号码	Y
    private String password;//		String	密码	Y
    /**
     * The explicit null and false match Java's defaults, so a request that never calls
     * setAnonymousId or setBindAnonymous keeps null and false for these two fields.
     */
    private String anonymousId = null;//		String	匿名用户的默认Id	N
    private boolean bindAnonymous = false;//	Bool	是否绑定匿名用户数据	N
    /**
     * bindData is kept as one String; any structure inside it is built by the caller, not here.
     */
    private String bindData;//	String	绑定用户的的所有数据	N
    private String OSType;//	String	系统类型	N
    private String phoneID;//	String	手机的ID	N
    private String firstName;
    private String lastName;
    private String language;

    public String getAnonymousId() {
        return anonymousId;
    }

    public String getBindData() {
        return bindData;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public String getEmailOrPhone() {
        return emailOrPhone;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLanguage() {
        return language;
    }

    public String getLastName() {
        return lastName;
    }

    public String getOSType() {
        return OSType;
    }

    public String getPassword() {
        return password;
    }

    public String getPhoneID() {
        return phoneID;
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

    public void setEmailOrPhone(String emailOrPhone) {
        this.emailOrPhone = emailOrPhone;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setOSType(String OSType) {
        this.OSType = OSType;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPhoneID(String phoneID) {
        this.phoneID = phoneID;
    }
}
