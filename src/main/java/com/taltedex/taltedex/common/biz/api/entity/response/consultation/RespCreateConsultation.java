/*
 * Extends QBUserInfo, so one object carries the user id, QB id, name and password together with
 * the created order's id and number and a PayConfig. The nested Order class holds just those two
 * order fields.
 */
package com.taltedex.taltedex.common.biz.api.entity.response.consultation;

import com.taltedex.taltedex.common.biz.api.entity.order.PayConfig;

public class RespCreateConsultation extends QBUserInfo{
    private Order newOrderVO;
    private PayConfig payConfig;

    public Order getNewOrderVO() {
        return newOrderVO;
    }

    public PayConfig getPayConfig() {
        return payConfig;
    }

    public void setNewOrderVO(Order newOrderVO) {
        this.newOrderVO = newOrderVO;
    }

    public void setPayConfig(PayConfig payConfig) {
        this.payConfig = payConfig;
    }

    /**
     * Static, so it can be built without an outer instance, as a reflective parser creating it
     * from data requires.
     */
    public static class Order{
        private String id;
        private String orderNumber;

        public String getId() {
            return id;
        }

        public String getOrderNumber() {
            return orderNumber;
        }


        public void setId(String id) {
            this.id = id;
        }

        public void setOrderNumber(String orderNumber) {
            this.orderNumber = orderNumber;
        }
    }
}
