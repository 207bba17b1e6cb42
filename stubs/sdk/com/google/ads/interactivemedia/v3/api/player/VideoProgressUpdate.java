// Stand-in for the Google IMA SDK (not served): only the members the older Java player names.
package com.google.ads.interactivemedia.v3.api.player;

public final class VideoProgressUpdate {
}
