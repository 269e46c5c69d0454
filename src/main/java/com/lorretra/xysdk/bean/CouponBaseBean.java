package com.lorretra.xysdk.bean;

/**
 * A coupon: a discount with its rate in digits (85 is 8.5折), or a voucher taking reduceamount off
 * a payment of at least overamount (both in fen).
 */
public class CouponBaseBean {
    public static final String CATEGORY_DISCOUNT = "discount";
    public static final String CATEGORY_VOUCHER = "voucher";

    /**
     * A rate of 85 means paying 85% of the price. A voucher with reduceamount 500 and overamount
     * 3000 takes 5 元 off any payment of 30 元 or more.
     */
    private String category;
    private int rate;
    private int reduceamount;
    private int overamount;

    public CouponBaseBean(String category, int rate, int reduceamount, int overamount) {
        this.category = category;
        this.rate = rate;
        this.reduceamount = reduceamount;
        this.overamount = overamount;
    }

    public String getCategory() {
        return category;
    }

    public int getRate() {
        return rate;
    }

    public int getReduceamount() {
        return reduceamount;
    }

    public int getOveramount() {
        return overamount;
    }
}
