/*
 * One page of RMB bills as read from the server, with no setters; each Record is one order.
 */
package com.lorretra.xysdk.bean;

import java.util.List;

/**
 * One page of RMB bills; maxcount is the total of all pages.
 */
public class RMBBillResultBean {
    private List<Record> record;
    /**
     * Because it counts every page, more records remain while the number loaded so far is below
     * it.
     */
    private int maxcount;

    public List<Record> getRecord() {
        return record;
    }

    public int getMaxcount() {
        return maxcount;
    }

    public static class Record {
        private String orderid;
        private String subject;
        /**
         * In fen.
         */
        private int amount;
        private String channel;
        private long createtime;
        private String info;

        public String getOrderid() {
            return orderid;
        }

        public String getSubject() {
            return subject;
        }

        public int getAmount() {
            return amount;
        }

        public String getChannel() {
            return channel;
        }

        public long getCreatetime() {
            return createtime;
        }

        public String getInfo() {
            return info;
        }
    }
}
