/*
 * Declares an abstract dialog provider that ARouter looks up by ROUTE_PATH, so a concrete
 * implementation can build and show a two-button message dialog.
 */
package com.taltedex.ovulation.analyze.comm;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.alibaba.android.arouter.facade.template.IProvider;

public abstract class CommonDialog implements IProvider {

    /**
     * Lookup key for ARouter; an implementation must be registered under this path.
     */
    public final static String ROUTE_PATH = "/ovulation/comm/dialog";

    @Override
    public void init(Context context) {

    }

    /**
     * Returns the dialog it displays, so the caller can later check isShowing or dismiss it.
     */
    public abstract Dialog show(Context context, String title, String content, String leftBtnText, String rightBtnText, View.OnClickListener leftBtnClickListener, View.OnClickListener rightBtnClickListener);
}
