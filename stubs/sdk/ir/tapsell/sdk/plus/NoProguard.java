// Stand-in for the Tapsell Plus ad SDK (not served): the marker its Gson-mapped models implement.
package ir.tapsell.sdk.plus;

public interface NoProguard {
}
