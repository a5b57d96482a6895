/*
 * A timed height and weight record, with each measurement's unit given as an integer code.
 */
package com.taltedex.taltedex.common.biz.api.entity.response.user;

public class BMIEvent{
    public Long time;

    public Double height;

    public Double weight;

    public Integer weightUnit;

    public Integer heightUnit;
}
