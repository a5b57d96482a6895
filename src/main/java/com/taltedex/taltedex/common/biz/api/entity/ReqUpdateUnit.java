/*
 * Request body listing unit choices, each pairing a type string with an int unit code. data starts
 * as an empty ArrayList so entries can be added straight away.
 */
package com.taltedex.taltedex.common.biz.api.entity;

import java.util.ArrayList;
import java.util.List;

public class ReqUpdateUnit {

    public List<ReqUpdateUnitType> data = new ArrayList<>();

    public static class ReqUpdateUnitType{
        public String type;
        public int unit;

        public ReqUpdateUnitType(String type, int unit) {
            this.type = type;
            this.unit = unit;
        }

        /**
         * Leaves type null and unit 0 for code that fills the fields afterwards.
         */
        public ReqUpdateUnitType() {
        }
    }
}
