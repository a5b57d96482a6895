/*
 * Declares the profile-editing contract. The presenter updates name, birth, cycle, period length
 * and pregnancy status, and returns RxJava observables for the head upload, which yields a String,
 * and for fetching or updating the UserProfile. The view gets a success and a failure callback for
 * each of head upload, birth, cycle and period length.
 */
package taltedex.eh.com.profile.contract;

import com.taltedex.taltedex.common.biz.api.entity.UserProfile;

import io.reactivex.Observable;

public interface ProfileContract {

    interface View {

        void uploadHeadSuccess();

        void uploadHeadFailure();

        void updateBirthSuccess();

        void updateBirthFailure();

        void updateCycleSuccess();

        void updateCycleFailure();

        void updatePeriodLengthSuccess();

        void updatePeriodLengthFailure();
    }

    interface Presenter {

        Observable<String> uploadHead(String filePath);

        void updateName(String name);

        void updateBirth(String birth);

        void updateCycle(int cycle);

        void updateCycleSuccess();

        void updatePeriodLength(int periodLength);

        void updatePeriodLengthSuccess();

        void updatePhysiologyStatus(boolean isPregnant);

        Observable<UserProfile> getUserProfile();

        Observable<UserProfile> updateUserProfile(UserProfile userProfile);
    }
}
