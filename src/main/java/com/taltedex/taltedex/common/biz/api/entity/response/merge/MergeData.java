/*
 * Holds merge data for one user as six string fields, each with a getter and setter. There is no
 * logic, validation or default value, so every field stays null until its setter runs.
 */
package com.taltedex.taltedex.common.biz.api.entity.response.merge;

public class MergeData {

    private String email;
    /**
     * All three date fields are plain strings and nothing here parses or checks their format, so
     * callers parse them and handle null when a value was never set.
     */
    private String firstBBTDate;
    private String firstLHDate;
    private String id;
    private String lastCycleStartDate;
    private String popUpType;

    public String getEmail() {
        return email;
    }

    public String getFirstBBTDate() {
        return firstBBTDate;
    }

    public String getFirstLHDate() {
        return firstLHDate;
    }

    public String getId() {
        return id;
    }

    public String getLastCycleStartDate() {
        return lastCycleStartDate;
    }

    public String getPopUpType() {
        return popUpType;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFirstBBTDate(String firstBBTDate) {
        this.firstBBTDate = firstBBTDate;
    }

    public void setFirstLHDate(String firstLHDate) {
        this.firstLHDate = firstLHDate;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLastCycleStartDate(String lastCycleStartDate) {
        this.lastCycleStartDate = lastCycleStartDate;
    }

    public void setPopUpType(String popUpType) {
        this.popUpType = popUpType;
    }
}
