/*
 * Empty class with no fields or methods, so it carries no data.
 */
package com.taltedex.taltedex.order.event;

public class EventRefreshOrderInfo {
}
