// Stand-in for the QuickBlox SDK: filters, order and paging of a list request, applied by the in-memory store.
package com.quickblox.core.request;

import java.util.LinkedHashMap;
import java.util.Map;

public class QBRequestGetBuilder {
    private final Map<String, Object> equals = new LinkedHashMap<>();
    private String sortDescField;
    private int limit = 100;
    private int skip;

    public QBRequestGetBuilder eq(String field, Object value) {
        equals.put(field, value);
        return this;
    }

    public QBRequestGetBuilder sortDesc(String field) {
        sortDescField = field;
        return this;
    }

    public QBRequestGetBuilder setLimit(int limit) {
        this.limit = limit;
        return this;
    }

    public QBRequestGetBuilder setSkip(int skip) {
        this.skip = skip;
        return this;
    }

    public int getLimit() {
        return limit;
    }

    public int getSkip() {
        return skip;
    }
}
