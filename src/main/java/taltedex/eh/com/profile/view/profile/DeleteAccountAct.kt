/*
 * Shows the delete-account screen: six fixed reasons in a RecyclerView, a free-text box shown only
 * for the last one, and a confirmation dialog whose confirm action sends DeleteAccountReq through
 * ProfilePresenter. selectBean is the state shared by row clicks, changeReason, the continue
 * button, the dialog and every tracking call. onCreate must inflate binding before anything
 * touches it, and must fill the list before the adapter is set. It ends with changeReason so the
 * screen starts with no reason box and a disabled continue button.
 */
package taltedex.eh.com.profile.view.profile

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.taltedex.taltedex.common.biz.R as BizR
import com.taltedex.taltedex.common.biz.api.entity.UserProfile
import com.taltedex.taltedex.common.biz.api.entity.response.user.DeleteAccountReq
import com.taltedex.taltedex.common.biz.utils.TrackerUtilsV2
import taltedex.eh.com.datalibrary.util.TrackerUtils
import taltedex.eh.com.profile.R as ProfileR
import taltedex.eh.com.profile.databinding.ProfileDeleteAccountActBinding
import taltedex.eh.com.profile.databinding.ProfileItemDeleteAccountBinding
import taltedex.eh.com.profile.dialog.DeleteAccountDialog
import taltedex.eh.com.shop2.R
import taltedex.eh.com.utillibrary.baseView.activity.BaseActivity
import taltedex.eh.com.utillibrary.util.DarkModeUtils
import taltedex.eh.com.utillibrary.util.TaltedexEdgeToEdgeUtils
import taltedex.eh.com.utillibrary.util.StatusbarColorUtils

@Route(path = "/profile/DeleteAccountAct")
class DeleteAccountAct : BaseActivity(), ProfileView {
    private lateinit var binding: ProfileDeleteAccountActBinding

    /**
     * Null until a row is tapped. Beans compare by data-class equality on text and type; every
     * entry differs, so equality picks out exactly one row.
     */
    private var selectBean: Bean? = null

    /**
     * The last entry is treated as "other" through lastOrNull in changeReason and in the confirm
     * action, so appending after OTHERS would move the free-text box to another reason.
     */
    private val list = ArrayList<Bean>()

    private val presenter = ProfilePresenter(this, false)

    private fun initData() {
        // The type string becomes the reason type in DeleteAccountReq and the reason_type tracking
        // parameter.
        list.add(Bean(BizR.string.profile_delete_reason_1, "GOT_PREGNANT"))
        list.add(Bean(BizR.string.profile_delete_reason_2, "HARD_TO_USE"))
        list.add(Bean(BizR.string.profile_delete_reason_3, "FEEL_TOO_MUCH_STRESS"))
        list.add(
            Bean(
                BizR.string.profile_delete_reason_4,
                "CREATED_ACCOUNTS_BY_ACCIDENT"
            )
        )
        list.add(Bean(BizR.string.profile_delete_reason_5, "FIND_BETTER_APPS"))
        list.add(Bean(BizR.string.common_others, "OTHERS"))
    }

    private fun initAdapter() {
        binding.rv.adapter = object : RecyclerView.Adapter<ViewBindHolder>() {
            override fun onCreateViewHolder(
                parent: ViewGroup,
                viewType: Int
            ): ViewBindHolder {
                return ViewBindHolder(
                    ProfileItemDeleteAccountBinding.bind(
                        LayoutInflater.from(parent.context).inflate(
                            ProfileR.layout.profile_item_delete_account,
                            parent,
                            false
                        )
                    )
                )
            }

            override fun onBindViewHolder(holder: ViewBindHolder, position: Int) {
                // An out-of-range position leaves the holder as it was instead of throwing.
                val bean = list.getOrNull(position) ?: return
                holder.binding.tvText.setText(bean.text)
                holder.binding.root.setOnClickListener {
                    selectBean = bean
                    // A full rebind clears the old row's selected state; changeReason then updates
                    // the text box, the divider line and the continue button.
                    notifyDataSetChanged()
                    changeReason()
                }
                // Set on every bind because holders are recycled and would otherwise keep another
                // row's state.
                holder.binding.vSelect.isSelected = bean == selectBean
            }

            override fun getItemCount(): Int {
                return list.size
            }
        }
        binding.rv.addItemDecoration(DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
            .apply {
                setDrawable(ColorDrawable(ContextCompat.getColor(this@DeleteAccountAct, R.color.util_e5e5e5)))
            })
    }

    private fun changeReason() {
        // 选中最后一项（其他）时显示原因输入框
        val isReEnter = selectBean == list.lastOrNull()
        // The reason box and vLine are toggled in opposite ways, so exactly one of them is
        // visible.
        binding.flReason.setVisibility(if (isReEnter) View.VISIBLE else View.GONE)
        binding.vLine.setVisibility(if (isReEnter) View.GONE else View.VISIBLE)
        binding.tvContinue.setEnabled(selectBean != null)
    }


    /**
     * The 500 is only part of the displayed text. An empty field shows plain "0/500"; 37
     * characters show "37/500" with "37" in gray 0xFF787878.
     */
    private fun getTextShow(length: Int): CharSequence {
        if (length == 0) {
            return "0/500"
        } else {
            return SpannableStringBuilder().apply {
                append(
                    length.toString(),
                    ForegroundColorSpan(0xFF787878.toInt()),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                append("/500")
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ProfileDeleteAccountActBinding.inflate(layoutInflater)
        setContentView(binding.root)
        StatusbarColorUtils.setStatusBarBgColor(
            this,
            ContextCompat.getColor(this, R.color.surface_primary),
            !DarkModeUtils.isNightMode(this)
        )
        TaltedexEdgeToEdgeUtils.edgeToView(binding.root)
        binding.ivBack.setOnClickListener {
            finish()
        }
        // Turning off nested scrolling lets the list scroll together with its parent instead of on
        // its own.
        binding.rv.isNestedScrollingEnabled = false
        initData()
        initAdapter()
        binding.tvContinue.setOnClickListener {
            trackDeleteAccountV2("next_button_clicked", "Delete Account", "Next Button", true, true)
            val dialog = DeleteAccountDialog(this) {
                // Runs on confirm; without a selection nothing is tracked or sent.
                val bean = selectBean ?: return@DeleteAccountDialog
                TrackerUtils.trackEvent("Profile/DeleteAccount")
                trackDeleteAccountV2("element_clicked", "Delete Account Confirm Popup", "Delete Button", true, true)
                // Typed text is sent only when "other" is the current choice; text typed earlier
                // stays in the field but is dropped after switching to another reason.
                val reason = if (bean == list.lastOrNull()) {
                    binding.etReason.text?.toString()
                } else {
                    null
                }
                val req = DeleteAccountReq(bean.type, reason)
                presenter.deleteAccount(req)
            }
            // Only the cancel path is tracked here; confirming is tracked inside the dialog lambda
            // above.
            dialog.setOnCancelListener {
                trackDeleteAccountV2("close_button_clicked", "Delete Account Confirm Popup", "Close Button", true, false)
            }
            dialog.show()
            // Tracked as a page view with no element, after the dialog is shown.
            trackDeleteAccountV2("page_viewed", "Delete Account Confirm Popup", null, false, true)
        }
        binding.etReason.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun afterTextChanged(p0: Editable?) {
                // Runs after each edit, so the counter always matches the current field length.
                binding.tvLength.setText(getTextShow(p0?.length ?: 0))
            }

        })
        changeReason()

        val pageExtra = HashMap<String, Any>()
        // The entry parameter is added only when the launching intent carries a non-blank value
        // under EXTRA_ENTRY.
        intent?.getStringExtra(EXTRA_ENTRY)?.takeIf { it.isNotBlank() }?.let {
            pageExtra["entry"] = it
        }
        TrackerUtilsV2.trackEventPV("page_viewed", params = pageExtra, scenarioName = "Profile", pageName = "Delete Account")
    }

    // isElement 为 true 时按点击事件上报，否则按页面曝光上报；isSelected 为 true 时附带所选原因
    private fun trackDeleteAccountV2(action: String, page: String, element: String?, isElement: Boolean, isSelected: Boolean) {
        val pageExtra = HashMap<String, Any>()
        // With nothing selected, reason_type is left out even when isSelected is true.
        if (isSelected) {
            selectBean?.type?.let {
                pageExtra["reason_type"] = it
            }
        }
        if (isElement) {
            TrackerUtilsV2.trackEventClick(action, objectType = element, params = pageExtra, scenarioName = "Profile", pageName = page)
        } else {
            TrackerUtilsV2.trackEventPV(action, objectType = element, params = pageExtra, scenarioName = "Profile", pageName = page)
        }
    }

    /**
     * Part of ProfileView that this screen does not use; both profile callbacks do nothing.
     */
    override fun getUserProfileSuccess(profile: UserProfile?) {

    }

    override fun getUserProfileError() {

    }

    override fun getActivity(): DeleteAccountAct {
        return this
    }
    companion object {
        /**
         * Key under which a launching intent can pass the entry value that goes into the
         * page_viewed tracking event.
         */
        const val EXTRA_ENTRY = "entry"
    }
}
