// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2, not served): a live stream fell behind its window.
package com.google.android.exoplayer2.source;

import java.io.IOException;

public class BehindLiveWindowException extends IOException {
}
