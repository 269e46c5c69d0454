package com.lorretra.xysdk;

import static org.junit.Assert.assertTrue;

import com.lorretra.xysdk.callback.ResultCallback;
import com.lorretra.xysdk.core.ApiClient;
import com.lorretra.xysdk.core.SdkConfig;
import com.lorretra.xysdk.server.SdkServer;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Starts the seeded server stand-in and points SdkConfig at it; logs in through ApiClient.
 */
public class TestServer {

    /**
     * The SdkConfig URLs are static, so once this runs every ApiClient call in the process goes to
     * this server, and statistics go to its "/stat" path.
     */
    public static SdkServer start() throws Exception {
        SdkServer server = new SdkServer();
        server.start();
        SdkConfig.serverUrl = server.url();
        SdkConfig.statisticsUrl = server.url() + "/stat";
        return server;
    }

    /**
     * Inits the seeded app and logs in; fails the test if either is refused.
     */
    public static void login(String account, String password) throws Exception {
        Answer<String> init = new Answer<>();
        ApiClient.initSDK(SdkServer.APP_ID, SdkServer.APP_SECRET, init);
        // Blocks until init is answered, so login is sent only after init succeeded.
        init.get();
        Answer<GameUserInfo> login = new Answer<>();
        ApiClient.login(account, password, login);
        login.get();
    }

    /**
     * A callback that waits for its answer: get() gives the result, or fails on a refusal.
     */
    public static class Answer<T> implements ResultCallback<T> {
        /**
         * Counts down once: the first answer releases await(), and later answers only overwrite
         * the fields.
         */
        private final CountDownLatch done = new CountDownLatch(1);
        public T result;
        public int state;
        public String msg;

        @Override
        public void onSuccess(T result) {
            this.result = result;
            done.countDown();
        }

        @Override
        public void onFailure(int state, String msg) {
            this.state = state;
            this.msg = msg;
            done.countDown();
        }

        /**
         * Checks only that some answer came within 10 seconds. A test expecting a refusal reads
         * state and msg after this.
         */
        public Answer<T> await() throws InterruptedException {
            assertTrue("no answer", done.await(10, TimeUnit.SECONDS));
            return this;
        }

        public T get() throws InterruptedException {
            await();
            // A success carrying null is treated as a refusal too.
            assertTrue("refused: " + state + " " + msg, result != null);
            return result;
        }
    }
}
