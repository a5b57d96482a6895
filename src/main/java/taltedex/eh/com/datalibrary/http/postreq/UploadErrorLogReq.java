package taltedex.eh.com.datalibrary.http.postreq;

/**
 * Body of the error log upload of the ovulation test page.
 */
public class UploadErrorLogReq {
}
