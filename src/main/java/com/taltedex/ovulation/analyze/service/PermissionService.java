/*
 * Permission contract registered with ARouter. Implementations emit whether camera or storage
 * permission was granted for the given context, and init does nothing.
 */
package com.taltedex.ovulation.analyze.service;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

import io.reactivex.Observable;

public abstract class PermissionService implements IProvider {

    public static final String ROUTE_PATH = "/ovulation/service/permission";

    @Override
    public void init(Context context) {

    }

    public abstract Observable<Boolean> requestCameraPermission(Context activity);

    public abstract Observable<Boolean> requestStoragePermission(Context activity);

}
