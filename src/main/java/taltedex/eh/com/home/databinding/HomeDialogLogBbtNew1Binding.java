/*
 * Inflates the home_dialog_log_bbt_new1 layout and holds typed references to its views, including
 * two nested bindings for included sub-layouts. Callers either use one of the inflate overloads,
 * which forward to bind, or call bind directly on a view tree inflated elsewhere. bind looks up
 * each required view in a fixed order and builds the instance only when every lookup succeeds. The
 * first absent id stops the search and is reported in a NullPointerException. All fields are final
 * and set once in the private constructor, so an instance does not change after bind returns.
 */
package taltedex.eh.com.home.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import taltedex.eh.com.home.AppResources;
import taltedex.eh.com.utillibrary.view.TimePickerView;

public final class HomeDialogLogBbtNew1Binding implements ViewBinding {
    /**
     * Same object as flDialogRoot; both are set from the rootView that bind receives, and this one
     * backs getRoot.
     */
    private final FrameLayout rootView;

    public final FrameLayout flDialogRoot;

    public final FrameLayout flTime;

    /**
     * Binding of an included sub-layout, created during this class's bind by calling
     * HomeLogBbtFunBinding.bind on the include_fun view.
     */
    public final HomeLogBbtFunBinding includeFun;

    public final HomeLogBbtBinding includeInput;

    public final ImageView ivLeft;

    public final ImageView ivRight;

    public final LinearLayout llBbtSheetRoot;

    public final LinearLayout llFun;

    public final LinearLayout llInput;

    public final TimePickerView pickerView;

    public final TextView save;

    public final TextView tvCd;

    public final TextView tvDate;

    /**
     * Only bind calls this, after every view argument has passed its null check.
     */
    private HomeDialogLogBbtNew1Binding(FrameLayout rootView, FrameLayout flDialogRoot,
            FrameLayout flTime, HomeLogBbtFunBinding includeFun, HomeLogBbtBinding includeInput,
            ImageView ivLeft, ImageView ivRight, LinearLayout llBbtSheetRoot, LinearLayout llFun,
            LinearLayout llInput, TimePickerView pickerView, TextView save, TextView tvCd,
            TextView tvDate) {
        this.rootView = rootView;
        this.flDialogRoot = flDialogRoot;
        this.flTime = flTime;
        this.includeFun = includeFun;
        this.includeInput = includeInput;
        this.ivLeft = ivLeft;
        this.ivRight = ivRight;
        this.llBbtSheetRoot = llBbtSheetRoot;
        this.llFun = llFun;
        this.llInput = llInput;
        this.pickerView = pickerView;
        this.save = save;
        this.tvCd = tvCd;
        this.tvDate = tvDate;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static HomeDialogLogBbtNew1Binding inflate(LayoutInflater inflater) {
        // With a null parent, the root's layout parameters are not resolved against any container,
        // and nothing is attached.
        return inflate(inflater, null, false);
    }

    public static HomeDialogLogBbtNew1Binding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The inflater is told not to attach, so the parent can supply layout parameters while
        // bind still receives the layout's own root rather than the parent. Attaching happens
        // separately below, and attachToParent true with a null parent fails with a
        // NullPointerException at addView.
        View root = inflater.inflate(AppResources.layout.home_dialog_log_bbt_new1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static HomeDialogLogBbtNew1Binding bind(View rootView) {
        int id;
        // The labeled block lets any failed lookup jump past the constructor to the error path,
        // with id still holding the id that was searched last.
        missingId: {
            // The root view is the dialog root itself, so it is cast rather than searched for. A
            // root of another type throws ClassCastException here, not the missing-view error.
            final FrameLayout flDialogRoot = (FrameLayout) rootView;
            // id is assigned before each search so that, if the search returns null, the message
            // below names exactly this view.
            id = AppResources.id.fl_time;
            final FrameLayout flTime = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (flTime == null) {
                break missingId;
            }
            id = AppResources.id.include_fun;
            final View includeFun = ViewBindings.findChildViewById(rootView, id);
            if (includeFun == null) {
                break missingId;
            }
            // The nested bind runs only after the include view was found. It applies its own
            // required-view checks and throws with its own id if one of its children is absent.
            final HomeLogBbtFunBinding binding_includeFun = HomeLogBbtFunBinding.bind(includeFun);
            id = AppResources.id.include_input;
            final View includeInput = ViewBindings.findChildViewById(rootView, id);
            if (includeInput == null) {
                break missingId;
            }
            final HomeLogBbtBinding binding_includeInput = HomeLogBbtBinding.bind(includeInput);
            id = AppResources.id.iv_left;
            final ImageView ivLeft = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivLeft == null) {
                break missingId;
            }
            id = AppResources.id.iv_right;
            final ImageView ivRight = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivRight == null) {
                break missingId;
            }
            id = AppResources.id.ll_bbt_sheet_root;
            final LinearLayout llBbtSheetRoot = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llBbtSheetRoot == null) {
                break missingId;
            }
            id = AppResources.id.ll_fun;
            final LinearLayout llFun = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llFun == null) {
                break missingId;
            }
            id = AppResources.id.ll_input;
            final LinearLayout llInput = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llInput == null) {
                break missingId;
            }
            id = AppResources.id.picker_view;
            // A view carrying this id that is not a TimePickerView fails the cast with
            // ClassCastException before the null check can run.
            final TimePickerView pickerView = (TimePickerView) ViewBindings.findChildViewById(rootView, id);
            if (pickerView == null) {
                break missingId;
            }
            id = AppResources.id.save;
            final TextView save = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (save == null) {
                break missingId;
            }
            id = AppResources.id.tv_cd;
            final TextView tvCd = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvCd == null) {
                break missingId;
            }
            id = AppResources.id.tv_date;
            final TextView tvDate = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvDate == null) {
                break missingId;
            }
            // Reached only when all twelve lookups returned non-null. rootView is passed twice, as
            // the private root and as flDialogRoot.
            return new HomeDialogLogBbtNew1Binding((FrameLayout) rootView, flDialogRoot, flTime,
                    binding_includeFun, binding_includeInput, ivLeft, ivRight, llBbtSheetRoot,
                    llFun, llInput, pickerView, save, tvCd, tvDate);
        }
        // Example: if fl_time and include_fun are found but include_input is not, id still holds
        // AppResources.id.include_input. getResourceName turns it into its full resource name for
        // the message, and the nine later ids are never searched.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
