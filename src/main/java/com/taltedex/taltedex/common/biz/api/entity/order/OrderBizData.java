/*
 * Holds the consultation details behind an order: ids and type, appointment time with its time
 * zone, price text, the doctor's name, avatar and category, and the patient's contact data, age,
 * reason, message and images. Every member is a plain getter or setter with no checks. Apart from
 * an int age and a String array of images, all values are strings exactly as set.
 */
package com.taltedex.taltedex.common.biz.api.entity.order;

public class OrderBizData {
    /**
     * The field name consulOrderTitle, without the "t", is what field-based serialization reads,
     * so it must stay as spelled to keep matching.
     */
    private String consulOrderTitle;

    private String consultationId;
    /**
     * A plain string rather than an enum, so no set of allowed values is enforced here.
     * consultationTypeText is held separately and is not derived from it.
     */
    private String consultationType;
    private String consultationTypeText;
    /**
     * appointmentTime is an unparsed string; the time zone that goes with it is kept apart in
     * timeZone.
     */
    private String appointmentTime;
    private String timeZone;

    /**
     * The price exists only as text; the class holds no numeric amount to compute with.
     */
    private String priceText;

    private String doctorName;
    private String doctorAvatar;
    private String doctorCategory;
    private String consultationTime;
    private String email;
    private String name;
    private String phone;

    /**
     * An int, so an unset age reads as 0, which can't be told apart from a real value of 0.
     */
    private int age;
    private String reason;

    private String consultMsg;

    /**
     * An array rather than a list, and the getter and setter pass the same array reference.
     * Changes a caller makes to it show up in this object.
     */
    private String[] consultImages;

    public int getAge() {
        return age;
    }

    public String getAppointmentTime() {
        return appointmentTime;
    }

    public String getConsulOrderTitle() {
        return consulOrderTitle;
    }

    public String[] getConsultImages() {
        return consultImages;
    }

    public String getConsultMsg() {
        return consultMsg;
    }

    public String getConsultationId() {
        return consultationId;
    }

    public String getConsultationTime() {
        return consultationTime;
    }

    public String getConsultationType() {
        return consultationType;
    }

    public String getConsultationTypeText() {
        return consultationTypeText;
    }

    public String getDoctorAvatar() {
        return doctorAvatar;
    }

    public String getDoctorCategory() {
        return doctorCategory;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public String getEmail() {
        return email;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getPriceText() {
        return priceText;
    }

    public String getReason() {
        return reason;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setAppointmentTime(String appointmentTime) {
        this.appointmentTime = appointmentTime;
    }

    public void setConsulOrderTitle(String consulOrderTitle) {
        this.consulOrderTitle = consulOrderTitle;
    }

    public void setConsultImages(String[] consultImages) {
        this.consultImages = consultImages;
    }

    public void setConsultMsg(String consultMsg) {
        this.consultMsg = consultMsg;
    }

    public void setConsultationId(String consultationId) {
        this.consultationId = consultationId;
    }

    public void setConsultationTime(String consultationTime) {
        this.consultationTime = consultationTime;
    }

    public void setConsultationType(String consultationType) {
        this.consultationType = consultationType;
    }

    public void setConsultationTypeText(String consultationTypeText) {
        this.consultationTypeText = consultationTypeText;
    }

    public void setDoctorAvatar(String doctorAvatar) {
        this.doctorAvatar = doctorAvatar;
    }

    public void setDoctorCategory(String doctorCategory) {
        this.doctorCategory = doctorCategory;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPriceText(String priceText) {
        this.priceText = priceText;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }
}
