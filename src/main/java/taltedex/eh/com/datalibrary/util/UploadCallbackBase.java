/*
 * An empty abstract base with no members, usable only as a common supertype.
 */
package taltedex.eh.com.datalibrary.util;

public abstract class UploadCallbackBase {
}
