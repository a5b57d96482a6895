/*
 * Response type that adds nothing to what it inherits from BaseModel.
 */
package taltedex.eh.com.datalibrary.http.respModel;

public class UploadHeadPhotoResult extends BaseModel {
}
