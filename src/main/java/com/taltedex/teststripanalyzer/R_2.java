/*
 * Empty final class with no members; its private constructor prevents instantiation.
 */
package com.taltedex.teststripanalyzer;

public final class R_2 {
    private R_2() {}
}
