package com.taltedex.taltedex.common.biz.utils.login;

/**
 * 手机登录信息
 */
public class PhoneLoginInfo {
}
