/*
 * Builds a bordered input row from an inflated layout: an EditText, a clear button, a
 * correct/error status icon and a hint or error TextView. An integer type, set through setEditType
 * and 0 until then, picks the validation and the space filter: 0 and 1 check a name, 2 a password
 * that must also pass the name check, 3 an email, while 5 and 6 never show status. A text watcher
 * and a focus listener on the inner EditText both call isRight, which also rewrites the hint text
 * and colour, then set visibility and background; only the watcher reports validity to the
 * callback. initView runs in each constructor and the other methods rely on the child fields it
 * fills.
 */
package taltedex.eh.com.profile.widget;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taltedex.taltedex.common.biz.AppResources;

import taltedex.eh.com.consultation.utils.ResourceUtils;
import taltedex.eh.com.datalibrary.util.TrackerUtils;
import taltedex.eh.com.profile.ProfileResourceIds;
import taltedex.eh.com.utillibrary.listener.SimpleTextWatcher;

public class ProfileNewEditText extends LinearLayout {

    private EditText editText;
    private ImageView editCancel;
    private ImageView errRight;
    private LinearLayout linearLayout;
    private TextView textView;
    /**
     * True while the inner EditText has focus; the watcher uses it to hide the hint for empty
     * unfocused fields.
     */
    private boolean getFocus = false;
    private Context mContext;
    private int type;
    private callback mCallback;

    public ProfileNewEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (context != null) {
            initView(context, attrs);
        }
    }

    public ProfileNewEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (context != null) {
            initView(context, attrs);
        }
    }

    public ProfileNewEditText(Context context, AttributeSet attrs, int defStyle, int defint) {
        super(context, attrs, defStyle, defint);
        if (context != null) {
            initView(context, attrs);
        }
    }

    /**
     * Receives the validity result after every text change, never on focus changes.
     */
    public interface callback {
        void changeEditState(boolean Isright);
    }

    public void setmCallback(callback mCallback) {
        this.mCallback = mCallback;
    }

    /**
     * Replaces all filters on the EditText, including any length limit set in the layout. Only a
     * source exactly equal to a single space is caught, so pasted text containing spaces passes.
     * Type 3 and types other than 0 and 1 drop it; types 0 and 1 drop it only when the whole field
     * is empty, so with "ab" present a space typed at the start is kept. Returning null keeps the
     * input unchanged.
     */
    private static void inputSpace(EditText editText, int type) {
        editText.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end,
                                       Spanned dest, int dstart, int dend) {
                if (source.equals(" ")) {
                    if (type == 3) {
                        return "";
                    }
                    if (type == 0 || type == 1) {
                        if (editText.getText().toString().length() == 0) {
                            return "";
                        } else {
                            return " ";
                        }
                    }
                    return "";
                }
                return null;
            }
        }});
    }

    public EditText getEditText() {
        return editText;
    }

    /**
     * Password type 2 switches to masked input and resets hint, status and border only when the
     * field is still empty; otherwise just the type and filter change.
     */
    public void setEditType(int type) {
        this.type = type;
        inputSpace(editText, type);
        if (editText != null) {
            if (type == 2) {//密码隐藏
                if (editText.getText().toString().length() == 0) {
                    editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    textView.setVisibility(GONE);
                    errRight.setVisibility(GONE);
                    linearLayout.setBackground(ResourceUtils.getDrawable(ProfileResourceIds.drawable.profile_nofocus_edittext));
                }
            }
        }
    }

    public void setTextHint(String hint) {
        editText.setHint(hint);
    }

    /**
     * Besides returning validity, sets the hint text for types 0 to 3 and colours it red when
     * invalid, grey when valid; types 5, 6 and any other value return false, leave the text
     * unchanged and still turn it red.
     */
    private boolean isRight(int style, String str) {
        boolean right = false;
        if (style == 0) {
            right = FormatUtils.iskName(str);
            textView.setText(AppResources.string.login_regist_maximum_50_characters_capitalize);
        } else if (style == 1) {
            right = FormatUtils.iskName(str);
            textView.setText(AppResources.string.login_regist_maximum_50_characters_capitalize);
        } else if (style == 3) {
            right = FormatUtils.isEmail(str);
            if (str.isEmpty() || right) {
                textView.setText(AppResources.string.login_regist_name_example);
            } else {
                textView.setText(AppResources.string.login_regist_enter_correct_email_format);
            }
        } else if (style == 2) {
            // A password is valid only if it passes both the password and name checks; the
            // minimum-6 message shows while the name check passes or the field is empty, else the
            // maximum-50 message.
            right = FormatUtils.iskPwd(str) && FormatUtils.iskName(str);
            if (FormatUtils.iskName(str) || str.length() == 0) {
                textView.setText(AppResources.string.login_regist_minimum_6_characters);
            } else {
                textView.setText(AppResources.string.login_regist_maximum_50_characters_capitalize);
            }
        }
        if (!right) {
            textView.setTextColor(getResources().getColor(ProfileResourceIds.color.profile_FF5353));
        } else {
            textView.setTextColor(getResources().getColor(ProfileResourceIds.color.profile_787878));
        }
        return right;
    }

    /**
     * Any exception while inflating or wiring is printed and swallowed, so the view can exist with
     * null child fields.
     */
    public void initView(Context context, AttributeSet attrs) {
        try {
            this.mContext = context;
            LayoutInflater.from(mContext).inflate(ProfileResourceIds.layout.profile_new_exit_view, this);
            editText = findViewById(ProfileResourceIds.id.signIn_text_view);
            editCancel = findViewById(ProfileResourceIds.id.iv_edit_cancel);
            linearLayout = findViewById(ProfileResourceIds.id.text_view_linear);
            textView = findViewById(ProfileResourceIds.id.show_edit_text_err);
            errRight = findViewById(ProfileResourceIds.id.iv_err_right);

            editText.addTextChangedListener(new SimpleTextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    super.onTextChanged(s, start, before, count);
                    // This first pass sets visibility from emptiness alone; the blocks below may
                    // override it, so their order decides the final state.
                    if (s.toString().length() > 0) {
                        editCancel.setVisibility(View.VISIBLE);
                        textView.setVisibility(VISIBLE);
                        errRight.setVisibility(VISIBLE);
                    } else {
                        // Empty text hides clear button and status icon; types 0 and 1 keep the
                        // grey maximum-50 hint visible.
                        editCancel.setVisibility(View.GONE);
                        errRight.setVisibility(View.GONE);
                        if (type == 0 || type == 1) {
                            textView.setVisibility(VISIBLE);
                            textView.setTextColor(getResources().getColor(ProfileResourceIds.color.profile_787878));
                            textView.setText(AppResources.string.login_regist_maximum_50_characters_capitalize);
                        }
                    }
                    // isRight rewrites hint text and colour, so the type 0/1 branches after it
                    // restore the message and the grey or red colour they need.
                    if (isRight(type, s.toString())) {
                        errRight.setImageResource(ProfileResourceIds.drawable.profile_new_edit_view_right);
                        linearLayout.setBackground(ResourceUtils.getDrawable(ProfileResourceIds.drawable.profile_getfocus_edittexts));
                        if (type == 1 || type == 0) {
                            textView.setVisibility(VISIBLE);
                            textView.setTextColor(getResources().getColor(ProfileResourceIds.color.profile_787878));
                            textView.setText(AppResources.string.login_regist_maximum_50_characters_capitalize);
                        }
                        if (mCallback != null) {
                            mCallback.changeEditState(true);
                        }
                    } else {
                        textView.setVisibility(VISIBLE);
                        errRight.setImageResource(ProfileResourceIds.drawable.profile_new_error_view);
                        // The error border is skipped for empty text and for types 5 and 6, which
                        // leaves the previous border in place.
                        if (!(editText.getText().toString().length() == 0) && !(type == 5 || type == 6)) {
                            linearLayout.setBackground(ResourceUtils.getDrawable(ProfileResourceIds.drawable.profile_nofocuse_err_edit_text));
                        }
                        if (type == 1 || type == 0) {
                            if (!(s.toString().length() == 0)) {
                                textView.setTextColor(getResources().getColor(ProfileResourceIds.color.profile_FF5353));
                            } else {
                                textView.setTextColor(getResources().getColor(ProfileResourceIds.color.profile_787878));
                            }
                        }
                        if (mCallback != null) {
                            mCallback.changeEditState(false);
                        }
                    }
                    // An empty field without focus hides the hint whatever was set above, and
                    // types 5 and 6 always hide status and hint.
                    if (s.toString().length() == 0 && !getFocus) {
                        textView.setVisibility(GONE);
                    }
                    if (type == 5 || type == 6) {
                        errRight.setVisibility(GONE);
                        textView.setVisibility(GONE);
                    }
                }
            });

            editText.setOnFocusChangeListener((v, hasFocus) -> {
                if (hasFocus) {
                    getFocus = true;
                    // Logs the same tracker event on every focus gain, whatever the type.
                    TrackerUtils.trackEvent("Login/Email");
                    if (isRight(type, editText.getText().toString())) {//右侧图标边框与问题的处理
                        linearLayout.setBackground(ResourceUtils.getDrawable(ProfileResourceIds.drawable.profile_getfocus_edittexts));
                        textView.setTextColor(getResources().getColor(ProfileResourceIds.color.profile_787878));
                    } else {
                        // Only type 5 is excluded here, but the type 5/6 block below resets the
                        // border for both anyway.
                        if (!(editText.getText().toString().length() == 0) && !(type == 5)) {
                            linearLayout.setBackground(ResourceUtils.getDrawable(ProfileResourceIds.drawable.profile_nofocuse_err_edit_text));
                        }
                        textView.setTextColor(getResources().getColor(ProfileResourceIds.color.profile_FF5353));
                    }
                    if (editText.getText().toString().length() > 0) {
                        editCancel.setVisibility(View.VISIBLE);
                        textView.setVisibility(VISIBLE);
                        errRight.setVisibility(VISIBLE);
                    } else {
                        editCancel.setVisibility(View.GONE);
                        errRight.setVisibility(View.GONE);
                        textView.setVisibility(View.GONE);
                        // For empty types 0 to 3 the hint stays visible in grey with the text
                        // isRight just set, e.g. the minimum-6 message for a password.
                        if (type == 0 || type == 1 || type == 2 || type == 3) {
                            textView.setVisibility(VISIBLE);
                            textView.setTextColor(getResources().getColor(ProfileResourceIds.color.profile_787878));
                        }
                    }
                    if (type == 5 || type == 6) {
                        linearLayout.setBackground(ResourceUtils.getDrawable(ProfileResourceIds.drawable.profile_getfocus_edittexts));
                        errRight.setVisibility(View.GONE);
                        textView.setVisibility(View.GONE);
                    }
                    // Placed last so an empty field always gets the focus border, overriding any
                    // error border set above.
                    if (editText.getText().toString().length() == 0) {
                        linearLayout.setBackground(ResourceUtils.getDrawable(ProfileResourceIds.drawable.profile_getfocus_edittexts));
                    }
                } else {
                    editCancel.setVisibility(View.GONE);
                    getFocus = false;
                    // On focus loss an invalid field shows status and hint with the error border,
                    // a valid one only the status icon; the empty and type 5/6 checks below
                    // override both.
                    if (!isRight(type, editText.getText().toString())) {
                        errRight.setVisibility(View.VISIBLE);
                        textView.setVisibility(View.VISIBLE);
                        linearLayout.setBackground(ResourceUtils.getDrawable(ProfileResourceIds.drawable.profile_nofocuse_err_edit_text));
                    } else {
                        errRight.setVisibility(View.VISIBLE);
                        textView.setVisibility(View.GONE);
                        linearLayout.setBackground(ResourceUtils.getDrawable(ProfileResourceIds.drawable.profile_nofocus_edittext));
                    }
                    if (editText.getText().toString().length() == 0) {
                        textView.setVisibility(View.GONE);
                        errRight.setVisibility(View.GONE);
                        editCancel.setVisibility(View.GONE);
                        linearLayout.setBackground(ResourceUtils.getDrawable(ProfileResourceIds.drawable.profile_nofocus_edittext));
                    }
                    if (type == 5 || type == 6) {
                        errRight.setVisibility(View.GONE);
                        textView.setVisibility(View.GONE);
                        linearLayout.setBackground(ResourceUtils.getDrawable(ProfileResourceIds.drawable.profile_nofocus_edittext));
                    }
                }
            });

            // setText triggers the watcher's empty-text path first; the grey hint colour and focus
            // border set next override what it left.
            editCancel.setOnClickListener(v -> {
                editText.setText("");
                textView.setTextColor(getResources().getColor(ProfileResourceIds.color.profile_787878));
                linearLayout.setBackground(ResourceUtils.getDrawable(ProfileResourceIds.drawable.profile_getfocus_edittexts));
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A null or empty email leaves the current text alone; type 5 always ends with the plain
     * border, overriding what the watcher set.
     */
    public void setTextEmail(String email) {
        if (!TextUtils.isEmpty(email)) {
            editText.setText(email);
        }
        if (type == 5) {
            linearLayout.setBackground(ResourceUtils.getDrawable(ProfileResourceIds.drawable.profile_nofocus_edittext));
        }
    }

    /**
     * Returns the inner EditText's current content as a String.
     */
    public String getText() {
        return editText.getText().toString();
    }

}
