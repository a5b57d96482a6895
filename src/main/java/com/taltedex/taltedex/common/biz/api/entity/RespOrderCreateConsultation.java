/*
 * Created consultation order's id and number, plus an untyped paymentMethods object.
 */
package com.taltedex.taltedex.common.biz.api.entity;

public class RespOrderCreateConsultation {
    public String id;
    public String orderNumber;
    public Object paymentMethods;
}
