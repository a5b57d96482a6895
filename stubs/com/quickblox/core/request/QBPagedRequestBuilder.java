// Stand-in for the QuickBlox SDK: page size and page number of a user list request.
package com.quickblox.core.request;

public class QBPagedRequestBuilder {
    private final int perPage;
    private final int page;

    public QBPagedRequestBuilder(int perPage, int page) {
        this.perPage = perPage;
        this.page = page;
    }
}
