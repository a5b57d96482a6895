/*
 * Shows a chat's messages in a RecyclerView and holds the caller's List directly, so setMessages,
 * addMessages and addMessage change the caller's list as well. Each position's view type comes
 * from the message itself. A conferenceType property marks a call record, comparing the sender
 * with the logged-in chat user picks the side, and any attachment picks the attachment type.
 * onBindViewHolder fills whichever views the chosen layout has and routes attachment taps by
 * attachment type and long clicks by view type. Binding the top row can ask the pagination
 * listener for older messages. Delivered and read updates add a user id to the matching message
 * and refresh that row.
 */
package taltedex.eh.com.consultation.view.adapter;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quickblox.chat.QBChatService;
import com.quickblox.chat.model.QBAttachment;
import com.quickblox.chat.model.QBChatDialog;
import com.quickblox.chat.model.QBChatMessage;
import com.quickblox.content.model.QBFile;
import com.taltedex.taltedex.common.glide.util.GlideHelper;

import java.util.List;

import taltedex.eh.com.consultation.ConsultationResources;
import taltedex.eh.com.consultation.utils.qb.PaginationHistoryListener;
import taltedex.eh.com.consultation.view.adapter.listeners.AttachClickListener;
import taltedex.eh.com.consultation.view.adapter.listeners.MessageLongClickListener;

/**
 * The messages of one chat, oldest first: the user's own on the right, the doctor's on the left,
 * call records in the middle. Reaching the oldest of a full page asks for the page before it.
 */
public class ChatAdapter extends RecyclerView.Adapter<ChatAdapter.MessageViewHolder> {

    /**
     * View types as the long-click listener reads them: 1 and 3 outgoing, 2 and 4 incoming.
     */
    private static final int TYPE_TEXT_OUTGOING = 1;
    private static final int TYPE_TEXT_INCOMING = 2;
    private static final int TYPE_ATTACH_OUTGOING = 3;
    private static final int TYPE_ATTACH_INCOMING = 4;
    private static final int TYPE_NOTIFICATION = 5;
    /**
     * Smallest list size at which binding the top row may ask for an older page.
     */
    private static final int PAGE_SIZE = 50;

    private final Context context;
    /**
     * The caller's list itself, not a copy; the adapter changes it in place.
     */
    private final List<QBChatMessage> messages;
    private PaginationHistoryListener paginationHistoryListener;
    private AttachClickListener attachImageClickListener;
    private AttachClickListener attachVideoClickListener;
    private AttachClickListener attachFileClickListener;
    private MessageLongClickListener messageLongClickListener;
    private boolean needShowEndFirstMessage;
    /**
     * List size at the last request for older messages; while the size stays the same, rebinding
     * the top row does not ask again.
     */
    private int lastPaginationCount;

    public ChatAdapter(Context context, QBChatDialog chatDialog, List<QBChatMessage> messages) {
        this.context = context;
        this.messages = messages;
    }

    public void setPaginationHistoryListener(PaginationHistoryListener paginationHistoryListener) {
        this.paginationHistoryListener = paginationHistoryListener;
    }

    public void setAttachImageClickListener(AttachClickListener listener) {
        attachImageClickListener = listener;
    }

    public void setAttachVideoClickListener(AttachClickListener listener) {
        attachVideoClickListener = listener;
    }

    public void setAttachFileClickListener(AttachClickListener listener) {
        attachFileClickListener = listener;
    }

    public void setMessageLongClickListener(MessageLongClickListener listener) {
        messageLongClickListener = listener;
    }

    /**
     * After this, taps do nothing, because each handler checks its listener for null; the
     * pagination listener is kept.
     */
    public void removeClickListeners() {
        attachImageClickListener = null;
        attachVideoClickListener = null;
        attachFileClickListener = null;
        messageLongClickListener = null;
    }

    /**
     * Marks the chat's first message with the "consultation ended" note.
     */
    public void setNeedShowEndFirstMessage(boolean needShowEndFirstMessage) {
        this.needShowEndFirstMessage = needShowEndFirstMessage;
        notifyDataSetChanged();
    }

    public List<QBChatMessage> getMessages() {
        return messages;
    }

    /**
     * Clears and refills the same list object, so the caller's reference still matches the
     * adapter's contents.
     */
    public void setMessages(List<QBChatMessage> newMessages) {
        messages.clear();
        messages.addAll(newMessages);
        notifyDataSetChanged();
    }

    /**
     * An older page goes above the messages shown.
     */
    public void addMessages(List<QBChatMessage> olderMessages) {
        messages.addAll(0, olderMessages);
        // For example, 50 shown messages plus 50 older ones give 100, and the former first message
        // moves to position 50.
        notifyItemRangeInserted(0, olderMessages.size());
    }

    public void addMessage(QBChatMessage message) {
        messages.add(message);
        // New messages are appended at the bottom, which holds the newest position.
        notifyItemInserted(messages.size() - 1);
    }

    /**
     * Scans every message, because ids are not indexed; a user already in the delivered set is not
     * added twice, and that row is not refreshed.
     */
    public void updateStatusDelivered(String messageId, Integer userId) {
        for (int i = 0; i < messages.size(); i++) {
            if (messages.get(i).getId().equals(messageId) && !messages.get(i).getDeliveredIds().contains(userId)) {
                messages.get(i).getDeliveredIds().add(userId);
                notifyItemChanged(i);
            }
        }
    }

    /**
     * Same scan as updateStatusDelivered, applied to the read set.
     */
    public void updateStatusRead(String messageId, Integer userId) {
        for (int i = 0; i < messages.size(); i++) {
            if (messages.get(i).getId().equals(messageId) && !messages.get(i).getReadIds().contains(userId)) {
                messages.get(i).getReadIds().add(userId);
                notifyItemChanged(i);
            }
        }
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    @Override
    public int getItemViewType(int position) {
        QBChatMessage message = messages.get(position);
        // A call record takes priority over both the sender and any attachments.
        if (message.getProperty("conferenceType") != null) {
            return TYPE_NOTIFICATION;
        }
        // With no logged-in chat user, every message counts as incoming.
        boolean outgoing = QBChatService.getInstance().getUser() != null
                && QBChatService.getInstance().getUser().getId().equals(message.getSenderId());
        if (message.getAttachments().isEmpty()) {
            return outgoing ? TYPE_TEXT_OUTGOING : TYPE_TEXT_INCOMING;
        }
        return outgoing ? TYPE_ATTACH_OUTGOING : TYPE_ATTACH_INCOMING;
    }

    @Override
    public MessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The outgoing types share the right-hand layout and the incoming types share the
        // left-hand one, so text and attachment rows differ only in the content that is bound.
        int layout = viewType == TYPE_NOTIFICATION ? ConsultationResources.layout.list_item_chat_notification_message
                : viewType == TYPE_TEXT_OUTGOING || viewType == TYPE_ATTACH_OUTGOING ? ConsultationResources.layout.list_item_chat_message_right
                : ConsultationResources.layout.list_item_chat_message_left;
        return new MessageViewHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(MessageViewHolder holder, int position) {
        QBChatMessage message = messages.get(position);
        int viewType = getItemViewType(position);
        holder.messageBody.setText(message.getBody());
        // A view missing from the inflated layout is null, so each optional view is checked before
        // use.
        if (holder.timeSent != null) {
            // getDateSent is in seconds and is multiplied by 1000 to get milliseconds; for
            // example, 90 s becomes 90000 ms.
            holder.timeSent.setText(DateFormat.getTimeFormat(context).format(message.getDateSent() * 1000));
        }
        if (holder.endMessage != null) {
            // Shown only on the top row, so the note marks whichever message is first in the
            // current list.
            holder.endMessage.setVisibility(needShowEndFirstMessage && position == 0 ? View.VISIBLE : View.GONE);
        }
        if (holder.attachImage != null) {
            // Only the first attachment is previewed.
            QBAttachment attachment = message.getAttachments().isEmpty() ? null : message.getAttachments().iterator().next();
            holder.attachImage.setVisibility(attachment == null ? View.GONE : View.VISIBLE);
            if (attachment != null) {
                // Loads the preview from a private URL built from the attachment id.
                GlideHelper.loadIntoView(context, QBFile.getPrivateUrlForUID(attachment.getId()), holder.attachImage, 0);
                holder.attachImage.setOnClickListener(v -> {
                    // Photo or image types go to the image listener, "video" goes to the video
                    // listener, and any other type goes to the file listener; the comparisons
                    // ignore case.
                    AttachClickListener listener = QBAttachment.PHOTO_TYPE.equalsIgnoreCase(attachment.getType())
                            || QBAttachment.IMAGE_TYPE.equalsIgnoreCase(attachment.getType()) ? attachImageClickListener
                            : "video".equalsIgnoreCase(attachment.getType()) ? attachVideoClickListener : attachFileClickListener;
                    if (listener != null) {
                        // Passes the holder's current adapter position, which can differ from the
                        // position it was bound at.
                        listener.onAttachmentClicked(holder.getAdapterPosition(), v, attachment);
                    }
                });
            }
        }
        holder.itemView.setOnLongClickListener(v -> {
            if (messageLongClickListener != null) {
                // The viewType captured at bind time goes to the listener, which uses it to tell
                // outgoing rows from incoming ones.
                messageLongClickListener.onMessageLongClicked(viewType, v, message);
            }
            // Returning true consumes the long click even when no listener is set.
            return true;
        });
        // The oldest message of a full page asks once for the page before it.
        if (position == 0 && messages.size() >= PAGE_SIZE && messages.size() != lastPaginationCount
                && paginationHistoryListener != null) {
            // Recorded before the request so that a rebind during loading does not ask again. For
            // example, with 50 messages the top row asks once; after 50 older ones arrive the size
            // is 100, so the new top row may ask again.
            lastPaginationCount = messages.size();
            paginationHistoryListener.downloadMore();
        }
    }

    /**
     * timeSent, endMessage and attachImage may be null and are checked during binding; messageBody
     * is used without a check, so every layout needs it.
     */
    static class MessageViewHolder extends RecyclerView.ViewHolder {
        final TextView messageBody;
        final TextView timeSent;
        final TextView endMessage;
        final ImageView attachImage;

        MessageViewHolder(View itemView) {
            super(itemView);
            messageBody = itemView.findViewById(ConsultationResources.id.tv_message_body);
            timeSent = itemView.findViewById(ConsultationResources.id.tv_time_sent);
            endMessage = itemView.findViewById(ConsultationResources.id.tv_end_msg);
            attachImage = itemView.findViewById(ConsultationResources.id.iv_attach_image_preview);
        }
    }
}
