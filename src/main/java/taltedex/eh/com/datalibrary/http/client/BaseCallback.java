package taltedex.eh.com.datalibrary.http.client;

import taltedex.eh.com.datalibrary.http.respModel.BaseModel;
import taltedex.eh.com.utillibrary.log.AppLog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sorts a response of the old API: a body whose code is 200 goes to on200Resp, any other body to
 * onNon200Resp, and a failed request or a response without a body to onFailure.
 */
public abstract class BaseCallback<E extends BaseModel> implements Callback<E> {

    @Override
    public void onResponse(Call<E> call, Response<E> response) {
        E model = response.body();
        if (response.isSuccessful() && model != null) {
            if (model.getCode() == 200) {
                on200Resp(model);
            } else {
                onNon200Resp(model);
            }
        } else {
            onFailure(new RuntimeException("response error,detail = " + response.raw()));
        }
    }

    @Override
    public void onFailure(Call<E> call, Throwable t) {
        onFailure(t);
    }

    protected abstract void on200Resp(E resp);

    protected void onNon200Resp(E resp) {
        AppLog.i("BaseCallback onNon200Resp! code = " + (resp == null ? "null" : resp.getCode()));
    }

    protected void onFailure(Throwable t) {
        AppLog.i("BaseCallback onFailure! " + (t == null ? "" : t.getMessage()));
    }
}
