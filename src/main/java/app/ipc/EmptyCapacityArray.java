package app.ipc;

import androidx.collection.h_2;

/**
 * Subclasses always build the superclass with argument 0.
 */
public abstract class EmptyCapacityArray extends h_2 {

    protected EmptyCapacityArray() {
        super(0);
    }
}
