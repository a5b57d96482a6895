/*
 * Groups doctors under one category with an id, a name and des text. It has getters and setters
 * only, and doctorList holds DoctorInfo entries.
 */
package com.taltedex.taltedex.common.biz.api.entity.response.consultation;

import java.util.List;

public class FreeConsultationDoctorCategory {

    private String categoryId;
    private String name;
    private String des;
    /**
     * Null until set; the getter returns the stored list itself, so edits through it change this
     * category.
     */
    private List<DoctorInfo> doctorList;

    public String getCategoryId() {
        return categoryId;
    }

    public String getDes() {
        return des;
    }

    public List<DoctorInfo> getDoctorList() {
        return doctorList;
    }

    public String getName() {
        return name;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public void setDoctorList(List<DoctorInfo> doctorList) {
        this.doctorList = doctorList;
    }

    public void setName(String name) {
        this.name = name;
    }
}
