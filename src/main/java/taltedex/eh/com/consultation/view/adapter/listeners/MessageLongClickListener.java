/*
 * Callback invoked when a chat message is long-pressed, with its position, view and message.
 */
package taltedex.eh.com.consultation.view.adapter.listeners;

import android.view.View;

import com.quickblox.chat.model.QBChatMessage;

public interface MessageLongClickListener {

    void onMessageLongClicked(int position, View view, QBChatMessage message);
}
