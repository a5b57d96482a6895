/*
 * Shows a bottom-anchored dialog that lists MedicalHistoryBean items as toggleable rows. Before
 * the adapter is set, each item's tipSelect is seeded from isSelect(). Rows display tipSelect() as
 * their selected state, and a tap calls changeState() on the bean and rebinds the list. Edits land
 * on the bean objects themselves. Save hands the same list to the caller's callback, while the
 * close icon dismisses without calling it.
 */
package taltedex.eh.com.profile.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.taltedex.taltedex.common.biz.api.entity.response.user.MedicalHistoryBean
import taltedex.eh.com.profile.ProfileResourceIds
import taltedex.eh.com.profile.databinding.ProfileDialogMedicalHistoryBinding
import taltedex.eh.com.shop2.R

class MedicalHistoryDialog(
    context: Context,
    val list: List<MedicalHistoryBean>,
    val save: Function1<List<MedicalHistoryBean>, Unit>
) : Dialog(context, R.style.DialogTranslucent) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ProfileDialogMedicalHistoryBinding.inflate(layoutInflater)
        setContentView(binding.root)
        window?.setGravity(Gravity.BOTTOM)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        binding.ivClose.setOnClickListener { dismiss() }
        // The callback receives the original list instance, not a copy, so it sees every bean as
        // changeState() left it.
        binding.tvSave.setOnClickListener { save.invoke(list); dismiss() }

        // This runs on each onCreate, so the displayed selection restarts from isSelect() every
        // time the dialog is created.
        list.forEach {
            it.tipSelect = it.isSelect()
        }

        binding.rv.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount(): Int {
                return list.size
            }

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, pos: Int) {
                // The holders keep no references, so the TextView is looked up again on every
                // bind.
                val tv = holder.itemView.findViewById<TextView>(ProfileResourceIds.id.tv_text)
                val get = list[pos]
                tv.text = get.name
                // The highlight follows tipSelect(), not isSelect().
                tv.isSelected = get.tipSelect()
                tv.setOnClickListener {
                    get.changeState()
                    // Every row is rebound, not just this position, so any other beans affected by
                    // changeState() redraw too.
                    notifyDataSetChanged()
                }
            }

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                val view = layoutInflater.inflate(
                    ProfileResourceIds.layout.profile_dialog_medical_history_item,
                    parent,
                    false
                )
                return object : RecyclerView.ViewHolder(view) {

                }
            }
        }

    }
}
