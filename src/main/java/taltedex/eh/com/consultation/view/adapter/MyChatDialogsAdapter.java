package taltedex.eh.com.consultation.view.adapter;

import android.content.Context;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.taltedex.taltedex.common.glide.util.GlideHelper;

import java.util.ArrayList;
import java.util.List;

import taltedex.eh.com.consultation.ConsultationResources;
import taltedex.eh.com.datalibrary.db.entity.MyQBChatDialog;

/**
 * The user's chats with doctors: avatar, name, last message and its time, and the unread count;
 * optionally under a tip row (notifications off, or chat not connected).
 */
public class MyChatDialogsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_HEADER = 1;
    private static final int TYPE_DIALOG = 2;

    private final Context context;
    private final List<MyQBChatDialog> dialogs = new ArrayList<>();
    private View headerView;
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(MyQBChatDialog chatDialog);
    }

    public MyChatDialogsAdapter(Context context) {
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * type 1: notifications are off; type 2: the chat is not connected.
     */
    public void setHeaderView(View headerView, int type) {
        this.headerView = headerView;
        notifyDataSetChanged();
    }

    public void removeHeaderView() {
        if (headerView != null) {
            headerView = null;
            notifyDataSetChanged();
        }
    }

    public void updateList(List<MyQBChatDialog> newDialogs) {
        dialogs.clear();
        dialogs.addAll(newDialogs);
        notifyDataSetChanged();
    }

    /**
     * Unread messages of all chats together.
     */
    public int getNotReadMessage() {
        int count = 0;
        for (MyQBChatDialog dialog : dialogs) {
            count += dialog.getUnread_messages_count();
        }
        return count;
    }

    private int headerCount() {
        return headerView == null ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        return headerCount() + dialogs.size();
    }

    @Override
    public int getItemViewType(int position) {
        return position < headerCount() ? TYPE_HEADER : TYPE_DIALOG;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            return new RecyclerView.ViewHolder(headerView) {
            };
        }
        return new DialogViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(ConsultationResources.layout.list_item_chat_dialog, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (!(holder instanceof DialogViewHolder)) {
            return;
        }
        DialogViewHolder dialogHolder = (DialogViewHolder) holder;
        MyQBChatDialog dialog = dialogs.get(position - headerCount());
        GlideHelper.loadIntoView(context, dialog.getAvatarUrl(), dialogHolder.icon, taltedex.eh.com.shop2.R.drawable.ic_chat_doctor_default_avatar);
        dialogHolder.name.setText(dialog.getName());
        dialogHolder.lastMessage.setText(dialog.getLast_message());
        // The server gives the last message's time in seconds.
        dialogHolder.lastMessageTime.setText(dialog.getLast_message_date_sent() == 0 ? ""
                : DateUtils.getRelativeTimeSpanString(dialog.getLast_message_date_sent() * 1000));
        int unread = dialog.getUnread_messages_count();
        dialogHolder.unreadCounter.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
        dialogHolder.unreadCounter.setText(String.valueOf(unread));
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(dialog);
            }
        });
    }

    static class DialogViewHolder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView name;
        final TextView lastMessage;
        final TextView lastMessageTime;
        final TextView unreadCounter;

        DialogViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(ConsultationResources.id.image_dialog_icon);
            name = itemView.findViewById(ConsultationResources.id.text_dialog_name);
            lastMessage = itemView.findViewById(ConsultationResources.id.text_dialog_last_message);
            lastMessageTime = itemView.findViewById(ConsultationResources.id.text_last_msg_time);
            unreadCounter = itemView.findViewById(ConsultationResources.id.text_unread_counter);
        }
    }
}
