// Stand-in for the QuickBlox SDK: a list that also reads as comma-separated text.
package com.quickblox.core.helper;

import java.util.ArrayList;
import java.util.Collection;

public class StringifyArrayList<T> extends ArrayList<T> {

    public StringifyArrayList() {
    }

    public StringifyArrayList(Collection<? extends T> items) {
        super(items);
    }

    @SafeVarargs
    public final void add(T... items) {
        for (T item : items) {
            add(item);
        }
    }

    public String getItemsAsString() {
        StringBuilder sb = new StringBuilder();
        for (T item : this) {
            if (sb.length() > 0) {
                sb.append(',');
            }
            sb.append(item);
        }
        return sb.toString();
    }

    @Override
    public String toString() {
        return getItemsAsString();
    }
}
