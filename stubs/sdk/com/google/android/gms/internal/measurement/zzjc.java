// Stand-in for a Play services measurement internal (not served): the protobuf size of an unsigned varint.
package com.google.android.gms.internal.measurement;

public final class zzjc {
    private zzjc() {}

    public static int v0(int value) {
        if ((value & ~0x7f) == 0) return 1;
        if ((value & ~0x3fff) == 0) return 2;
        if ((value & ~0x1fffff) == 0) return 3;
        if ((value & ~0xfffffff) == 0) return 4;
        return 5;
    }
}
