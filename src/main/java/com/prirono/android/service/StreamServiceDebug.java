/*
 * Same service as StreamService, except that a() returns its own static ab instance instead of m.
 */
package com.prirono.android.service;

public class StreamServiceDebug extends StreamService {
    private static final prirono.p.a.a_2 a = new ab();

    protected prirono.p.a.a_2 a() {
        return a;
    }
}
