/*
 * Response type that adds no fields or methods to BaseModel.
 */
package taltedex.eh.com.datalibrary.http.respModel;

public class PairResult extends BaseModel {
}
