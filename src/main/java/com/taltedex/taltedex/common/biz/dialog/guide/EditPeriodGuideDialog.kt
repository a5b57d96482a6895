/*
 * Plays a tutorial on a 31-cell calendar grid. A hand icon fades in, tilts to mimic taps, slides
 * across the grid and fades out, and each tap callback edits selectItem and rebinds the adapter.
 * The adapter reads selectItem on every bind, so that list is the only state the animation and the
 * grid share. Once the run ends, a replay control restores the views and runs the sequence again.
 */
package com.taltedex.taltedex.common.biz.dialog.guide

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ObjectAnimator.ofFloat
import android.animation.TimeAnimator
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.TextView
import androidx.appcompat.widget.ViewUtils
import androidx.recyclerview.widget.RecyclerView
import com.taltedex.taltedex.common.biz.R
import com.taltedex.taltedex.common.biz.databinding.DialogGuideEditPeriodBinding
import com.taltedex.taltedex.common.biz.dialog.manamger.ControlDialog
import com.taltedex.taltedex.common.biz.utils.TrackCommonUtils
import com.ruffian.library.widget.RTextView
import com.ruffian.library.widget.RView
import taltedex.eh.com.datalibrary.util.TrackerUtils

class EditPeriodGuideDialog(c: Context) : ControlDialog(c, R.style.GuideDialogStyle) {

    private lateinit var binding: DialogGuideEditPeriodBinding
    /**
     * Zero-based positions of the marked cells, in the order they were added; a marked cell's
     * badge shows its place in this list.
     */
    private val selectItem = ArrayList<Int>()
    /**
     * First marked position. It is decremented once for RTL before the first run, and replay never
     * resets it.
     */
    private var startIndex = 8

    /**
     * A 360 ms tilt to 15 degrees and back stands for a tap; end runs only after the tilt
     * finishes, so the grid changes right after the simulated press.
     */
    private fun getClick(v: View, end: () -> Unit): ObjectAnimator {
        return ofFloat(v, "rotation", 0f, 15f, 0f).setDuration(360).apply {
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    end()
                }
            })
        }
    }

    private fun isLayoutRtl() = ViewUtils.isLayoutRtl(binding.calendarView)

    private fun refresh() {
        // Rebinds all 31 cells, since any of them may have entered or left selectItem.
        adapter.notifyDataSetChanged()
    }

    private fun startAnim() {
        val iv = binding.ivF
        iv.alpha = 0f

        val start = TimeAnimator().setDuration(1200)
        val alphaIn = ofFloat(iv, "alpha", 0f, 1f).setDuration(200)

        val click1 = TimeAnimator().setDuration(800)
        // Removes the value startIndex, not the element at that index: [8, 9, 10, 11, 12] becomes
        // [9, 10, 11, 12].
        val click1Pressed = getClick(iv) {
            selectItem.remove(startIndex)
            refresh()
        }

        // This tap runs before click1Pressed in the sequence and marks five cells from startIndex,
        // e.g. positions 8 to 12 in LTR.
        val click2Pressed = getClick(iv) {
            binding.tvTip.setText(R.string.calendar_guide_tip)
            binding.btnSave.visibility = View.VISIBLE
            for (i in 0 until 5) {
                selectItem.add(startIndex + i)
            }
            refresh()
        }

        // Appends startIndex + 5 after the slide, so that cell gets badge 5 behind the four kept
        // cells.
        val click3Pressed = getClick(iv) {
            selectItem.add(startIndex + 5)
            binding.tvTip.visibility = View.GONE
            binding.flSave.visibility = View.VISIBLE
            refresh()
        }

        val move1 = run {
            // Slide distance is the grid width less 1.4 icon widths: a 1000 px grid with a 100 px
            // icon gives 860 px. The distance is negated in RTL, so the icon moves left.
            val mW = iv.width * 1.4f
            val w = binding.calendarView.width - mW
            ofFloat(iv, "translationX", 0f, if (isLayoutRtl()) -w else w).setDuration(800)
        }

        // With a single value, this animates from the current translationX back to 0.
        val move2 = ofFloat(iv, "translationX", 0f).setDuration(1800)

        val alphaOut = ofFloat(iv, "alpha", 1f, 0f).setDuration(500)

        // Order: 1200 ms idle, fade in, first tap, 800 ms pause, second tap, slide, third tap,
        // fade out, slide back.
        val set = AnimatorSet()
        set.playSequentially(
            start,
            alphaIn,
            click2Pressed,
            click1,
            click1Pressed,
            move1,
            click3Pressed,
            alphaOut,
            move2
        )
        // Hides the grid, tip and save views, shows replay, and empties selectItem so the next run
        // starts with no marks.
        move2.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                binding.btnSave.visibility = View.GONE
                binding.flSave.visibility = View.GONE
                binding.tvTip.visibility = View.GONE
                binding.calendarView.visibility = View.GONE
                binding.flReplay.visibility = View.VISIBLE
                selectItem.clear()
            }
        })
        set.start()
    }

    private val adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val v = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_dialog_guide_edit_period, parent, false)
            return object : RecyclerView.ViewHolder(v) {}
        }

        // Positions 0 to 30 show days 1 to 31.
        override fun getItemCount(): Int = 31

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val bgView = holder.itemView.findViewById<RView>(R.id.v_bg)
            val dayView = holder.itemView.findViewById<RTextView>(R.id.tv_day)
            val cdView = holder.itemView.findViewById<TextView>(R.id.tv_cd)
            val cView = holder.itemView.findViewById<View>(R.id.v_c)

            dayView.text = (position + 1).toString()
            // For unmarked cells indexOf gives -1, so the text is 0, but the badge is hidden
            // below.
            cdView.text = (selectItem.indexOf(position) + 1).toString()

            val isPeriodDay = selectItem.contains(position)
            bgView.isSelected = isPeriodDay
            dayView.isSelected = isPeriodDay
            cdView.visibility = if (isPeriodDay) View.VISIBLE else View.GONE
            cView.visibility = if (isPeriodDay) View.GONE else View.VISIBLE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogGuideEditPeriodBinding.inflate(layoutInflater)
        setContentView(binding.root)

        window?.setGravity(Gravity.CENTER)
        // -1 is MATCH_PARENT for both width and height.
        window?.setLayout(-1, -1)
        GuideUtils.setEditPeriodShow(true)

        binding.tvGot.setOnClickListener {
            dismiss()
            TrackerUtils.trackEvent("Guide/EditPeriod/Got", TrackCommonUtils.getCommonDataMap())
        }
        binding.tvReplay.setOnClickListener {
            // Rebinds with selectItem already emptied at the end of the last run, then resets the
            // tip before replaying.
            adapter.notifyDataSetChanged()
            binding.tvTip.setText(R.string.calendar_guide_tip1)
            binding.tvTip.visibility = View.VISIBLE
            binding.calendarView.visibility = View.VISIBLE
            binding.flReplay.visibility = View.GONE
            startAnim()
            TrackerUtils.trackEvent("Guide/EditPeriod/Replay", TrackCommonUtils.getCommonDataMap())
        }

        binding.calendarView.adapter = adapter
        // The slide needs measured widths, so the first run waits for layout. Because the listener
        // removes itself, the RTL shift happens only once.
        binding.calendarView.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                binding.calendarView.getViewTreeObserver().removeOnGlobalLayoutListener(this)
                if (isLayoutRtl()) {
                    startIndex -= 1
                }
                startAnim()
            }
        })
        TrackerUtils.trackEvent("Guide/EditPeriod/PV", TrackCommonUtils.getCommonDataMap())
    }
}
