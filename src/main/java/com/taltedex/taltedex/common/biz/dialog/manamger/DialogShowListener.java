package com.taltedex.taltedex.common.biz.dialog.manamger;

/**
 * Callback given a DialogPushMessage; onShow returns a boolean.
 */
public interface DialogShowListener {

    boolean onShow(DialogPushMessage message);
}
