package net.jalvatec.infrastructure.model.ads;

import java.io.Serializable;

/**
 * The banner part of the ad settings (AdsModel); no caller reads a field of it yet.
 */
public class BannerAdsModel implements Serializable {
}
