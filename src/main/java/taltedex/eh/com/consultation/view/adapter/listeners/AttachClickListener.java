/*
 * Callback invoked when a chat attachment is tapped, with its position, view and attachment.
 */
package taltedex.eh.com.consultation.view.adapter.listeners;

import android.view.View;

import com.quickblox.chat.model.QBAttachment;

public interface AttachClickListener {

    void onAttachmentClicked(int position, View view, QBAttachment attachment);
}
