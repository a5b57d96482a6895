/*
 * Holds a caller's map by reference, not a copy; the no-argument constructor leaves it null.
 */
package taltedex.eh.com.utillibrary.eventBusMsg;

import java.util.HashMap;

public class CreateAccountDialog {
    public HashMap<String, Object> map;

    public CreateAccountDialog(HashMap<String, Object> map) {
        this.map = map;
    }

    public CreateAccountDialog() {

    }
}
