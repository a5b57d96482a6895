package com.taltedex.taltedex.common.biz.dialog.manamger;

/**
 * Single no-argument hook, checkDialogShow, with no result.
 */
public interface DialogShowCallback {
    void checkDialogShow();
}
