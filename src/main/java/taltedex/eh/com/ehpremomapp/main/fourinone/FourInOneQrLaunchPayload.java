/*
 * Exposes a nullable launch URL, a consumed flag and a consume-and-clear call.
 */
package taltedex.eh.com.ehpremomapp.main.fourinone;

import org.jetbrains.annotations.Nullable;

public interface FourInOneQrLaunchPayload {


    @Nullable
    String getLaunchUrl();

    boolean getConsumed();

    void markConsumedAndClear();
}
