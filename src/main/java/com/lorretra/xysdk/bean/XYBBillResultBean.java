/*
 * One page of coin bills as the server returns it, read-only through getters.
 */
package com.lorretra.xysdk.bean;

import java.util.List;

/**
 * One page of coin bills; count is the total of all pages.
 */
public class XYBBillResultBean {
    /**
     * Named recorders and count here, where the RMB and points pages use record and maxcount.
     */
    private List<Record> recorders;
    private int count;

    public List<Record> getRecorders() {
        return recorders;
    }

    public int getCount() {
        return count;
    }

    public static class Record {
        private String subject;
        private String category;
        /**
         * In fen, negative when coins were spent.
         */
        private int amount;
        private long createtime;
        private String info;
        /**
         * Uses WalletBillBean.Detail, so the same list fits a WalletBillBean.
         */
        private List<WalletBillBean.Detail> details;

        public String getSubject() {
            return subject;
        }

        public String getCategory() {
            return category;
        }

        public int getAmount() {
            return amount;
        }

        public long getCreatetime() {
            return createtime;
        }

        public String getInfo() {
            return info;
        }

        public List<WalletBillBean.Detail> getDetails() {
            return details;
        }
    }
}
