// Stand-in for the QuickBlox SDK: users known to this process (the signed-in user and anyone asked for by id).
package com.quickblox.users;

import com.quickblox.core.server.LocalPerformer;
import com.quickblox.core.server.Performer;
import com.quickblox.users.model.QBUser;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class QBUsers {
    private static final Map<Integer, QBUser> USERS = new ConcurrentHashMap<>();

    private QBUsers() {
    }

    /** Remembers a user, as the server would after sign-in. */
    public static void putUser(QBUser user) {
        if (user != null && user.getId() != null) {
            USERS.put(user.getId(), user);
        }
    }

    /** A user met before, or a record holding just the id. */
    public static Performer<QBUser> getUser(int id) {
        return new LocalPerformer<>(() -> {
            QBUser user = USERS.get(id);
            return user != null ? user : new QBUser(id);
        });
    }
}
