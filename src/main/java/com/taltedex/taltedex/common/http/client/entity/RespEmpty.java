package com.taltedex.taltedex.common.http.client.entity;

/**
 * HttpClient 服务器响应响应对象的空实现
 *
 */

public class RespEmpty {
}
