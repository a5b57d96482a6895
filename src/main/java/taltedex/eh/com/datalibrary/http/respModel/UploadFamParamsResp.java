/*
 * Response type that declares nothing of its own beyond BaseModel.
 */
package taltedex.eh.com.datalibrary.http.respModel;

public class UploadFamParamsResp extends BaseModel {
}
