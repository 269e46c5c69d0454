/*
 * Checks the points-to-coin exchange through ApiClient against the seeded server: a successful
 * exchange, a refusal for too many points, and a refusal for an account without a phone. Each
 * exchange waits on a TestServer.Answer and yields the server's rc.
 */
package com.lorretra.xysdk.core;

import static org.junit.Assert.assertEquals;

import com.lorretra.xysdk.TestServer;
import com.lorretra.xysdk.TestServer.Answer;
import com.lorretra.xysdk.bean.AccountResultBean;
import com.lorretra.xysdk.bean.WalletBillBean;
import com.lorretra.xysdk.bean.XYBBillResultBean;
import com.lorretra.xysdk.converter.UiDataConverter;
import com.lorretra.xysdk.server.SdkServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {
    private SdkServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Answer.get fails the test only on a null result, so non-zero rc codes still come back here
     * to be asserted.
     */
    private int exchange(String points) throws Exception {
        Answer<AccountResultBean> answer = new Answer<>();
        ApiClient.doExchangePoints(points, answer);
        return answer.get().getRc();
    }

    @Test
    public void exchangeMovesPointsToCoinsOrAnswersWhyNot() throws Exception {
        TestServer.login(SdkServer.USER, SdkServer.PASSWORD);
        // rc 0 means success, and ownValue drops by the 250 points exchanged.
        assertEquals(0, exchange("250"));
        assertEquals(4750, AppConfig.ownValue);
        Answer<XYBBillResultBean> bills = new Answer<>();
        ApiClient.getXYBBill(0, bills);
        WalletBillBean newest = UiDataConverter.XYBillRecord2ListXYBUIData(bills.get().getRecorders()).get(0);
        // The newest wallet record is the conversion: 250 points gave +2.50 coins. The count
        // becomes 26 because it adds one record to the 25 seeded ones.
        assertEquals("points_convert", newest.getBillCategory());
        assertEquals("+2.50", newest.getTotalAmount());
        assertEquals(26, bills.result.getCount());

        // 4800 is more than the 4750 left, so the server answers rc 3 and the balance is
        // unchanged.
        assertEquals(3, exchange("4800"));
        assertEquals(4750, AppConfig.ownValue);

        // An account with no phone is refused with rc 2.
        TestServer.login(SdkServer.USER_NO_PHONE, SdkServer.PASSWORD_NO_PHONE);
        assertEquals(2, exchange("100"));
    }
}
