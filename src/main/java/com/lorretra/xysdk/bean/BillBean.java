/*
 * Holds one RMB bill row as display-ready strings, fixed at construction and read through getters.
 */
package com.lorretra.xysdk.bean;

/**
 * One RMB bill row as BillAdapter shows it.
 */
public class BillBean {
    private final String title;
    private final String date;
    /**
     * Already text, so the yuan value is formatted before the row is built.
     */
    private final String amount;
    private final String orderNumber;
    private final String channel;
    private final String info;

    /**
     * Six strings in a row: title, date, amount, order number, channel, info. Swapping two still
     * compiles, so keep the order.
     */
    public BillBean(String title, String date, String amount, String orderNumber, String channel, String info) {
        this.title = title;
        this.date = date;
        this.amount = amount;
        this.orderNumber = orderNumber;
        this.channel = channel;
        this.info = info;
    }

    public String getTitle() {
        return title;
    }

    public String getDate() {
        return date;
    }

    public String getAmount() {
        return amount;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public String getChannel() {
        return channel;
    }

    public String getInfo() {
        return info;
    }
}
