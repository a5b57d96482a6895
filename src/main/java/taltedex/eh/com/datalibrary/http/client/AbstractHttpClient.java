/*
 * Declares an empty abstract class with no fields, constructors or methods.
 */
package taltedex.eh.com.datalibrary.http.client;

public abstract class AbstractHttpClient{
}
