/*
 * Callback contract a profile screen implements so loading code can deliver the user profile or an
 * error, show or hide a loading dialog and reach the hosting BaseActivity; medical-history
 * delivery does nothing by default.
 */
package taltedex.eh.com.profile.view.profile;

import com.taltedex.taltedex.common.biz.api.entity.UserProfile;
import com.taltedex.taltedex.common.biz.api.entity.response.user.MedicalHistoryBean;

import java.util.List;

import taltedex.eh.com.utillibrary.baseView.activity.BaseActivity;

public interface ProfileView {

    void getUserProfileSuccess(UserProfile userProfile);

    void getUserProfileError();

    default void getUserMedicalHistorySuccess(List<MedicalHistoryBean> medicalHistorys) {
    }

    void showLoadingDialog();

    void dismissLoadingDialog();

    BaseActivity getActivity();

}
