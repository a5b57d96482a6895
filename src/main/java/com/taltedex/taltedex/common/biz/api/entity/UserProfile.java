/*
 * User profile with names, email, avatar, birth year, cycle and period lengths, and email,
 * Facebook and Google link info. The numbers are boxed so a missing value reads as null. copy
 * builds a new profile through the setters. The nested EmailInfo and ThirdInfo objects are shared
 * with the original rather than duplicated.
 */
package com.taltedex.taltedex.common.biz.api.entity;

public class UserProfile {
    private String avatarUrl;
    private String firstName;
    private String lastName;
    private String fullName;
    private String email;
    private Integer birthYear;
    private Integer cycleLength;
    private Integer periodLength;
    private EmailInfo emailInfo;
    private ThirdInfo facebookInfo;
    private ThirdInfo googleInfo;

    /**
     * Shallow copy: strings and Integers are immutable so they are safe to share, but the copy
     * holds the same EmailInfo and ThirdInfo objects. Example: calling
     * getEmailInfo().setStatus("x") on the copy also changes the original's status.
     */
    public UserProfile copy() {
        UserProfile userProfile = new UserProfile();
        userProfile.setAvatarUrl(avatarUrl);
        userProfile.setFirstName(firstName);
        userProfile.setLastName(lastName);
        userProfile.setFullName(fullName);
        userProfile.setEmail(email);
        userProfile.setBirthYear(birthYear);
        userProfile.setCycleLength(cycleLength);
        userProfile.setPeriodLength(periodLength);
        userProfile.setEmailInfo(emailInfo);
        userProfile.setFacebookInfo(facebookInfo);
        userProfile.setGoogleInfo(googleInfo);
        return userProfile;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public Integer getBirthYear() {
        return birthYear;
    }

    public Integer getCycleLength() {
        return cycleLength;
    }

    public String getEmail() {
        return email;
    }

    public EmailInfo getEmailInfo() {
        return emailInfo;
    }

    public ThirdInfo getFacebookInfo() {
        return facebookInfo;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getFullName() {
        return fullName;
    }

    public String getLastName() {
        return lastName;
    }

    public Integer getPeriodLength() {
        return periodLength;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setBirthYear(Integer birthYear) {
        this.birthYear = birthYear;
    }

    public void setCycleLength(Integer cycleLength) {
        this.cycleLength = cycleLength;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setEmailInfo(EmailInfo emailInfo) {
        this.emailInfo = emailInfo;
    }

    public void setFacebookInfo(ThirdInfo facebookInfo) {
        this.facebookInfo = facebookInfo;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setPeriodLength(Integer periodLength) {
        this.periodLength = periodLength;
    }

    public ThirdInfo getGoogleInfo() {
        return googleInfo;
    }

    public void setGoogleInfo(ThirdInfo googleInfo) {
        this.googleInfo = googleInfo;
    }

    /**
     * hasPassword is a primitive boolean, so it reads false when never set; email and status stay
     * null.
     */
    public static class EmailInfo {
        private String email;
        private String status;
        private boolean hasPassword;

        public String getEmail() {
            return email;
        }

        public String getStatus() {
            return status;
        }

        public boolean isHasPassword() {
            return hasPassword;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public void setHasPassword(boolean hasPassword) {
            this.hasPassword = hasPassword;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }


    /**
     * Exposes no setters, so title and status can only be read through this class once the object
     * exists.
     */
    public static class ThirdInfo {
        private String title;
        private String status;

        public String getTitle() {
            return title;
        }

        public boolean isConnected(){
            // Case-sensitive exact match on the literal, so a null status gives false and
            // "connected" also gives false.
            return "Connected".equals(status);
        }
    }
}
