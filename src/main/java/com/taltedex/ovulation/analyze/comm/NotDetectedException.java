/*
 * Unchecked exception with a fixed "Not detected" message, so callers need not declare it.
 */
package com.taltedex.ovulation.analyze.comm;

public class NotDetectedException extends RuntimeException{

    public NotDetectedException() {
        super("Not detected");
    }

}
