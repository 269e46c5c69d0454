/*
 * Holds one coin bill row ready for display: text fields and a list of details, all set once in
 * the constructor and read through getters.
 */
package com.lorretra.xysdk.bean;

import java.util.List;

/**
 * One coin bill row as WalletBillAdapter shows it.
 */
public class WalletBillBean {
    private final String subject;
    private final String billCategory;
    /**
     * Signed, e.g. "+2.50" or "-6.00".
     */
    private final String totalAmount;
    private final String date;
    private final String info;
    /**
     * Stored as given, not copied, and never checked, so it is whatever the caller passed, null
     * included.
     */
    private final List<Detail> lstDetails;

    public WalletBillBean(String subject, String billCategory, String totalAmount, String date, String info, List<Detail> lstDetails) {
        this.subject = subject;
        this.billCategory = billCategory;
        this.totalAmount = totalAmount;
        this.date = date;
        this.info = info;
        this.lstDetails = lstDetails;
    }

    public String getSubject() {
        return subject;
    }

    public String getBillCategory() {
        return billCategory;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public String getDate() {
        return date;
    }

    public String getInfo() {
        return info;
    }

    public List<Detail> getLstDetails() {
        return lstDetails;
    }

    /**
     * Also the type of XYBBillResultBean.Record's details, so a record's details can go into this
     * bean without conversion. It has no setters, so only direct field writing fills it.
     */
    public static class Detail {
        private String orderNumber;
        private String xybId;

        public String getOrderNumber() {
            return orderNumber;
        }

        public String getXybId() {
            return xybId;
        }
    }
}
