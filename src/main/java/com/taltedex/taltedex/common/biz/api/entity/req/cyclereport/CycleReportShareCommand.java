/*
 * Asks to share a cycle report by email, giving a report id and a start and end cycle number.
 */
package com.taltedex.taltedex.common.biz.api.entity.req.cyclereport;

public class CycleReportShareCommand {
    /**
     * Boxed so it can be left null. Nothing here checks that it is not lower than cycleNumber.
     */
    private Integer cycleEndNumber;
    private Integer cycleNumber;
    private String email;
    private String id;

    public Integer getCycleEndNumber() {
        return this.cycleEndNumber;
    }

    public Integer getCycleNumber() {
        return this.cycleNumber;
    }

    public String getEmail() {
        return this.email;
    }

    public String getId() {
        return this.id;
    }

    public void setCycleEndNumber(Integer cycleEndNumber) {
        this.cycleEndNumber = cycleEndNumber;
    }

    public void setCycleNumber(Integer cycleNumber) {
        this.cycleNumber = cycleNumber;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setId(String id) {
        this.id = id;
    }
}
