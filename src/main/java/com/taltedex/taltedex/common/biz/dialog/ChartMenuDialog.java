/*
 * Full-screen translucent menu dialog with Q&A, share, ask, support and reminder entries. Callers
 * build it through create, optionally call isTestsPage before showing it, and onCreate then does
 * the rest. onCreate picks the left or default layout, shows or hides entries based on that flag,
 * a MemData check and the locale, and wires each entry to one Listener callback. Every entry click
 * calls its callback and then dismisses. A tap on the decor view's first child also dismisses.
 */
package com.taltedex.taltedex.common.biz.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.taltedex.taltedex.common.biz.AppResources;

import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.shop2.R;
import taltedex.eh.com.utillibrary.util.LocaleUtil;

public class ChartMenuDialog extends Dialog {

    private final Listener listener;

    private boolean isLeft;

    private boolean isTestsPage = false;

    private ChartMenuDialog(@NonNull Context context, Listener listener, boolean isLeft) {
        super(context, R.style.DialogTranslucent);
        this.listener = listener;
        this.isLeft = isLeft;
    }

    /**
     * Uses the default layout rather than the left-hand one.
     */
    public static ChartMenuDialog create(@NonNull Context context, Listener listener) {
        return new ChartMenuDialog(context, listener, false);
    }

    /**
     * Must be called before the dialog is first shown, because the flag is read only in onCreate.
     * Nothing clears it afterward.
     */
    public ChartMenuDialog isTestsPage(){
        this.isTestsPage = true;
        return this;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        int contentView = isLeft ? AppResources.layout.chart_menu_dialog_left : AppResources.layout.chart_menu_dialog;
        setContentView(contentView);

        Window window = getWindow();
        // Filling the whole screen lets the tap listener below dismiss the menu on taps outside
        // its entries.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        ViewGroup decorView = (ViewGroup) window.getDecorView();
        decorView.getChildAt(0).setOnClickListener(v -> dismiss());

        llQa = findViewById(AppResources.id.ll_qa);
        llShare = findViewById(AppResources.id.ll_share);
        llAsk = findViewById(AppResources.id.ll_ask);
        llSupport = findViewById(AppResources.id.ll_support);
        llReminder = findViewById(AppResources.id.ll_reminder);
        // Share is hidden by this MemData check regardless of the tests-page flag.
        if (MemData.testShowNewUI()){
            llShare.setVisibility(View.GONE);
        }

        llQa.setOnClickListener(v -> {
            listener.onQA();
            dismiss();
        });

        llSupport.setOnClickListener(v -> {
            listener.onSupport();
            dismiss();
        });


        llShare.setOnClickListener(v -> {
            listener.onShare();
            dismiss();
        });

        llAsk.setOnClickListener(v -> {
            listener.onAsk();
            dismiss();
        });

        llReminder.setOnClickListener(v -> {
            listener.onReminder();
            dismiss();
        });

        // Portuguese only shrinks the Q&A label to 12sp. On the tests page that same label is
        // renamed to the FAQ string.
        if (LocaleUtil.isPortuguese()){
            TextView tvQa = findViewById(AppResources.id.tv_qa);
            tvQa.setTextSize(TypedValue.COMPLEX_UNIT_SP,12);
        }

        // On the tests page, reminder and support are forced visible while Q&A and its v_line
        // divider are hidden. Otherwise only reminder is hidden, and support keeps its layout
        // visibility.
        if (isTestsPage){
            llReminder.setVisibility(View.VISIBLE);
            llSupport.setVisibility(View.VISIBLE);
            llQa.setVisibility(View.GONE);
            findViewById(AppResources.id.v_line).setVisibility(View.GONE);
            TextView tvQa = findViewById(AppResources.id.tv_qa);
            tvQa.setText(AppResources.string.common_faq);
        }else {
            llReminder.setVisibility(View.GONE);
        }
    }

    /**
     * These entry views are assigned in onCreate and stay null until the dialog has been created.
     */
    private LinearLayout llQa;

    private LinearLayout llShare;

    private LinearLayout llAsk;

    private LinearLayout llSupport;

    private LinearLayout llReminder;

    public static ChartMenuDialog create(@NonNull Context context, Listener listener, boolean isLeft) {
        return new ChartMenuDialog(context, listener, isLeft);
    }

    public interface Listener {
        void onQA();

        void onShare();

        void onAsk();

        void onSupport();

        void onReminder();
    }
}
