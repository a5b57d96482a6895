/*
 * Fixed-size block of atomic slots used as a node in a kotlinx.coroutines Segment list. The
 * Segment base keeps the id, the predecessor and the pointer count, and cancellation writes a
 * marker into a slot.
 */
package app.sync;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.internal.Segment;
import kotlinx.coroutines.internal.Symbol;

import java.util.concurrent.atomic.AtomicReferenceArray;

final class SemaphoreSegment extends Segment<SemaphoreSegment> {
    @NonNull
    private final AtomicReferenceArray slots = new AtomicReferenceArray<>(SemaphoreSupport.segmentSize());

    @NonNull
    public final AtomicReferenceArray getSlots() {
        return this.slots;
    }

    public SemaphoreSegment(long id, @Nullable SemaphoreSegment prev, int pointers) {
        super(id, prev, pointers);
    }

    @Override
    public int getNumberOfSlots() {
        // This must match the slots array length, since both come from
        // SemaphoreSupport.segmentSize() and the base counts cleaned slots against it.
        return SemaphoreSupport.segmentSize();
    }

    @Override
    public void onCancellation(int index, @Nullable Throwable cause, @NonNull CoroutineContext context) {
        // Mark the slot as cancelled and notify the segment
        Symbol state = SemaphoreSupport.cancelledMarker();
        // The cancelled marker is stored before onSlotCleaned, so the slot already reads as
        // cancelled when the segment's cleaned count changes.
        getSlots().set(index, state);
        onSlotCleaned();
    }

    @NonNull
    @Override
    public String toString() {
        return "SemaphoreSegment[id=" + this.id + ", hashCode=" + this.hashCode() + ']';
    }
}
