/*
 * Bean for an ad configuration: a provider name, a unit id and a banner, all null until set. Java
 * serialization of an instance succeeds only if a non-null banner is itself serializable.
 */
package net.jalvatec.infrastructure.model.ads;

import java.io.Serializable;

public class AdsModel implements Serializable {

    private String provider;
    private String unitId;
    private BannerAdsModel banner;

    public String getProvider() {
        return provider;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    public String getUnitId() {
        return unitId;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public BannerAdsModel getBanner() {
        return banner;
    }

    public void setBanner(BannerAdsModel banner) {
        this.banner = banner;
    }

}
