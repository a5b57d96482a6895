package taltedex.eh.com.datalibrary.db.entity;

import java.util.ArrayList;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Transient;

import taltedex.eh.com.datalibrary.db.converter.entity.DoctorServiceInfo;

/**
 * 我的医生信息
 */
@Entity
public class MyDoctorInfo {
    @Id
    private Long _id;

    private String aboutMe;
    private String address;
    private String avatar;
    private String categoryId;
    private String company;
    private String consultationStatus;
    private String consultationType;
    private String dataStatus;
    private String doctorId;
    private String email;
    private String name;
    private String quickBloxId;
    private String specialty;
    private String tel;
    private String userId;
    private String verifyStatus;

    private ArrayList<DoctorServiceInfo> priceVos;

    @Transient
    private int serviceState; //服务状态

    private int isShow;

    @Generated(hash = 1363939878)
    public MyDoctorInfo(Long _id, String aboutMe, String address, String avatar, String categoryId,
                        String company, String consultationStatus, String consultationType,
                        String dataStatus, String doctorId, String email, String name,
                        String quickBloxId, String specialty, String tel, String userId,
                        String verifyStatus, ArrayList<DoctorServiceInfo> priceVos,
                        int isShow) {
        this._id = _id;
        this.aboutMe = aboutMe;
        this.address = address;
        this.avatar = avatar;
        this.categoryId = categoryId;
        this.company = company;
        this.consultationStatus = consultationStatus;
        this.consultationType = consultationType;
        this.dataStatus = dataStatus;
        this.doctorId = doctorId;
        this.email = email;
        this.name = name;
        this.quickBloxId = quickBloxId;
        this.specialty = specialty;
        this.tel = tel;
        this.userId = userId;
        this.verifyStatus = verifyStatus;
        this.priceVos = priceVos;
        this.isShow = isShow;
    }

    @Generated(hash = 1842048481)
    public MyDoctorInfo() {
    }

    public Long get_id() {
        return _id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public String getAboutMe() {
        return aboutMe;
    }

    public void setAboutMe(String aboutMe) {
        this.aboutMe = aboutMe;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getConsultationStatus() {
        return consultationStatus;
    }

    public void setConsultationStatus(String consultationStatus) {
        this.consultationStatus = consultationStatus;
    }

    public String getConsultationType() {
        return consultationType;
    }

    public void setConsultationType(String consultationType) {
        this.consultationType = consultationType;
    }

    public String getDataStatus() {
        return dataStatus;
    }

    public void setDataStatus(String dataStatus) {
        this.dataStatus = dataStatus;
    }

    public String getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getQuickBloxId() {
        return quickBloxId;
    }

    public void setQuickBloxId(String quickBloxId) {
        this.quickBloxId = quickBloxId;
    }

    public String getSpecialty() {
        return specialty;
    }

    public void setSpecialty(String specialty) {
        this.specialty = specialty;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getVerifyStatus() {
        return verifyStatus;
    }

    public void setVerifyStatus(String verifyStatus) {
        this.verifyStatus = verifyStatus;
    }

    public ArrayList<DoctorServiceInfo> getPriceVos() {
        return priceVos;
    }

    public void setPriceVos(ArrayList<DoctorServiceInfo> priceVos) {
        this.priceVos = priceVos;
    }

    public int getServiceState() {
        return serviceState;
    }

    public void setServiceState(int serviceState) {
        this.serviceState = serviceState;
    }

    public int getIsShow() {
        return this.isShow;
    }

    public void setIsShow(int isShow) {
        this.isShow = isShow;
    }
}
