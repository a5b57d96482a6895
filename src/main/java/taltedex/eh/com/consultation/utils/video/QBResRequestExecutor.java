/*
 * Its one method fetches user records by ID without blocking the caller.
 */
package taltedex.eh.com.consultation.utils.video;

import com.quickblox.core.QBEntityCallback;
import com.quickblox.core.request.QBPagedRequestBuilder;
import com.quickblox.users.QBUsers;
import com.quickblox.users.model.QBUser;

import java.util.ArrayList;
import java.util.Collection;

/**
 * QuickBlox REST requests of the call screen.
 */
public class QBResRequestExecutor {

    public void loadUsersByIds(Collection<Integer> usersIds, QBEntityCallback<ArrayList<QBUser>> callback) {
        // Asks for one page as large as the ID collection, so all requested users come back in a
        // single asynchronous response to the callback.
        QBUsers.getUsersByIDs(usersIds, new QBPagedRequestBuilder(usersIds.size(), 1)).performAsync(callback);
    }
}
