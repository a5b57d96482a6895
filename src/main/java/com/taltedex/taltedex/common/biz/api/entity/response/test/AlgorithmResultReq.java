/*
 * Bundles a strip id, brand, brand credibility, barcode and algorithm version for a request.
 */
package com.taltedex.taltedex.common.biz.api.entity.response.test;

public class AlgorithmResultReq {

    public String algorithmVersion = "250301";
    public String stripId;
    public int brand;
    public float brandCredibility;
    public String barcode;

}
