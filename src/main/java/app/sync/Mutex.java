/*
 * Declares a mutex taking an optional owner object, with lock following the continuation-passing
 * form. MutexDefaults supplies static helpers that fill in default arguments for lock, tryLock and
 * unlock. Each helper throws on a non-null superMarker, clears owner when bit 0 of defaultsMask is
 * set, and then forwards to the matching instance method.
 */
package app.sync;

import androidx.annotation.NonNull;

import kotlin.coroutines.Continuation;

public interface Mutex {
    abstract class MutexDefaults {

        public static Object lock(Mutex mutex, Object owner, Continuation continuation, int defaultsMask, Object superMarker) {
            if (superMarker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: lock");
            } else {
                // Bit 0 marks owner as omitted. For example, defaultsMask 1 with owner "x" still
                // locks with a null owner, and other bits are ignored.
                if ((defaultsMask & 1) != 0) {
                    owner = null;
                }

                return mutex.lock(owner, continuation);
            }
        }

        public static boolean tryLock(Mutex mutex, Object owner, int defaultsMask, Object superMarker) {
            if (superMarker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: tryLock");
            } else {
                if ((defaultsMask & 1) != 0) {
                    owner = null;
                }

                return mutex.tryLock(owner);
            }
        }

        public static void unlock(Mutex mutex, Object owner, int defaultsMask, Object superMarker) {
            if (superMarker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: unlock");
            } else {
                if ((defaultsMask & 1) != 0) {
                    owner = null;
                }

                mutex.unlock(owner);
            }
        }
    }

    boolean isLocked();

    /**
     * Returns whatever the implementation returns, possibly without finishing through
     * continuation.
     */
    Object lock(Object owner, @NonNull Continuation continuation);

    boolean tryLock(Object owner);

    void unlock(Object owner);
}
