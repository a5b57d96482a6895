/*
 * String codes for the distinct token failure cases, added on top of the general client error
 * contract this interface extends.
 */
package com.taltedex.taltedex.common.biz.api;

import com.taltedex.taltedex.common.http.client.ClientError;

public interface ApiError extends ClientError{
    String TOKEN_ERR_KICKED ="TOKEN_ERR_KICKED";
    String TOKEN_ERR_LOGOUT ="TOKEN_ERR_LOGOUT";
    String TOKEN_ERR_NOT_FOUND ="TOKEN_ERR_NOT_FOUND";
    String TOKEN_ERR_EMPTY ="TOKEN_ERR_EMPTY";
    String TOKEN_ERR_FORCE_LOGOUT ="TOKEN_ERR_FORCE_LOGOUT";
}
