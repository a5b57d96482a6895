/*
 * Groups a name and two ids with two lists, one of AppointDoctorServiceInfo items and one of
 * AppointDetailsInfo items. It only stores and returns them. Unlike those element types, this
 * class does not implement Serializable.
 */
package com.taltedex.taltedex.common.biz.api.entity.response.consultation;

import java.util.List;

public class AppointDoctorSimpleInfo {
    private String name;
    private String userId;
    private String consultationId;
    /**
     * The getters return the stored list itself, not a copy, so a caller's edits show up here;
     * each list is null until it is set.
     */
    private List<AppointDoctorServiceInfo> consulTypeInfos;
    private List<AppointDetailsInfo> consultInfo;

    public List<AppointDoctorServiceInfo> getConsulTypeInfos() {
        return consulTypeInfos;
    }

    public List<AppointDetailsInfo> getConsultInfo() {
        return consultInfo;
    }

    public String getConsultationId() {
        return consultationId;
    }

    public String getName() {
        return name;
    }

    public String getUserId() {
        return userId;
    }

    public void setConsulTypeInfos(List<AppointDoctorServiceInfo> consulTypeInfos) {
        this.consulTypeInfos = consulTypeInfos;
    }

    public void setConsultInfo(List<AppointDetailsInfo> consultInfo) {
        this.consultInfo = consultInfo;
    }

    public void setConsultationId(String consultationId) {
        this.consultationId = consultationId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Prints each list through its elements' own toString, so every nested item appears in full.
     */
    @Override
    public String toString() {
        return "AppointDoctorSimpleInfo{" +
                "name='" + name + '\'' +
                ", userId='" + userId + '\'' +
                ", consultationId='" + consultationId + '\'' +
                ", consulTypeInfos=" + consulTypeInfos +
                ", consultInfo=" + consultInfo +
                '}';
    }
}
