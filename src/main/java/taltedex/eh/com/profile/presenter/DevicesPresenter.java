/*
 * Backs the devices screen: it lists paired devices and unpairs them, each call going through a
 * fresh DevicesModel. It also fetches the BBT pop content from the server. queryQuestion shows a
 * loading dialog before the request. It closes the dialog on both server error and success, and
 * hands the response to the view only on success.
 */
package taltedex.eh.com.profile.presenter;

import com.taltedex.taltedex.common.biz.api.ServerApi;
import com.taltedex.taltedex.common.biz.api.entity.response.bbt.BBTPopResponse;
import com.taltedex.taltedex.common.http.client.EmptyObserver;
import com.taltedex.taltedex.common.http.client.entity.ApiErrorResponse;

import java.util.List;

import taltedex.eh.com.datalibrary.db.entity.Hardware;
import taltedex.eh.com.profile.contract.DevicesContract;
import taltedex.eh.com.profile.model.DevicesModel;

public class DevicesPresenter implements DevicesContract.Presenter {
    private DevicesContract.View view;

    public DevicesPresenter(DevicesContract.View view) {
        this.view = view;
    }

    @Override
    public void showDevices() {
        // The list is read synchronously from the model and passed to the view unchanged, with no
        // null or empty handling here.
        List<Hardware> hardwares = new DevicesModel().getPairedDevices();
        view.showDevices(hardwares);
    }

    @Override
    public void unpairDevice(String uid) {
        // The uid is captured by the lambda, so the view is told which device was unpaired once
        // the model calls back.
        new DevicesModel().unpairDevice(uid, () -> view.unpairSucc(uid));
    }

    public void queryQuestion() {

        view.showLoadingDialog();

        ServerApi.execute(ServerApi.apiService().bbtPop(),
                new EmptyObserver<BBTPopResponse>() {
                    @Override
                    public void onServerError(String errCode, ApiErrorResponse apiErrorResponse) {
                        // EmptyObserver's own error handling runs before the dialog is closed.
                        super.onServerError(errCode, apiErrorResponse);
                        view.dismissLoadingDialog();
                    }

                    @Override
                    public void onSuccess(BBTPopResponse response) {

                        // The base success handling runs first, then the dialog is closed before
                        // the view gets the response.
                        super.onSuccess(response);
                        view.dismissLoadingDialog();
                        view.popSuccess(response);
                    }
                });
    }
}
