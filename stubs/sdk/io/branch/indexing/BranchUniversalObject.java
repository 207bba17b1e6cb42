// Stand-in for the Branch deep-link SDK's link content (not served): the canonical URL only.
package io.branch.indexing;

public class BranchUniversalObject {
    private String canonicalUrl;

    public String getCanonicalUrl() {
        return canonicalUrl;
    }

    public BranchUniversalObject setCanonicalUrl(String canonicalUrl) {
        this.canonicalUrl = canonicalUrl;
        return this;
    }
}
