package com.lorretra.xysdk.bean;

/**
 * How many points make one coin, and how many months the coins stay valid.
 */
public class PointsConvertResultBean {
    /**
     * With a rate of 100, 300 points make 3 coins.
     */
    private int rate;
    private int validmonths;

    public int getRate() {
        return rate;
    }

    public int getValidmonths() {
        return validmonths;
    }
}
