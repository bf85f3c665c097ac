/*
 * Checks RestProviderBase caching with a small subclass that asks for a map's distance measure
 * with CacheModel.ALWAYS. The test points the provider's setting at GisServer, turns the cache on
 * with a temporary folder, and counts the requests the server receives. A repeated call must not
 * reach the server, while a call after clearCache must reach it again.
 */
package com.torrerio.services.providers;

import com.torrerio.services.components.commontypes.MeasureResult;
import com.torrerio.services.components.spi.RestProviderSetting;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.restlet.Request;
import org.restlet.data.Method;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import stubserver.GisServer;

import static org.junit.Assert.assertEquals;

/** A provider with the cache on answers a repeated request from the cache; a measure is decoded. */
@RunWith(RobolectricTestRunner.class)
public class RestProviderBaseTest {
    /**
     * A temporary folder serves as the cache directory, and JUnit deletes it after the test.
     */
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    /** The example provider: a map's distance measure, cached. */
    static class MeasureProvider extends RestProviderBase {
        /**
         * The test fills in this setting directly, and getRestProviderSetting hands it to the base
         * class.
         */
        final RestProviderSetting setting = new RestProviderSetting();

        MeasureResult distance(String points) throws RestRequestException {
            // The JSON points are URL-encoded into the query, so '[' becomes %5B, '{' %7B, '"'
            // %22, ':' %3A and ',' %2C.
            String url = setting.restServiceRootURL + "/maps/World/distance.json?unit=METER&point2Ds=" + URLEncoder.encode(points, StandardCharsets.UTF_8);
            return executeRequest(new Request(Method.GET, url), MeasureResult.class, CacheModel.ALWAYS);
        }

        @Override
        protected RestProviderSetting getRestProviderSetting() {
            return setting;
        }
    }

    @Test
    public void theSameRequestComesFromTheCache() throws Exception {
        GisServer gis = GisServer.start();
        try {
            MeasureProvider p = new MeasureProvider();
            p.setting.restServiceRootURL = "http://127.0.0.1:" + GisServer.PORT + "/iserver/services/map-world/rest";
            p.setting.useCache = true;
            p.setting.cacheConfig = dir.getRoot();
            p.setting.token = "t0ken";
            // The segments are (0,0) to (30,40) = 50 and (30,40) to (30,100) = 60, which gives the
            // 110 expected below.
            String line = "[{\"x\":0,\"y\":0},{\"x\":30,\"y\":40},{\"x\":30,\"y\":100}]";
            MeasureResult first = p.distance(line);
            System.out.println(gis.lastRequest + " -> " + first.distance + " " + first.unit);
            assertEquals(110.0, first.distance, 1e-9);
            assertEquals(1, gis.requests.get());
            // The setting's token must appear in the request's query.
            assertEquals(true, gis.lastRequest.contains("token=t0ken"));
            // The second call returns an equal result while the server count stays at 1, so it was
            // answered from the cache.
            assertEquals(first, p.distance(line));
            assertEquals(1, gis.requests.get());
            p.clearCache();
            p.distance(line);
            // After clearCache the same request reaches the server again.
            assertEquals(2, gis.requests.get());
        } finally {
            gis.stop();
        }
    }
}
