/*
 * Maps daily-log enum values (symptoms, moods, physiological signals and exercises) to Android
 * string and drawable resource ids, and turns the string ids into text through a Context. The
 * symptom, mood and signal lookups are switches that leave 0 for any value without a case. The
 * String variants turn that 0 into an empty string instead of calling getString. Symptom and mood
 * labels are split into an int lookup plus a Context wrapper, so callers that only need the id can
 * skip the Context. Exercise lookups pass straight through to ExerciseSelectionPolicy. All methods
 * are static and no state is kept.
 */
package com.taltedex.taltedex.common.biz.utils;

import android.content.Context;

import com.taltedex.taltedex.common.biz.R;

import taltedex.eh.com.datalibrary.enums.ExerciseType;
import taltedex.eh.com.datalibrary.enums.MoodType;
import taltedex.eh.com.datalibrary.enums.PhysiologicalSignalsType;
import taltedex.eh.com.datalibrary.enums.SymptomType;

public class DailyLogTypeMsgUtils {

    /**
     * Uses the adult wording, so Nausea resolves to the plain nausea label; the three-argument
     * form selects the kid variant.
     */
    public static String getSymptomMessage(Context context, SymptomType type) {
        return getSymptomMessage(context, type, false);
    }

    /**
     * Returns "" instead of calling getString when getSymptomR yields 0, because 0 is never a
     * valid resource id and Resources.getString throws for it.
     */
    public static String getSymptomMessage(Context context, SymptomType symptomType, boolean isKid) {
        int resultId = getSymptomR(symptomType, isKid);
        return resultId == 0 ? "" : context.getString(resultId);
    }

    /**
     * Returns the string resource id for a symptom, or 0 for any type without a case here.
     * Switching on a null symptomType throws NullPointerException, so callers must pass a non-null
     * value. Nausea is the only case that reads isKid.
     */
    public static int getSymptomR(SymptomType symptomType, boolean isKid) {
        int resultId = 0;
        switch (symptomType) {
            case Acne:
                resultId = R.string.common_acne;
                break;
            case Backache:
                resultId = R.string.common_backache;
                break;
            case Fatigue:
                resultId = R.string.common_fatigue;
                break;
            case Headache:
                resultId = R.string.common_headache;
                break;
            case Dizziness:
                resultId = R.string.common_dizziness;
                break;
            case Hotflash:
                resultId = R.string.common_hot_flash;
                break;
            case Vomiting:
                resultId = R.string.common_vomiting;
                break;
            case Insomnia:
                resultId = R.string.common_insomnia;
                break;
            case Nausea:
                // Kid mode swaps in a separate sickness-nausea string: (Nausea, true) gives
                // common_sickness_nausea and (Nausea, false) gives common_nausea. isKid has no
                // effect on any other symptom.
                resultId = isKid ? R.string.common_sickness_nausea : R.string.common_nausea;
                break;
            case SoreBreasts:
                resultId = R.string.common_sore_breasts;
                break;
            case Cramps:
                resultId = R.string.common_cramps;
                break;
            case Bloating:
                resultId = R.string.common_bloating;
                break;
            case Constipation:
                resultId = R.string.common_constipation;
                break;
            case Diarrhea:
                resultId = R.string.common_diarrhea;
                break;
            case Cravings:
                resultId = R.string.common_cravings;
                break;
            case AppetiteDecreased:
                resultId = R.string.common_appetite_decreased;
                break;
            case AppetiteIncreased:
                resultId = R.string.common_appetite_increased;
                break;
            case Migraine:
                resultId = R.string.common_migraine;
                break;
            case PelvicPain:
                resultId = R.string.common_pelvic_pain;
                break;
            case Sick:
                resultId = R.string.common_sick;
                break;
            case VaginalPain:
                resultId = R.string.common_vaginal_pain;
                break;
            case OvulationPain:
                resultId = R.string.common_ovulation_pain;
                break;
            case PainDuringSex:
                resultId = R.string.common_pain_during_sex;
                break;
            case Gassy:
                resultId = R.string.common_gassy;
                break;
            case FrequentUrination:
                resultId = R.string.common_frequent_urination;
                break;
            // SexDrive has a label here but no case in getSymptomIcon, so for this type the icon
            // lookup returns 0 while the text lookup does not.
            case SexDrive:
                resultId = R.string.common_sex_drive;
                break;
            case InfrequentUrination:
                resultId = R.string.common_infrequent_urination;
                break;
            case Contractions:
                resultId = R.string.common_contractions;
                break;
            case Vaginitis:
                resultId = R.string.common_vaginitis;
                break;
            case GumBleeding:
                resultId = R.string.common_gum_bleeding;
                break;
            case Heartburn:
                resultId = R.string.common_heartburn;
                break;
            case TenderBreasts:
                resultId = R.string.common_tender_breasts;
                break;
            case StretchMarks:
                resultId = R.string.common_stretch_marks;
                break;
            case BreastEnlargement:
                resultId = R.string.common_breast_enlargement;
                break;
            case Swelling:
                resultId = R.string.common_swelling;
                break;
            case LineaNigra:
                resultId = R.string.common_linea_nigra;
                break;
        }
        return resultId;
    }

    /**
     * Resolves a physiological-signal type to display text. None and any type without a case leave
     * the id at 0, so the result is "" and the context is not used. A null type throws
     * NullPointerException at the switch.
     */
    public static String getPhysiologicalSignalsMessage(Context context, PhysiologicalSignalsType moodType) {
        String tempMeg = "";
        int msgResId = 0;
        switch (moodType) {
            // None is listed only to make the empty result explicit; it leaves msgResId at 0, the
            // same as an unhandled value.
            case None:
                break;
            case Prenatal:
                msgResId = R.string.common_prenatal;
                break;
            case FishOil:
                msgResId = R.string.common_fish_oil;
                break;
            case Probiot:
                msgResId = R.string.common_probiotic;
                break;
        }
        if (msgResId != 0) {
            tempMeg = context.getString(msgResId);
        }
        return tempMeg;
    }

    /**
     * Wraps the int overload of the same name and turns its 0 result into "", so an invalid id
     * never reaches getString.
     */
    public static String getMoodMessage(Context context, MoodType moodType) {
        int msgResId = getMoodMessage(moodType);
        String tempMeg = "";
        if (msgResId != 0) {
            tempMeg = context.getString(msgResId);
        }
        return tempMeg;
    }

    /**
     * Each case returns its label id directly, so falling out of the switch means the mood has no
     * label and 0 is returned. The same 21 moods are covered here, in getMoodResource and in
     * getMoodIcon, so a mood with a label also has both kinds of icon.
     */
    public static int getMoodMessage(MoodType moodType) {
        switch (moodType) {
            case Happy:
                return R.string.common_happy;
            case Calm:
                return R.string.common_calm;
            case Depressed:
                return R.string.common_depressed;
            case Sensitive:
                return R.string.common_sensitive;
            case Excited:
                return R.string.common_excited;
            case Angry:
                return R.string.common_angry;
            case Tearful:
                return R.string.common_tearful;
            case Energetic:
                return R.string.common_energetic;
            case Tired:
                return R.string.common_tired;
            case Irritable:
                return R.string.common_irritable;
            case Anxious:
                return R.string.common_anxious;
            case Obsessive:
                // The Obsessive constant is shown with the obsessive-thoughts wording, not a plain
                // "obsessive" string.
                return R.string.common_obsessive_thoughts;
            case Apathetic:
                return R.string.common_apathetic;
            case Focused:
                return R.string.common_focused;
            case InLove:
                return R.string.common_in_love;
            case Relaxed:
                return R.string.common_relaxed;
            case Sad:
                return R.string.common_sad;
            case Worried:
                return R.string.common_worried;
            case Moody:
                return R.string.common_moody;
            case Stressed:
                return R.string.common_stressed;
            case Scared:
                return R.string.common_scared;
        }
        return 0;
    }

    /**
     * Returns the ic_mood_* drawable for a mood, or 0 when the mood has no case. getMoodIcon maps
     * the same moods to the separate moods_* drawable set, so choose the method by the set a
     * screen uses.
     */
    public static int getMoodResource(MoodType currentMoodType) {
        int moodResource = 0;
        switch (currentMoodType) {
            case Happy:
                moodResource = R.drawable.ic_mood_happy;
                break;
            case Calm:
                moodResource = R.drawable.ic_mood_calm;
                break;
            case Depressed:
                moodResource = R.drawable.ic_mood_depressed;
                break;
            case Sensitive:
                moodResource = R.drawable.ic_mood_sensitive;
                break;
            case Excited:
                moodResource = R.drawable.ic_mood_excited;
                break;
            case Angry:
                moodResource = R.drawable.ic_mood_angry;
                break;
            case Tearful:
                // Tearful uses the weepy-tearful drawable, both here and in getMoodIcon.
                moodResource = R.drawable.ic_mood_weepy_tearful;
                break;
            case Energetic:
                moodResource = R.drawable.ic_mood_energetic;
                break;
            case Tired:
                moodResource = R.drawable.ic_mood_tired;
                break;
            case Irritable:
                moodResource = R.drawable.ic_mood_irritable;
                break;
            case Anxious:
                moodResource = R.drawable.ic_mood_anxious;
                break;
            case Obsessive:
                moodResource = R.drawable.ic_mood_obsessive_thoughts;
                break;
            case Apathetic:
                moodResource = R.drawable.ic_mood_apathetic;
                break;
            case Focused:
                moodResource = R.drawable.ic_mood_focused;
                break;
            case InLove:
                moodResource = R.drawable.ic_mood_in_love;
                break;
            case Relaxed:
                moodResource = R.drawable.ic_mood_relaxed;
                break;
            case Sad:
                moodResource = R.drawable.ic_mood_sad;
                break;
            case Worried:
                moodResource = R.drawable.ic_mood_worried;
                break;
            case Moody:
                moodResource = R.drawable.ic_mood_moody;
                break;
            case Stressed:
                moodResource = R.drawable.ic_mood_stressed;
                break;
            case Scared:
                moodResource = R.drawable.ic_mood_scared;
                break;
        }
        return moodResource;
    }

    /**
     * Same mood-to-drawable mapping as getMoodResource, but drawn from the moods_* set; 0 means no
     * icon. A null type throws NullPointerException at the switch.
     */
    public static int getMoodIcon(MoodType type) {
        int icon = 0;
        switch (type) {
            case Happy:
                icon = R.drawable.moods_happy;
                break;
            case Calm:
                icon = R.drawable.moods_calm;
                break;
            case Depressed:
                icon = R.drawable.moods_depressed;
                break;
            case Sensitive:
                icon = R.drawable.moods_sensitive;
                break;
            case Excited:
                icon = R.drawable.moods_excited;
                break;
            case Angry:
                icon = R.drawable.moods_angry;
                break;
            case Tearful:
                icon = R.drawable.moods_weepy_tearful;
                break;
            case Energetic:
                icon = R.drawable.moods_energetic;
                break;
            case Tired:
                icon = R.drawable.moods_tired;
                break;
            case Irritable:
                icon = R.drawable.moods_irritable;
                break;
            case Anxious:
                icon = R.drawable.moods_anxious;
                break;
            case Obsessive:
                icon = R.drawable.moods_obsessive_thoughts;
                break;
            case Apathetic:
                icon = R.drawable.moods_apathetic;
                break;
            case Focused:
                icon = R.drawable.moods_focused;
                break;
            case InLove:
                icon = R.drawable.moods_in_love;
                break;
            case Relaxed:
                icon = R.drawable.moods_relaxed;
                break;
            case Sad:
                icon = R.drawable.moods_sad;
                break;
            case Worried:
                icon = R.drawable.moods_worried;
                break;
            case Moody:
                icon = R.drawable.moods_moody;
                break;
            case Stressed:
                // Stressed points to the drawable named moods_stress, unlike the other entries,
                // which reuse the mood name in full.
                icon = R.drawable.moods_stress;
                break;
            case Scared:
                icon = R.drawable.moods_scared;
                break;
        }
        return icon;
    }

    /**
     * Returns the ic_sym_* drawable for a symptom, or 0 when there is none. It takes no isKid
     * flag, so Nausea shows the same icon in both modes.
     */
    public static int getSymptomIcon(SymptomType type) {
        int icon = 0;
        switch (type) {
            case Acne:
                icon = R.drawable.ic_sym_acne;
                break;
            case Backache:
                icon = R.drawable.ic_sym_backache;
                break;
            case Fatigue:
                icon = R.drawable.ic_sym_fatigue;
                break;
            case Headache:
                icon = R.drawable.ic_sym_headache;
                break;
            case Dizziness:
                icon = R.drawable.ic_sym_dizziness;
                break;
            case Hotflash:
                icon = R.drawable.ic_sym_hot_flash;
                break;
            case Vomiting:
                icon = R.drawable.ic_sym_vomiting;
                break;
            case Insomnia:
                icon = R.drawable.ic_sym_insomnia;
                break;
            case Nausea:
                icon = R.drawable.ic_sym_nausea;
                break;
            case SoreBreasts:
                icon = R.drawable.ic_sym_sorebreast;
                break;
            case Cramps:
                icon = R.drawable.ic_sym_cramps;
                break;
            case Bloating:
                icon = R.drawable.ic_sym_bloating;
                break;
            case Constipation:
                icon = R.drawable.ic_sym_constipation;
                break;
            case Diarrhea:
                icon = R.drawable.ic_sym_diarrhea;
                break;
            case Cravings:
                // Cravings is drawn with the sweet-cravings icon, although its label is the
                // general cravings string.
                icon = R.drawable.ic_sym_sweet_cravings;
                break;
            case AppetiteDecreased:
                icon = R.drawable.ic_sym_appetite_decreased;
                break;
            case AppetiteIncreased:
                icon = R.drawable.ic_sym_appetite_increased;
                break;
            case Migraine:
                icon = R.drawable.ic_sym_migraine;
                break;
            case PelvicPain:
                icon = R.drawable.ic_sym_pelvic_pain;
                break;
            case Sick:
                icon = R.drawable.ic_sym_sick;
                break;
            case VaginalPain:
                icon = R.drawable.ic_sym_vaginal_pain;
                break;
            case OvulationPain:
                icon = R.drawable.ic_sym_ovu_pain;
                break;
            case PainDuringSex:
                icon = R.drawable.ic_sym_pain_during_sex;
                break;
            case Gassy:
                icon = R.drawable.ic_sym_gassy;
                break;
            case FrequentUrination:
                icon = R.drawable.ic_sym_frequent_urination;
                break;
            case InfrequentUrination:
                icon = R.drawable.ic_sym_infrequent_urination;
                break;
            case Contractions:
                icon = R.drawable.ic_sym_contractions;
                break;
            case Vaginitis:
                icon = R.drawable.ic_sym_vaginitis;
                break;
            case GumBleeding:
                icon = R.drawable.ic_sym_gum_bleeding;
                break;
            case Heartburn:
                icon = R.drawable.ic_sym_heartburn;
                break;
            case TenderBreasts:
                icon = R.drawable.ic_sym_tender_breasts;
                break;
            case StretchMarks:
                icon = R.drawable.ic_sym_stretch_marks;
                break;
            case BreastEnlargement:
                icon = R.drawable.ic_sym_breast_enlargement;
                break;
            case Swelling:
                icon = R.drawable.ic_sym_swelling;
                break;
            case LineaNigra:
                icon = R.drawable.ic_sym_linea_nigra;
                break;
        }
        return icon;
    }

    /**
     * Delegates to ExerciseSelectionPolicy.getMessageRes and returns its id unchanged, so exercise
     * labels are chosen in that policy rather than in a switch here.
     */
    public static int getExerciseMessage(ExerciseType type) {
        return ExerciseSelectionPolicy.getMessageRes(type);
    }

    /**
     * Icon counterpart of getExerciseMessage, passed straight through to
     * ExerciseSelectionPolicy.getIconRes.
     */
    public static int getExerciseIcon(ExerciseType type) {
        return ExerciseSelectionPolicy.getIconRes(type);
    }

}
