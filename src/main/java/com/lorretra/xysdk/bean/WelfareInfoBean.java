/*
 * Holds one welfare entry through getters only; no constructor or setter fills the fields in this
 * class.
 */
package com.lorretra.xysdk.bean;

/**
 * A welfare entry: type 1 activity, 2 coupon, 3 gift. A gift's status is "0" until received, then
 * "1" with its code.
 */
public class WelfareInfoBean {
    private String id;
    private int type;
    private String name;
    private String startDate;
    private String endDate;
    private String desc;
    /**
     * A string, unlike the int type, so a check for the received state compares text such as "1".
     */
    private String status;
    /**
     * Holds the gift code only once status is "1".
     */
    private String code;
    private String url;
    private String method;

    public String getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getDesc() {
        return desc;
    }

    public String getStatus() {
        return status;
    }

    public String getCode() {
        return code;
    }

    public String getUrl() {
        return url;
    }

    public String getMethod() {
        return method;
    }
}
