package com.lorretra.xysdk.bean;

/**
 * The account as the server reports it, also the answer of an exchange: rc 0 done, 2 no bound
 * phone, 3 over the limit, 5 contact the admin.
 */
public class AccountResultBean {
    /**
     * There are no setters, so the values are only read here. The vip level is a string, not a
     * number.
     */
    private int rc;
    private String vip;
    private int points;

    public int getRc() {
        return rc;
    }

    public String getVip() {
        return vip;
    }

    public int getPoints() {
        return points;
    }
}
