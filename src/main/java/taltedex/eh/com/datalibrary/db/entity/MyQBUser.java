/*
 * Plain data holder for a chat user stored on the device. The no-argument constructor and setters
 * let it be filled field by field, and the all-field constructor builds it in one step.
 */
package taltedex.eh.com.datalibrary.db.entity;

/**
 * A QuickBlox user kept on the device. tags holds the user's tags joined with ",".
 */
public class MyQBUser {
    /**
     * Local storage key, kept separate from id below, which holds the user's id on the chat
     * service, so the two values can differ.
     */
    private Long _id;

    private Integer id;

    private String fullName;

    private String login;

    private String password;

    private String tags;

    /**
     * Arguments follow the field order: local key, service id, full name, login, password, tags.
     */
    public MyQBUser(Long _id, Integer id, String fullName, String login, String password, String tags) {
        this._id = _id;
        this.id = id;
        this.fullName = fullName;
        this.login = login;
        this.password = password;
        this.tags = tags;
    }

    public MyQBUser() {
    }

    public Long get_id() {
        return _id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getLogin() {
        return login;
    }

    public void setLogin(String login) {
        this.login = login;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }
}
