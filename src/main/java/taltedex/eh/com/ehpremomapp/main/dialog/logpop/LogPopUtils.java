/*
 * Holds one pending LogPopBean and hands it to the callback only when data is present and both the
 * resume and home flags are true. Each of setData, setResume and setHome re-runs that check, so
 * whichever arrives last triggers delivery; setContext and setCallback do not.
 */
package taltedex.eh.com.ehpremomapp.main.dialog.logpop;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import com.taltedex.taltedex.common.biz.api.entity.home.LogPopBean;

import org.jetbrains.annotations.Nullable;

public final class LogPopUtils {

    @Nullable
    private LogPopBean bean;
    @Nullable
    private Function0 context;
    @Nullable
    private Function1 callback;
    private boolean isResume;
    private boolean isHome;

    public LogPopUtils() {
    }

    public final boolean getResume() {
        return this.isResume;
    }

    public final void setResume(boolean resume) {
        isResume = resume;
        this.showDialog();
    }

    public final void setHome(boolean home) {
        this.isHome = home;
        showDialog();
    }

    @Nullable
    public final Function0 getContext() {
        return this.context;
    }

    public final void setContext(@Nullable Function0 context) {
        this.context = context;
    }

    @Nullable
    public final Function1 getCallback() {
        return this.callback;
    }

    public final void setCallback(@Nullable Function1 callback) {
        this.callback = callback;
    }

    public final void setData(@Nullable LogPopBean data) {
        this.bean = data;
        this.showDialog();
    }

    public final void showDialog() {
        LogPopBean data = this.bean;
        if (data == null) {
        } else {
            boolean resume = this.isResume;
            if (resume && this.isHome) {
                Function1 callback = this.callback;
                if (callback != null) {
                    callback.invoke(data);
                }

                // Cleared after delivery even when no callback is set, so each bean is handed over
                // at most once; e.g. setData(b) while paused keeps b, then setResume(true) with
                // isHome true invokes callback(b) and empties the field.
                this.bean = null;
            }
        }
    }
}
