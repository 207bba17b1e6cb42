package ads.mapping
