/*
 * Serializable profile of one doctor: contact and assistant details, category, verification and
 * data status, pricing, consultation state, languages, country, about text and images, and a list
 * of videos. Every method is a plain getter or setter except toString, so the class only stores
 * values. The nested DoctorVideo holds one video each and uses the same default-empty-list pattern
 * for its thumbnails.
 */
package com.taltedex.taltedex.common.biz.api.entity.response.consultation;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import taltedex.eh.com.datalibrary.db.converter.entity.DoctorServiceInfo;

/**
 * Serializable, so the runtime value of every field must serialize too; the element types
 * AppointDoctorServiceInfo, AppointDetailsInfo and DoctorVideo all implement Serializable.
 */
public class DoctorInfo implements Serializable {


    /**
     * Assistant contact fields are stored separately from the doctor's own email and tel.
     */
    private String assistantEmail;
    private String assistantTel;
    private String categoryId;
    private String avatar;
    private String verifyStatus;
    /**
     * Primitive int, so it reads 0 when not set; no codes for it are defined here.
     */
    private int serviceState;

    private String specialty;
    private String userId;
    /**
     * doctorId and userId are separate fields, and nothing here ties one to the other.
     */
    private String doctorId;
    private String quickBloxId;
    private String assistant;
    private String company;
    private String address;
    private String email;
    private String aboutMe;
    private String tel;
    private String name;
    /**
     * Starts as Collections.emptyList(), which is immutable. Reads need no null check, but add or
     * remove on it throws UnsupportedOperationException until setDoctorVideos supplies a mutable
     * list. The setter also accepts null, which replaces the default.
     */
    private List<DoctorVideo> doctorVideos = Collections.emptyList();
    /**
     * Unlike doctorVideos, this list has no default and is null until set.
     */
    private List<String> aboutImages;
    private String homeUrl;
    private String languages;
    private String alias;
    private String country;
    /**
     * An int flag, not a boolean, so callers compare it with numbers; it reads 0 when unset.
     */
    private int isShow;
    /**
     * A double, so arithmetic on prices can pick up binary rounding; minPriceMark and currency are
     * kept in separate Strings beside it.
     */
    private double minPrice;
    private String minPriceMark;
    /**
     * Consultation time, type and status are kept as Strings; no format or set of values is
     * checked here.
     */
    private String consultationTime;
    private String currency;
    /**
     * These three lists are typed ArrayList, not List, so their setters only take ArrayList
     * instances, and a List from elsewhere must be wrapped first.
     */
    private ArrayList<DoctorServiceInfo> priceVos;
    /**
     * Same element types as in AppointDoctorSimpleInfo, but held as ArrayList.
     */
    private ArrayList<AppointDoctorServiceInfo> consulTypeInfos;
    private ArrayList<AppointDetailsInfo> consultInfo;

    /**
     * Boolean fields named with an is prefix, here and for isCheck and isFreeConsultation, have
     * getters with the same name and setters without the prefix, such as setTimeFull.
     */
    private boolean isTimeFull;

    private String consultationType;
    private String consultationStatus;

    private String categoryName;
    private String dataStatus;
    /**
     * Not linked to any other field; only setCheck changes it.
     */
    private boolean isCheck;

    private boolean isFreeConsultation;

    /**
     * This getter and those below return the stored object itself, so a list obtained from a
     * getter is a live reference, and changing it changes this DoctorInfo.
     */
    public String getAboutMe() {
        return aboutMe;
    }

    public String getAddress() {
        return address;
    }

    public String getAssistant() {
        return assistant;
    }

    public String getAssistantEmail() {
        return assistantEmail;
    }

    public String getAssistantTel() {
        return assistantTel;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getCompany() {
        return company;
    }

    public String getEmail() {
        return email;
    }

    public String getName() {
        return name;
    }

    public String getQuickBloxId() {
        return quickBloxId;
    }

    public String getSpecialty() {
        return specialty;
    }

    public String getTel() {
        return tel;
    }

    public String getUserId() {
        return userId;
    }

    public String getVerifyStatus() {
        return verifyStatus;
    }

    public String getConsultationStatus() {
        return consultationStatus;
    }

    public String getConsultationType() {
        return consultationType;
    }

    public String getDataStatus() {
        return dataStatus;
    }


    public String getDoctorId() {
        return doctorId;
    }

    public void setAboutMe(String aboutMe) {
        this.aboutMe = aboutMe;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAssistant(String assistant) {
        this.assistant = assistant;
    }

    public void setAssistantEmail(String assistantEmail) {
        this.assistantEmail = assistantEmail;
    }

    public void setAssistantTel(String assistantTel) {
        this.assistantTel = assistantTel;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setQuickBloxId(String quickBloxId) {
        this.quickBloxId = quickBloxId;
    }

    public void setSpecialty(String specialty) {
        this.specialty = specialty;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setVerifyStatus(String verifyStatus) {
        this.verifyStatus = verifyStatus;
    }

    public void setConsultationStatus(String consultationStatus) {
        this.consultationStatus = consultationStatus;
    }

    public void setConsultationType(String consultationType) {
        this.consultationType = consultationType;
    }

    public void setDataStatus(String dataStatus) {
        this.dataStatus = dataStatus;
    }


    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    public String getConsultationTime() {
        return consultationTime;
    }

    public void setConsultationTime(String consultationTime) {
        this.consultationTime = consultationTime;
    }

    /**
     * Returns the raw int; it reads 0 when unset.
     */
    public int getIsShow() {
        return isShow;
    }

    public void setIsShow(int isShow) {
        this.isShow = isShow;
    }

    public double getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(double minPrice) {
        this.minPrice = minPrice;
    }

    /**
     * Returns the stored ArrayList, which is null until setPriceVos runs.
     */
    public ArrayList<DoctorServiceInfo> getPriceVos() {
        return priceVos;
    }

    public void setPriceVos(ArrayList<DoctorServiceInfo> priceVos) {
        this.priceVos = priceVos;
    }

    public ArrayList<AppointDoctorServiceInfo> getConsulTypeInfos() {
        return consulTypeInfos;
    }

    public void setConsulTypeInfos(ArrayList<AppointDoctorServiceInfo> consulTypeInfos) {
        this.consulTypeInfos = consulTypeInfos;
    }

    public ArrayList<AppointDetailsInfo> getConsultInfo() {
        return consultInfo;
    }

    public void setConsultInfo(ArrayList<AppointDetailsInfo> consultInfo) {
        this.consultInfo = consultInfo;
    }

    /**
     * Reads the isTimeFull field, which is false until setTimeFull is called.
     */
    public boolean isTimeFull() {
        return isTimeFull;
    }

    public void setTimeFull(boolean timeFull) {
        isTimeFull = timeFull;
    }

    public String getHomeUrl() {
        return homeUrl;
    }

    public void setHomeUrl(String homeUrl) {
        this.homeUrl = homeUrl;
    }

    public List<String> getAboutImages() {
        return aboutImages;
    }

    public void setAboutImages(List<String> aboutImages) {
        this.aboutImages = aboutImages;
    }

    public String getLanguages() {
        return languages;
    }

    public void setLanguages(String languages) {
        this.languages = languages;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public boolean isFreeConsultation() {
        return isFreeConsultation;
    }

    public void setFreeConsultation(boolean freeConsultation) {
        isFreeConsultation = freeConsultation;
    }

    public int getServiceState() {
        return serviceState;
    }

    public void setServiceState(int serviceState) {
        this.serviceState = serviceState;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getMinPriceMark() {
        return minPriceMark;
    }

    public void setMinPriceMark(String minPriceMark) {
        this.minPriceMark = minPriceMark;
    }

    /**
     * May return the immutable empty list from the field default, so treat the result as read-only
     * unless setDoctorVideos stored a mutable list.
     */
    public List<DoctorVideo> getDoctorVideos() {
        return doctorVideos;
    }

    /**
     * Stores the reference as given, with no copy; null is stored as is.
     */
    public void setDoctorVideos(List<DoctorVideo> doctorVideos) {
        this.doctorVideos = doctorVideos;
    }

    /**
     * Prints fields in its own order, not declaration order, and only the fields named here, so a
     * new field appears in logs only if it is added to this method. Nested lists print through
     * their elements' toString.
     */
    @Override
    public String toString() {
        return "DoctorInfo{" +
                "aboutMe='" + aboutMe + '\'' +
                ", address='" + address + '\'' +
                ", alias='" + alias + '\'' +
                ", assistant='" + assistant + '\'' +
                ", assistantEmail='" + assistantEmail + '\'' +
                ", assistantTel='" + assistantTel + '\'' +
                ", avatar='" + avatar + '\'' +
                ", categoryId='" + categoryId + '\'' +
                ", company='" + company + '\'' +
                ", consultationStatus='" + consultationStatus + '\'' +
                ", consultationType='" + consultationType + '\'' +
                ", dataStatus='" + dataStatus + '\'' +
                ", doctorId='" + doctorId + '\'' +
                ", email='" + email + '\'' +
                ", name='" + name + '\'' +
                ", quickBloxId='" + quickBloxId + '\'' +
                ", specialty='" + specialty + '\'' +
                ", tel='" + tel + '\'' +
                ", userId='" + userId + '\'' +
                ", verifyStatus='" + verifyStatus + '\'' +
                ", consultationTime='" + consultationTime + '\'' +
                ", isShow=" + isShow +
                ", minPrice=" + minPrice +
                ", priceVos=" + priceVos +
                ", consulTypeInfos=" + consulTypeInfos +
                ", consultInfo=" + consultInfo +
                ", isTimeFull=" + isTimeFull +
                ", homeUrl='" + homeUrl + '\'' +
                ", aboutImages=" + aboutImages +
                ", languages='" + languages + '\'' +
                ", country='" + country + '\'' +
                ", categoryName='" + categoryName + '\'' +
                ", isCheck=" + isCheck +
                ", serviceState=" + serviceState +
                ", doctorVideos=" + doctorVideos +
                '}';
    }

    /**
     * Static nested, so it can be created without a DoctorInfo; it is Serializable so it can be
     * written out with the enclosing doctor's video list.
     */
    public static class DoctorVideo implements Serializable {

        private String publishTime;   //视频发布时间
        /**
         * Defaults to an immutable empty list, so reads need no null check, but adding to it
         * throws until setThumbnails supplies a mutable list.
         */
        private List<String> thumbnails = Collections.emptyList();
        private String title;   // 视频标  题
        private String videoId;  // 视频ID
        /**
         * Primitive int, so it reads 0 when unset, and it cannot hold a count above
         * Integer.MAX_VALUE.
         */
        private int viewCount;     // 视频播放次数
        /**
         * Unlike viewCount, the duration stays a String, so no arithmetic is done on it here.
         */
        private String videoDuration;  // 视频时长

        public String getPublishTime() {
            return publishTime;
        }

        public List<String> getThumbnails() {
            return thumbnails;
        }

        public String getTitle() {
            return title;
        }

        public String getVideoDuration() {
            return videoDuration;
        }

        public String getVideoId() {
            return videoId;
        }

        public int getViewCount() {
            return viewCount;
        }

        public void setPublishTime(String publishTime) {
            this.publishTime = publishTime;
        }

        /**
         * Stores the given list as is; null replaces the empty default.
         */
        public void setThumbnails(List<String> thumbnails) {
            this.thumbnails = thumbnails;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setVideoDuration(String videoDuration) {
            this.videoDuration = videoDuration;
        }

        public void setVideoId(String videoId) {
            this.videoId = videoId;
        }

        public void setViewCount(int viewCount) {
            this.viewCount = viewCount;
        }

        /**
         * Prints thumbnails through List.toString, so the empty default shows as [].
         */
        @Override
        public String toString() {
            return "DoctorVideo{" +
                    "publishTime='" + publishTime + '\'' +
                    ", thumbnails=" + thumbnails +
                    ", title='" + title + '\'' +
                    ", videoId='" + videoId + '\'' +
                    ", viewCount=" + viewCount +
                    ", videoDuration='" + videoDuration + '\'' +
                    '}';
        }
    }
}
