/*
 * Holds a private constant, "ivf", labelling the IVF entry source.
 */
package taltedex.eh.com.home.view.dialog;

import org.jetbrains.annotations.NotNull;

public final class DailyLogIVFDialogKt {
    @NotNull
    private static final String ENTRY_SOURCE_IVF = "ivf";
}
