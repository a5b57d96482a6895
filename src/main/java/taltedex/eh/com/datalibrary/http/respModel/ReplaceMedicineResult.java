/*
 * Empty subclass of BaseModel, used only as a distinct response type.
 */
package taltedex.eh.com.datalibrary.http.respModel;

public class ReplaceMedicineResult extends BaseModel {
}
