// Stand-in for Firebase Crashlytics: keeps what is set and recorded, in memory; sends nothing.
package com.google.firebase.crashlytics;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private final List<Throwable> recordedExceptions = new CopyOnWriteArrayList<>();
    private volatile String userId;

    private FirebaseCrashlytics() {
    }

    /**
     * Needs no setup, unlike Crashlytics, which throws here before FirebaseApp is initialized.
     */
    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void recordException(Throwable throwable) {
        if (throwable != null) {
            recordedExceptions.add(throwable);
        }
    }

    public void setUserId(String identifier) {
        userId = identifier;
    }
}
