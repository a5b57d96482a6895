/*
 * Decides whether the screenshot preview closes after a save: it closes exactly when the save
 * succeeded and stays open when the save failed.
 */
package taltedex.eh.com.ehpremomapp.screenshot;

import org.jetbrains.annotations.NotNull;

public final class ScreenshotSavePolicy {
    @NotNull
    public static final ScreenshotSavePolicy INSTANCE = new ScreenshotSavePolicy();

    private ScreenshotSavePolicy() {}

    public final boolean shouldDismiss(boolean saveSuccess) {
        return saveSuccess;
    }
}
