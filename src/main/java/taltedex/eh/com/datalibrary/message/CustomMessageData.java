package taltedex.eh.com.datalibrary.message;

/**
 * Content of a custom message; contentType tells which kind of data the message carries.
 */
public class CustomMessageData {
    private String contentType;

    public String getContentType() {
        return contentType;
    }
}
