/*
 * Picks chart drawables for daily records: cervical-mucus codes map to half-size icons, bit-packed
 * sex and symptom values are scanned position by position to choose one icon, and symptom types
 * map to resource IDs. getSymptomIcon(Context, long) reaches getSymptomIcon(Context, SymptomType),
 * which resolves through getSymptomIconResource, where 0 means "no icon". getCMIcon alone goes
 * through scaleDrawable. Every lookup returns null when the input is zero or has no mapping, so
 * callers must handle a missing icon.
 */
package taltedex.eh.com.chart.util;

import androidx.core.content.ContextCompat;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import taltedex.eh.com.chart.R;
import taltedex.eh.com.datalibrary.enums.SymptomType;
import taltedex.eh.com.utillibrary.util.AppUtils;

public class ChartIconUtils {


    /**
     * Codes 1 to 5 each map to one mucus icon, shrunk by scaleDrawable; 0, negatives and anything
     * above 5 give null.
     */
    public static Drawable getCMIcon(Context context, int cm) {
        if (cm == 0) {
            return null;
        }
        if (cm == 1) {
            return scaleDrawable( context, com.taltedex.taltedex.common.biz.R.drawable.ic_cm_dry);
        }
        if (cm == 2) {
            return scaleDrawable( context, com.taltedex.taltedex.common.biz.R.drawable.ic_cm_sticky);
        }
        if (cm == 3) {
            return scaleDrawable( context, com.taltedex.taltedex.common.biz.R.drawable.ic_cm_watery);
        }
        if (cm == 4) {
            return scaleDrawable( context, com.taltedex.taltedex.common.biz.R.drawable.ic_cm_egg_white);
        }
        if (cm == 5) {
            return scaleDrawable( context, com.taltedex.taltedex.common.biz.R.drawable.ic_cm_creamy);
        }

        return null;
    }


    /**
     * 当天性爱行为图标
     */
    public static Drawable getSexIcon(Context context, int sexFlagData) {
        // Zero has no positions to scan, so it returns before any string work.
        if (sexFlagData == 0) {
            return null;
        }

        // The binary string is used only for its length, which fixes how many positions are
        // tested: 20 is "10100", so length is 4 and positions 0 through 4 are checked; position 5
        // is reached only for values of 32 or more.
        String binary = Integer.toBinaryString(sexFlagData);
        if (!TextUtils.isEmpty(binary)) {
            int length = binary.length() - 1;
            boolean isM = false;
            boolean isE = false;
            boolean isC = false;
            boolean isCI = false;

            boolean isGreat = false;
            // a runs downward, so pos = length - a runs upward from 0, testing the lowest position
            // first.
            for (int a = length; a >= 0; a--) {
                int pos = length - a;
                try {
                    // Only a result of exactly 1 marks a position; positions 1 and above 5 change
                    // no flag.
                    int flag = AppUtils.divideBytes(sexFlagData, 1, pos);
                    if (flag == 1) {
                        switch (pos) {
                            case 0:
                                isM = true;
                                break;
                            case 2:
                                isE = true;
                                break;
                            case 3:
                                isCI = true;
                                break;
                            case 4:
                                isGreat = true;
                                break;
                            case 5:
                                isC = true;
                                break;
                        }
                    }
                } catch (Exception e) {
                    // A failing helper call stops the scan, but flags already set still pick an
                    // icon below.
                    e.printStackTrace();
                    break;
                }
            }

            // When several positions are set, the first match in this chain wins: 0, then 2, 5, 3
            // and 4, which differs from the switch order.
            if (isM) {
                return context.getResources().getDrawable(com.taltedex.taltedex.common.biz.R.drawable.ic_unprotected);
            } else if (isE) {
                return context.getResources().getDrawable(com.taltedex.taltedex.common.biz.R.drawable.ic_protected);
            } else if (isC) {
                return context.getResources().getDrawable(com.taltedex.taltedex.common.biz.R.drawable.ic_withdrawal);
            } else if (isCI) {
                return context.getResources().getDrawable(com.taltedex.taltedex.common.biz.R.drawable.ic_highsex);
            } else if (isGreat) {
                return context.getResources().getDrawable(com.taltedex.taltedex.common.biz.R.drawable.ic_lowsex);
            }
        }
        return null;
    }

    /**
     * 当天症状图标
     */
    public static Drawable getSymptomIcon(Context context, long symptom) {
        // Zero means no symptom, so no icon.
        if (symptom == 0L) {
            return null;
        }

        // For a negative value, Long.toBinaryString yields all 64 digits, so every position is
        // scanned.
        String binary = Long.toBinaryString(symptom);
        Drawable drawable = null;
        if (!TextUtils.isEmpty(binary)) {
            int length = binary.length() - 1;
            // Counts flagged positions seen so far; one flag gives that symptom's icon, a second
            // replaces it.
            int index = 0;
            for (int a = length; a >= 0; a--) {
                try {
                    // Each character of a binary string is 0 or 1, so this parse succeeds; the
                    // flag itself comes from the helper by position.
                    String temp = binary.substring(a, a + 1);
                    Integer.parseInt(temp);
                    int pos = length - a;
                    int flag = AppUtils.divideBytesLong(symptom, pos);
                    if (flag == 1) {
                        index++;
                        // more than one symptom set: show the generic "more" icon
                        if (index >= 2) {
                            drawable = context.getResources().getDrawable(R.drawable.chart_symptoms_ic_more);
                            break;
                        }
                        // The position number is the SymptomType key; an unmapped type gives a
                        // null drawable here but still counts toward index.
                        drawable = getSymptomIcon(context, SymptomType.valueOf(pos));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any failure, including from SymptomType.valueOf, clears a drawable already
                    // chosen, so the caller gets null rather than a partial result.
                    drawable = null;
                    break;
                }
            }
        }
        return drawable;
    }

    /**
     * Returns 0 for null or for a type with no case, and getSymptomIcon treats 0 as "no icon";
     * None shares the "more" icon used for several symptoms.
     */
    public static int getSymptomIconResource(Context context, SymptomType symptom) {
        if (null != symptom) {
            switch (symptom) {
                case None:
                    return R.drawable.chart_symptoms_ic_more;
                case Acne:
                    return R.drawable.chart_symptoms_acne;
                case Backache:
                    return R.drawable.chart_symptoms_backache;
                case Fatigue:
                    return R.drawable.chart_symptoms_fatigue;
                case Headache:
                    return R.drawable.chart_symptoms_headache;
                case Dizziness:
                    return R.drawable.chart_symptoms_dizziness;
                case Hotflash:
                    return R.drawable.chart_symptoms_hot_flash;
                case Vomiting:
                    return R.drawable.chart_symptoms_vomiting;
                case Insomnia:
                    return R.drawable.chart_symptoms_insomnia;
                case Nausea:
                    return R.drawable.chart_symptoms_nausea;
                case SoreBreasts:
                    return R.drawable.chart_symptoms_sore_breast;
                case Cramps:
                    return R.drawable.chart_symptoms_cramps;
                case Bloating:
                    return R.drawable.chart_symptoms_bloating;
                case Constipation:
                    return R.drawable.chart_symptoms_constipation;
                case Diarrhea:
                    return R.drawable.chart_symptoms_diarrhea;
                case Cravings:
                    return R.drawable.chart_symptoms_cravings;
                case AppetiteDecreased:
                    return R.drawable.chart_symptoms_decreased;
                case AppetiteIncreased:
                    return R.drawable.chart_symptoms_increased;
                case Migraine:
                    return R.drawable.chart_symptoms_migraine;
                case PelvicPain:
                    return R.drawable.chart_symptoms_pelvic;
                case Sick:
                    return R.drawable.chart_symptoms_sick;
                case VaginalPain:
                    return R.drawable.chart_symptoms_vaginal;
                case OvulationPain:
                    return R.drawable.chart_symptoms_ovu;
                case PainDuringSex:
                    return R.drawable.chart_symptoms_painduringsex;
                case Gassy:
                    return R.drawable.chart_symptoms_gassy;
                case FrequentUrination:
                    return R.drawable.chart_symptoms_frequenturination;
                case InfrequentUrination:
                    return R.drawable.chart_infrequent_urination;
                case Contractions:
                    return R.drawable.chart_contractions;
                case Vaginitis:
                    return R.drawable.chart_vaginitis;
                case GumBleeding:
                    return R.drawable.chart_bleeding;
                case Heartburn:
                    return R.drawable.chart_heartburn;
                case TenderBreasts:
                    return R.drawable.chart_tender_breasts;
                case StretchMarks:
                    return R.drawable.chart_stretch_marks;
                case BreastEnlargement:
                    return R.drawable.chart_breast_enlargement;
                case Swelling:
                    return R.drawable.chart_swelling;
                case LineaNigra:
                    return R.drawable.chart_linea_nigra;

            }
        }
        return 0;
    }

    /**
     * Only bitmap drawables are resized; vector or other drawable types come back at full size.
     */
    public static Drawable scaleDrawable(Context context, int resID) {
        Drawable drawable = ContextCompat.getDrawable(context, resID);
        if (drawable instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            // Both sides are halved and truncated by the int cast, so a 45 by 30 bitmap becomes 22
            // by 15; the true flag turns on filtering when scaling.
            bitmap = Bitmap.createScaledBitmap(bitmap, (int) (width * 0.5),
                    (int) (height * 0.5), true);
            return new BitmapDrawable(context.getResources(), bitmap);
        }
        return drawable;
    }

    public static Drawable getSymptomIcon(Context context, SymptomType symptom) {
        if (null == symptom) {
            return null;
        }
        int resID = getSymptomIconResource(context, symptom);
        Drawable drawable = null;
        // A resource ID of 0 is the sentinel from getSymptomIconResource, so no lookup is
        // attempted for it.
        if (resID > 0) {
            drawable = context.getResources().getDrawable(resID);
        }
        return drawable;
    }

}
