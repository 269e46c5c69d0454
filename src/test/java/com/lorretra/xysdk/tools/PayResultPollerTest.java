package com.lorretra.xysdk.tools;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lorretra.xysdk.TestServer;
import com.lorretra.xysdk.core.ApiClient;
import com.lorretra.xysdk.server.SdkServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class PayResultPollerTest {

    @Test
    public void reportsSuccessOnceTheOrderIsPaid() throws Exception {
        SdkServer server = TestServer.start();
        try {
            TestServer.login(SdkServer.USER, SdkServer.PASSWORD);
            TestServer.Answer<String> order = new TestServer.Answer<>();
            ApiClient.createOrder(6, "60逍遥币", "role-1", order);
            final CountDownLatch paid = new CountDownLatch(1);
            PayResultPoller poller = new PayResultPoller(order.get());
            poller.setListener(new PayResultPoller.ResultListener() {
                @Override
                public void onSuccess() {
                    paid.countDown();
                }

                @Override
                public void onTimeout() {
                }
            });
            poller.start();
            assertFalse(paid.await(1500, TimeUnit.MILLISECONDS));
            server.markPaid(order.result);
            assertTrue(paid.await(5, TimeUnit.SECONDS));
        } finally {
            server.stop();
        }
    }
}
