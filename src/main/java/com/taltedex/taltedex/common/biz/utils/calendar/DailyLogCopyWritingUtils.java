/*
 * Turns stored daily-log selections into display text by mapping positions in the static
 * string-resource arrays to localized strings. The multi-select mode of the five-argument
 * getDialogContent queries AppUtils.divideBytesLong for each array position and joins the matching
 * strings with ", ", while its single-select mode reads one 1-based index. The other dialog
 * overloads all delegate to that method; exercise text goes through ExerciseSelectionPolicy
 * instead. A null Context gives an empty string.
 */
package com.taltedex.taltedex.common.biz.utils.calendar;

import android.content.Context;
import android.text.TextUtils;

import com.taltedex.taltedex.common.biz.R;
import com.taltedex.taltedex.common.biz.utils.ExerciseSelectionPolicy;

import taltedex.eh.com.utillibrary.util.AppUtils;

public class DailyLogCopyWritingUtils {
    /**
     * Positions 3 and 4 hold 0, so the arrays[i] > 0 test gives them no text in multi-select mode,
     * while position 5 still maps to common_withdrawal.
     */
    public static int[] sexContent = {R.string.common_unprotected, R.string.common_no_sex, R.string.common_protected,0,0, R.string.common_withdrawal};
    public static int[] cervicalMucusContent = {R.string.common_dry, R.string.common_sticky, R.string.common_watery, R.string.common_raw_egg_white, R.string.common_creamy};

    public static int[] cervicalAmountContent = {R.string.common_light, R.string.common_medium, R.string.common_heavy};

    public static int[] cervicalPositionContent = {R.string.common_low , R.string.common_medium, R.string.common_high };

    public static int[] ferningContent = {R.string.calendar_ferning_present ,R.string.calendar_ferning_absent};

    public static int[] cervicalOpennessContent = {R.string.common_open , R.string.common_slightly_open, R.string.common_closed };

    public static int[] cervicalTextureContent = {R.string.common_firm, R.string.common_medium,R.string.common_soft };

    /**
     * Position 4 comes from another module's R class; in multi-select mode any entry whose string
     * resolves empty is skipped, so no stray separator appears.
     */
    public static int[] flowContent = {R.string.common_spotting, R.string.common_light, R.string.common_medium, R.string.common_heavy,taltedex.eh.com.shop2.R.string.util_empty_string,R.string.common_miscarriage_bleeding};

    public static int[] othersContent = {R.string.common_travel, R.string.common_stress, R.string.common_injury, R.string.common_illness, R.string.common_athletic_event, R.string.common_alcohol};

    public static int[] dietarySupplementContent = {R.string.common_prenatal_multivitamin, R.string.common_fish_oil_dha, R.string.common_probiotic, R.string.common_insoitol, R.string.common_iron,R.string.common_calcium,R.string.common_vitamin_d,R.string.common_folic_acid,R.string.common_choline,R.string.common_vitex};


    /**
     * The long argument is the selection value, not an offset; this is multi-select with offset 0.
     */
    public static String getDialogContent(Context context, int[] arrays, long type){
        return getDialogContent(context,arrays,true,type,0);
    }
    /**
     * Multi-select where offset is added to each index before querying, so offset 1 checks
     * position i + 1 for entry i.
     */
    public static String getDialogContent1(Context context, int[] arrays, int type,int offset){
        return getDialogContent(context,arrays,true,type,offset);
    }

    /**
     * The cast keeps only the low 32 bits of exerciseValue.
     */
    public static String getExerciseContent(Context context, long exerciseValue) {
        if (context == null) {
            return "";
        }
        return ExerciseSelectionPolicy.visibleSummary(context, (int) exerciseValue);
    }


    public static String getDialogContent(Context context, int[] arrays, boolean enableMutiple, int selectObj){
        return getDialogContent(context, arrays, enableMutiple, selectObj, 0);
    }

    public static String getDialogContent(Context context, int[] arrays, boolean enableMutiple, long selectObj, int type){
        if (context == null) {
            return "";
        }
        StringBuilder stringBuilder=new StringBuilder();
        if(enableMutiple){
            if(arrays.length>0){
                for (int i=0;i<arrays.length;i++){
                    // Example with type 0 over sexContent: if positions 0 and 2 return 1, the
                    // result is the common_unprotected string, ", ", then the common_protected
                    // string.
                    if(AppUtils.divideBytesLong(selectObj,i+type)==1){
                        if(arrays[i]>0){
                            String str=context.getResources().getString(arrays[i]);
                            if(!TextUtils.isEmpty(str)){
                                stringBuilder.append(str);
                                stringBuilder.append(", ");
                            }
                        }
                    }
                }
                // Drops the trailing ", " after the last entry; with no matches the builder stays
                // empty and the result is "".
                if(stringBuilder.length()>=2){
                    stringBuilder.deleteCharAt(stringBuilder.length()-1);
                    stringBuilder.deleteCharAt(stringBuilder.length()-1);
                }
            }
        }else{
            // Single mode is 1-based: selectObj 3 on cervicalPositionContent reads index 2
            // (common_high), while 0, negatives and values past the array length give "".
            if(selectObj>0 && selectObj<=arrays.length) {
                stringBuilder.append(context.getResources().getString(arrays[(int) (selectObj - 1)]));
            }
        }
        return stringBuilder.toString().trim();
    }
}
