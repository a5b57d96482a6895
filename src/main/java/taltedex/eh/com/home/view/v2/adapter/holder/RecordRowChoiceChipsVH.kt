/*
 * Renders one daily-log record row as a wrap-around set of tappable chips. Most records use one of
 * two click paths. Mask records predict their new bitmask from the tapped value. Body-sign and
 * period records run a per-chip update lambda. Medical records use a separate path through
 * ActionChip, which reports an action string to MedicalListener. Each selectable chip stores a
 * SelectableChipVisualState in its view tag, so a tap can restyle its sibling chips at once. The
 * real state comes back only on the next bind, which clears the flex container and rebuilds every
 * chip.
 */
package taltedex.eh.com.home.view.v2.adapter.holder

import android.content.res.ColorStateList
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.OvershootInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.toColorInt
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxLayout
import com.taltedex.taltedex.common.biz.utils.DailyLogTypeMsgUtils
import com.taltedex.taltedex.common.biz.utils.ExerciseSelectionPolicy
import com.taltedex.taltedex.common.biz.utils.MedicationFlag
import com.taltedex.taltedex.common.biz.utils.TrackCommonUtils
import com.taltedex.taltedex.common.biz.view.FlexBoxLayoutMaxLines
import com.taltedex.taltedex.common.biz.view.FlexboxBean
import com.ruffian.library.widget.RFrameLayout
import com.ruffian.library.widget.RLinearLayout
import taltedex.eh.com.datalibrary.enums.SymptomType
import taltedex.eh.com.home.R
import taltedex.eh.com.home.view.dialog.PhysiologicalSignalsDialog
import taltedex.eh.com.home.view.v2.model.DailyLogV2RecordId
import taltedex.eh.com.home.view.v2.model.DailyLogV2RecordItemConfig
import taltedex.eh.com.home.view.v2.util.DailyLogV2PinIconHelper
import taltedex.eh.com.home.view.v2.util.FlexChipReflowController

/**
 * One holder serves both kinds of row. The caller picks bind for ordinary records or bindMedical
 * for medical ones. Both start by removing every child of flex, so a recycled holder never keeps
 * chips from an earlier record.
 */
class RecordRowChoiceChipsVH(private val root: View) : RecyclerView.ViewHolder(root) {
    /**
     * Callbacks for ordinary rows. onMaskChanged gets the full next bitmask for mask records, or a
     * single value for period colour and texture. onBodySignFieldsChanged always gets three ints,
     * and rows with fewer fields pass 0 for the rest. onOpenFullEditor fires only from a view-more
     * chip.
     */
    interface Listener {
        fun onMaskChanged(mask: Long)
        fun onBodySignFieldsChanged(cervicalMucus: Int, cervicalAmount: Int, cervixTexture: Int)
        fun onOpenFullEditor()
    }

    /**
     * Gets the tapped chip's action string. This is one of the ACTION_* constants, ACTION_DEFAULT
     * for upload chips, or ACTION_MEDICATION_TOGGLE_PREFIX followed by a medication id.
     */
    interface MedicalListener {
        fun onMedicalChipClicked(action: String)
    }

    /**
     * value is the bit or code that the chip adds to the record. showWhenEmpty decides whether
     * bindSimpleChoices shows the chip even when it is unselected. backgroundColor and ringColor,
     * when given, win over the colours looked up from backgroundRes and ringBackgroundRes.
     * viewMore chips are never drawn selected and open the full editor.
     */
    data class Choice(
        val labelRes: Int,
        val iconRes: Int,
        val value: Long,
        val selected: Boolean,
        val showWhenEmpty: Boolean = true,
        val backgroundRes: Int = R.drawable.home_dl_v2_cta_chip_empty_m3,
        val ringBackgroundRes: Int = R.drawable.home_dl_v2_mood_chip_icon_ring,
        val backgroundColor: Int? = null,
        val ringColor: Int? = null,
        val iconBackgroundColor: Int? = null,
        val viewMore: Boolean = false
    )

    /**
     * bind and bindMedical both set the title, show the help icon and hand the pin to
     * DailyLogV2PinIconHelper.
     */
    val title: TextView = root.findViewById(R.id.home_dl_v2_row_title)
    val help: ImageView = root.findViewById(R.id.home_dl_v2_row_help)
    val pin: ImageView = root.findViewById(R.id.home_dl_v2_row_pin)
    private val flex: FlexBoxLayoutMaxLines = root.findViewById(R.id.home_dl_v2_choice_chips_fl)
    /**
     * Built on first use only, that is, the first time a SYMPTOMS row is bound. It is tied to this
     * holder's flex and the three-line symptom limit.
     */
    private val symptomsReflowController by lazy {
        FlexChipReflowController(flex, SYMPTOMS_MAX_LINES)
    }

    /**
     * Each Triple is (label string, icon, stored code). bindPeriodSingleSelect compares the third
     * field with the record's current value, and sends it back through toggleSingle.
     */
    private val PERIOD_BLOOD_COLOR_CHIPS = listOf(
        Triple(com.taltedex.taltedex.common.biz.R.string.common_bright_red, R.drawable.ic_period_bright_red, 1),
        Triple(com.taltedex.taltedex.common.biz.R.string.common_dark_red, R.drawable.ic_period_dark_red, 2),
        Triple(com.taltedex.taltedex.common.biz.R.string.common_pink, R.drawable.ic_period_pink, 3),
        Triple(com.taltedex.taltedex.common.biz.R.string.common_brown, R.drawable.ic_period_brown, 4),
        Triple(com.taltedex.taltedex.common.biz.R.string.common_black, R.drawable.ic_period_black, 5),
        Triple(com.taltedex.taltedex.common.biz.R.string.common_orange, R.drawable.ic_period_orange, 6),
        Triple(com.taltedex.taltedex.common.biz.R.string.common_grey, R.drawable.ic_period_grey, 7)
    )

    private val PERIOD_TEXTURE_CHIPS = listOf(
        Triple(com.taltedex.taltedex.common.biz.R.string.common_thin, R.drawable.ic_texture_thin, 1),
        Triple(com.taltedex.taltedex.common.biz.R.string.common_thick, R.drawable.ic_texture_thick, 2),
        Triple(com.taltedex.taltedex.common.biz.R.string.common_some_clots, R.drawable.ic_texture_some_clots, 3),
        Triple(com.taltedex.taltedex.common.biz.R.string.common_many_clots, R.drawable.ic_texture_some_clots, 4),
        Triple(com.taltedex.taltedex.common.biz.R.string.common_large_clots, R.drawable.ic_texture_large_clots, 5),
        Triple(com.taltedex.taltedex.common.biz.R.string.common_jelly_like, R.drawable.ic_texture_jelly_like, 6)
    )

    /**
     * The flex line limit is reset on every bind because holders are recycled. Without the reset,
     * a row bound after SYMPTOMS would keep its three-line limit. The when picks a dedicated
     * builder for body-sign and period records. All others go through choicesFor into
     * bindSimpleChoices, and an unknown record gets an empty list, so its row has no chips.
     */
    fun bind(item: DailyLogV2RecordItemConfig, listener: Listener) {
        title.text = item.title
        help.visibility = View.VISIBLE
        DailyLogV2PinIconHelper.bind(pin, item)
        flex.removeAllViews()
        flex.flexMaxLine =
            if (item.recordId == DailyLogV2RecordId.SYMPTOMS) {
                SYMPTOMS_MAX_LINES
            } else {
                -1
            }

        when (item.recordId) {
            DailyLogV2RecordId.CERVICAL_MUCUS -> bindCervicalMucus(item, listener)
            DailyLogV2RecordId.CERVIX_POSITION -> bindCervixPosition(item, listener)
            DailyLogV2RecordId.FLOW_SPOTTING -> bindFlowSpotting(item, listener)
            DailyLogV2RecordId.FERNING -> bindFerning(item, listener)
            DailyLogV2RecordId.PERIOD_BLOOD_COLORS -> bindPeriodBloodColors(item, listener)
            DailyLogV2RecordId.PERIOD_TEXTURE -> bindPeriodTexture(item, listener)
            else -> bindSimpleChoices(item, choicesFor(item), listener)
        }
    }

    /**
     * Medical rows never have a line limit. Upload-style records get one chevron chip whose action
     * is ACTION_DEFAULT, so createMedicalChip treats it as not selectable. Any record not listed
     * falls back to a generic upload chip.
     */
    fun bindMedical(item: DailyLogV2RecordItemConfig, listener: MedicalListener) {
        title.text = item.title
        help.visibility = View.VISIBLE
        DailyLogV2PinIconHelper.bind(pin, item)
        flex.removeAllViews()
        flex.flexMaxLine = -1

        when (item.recordId) {
            DailyLogV2RecordId.INSEMINATION -> bindInseminationMedical(item, listener)
            DailyLogV2RecordId.HORMONE_TEST -> addMedicalChip(uploadChip(MEDICAL_HORMONE_BG, R.drawable.ic_home_white_add, R.drawable.home_dl_v2_rich_ring_hormone), listener)
            DailyLogV2RecordId.MEDICATION -> bindMedicationMedical(item, listener)
            DailyLogV2RecordId.LAB_RESULTS -> bindLabResultsMedical(listener)
            DailyLogV2RecordId.ULTRASOUND -> addMedicalChip(uploadChip(MEDICAL_ULTRASOUND_BG, R.drawable.ic_home_single_ultrasounds, null), listener)
            DailyLogV2RecordId.IVF -> addMedicalChip(uploadChip(MEDICAL_IVF_BG, R.drawable.ic_home_white_add, R.drawable.home_dl_v2_rich_ring_ivf), listener)
            DailyLogV2RecordId.BLOOD_GLUCOSE -> addMedicalChip(uploadChip(MEDICAL_BLOOD_GLUCOSE_BG, R.drawable.ic_home_white_add, R.drawable.home_dl_v2_rich_ring_blood_glucose), listener)
            DailyLogV2RecordId.BLOOD_TEST -> addMedicalChip(
                ActionChip(
                    com.taltedex.taltedex.common.biz.R.string.community_profile_upload_now,
                    R.drawable.ic_home_blood_tests,
                    ACTION_INSEMINATION_BLOOD_TESTS,
                    backgroundColor = MEDICAL_NAV_BG,
                    showChevron = true
                ),
                listener
            )
            else -> addMedicalChip(uploadChip(MEDICAL_NAV_BG, R.drawable.home_dl_v2_ic_module_medical, null), listener)
        }
    }

    /**
     * Each mask record reads its own field of the config. Exercise, other and supplement masks are
     * Int, while the symptom mask is already Long.
     */
    private fun choicesFor(config: DailyLogV2RecordItemConfig): List<Choice> {
        return when (config.recordId) {
            DailyLogV2RecordId.INTERCOURSE -> sexChoices(config.sexMask)
            DailyLogV2RecordId.SYMPTOMS -> symptomChoices(config.symptomsMask)
            DailyLogV2RecordId.EXERCISE -> exerciseChoices(config.exerciseMask)
            DailyLogV2RecordId.OTHER_LIFESTYLE -> otherChoices(config.otherMask)
            DailyLogV2RecordId.SUPPLEMENTS -> supplementChoices(config.supplementMask)
            else -> emptyList()
        }
    }

    /**
     * Inflates one chip into flex without attaching it, because the caller adds it. update set
     * means the chip works as a single-select field, and the chip reports through that lambda.
     * update null means the chip toggles a bit in the record mask. selectionGroup and
     * clearSelectionGroup only matter on the update path, where they unmark the other chips of the
     * same group.
     */
    private fun createChip(
        config: DailyLogV2RecordItemConfig,
        choice: Choice,
        listener: Listener,
        update: (() -> Unit)? = null,
        selectionGroup: String? = null,
        clearSelectionGroup: Boolean = false
    ): View {
        val view = LayoutInflater.from(flex.context).inflate(R.layout.home_dl_v2_flex_chip, flex, false)
        val root = view.findViewById<RLinearLayout>(R.id.home_dl_v2_flex_chip_root)
        val iconRing = view.findViewById<RFrameLayout>(R.id.home_dl_v2_flex_chip_icon_ring)
        val innerIcon = view.findViewById<ImageView>(R.id.home_dl_v2_flex_chip_inner_icon)
        val label = view.findViewById<TextView>(R.id.home_dl_v2_flex_chip_label)
        val chevron = view.findViewById<ImageView>(R.id.home_dl_v2_flex_chip_chevron)
        val check = view.findViewById<ImageView>(R.id.home_dl_v2_flex_chip_check)
        // A Choice without an explicit colour falls back to the colour mapped from its drawable.
        // Unknown drawables get DEFAULT_M3_BG.
        val normalBgColor = choice.backgroundColor ?: backgroundColorFor(choice.backgroundRes)
        val ringColor = choice.ringColor ?: ringColorFor(choice.ringBackgroundRes)
        // A view-more chip is never drawn as selected, even if its Choice says selected.
        val isSelected = choice.selected && !choice.viewMore
        if (!choice.viewMore) {
            // Only selectable chips get a tag. View-more chips stay untagged, so
            // applyPredictedMaskSelection and clearSelectedPeers skip them, as they do the
            // untagged section labels.
            view.tag = SelectableChipVisualState(
                recordId = config.recordId,
                selectionGroup = selectionGroup,
                value = choice.value,
                normalBg = normalBgColor,
                ringColor = ringColor
            )
        }
        // A selected chip gets the white fill and a border in its ring colour. An unselected one
        // gets its normal fill and a transparent border.
        root.helper.setBackgroundColorNormal(if (isSelected) SELECTED_BG else normalBgColor)
        root.helper.setBorderColorNormal(if (isSelected) ringColor else TRANSPARENT_BG)
        // The bind-time state is applied without animation. View-more chips pass selectable =
        // false, so they get the standard end padding instead of the wider selectable padding.
        applySelectableChipDecoration(root, check, isSelected, ringColor, animate = false, selectable = !choice.viewMore)
        iconRing.visibility = View.VISIBLE
        iconRing.helper.setBackgroundColorNormal(choice.iconBackgroundColor ?: TRANSPARENT_BG)
        innerIcon.setImageResource(choice.iconRes)
        label.setText(choice.labelRes)
        setLabelStartMargin(label)
        chevron.isVisible = choice.viewMore
        setChipMargins(view)
        // isSelected and update are captured when the chip is built, so every tap reads the state
        // from the last bind until the row is bound again.
        view.setOnClickListener {
            // Picks the outcome of a tap. The per-chip update lambda wins. Otherwise a view-more
            // chip opens the full editor. Otherwise the record's predicted next mask goes to
            // onMaskChanged.
            val openEditorOrToggle = {
                if (update != null) {
                    update()
                } else if (choice.viewMore) {
                    listener.onOpenFullEditor()
                } else {
                    listener.onMaskChanged(nextMask(config, choice))
                }
            }

            // Taps that deselect or open the editor report right away, with no check animation to
            // wait for.
            if (isSelected || choice.viewMore) {
                if (isSelected && !choice.viewMore) {
                    // A mask chip's deselect is mirrored across the whole record, because nextMask
                    // may change other bits too. No view is animated. A single-select chip only
                    // resets itself, because clearing it leaves no other chip selected.
                    if (update == null) {
                        applyPredictedMaskSelection(config.recordId, nextMask(config, choice), null)
                    } else {
                        root.helper.setBackgroundColorNormal(normalBgColor)
                        root.helper.setBorderColorNormal(TRANSPARENT_BG)
                        applySelectableChipDecoration(root, check, selected = false, ringColor = ringColor, animate = false)
                    }
                }
                openEditorOrToggle()
            } else {
                // Selecting on a mask record restyles every chip of the record to match the
                // predicted mask, and only the tapped chip animates. For example, tapping the
                // value-2 intercourse chip while 1 and 4 are set unmarks those two at once,
                // because nextSexMask clears them.
                if (update == null) {
                    applyPredictedMaskSelection(config.recordId, nextMask(config, choice), view)
                } else if (clearSelectionGroup && selectionGroup != null) {
                    // Single-select groups unmark any other selected chip in the same group first.
                    // This way mucus and amount, for example, each show at most one selected chip.
                    clearSelectedPeers(view, selectionGroup)
                }
                // The tapped chip is then drawn selected with the animated check. On the mask path
                // this repeats the styling that applyPredictedMaskSelection just gave it.
                root.helper.setBackgroundColorNormal(SELECTED_BG)
                root.helper.setBorderColorNormal(ringColor)
                applySelectableChipDecoration(root, check, selected = true, ringColor = ringColor, animate = true)
                // The report is posted after CHECK_ANIMATION_DURATION_MS (160 ms), so the check
                // animation's full duration passes before the listener is called.
                view.postDelayed(openEditorOrToggle, CHECK_ANIMATION_DURATION_MS)
            }
        }
        return view
    }

    /**
     * Builds a medical chip from an ActionChip on the same chip layout. Unlike createChip it sets
     * no view tag, so predicted-mask and peer-clearing passes never touch medical chips. The
     * optional icon background drawable is shown behind the icon, or hidden and cleared.
     */
    private fun createMedicalChip(chip: ActionChip, listener: MedicalListener): View {
        val view = LayoutInflater.from(flex.context).inflate(R.layout.home_dl_v2_flex_chip, flex, false)
        val root = view.findViewById<RLinearLayout>(R.id.home_dl_v2_flex_chip_root)
        val iconRing = view.findViewById<RFrameLayout>(R.id.home_dl_v2_flex_chip_icon_ring)
        val iconBg = view.findViewById<View>(R.id.home_dl_v2_flex_chip_icon_bg)
        val innerIcon = view.findViewById<ImageView>(R.id.home_dl_v2_flex_chip_inner_icon)
        val label = view.findViewById<TextView>(R.id.home_dl_v2_flex_chip_label)
        val chevron = view.findViewById<ImageView>(R.id.home_dl_v2_flex_chip_chevron)
        val check = view.findViewById<ImageView>(R.id.home_dl_v2_flex_chip_check)

        // The fill and border follow chip.selected even for chips that are not selectable. Only
        // the check decoration and end padding use the selectable flag.
        root.helper.setBackgroundColorNormal(if (chip.selected) SELECTED_BG else chip.backgroundColor)
        root.helper.setBorderColorNormal(if (chip.selected) chip.selectedColor else TRANSPARENT_BG)
        // Chevron chips and chips with ACTION_DEFAULT only navigate, so they never show a check.
        // For example, a history chip (showChevron = true) and an upload chip (ACTION_DEFAULT) are
        // both not selectable.
        val selectable = !chip.showChevron && chip.action != ACTION_DEFAULT
        val isSelected = chip.selected && selectable
        applySelectableChipDecoration(root, check, isSelected, chip.selectedColor, animate = false, selectable = selectable)
        iconRing.visibility = View.VISIBLE
        iconRing.helper.setBackgroundColorNormal(TRANSPARENT_BG)
        // The same inflated layout may have carried an icon background before, so the else branch
        // hides it and drops the drawable as well.
        if (chip.iconBackgroundRes != null) {
            iconBg.visibility = View.VISIBLE
            iconBg.setBackgroundResource(chip.iconBackgroundRes)
        } else {
            iconBg.visibility = View.GONE
            iconBg.background = null
        }
        innerIcon.setImageResource(chip.iconRes)
        innerIcon.alpha = 1f
        // A chip with non-empty text shows it. Otherwise it shows labelRes. medicationChipText
        // fills text only for medications with no string resource.
        if (chip.text.isNullOrEmpty()) {
            label.setText(chip.labelRes)
        } else {
            label.text = chip.text
        }
        setLabelStartMargin(label)
        chevron.isVisible = chip.showChevron
        setChipMargins(view)
        // Only an unselected, selectable chip animates into the selected look and delays its
        // report by the check duration. A selected or navigation chip reports at once and is not
        // restyled here, so deselection shows only after the next bind.
        view.setOnClickListener {
            if (!chip.selected && selectable) {
                root.helper.setBackgroundColorNormal(SELECTED_BG)
                root.helper.setBorderColorNormal(chip.selectedColor)
                applySelectableChipDecoration(root, check, selected = true, ringColor = chip.selectedColor, animate = true)
                view.postDelayed({ listener.onMedicalChipClicked(chip.action) }, CHECK_ANIMATION_DURATION_MS)
            } else {
                listener.onMedicalChipClicked(chip.action)
            }
        }
        return view
    }

    /**
     * Restyles an existing tagged chip from its stored colours. It looks up the root and check
     * views again because only the tag, not the child views, is kept.
     */
    private fun applyChipVisualState(view: View, state: SelectableChipVisualState, isSelected: Boolean, animate: Boolean) {
        val root = view.findViewById<RLinearLayout>(R.id.home_dl_v2_flex_chip_root)
        val check = view.findViewById<ImageView>(R.id.home_dl_v2_flex_chip_check)
        root.helper.setBackgroundColorNormal(if (isSelected) SELECTED_BG else state.normalBg)
        root.helper.setBorderColorNormal(if (isSelected) state.ringColor else TRANSPARENT_BG)
        applySelectableChipDecoration(root, check, isSelected, state.ringColor, animate)
    }

    /**
     * Walks every child of flex and marks a chip selected when its value shares a bit with
     * nextMask. For example, with nextMask = 5 (bits 1 and 4), chips with values 1 and 4 are
     * marked, and chips with 2 or 32 are cleared. animateView is the tapped chip, or null when
     * nothing should animate.
     */
    private fun applyPredictedMaskSelection(recordId: DailyLogV2RecordId, nextMask: Long, animateView: View?) {
        for (index in 0 until flex.childCount) {
            val child = flex.getChildAt(index)
            // Section labels, dividers and view-more chips have no state tag and are skipped, as
            // are chips that belong to another record.
            val state = child.tag as? SelectableChipVisualState ?: continue
            if (state.recordId != recordId) {
                continue
            }
            // Equality with animateView is by reference, so only the exact tapped view animates.
            applyChipVisualState(
                child,
                state,
                isSelected = (state.value and nextMask) > 0,
                animate = child == animateView
            )
        }
    }

    /**
     * Unmarks, without animation, every tagged chip in selectionGroup except view itself. Chips
     * with a null group never match a non-null group name.
     */
    private fun clearSelectedPeers(view: View, selectionGroup: String) {
        for (index in 0 until flex.childCount) {
            val child = flex.getChildAt(index)
            val state = child.tag as? SelectableChipVisualState ?: continue
            if (child == view || state.selectionGroup != selectionGroup) {
                continue
            }
            applyChipVisualState(child, state, isSelected = false, animate = false)
        }
    }

    /**
     * Keeps the selected look consistent in one place. The border widens from 1 dp to 1.5 dp when
     * selected, the end padding follows the selectable flag, and the check icon is shown or
     * hidden. Callers set the fill and border colour themselves.
     */
    private fun applySelectableChipDecoration(
        chip: RLinearLayout,
        check: ImageView,
        selected: Boolean,
        ringColor: Int,
        animate: Boolean,
        selectable: Boolean = true
    ) {
        // At density 3, the selected width is 1.5 × 3 = 4.5, which dp rounds to 5 px. The default
        // width is 3 px.
        chip.helper.setBorderWidthNormal(dp(chip, if (selected) SELECTED_BORDER_WIDTH_DP else DEFAULT_BORDER_WIDTH_DP))
        setChipEndPadding(chip, selectable)
        bindSelectionCheck(check, selected, ringColor, animate)
    }

    /**
     * Converts dp to whole pixels by rounding. For example, 20 dp at density 2.75 gives 55 px.
     */
    private fun dp(view: View, value: Float): Int {
        return Math.round(value * view.resources.displayMetrics.density)
    }

    /**
     * Only the end padding changes. Start, top and bottom padding are kept as they are. Selectable
     * chips get SELECTABLE_CHIP_PADDING_END_DP (20 dp), and others get the
     * home_dl_v2_chip_padding_h dimension.
     */
    private fun setChipEndPadding(chip: RLinearLayout, selectable: Boolean) {
        val endPadding = if (selectable) {
            dp(chip, SELECTABLE_CHIP_PADDING_END_DP)
        } else {
            chip.resources.getDimensionPixelSize(R.dimen.home_dl_v2_chip_padding_h)
        }
        chip.setPaddingRelative(
            chip.paddingStart,
            chip.paddingTop,
            endPadding,
            chip.paddingBottom
        )
    }

    /**
     * Clears any running animation first, so a rebind or a quick second tap cannot leave a
     * half-faded check. The tint always follows the chip's ring colour.
     */
    private fun bindSelectionCheck(view: ImageView, selected: Boolean, color: Int, animate: Boolean) {
        view.clearAnimation()
        view.imageTintList = ColorStateList.valueOf(color)
        // A hidden check is reset to the animation's start values (alpha 0, scale 0.65), so a
        // later animated select always grows from the same point.
        if (!selected) {
            view.animate().cancel()
            view.visibility = View.GONE
            view.alpha = 0f
            view.scaleX = CHECK_ANIMATION_START_SCALE
            view.scaleY = CHECK_ANIMATION_START_SCALE
            return
        }
        // The non-animated path jumps straight to the full size and opacity. Binding uses it to
        // show a state that is already saved.
        view.visibility = View.VISIBLE
        if (!animate) {
            view.alpha = 1f
            view.scaleX = 1f
            view.scaleY = 1f
            return
        }

        // The animation runs from 0.65 scale and transparent to full size and opaque over 160 ms.
        // The overshoot interpolator briefly goes past 1 before it settles.
        view.alpha = 0f
        view.scaleX = CHECK_ANIMATION_START_SCALE
        view.scaleY = CHECK_ANIMATION_START_SCALE
        view.animate()
            .alpha(1f)
            .scaleX(1f)
            .scaleY(1f)
            .setDuration(CHECK_ANIMATION_DURATION_MS)
            .setInterpolator(OvershootInterpolator())
            .start()
    }

    /**
     * Predicts the whole mask that onMaskChanged will receive. Intercourse uses the conflict rules
     * in nextSexMask, and the other mask records are a plain toggle of the tapped bit. Records
     * outside this list give 0.
     */
    private fun nextMask(item: DailyLogV2RecordItemConfig, choice: Choice): Long {
        return when (item.recordId) {
            DailyLogV2RecordId.INTERCOURSE -> nextSexMask(item.sexMask, choice.value.toInt()).toLong()
            DailyLogV2RecordId.SYMPTOMS -> toggleMask(item.symptomsMask, choice.value)
            DailyLogV2RecordId.EXERCISE -> toggleMask(item.exerciseMask.toLong(), choice.value)
            DailyLogV2RecordId.OTHER_LIFESTYLE -> toggleMask(item.otherMask.toLong(), choice.value)
            DailyLogV2RecordId.SUPPLEMENTS -> toggleMask(item.supplementMask.toLong(), choice.value)
            else -> 0L
        }
    }

    // Toggles the tapped intercourse option; a newly selected option clears the options it conflicts with
    private fun nextSexMask(mask: Int, value: Int): Int {
        // The values come from sexChoices: 2, 32, 4 and 1. The constant 0x25 is 32 + 4 + 1. For
        // example, mask 33 (1 and 32) with a tap on 2 toggles to 35, and clearing 37 leaves 2.
        // Mask 4 with a tap on 1 toggles to 5, and clearing 6 leaves 1. Mask 4 with a tap on 4
        // toggles to 0, and the rules below do nothing, because the tapped bit is no longer set.
        val toggled = if (mask and value > 0) mask and value.inv() else mask or value
        // Every rule checks that the tapped bit is set after the toggle, so deselecting never
        // clears the other options.
        if (value == 2 && toggled and value > 0) {
            return toggled and 0x25.inv()
        }
        if (value == 1 && toggled and value > 0) {
            return toggled and 6.inv()
        }
        // Selecting 4 clears 1 and 2, since 3 is 1 + 2.
        if (value == 4 && toggled and value > 0) {
            return toggled and 3.inv()
        }
        // Selecting 32 clears only 2. It can stay together with 1 or 4.
        return if (value == 32 && value and toggled > 0) toggled and 2.inv() else toggled
    }

    /**
     * Clears value when any of its bits is already set, and adds it otherwise. For example, 0b0101
     * with value 4 gives 1, and with value 2 it gives 7.
     */
    private fun toggleMask(mask: Long, value: Long): Long {
        return if (mask and value > 0) mask and value.inv() else mask or value
    }

    /**
     * Single-select toggle over codes, not bits. For example, current 2 with a tap on 2 gives 0
     * (cleared), and a tap on 4 gives 4. Because current and selected are compared as whole
     * numbers, 0 always means nothing is selected.
     */
    private fun toggleSingle(current: Int, selected: Int): Int {
        return if (current == selected) 0 else selected
    }

    // Flow options exclude each other; tapping the selected one clears them all
    private fun nextFlowValue(current: Int, selected: Int): Int {
        // FLOW_BIT_MASK keeps only the bits outside 4, 8, 16, 32 and 128, so other flags in the
        // field survive. For example, current 9 (1 + 8) with a tap on 8 gives 1, and with a tap on
        // 16 it gives 17 (1 + 16).
        if (current and selected > 0) {
            return current and FLOW_BIT_MASK
        }
        return current and FLOW_BIT_MASK or selected
    }

    /**
     * Adds the chip in call order. Medical rows have no line limit, so every added chip is kept.
     */
    private fun addMedicalChip(chip: ActionChip, listener: MedicalListener) {
        flex.addView(createMedicalChip(chip, listener))
    }

    /**
     * Adds a full-width row of line, text and line that splits chip sections. flexBasisPercent(1f)
     * gives it the whole flex line, so the chips after it wrap onto a new line. The label has no
     * state tag, so the selection passes skip it.
     */
    private fun addSectionLabel(labelRes: Int, withTopDivider: Boolean) {
        val context = flex.context
        val density = context.resources.displayMetrics.density
        // The two side lines share weight 1 each, so they split whatever width the text leaves
        // over.
        val card = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER_VERTICAL
        }
        val lineColor = ContextCompat.getColor(context, R.color.home_dl_v2_divider)
        card.addView(View(context).apply {
            setBackgroundColor(lineColor)
        }, LinearLayout.LayoutParams(0, 1, 1f))
        card.addView(TextView(context).apply {
            setText(labelRes)
            textSize = 11f
            setTextColor(SECTION_LABEL_TEXT)
            gravity = Gravity.CENTER
            setPadding((12 * density).toInt(), 0, (12 * density).toInt(), 0)
        })
        card.addView(View(context).apply {
            setBackgroundColor(lineColor)
        }, LinearLayout.LayoutParams(0, 1, 1f))
        val params = FlexboxLayout.LayoutParams(
            FlexboxLayout.LayoutParams.MATCH_PARENT,
            FlexboxLayout.LayoutParams.WRAP_CONTENT
        )
        params.setFlexBasisPercent(1f)
        // withTopDivider = true gives a 12 dp top margin, and false gives 20 dp. The bottom margin
        // is always 12 dp.
        params.topMargin = ((if (withTopDivider) 12f else 20f) * density).toInt()
        params.bottomMargin = (12f * density).toInt()
        card.layoutParams = params
        flex.addView(card)
    }

    /**
     * Maps a chip drawable to a solid fill colour, because the chip's background is drawn by its
     * helper from a colour, not from the drawable. An unlisted drawable falls back to
     * DEFAULT_M3_BG.
     */
    private fun backgroundColorFor(@DrawableRes backgroundRes: Int): Int {
        return when (backgroundRes) {
            R.drawable.home_dl_v2_cta_chip_empty_m1 -> DEFAULT_M1_BG
            R.drawable.home_dl_v2_cta_chip_empty_m2 -> DEFAULT_M2_BG
            R.drawable.home_dl_v2_cta_chip_empty_m3 -> DEFAULT_M3_BG
            R.drawable.home_dl_v2_cta_chip_empty_m4 -> DEFAULT_M4_BG
            R.drawable.home_dl_v2_cta_chip_empty_m5 -> DEFAULT_M5_BG
            R.drawable.home_dl_v2_cta_chip_recorded -> DEFAULT_RECORDED_BG
            R.drawable.home_dl_v2_cta_chip_period_empty -> DEFAULT_PERIOD_BG
            R.drawable.home_dl_v2_cta_chip_ovu_empty -> DEFAULT_OVU_BG
            else -> DEFAULT_M3_BG
        }
    }

    /**
     * Both branches return DEFAULT_MOOD_RING, so any ring drawable gives that colour.
     */
    private fun ringColorFor(@DrawableRes ringRes: Int): Int {
        return when (ringRes) {
            R.drawable.home_dl_v2_mood_chip_icon_ring -> DEFAULT_MOOD_RING
            else -> DEFAULT_MOOD_RING
        }
    }

    /**
     * Applies only when the inflated chip has margin layout params. The chip is inflated with flex
     * as its parent, so its params come from flex. Only the top margin is set, to 8 dp.
     */
    private fun setChipMargins(view: View) {
        val params = view.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        params.topMargin = (8f * view.resources.displayMetrics.density).toInt()
        view.layoutParams = params
    }

    /**
     * Sets an 8 dp gap before the label. It does nothing if the label's params do not support
     * margins.
     */
    private fun setLabelStartMargin(label: TextView) {
        val params = label.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        params.marginStart = (8f * label.resources.displayMetrics.density).toInt()
        label.layoutParams = params
    }

    /**
     * The order here is the order shown, and the values are the same bits that nextSexMask
     * resolves conflicts for.
     */
    private fun sexChoices(mask: Int): List<Choice> {
        return listOf(
            Choice(com.taltedex.taltedex.common.biz.R.string.common_no_sex, R.drawable.ic_home_no_sex, 2L, mask and 2 > 0, backgroundColor = SEX_BG, ringColor = SEX_RING, iconBackgroundColor = TRANSPARENT_BG),
            Choice(com.taltedex.taltedex.common.biz.R.string.common_withdrawal, R.drawable.ic_home_withdrawal, 32L, mask and 32 > 0, backgroundColor = SEX_BG, ringColor = SEX_RING, iconBackgroundColor = TRANSPARENT_BG),
            Choice(com.taltedex.taltedex.common.biz.R.string.common_protected, R.drawable.ic_home_protected, 4L, mask and 4 > 0, backgroundColor = SEX_BG, ringColor = SEX_RING, iconBackgroundColor = TRANSPARENT_BG),
            Choice(com.taltedex.taltedex.common.biz.R.string.common_unprotected, R.drawable.ic_home_unprotected, 1L, mask and 1 > 0, backgroundColor = SEX_BG, ringColor = SEX_RING, iconBackgroundColor = TRANSPARENT_BG)
        )
    }

    /**
     * Symptom chips list nine default symptoms first, then every other SymptomType in declaration
     * order. None and SexDrive are left out. Only the defaults have showWhenEmpty, so the others
     * appear only while selected, apart from the view-more chip.
     */
    private fun symptomChoices(mask: Long): List<Choice> {
        val defaultSymptoms = setOf(
            SymptomType.Nausea,
            SymptomType.Bloating,
            SymptomType.Cravings,
            SymptomType.AppetiteDecreased,
            SymptomType.AppetiteIncreased,
            SymptomType.Acne,
            SymptomType.Backache,
            SymptomType.Fatigue,
            SymptomType.Constipation
        )
        // The set plus the list keeps insertion order and removes duplicates, so the defaults keep
        // their listed order at the front.
        return (defaultSymptoms + (SymptomType.values().toList() - defaultSymptoms.toSet()))
            .filterNot { it == SymptomType.None || it == SymptomType.SexDrive }
            .map {
                // The label depends on TrackCommonUtils.isPregnancy(), so a pregnancy mode can
                // give a symptom different text. The fifth argument is showWhenEmpty.
                Choice(
                    DailyLogTypeMsgUtils.getSymptomR(it, TrackCommonUtils.isPregnancy()),
                    DailyLogTypeMsgUtils.getSymptomIcon(it),
                    it.flag.toLong(),
                    mask and it.flag.toLong() > 0,
                    it in defaultSymptoms,
                    backgroundColor = BODY_SYMPTOMS_BG,
                    ringColor = BODY_SYMPTOMS_RING
                )
            }
    }

    /**
     * The chips are whatever ExerciseSelectionPolicy.visibleTypes() returns, each selected when
     * its flag bit is in the mask. bindSimpleChoices then adds a view-more chip after them.
     */
    private fun exerciseChoices(mask: Int): List<Choice> {
        return ExerciseSelectionPolicy.visibleTypes()
            .map {
                Choice(
                    DailyLogTypeMsgUtils.getExerciseMessage(it),
                    DailyLogTypeMsgUtils.getExerciseIcon(it),
                    it.flag.toLong(),
                    mask and it.flag > 0,
                    backgroundColor = EXERCISE_BG,
                    ringColor = EXERCISE_RING,
                    iconBackgroundColor = TRANSPARENT_BG
                )
            }
    }

    /**
     * Six fixed lifestyle flags, using the single bits 1 to 32. All of them show when empty,
     * because the default is used.
     */
    private fun otherChoices(mask: Int): List<Choice> {
        return listOf(
            Choice(com.taltedex.taltedex.common.biz.R.string.common_travel, R.drawable.ic_others_travel, 1L, mask and 1 > 0, backgroundColor = LIFESTYLE_BG, ringColor = LIFESTYLE_RING),
            Choice(com.taltedex.taltedex.common.biz.R.string.common_stress, R.drawable.ic_others_stress, 2L, mask and 2 > 0, backgroundColor = LIFESTYLE_BG, ringColor = LIFESTYLE_RING),
            Choice(com.taltedex.taltedex.common.biz.R.string.common_injury, R.drawable.ic_others_injury, 4L, mask and 4 > 0, backgroundColor = LIFESTYLE_BG, ringColor = LIFESTYLE_RING),
            Choice(com.taltedex.taltedex.common.biz.R.string.common_illness, R.drawable.ic_others_illness, 8L, mask and 8 > 0, backgroundColor = LIFESTYLE_BG, ringColor = LIFESTYLE_RING),
            Choice(com.taltedex.taltedex.common.biz.R.string.common_athletic_event, R.drawable.ic_others_athletic_event, 16L, mask and 16 > 0, backgroundColor = LIFESTYLE_BG, ringColor = LIFESTYLE_RING),
            Choice(com.taltedex.taltedex.common.biz.R.string.common_alcohol, R.drawable.ic_others_alcohol, 32L, mask and 32 > 0, backgroundColor = LIFESTYLE_BG, ringColor = LIFESTYLE_RING)
        )
    }

    /**
     * The supplement list comes from PhysiologicalSignalsDialog.getList, which also gets the mask.
     * Each entry's value is both the chip bit and its selection test.
     */
    private fun supplementChoices(mask: Int): List<Choice> {
        return PhysiologicalSignalsDialog.getList(mask)
            .map {
                Choice(
                    it.stringRes,
                    it.imgResource,
                    it.value.toLong(),
                    mask and it.value > 0,
                    backgroundColor = SUPPLEMENT_BG,
                    ringColor = SUPPLEMENT_RING
                )
            }
    }

    /**
     * Builds mask rows. Nothing here passes update, so every chip toggles through nextMask.
     */
    private fun bindSimpleChoices(
        item: DailyLogV2RecordItemConfig,
        choices: List<Choice>,
        listener: Listener
    ) {
        // Display order: selected chips that would otherwise be hidden come first, then every
        // always-shown chip. distinctBy keeps the first chip for each value. For example, with a
        // selected non-default symptom X, the list is [X, the nine defaults]. If nothing is
        // selected, it is only the defaults.
        val selectedChoices = choices.filter { it.selected }
        val emptyStateChoices = choices.filter { it.showWhenEmpty }
        val displayChoices = (selectedChoices.filterNot { it.showWhenEmpty } + emptyStateChoices)
            .distinctBy { it.value }
        // Symptoms are handed to the reflow controller as chip factories plus a factory for the
        // view-more chip, rather than being added directly.
        if (item.recordId == DailyLogV2RecordId.SYMPTOMS) {
            symptomsReflowController.render(
                displayChoices.map { choice ->
                    {
                        createChip(item, choice, listener)
                    }
                },
                {
                    createChip(item, symptomViewMoreChoice(), listener)
                }
            )
        } else {
            // Every other mask record adds all its chips. Only EXERCISE gets a trailing view-more
            // chip here.
            displayChoices.forEach { flex.addView(createChip(item, it, listener)) }
            if (item.recordId == DailyLogV2RecordId.EXERCISE) {
                flex.addView(createChip(item, exerciseViewMoreChoice(), listener))
            }
        }
    }

    /**
     * Two single-select groups, mucus and amount, share one row and are split by an "Amount"
     * section label. Each tap sends both current fields with the tapped one toggled, and 0 as the
     * third field. The values captured at bind are used, so two taps before a rebind both start
     * from the bound state.
     */
    private fun bindCervicalMucus(item: DailyLogV2RecordItemConfig, listener: Listener) {
        val selectedMucus = item.cervicalMucusValue
        val selectedAmount = item.cervicalAmountValue
        // The display order is 1, 2, 3, 5, 4, so the chip with code 5 comes before the chip with
        // code 4. Selection compares codes with ==, not bits.
        val mucusChips = listOf(
            Choice(
                com.taltedex.taltedex.common.biz.R.string.common_dry,
                com.taltedex.taltedex.common.biz.R.drawable.ic_cm_dry,
                1L,
                selectedMucus == 1,
                backgroundColor = BODY_CM_BG,
                ringColor = BODY_CM_RING
            ),
            Choice(
                com.taltedex.taltedex.common.biz.R.string.common_sticky,
                com.taltedex.taltedex.common.biz.R.drawable.ic_cm_sticky,
                2L,
                selectedMucus == 2,
                backgroundColor = BODY_CM_BG,
                ringColor = BODY_CM_RING
            ),
            Choice(
                com.taltedex.taltedex.common.biz.R.string.common_watery,
                com.taltedex.taltedex.common.biz.R.drawable.ic_cm_watery,
                3L,
                selectedMucus == 3,
                backgroundColor = BODY_CM_BG,
                ringColor = BODY_CM_RING
            ),
            Choice(
                com.taltedex.taltedex.common.biz.R.string.common_creamy,
                com.taltedex.taltedex.common.biz.R.drawable.ic_cm_creamy,
                5L,
                selectedMucus == 5,
                backgroundColor = BODY_CM_BG,
                ringColor = BODY_CM_RING
            ),
            Choice(
                com.taltedex.taltedex.common.biz.R.string.common_raw_egg_white,
                com.taltedex.taltedex.common.biz.R.drawable.ic_cm_egg_white,
                4L,
                selectedMucus == 4,
                backgroundColor = BODY_CM_BG,
                ringColor = BODY_CM_RING
            )
        ).map { it.copy(iconBackgroundColor = TRANSPARENT_BG) }
        // clearSelectionGroup with "cervical_mucus" keeps a mucus tap from unmarking an amount
        // chip, because they are in different groups.
        mucusChips.forEach { chip ->
            flex.addView(
                createChip(
                    item,
                    chip,
                    listener,
                    update = {
                        val nextMucus = toggleSingle(selectedMucus, chip.value.toInt())
                        listener.onBodySignFieldsChanged(nextMucus, selectedAmount, 0)
                    },
                    selectionGroup = "cervical_mucus",
                    clearSelectionGroup = true
                )
            )
        }

        // The false value gives this label the 20 dp top margin.
        addSectionLabel(com.taltedex.taltedex.common.biz.R.string.common_amount, withTopDivider = false)

        // Amount codes are 1, 2 and 4, and each is compared as a whole code through toggleSingle.
        listOf(
            Choice(
                com.taltedex.taltedex.common.biz.R.string.common_light,
                R.drawable.home_dl_v2_ic_cm_amount_light,
                1L,
                selectedAmount == 1,
                backgroundColor = BODY_AMOUNT_BG,
                ringColor = BODY_AMOUNT_RING
            ),
            Choice(
                com.taltedex.taltedex.common.biz.R.string.common_medium,
                R.drawable.home_dl_v2_ic_cm_amount_medium,
                2L,
                selectedAmount == 2,
                backgroundColor = BODY_AMOUNT_BG,
                ringColor = BODY_AMOUNT_RING
            ),
            Choice(
                com.taltedex.taltedex.common.biz.R.string.common_heavy,
                R.drawable.home_dl_v2_ic_cm_amount_heavy,
                4L,
                selectedAmount == 4,
                backgroundColor = BODY_AMOUNT_BG,
                ringColor = BODY_AMOUNT_RING
            )
        ).forEach { chip ->
            flex.addView(
                createChip(
                    item,
                    chip,
                    listener,
                    update = {
                        listener.onBodySignFieldsChanged(
                            selectedMucus,
                            toggleSingle(selectedAmount, chip.value.toInt()),
                            0
                        )
                    },
                    selectionGroup = "cervical_amount",
                    clearSelectionGroup = true
                )
            )
        }
    }

    /**
     * Three single-select sections: height, openness and texture. Each tap sends all three values
     * with only its own field toggled, so the other two sections keep their bound values.
     */
    private fun bindCervixPosition(item: DailyLogV2RecordItemConfig, listener: Listener) {
        val selectedHeight = item.cervicalPositionValue
        val selectedOpenness = item.cervicalOpennessValue
        val selectedTexture = item.cervicalTextureValue

        // Height is the only section label here that uses the 12 dp top margin.
        addSectionLabel(com.taltedex.taltedex.common.biz.R.string.common_height, withTopDivider = true)

        // sectionChoices gives all three sections the same position colours and a transparent icon
        // background.
        listOf(
            Choice(com.taltedex.taltedex.common.biz.R.string.common_low, R.drawable.ic_cp_low, 1L, selectedHeight == 1),
            Choice(com.taltedex.taltedex.common.biz.R.string.common_middle, R.drawable.ic_cp_middle, 2L, selectedHeight == 2),
            Choice(com.taltedex.taltedex.common.biz.R.string.common_high, R.drawable.ic_cp_high, 4L, selectedHeight == 4)
        ).sectionChoices().forEach { chip ->
            flex.addView(
                createChip(
                    item,
                    chip,
                    listener,
                    update = {
                        listener.onBodySignFieldsChanged(
                            toggleSingle(selectedHeight, chip.value.toInt()),
                            selectedOpenness,
                            selectedTexture
                        )
                    },
                    selectionGroup = "cervix_height",
                    clearSelectionGroup = true
                )
            )
        }

        addSectionLabel(com.taltedex.taltedex.common.biz.R.string.common_openness, withTopDivider = false)

        // Openness is listed from code 4 down to code 1.
        listOf(
            Choice(com.taltedex.taltedex.common.biz.R.string.common_closed, R.drawable.ic_cp_close, 4L, selectedOpenness == 4),
            Choice(com.taltedex.taltedex.common.biz.R.string.common_slightly_open, R.drawable.ic_cp_slightly_open, 2L, selectedOpenness == 2),
            Choice(com.taltedex.taltedex.common.biz.R.string.common_open, R.drawable.ic_cp_open, 1L, selectedOpenness == 1)
        ).sectionChoices().forEach { chip ->
            flex.addView(
                createChip(
                    item,
                    chip,
                    listener,
                    update = {
                        listener.onBodySignFieldsChanged(
                            selectedHeight,
                            toggleSingle(selectedOpenness, chip.value.toInt()),
                            selectedTexture
                        )
                    },
                    selectionGroup = "cervix_openness",
                    clearSelectionGroup = true
                )
            )
        }

        addSectionLabel(com.taltedex.taltedex.common.biz.R.string.common_texture, withTopDivider = false)

        // Texture is also listed from code 4 down to code 1.
        listOf(
            Choice(com.taltedex.taltedex.common.biz.R.string.common_soft, R.drawable.ic_cp_soft, 4L, selectedTexture == 4),
            Choice(com.taltedex.taltedex.common.biz.R.string.common_medium, R.drawable.ic_cp_midium, 2L, selectedTexture == 2),
            Choice(com.taltedex.taltedex.common.biz.R.string.common_firm, R.drawable.ic_cp_firm, 1L, selectedTexture == 1)
        ).sectionChoices().forEach { chip ->
            flex.addView(
                createChip(
                    item,
                    chip,
                    listener,
                    update = {
                        listener.onBodySignFieldsChanged(
                            selectedHeight,
                            selectedOpenness,
                            toggleSingle(selectedTexture, chip.value.toInt())
                        )
                    },
                    selectionGroup = "cervix_texture",
                    clearSelectionGroup = true
                )
            )
        }
    }

    /**
     * Extension used only by bindCervixPosition. copy replaces the colours and keeps the label,
     * icon, value and selection.
     */
    private fun List<Choice>.sectionChoices(): List<Choice> {
        return map {
            it.copy(
                backgroundColor = BODY_POSITION_BG,
                ringColor = BODY_POSITION_RING,
                iconBackgroundColor = TRANSPARENT_BG
            )
        }
    }

    /**
     * The view-more chip carries value -1 and viewMore = true. createChip therefore gives it no
     * tag, never draws it selected, and sends its tap to onOpenFullEditor.
     */
    private fun exerciseViewMoreChoice(): Choice {
        return Choice(
            labelRes = com.taltedex.taltedex.common.biz.R.string.group_chat_view_more,
            iconRes = R.drawable.home_dl_v2_ic_more_symptoms,
            value = -1L,
            selected = false,
            backgroundColor = EXERCISE_BG,
            ringColor = EXERCISE_RING,
            iconBackgroundColor = TRANSPARENT_BG,
            viewMore = true
        )
    }

    /**
     * Same shape as the exercise view-more chip, in symptom colours. It is passed to the reflow
     * controller as a separate factory.
     */
    private fun symptomViewMoreChoice(): Choice {
        return Choice(
            labelRes = com.taltedex.taltedex.common.biz.R.string.group_chat_view_more,
            iconRes = R.drawable.home_dl_v2_ic_more_symptoms,
            value = -1L,
            selected = false,
            backgroundColor = BODY_SYMPTOMS_BG,
            ringColor = BODY_SYMPTOMS_RING,
            iconBackgroundColor = TRANSPARENT_BG,
            viewMore = true
        )
    }

    private fun bindPeriodBloodColors(item: DailyLogV2RecordItemConfig, listener: Listener) {
        bindPeriodSingleSelect(item, listener, PERIOD_BLOOD_COLOR_CHIPS, item.bloodColorValue)
    }

    /**
     * Flow options are bits in one field: 4, 8, 16, 32 and 128. A tap sends nextFlowValue's
     * result, which keeps at most one of those bits, with 0 for the other two fields.
     */
    private fun bindFlowSpotting(item: DailyLogV2RecordItemConfig, listener: Listener) {
        val mask = item.flowSpottingValue
        listOf(
            Choice(com.taltedex.taltedex.common.biz.R.string.common_spotting, R.drawable.ic_flow_spotting, 4L, mask and 4 > 0),
            Choice(com.taltedex.taltedex.common.biz.R.string.common_light, R.drawable.ic_flow_light, 8L, mask and 8 > 0),
            Choice(com.taltedex.taltedex.common.biz.R.string.common_medium, R.drawable.ic_flow_medium, 16L, mask and 16 > 0),
            Choice(com.taltedex.taltedex.common.biz.R.string.common_heavy, R.drawable.ic_flow_heavy, 32L, mask and 32 > 0),
            Choice(com.taltedex.taltedex.common.biz.R.string.common_miscarriage_bleeding, R.drawable.ic_flow_mb, 128L, mask and 128 > 0)
        ).map {
            // Only the colours change. The labels, icons and bit values stay as listed.
            it.copy(backgroundColor = BODY_FLOW_BG, ringColor = BODY_FLOW_RING)
        }.forEach { chip ->
            flex.addView(
                createChip(
                    item,
                    chip,
                    listener,
                    update = {
                        listener.onBodySignFieldsChanged(nextFlowValue(mask, chip.value.toInt()), 0, 0)
                    },
                    selectionGroup = "flow_spotting",
                    clearSelectionGroup = true
                )
            )
        }
    }

    /**
     * A two-way single select with codes 1 and 2. Tapping the selected chip sends 0, and the other
     * fields are always sent as 0.
     */
    private fun bindFerning(item: DailyLogV2RecordItemConfig, listener: Listener) {
        val selected = item.ferningValue
        listOf(
            Choice(com.taltedex.taltedex.common.biz.R.string.calendar_ferning_present, R.drawable.ic_ferning_present, 1L, selected == 1, backgroundColor = BODY_AMOUNT_BG, ringColor = BODY_AMOUNT_RING),
            Choice(com.taltedex.taltedex.common.biz.R.string.calendar_ferning_absent, R.drawable.ic_ferning_absent, 2L, selected == 2, backgroundColor = BODY_AMOUNT_BG, ringColor = BODY_AMOUNT_RING)
        ).forEach { chip ->
            flex.addView(
                createChip(
                    item,
                    chip,
                    listener,
                    update = {
                        listener.onBodySignFieldsChanged(toggleSingle(selected, chip.value.toInt()), 0, 0)
                    },
                    selectionGroup = "ferning",
                    clearSelectionGroup = true
                )
            )
        }
    }

    private fun bindPeriodTexture(item: DailyLogV2RecordItemConfig, listener: Listener) {
        bindPeriodSingleSelect(item, listener, PERIOD_TEXTURE_CHIPS, item.periodTextureValue)
    }

    /**
     * Shared by blood colour and texture. current is compared with each Triple's code, and a tap
     * reports toggleSingle's result through onMaskChanged as a single code, not a bitmask. The
     * group name includes the record id, so the two period rows never share a group.
     */
    private fun bindPeriodSingleSelect(
        item: DailyLogV2RecordItemConfig,
        listener: Listener,
        chips: List<Triple<Int, Int, Int>>,
        current: Int
    ) {
        chips.map { chip ->
            Choice(
                labelRes = chip.first,
                iconRes = chip.second,
                value = chip.third.toLong(),
                selected = current == chip.third,
                backgroundColor = BODY_FLOW_BG,
                ringColor = BODY_FLOW_RING
            )
        }.forEach { choice ->
            flex.addView(
                createChip(
                    item,
                    choice,
                    listener,
                    update = {
                        listener.onMaskChanged(toggleSingle(current, choice.value.toInt()).toLong())
                    },
                    selectionGroup = "period_single_${item.recordId.name}",
                    clearSelectionGroup = true
                )
            )
        }
    }

    /**
     * The first five chips are selectable and start selected from the config. Two compare
     * inseminationType with "IUI" and "AT_HOME", and three read boolean flags. A full-width
     * divider then separates five chevron chips that only navigate.
     */
    private fun bindInseminationMedical(item: DailyLogV2RecordItemConfig, listener: MedicalListener) {
        listOf(
            ActionChip(com.taltedex.taltedex.common.biz.R.string.iui_log_insemination, R.drawable.ic_home_iui, ACTION_INSEMINATION_IUI, selected = item.inseminationType == "IUI", backgroundColor = MEDICAL_INSEMINATION_BG, selectedColor = MEDICAL_INSEMINATION_RING),
            ActionChip(com.taltedex.taltedex.common.biz.R.string.iui_lnsemination_at_home, R.drawable.ic_home_iui_at_home, ACTION_INSEMINATION_AT_HOME, selected = item.inseminationType == "AT_HOME", backgroundColor = MEDICAL_INSEMINATION_BG, selectedColor = MEDICAL_INSEMINATION_RING),
            ActionChip(com.taltedex.taltedex.common.biz.R.string.iui_frozen_sperm, R.drawable.ic_home_frozen_sperm, ACTION_INSEMINATION_FROZEN_SPERM, selected = item.isInseminationFrozenSperm, backgroundColor = MEDICAL_INSEMINATION_BG, selectedColor = MEDICAL_INSEMINATION_RING),
            ActionChip(com.taltedex.taltedex.common.biz.R.string.iui_trigger_shot, R.drawable.ic_home_trigger_shot, ACTION_INSEMINATION_TRIGGER_SHOT, selected = item.isInseminationTriggerShot, backgroundColor = MEDICAL_INSEMINATION_BG, selectedColor = MEDICAL_INSEMINATION_RING),
            ActionChip(com.taltedex.taltedex.common.biz.R.string.iui_no_insemination, R.drawable.ic_home_no_insemination, ACTION_INSEMINATION_NO_INSEMINATION, selected = item.isInseminationNoInsemination, backgroundColor = MEDICAL_INSEMINATION_BG, selectedColor = MEDICAL_INSEMINATION_RING)
        ).forEach { addMedicalChip(it, listener) }
        // The divider is its own full-width flex item, so the navigation chips always start on a
        // new line.
        addMedicalDivider()
        listOf(
            ActionChip(com.taltedex.taltedex.common.biz.R.string.iui_history, R.drawable.ic_insemination_history, ACTION_INSEMINATION_HISTORY, backgroundColor = MEDICAL_NAV_BG, showChevron = true),
            ActionChip(com.taltedex.taltedex.common.biz.R.string.iui_ultrasounds, R.drawable.ic_home_ultrasounds, ACTION_INSEMINATION_ULTRASOUNDS, backgroundColor = MEDICAL_NAV_BG, showChevron = true),
            ActionChip(com.taltedex.taltedex.common.biz.R.string.iui_blood_tests, R.drawable.ic_home_blood_tests, ACTION_INSEMINATION_BLOOD_TESTS, backgroundColor = MEDICAL_NAV_BG, showChevron = true),
            ActionChip(com.taltedex.taltedex.common.biz.R.string.iui_sperm_prep, R.drawable.ic_home_iui_sperm_prep, ACTION_INSEMINATION_SPERM_PREP, backgroundColor = MEDICAL_NAV_BG, showChevron = true),
            ActionChip(com.taltedex.taltedex.common.biz.R.string.common_medication, R.drawable.ic_home_medication, ACTION_INSEMINATION_MEDICATION, backgroundColor = MEDICAL_NAV_BG, showChevron = true)
        ).forEach { addMedicalChip(it, listener) }
    }

    /** A custom medication has no string resource; its chip shows the typed name instead. */
    private fun medicationChipText(stringRes: Int, text: String?): String? = if (stringRes == 0) text else null

    /**
     * Shows a preview of up to three medication chips and then a view-more chip. Each preview
     * chip's action carries the medication id, so the listener can tell which one was toggled.
     */
    private fun bindMedicationMedical(item: DailyLogV2RecordItemConfig, listener: MedicalListener) {
        // Sets make the contains checks below fast and ignore duplicate ids.
        val selectedIds = item.medicationIds.toSet()
        val recordMedIds = item.medicationVisibleIds.toSet()
        // Both filters keep the order of the full list, not the order of the id lists.
        val allMedications = MedicationFlag().getAllList()
        val recordMedications = allMedications.filter { recordMedIds.contains(it.medId) }
        val selectedMedications = allMedications.filter { selectedIds.contains(it.medId) }
        // Visible ids win. The selected ids are used only when no visible id matches any
        // medication, and the result is then topped up from the full list.
        val previewMedications = recordMedications.ifEmpty { selectedMedications }
            .let { fixedMedicationPreviewChips(it, allMedications) }
        // The selected look comes from selectedIds, even for medications that are shown only
        // because of the visible list or the top-up.
        previewMedications.forEach { medication ->
            addMedicalChip(
                ActionChip(
                    labelRes = medication.stringRes,
                    iconRes = medication.imgResource,
                    action = ACTION_MEDICATION_TOGGLE_PREFIX + medication.medId.orEmpty(),
                    backgroundColor = MEDICAL_MEDICATION_BG,
                    selected = selectedIds.contains(medication.medId),
                    text = medicationChipText(medication.stringRes, medication.text),
                    selectedColor = MEDICAL_MEDICATION_RING
                ),
                listener
            )
        }
        // The view-more chip has a chevron, so it is never selectable and reports
        // ACTION_MEDICATION_VIEW_MORE at once.
        addMedicalChip(
            ActionChip(
                com.taltedex.taltedex.common.biz.R.string.group_chat_view_more,
                R.drawable.ic_home_more_point,
                ACTION_MEDICATION_VIEW_MORE,
                MEDICAL_MEDICATION_BG,
                showChevron = true,
                iconBackgroundRes = R.drawable.home_dl_v2_rich_ring_hormone
            ),
            listener
        )
    }

    // At most three distinct medications, taking the given ones before the rest of the list
    private fun fixedMedicationPreviewChips(
        currentRecordMedications: List<FlexboxBean>,
        allMedications: List<FlexboxBean>
    ): List<FlexboxBean> {
        // For example, given [B] and the full list [A, B, C, D], the result is [B, A, C]. B comes
        // first, A and C fill the remaining places, and B is not repeated.
        val chips = mutableListOf<FlexboxBean>()

        fun FlexboxBean.addIfAbsent() {
            // TextUtils.equals treats two null ids as equal, so at most one medication without an
            // id can enter.
            if (chips.size >= 3 || chips.any { TextUtils.equals(it.medId, medId) }) {
                return
            }
            chips.add(this)
        }

        currentRecordMedications.forEach { it.addIfAbsent() }
        // The full list is scanned even after three chips are kept. The size check just turns
        // every further call into a no-op.
        allMedications.forEach { it.addIfAbsent() }
        return chips
    }

    /**
     * Three navigation chips, all with chevrons, so none is selectable.
     */
    private fun bindLabResultsMedical(listener: MedicalListener) {
        listOf(
            ActionChip(com.taltedex.taltedex.common.biz.R.string.iui_history, R.drawable.ic_lab_result_history, ACTION_LAB_HISTORY, backgroundColor = MEDICAL_LAB_BG, showChevron = true),
            ActionChip(com.taltedex.taltedex.common.biz.R.string.common_semena_nalysis, R.drawable.ic_lab_semen_analysis, ACTION_LAB_SEMEN_ANALYSIS, backgroundColor = MEDICAL_LAB_BG, showChevron = true),
            ActionChip(com.taltedex.taltedex.common.biz.R.string.common_hysterosalpingogram, R.drawable.ic_lab_hsg, ACTION_LAB_HSG, backgroundColor = MEDICAL_LAB_BG, showChevron = true)
        ).forEach { addMedicalChip(it, listener) }
    }

    /**
     * A plain coloured line with no label, unlike addSectionLabel, and with no state tag.
     */
    private fun addMedicalDivider() {
        val context = flex.context
        val density = context.resources.displayMetrics.density
        val divider = View(context).apply {
            setBackgroundColor(ContextCompat.getColor(context, R.color.home_dl_v2_divider))
        }
        // The height is one dp in pixels, never less than 1 px. For example, density 2.75 gives 2
        // px, and density 0.75 gives 1 px.
        val params = FlexboxLayout.LayoutParams(
            FlexboxLayout.LayoutParams.MATCH_PARENT,
            (density * 1f).coerceAtLeast(1f).toInt()
        ).apply {
            // A basis of 1f takes the whole flex line, so the divider always sits on its own row.
            setFlexBasisPercent(1f)
            topMargin = (18 * density).toInt()
            bottomMargin = (10 * density).toInt()
        }
        divider.layoutParams = params
        flex.addView(divider)
    }

    /**
     * action defaults to ACTION_DEFAULT, which makes the chip not selectable. selectedColor
     * defaults to backgroundColor, so a selected chip's border and check match its fill unless a
     * ring colour is given.
     */
    private data class ActionChip(
        val labelRes: Int,
        val iconRes: Int,
        val action: String = ACTION_DEFAULT,
        val backgroundColor: Int,
        val selected: Boolean = false,
        val showChevron: Boolean = false,
        val text: String? = null,
        val iconBackgroundRes: Int? = null,
        val selectedColor: Int = backgroundColor
    )

    /**
     * Stored in a chip's view tag so that the sibling passes can find chips by record and group,
     * test them against a mask and restore their unselected fill and ring colour without
     * rebuilding them.
     */
    private data class SelectableChipVisualState(
        val recordId: DailyLogV2RecordId,
        val selectionGroup: String?,
        val value: Long,
        val normalBg: Int,
        val ringColor: Int
    )

    /**
     * Every upload chip shares this label and ACTION_DEFAULT and differs only in colour, icon and
     * optional icon background. Each shows a chevron and is never selectable.
     */
    private fun uploadChip(backgroundColor: Int, iconRes: Int, ringRes: Int?): ActionChip {
        return ActionChip(
            com.taltedex.taltedex.common.biz.R.string.community_profile_upload_now,
            iconRes,
            ACTION_DEFAULT,
            backgroundColor = backgroundColor,
            showChevron = true,
            iconBackgroundRes = ringRes
        )
    }

    /**
     * The action strings are public because MedicalListener implementations compare against them.
     */
    companion object {
        const val ACTION_DEFAULT = "default"
        const val ACTION_INSEMINATION_IUI = "insemination_iui"
        const val ACTION_INSEMINATION_AT_HOME = "insemination_at_home"
        const val ACTION_INSEMINATION_FROZEN_SPERM = "insemination_frozen_sperm"
        const val ACTION_INSEMINATION_TRIGGER_SHOT = "insemination_trigger_shot"
        const val ACTION_INSEMINATION_NO_INSEMINATION = "insemination_no_insemination"
        const val ACTION_INSEMINATION_HISTORY = "insemination_history"
        const val ACTION_INSEMINATION_ULTRASOUNDS = "insemination_ultrasounds"
        const val ACTION_INSEMINATION_BLOOD_TESTS = "insemination_blood_tests"
        const val ACTION_INSEMINATION_SPERM_PREP = "insemination_sperm_prep"
        const val ACTION_INSEMINATION_MEDICATION = "insemination_medication"
        /**
         * Medication chips add the medication id after this prefix, so listeners can split on it
         * to get the id back.
         */
        const val ACTION_MEDICATION_TOGGLE_PREFIX = "medication_toggle:"
        const val ACTION_MEDICATION_VIEW_MORE = "medication_view_more"
        const val ACTION_LAB_HISTORY = "lab_history"
        const val ACTION_LAB_SEMEN_ANALYSIS = "lab_semen_analysis"
        const val ACTION_LAB_HSG = "lab_hsg"
        /**
         * The inverse of all flow bits, so the 'and' keeps every bit that is not a flow option.
         */
        private const val FLOW_BIT_MASK = (4 or 8 or 16 or 32 or 128).inv()

        /**
         * The starting scale of the check and the delay before a selected chip reports its tap are
         * linked. The delay equals CHECK_ANIMATION_DURATION_MS.
         */
        private const val CHECK_ANIMATION_START_SCALE = 0.65f
        private const val CHECK_ANIMATION_DURATION_MS = 160L
        private const val SELECTABLE_CHIP_PADDING_END_DP = 20f
        private const val DEFAULT_BORDER_WIDTH_DP = 1f
        private const val SELECTED_BORDER_WIDTH_DP = 1.5f
        /**
         * Used both as the flex line limit on SYMPTOMS rows and as the reflow controller's limit.
         */
        private const val SYMPTOMS_MAX_LINES = 3

        /**
         * A colour int of 0 is fully transparent. It is used for unselected borders and for icon
         * backgrounds that should not show.
         */
        private const val TRANSPARENT_BG = 0
        private val DEFAULT_M1_BG = "#F5EEFF".toColorInt()
        private val DEFAULT_M2_BG = "#E8F4FF".toColorInt()
        private val DEFAULT_M3_BG = "#FFF5ED".toColorInt()
        private val DEFAULT_M4_BG = "#FFF0F0".toColorInt()
        private val DEFAULT_M5_BG = "#EFF9F7".toColorInt()
        private val DEFAULT_RECORDED_BG = "#F2F4F7".toColorInt()
        private val DEFAULT_PERIOD_BG = "#FFE8EE".toColorInt()
        private val DEFAULT_OVU_BG = "#F5EEFF".toColorInt()
        private val DEFAULT_MOOD_RING = "#FF9E41".toColorInt()
        private val SEX_BG = "#FAEDED".toColorInt()
        private val SEX_RING = "#FF5353".toColorInt()
        private val BODY_CM_BG = "#F3E8F9".toColorInt()
        private val BODY_CM_RING = "#9E3CF8".toColorInt()
        private val BODY_AMOUNT_BG = "#EDF5FA".toColorInt()
        private val BODY_AMOUNT_RING = "#66BEFF".toColorInt()
        private val BODY_FLOW_BG = "#FAEDF1".toColorInt()
        private val BODY_FLOW_RING = "#FF407A".toColorInt()
        private val BODY_POSITION_BG = "#F3E8F9".toColorInt()
        private val BODY_POSITION_RING = "#9E3CF8".toColorInt()
        private val BODY_SYMPTOMS_BG = "#EEEDFA".toColorInt()
        private val BODY_SYMPTOMS_RING = "#9A97FF".toColorInt()
        private val EXERCISE_BG = "#EEEDFA".toColorInt()
        private val EXERCISE_RING = "#9A97FF".toColorInt()
        private val LIFESTYLE_BG = "#F8EDFA".toColorInt()
        private val LIFESTYLE_RING = "#F298FF".toColorInt()
        private val SUPPLEMENT_BG = "#FAF1E8".toColorInt()
        private val SUPPLEMENT_RING = "#FF9E41".toColorInt()
        private val MEDICAL_INSEMINATION_BG = "#F3E8F9".toColorInt()
        private val MEDICAL_INSEMINATION_RING = "#9E3CF8".toColorInt()
        private val MEDICAL_NAV_BG = "#EEEDFA".toColorInt()
        private val MEDICAL_HORMONE_BG = "#EDF8FA".toColorInt()
        private val MEDICAL_MEDICATION_BG = "#EDF8FA".toColorInt()
        private val MEDICAL_MEDICATION_RING = "#56B9CB".toColorInt()
        private val MEDICAL_LAB_BG = "#F3E8F9".toColorInt()
        private val MEDICAL_ULTRASOUND_BG = "#F8EDFA".toColorInt()
        private val MEDICAL_IVF_BG = "#EDF5FA".toColorInt()
        private val MEDICAL_BLOOD_GLUCOSE_BG = "#FAEDED".toColorInt()

        /**
         * The fill of every selected chip, in both ordinary and medical rows.
         */
        private const val SELECTED_BG = 0xFFFFFFFF.toInt()
        private val SECTION_LABEL_TEXT = "#BDBDBD".toColorInt()
    }

}
