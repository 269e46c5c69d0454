/*
 * Starts the test server, reports one click through StatisticsReporter.clickStatistics and checks
 * the event the server received: op click, module float, resourceType gift, and position -1 for
 * the empty string passed.
 */
package com.lorretra.xysdk.tools;

import static org.junit.Assert.assertEquals;

import com.lorretra.xysdk.TestServer;
import com.lorretra.xysdk.server.SdkServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class StatisticsReporterTest {

    @Test
    public void clickEventReachesTheServerWithEmptyFieldsAsMinusOne() throws Exception {
        SdkServer server = TestServer.start();
        try {
            StatisticsReporter.clickStatistics(RuntimeEnvironment.getApplication(), "float", "gift", "");
            // The event may reach the server after clickStatistics returns, so this checks up to
            // 100 times, 50 ms apart (about five seconds); if none arrives, get(0) throws and the
            // test fails.
            for (int i = 0; i < 100 && server.statistics().isEmpty(); i++) {
                Thread.sleep(50);
            }
            Map<String, String> event = server.statistics().get(0);
            assertEquals("click", event.get("op"));
            assertEquals("float", event.get("module"));
            assertEquals("gift", event.get("resourceType"));
            assertEquals("-1", event.get("position"));
        } finally {
            server.stop();
        }
    }
}
