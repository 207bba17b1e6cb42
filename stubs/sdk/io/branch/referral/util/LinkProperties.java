// Stand-in for the Branch deep-link SDK's link properties (not served): no properties.
package io.branch.referral.util;

public class LinkProperties {
}
