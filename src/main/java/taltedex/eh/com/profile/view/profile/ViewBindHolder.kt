/*
 * Holds one inflated delete-reason row binding, giving DeleteAccountAct's adapter direct access to
 * its views.
 */
package taltedex.eh.com.profile.view.profile

import androidx.recyclerview.widget.RecyclerView
import taltedex.eh.com.profile.databinding.ProfileItemDeleteAccountBinding

internal class ViewBindHolder(val binding: ProfileItemDeleteAccountBinding) :
    RecyclerView.ViewHolder(binding.root)
