// Stand-in for ExoPlayer 1 (com.google.android.exoplayer, not served): the buffer memory of a sample source.
package com.google.android.exoplayer.upstream;

public final class DefaultAllocator {
    public DefaultAllocator(int individualAllocationSize) {
    }
}
