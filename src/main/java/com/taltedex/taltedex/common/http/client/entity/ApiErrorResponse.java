/*
 * A plain holder of code and message, with errorMsg as a public field set directly.
 */
package com.taltedex.taltedex.common.http.client.entity;

import com.taltedex.taltedex.common.http.client.ClientError;

/**
 * HttpClient 服务器错误响应对象
 *
 */

public class ApiErrorResponse {
    /**
     * 错误码, 业务错误时由服务器给出, 否则为 ClientError 中的定义
     */
    private String code;

    /**
     * 错误信息
     */
    private String message;

    /**
     * 原始异常信息
     */
    public String errorMsg;

    /**
     * Code from ClientError.UNKNOWN_ERROR and a fixed message; errorMsg stays null.
     */
    public static ApiErrorResponse createUnknownError() {
        ApiErrorResponse error = new ApiErrorResponse();
        error.setCode(ClientError.UNKNOWN_ERROR);
        error.setMessage("Unknown Error");
        return error;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        // Fields that are not set print as null.
        return "ApiErrorResponse{code='" + code + "', message='" + message + "', errorMsg='" + errorMsg + "'}";
    }
}
