package com.taltedex.taltedex.common.biz.api.entity.response;

/**
 * Where the CDN places the device: its country code and city, as the CDN reports them.
 */
public class CDNResponse {
    private String country;
    private String city;

    public String getCity() {
        return city;
    }

    public String getCountry() {
        return country;
    }
}
