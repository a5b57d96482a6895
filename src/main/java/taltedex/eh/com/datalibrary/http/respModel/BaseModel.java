package taltedex.eh.com.datalibrary.http.respModel;

/**
 * Common part of every response: the server's result code (200 means success) and its message.
 */
public class BaseModel {

    public int code;
    private String message;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
