/*
 * Lets a list supply a share row view for a position, which may be null, and report whether
 * gallery v2 is enabled.
 */
package taltedex.eh.com.ovulation.analysis;

import android.view.View;
import android.view.ViewGroup;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface TestGalleryShareRowSource {
    @Nullable
    View getShareRowView(int position, @NotNull ViewGroup parent);

    boolean isGalleryV2Enabled();
}
