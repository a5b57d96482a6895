/*
 * Describes a test tab with its id, name, styles, tab order and version type, plus three checks
 * that turn versionType and updatePopup into booleans.
 */
package com.taltedex.taltedex.common.biz.api.entity.response.test;

import android.text.TextUtils;

import java.util.List;

/**
 * - style：LIQUID----液态长按样式
 * - dropDownStyle
 * - LIQUID液态长按
 * - INFORMATION 信息卡片
 */
public class TestTabResp {

    // LIQUID INFORMATION
    // 可能为null
    private String dropDownStyle;

    // DEFAULT_LH_ADD_BBT  // EASYHOME_LH_BBT // LH_QUANT_LH
    public  String  versionType;

    public boolean  showBrandIcon(){
       // Calling equals on the constant makes a null versionType return false instead of throwing.
       return "EASY_HOME_TALTEDEX".equals(versionType);
    }

    public  boolean  lhShowText(){
        // TextUtils.equals returns false for null and matches only the exact, case-sensitive text.
        return  TextUtils.equals(versionType,"LH_QUANT_LH");
    }

    private String id;

    private String name;
    // LIQUID 文字
    private String style;
    /**
     * Null until set; the strings keep the order they were given in.
     */
    private List<String> tabSorts;


    public String getDropDownStyle() {
        return dropDownStyle;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getStyle() {
        return style;
    }

    public List<String> getTabSorts() {
        return tabSorts;
    }

    public void setDropDownStyle(String dropDownStyle) {
        this.dropDownStyle = dropDownStyle;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public void setTabSorts(List<String> tabSorts) {
        this.tabSorts = tabSorts;
    }



    /**
     * Has no getter or setter, so it is read only through showUpdatePop and toString.
     */
    private  String  updatePopup;

    public boolean  showUpdatePop(){
        // True only when updatePopup is exactly YES; null or any other text gives false.
        return  TextUtils.equals(updatePopup,"YES");
    }



    @Override
    public String toString() {
        return "TestTabResp{" +
                "dropDownStyle='" + dropDownStyle + '\'' +
                ", versionType='" + versionType + '\'' +
                ", id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", style='" + style + '\'' +
                ", tabSorts=" + tabSorts +
                ", updatePopup='" + updatePopup + '\'' +
                '}';
    }
}
