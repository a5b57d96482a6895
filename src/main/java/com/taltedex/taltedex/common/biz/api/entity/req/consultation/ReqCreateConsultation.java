package com.taltedex.taltedex.common.biz.api.entity.req.consultation;

import java.util.List;

/**
 * A consultation request as built on the initiate page. The page supplies no doctor, appointment
 * or coupon, so those read null; source is the invite type, the uploaded images are the lab
 * images and the question is the message.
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

    public ReqCreateConsultation(String email, String phone, int source, String patientName, String birthday,
                                 List<String> labImages, String clinicCity, String clinicAddress,
                                 String clinicState, String clinicCountry, String msg) {
        this.email = email;
        this.phone = phone;
        this.inviteType = source;
        this.firstName = patientName;
        this.labImages = labImages;
        this.msg = msg;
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
