// Stand-in for the vendor jalnolor Bluetooth SDK (not served by any registry): only what its callers use.
package com.jalnolor.bluetoothsdk.http.client;

import com.jalnolor.bluetoothsdk.http.respmodel.BaseModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A reply whose code is 200 goes to on200Resp; anything else, or no reply, to onFailure.
 */
public abstract class BaseCallback<E extends BaseModel> implements Callback<E> {

    @Override
    public void onResponse(Call<E> call, Response<E> response) {
        E model = response.body();
        if (model != null && model.getCode() == 200) {
            on200Resp(model);
        } else {
            onFailure(new RuntimeException("response error, code " + response.code()));
        }
    }

    @Override
    public void onFailure(Call<E> call, Throwable t) {
        onFailure(t);
    }

    protected abstract void on200Resp(E resp);

    protected void onFailure(Throwable t) {
    }
}
