/*
 * Exposes a single public compile-time integer constant, _all, whose value is zero.
 */
package com.valdalia.octopusreader;

public class BR {
    public static final int _all = 0;
}
