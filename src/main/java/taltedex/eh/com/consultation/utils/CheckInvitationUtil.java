/*
 * Declares one private method, checkInvitationMessage, taking a Context and a raw List, with an
 * empty body.
 */
package taltedex.eh.com.consultation.utils;

import android.content.Context;

import java.util.List;

public class CheckInvitationUtil {
    private void checkInvitationMessage(Context context, List invitations) {
    }
}
