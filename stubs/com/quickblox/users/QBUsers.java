// Stand-in for the QuickBlox SDK: users known to this process (the signed-in user and anyone asked for by id).
package com.quickblox.users;

import com.quickblox.core.request.QBPagedRequestBuilder;
import com.quickblox.core.server.LocalPerformer;
import com.quickblox.core.server.Performer;
import com.quickblox.users.model.QBUser;

import java.util.ArrayList;
import java.util.Collection;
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

    /** Signs in to the REST API: the user is known from then on and comes back as given. */
    public static Performer<QBUser> signIn(QBUser user) {
        return new LocalPerformer<>(() -> {
            putUser(user);
            return user;
        });
    }

    /** Keeps the user's new details. */
    public static Performer<QBUser> updateUser(QBUser user) {
        return signIn(user);
    }

    /** The users asked for, in the order asked (see getUser). */
    public static Performer<ArrayList<QBUser>> getUsersByIDs(Collection<Integer> ids, QBPagedRequestBuilder builder) {
        return new LocalPerformer<>(() -> {
            ArrayList<QBUser> users = new ArrayList<>();
            for (Integer id : ids) {
                QBUser user = USERS.get(id);
                users.add(user != null ? user : new QBUser(id));
            }
            return users;
        });
    }

    /** A user met before, or a record holding just the id. */
    public static Performer<QBUser> getUser(int id) {
        return new LocalPerformer<>(() -> {
            QBUser user = USERS.get(id);
            return user != null ? user : new QBUser(id);
        });
    }
}
