/*
 * Shows a bottom-anchored dialog that lists the given package names as rows with each app's icon
 * and label. Tapping a row starts that app's launch activity. The RecyclerView adapter is declared
 * inline and reads packageNameList directly. The close button, each row tap and the page view all
 * send tracking events tagged Login or Register from isLogin.
 */
package taltedex.eh.com.profile.view.login.email

import android.app.Dialog
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import taltedex.eh.com.datalibrary.util.TrackerUtils
import taltedex.eh.com.profile.R
import taltedex.eh.com.profile.databinding.ProfileSelectEmailAppBinding

class SelectEmailAppDialog(c: Context, var packageNameList: List<String>, val isLogin: Boolean) :
    Dialog(c, com.taltedex.taltedex.common.biz.R.style.homeBottomDialog) {

    private lateinit var binding: ProfileSelectEmailAppBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ProfileSelectEmailAppBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // If the window is null, onCreate returns here, so no adapter is set and no page-view
        // event is sent.
        window?.apply {
            setGravity(Gravity.BOTTOM)
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        } ?: return

        binding.ivClose.setOnClickListener {
            dismiss()
            TrackerUtils.trackEvent(
                "Magic/EmailCheck/SelectPop/Close",
                mapOf("Register_Login" to (if (isLogin) "Login" else "Register"))
            )
        }

        // Captured by the adapter and used both to load row icons and labels and to build launch
        // intents.
        val packageManager: PackageManager = context.packageManager

        binding.rv.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount(): Int {
                return packageNameList.size
            }

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                val packageName = packageNameList[position]
                // Expects the package to still be installed; getApplicationInfo throws
                // NameNotFoundException for a missing package.
                val applicationInfo = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA)
                val ivIcon = holder.itemView.findViewById<ImageView>(R.id.iv_icon)
                val tvName = holder.itemView.findViewById<TextView>(R.id.tv_app_name)
                ivIcon.setImageDrawable(applicationInfo.loadIcon(packageManager))
                tvName.text = applicationInfo.loadLabel(packageManager)

                // Set again on each bind, so a recycled row always launches the package it
                // currently shows.
                holder.itemView.setOnClickListener {
                    // 构建打开其他应用首页的Intent
                    val launchIntent = packageManager.getLaunchIntentForPackage(packageName)
                    // When the package has no launch activity, nothing starts and the dialog stays
                    // open, but the click is still tracked.
                    if (launchIntent != null) {
                        context.startActivity(launchIntent)
                        dismiss()
                    }

                    TrackerUtils.trackEvent(
                        "Magic/EmailCheck/SelectPop/Click",
                        mapOf(
                            "Register_Login" to (if (isLogin) "Login" else "Register"),
                            "Email_Name" to applicationInfo.loadLabel(packageManager)
                        )
                    )
                }
            }

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                // ViewHolder is abstract, so an empty anonymous subclass is used; inflating with
                // attachToRoot false leaves attaching the row to RecyclerView.
                return object : RecyclerView.ViewHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.profile_select_email_app_item, parent, false)
                ) {}

            }
        }

        // Sent last, after the close listener and the adapter are set up.
        TrackerUtils.trackEvent("Magic/EmailCheck/SelectPop/PV",
        mapOf("Register_Login" to (if (isLogin) "Login" else "Register")))
    }
}
