/*
 * Wraps a Dialog as a bottom-sheet coupon picker with a chainable setup. The constructor inflates
 * the content view and attaches a RecyclerView with the inner adapter. builder() creates the
 * Dialog and wires close and confirm. setCoupons loads the list and the preselected id, resizes
 * the list and switches between the empty text and the list. show() does nothing until builder()
 * has run; setCoupons works before or after it. The selection lives in the adapter as a coupon id
 * that a tap toggles. Confirm hands the matching coupon, or null, to the listener and then
 * dismisses.
 */
package taltedex.eh.com.consultation.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.taltedex.taltedex.common.biz.AppResources;
import com.taltedex.taltedex.common.biz.api.entity.order.UniversalCoupon;

import java.util.ArrayList;
import java.util.List;

import taltedex.eh.com.consultation.ConsultationResources;
import taltedex.eh.com.utillibrary.util.DateUtil;

public class UniversalCouponDialog {

    /**
     * Caps the list at 56% of the screen height in pixels.
     */
    private static final float MAX_COUPON_LIST_HEIGHT_RATIO = 0.56f;
    /**
     * Used as a per-row estimate to size the list before any row is measured.
     */
    private static final int COUPON_ITEM_HEIGHT_DP = 132;

    private final Context context;
    private final View contentView;
    private final TextView tvEmpty;
    private final TextView btnConfirm;
    private final RecyclerView rvCoupons;
    private final CouponAdapter adapter;
    /**
     * Null until builder() runs; dismiss() and show() check for this.
     */
    private Dialog dialog;
    private OnConfirmListener onConfirmListener;

    public UniversalCouponDialog(Context context) {
        this.context = context;
        contentView = LayoutInflater.from(context).inflate(ConsultationResources.layout.consultation_dialog_universal_coupon, null);
        tvEmpty = contentView.findViewById(ConsultationResources.id.tv_empty);
        btnConfirm = contentView.findViewById(ConsultationResources.id.btn_confirm);
        rvCoupons = contentView.findViewById(ConsultationResources.id.rv_coupons);
        adapter = new CouponAdapter();
        rvCoupons.setLayoutManager(new LinearLayoutManager(context));
        rvCoupons.setAdapter(adapter);
    }

    /**
     * Called from show() after dialog.show(). Full width, wrap-content height, bottom gravity, a
     * transparent background and zero decor padding place the content flush against the bottom
     * edge.
     */
    private void applyBottomSheetWindow() {
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        window.setGravity(Gravity.BOTTOM);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private int dpToPx(int dp) {
        // Adds 0.5 before truncating to round to the nearest pixel, so 132dp at density 2.625
        // becomes 346.5 + 0.5 = 347px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * At density 3 a row is 396px. With a 2400px screen the cap is 1344px, so 3 coupons give
     * 1188px and 5 coupons (1980px) are capped at 1344px, where the list scrolls. An empty list
     * goes back to wrap-content.
     */
    private void updateCouponListHeight(int itemCount) {
        ViewGroup.LayoutParams layoutParams = rvCoupons.getLayoutParams();
        if (itemCount <= 0) {
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            rvCoupons.setLayoutParams(layoutParams);
            return;
        }

        int expectedHeight = dpToPx(COUPON_ITEM_HEIGHT_DP) * itemCount;
        int maxHeight = (int) (context.getResources().getDisplayMetrics().heightPixels * MAX_COUPON_LIST_HEIGHT_RATIO);
        layoutParams.height = Math.min(expectedHeight, maxHeight);
        rvCoupons.setLayoutParams(layoutParams);
    }

    /**
     * Each call builds a new Dialog around the same content view and returns this for chaining.
     */
    public UniversalCouponDialog builder() {
        dialog = new Dialog(context, AppResources.style.homeBottomDialog);
        dialog.setContentView(contentView);

        // The width is set to the screen width in pixels so the sheet spans the display.
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.width = context.getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);

        if (dialog.getWindow() != null) {
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            dialog.getWindow().setWindowAnimations(taltedex.eh.com.shop2.R.style.ActionSheetDialogAnimation);
        }

        contentView.findViewById(ConsultationResources.id.btn_close).setOnClickListener(v -> dismiss());
        // The listener can receive null when nothing is selected or when the selected id matches
        // no coupon in the list.
        btnConfirm.setOnClickListener(v -> {
            if (onConfirmListener != null) {
                onConfirmListener.onConfirm(adapter.getSelectedCoupon());
            }
            dismiss();
        });

        // Before setCoupons has run the adapter is empty, so the dialog starts with the empty text
        // and no confirm button.
        updateEmptyState();
        return this;
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * A null list is treated as empty. The selected id need not match any coupon, in which case no
     * row is marked.
     */
    public UniversalCouponDialog setCoupons(List<UniversalCoupon> coupons, String selectedCouponId) {
        adapter.setCoupons(coupons, selectedCouponId);
        updateCouponListHeight(adapter.getItemCount());
        updateEmptyState();
        return this;
    }

    public UniversalCouponDialog setOnConfirmListener(OnConfirmListener onConfirmListener) {
        this.onConfirmListener = onConfirmListener;
        return this;
    }

    public void show() {
        if (dialog != null) {
            dialog.show();
            applyBottomSheetWindow();
        }
    }

    /**
     * Hiding confirm when the list is empty means the listener can only fire while coupons are
     * present.
     */
    private void updateEmptyState() {
        boolean isEmpty = adapter.getItemCount() == 0;
        tvEmpty.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        rvCoupons.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
        btnConfirm.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
    }

    public interface OnConfirmListener {

        void onConfirm(UniversalCoupon coupon);
    }

    /**
     * Keeps its own list and the selected coupon id. Rows show as selected by id equality, so
     * rebinding all rows after any change keeps exactly the matching rows marked.
     */
    private class CouponAdapter extends RecyclerView.Adapter<CouponViewHolder> {

        private final List<UniversalCoupon> coupons = new ArrayList<>();
        private String selectedCouponId;

        /**
         * Searches linearly and returns the first coupon with the selected id, so with duplicate
         * ids the earliest one wins. An empty or null id returns null straight away.
         */
        UniversalCoupon getSelectedCoupon() {
            if (TextUtils.isEmpty(selectedCouponId)) {
                return null;
            }
            for (UniversalCoupon coupon : coupons) {
                if (coupon != null && TextUtils.equals(selectedCouponId, coupon.getCouponId())) {
                    return coupon;
                }
            }
            return null;
        }

        void setCoupons(List<UniversalCoupon> newCoupons, String newSelectedCouponId) {
            // Clears the old entries before copying the new references, so a later change to the
            // caller's list does not reach the adapter.
            coupons.clear();
            if (newCoupons != null) {
                coupons.addAll(newCoupons);
            }
            selectedCouponId = newSelectedCouponId;
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return coupons.size();
        }

        @Override
        public void onBindViewHolder(@NonNull CouponViewHolder holder, int position) {
            UniversalCoupon coupon = coupons.get(position);
            // A null entry gets the id "", which is never drawn as selected. Tapping it sets the
            // selection to "" and so clears any choice.
            String couponId = coupon != null ? coupon.getCouponId() : "";
            // The emptiness check keeps a row with an empty id from matching a cleared selection.
            // Rows that share the selected id all appear checked.
            holder.bind(coupon, !TextUtils.isEmpty(couponId) && TextUtils.equals(couponId, selectedCouponId));
            // Tapping the selected coupon again clears the selection
            holder.itemView.setOnClickListener(view -> {
                // couponId is captured at bind time. The full refresh below redraws every row, so
                // the previously checked radio turns off.
                if (TextUtils.equals(couponId, selectedCouponId)) {
                    selectedCouponId = "";
                } else {
                    selectedCouponId = couponId;
                }
                notifyDataSetChanged();
            });
        }

        @NonNull
        @Override
        public CouponViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(ConsultationResources.layout.list_item_universal_coupon, parent, false);
            return new CouponViewHolder(itemView);
        }
    }

    private class CouponViewHolder extends RecyclerView.ViewHolder {

        private final TextView tvTitle;
        private final TextView tvDiscount;
        private final TextView tvExpires;
        private final View ivRadio;
        private final View viewSelectedShadow;

        CouponViewHolder(@NonNull View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(ConsultationResources.id.tv_title);
            tvDiscount = itemView.findViewById(ConsultationResources.id.tv_discount);
            tvExpires = itemView.findViewById(ConsultationResources.id.tv_expires);
            ivRadio = itemView.findViewById(ConsultationResources.id.iv_radio);
            viewSelectedShadow = itemView.findViewById(ConsultationResources.id.view_selected_shadow);
        }

        void bind(UniversalCoupon coupon, boolean selected) {
            // Blanks a null row and shows it unchecked, so a recycled view keeps none of the
            // previous coupon's text.
            if (coupon == null) {
                tvTitle.setText("");
                tvDiscount.setText("");
                tvExpires.setVisibility(View.GONE);
                ivRadio.setBackgroundResource(ConsultationResources.drawable.shape_universal_coupon_radio_unchecked);
                viewSelectedShadow.setVisibility(View.GONE);
                return;
            }

            String title = coupon.getTitle();
            if (TextUtils.isEmpty(title)) {
                // Falls back to a localized generic name when the coupon has no title.
                title = context.getString(AppResources.string.order_coupon_name_aae_vc_universal);
            }
            tvTitle.setText(title);
            tvDiscount.setText(formatDiscount(coupon));
            tvExpires.setText(formatValidUntil(coupon.getExpiredText()));
            tvExpires.setVisibility(View.VISIBLE);
            ivRadio.setBackgroundResource(selected
                    ? ConsultationResources.drawable.shape_universal_coupon_radio_checked
                    : ConsultationResources.drawable.shape_universal_coupon_radio_unchecked);
            viewSelectedShadow.setVisibility(selected ? View.VISIBLE : View.GONE);
        }

        private String formatDiscount(UniversalCoupon coupon) {
            String discount = coupon.getDisplayDiscountText();
            if (TextUtils.isEmpty(discount)) {
                return "";
            }
            // The case-insensitive check leaves text such as "20% OFF" unchanged. Bare text such
            // as "20" is instead passed into the percent-off format string.
            if (discount.toLowerCase(DateUtil.DEFAULT_LOCALE).contains("off")) {
                return discount;
            }
            return context.getString(AppResources.string.order_coupon_discount_percent_off_format, discount);
        }

        private String formatValidUntil(String expiredText) {
            String label = getUniversalCouponValidUntilLabel();
            String validUntil = normalizeValidUntilDate(expiredText);
            // For example, "Expires: ABC" gives "Valid until: ABC" with the default label, and
            // empty input gives the label followed by "-- --".
            return label + ": " + (TextUtils.isEmpty(validUntil) ? "-- --" : validUntil);
        }

        /**
         * Takes the part of a localized string before its first colon, whichever of ':' or the
         * full-width '：' comes first. If neither is present, or the colon sits at index 0, it
         * falls back to "Valid until".
         */
        private String getUniversalCouponValidUntilLabel() {
            String forever = context.getString(AppResources.string.guarantee_message_valid_until_forever);
            if (TextUtils.isEmpty(forever)) {
                return "Valid until";
            }
            int colonIndex = forever.indexOf(':');
            int fullWidthColonIndex = forever.indexOf('：');
            if (colonIndex < 0 || (fullWidthColonIndex >= 0 && fullWidthColonIndex < colonIndex)) {
                colonIndex = fullWidthColonIndex;
            }
            if (colonIndex > 0) {
                return forever.substring(0, colonIndex).trim();
            }
            return "Valid until";
        }

        /**
         * Strips the first matching prefix in this order: "valid until", "expires", the derived
         * label, then the localized onboarding text. Matching is case-insensitive, and an optional
         * colon with its surrounding spaces is removed too, so "  Expires： ABC " becomes "ABC".
         * Text with no known prefix is returned trimmed.
         */
        private String normalizeValidUntilDate(String expiredText) {
            if (TextUtils.isEmpty(expiredText)) {
                return "";
            }
            String trimmed = expiredText.trim();
            String normalized = trimmed.toLowerCase(DateUtil.DEFAULT_LOCALE);
            if (normalized.startsWith("valid until")) {
                return trimmed.replaceFirst("(?i)^valid until\\s*[:：]?\\s*", "");
            }
            if (normalized.startsWith("expires")) {
                return trimmed.replaceFirst("(?i)^expires\\s*[:：]?\\s*", "");
            }
            String englishPrefix = getUniversalCouponValidUntilLabel();
            if (!TextUtils.isEmpty(englishPrefix) && normalized.startsWith(englishPrefix.toLowerCase(DateUtil.DEFAULT_LOCALE))) {
                // The match is made on lowercased text but the cut uses the prefix's own length on
                // the trimmed original, which keeps the original casing of the remainder.
                return trimmed.substring(englishPrefix.length()).replaceFirst("^\\s*[:：]?\\s*", "");
            }
            String localizedPrefix = context.getString(AppResources.string.onboarding_valid_until);
            if (!TextUtils.isEmpty(localizedPrefix) && normalized.startsWith(localizedPrefix.toLowerCase(DateUtil.DEFAULT_LOCALE))) {
                return trimmed.substring(localizedPrefix.length()).replaceFirst("^\\s*[:：]?\\s*", "");
            }
            return trimmed;
        }
    }
}
