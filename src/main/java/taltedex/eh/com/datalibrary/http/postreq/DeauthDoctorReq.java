/*
 * Holds one public doctorId field, null unless a caller assigns it.
 */
package taltedex.eh.com.datalibrary.http.postreq;

public class DeauthDoctorReq {
    public String doctorId;//取消注册医生时填写

}
