/*
 * String codes stored in ApiErrorResponse to tell HTTP, network, parse, timeout and unknown
 * failures apart.
 */
package com.taltedex.taltedex.common.http.client;

/**
 * Http Client 异常定义
 *
 */

public interface ClientError {
    /**
     * Error API响应错误
     */
    String HTTP_ERROR = "HTTP_ERROR";

    /**
     * 没有网络错误
     */
    String NETWORK_ERROR = "NETWORK_ERROR";

    /**
     * 处理对象转化失败错误
     */
    String PARSE_ERROR = "PARSE_ERROR";

    /**
     * 超时错误
     */
    String SOCKET_TIMEOUT = "SOCKET_TIMEOUT";

    /**
     * 未知错误
     */
    String UNKNOWN_ERROR = "UNKNOWN_ERROR";

    /**
     * Set by ExceptionHandler for throwables matching none of its known types.
     */
    String UNKNOWN_EXCEPTION = "UNKNOWN_EXCEPTION";
}
