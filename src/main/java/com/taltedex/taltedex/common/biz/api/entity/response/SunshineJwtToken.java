package com.taltedex.taltedex.common.biz.api.entity.response;

/**
 * Reply of the Sunshine user token request; no caller reads a field of it.
 */
public class SunshineJwtToken {
}
