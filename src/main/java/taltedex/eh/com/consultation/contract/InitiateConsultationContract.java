/*
 * Declares the view and presenter for starting a consultation with attached photos. The presenter
 * manages an upload queue of PhotoEntity items, where items can be added, retried, cancelled or
 * started, and it also creates the consultation. The view is told when uploads finish and whether
 * creation succeeded, along with the result and a call JSON string.
 */
package taltedex.eh.com.consultation.contract;

import com.taltedex.taltedex.common.biz.api.entity.response.consultation.RespCreateConsultation;
import com.yuyh.library.imgsel.adapter.PhotoEntity;

import java.util.List;

public interface InitiateConsultationContract {

    interface IView {

        void consultationState(boolean flag, RespCreateConsultation consulResult, String callJson);

        void setConsultationCache(String introduction,String type, String qbId, List<PhotoEntity> uploadList);

        void finishUpload(List<PhotoEntity> uploadPhotoList);

        void finishAll(List<PhotoEntity> initiateImageUrlList);
    }

    interface IPresenter {

        void getConsultationCache();

        boolean checkIsUploadNow();

        void startUpload(boolean isRetry);

        void addUploadList(List<PhotoEntity> addUploadList);

        void addUpload(PhotoEntity addUpload);

        void againUpload(PhotoEntity againUpload);

        void cancelAndDeleteUpload(PhotoEntity cancelItem);

        /**
         * Lab images arrive here as plain strings, kept apart from the PhotoEntity upload queue
         * handled by the methods above.
         */
        void initiateConsultation(String doctorId, String doctorUserId, int inviteType, String appointmentId, String msg,
                                  List<String> labImages, String email, String phone, String firstName, String lastName, String couponId);

        void destroy();

        void deleteAllPictureAndCache();
    }

}
