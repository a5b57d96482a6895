/*
 * Extends BaseModel and adds a data list of invites. The list's type is the nested static
 * InviteEmail, which shadows the top-level InviteEmail of the same package inside this file. Code
 * outside must write InviteListEmail.InviteEmail to reach it.
 */
package com.taltedex.taltedex.common.biz.api.entity.response.consultation;

import java.util.List;

import taltedex.eh.com.datalibrary.http.respModel.BaseModel;

public class InviteListEmail extends BaseModel {

    /**
     * Null until setData runs; getData returns the stored list without copying it.
     */
    private List<InviteEmail> data;

    public List<InviteEmail> getData() {
        return data;
    }

    public void setData(List<InviteEmail> data) {
        this.data = data;
    }


    public static class InviteEmail {

        /**
         * The numeric ids and status are primitives, so each reads 0 when absent, and an absent
         * value can't be told apart from a real 0.
         */
        private long id;
        private long inviteId;
        private String doctorName;
        /**
         * inviteTime stays an unparsed String.
         */
        private String inviteTime;
        private String email;
        private int status;

        public String getDoctorName() {
            return doctorName;
        }

        public String getEmail() {
            return email;
        }

        public long getId() {
            return id;
        }

        public long getInviteId() {
            return inviteId;
        }

        public String getInviteTime() {
            return inviteTime;
        }

        public int getStatus() {
            return status;
        }

        public void setDoctorName(String doctorName) {
            this.doctorName = doctorName;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setInviteId(long inviteId) {
            this.inviteId = inviteId;
        }

        public void setInviteTime(String inviteTime) {
            this.inviteTime = inviteTime;
        }

        public void setStatus(int status) {
            this.status = status;
        }


    }
}
