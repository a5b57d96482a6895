/*
 * Declares an empty abstract class, with no fields or methods.
 */
package taltedex.eh.com.home.view.home.adapter.video;

public abstract class VideoStateMarker {
}
