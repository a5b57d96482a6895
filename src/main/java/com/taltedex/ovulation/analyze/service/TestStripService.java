/*
 * Contract, registered with ARouter, for saving analyzed strips. addTestStrip takes a cut bitmap
 * with its measured values and the source AnalyzeResponse. adjustTCValue re-applies a chosen test
 * position to a stored strip. The base class only keeps the application context.
 */
package com.taltedex.ovulation.analyze.service;

import android.content.Context;
import android.graphics.Bitmap;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.taltedex.ovulation.analyze.model.AnalyzeResponse;

import io.reactivex.Observable;

import java.util.Date;

public abstract class TestStripService implements IProvider {

    public static final String ROUTE_PATH = "/ovulation/service/test_strip";

    private Context context;

    public Context getContext() {
        return context;
    }

    @Override
    public void init(Context context) {
        // Stores the application context, not the caller's, so holding it does not keep an
        // Activity alive.
        this.context = context.getApplicationContext();
    }

    /**
     * Takes the measured T/C values, positions and widths separately from the response, so
     * implementations can be passed manually edited values (manual true).
     */
    public abstract Observable<Object> addTestStrip(Bitmap cutBitmap, String strId, Date date, int stripType,
                                                    float testValue, float contrValue, int logo, int testPosition,
                                                    int contrPosition, int testWidth, int contrWidth, boolean manual,
                                                    float score, float costTime, Boolean neg,
                                                    AnalyzeResponse response, Boolean isASpareStrip);

    public abstract void adjustTCValue(AnalyzeResponse analyzeResponse, int tPosition,
                                       String stripID, Date mesureDate);
}
