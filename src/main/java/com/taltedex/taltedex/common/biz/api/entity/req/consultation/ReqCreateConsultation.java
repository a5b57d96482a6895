package com.taltedex.taltedex.common.biz.api.entity.req.consultation;

import java.util.List;

/**
 * A consultation request as built on the initiate page: the doctor, invite type, appointment and
 * coupon it was opened with, the message and lab images, and the contact details typed there.
 */
public class ReqCreateConsultation {
    private String doctorId;
    private String doctorUserId;
    private int inviteType;
    private List<String> labImages;
    private String msg;
    private String email;
    private String phone;
    private String appointmentId;
    private String firstName;
    private String lastName;
    private String couponId;

    public ReqCreateConsultation(String doctorId, String doctorUserId, int inviteType, String appointmentId, String msg,
                                 List<String> labImages, String email, String phone,
                                 String firstName, String lastName, String couponId) {
        this.doctorId = doctorId;
        this.doctorUserId = doctorUserId;
        this.inviteType = inviteType;
        this.appointmentId = appointmentId;
        this.msg = msg;
        this.labImages = labImages;
        this.email = email;
        this.phone = phone;
        this.firstName = firstName;
        this.lastName = lastName;
        this.couponId = couponId;
    }

    public String getAppointmentId() {
        return appointmentId;
    }

    public String getCouponId() {
        return couponId;
    }

    public String getDoctorId() {
        return doctorId;
    }

    public String getDoctorUserId() {
        return doctorUserId;
    }

    public String getEmail() {
        return email;
    }

    public String getFirstName() {
        return firstName;
    }

    public int getInviteType() {
        return inviteType;
    }

    public List<String> getLabImages() {
        return labImages;
    }

    public String getLastName() {
        return lastName;
    }

    public String getMsg() {
        return msg;
    }

    public String getPhone() {
        return phone;
    }
}
