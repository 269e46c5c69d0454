package com.lorretra.xysdk.bean;

import java.util.List;

/**
 * One page of points records; maxcount is the total of all pages.
 */
public class PointBillResultBean {
    private List<Record> record;
    /**
     * maxcount is compared with the number of rows loaded so far to tell whether another page
     * exists.
     */
    private int maxcount;

    public List<Record> getRecord() {
        return record;
    }

    public int getMaxcount() {
        return maxcount;
    }

    /**
     * createtime times 1000 gives the milliseconds that Date expects. changepoints keeps its sign,
     * so parse the text sign and all.
     */
    public static class Record {
        private String eventtype;
        /**
         * Unix seconds.
         */
        private long createtime;
        /**
         * Signed, e.g. "+50" or "-250".
         */
        private String changepoints;

        public String getEventtype() {
            return eventtype;
        }

        public long getCreatetime() {
            return createtime;
        }

        public String getChangepoints() {
            return changepoints;
        }
    }
}
