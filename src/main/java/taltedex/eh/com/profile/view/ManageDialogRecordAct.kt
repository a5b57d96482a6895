/*
 * Lists the entries of DialogShow.recordList, one padded TextView per row, under a white toolbar
 * with a fixed title. The list reference is read once in onPageCreated. The adapter reads its size
 * and items from that reference whenever rows are bound, and nothing here calls a refresh, so
 * entries added later appear only when the RecyclerView rebinds.
 */
package taltedex.eh.com.profile.view

import android.os.Bundle
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.taltedex.taltedex.common.biz.dialog.manamger.DialogShow
import taltedex.eh.com.profile.ProfileResourceIds
import taltedex.eh.com.utillibrary.baseView.activity.TopBarBaseActivity

class ManageDialogRecordAct : TopBarBaseActivity() {

    override fun getContentLayoutId(): Int {
        return ProfileResourceIds.layout.profile_rv
    }

    override fun onPageCreated(savedInstanceState: Bundle?) {
        super.setToolbarWhite()
        setTitle("统筹弹窗记录")
        val recordList = DialogShow.recordList
        val rv: RecyclerView = findViewById(ProfileResourceIds.id.rv)
        rv.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount(): Int {
                return recordList.size
            }

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, pos: Int) {
                val itemView = holder.itemView as TextView
                // For an out-of-range pos, getOrNull yields null, which leaves the row's text
                // empty. Each entry is cast to CharSequence? before display.
                itemView.text = recordList.getOrNull(pos) as CharSequence?
            }

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                val textView = TextView(parent.context)
                // setPadding takes pixels, so each row gets 20 px on every side regardless of
                // screen density.
                textView.setPadding(20, 20, 20, 20)
                return object : RecyclerView.ViewHolder(textView) {}
            }
        }

    }
}
