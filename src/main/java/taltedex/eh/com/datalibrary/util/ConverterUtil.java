/*
 * Both methods catch every exception and return null, so callers must check for null rather than
 * catch errors.
 */
package taltedex.eh.com.datalibrary.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Java serialization of a Serializable object to bytes and back; null when that fails.
 */
public class ConverterUtil {

    public static byte[] ObjectToByte(Object object) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(object);
            // Closing flushes the object stream's buffer into bytes; reading toByteArray before
            // that could return incomplete data.
            out.close();
            return bytes.toByteArray();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * A null array, corrupt bytes or an unknown class all end in the catch block, so this returns
     * null.
     */
    public static Object ByteToObject(byte[] bytes) {
        try {
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes));
            Object object = in.readObject();
            in.close();
            return object;
        } catch (Exception e) {
            return null;
        }
    }
}
