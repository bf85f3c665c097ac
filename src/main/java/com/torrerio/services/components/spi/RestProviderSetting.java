package com.torrerio.services.components.spi;

import java.io.File;

/**
 * Where a REST provider sends its requests, the key it appends and whether it caches responses.
 */
public class RestProviderSetting {
    public String restServiceRootURL;
    public String token;
    public String httpReferer;
    public boolean useCache;
    /**
     * folder of the response cache (RestProviderCache)
     */
    public File cacheConfig;

    public String getRestServiceRootURL() {
        return restServiceRootURL;
    }

    public String getToken() {
        return token;
    }

    public String getHTTPReferer() {
        return httpReferer;
    }

    public boolean getUseCache() {
        return useCache;
    }

    public File getCacheConfig() {
        return cacheConfig;
    }
}
