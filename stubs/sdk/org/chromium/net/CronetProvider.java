// Stand-in for Cronet's org.chromium.net.CronetProvider (the Cronet API is not served): the members the app calls,
// a provider's name and version, by which co.cytadex.downloadmanager.controller.SortComparator orders providers.
package org.chromium.net;

public abstract class CronetProvider {
    public abstract String getName();

    public abstract String getVersion();
}
