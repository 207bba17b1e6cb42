// Stand-in for ExoPlayer 1 (com.google.android.exoplayer, not served): an ID3 frame of a stream's timed metadata.
package com.google.android.exoplayer.metadata;

public final class GeobMetadata {
    public static final String TYPE = "GEOB";
    public String mimeType;
    public String filename;
    public String description;
}
