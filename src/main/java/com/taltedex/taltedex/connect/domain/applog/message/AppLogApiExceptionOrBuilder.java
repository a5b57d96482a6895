package com.taltedex.taltedex.connect.domain.applog.message;

/**
 * Read-only view implemented by both the message and its Builder, so callers can read fields from
 * either. String getters never return null, since fields start as "" and setters reject null. Each
 * bytes getter encodes the string as UTF-8 anew on every call.
 */
public interface AppLogApiExceptionOrBuilder extends
        com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <code>string code = 1;</code>
     * @return The code.
     */
    String getCode();
    /**
     * <code>string code = 1;</code>
     * @return The bytes for code.
     */
    com.google.protobuf.ByteString
            getCodeBytes();

    /**
     * <code>string message = 2;</code>
     * @return The message.
     */
    String getMessage();
    /**
     * <code>string message = 2;</code>
     * @return The bytes for message.
     */
    com.google.protobuf.ByteString
            getMessageBytes();

    /**
     * <code>int32 httpStateCode = 3;</code>
     * @return The httpStateCode.
     */
    int getHttpStateCode();

    /**
     * <code>string url = 4;</code>
     * @return The url.
     */
    String getUrl();
    /**
     * <code>string url = 4;</code>
     * @return The bytes for url.
     */
    com.google.protobuf.ByteString
            getUrlBytes();

    /**
     * <code>string token = 5;</code>
     * @return The token.
     */
    String getToken();
    /**
     * <code>string token = 5;</code>
     * @return The bytes for token.
     */
    com.google.protobuf.ByteString
            getTokenBytes();

    /**
     * <code>string requestBody = 6;</code>
     * @return The requestBody.
     */
    String getRequestBody();
    /**
     * <code>string requestBody = 6;</code>
     * @return The bytes for requestBody.
     */
    com.google.protobuf.ByteString
            getRequestBodyBytes();
}
