/*
 * Abstract SimpleArrayMap base whose subclasses start with zero capacity.
 */
package app.ipc;

import androidx.collection.SimpleArrayMap;

public abstract class EmptyCapacityArray extends SimpleArrayMap {

    protected EmptyCapacityArray() {
        super(0);
    }
}
