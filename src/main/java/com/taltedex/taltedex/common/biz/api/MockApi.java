/*
 * Answers ApiService calls locally with canned objects instead of reaching a server. Each answered
 * call wraps its object through apiResponseForm into an Observable that emits once and completes.
 * The class is abstract, so only a concrete subclass can be instantiated, and it is built with a
 * Retrofit mock BehaviorDelegate for ApiService. No method reads its arguments, so the same call
 * always yields the same kind of result whatever is passed in.
 */
package com.taltedex.taltedex.common.biz.api;

import com.taltedex.taltedex.common.biz.api.entity.PageInfo;
import com.taltedex.taltedex.common.biz.api.entity.RespInitCardPayment;
import com.taltedex.taltedex.common.biz.api.entity.RespOrderCreateConsultation;
import com.taltedex.taltedex.common.biz.api.entity.order.Order;
import com.taltedex.taltedex.common.biz.api.entity.order.OrderDetail;
import com.taltedex.taltedex.common.biz.api.entity.response.consultation.AuthorizationCode;
import com.taltedex.taltedex.common.biz.api.entity.response.consultation.ConsultationRecord;
import com.taltedex.taltedex.common.biz.api.entity.response.consultation.DoctorInfo;
import com.taltedex.taltedex.common.biz.api.entity.response.consultation.InviteEmail;
import com.taltedex.taltedex.common.biz.api.entity.response.consultation.MyQBChatDialogResponse;
import com.taltedex.taltedex.common.biz.api.entity.response.consultation.ProviderDoctor;
import com.taltedex.taltedex.common.biz.api.entity.response.consultation.QBUserInfo;
import com.taltedex.taltedex.common.biz.api.entity.response.consultation.ScanCodeDoctorResponse.ScanCodeDoctor;
import com.taltedex.taltedex.common.http.client.entity.RespEmpty;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;
import java.util.Random;

import okhttp3.ResponseBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.mock.BehaviorDelegate;

public abstract class MockApi implements ApiService {

    private final Random random = new Random();
    private final BehaviorDelegate<ApiService> delegate;

    // 模拟接口请求异常
    private <D> Observable<D> apiResponseError() {
        return Observable.error(new Exception("这是测试用的异常"));
    }

    // 模拟接口请求成功
    private <D> Observable<D> apiResponseForm(D data) {
        return Observable.just(data);
    }

    public MockApi(BehaviorDelegate<ApiService> delegate) {
        this.delegate = delegate;
    }

    @Override
    public Observable<Response<ResponseBody>> downloadFile(String filePath) {
        // Builds a successful 200 response whose text/plain body is the ten-character literal
        // below, so download handling code has a readable body to consume; filePath is ignored.
        return apiResponseForm(Response.success(200, ResponseBody.create(MediaType.get("text/plain"), "qwertyuiop")));
    }

    @Override
    public Call<ResponseBody> uploadConsultImage(MultipartBody.Part file) {
        return null;
    }

    @Override
    public Observable<RespOrderCreateConsultation> orderOrderCreateConsultation(double paidPrice, int q, int type, String idempotentKey) {
        // Returns id "123" and order number "456" whatever the four arguments are; paymentMethods
        // gets a bare Object so readers of the field see a non-null value.
        RespOrderCreateConsultation resp = new RespOrderCreateConsultation();
        resp.id = "123";
        resp.orderNumber = "456";
        resp.paymentMethods = new Object();
        return apiResponseForm(resp);
    }

    @Override
    public Observable<RespInitCardPayment> orderPayCardInit(String paymentOrderNumber) {
        // Default-constructed result, so every string field is null and amount is 0.0.
        return apiResponseForm(new RespInitCardPayment());
    }

    @Override
    public Observable<Boolean> razorpayPaymentCallback(Map<String, Object> body) {
        // Emits true whatever the body map holds, including an empty or null map.
        return apiResponseForm(true);
    }

    @Override
    public Observable<ScanCodeDoctor> getDoctorByQrCode(String code) {
        return null;
    }

    @Override
    public Observable<RespEmpty> subsDoctorByScanCode(String doctorId) {
        return null;
    }

    @Override
    public Observable<QBUserInfo> getQBUserInfo() {
        return null;
    }

    @Override
    public Observable<AuthorizationCode> getAuthorizationCode() {
        return null;
    }

    @Override
    public Observable<List<DoctorInfo>> getMyDoctorList() {
        return null;
    }

    @Override
    public Observable<PageInfo<DoctorInfo>> getCategoryDoctorList(String category, int currentPage, int pageSize) {
        return null;
    }

    @Override
    public Observable<List<ProviderDoctor>> getCategoryList() {
        return null;
    }

    @Override
    public Observable<RespEmpty> unSubDoctor(String doctorUserId) {
        return null;
    }

    @Override
    public Observable<MyQBChatDialogResponse> getQBDialogs() {
        return null;
    }

    @Override
    public Observable<PageInfo<ConsultationRecord>> getConsultationRecords(int type, int pageNum) {
        return null;
    }

    @Override
    public Observable<RespEmpty> orderPayCardFinish(String orderNumber, String isSuccess, String paymentIntent) {
        return null;
    }

    @Override
    public Observable<List<InviteEmail>> getNotReadInvite() {
        return null;
    }

    @Override
    public Observable<RespEmpty> refuseMailInvite(String invitationId, String rejectionReason) {
        return null;
    }

    @Override
    public Observable<RespEmpty> acceptMailInvite(String invitationId, String dataSharingPeriod) {
        return null;
    }

    @Override
    public Observable<RespEmpty> addMailInvite(String email, String reminderType, boolean resend) {
        return null;
    }

    @Override
    public Observable<RespEmpty> readMailInvite(List<String> ids, String userType) {
        return null;
    }

    @Override
    public Observable<PageInfo<Order>> queryMyOrders(int pageNum, int pageSize) {
        return null;
    }

    @Override
    public Observable<OrderDetail> queryOrderDetail(String orderNumber) {
        return null;
    }
}
