/*
 * Declares an abstract ARouter provider, found by ROUTE_PATH, that converts LH values between a
 * ratio and a level in both directions.
 */
package com.taltedex.ovulation.analyze.comm;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

public abstract class TalteDexLHValueConverter implements IProvider {

    public final static String ROUTE_PATH = "/ovulation/comm/converter/pre-mom";

    /**
     * Empty, because the provider needs no setup when ARouter creates it.
     */
    @Override
    public void init(Context context) {

    }

    public abstract float ratio2level(float ratio);

    public abstract float level2ratio(float level);


}
