package taltedex.eh.com.consultation.utils.qb;

import com.quickblox.users.model.QBUser;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The chat users met in this process, by user id.
 */
public class QbUsersHolder {

    private static QbUsersHolder instance;

    private final Map<Integer, QBUser> usersMap = new ConcurrentHashMap<>();

    public static synchronized QbUsersHolder getInstance() {
        if (instance == null) {
            instance = new QbUsersHolder();
        }
        return instance;
    }

    public void putUser(QBUser user) {
        usersMap.put(user.getId(), user);
    }

    /**
     * Null when the user was not met yet.
     */
    public QBUser getUserById(Integer id) {
        return id == null ? null : usersMap.get(id);
    }
}
