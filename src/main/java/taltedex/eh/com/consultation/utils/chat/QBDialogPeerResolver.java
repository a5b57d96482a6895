/*
 * Picks the user on the other side of a one-to-one dialog: a positive dialogUserId wins, otherwise
 * the single positive occupant other than currentUserId, else INVALID_USER_ID.
 */
package taltedex.eh.com.consultation.utils.chat;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class QBDialogPeerResolver {

    public static final int INVALID_USER_ID = 0;

    private QBDialogPeerResolver() {
    }

    public static int resolvePeerUserId(Integer dialogUserId, Integer currentUserId, List<Integer> occupantIds) {
        if (dialogUserId != null && dialogUserId > 0) {
            return dialogUserId;
        }

        if (currentUserId == null || currentUserId <= 0 || occupantIds == null || occupantIds.isEmpty()) {
            return INVALID_USER_ID;
        }

        Set<Integer> peerUserIds = new LinkedHashSet<>();
        for (Integer occupantId : occupantIds) {
            if (occupantId != null && occupantId > 0 && !occupantId.equals(currentUserId)) {
                peerUserIds.add(occupantId);
            }
        }

        // Duplicates collapse in the set, so occupants [5,7,7] with current user 5 give 7, while
        // [5,7,9] give two peers and return 0.
        return peerUserIds.size() == 1 ? peerUserIds.iterator().next() : INVALID_USER_ID;
    }
}
