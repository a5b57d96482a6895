package taltedex.eh.com.consultation.utils.qb;

/**
 * Asked for the next page of chat history when the list reaches its oldest message.
 */
public interface PaginationHistoryListener {
    void downloadMore();
}
