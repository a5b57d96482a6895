package com.taltedex.taltedex.common.biz.api.entity;

import java.util.List;

/**
 * A reply whose payload is a plain list under "data"; the list stays null when absent.
 */
public class RespListData<T> {
    private List<T> data;

    public List<T> getData() {
        return data;
    }
}
