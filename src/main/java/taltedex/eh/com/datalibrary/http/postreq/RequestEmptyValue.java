package taltedex.eh.com.datalibrary.http.postreq;

/**
 * An empty request body.
 */
public class RequestEmptyValue {
}
