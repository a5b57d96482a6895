/*
 * Final, field-less marker class: it cannot be subclassed and holds no data.
 */
package taltedex.eh.com.utillibrary.eventBusMsg;

public final class TestPlanChangedEvent {
  public TestPlanChangedEvent() {}
}
