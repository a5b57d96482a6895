package taltedex.eh.com.datalibrary.http.postreq;

/**
 * Request body for updating the user's address; the server takes the address from the request
 * itself, so the body carries nothing.
 */
public class UpdateUserAddressReq {
}
