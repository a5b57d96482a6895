/*
 * Wraps one ScanCodeDoctor record inside a BaseModel response through the data field, keeping
 * whatever BaseModel adds separate from the record. ScanCodeDoctor holds six strings: access data,
 * code status, avatar, nickname, user id and email. They are reached through setters, getters and
 * a toString. The inner record implements Serializable so it can be passed on in serialized form,
 * while the outer class adds no such declaration of its own.
 */
package com.taltedex.taltedex.common.biz.api.entity.response.consultation;

import java.io.Serializable;

import taltedex.eh.com.datalibrary.http.respModel.BaseModel;

public class ScanCodeDoctorResponse extends BaseModel {

    /**
     * Null until setData runs or a parser fills it; getData returns this same instance, so changes
     * made to it show here too.
     */
    private ScanCodeDoctor data;

    public void setData(ScanCodeDoctor data) {
        this.data = data;
    }

    public ScanCodeDoctor getData() {
        return data;
    }

    public static class ScanCodeDoctor implements Serializable {
        private String accessData;
        private String codeStatus;
        private String avatar;
        private String nickName;
        private String userId;
        private String email;

        public String getAccessData() {
            return accessData;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getCodeStatus() {
            return codeStatus;
        }

        public String getEmail() {
            return email;
        }

        public String getNickName() {
            return nickName;
        }

        public String getUserId() {
            return userId;
        }

        public void setAccessData(String accessData) {
            this.accessData = accessData;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setCodeStatus(String codeStatus) {
            this.codeStatus = codeStatus;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        /**
         * Prints codeStatus first, then accessData, userId, email, avatar and nickName, each in
         * single quotes, so the order differs from the field declarations; null prints as null.
         */
        @Override
        public String toString() {
            return "ScanCodeDoctor{" +
                    "codeStatus='" + codeStatus + '\'' +
                    ", accessData='" + accessData + '\'' +
                    ", userId='" + userId + '\'' +
                    ", email='" + email + '\'' +
                    ", avatar='" + avatar + '\'' +
                    ", nickName='" + nickName + '\'' +
                    '}';
        }
    }
}
