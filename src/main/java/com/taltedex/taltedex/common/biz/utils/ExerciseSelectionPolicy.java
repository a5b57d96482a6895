/*
 * Defines which exercise types the UI offers and how their bit flags in an int exercise_data value
 * are read and written. VISIBLE_TYPES fixes both the set of selectable types and the order used
 * for parsing, for summaries and for callers of visibleTypes. Writes go through
 * mergeVisibleSelection, so flags outside V100_VISIBLE_MASK survive an edit. The two summary
 * methods test each visible type's flag against the data and turn matches into labels, taken from
 * string resources via getMessageRes or from a caller's LabelProvider.
 */
package com.taltedex.taltedex.common.biz.utils;

import android.content.Context;

import com.taltedex.taltedex.common.biz.AppResources;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import taltedex.eh.com.datalibrary.enums.ExerciseType;

/**
 * Exercise types that can be selected, in display order, and helpers around their flags.
 */
public final class ExerciseSelectionPolicy {

    private ExerciseSelectionPolicy() {
    }

    /** Mask of the visible exercise flags; flags outside it are preserved on merge. */
    public static final int V100_VISIBLE_MASK = 0x00007C7F;

    /**
     * Supplies the display text for one type. The summary methods call it only for types whose
     * flag is set, and compactVisibleSummary calls it at most once.
     */
    public interface LabelProvider {
        String get(ExerciseType type);
    }

    private static final List<ExerciseType> VISIBLE_TYPES = Collections.unmodifiableList(Arrays.asList(
            ExerciseType.Cardio,
            ExerciseType.WeightLifting,
            ExerciseType.Spin,
            ExerciseType.Yoga,
            ExerciseType.Stretching,
            ExerciseType.BreathWork,
            ExerciseType.Walking,
            ExerciseType.TeamSports,
            ExerciseType.AerobicsDancing,
            ExerciseType.Swimming,
            ExerciseType.Gym,
            ExerciseType.BikingCycling
    ));

    public static List<ExerciseType> visibleTypes() {
        return VISIBLE_TYPES;
    }

    /**
     * Returns null for a null string, for a name that is not an ExerciseType constant, and for a
     * real constant left out of VISIBLE_TYPES. The match is case-sensitive because valueOf
     * requires the exact constant name.
     */
    public static ExerciseType parseVisibleType(String value) {
        if (value == null) {
            return null;
        }
        try {
            ExerciseType type = ExerciseType.valueOf(value);
            return VISIBLE_TYPES.contains(type) ? type : null;
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /**
     * Merge a visible selection into an existing exercise_data value while preserving hidden flags.
     */
    public static int mergeVisibleSelection(int currentData, int visibleSelection) {
        // Example: currentData 0x8000 and visibleSelection 0x0001 give 0x8001. Bit 0x8000 lies
        // outside the mask, so it is kept from currentData. For the same reason, a
        // visibleSelection of 0x8000 would be dropped.
        return (currentData & ~V100_VISIBLE_MASK) | (visibleSelection & V100_VISIBLE_MASK);
    }

    public static String compactVisibleSummary(Context context, int exerciseData) {
        // The lambda resolves labels through getMessageRes, so the Context is used only for the
        // single label that is shown.
        return compactVisibleSummary(exerciseData, type -> context.getString(getMessageRes(type)));
    }

    /**
     * Counts every selected visible type but labels only the first one in VISIBLE_TYPES order.
     * With Cardio and Yoga set, the result is the Cardio label followed by " + 1 more". With no
     * visible flag set, it returns null, not an empty string.
     */
    public static String compactVisibleSummary(int exerciseData, LabelProvider labels) {
        String label = null;
        int selectedCount = 0;
        for (ExerciseType type : VISIBLE_TYPES) {
            if ((type.getFlag() & exerciseData) != 0) {
                selectedCount++;
                if (label == null) {
                    label = labels.get(type);
                }
            }
        }
        if (label == null) {
            return null;
        }
        if (selectedCount > 1) {
            return label + " + " + (selectedCount - 1) + " more";
        }
        return label;
    }

    public static String visibleSummary(Context context, int exerciseData) {
        return visibleSummary(exerciseData, type -> context.getString(getMessageRes(type)));
    }

    /**
     * Joins the labels of all selected visible types with ", " in VISIBLE_TYPES order. No
     * selection gives an empty string, unlike the null returned by compactVisibleSummary.
     */
    public static String visibleSummary(int exerciseData, LabelProvider labels) {
        StringBuilder summary = new StringBuilder();
        for (ExerciseType type : VISIBLE_TYPES) {
            if ((type.getFlag() & exerciseData) == 0) {
                continue;
            }
            if (summary.length() > 0) {
                summary.append(", ");
            }
            summary.append(labels.get(type));
        }
        return summary.toString();
    }

    /**
     * Also maps Volleyball and Badminton, which are not in VISIBLE_TYPES. Any type not listed maps
     * to 0.
     */
    public static int getMessageRes(ExerciseType type) {
        switch (type) {
            case Cardio:
                return AppResources.string.common_cardio;
            case WeightLifting:
                return AppResources.string.common_weight_lifting;
            case Spin:
                return AppResources.string.common_spin;
            case Yoga:
                return AppResources.string.common_yoga;
            case Stretching:
                return AppResources.string.common_stretching;
            case BreathWork:
                return AppResources.string.common_breathwork;
            case Walking:
                return AppResources.string.common_walking;
            case Volleyball:
                return AppResources.string.common_volleyball;
            case Badminton:
                return AppResources.string.common_badminton;
            case TeamSports:
                return AppResources.string.common_team_sports;
            case AerobicsDancing:
                return AppResources.string.common_aerobics_dancing;
            case Swimming:
                return AppResources.string.common_swimming;
            case Gym:
                return AppResources.string.common_gym;
            case BikingCycling:
                return AppResources.string.common_biking_cycling;
            default:
                return 0;
        }
    }

    /**
     * Uses the same case list as getMessageRes and likewise returns 0 for any type not listed.
     */
    public static int getIconRes(ExerciseType type) {
        switch (type) {
            case Cardio:
                return AppResources.drawable.ic_physical_cardio;
            case WeightLifting:
                return AppResources.drawable.ic_physical_weight_lifting;
            case Spin:
                return AppResources.drawable.ic_physical_spin;
            case Yoga:
                return AppResources.drawable.ic_physical_yoga;
            case Stretching:
                return AppResources.drawable.ic_physical_streching;
            case BreathWork:
                return AppResources.drawable.ic_physical_breathwork;
            case Walking:
                return AppResources.drawable.ic_physical_spin_walking;
            case Volleyball:
                return AppResources.drawable.ic_physical_volleyball;
            case Badminton:
                return AppResources.drawable.ic_physical_badminton;
            case TeamSports:
                return AppResources.drawable.ic_physical_team_sports;
            case AerobicsDancing:
                return AppResources.drawable.ic_physical_aerobics_dancing;
            case Swimming:
                return AppResources.drawable.ic_physical_swimming;
            case Gym:
                return AppResources.drawable.ic_physical_gym;
            case BikingCycling:
                return AppResources.drawable.ic_physical_biking_cycling;
            default:
                return 0;
        }
    }
}
