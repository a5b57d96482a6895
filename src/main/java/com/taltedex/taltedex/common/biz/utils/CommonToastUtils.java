/*
 * Shows a short toast with the common input-error message.
 */
package com.taltedex.taltedex.common.biz.utils;

import android.content.Context;
import android.widget.Toast;

import com.taltedex.taltedex.common.biz.R;

public class CommonToastUtils {

    public static void showFamSavaErrorToast(Context context){
        Toast.makeText(context,context.getString(R.string.common_input_al_error_tip), Toast.LENGTH_SHORT).show();
    }

}
