/*
 * Routing contract registered with ARouter under ROUTE_PATH. Implementations supply the navigation
 * to the ovulation home and the two QA screens. init does nothing.
 */
package com.taltedex.ovulation.analyze.route;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

public abstract class OvulationRouter implements IProvider {

    public static final String ROUTE_PATH = "/ovulation/router";

    @Override
    public void init(Context context) {

    }

    public abstract void navigate2OvulationHome(Context context);

    public abstract void navigate2adjustPhotoQA(Context context);

    public abstract void navigate2automaticQA(Context context);

}
