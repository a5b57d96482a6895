/*
 * Abstract ARouter provider, with its path in ROUTE_PATH, through which callers ask for the
 * pregnancy refund; init does nothing.
 */
package com.taltedex.taltedex.common.biz.route;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

public abstract class PregnancyRouter implements IProvider {

  public static final String ROUTE_PATH = "/pregnancy/router";

  @Override
  public void init(Context context) {

  }

  public abstract void pregnancyRefund(Context context);
}
