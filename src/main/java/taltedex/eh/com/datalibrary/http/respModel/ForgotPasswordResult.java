/*
 * Response type that adds no members of its own to BaseModel.
 */
package taltedex.eh.com.datalibrary.http.respModel;

public class ForgotPasswordResult extends BaseModel {
}
