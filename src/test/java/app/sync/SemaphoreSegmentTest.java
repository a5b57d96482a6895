/*
 * Checks that cancelling the waiter held in slot 2 of a SemaphoreSegment replaces that slot's
 * content with SemaphoreSupport's cancelled marker.
 */
package app.sync;

import static org.junit.Assert.assertSame;

import kotlin.coroutines.EmptyCoroutineContext;

import org.junit.Test;

public class SemaphoreSegmentTest {

    @Test
    public void cancelledWaiterLeavesTheCancelledMarkerInItsSlot() {
        SemaphoreSegment segment = new SemaphoreSegment(0, null, 1);
        // Any object fills the slot, so assertSame proves it was overwritten.
        segment.getSlots().set(2, new Object());

        segment.onCancellation(2, null, EmptyCoroutineContext.INSTANCE);

        assertSame(SemaphoreSupport.cancelledMarker(), segment.getSlots().get(2));
    }
}
