// Stand-in for a Play services measurement internal (not served): a value the merged ViewHolderBinding clones.
package com.google.android.gms.internal.measurement;

public class d_2 implements Cloneable {
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
