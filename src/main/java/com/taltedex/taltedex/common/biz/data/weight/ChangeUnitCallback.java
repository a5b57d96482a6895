/*
 * Callback that changeUnit runs once the server accepts a new weight unit.
 */
package com.taltedex.taltedex.common.biz.data.weight;

public interface ChangeUnitCallback {
    void onSuccess();
}
