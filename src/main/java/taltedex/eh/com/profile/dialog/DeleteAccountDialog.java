/*
 * Shows a bottom-anchored confirmation sheet for deleting the account that only lets the user
 * continue after typing a fixed phrase. A text watcher compares the field with the phrase on every
 * edit and turns the continue button on or off. The button's click goes straight to the listener
 * the caller passed in. Below that, the sheet shows the stored email or phone and the last login
 * method, each as a label followed by a bold value, and hides either row when there is nothing to
 * show.
 */
package taltedex.eh.com.profile.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;

import taltedex.eh.com.datalibrary.configure.AppSp;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.shop2.R;
import taltedex.eh.com.utillibrary.listener.SimpleTextWatcher;

public class DeleteAccountDialog extends Dialog {

    private final Context mContext;
    /**
     * Click handler for the continue button. The dialog only attaches it to the button and never
     * dismisses itself, so closing and the actual deletion are up to the caller.
     */
    private final View.OnClickListener success;

    public DeleteAccountDialog(@NonNull Context context, View.OnClickListener success) {
        super(context, R.style.DialogTranslucent);
        this.mContext = context;
        this.success = success;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(taltedex.eh.com.profile.R.layout.profile_dialog_delete_account);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Pans instead of resizing when the keyboard opens, so the bottom sheet keeps its size
            // while the user types the phrase.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        }
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        AppCompatEditText editText = findViewById(taltedex.eh.com.profile.R.id.et_text);
        TextView tvContinue = findViewById(taltedex.eh.com.profile.R.id.tv_continue);
        // The phrase is also the hint, so the user sees exactly what to type.
        String key = "delete account";
        editText.setHint(key);
        editText.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // Case and surrounding spaces are ignored: " Delete Account " turns the button on,
                // but "delete  account" with two inner spaces does not.
                boolean isSame = key.equalsIgnoreCase(s.toString().trim());
                tvContinue.setEnabled(isSame);
            }
        });
        tvContinue.setOnClickListener(success);


        TextView tvRegisteredType = findViewById(taltedex.eh.com.profile.R.id.tv_login_type);
        TextView tvEmail = findViewById(taltedex.eh.com.profile.R.id.tv_email);

        // A null or empty stored value hides the row entirely.
        if (TextUtils.isEmpty(MemData.emailPhone)) {
            tvEmail.setVisibility(View.GONE);
        } else {
            tvEmail.setVisibility(View.VISIBLE);
            String user = mContext.getResources().getString(com.taltedex.taltedex.common.biz.R.string.common_phone_number) + ": " + MemData.emailPhone;
            // A value containing '@' is labelled as an email and anything else as a phone number;
            // the phone label is built first and replaced in the email case.
            if (MemData.emailPhone.contains("@")) {
                user = mContext.getResources().getString(com.taltedex.taltedex.common.biz.R.string.common_email) + ": " + MemData.emailPhone;
            }

            // Bolding starts one past the index of ": ", which is the space. With a five-character
            // label such as "Email", the index is 5 and the span covers 6 to the end, so the value
            // and its leading space are bold while the label and colon are not.
            int separationIndex = user.indexOf(": ");
            SpannableString spannableString = new SpannableString(user);
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), separationIndex + 1, user.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvEmail.setText(spannableString);
        }
        String type;
        int loginType = AppSp.getInstance().getLastLoginMethod();
        // last login method: 0 email, 1 google, 2 facebook, 3 guest, 4 phone
        switch (loginType) {
            case 2:
                type = mContext.getResources().getString(com.taltedex.taltedex.common.biz.R.string.profile_delete_account_registered_type_facebook);
                break;
            case 1:
                type = mContext.getResources().getString(com.taltedex.taltedex.common.biz.R.string.profile_delete_account_registered_type_google);
                break;
            case 4:
                // Phone logins reuse the generic phone-number label instead of a registered-type
                // string.
                type = mContext.getResources().getString(com.taltedex.taltedex.common.biz.R.string.common_phone_number);
                break;
            case 3:
                type = mContext.getResources().getString(com.taltedex.taltedex.common.biz.R.string.profile_delete_account_registered_type_guest);
                break;
            case 0:
                type = mContext.getResources().getString(com.taltedex.taltedex.common.biz.R.string.profile_delete_account_registered_type_email);
                break;

            // Any other code gives an empty type, which hides the registered-type row below.
            default:
                type = "";
        }

        if (TextUtils.isEmpty(type)) {
            tvRegisteredType.setVisibility(View.GONE);
        } else {
            tvRegisteredType.setVisibility(View.VISIBLE);
            // Uses the same label plus bold value layout as the email row above.
            String registeredType = mContext.getResources().getString(com.taltedex.taltedex.common.biz.R.string.profile_delete_account_registered_type) + ": " + type;
            int separationIndex = registeredType.indexOf(": ");
            SpannableString spannableString = new SpannableString(registeredType);
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), separationIndex + 1, registeredType.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvRegisteredType.setText(spannableString);
        }

    }
}
