/*
 * A top-bar page that inflates the agreement layout. Its back icon finishes the page, and it takes
 * no extras and returns no result.
 */
package taltedex.eh.com.consultation.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import taltedex.eh.com.consultation.ConsultationResources;
import taltedex.eh.com.utillibrary.baseView.activity.TopBarBaseActivity;

/**
 * Shows the consultation agreement the request screen asks the user to accept.
 */
public class AgreementActivity extends TopBarBaseActivity {

    public static void gotoAgreementActivity(Context context) {
        context.startActivity(new Intent(context, AgreementActivity.class));
    }

    @Override
    protected int getContentLayoutId() {
        return ConsultationResources.layout.activity_agreement;
    }

    @Override
    protected void onPageCreated(Bundle savedInstanceState) {
        // The icon comes from the shop2 module's R class, not from ConsultationResources.
        setNavigationIcon(taltedex.eh.com.shop2.R.drawable.ic_back, this::finish);
    }
}
