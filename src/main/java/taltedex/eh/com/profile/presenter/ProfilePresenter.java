/*
 * Forwards profile reads and edits from the profile view to ProfileModel. The model is built with
 * the context and this presenter so it can report back. Reads, profile updates and avatar upload
 * return the model's Observables for the caller to subscribe to. Cycle and period-length changes
 * are fire-and-forget, and the model reports completion through updateCycleSuccess and
 * updatePeriodLengthSuccess, which reach the view.
 */
package taltedex.eh.com.profile.presenter;

import android.content.Context;

import com.taltedex.taltedex.common.biz.api.entity.UserProfile;

import io.reactivex.Observable;

import taltedex.eh.com.profile.contract.ProfileContract;
import taltedex.eh.com.profile.model.ProfileModel;

public class ProfilePresenter implements ProfileContract.Presenter {
    private ProfileContract.View view;
    private ProfileModel model;
    private Context context;

    public ProfilePresenter(Context context, ProfileContract.View view) {
        this.context = context;
        this.view = view;
        this.model = new ProfileModel(context, this);
    }

    @Override
    public Observable<UserProfile> getUserProfile() {
        return model.getUserProfile();
    }

    @Override
    public Observable<UserProfile> updateUserProfile(UserProfile userProfile) {
        return model.updateUserProfile(userProfile);
    }

    @Override
    public void updateBirth(String format) {
        model.updateBirth(format);
    }

    @Override
    public void updateName(String name) {
        model.updateName(name);
    }

    @Override
    public Observable<String> uploadHead(String path) {
        // The context stored by the constructor is passed on to the model for the upload.
        return model.uploadHead(context, path);
    }

    @Override
    public void updateCycle(int cycle) {
        model.updateCycle(cycle);
    }

    @Override
    public void updateCycleSuccess() {
        // Called back by the model once a cycle update completes.
        view.updateCycleSuccess();
    }

    @Override
    public void updatePeriodLengthSuccess() {
        view.updatePeriodLengthSuccess();
    }

    @Override
    public void updatePeriodLength(int length) {
        model.updatePeriodLength(length);
    }

    @Override
    public void updatePhysiologyStatus(boolean checked) {
        model.updatePhysiology(checked);
    }

}
