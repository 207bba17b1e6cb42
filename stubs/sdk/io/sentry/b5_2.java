// Stand-in for an obfuscated Sentry SDK internal that the merged ViewHolderBinding names as a constructor type only
// (the served Sentry SDK holds no class of this name).
package io.sentry;

public class b5_2 {
}
