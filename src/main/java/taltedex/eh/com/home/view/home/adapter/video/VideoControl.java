/*
 * Declares an empty final class that has no fields or methods.
 */
package taltedex.eh.com.home.view.home.adapter.video;

public final class VideoControl {
}
