/*
 * Asks the user whether to move a test strip to another style type after analysis, and reports the
 * chosen type through OnSwitchResult. show passes the current type and the response's style
 * category and score to StripStyleSwitchPolicy. On NO_SWITCH it reports the current type at once;
 * otherwise showStyleSwitch opens a dialog with a switch button and a keep button. The last dialog
 * shown is kept in commonDialog for isShowing and dismiss. innerShow and the logo-id mappers offer
 * a brand or hCG prompt built from a CommonDialog provider instead.
 */
package com.taltedex.ovulation.analyze.comm;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.taltedex.ovulation.analyze.AppResourceIds;
import com.taltedex.ovulation.analyze.model.AnalyzeResponse;
import com.taltedex.taltedex.common.biz.dialog.NewCommonMessageDialog;
import com.taltedex.taltedex.common.biz.utils.TestTabTitlePolicy;

import taltedex.eh.com.utillibrary.log.AppLog;

public class TestStripTypeSwitchDialog {

    private final Context context;

    /**
     * Null until a dialog is shown; later calls overwrite it with the newest dialog.
     */
    private Dialog commonDialog;

    /**
     * The strip type in use, reported back whenever the user keeps it or no switch is proposed.
     */
    private final int testStripType;


    public TestStripTypeSwitchDialog(Context context,int testStripType) {
        this.context = context;

        this.testStripType = testStripType;
    }

    public boolean isShowing() {
        return commonDialog != null && commonDialog.isShowing();
    }

    public void dismiss(){
        if(isShowing()){
            commonDialog.dismiss();
        }
    }

    /**
     * The dialog can't be cancelled and has no close button, so it closes only through one of its
     * two buttons, each of which calls onSwitchResult. Switching reports targetType; keeping
     * reports testStripType.
     */
    private void showStyleSwitch(int targetType, OnSwitchResult onSwitchResult) {
        boolean switchToQualitative = targetType == 1; // true = move this brand to the qualitative tab.

        // The tab titles come from TestTabTitlePolicy: false gives the qualitative title and true
        // the quantitative one. The source title is the opposite tab.
        String qualitativeTitle = context.getString(TestTabTitlePolicy.currentTitleRes(false));
        String quantitativeTitle = context.getString(TestTabTitlePolicy.currentTitleRes(true));
        String targetTitle = switchToQualitative ? qualitativeTitle : quantitativeTitle;
        String fromTitle = switchToQualitative ? quantitativeTitle : qualitativeTitle;

        String dialogTitle = context.getString(com.taltedex.taltedex.common.biz.AppResources.string.tests_style_move_to_tab_title, targetTitle);
        String content = context.getString(switchToQualitative ? com.taltedex.taltedex.common.biz.AppResources.string.tests_style_qualitative_content_tab : com.taltedex.taltedex.common.biz.AppResources.string.tests_style_quantitative_content_tab, targetTitle);

        String switchAction = context.getString(com.taltedex.taltedex.common.biz.AppResources.string.tests_style_move_to_tab, targetTitle);
        String keepAction = context.getString(com.taltedex.taltedex.common.biz.AppResources.string.tests_style_keep_in_tab, fromTitle);
        String switchedMessage = context.getString(com.taltedex.taltedex.common.biz.AppResources.string.tests_style_moved_to_tab, targetTitle);

        commonDialog = new NewCommonMessageDialog.Builder(context)
                .setTitle(dialogTitle)
                .setTitleGravity(Gravity.CENTER)
                .setContent(content)
                .setContentTextGravity(Gravity.CENTER)
                .setBtnHorizontal(false)
                .setShowBottomNoFrame(true)
                .setShowClose(false)
                .setCancelable(false)
                .setLeftBtnType(1)
                .setLeftText(switchAction, view -> {
                    // The confirmation toast appears before the callback, so it shows even if the
                    // callback closes the screen.
                    Toast.makeText(context, switchedMessage, Toast.LENGTH_SHORT).show();
                    onSwitchResult.onSwitch(targetType);
                })
                .setRightText(keepAction, view -> onSwitchResult.onSwitch(testStripType))
                .show();
    }

    private String logoId2string(int logoId) {
        String stringValue;
        // Logo ids 0 and 1 get brand names; 2 and any other id fall to "Others".
        switch (logoId) {
            case 0:
                stringValue = "easy@Home";
                break;
            case 1:
                stringValue = "taltedex";
                break;
            case 2:
            default:
                stringValue = "Others";
        }

        return stringValue;
    }

    private int logoId2testStripType(int logoId) {
        int testStripType;
        // Maps logo id 0 to type 1, 1 to 4, 2 to 3, and any other id to 5.
        switch (logoId) {
            case 0:
                testStripType = 1;
                break;
            case 1:
                testStripType = 4;
                break;
            case 2:
                testStripType = 3;
                break;
            default:
                testStripType = 5;
        }

        return testStripType;
    }

    private int testStripType2logoId(int testStripType) {
        int logoId;
        // The reverse of logo2testStripType for types 1, 3 and 4; type 2 and any other value give
        // -1.
        switch (testStripType) {
            case 1:
                logoId = 0;
                break;
            case 2:
            default:
                logoId = -1;
                break;
            case 3:
                logoId = 2;
                break;
            case 4:
                logoId = 1;
                break;
        }

        return logoId;
    }

    /**
     * Fetches the dialog implementation through ARouter at CommonDialog.ROUTE_PATH on each call.
     * In both branches "No" reports the current type and "Yes" reports the type mapped from
     * logoId.
     */
    private void innerShow(int logoId, OnSwitchResult onSwitchResult) {
        CommonDialog commonDialogNavigation = (CommonDialog) ARouter.getInstance().build(CommonDialog.ROUTE_PATH).navigation();
        String title;
        String content;
        String leftBtnText;
        String rightBtnText;
        View.OnClickListener leftBtnClickListener;
        View.OnClickListener rightBtnClickListener;
        // Logo id 2 gets the hCG prompt, which opens even when another dialog is already showing.
        if (logoId == 2) {
            title = null;
            content = "This test seems to be an hCG test. Would you like to put it under the hCG tab instead?";
            leftBtnText = context.getString(AppResourceIds.string.common_no);
            rightBtnText = context.getString(AppResourceIds.string.common_yes);
            leftBtnClickListener = view -> onSwitchResult.onSwitch(testStripType);
            rightBtnClickListener = view -> onSwitchResult.onSwitch(logoId2testStripType(logoId));
            commonDialog = commonDialogNavigation.show(context, title, content, leftBtnText, rightBtnText, leftBtnClickListener, rightBtnClickListener);
        } else {
            String testBrandName = logoId2string(logoId);
            title = "Tips";
            content = String.format("We found that your test brand is \"%s\", which is different from the one selected.  Would you like to change your test brand selection?", testBrandName);
            leftBtnText = context.getString(AppResourceIds.string.common_no);
            rightBtnText = context.getString(AppResourceIds.string.common_yes);
            leftBtnClickListener = view -> onSwitchResult.onSwitch(testStripType);
            rightBtnClickListener = view -> {
                Toast toast = Toast.makeText(context, "The brand classification of test strips has been updated.", Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                onSwitchResult.onSwitch(logoId2testStripType(logoId));
            };
            // Skipped while this instance's dialog is visible, so a repeated call doesn't stack a
            // second prompt; in that case neither listener is attached.
            if (!isShowing()) {
                commonDialog = commonDialogNavigation.show(context, title, content, leftBtnText, rightBtnText, leftBtnClickListener, rightBtnClickListener);
            }
        }
    }


    public TestStripTypeSwitchDialog show(AnalyzeResponse response, OnSwitchResult onSwitchResult) {
        // Unboxes the logo id only to log it; the decision below uses the style category and score
        // alone.
        AppLog.d("logoId: " + response.getLogoId().intValue());
        int targetType = StripStyleSwitchPolicy.targetType(testStripType, response.getStyleCategory(), response.getStyleScore());
        if (targetType == StripStyleSwitchPolicy.NO_SWITCH) {
            onSwitchResult.onSwitch(testStripType);
            return this;
        }

        showStyleSwitch(targetType, onSwitchResult);

        return this;
    }

    /**
     * Receives the strip type to use from then on: either the current one or the chosen target.
     */
    public interface OnSwitchResult {

        void onSwitch(int testStripType);
    }
}
