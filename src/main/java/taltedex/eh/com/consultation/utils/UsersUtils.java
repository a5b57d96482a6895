package taltedex.eh.com.consultation.utils;

import com.quickblox.users.model.QBUser;

import java.util.ArrayList;
import java.util.List;

/**
 * Helpers over lists of chat users.
 */
public class UsersUtils {

    /**
     * The ids of usersIds that no user of allUsers has.
     */
    public static ArrayList<Integer> getIdsNotLoadedUsers(List<QBUser> allUsers, List<Integer> usersIds) {
        ArrayList<Integer> notLoaded = new ArrayList<>(usersIds);
        for (QBUser user : allUsers) {
            notLoaded.remove(user.getId());
        }
        return notLoaded;
    }
}
