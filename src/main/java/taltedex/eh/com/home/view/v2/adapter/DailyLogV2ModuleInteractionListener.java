/*
 * Declares the callbacks for user actions on a daily-log module and its record items. Every method
 * receives the module the action happened in. All except the expand toggle also receive the record
 * item acted on, plus the value the gesture produced, if any. The interface holds no state and
 * requires no order between calls. Each gesture reaches the implementer as one call, and the
 * implementer decides whether to store the value, open an editor or change the list.
 */
package taltedex.eh.com.home.view.v2.adapter;

import androidx.annotation.NonNull;

import taltedex.eh.com.home.view.v2.model.DailyLogV2ModuleData;
import taltedex.eh.com.home.view.v2.model.DailyLogV2RecordItemConfig;

public interface DailyLogV2ModuleInteractionListener {
    /**
     * Receives the expansion state the gesture asks for, so the implementer does not have to read
     * it back from the module.
     */
    void onModuleExpandedChanged(@NonNull DailyLogV2ModuleData module, boolean expanded);

    void onRecordItemClicked(@NonNull DailyLogV2ModuleData module,
                             @NonNull DailyLogV2RecordItemConfig item);

    void onRecordItemPinClicked(@NonNull DailyLogV2ModuleData module,
                                @NonNull DailyLogV2RecordItemConfig item);

    void onRecordItemHelpClicked(@NonNull DailyLogV2ModuleData module,
                                 @NonNull DailyLogV2RecordItemConfig item);

    /**
     * The label the user chose arrives as a plain int alongside the item, not as a change to the
     * item itself.
     */
    void onManualLabelClicked(@NonNull DailyLogV2ModuleData module,
                              @NonNull DailyLogV2RecordItemConfig item,
                              int manualLabel);

    /**
     * The mood selection arrives as one int mask covering the whole selection, not as one call per
     * option.
     */
    void onMoodMaskChanged(@NonNull DailyLogV2ModuleData module,
                           @NonNull DailyLogV2RecordItemConfig item,
                           int selectedMask);

    void onMoodFullEditorRequested(@NonNull DailyLogV2ModuleData module,
                                   @NonNull DailyLogV2RecordItemConfig item);

    void onSymptomsFullEditorRequested(@NonNull DailyLogV2ModuleData module,
                                       @NonNull DailyLogV2RecordItemConfig item);

    void onExerciseFullEditorRequested(@NonNull DailyLogV2ModuleData module,
                                       @NonNull DailyLogV2RecordItemConfig item);

    void onMedicalChipClicked(@NonNull DailyLogV2ModuleData module,
                              @NonNull DailyLogV2RecordItemConfig item,
                              @NonNull String selectedLabel);

    /**
     * Unlike the mood mask, this mask is a long, so implementations must not narrow it to int or
     * choices in the upper bits would be lost.
     */
    void onChoiceChipMaskChanged(@NonNull DailyLogV2ModuleData module,
                                 @NonNull DailyLogV2RecordItemConfig item,
                                 long selectedMask);

    /**
     * The temperature arrives as text. RecordRowBbtVH's own listener delivers either an empty
     * string for a cleared field or a two-decimal value such as "36.50".
     */
    void onBbtTempChanged(@NonNull DailyLogV2ModuleData module,
                          @NonNull DailyLogV2RecordItemConfig item,
                          @NonNull String temperature);

    void onBbtPairChipClicked(@NonNull DailyLogV2ModuleData module,
                              @NonNull DailyLogV2RecordItemConfig item);

    void onBbtScanChipClicked(@NonNull DailyLogV2ModuleData module,
                              @NonNull DailyLogV2RecordItemConfig item);

    void onBbtTimeClicked(@NonNull DailyLogV2ModuleData module,
                          @NonNull DailyLogV2RecordItemConfig item);

    /**
     * One callback covers both buttons, and isYesClicked tells which of the two was tapped.
     */
    void onOvulationDayYesNoClicked(@NonNull DailyLogV2ModuleData module,
                                    @NonNull DailyLogV2RecordItemConfig item,
                                    boolean isYesClicked);

    void onWeightBmiClicked(@NonNull DailyLogV2ModuleData module,
                            @NonNull DailyLogV2RecordItemConfig item);

    void onWeightDeleteClicked(@NonNull DailyLogV2ModuleData module,
                               @NonNull DailyLogV2RecordItemConfig item);

    void onSleepDeleteClicked(@NonNull DailyLogV2ModuleData module,
                              @NonNull DailyLogV2RecordItemConfig item);

    /**
     * Receives the full current note text, not a diff against the previous value.
     */
    void onNotesTextChanged(@NonNull DailyLogV2ModuleData module,
                            @NonNull DailyLogV2RecordItemConfig item,
                            @NonNull String notesText);

    /**
     * The time arrives split into hour, minute and an amPm int instead of one combined value.
     */
    void onBodySignFieldsChanged(@NonNull DailyLogV2ModuleData module,
                                 @NonNull DailyLogV2RecordItemConfig item,
                                 int hour,
                                 int minute,
                                 int amPm);
}
