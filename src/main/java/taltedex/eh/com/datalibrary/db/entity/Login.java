/*
 * Holds one record of a Long id, a long user_id, six Strings and an int syncType, with one getter
 * and setter per field and no checks on any value. It implements BaseTbl by overriding
 * uploadUnsyncData.
 */
package taltedex.eh.com.datalibrary.db.entity;

public class Login implements BaseTbl{
    private  Long id;
    private  long user_id;
    private  String password;
    private  String email;
    private  String facebook_id;
    private  String facebook_email;
    private  String google_id;
    private  String phoneNumber;
    private  int syncType;

    /**
     * syncType is the sixth argument, between facebook_id and facebook_email, rather than last as
     * its declaration order would suggest; any value passed is stored unchanged.
     */
    public Login(Long id, long user_id, String password, String email, String facebook_id, int syncType, String facebook_email, String google_id, String phoneNumber) {
        this.id = id;
        this.user_id = user_id;
        this.password = password;
        this.email = email;
        this.facebook_id = facebook_id;
        this.syncType = syncType;
        this.facebook_email = facebook_email;
        this.google_id = google_id;
        this.phoneNumber = phoneNumber;
    }

    /**
     * Presets syncType to 1 and leaves id null, user_id 0 and every String null.
     */
    public Login() {
        syncType = 1;
    }

    public String getEmail() {
        return email;
    }

    public String getFacebook_email() {
        return facebook_email;
    }

    public String getFacebook_id() {
        return facebook_id;
    }

    public String getGoogle_id() {
        return google_id;
    }

    /**
     * Null until setId or the positional constructor assigns it.
     */
    public Long getId() {
        return id;
    }

    public String getPassword() {
        return password;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public int getSyncType() {
        return syncType;
    }

    public long getUser_id() {
        return user_id;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFacebook_email(String facebook_email) {
        this.facebook_email = facebook_email;
    }

    public void setFacebook_id(String facebook_id) {
        this.facebook_id = facebook_id;
    }

    public void setGoogle_id(String google_id) {
        this.google_id = google_id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    /**
     * Overwrites the preset 1 with any int, unchecked.
     */
    public void setSyncType(int syncType) {
        this.syncType = syncType;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }

    @Override
    public void uploadUnsyncData() {

    }

}
