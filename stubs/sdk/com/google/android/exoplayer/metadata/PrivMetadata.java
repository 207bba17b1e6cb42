// Stand-in for ExoPlayer 1 (com.google.android.exoplayer, not served): an ID3 frame of a stream's timed metadata.
package com.google.android.exoplayer.metadata;

public final class PrivMetadata {
    public static final String TYPE = "PRIV";
    public String owner;
}
