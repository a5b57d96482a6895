/*
 * Checks that AppLockManager.startUnlock starts AppLockAuthActivity with the unlock purpose extra
 * only once KEY_APP_LOCK_ENABLED is stored as true in the data prefs. With nothing stored, no
 * activity is started.
 */
package com.taltedex.taltedex.common.biz.applock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.taltedex.taltedex.common.biz.BizTestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import taltedex.eh.com.datalibrary.main.DataManager;

@RunWith(RobolectricTestRunner.class)
@Config(application = BizTestApp.class)
public class AppLockManagerTest {

    @Test
    public void coming_to_the_front_asks_to_unlock_only_when_app_lock_is_stored_on() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AppLockManager.INSTANCE.startUnlock(activity);
        // Robolectric's getNextStartedActivity removes the intent it returns, so the check after
        // the second call sees only that call's intent.
        assertNull(shadowOf(activity).getNextStartedActivity());

        // app lock was turned on in an earlier session
        DataManager.saveDataPrefBoolean(activity, "KEY_APP_LOCK_ENABLED", true);
        AppLockManager.INSTANCE.startUnlock(activity);
        Intent next = shadowOf(activity).getNextStartedActivity();
        // The started screen is the lock screen, and its purpose extra says it is there to unlock.
        assertEquals(AppLockAuthActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(AppLockManager.PURPOSE_UNLOCK, next.getStringExtra(AppLockManager.EXTRA_PURPOSE));
    }
}
