/*
 * Posts a dataset isoline analysis through SurfaceAnalystService to the GisServer started here,
 * which is stopped in finally even when an assertion fails. The listener copies the result and
 * status into got, and the test checks the request line the server saw and the decoded
 * SurfaceAnalystResult.
 */
package com.torrerio.imobilelite.spatialAnalyst;

import com.torrerio.imobilelite.commons.EventStatus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import stubserver.GisServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A dataset isoline analysis posts to {url}/datasets/{ds}/isoline.json and its result is decoded for the listener. */
@RunWith(RobolectricTestRunner.class)
public class SurfaceAnalystServiceTest {
    @Test
    public void isolinesOfADatasetArePostedAndDecoded() throws Exception {
        GisServer gis = GisServer.start();
        try {
            // The base URL ends with a slash; the expected path appends "datasets/..." to it
            // directly.
            SurfaceAnalystService service = new SurfaceAnalystService("http://127.0.0.1:" + GisServer.PORT + "/iserver/services/spatialanalyst/restjsr/spatialanalyst/");
            DatasetSurfaceAnalystParameters p = new DatasetSurfaceAnalystParameters();
            p.dataset = "SamplesP@Interpolation";
            p.zValueFieldName = "AVG_TMP";
            p.surfaceAnalystMethod = "ISOLINE";
            p.resolution = 10;
            // Map.of builds immutable maps with one entry each.
            p.extractParameter = Map.of("interval", 5);
            p.resultSetting = Map.of("dataset", "Iso_Temp");
            // got[0] takes the result and got[1] the status; an array allows writes from the
            // anonymous listener.
            Object[] got = new Object[2];
            SurfaceAnalystService.SurfaceAnalystEventListener listener = new SurfaceAnalystService.SurfaceAnalystEventListener() {
                @Override
                public void onSurfaceAnalystStatusChanged(Object result, EventStatus status) {
                    got[0] = result;
                    got[1] = status;
                }
            };
            service.process(p, listener);
            // The test reads got after this call returns.
            listener.waitUntilProcessed();
            System.out.println(gis.lastRequest + " -> " + ((SurfaceAnalystResult) got[0]).dataset + ", " + ((SurfaceAnalystResult) got[0]).message);
            // The '@' in the dataset name must be sent percent-encoded as %40 in the path, and a
            // query string must follow isoline.json; the request line is the failure message.
            assertTrue(gis.lastRequest, gis.lastRequest.startsWith("POST /iserver/services/spatialanalyst/restjsr/spatialanalyst/datasets/SamplesP%40Interpolation/isoline.json?"));
            assertTrue(gis.lastRequest.contains("returnContent=true"));
            assertEquals(EventStatus.PROCESS_COMPLETE, got[1]);
            SurfaceAnalystResult r = (SurfaceAnalystResult) got[0];
            assertTrue(r.succeed);
            // The server answers with the result dataset named "Iso_Temp@SpatialAnalyst".
            assertEquals("Iso_Temp@SpatialAnalyst", r.dataset);
            assertEquals("3 isolines", r.message);
        } finally {
            gis.stop();
        }
    }
}
