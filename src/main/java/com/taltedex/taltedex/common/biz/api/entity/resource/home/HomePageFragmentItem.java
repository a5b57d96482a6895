/*
 * Describes one home-page block: its id, title, name, sort order, language and country, how it is
 * displayed and where its content comes from, a mode, a more-button target with its event data,
 * and the block's items. display, dataSource and mode are plain strings, so nothing here ties them
 * to HomePageDisplayType or HomePageFragmentType, and any mapping to those enums is done outside
 * this class. items is a List<Object>, so its entries carry no type here and each reader must
 * check or cast them before use.
 */
package com.taltedex.taltedex.common.biz.api.entity.resource.home;

import java.util.List;

public class HomePageFragmentItem {

    //分块Id
    private long id;

    //标题
    private String title;

    //Name
    private String name;

    //排列顺序
    private int sort;

    //语言
    private String language;

    //国家
    private String country;

    //展示方式
    private String display;

    //展示内容来源
    private String dataSource;

    //模式
    private String mode;

    //更多按钮跳转地址
    private String moreButtonUrl;

    //更多按钮点击事件
    private String moreButtonEvent;
    //更多按钮点击事件属性
    private String moreButtonEventAttribute;
    //更多按钮是否显示事件
    private boolean enableMoreButtonShowEvent;

    //分块内容
    private List<Object> items;

    /**
     * Returns the list itself, so adding to or removing from the result changes this item; it is
     * null until setItems runs.
     */
    public List<Object> getItems() {
        return items;
    }

    public String getCountry() {
        return country;
    }

    public String getDataSource() {
        return dataSource;
    }

    public String getDisplay() {
        return display;
    }

    public long getId() {
        return id;
    }

    public String getLanguage() {
        return language;
    }

    public String getMode() {
        return mode;
    }

    public String getMoreButtonEvent() {
        return moreButtonEvent;
    }

    public String getMoreButtonEventAttribute() {
        return moreButtonEventAttribute;
    }

    public String getMoreButtonUrl() {
        return moreButtonUrl;
    }

    public String getName() {
        return name;
    }

    /**
     * Plain int with no ordering applied here; a block whose sort was never set reads 0.
     */
    public int getSort() {
        return sort;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Returns false until setEnableMoreButtonShowEvent(true) is called.
     */
    public boolean isEnableMoreButtonShowEvent() {
        return enableMoreButtonShowEvent;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setDataSource(String dataSource) {
        this.dataSource = dataSource;
    }

    public void setDisplay(String display) {
        this.display = display;
    }

    public void setEnableMoreButtonShowEvent(boolean enableMoreButtonShowEvent) {
        this.enableMoreButtonShowEvent = enableMoreButtonShowEvent;
    }

    public void setId(long id) {
        this.id = id;
    }

    /**
     * Stores the caller's list reference without copying, so later changes to that list show
     * through getItems.
     */
    public void setItems(List<Object> items) {
        this.items = items;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public void setMoreButtonEvent(String moreButtonEvent) {
        this.moreButtonEvent = moreButtonEvent;
    }

    public void setMoreButtonEventAttribute(String moreButtonEventAttribute) {
        this.moreButtonEventAttribute = moreButtonEventAttribute;
    }

    public void setMoreButtonUrl(String moreButtonUrl) {
        this.moreButtonUrl = moreButtonUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
