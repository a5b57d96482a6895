/*
 * Binds the views of the home_layout_daily_log_bbt layout to typed fields: text and image views,
 * an EditText, row containers and two RTextView options. The inflate overloads inflate the layout
 * and pass the root to bind. bind looks up every field except llDailyLogBbt by id, reuses the root
 * for llDailyLogBbt, and hands everything to the private constructor. If any child is missing, the
 * view id is reported in a NullPointerException and no binding is returned. A built instance
 * therefore has no null fields.
 */
package taltedex.eh.com.home.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ruffian.library.widget.RTextView;

import taltedex.eh.com.home.AppResources;
import taltedex.eh.com.utillibrary.baseView.view.AutoMirroredImageView;

@SuppressWarnings("unused")
public final class HomeLayoutDailyLogBbtBinding implements ViewBinding {
    /**
     * The inflated root, returned by getRoot. It is the same object bind stores in llDailyLogBbt.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView connected;

    @NonNull
    public final EditText etTemp;

    @NonNull
    public final FrameLayout flBbt;

    @NonNull
    public final ImageView ivBbtIcon;

    @NonNull
    public final ImageView ivBbtScan;

    @NonNull
    public final ImageView ivBbtSpikeModified;

    @NonNull
    public final ImageView ivModified;

    /**
     * The field type is AutoMirroredImageView, so the iv_qa element in the layout must be that
     * class or a subclass. Otherwise the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final AutoMirroredImageView ivQa;

    @NonNull
    public final LinearLayout llBbtSpike;

    @NonNull
    public final LinearLayout llBluetooth;

    /**
     * Not found by id. bind assigns the root view itself here, so this field and getRoot() refer
     * to one LinearLayout.
     */
    @NonNull
    public final LinearLayout llDailyLogBbt;

    @NonNull
    public final LinearLayout llTemp;

    @NonNull
    public final LinearLayout llTime;

    @NonNull
    public final TextView pair;

    @NonNull
    public final TextView reconnect;

    @NonNull
    public final TextView tvAm;

    @NonNull
    public final TextView tvBbt;

    @NonNull
    public final TextView tvQa;

    @NonNull
    public final RTextView tvSpikeNo;

    @NonNull
    public final RTextView tvSpikeYes;

    /**
     * Typed as plain View, so only View methods are available on it without a cast; the same holds
     * for tvTimeLine.
     */
    @NonNull
    public final View tvTempLine;

    @NonNull
    public final TextView tvTempUnit;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final View tvTimeLine;

    /**
     * Only bind calls this, once every lookup has succeeded. Arguments are stored in the same
     * order they are passed, so adding a view means changing the parameter list, the field list
     * and the call in bind together.
     */
    private HomeLayoutDailyLogBbtBinding(@NonNull LinearLayout rootView,
        @NonNull TextView connected, @NonNull EditText etTemp, @NonNull FrameLayout flBbt,
        @NonNull ImageView ivBbtIcon, @NonNull ImageView ivBbtScan,
        @NonNull ImageView ivBbtSpikeModified, @NonNull ImageView ivModified,
        @NonNull AutoMirroredImageView ivQa, @NonNull LinearLayout llBbtSpike,
        @NonNull LinearLayout llBluetooth, @NonNull LinearLayout llDailyLogBbt,
        @NonNull LinearLayout llTemp, @NonNull LinearLayout llTime, @NonNull TextView pair,
        @NonNull TextView reconnect, @NonNull TextView tvAm, @NonNull TextView tvBbt,
        @NonNull TextView tvQa, @NonNull RTextView tvSpikeNo, @NonNull RTextView tvSpikeYes,
        @NonNull View tvTempLine, @NonNull TextView tvTempUnit, @NonNull TextView tvTime,
        @NonNull View tvTimeLine) {
        this.rootView = rootView;
        this.connected = connected;
        this.etTemp = etTemp;
        this.flBbt = flBbt;
        this.ivBbtIcon = ivBbtIcon;
        this.ivBbtScan = ivBbtScan;
        this.ivBbtSpikeModified = ivBbtSpikeModified;
        this.ivModified = ivModified;
        this.ivQa = ivQa;
        this.llBbtSpike = llBbtSpike;
        this.llBluetooth = llBluetooth;
        this.llDailyLogBbt = llDailyLogBbt;
        this.llTemp = llTemp;
        this.llTime = llTime;
        this.pair = pair;
        this.reconnect = reconnect;
        this.tvAm = tvAm;
        this.tvBbt = tvBbt;
        this.tvQa = tvQa;
        this.tvSpikeNo = tvSpikeNo;
        this.tvSpikeYes = tvSpikeYes;
        this.tvTempLine = tvTempLine;
        this.tvTempUnit = tvTempUnit;
        this.tvTime = tvTime;
        this.tvTimeLine = tvTimeLine;
    }

    /**
     * Returns the same instance held in llDailyLogBbt.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent and without attaching. The caller must add getRoot() to a
     * container itself.
     */
    @NonNull
    public static HomeLayoutDailyLogBbtBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent is given to the inflater only so the root receives layout params suited to it.
     * The inflater never attaches; attaching happens in the addView below. With attachToParent
     * true, parent must be non-null or addView throws NullPointerException.
     */
    @NonNull
    public static HomeLayoutDailyLogBbtBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(AppResources.layout.home_layout_daily_log_bbt, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Runs the lookups in a fixed order and breaks out of the labeled block at the first null, so
     * only the first missing view is named even if several are absent. For example, if et_temp is
     * missing, the lookups stop after connected succeeds, and id holds et_temp's value for the
     * message. A view whose class doesn't match its field type throws ClassCastException rather
     * than the missing-view exception.
     */
    @NonNull
    public static HomeLayoutDailyLogBbtBinding bind(@NonNull View rootView) {
        // Each lookup stores its id so the exception below can name the missing view.
        int id;
        // A break from this block is the only path to the throw after it; a complete set of views
        // returns from inside.
        missingId: {
            id = AppResources.id.connected;
            TextView connected = ViewBindings.findChildViewById(rootView, id);
            if (connected == null) {
                break missingId;
            }

            id = AppResources.id.et_temp;
            EditText etTemp = ViewBindings.findChildViewById(rootView, id);
            if (etTemp == null) {
                break missingId;
            }

            id = AppResources.id.fl_bbt;
            FrameLayout flBbt = ViewBindings.findChildViewById(rootView, id);
            if (flBbt == null) {
                break missingId;
            }

            id = AppResources.id.iv_bbt_icon;
            ImageView ivBbtIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivBbtIcon == null) {
                break missingId;
            }

            id = AppResources.id.iv_bbt_scan;
            ImageView ivBbtScan = ViewBindings.findChildViewById(rootView, id);
            if (ivBbtScan == null) {
                break missingId;
            }

            id = AppResources.id.iv_bbt_spike_modified;
            ImageView ivBbtSpikeModified = ViewBindings.findChildViewById(rootView, id);
            if (ivBbtSpikeModified == null) {
                break missingId;
            }

            id = AppResources.id.iv_modified;
            ImageView ivModified = ViewBindings.findChildViewById(rootView, id);
            if (ivModified == null) {
                break missingId;
            }

            id = AppResources.id.iv_qa;
            AutoMirroredImageView ivQa = ViewBindings.findChildViewById(rootView, id);
            if (ivQa == null) {
                break missingId;
            }

            id = AppResources.id.ll_bbt_spike;
            LinearLayout llBbtSpike = ViewBindings.findChildViewById(rootView, id);
            if (llBbtSpike == null) {
                break missingId;
            }

            id = AppResources.id.ll_bluetooth;
            LinearLayout llBluetooth = ViewBindings.findChildViewById(rootView, id);
            if (llBluetooth == null) {
                break missingId;
            }

            // findChildViewById searches only beneath rootView, so the root can't be found by its
            // own id. It is taken directly, and this cast throws ClassCastException if the root
            // isn't a LinearLayout. This step leaves id untouched, so a later break still reports
            // the child whose lookup failed.
            LinearLayout llDailyLogBbt = (LinearLayout) rootView;

            id = AppResources.id.ll_temp;
            LinearLayout llTemp = ViewBindings.findChildViewById(rootView, id);
            if (llTemp == null) {
                break missingId;
            }

            id = AppResources.id.ll_time;
            LinearLayout llTime = ViewBindings.findChildViewById(rootView, id);
            if (llTime == null) {
                break missingId;
            }

            id = AppResources.id.pair;
            TextView pair = ViewBindings.findChildViewById(rootView, id);
            if (pair == null) {
                break missingId;
            }

            id = AppResources.id.reconnect;
            TextView reconnect = ViewBindings.findChildViewById(rootView, id);
            if (reconnect == null) {
                break missingId;
            }

            id = AppResources.id.tv_am;
            TextView tvAm = ViewBindings.findChildViewById(rootView, id);
            if (tvAm == null) {
                break missingId;
            }

            id = AppResources.id.tv_bbt;
            TextView tvBbt = ViewBindings.findChildViewById(rootView, id);
            if (tvBbt == null) {
                break missingId;
            }

            id = AppResources.id.tv_qa;
            TextView tvQa = ViewBindings.findChildViewById(rootView, id);
            if (tvQa == null) {
                break missingId;
            }

            id = AppResources.id.tv_spike_no;
            RTextView tvSpikeNo = ViewBindings.findChildViewById(rootView, id);
            if (tvSpikeNo == null) {
                break missingId;
            }

            id = AppResources.id.tv_spike_yes;
            RTextView tvSpikeYes = ViewBindings.findChildViewById(rootView, id);
            if (tvSpikeYes == null) {
                break missingId;
            }

            id = AppResources.id.tv_temp_line;
            View tvTempLine = ViewBindings.findChildViewById(rootView, id);
            if (tvTempLine == null) {
                break missingId;
            }

            id = AppResources.id.tv_temp_unit;
            TextView tvTempUnit = ViewBindings.findChildViewById(rootView, id);
            if (tvTempUnit == null) {
                break missingId;
            }

            id = AppResources.id.tv_time;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            id = AppResources.id.tv_time_line;
            View tvTimeLine = ViewBindings.findChildViewById(rootView, id);
            if (tvTimeLine == null) {
                break missingId;
            }

            // The root is cast again for the rootView parameter; it is the same object as
            // llDailyLogBbt.
            return new HomeLayoutDailyLogBbtBinding((LinearLayout) rootView, connected, etTemp,
                flBbt, ivBbtIcon, ivBbtScan, ivBbtSpikeModified, ivModified, ivQa, llBbtSpike,
                llBluetooth, llDailyLogBbt, llTemp, llTime, pair, reconnect, tvAm, tvBbt, tvQa,
                tvSpikeNo, tvSpikeYes, tvTempLine, tvTempUnit, tvTime, tvTimeLine);
        }
        // getResourceName converts the id left by the failed lookup into its package:type/name
        // form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
