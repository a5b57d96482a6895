/*
 * Gives the app-specific external files directory, and writes and reads files as Java-serialized
 * objects or raw string bytes. Every I/O error is printed and swallowed, so a caller sees a null
 * read result or a file that was silently not written, never an exception from these streams.
 */
package taltedex.eh.com.consultation.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import taltedex.eh.com.datalibrary.App;

@SuppressWarnings("unused")
public class StorageUtils {

    public static File getAppExternalDataDirectoryFile() {
        // Creates the directory and any missing parents before returning it.
        File dir = new File(getAppExternalDataDirectoryPath());
        dir.mkdirs();
        return dir;
    }

    public static String getAppExternalDataDirectoryPath() {
        String path = "";
        File externalDir = App.getInstance().getExternalFilesDir(null);
        if (externalDir != null) {
            // The path ends with a separator so a file name can be appended directly; it stays ""
            // when external storage is unavailable.
            path = externalDir.getPath() + File.separator;
        }
        return path;
    }

//-----------------------------------------obj对象-----------------------------------------

    @SuppressWarnings({"unchecked"})
    public static <T> T readObjectFromFile(File objectFile) {
        // Stays null when opening, reading or deserializing fails, so null is the only sign of
        // failure.
        T t = null;
        ObjectInputStream in = null;
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(objectFile);
            in = new ObjectInputStream(fis);
            try {
                // The cast is unchecked; a stored object of another type fails only at the
                // caller's assignment, with a ClassCastException.
                t = (T) in.readObject();
            } catch (ClassNotFoundException | IOException e) {
                e.printStackTrace();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closing the ObjectInputStream also closes fis; fis is closed on its own only when
            // the object stream could not be built, such as when the header is unreadable.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return t;
    }

    public static void writeObjectToFile(Object object, File saveFile) {
        ObjectOutputStream out = null;
        try {
            // The target file is created or overwritten; an object that is not Serializable fails
            // with an IOException, which is caught here.
            out = new ObjectOutputStream(new FileOutputStream(saveFile));
            try {
                out.writeObject(object);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static void writeStringToFile(String json, File saveFile) {
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(saveFile);
            try {
                // Bytes use the platform default charset; a null string throws a
                // NullPointerException that is not caught, though finally still closes the stream.
                fos.write(json.getBytes());
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
