/*
 * Drives a consultation request screen: it keeps a list of picked photos, uploads them one by one
 * as multipart JPEG parts, and then sends the consultation request itself. startUpload picks the
 * first photo still waiting and enqueueCall sends it. Every outcome of that call goes through
 * uploadStateShow and back into startUpload, so the chain walks the list until no waiting photo is
 * left and finishAll is reported. Each PhotoEntity carries its own state (0 to 3 below), while
 * currentUploadState and uploadCall together tell whether a send is in flight. UserInfoSp holds
 * the cached form fields and photo list between visits, and destroy stops further sends.
 */
package taltedex.eh.com.consultation.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.taltedex.taltedex.common.biz.R;
import com.taltedex.taltedex.common.biz.api.ServerApi;
import com.taltedex.taltedex.common.biz.api.entity.req.consultation.ReqCreateConsultation;
import com.taltedex.taltedex.common.biz.api.entity.response.consultation.PicUploadResponse;
import com.taltedex.taltedex.common.biz.api.entity.response.consultation.RespCreateConsultation;
import com.taltedex.taltedex.common.http.client.HttpObserver;
import com.taltedex.taltedex.common.http.client.entity.ApiErrorResponse;
import com.yuyh.library.imgsel.adapter.PhotoEntity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;

import org.simple.eventbus.EventBus;

import taltedex.eh.com.consultation.contract.InitiateConsultationContract;
import taltedex.eh.com.consultation.utils.ToastUtils;
import taltedex.eh.com.consultation.utils.chat.QBChatControlUtil;
import taltedex.eh.com.datalibrary.configure.UserInfoSp;
import taltedex.eh.com.datalibrary.eventBusMsg.ChangeUserNameMsg;
import taltedex.eh.com.utillibrary.log.AppLog;
import taltedex.eh.com.utillibrary.util.NetworkUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 发起咨询
 *
 */

public class InitiateConsultationPresenter implements InitiateConsultationContract.IPresenter {

    private Context mContext;

    private InitiateConsultationContract.IView view;
    /**
     * Most recently created upload call; startUpload treats it as busy while it has executed and
     * currentUploadState is not UPLOAD_FINISH, and both cancel paths cancel it.
     */
    private Call<ResponseBody> uploadCall = null;

    private Gson gson;
    /**
     * Photos in the order they were added; the upload order follows this list, and where the list
     * is renumbered each entry's position becomes its uploadCallId.
     */
    private List<PhotoEntity> uploadList;

    //上传完成状态
    private final int UPLOAD_FINISH = 4;

    /**
     * Presenter-wide flag, UPLOAD_NOW while a call is in flight and UPLOAD_FINISH once any photo
     * state change is shown; it starts as finished so the first startUpload can send.
     */
    private int currentUploadState = UPLOAD_FINISH;

    /**
     * Per-photo states stored on PhotoEntity: 0 waiting, 1 sending, 2 sent, 3 failed; only a photo
     * in state 0 with no stored server path is picked for sending.
     */
    public static final int UPLOAD_DEFAULT = 0;
    public static final int UPLOAD_NOW = 1;
    public static final int UPLOAD_SUCCESS = 2;
    public static final int UPLOAD_FAIL = 3;


    private int currentUploadPosition = 0;


    /**
     * Set by destroy; from then on enqueueCall sends nothing and uploadStateShow no longer
     * refreshes the view.
     */
    private boolean isDestroy = false;

    public InitiateConsultationPresenter(Context context, InitiateConsultationContract.IView view) {
        this.mContext = context;
        this.view = view;
        this.gson = new Gson();
        uploadList = new ArrayList<>();
    }

    /**
     * Appends one photo and tries to start sending; if a send is already running, startUpload only
     * logs, and the new photo is reached later when the chain gets to it.
     */
    @Override
    public void addUpload(PhotoEntity photoEntity) {
        if (photoEntity != null) {
            uploadList.add(photoEntity);
            AppLog.d("addUploadList size：" + uploadList.size());
            startUpload(false);
        }
    }

    @Override
    public void addUploadList(List<PhotoEntity> urlList) {
        if (urlList != null && urlList.size() > 0) {
            AppLog.d("addUploadList urlList：" + urlList.size());
            uploadList.addAll(urlList);
            // Renumbers every entry, old and new, so uploadCallId equals its position; for
            // example, 2 existing plus 3 new photos get ids 0 to 4.
            for (int i = 0; i < uploadList.size(); i++) {
                uploadList.get(i).setUploadCallId(i);
            }
            AppLog.d("addUploadList size：" + uploadList.size());
            startUpload(true);
        }
    }

    /**
     * 取消并删除上传中的图片
     *
     * @param photoEntity
     */
    @Override
    public void cancelAndDeleteUpload(PhotoEntity photoEntity) {
        // Only an entry with the same image path that is uploading now cancels the current upload
        // call, the one sending it.
        if (photoEntity != null && uploadList.size() > 0) {
            String deletePath = photoEntity.getImgUrl();
            for (PhotoEntity currentPhotoEntiry : uploadList) {
                if (currentPhotoEntiry.getImgUrl().equals(deletePath) && currentPhotoEntiry.getState() == UPLOAD_NOW) {
                    if (uploadCall != null) {
                        uploadCall.cancel();
                    }
                }
            }

            //删除文件
            File deletePictureFile = new File(deletePath);
            if (deletePictureFile.exists()) {
                deletePictureFile.delete();
            }

            uploadList.remove(photoEntity);

            // Packs the ids back to 0..n-1; removing the middle one of three entries turns ids 0,
            // 1, 2 into 0, 1.
            for (int i = 0; i < uploadList.size(); i++) {
                uploadList.get(i).setUploadCallId(i);
            }

            // Writes the shortened list back so a later getConsultationCache does not bring the
            // removed photo back.
            UserInfoSp.getInstance().saveInitiateConsultationPhoto(uploadList);
            if (view != null) {
                view.finishUpload(uploadList);
            }
        } else {
            // With a null photo or an empty list nothing is removed, and the view is told that all
            // uploads are done.
            AppLog.i("没有数据供删除");
            if (view != null) {
                view.finishAll(uploadList);
            }
        }
    }


    @Override
    public boolean checkIsUploadNow() {
        // Returns true as soon as any photo is in UPLOAD_NOW; photos in states 0, 2 and 3 do not
        // count as sending.
        for (PhotoEntity photoEntity : uploadList) {
            if (photoEntity.getState() == UPLOAD_NOW) {
                return true;
            }
        }
        // An empty list has nothing to lose, so the page may close at once.
        return uploadList.isEmpty();
    }

    @Override
    public void deleteAllPictureAndCache() {
        // Deletes each photo's local file but leaves uploadList itself untouched; the cache is
        // cleared either way, even when there are no photos.
        if (uploadList != null && uploadList.size() > 0) {
            for (PhotoEntity photoEntity : uploadList) {
                File pictureFile = new File(photoEntity.getImgUrl());
                if (pictureFile.exists()) {
                    pictureFile.delete();
                }
            }
        }
        UserInfoSp.getInstance().deleteConsultationCache();
    }


    @Override
    public void destroy() {
        // Set first so that a later enqueueCall sends nothing and uploadStateShow skips the view.
        isDestroy = true;
        if (uploadCall != null) {
            uploadCall.cancel();
            view = null;
        }
        // With the list empty, a callback that re-enters startUpload ends the chain instead of
        // sending more.
        if (uploadList != null && uploadList.size() > 0) {
            uploadList.clear();
        }
    }

    @Override
    public void startUpload(final boolean moreThanOne) {
        // Locks the presenter, the same monitor enqueueCall uses, so the busy check and the
        // creation of the next call are not interleaved between threads.
        synchronized (this) {
            // Being offline only shows a toast; the method still goes on to the list checks below.
            if (!NetworkUtils.checkNetwork(mContext)) {
                ToastUtils.shortToast(mContext.getString(R.string.common_connect_network_error));
            }
            if (uploadList.size() <= 0) {
                if (view != null) {
                    view.finishAll(uploadList);
                }
            } else {
                // A send counts as running only if the last call has executed and no state change
                // has since marked it finished; both checks are needed because a completed or
                // cancelled call still reports executed.
                if (uploadCall != null && uploadCall.isExecuted() && currentUploadState != UPLOAD_FINISH) {
                    AppLog.d("正在进行图片上传");
                } else {
                    // When no photo is waiting (each one is sent, failed or sending), the chain
                    // ends with finishAll.
                    PhotoEntity needUploadPhotoEntity = getNeedUploadPhoto();
                    if (needUploadPhotoEntity != null) {
                        // The stored image path is read as a local file for the multipart body.
                        uploadCall = createUploadCall(new File(needUploadPhotoEntity.getImgUrl()));
                        if (uploadCall != null) {
                            enqueueCall(uploadCall, needUploadPhotoEntity, moreThanOne);
                        }
                    } else {
                        if (view != null) {
                            view.finishAll(uploadList);
                        }
                    }
                }
            }
        }
    }


    @Override
    public void getConsultationCache() {
        if (view != null) {

            String cacheEmail = UserInfoSp.getInstance().getInitiateConsultationEmail();
            String cachePhone = UserInfoSp.getInstance().getInitiateConsultationPhone();
            String cacheContent = UserInfoSp.getInstance().getInitiateConsultationContent();

            List<PhotoEntity> listPhotoCache = UserInfoSp.getInstance().getInitiateConsultationPhoto();

            view.setConsultationCache(cacheEmail, cachePhone, cacheContent, listPhotoCache);
            if (listPhotoCache != null && listPhotoCache.size() > 0) {
                uploadList.addAll(listPhotoCache);
            }
        }
    }

    /**
     * Scans from the start and returns the first photo in state 0 without a server path; states
     * [2, 3, 0, 0] give the entry at position 2. Failed photos stay skipped until againUpload
     * resets them.
     */
    private PhotoEntity getNeedUploadPhoto() {
        if (uploadList != null) {
            if (uploadList.size() > 0) {
                for (int i = 0; i < uploadList.size(); i++) {
                    PhotoEntity photoEntity = uploadList.get(i);
                    if (photoEntity.getState() == UPLOAD_DEFAULT && TextUtils.isEmpty(photoEntity.getS3PathUrl())) {
                        AppLog.d("当前上传的position：" + i);
                        return photoEntity;
                    }
                }

            }
        }
        return null;
    }


    /**
     * Marks the photo as sending, shows that, then enqueues the call asynchronously; whatever the
     * outcome, the callback records it on the entity and calls startNewUpload to continue the
     * chain.
     */
    private synchronized void enqueueCall(Call<ResponseBody> call, final PhotoEntity entity, final boolean moreThanOne) {
        if (isDestroy) {
            return;
        }
        AppLog.d("图片开始上传，callId：" + entity.getUploadCallId());
        uploadStateShow(entity, UPLOAD_NOW);
        // Set after uploadStateShow, which marks the state finished.
        currentUploadState = UPLOAD_NOW;
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                int requestCode = response.raw().code();
                try {
                    // Success needs HTTP 200, a body, and a JSON reply with a non-empty fileId,
                    // which is kept on the entity as its server path; anything else marks the
                    // photo failed.
                    if (requestCode == 200 && response.body() != null) {
                        PicUploadResponse picUploadResponse = gson.fromJson(response.body().string(), PicUploadResponse.class);

                        if (picUploadResponse != null && !TextUtils.isEmpty(picUploadResponse.getFileId())) {

                            AppLog.i("照片上传成功 url = " + picUploadResponse.getFileId());

                            entity.setS3PathUrl(picUploadResponse.getFileId());

                            uploadStateShow(entity, UPLOAD_SUCCESS);
                        } else {
                            uploadStateShow(entity, UPLOAD_FAIL);
                        }
                    } else {
                        uploadStateShow(entity, UPLOAD_FAIL);
                    }
                    startNewUpload(moreThanOne);
                } catch (Exception e) {

                    // Reading or parsing the body can throw; the photo is then marked failed and
                    // the chain still moves on.
                    AppLog.e("上传图片失败 Exception e = " + e.getMessage());

                    uploadStateShow(entity, UPLOAD_FAIL);
                    startNewUpload(moreThanOne);
                }


            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Network errors land here, and so does a call cancelled by cancelAndDeleteUpload
                // or destroy; the photo is marked failed and the next one is tried.
                AppLog.e("上传图片失败 = " + t.getMessage());
                uploadStateShow(entity, UPLOAD_FAIL);
                startNewUpload(moreThanOne);
            }
        });

    }


    /**
     * Builds a form part named file, carrying the file's own name and an image/jpeg type, and
     * returns the API call without starting it.
     */
    private Call<ResponseBody> createUploadCall(File file) {
        final RequestBody requestFile = RequestBody.create(MediaType.parse("image/jpeg"), file);
        final MultipartBody.Part filePart = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        return ServerApi.apiService().uploadConsultImage(filePart);
    }

    private void startNewUpload(boolean more) {
        startUpload(more);
    }

    /**
     * Every photo state change passes through here, so resetting currentUploadState to finished
     * frees startUpload to send again; the view gets the whole list to redraw.
     */
    private void uploadStateShow(PhotoEntity entity, int state) {
        currentUploadState = UPLOAD_FINISH;
        entity.setState(state);
        if (null != view && !isDestroy) {
            view.finishUpload(uploadList);
        }
    }


    /**
     * 重新上传
     *
     * @param photoEntity
     */
    @Override
    public void againUpload(PhotoEntity photoEntity) {
        // Only a photo in UPLOAD_FAIL with the same path is reset to waiting, and only the first
        // such match; startUpload then retries it unless another send is running.
        if (uploadList != null && photoEntity != null) {
            if (uploadList.size() > 0) {
                for (PhotoEntity entity : uploadList) {
                    if (entity.getImgUrl().equals(photoEntity.getImgUrl()) && entity.getState() == UPLOAD_FAIL) {
                        entity.setState(UPLOAD_DEFAULT);
                        if (view != null) {
                            view.finishUpload(uploadList);
                        }
                        startUpload(false);
                        break;
                    }
                }
            }
        }

    }

    @Override
    public void initiateConsultation(final String doctorId,
                                     final String doctorUserId,
                                     final int inviteType,
                                     final String appointmentId,
                                     final String msg,
                                     final List<String> labImages,
                                     final String email,
                                     final String phone,
                                     final String firstName,
                                     final String lastName,
                                     final String couponId
    ) {

        // Wraps all form values, including the image list, into one request object.
        ReqCreateConsultation reqCreateConsultation = new ReqCreateConsultation(
                doctorId,
                doctorUserId,
                inviteType,
                appointmentId,
                msg,
                labImages,
                email,
                phone,
                firstName,
                lastName,
                couponId);

        ServerApi.requestConsultationInvite(reqCreateConsultation, new HttpObserver<RespCreateConsultation>() {
            @Override
            public void onServerError(String code, ApiErrorResponse errorResponse) {
                AppLog.d("咨询发起失败");
                // A missing error body is shown as the generic network error text; otherwise the
                // server's own message goes to the view.
                if (errorResponse != null) {
                    AppLog.d("错误信息：" + errorResponse.toString());
                    if (view != null) {
                        view.consultationState(false, null, errorResponse.getMessage());
                    }
                } else {
                    if (view != null) {
                        view.consultationState(false, null, mContext.getString(R.string.common_connect_network_error));
                    }
                }
            }

            @Override
            public void onSuccess(RespCreateConsultation respCreateConsultation) {
                if (respCreateConsultation != null) {
                    AppLog.d("咨询发起成功，bean：" + respCreateConsultation.toString());

                    //通知更新用户名称
                    EventBus.getDefault().post(new ChangeUserNameMsg());

                    String userEmail = respCreateConsultation.getName();
                    String userPwd = respCreateConsultation.getPassword();
                    // The chat id is stored in the shared static even when it is empty, but
                    // sign-in runs only when name, password and id are all non-empty.
                    QBChatControlUtil.quickBloxId = respCreateConsultation.getQuickBloxId();

                    if(!TextUtils.isEmpty(userEmail)&& !TextUtils.isEmpty(userPwd)&&!TextUtils.isEmpty(QBChatControlUtil.quickBloxId)){
                        QBChatControlUtil.getInstance().signInUser(userEmail,userPwd,QBChatControlUtil.quickBloxId);
                    }


                }
                // The view is told of success even when the response is null; it then receives
                // null, and no event is posted and no sign-in happens.
                if (view != null) {
                    view.consultationState(true, respCreateConsultation, "");
                }
            }
        });
    }


}
