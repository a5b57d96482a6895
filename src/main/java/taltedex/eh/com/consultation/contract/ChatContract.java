/*
 * Declares the contract between a chat screen that shows a doctor's service details and a
 * presenter that fetches details for two user identifiers.
 */
package taltedex.eh.com.consultation.contract;

import com.taltedex.taltedex.common.biz.api.entity.response.consultation.DoctorInfo;

public interface ChatContract {

    interface IView{

        void showAppointDoctorServiceInfo(DoctorInfo doctorInfo);
    }

    interface IPresenter{

        void getDoctorDetailsInfo(String descUser, String serverUser);

    }
}
