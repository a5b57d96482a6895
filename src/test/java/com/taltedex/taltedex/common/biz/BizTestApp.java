package com.taltedex.taltedex.common.biz;

import taltedex.eh.com.datalibrary.App;

/** The app's Application base, as the program's MainApplication extends it. */
public class BizTestApp extends App {
    @Override
    public void initCrashlyticsUserId() {
    }
}
