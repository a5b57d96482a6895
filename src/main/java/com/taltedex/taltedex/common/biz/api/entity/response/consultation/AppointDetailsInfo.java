/*
 * Serializable holder for one consultation entry's time, status name, type name and time zone,
 * with getters, setters and a readable toString.
 */
package com.taltedex.taltedex.common.biz.api.entity.response.consultation;

import java.io.Serializable;

/**
 * Serializable, so instances can be written with Java serialization; all four fields are Strings,
 * which are serializable themselves.
 */
public class AppointDetailsInfo implements Serializable {
    private String consultationTime;//咨询时间
    private String statusName;//状态
    private String typeName;//类型
    /**
     * Kept as a raw String beside consultationTime; nothing here converts or checks the time zone.
     */
    private String timeZone;
    public String getConsultationTime() {
        return consultationTime;
    }

    public String getStatusName() {
        return statusName;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setConsultationTime(String consultationTime) {
        this.consultationTime = consultationTime;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    /**
     * Each String value is wrapped in single quotes, so a null field prints as 'null'.
     */
    @Override
    public String toString() {
        return "AppointDetailsInfo{" +
                "consultationTime='" + consultationTime + '\'' +
                ", statusName='" + statusName + '\'' +
                ", typeName='" + typeName + '\'' +
                ", timeZone='" + timeZone + '\'' +
                '}';
    }
}
