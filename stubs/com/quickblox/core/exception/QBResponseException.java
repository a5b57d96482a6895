// Stand-in for the QuickBlox SDK: a failed request.
package com.quickblox.core.exception;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class QBResponseException extends Exception {
    private final int httpStatusCode;
    private final List<String> errors;

    public QBResponseException(String error) {
        this(0, Collections.singletonList(error));
    }

    public QBResponseException(int httpStatusCode, List<String> errors) {
        super(errors == null || errors.isEmpty() ? null : errors.get(0));
        this.httpStatusCode = httpStatusCode;
        this.errors = errors == null ? new ArrayList<>() : new ArrayList<>(errors);
    }

    public int getHttpStatusCode() {
        return httpStatusCode;
    }

    public List<String> getErrors() {
        return errors;
    }
}
