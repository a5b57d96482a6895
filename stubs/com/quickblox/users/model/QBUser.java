// Stand-in for the QuickBlox SDK: a chat user.
package com.quickblox.users.model;

import com.quickblox.core.helper.StringifyArrayList;
import com.quickblox.core.model.QBEntity;

public class QBUser extends QBEntity {
    private String login;
    private String password;
    private String fullName;
    private String email;
    private Integer fileId;
    private StringifyArrayList<String> tags;

    public QBUser() {
    }

    public QBUser(Integer id) {
        this.id = id;
    }

    public QBUser(String login, String password) {
        this.login = login;
        this.password = password;
    }

    public void setId(Integer id) {
        this.id = id;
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

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public Integer getFileId() {
        return fileId;
    }

    public void setFileId(Integer fileId) {
        this.fileId = fileId;
    }

    public StringifyArrayList<String> getTags() {
        return tags;
    }

    public void setTags(StringifyArrayList<String> tags) {
        this.tags = tags;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof QBUser && id != null && id.equals(((QBUser) o).id);
    }

    @Override
    public int hashCode() {
        return id == null ? 0 : id.hashCode();
    }
}
