package taltedex.eh.com.datalibrary.http.newClient;

import com.taltedex.taltedex.common.http.client.ClientError;

/**
 * Token error codes, each spelled exactly the same as its constant name.
 */
public interface ApiError extends ClientError {
    String TOKEN_ERR_FORCE_LOGOUT = "TOKEN_ERR_FORCE_LOGOUT";
    String TOKEN_ERR_EMPTY = "TOKEN_ERR_EMPTY";//token empty
    String TOKEN_ERR_NOT_FOUND = "TOKEN_ERR_NOT_FOUND";//token not found
    String TOKEN_ERR_LOGOUT = "TOKEN_ERR_LOGOUT";//token logout
    String TOKEN_ERR_KICKED = "TOKEN_ERR_KICKED";//token kicked
}
