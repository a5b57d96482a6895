/*
 * Centered, full-width translucent dialog that tells the user how many free questions they have
 * and offers three actions: close, later or ask. Each action records a tracking event and
 * dismisses the dialog. The ask action first opens an in-app module through AppUtils. The question
 * count is fixed at construction and read only in onCreate, which also records a page-view event
 * each time it runs.
 */
package com.taltedex.taltedex.common.biz.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.taltedex.taltedex.common.biz.AppResources;
import com.taltedex.taltedex.common.biz.utils.AppUtils;

import taltedex.eh.com.datalibrary.util.TrackerUtils;
import taltedex.eh.com.shop2.R;

public class AAEGiveDialog extends Dialog {

    private int freeQuestionNum;

    public AAEGiveDialog(@NonNull Context context, int freeQuestionNum) {
        super(context, R.style.DialogTranslucent);
        this.freeQuestionNum = freeQuestionNum;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppResources.layout.dialog_aae_give);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        // The width fills the screen while the height follows the content of the inflated layout.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        ImageView ivClose = findViewById(AppResources.id.iv_close);
        ivClose.setOnClickListener(view -> {
            dismiss();
            TrackerUtils.trackEvent("Popup/DiscountLink/AAE/Close");
        });

        TextView questionText = findViewById(AppResources.id.tv_question);
        // The singular string is used only for exactly 1, so 0 and 2 both get the plural form. The
        // count is passed to the format as a string argument.
        questionText.setText(freeQuestionNum == 1 ? getContext().getString(AppResources.string.member_free_question, "" + freeQuestionNum) : getContext().getString(AppResources.string.member_free_questions, "" + freeQuestionNum));

        View lateBtn = findViewById(AppResources.id.tv_late);
        lateBtn.setOnClickListener(view -> {
            TrackerUtils.trackEvent("Popup/DiscountLink/AAE/Save");
            dismiss();
        });

        View askBtn = findViewById(AppResources.id.tv_ask);
        // The module is opened before dismiss(), while getContext() still belongs to the showing
        // dialog.
        askBtn.setOnClickListener(view -> {
            AppUtils.tryOpenModule(getContext(), "https://app.example/inapp/askexpert");
            TrackerUtils.trackEvent("Popup/DiscountLink/AAE/AskQuestion");
            dismiss();
        });

        TrackerUtils.trackEvent("Popup/DiscountLink/AAE/PV");
    }
}
