/*
 * Binds six views of a PhysiologicalSignalsDialog layout to the dialog's fields and clears them
 * again on unbind; no click listeners are attached, so each field is only a view reference.
 */
package taltedex.eh.com.home.view.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ruffian.library.widget.RTextView;

import taltedex.eh.com.home.R;

public class PhysiologicalSignalsDialog_ViewBinding implements Unbinder {
    private PhysiologicalSignalsDialog target;

    @UiThread
    public PhysiologicalSignalsDialog_ViewBinding(PhysiologicalSignalsDialog target, View source) {
        this.target = target;

        target.cancelBtn = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancelBtn'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvSave = Utils.findRequiredViewAsType(source, R.id.save, "field 'tvSave'", TextView.class);
        target.cbPrenatal = Utils.findRequiredViewAsType(source, R.id.cb_prenatal, "field 'cbPrenatal'", RTextView.class);
        target.cbFishOil = Utils.findRequiredViewAsType(source, R.id.cb_fishoil, "field 'cbFishOil'", RTextView.class);
        target.cbProbiotic = Utils.findRequiredViewAsType(source, R.id.cb_probiotic, "field 'cbProbiotic'", RTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second unbind throws, because the first one sets target to null; afterwards all six
        // view fields of the dialog are null.
        PhysiologicalSignalsDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cancelBtn = null;
        target.tvTitle = null;
        target.tvSave = null;
        target.cbPrenatal = null;
        target.cbFishOil = null;
        target.cbProbiotic = null;
    }
}
