/*
 * Holds five coupon description strings that are set once through the constructor and read back
 * through getters, with no setters.
 */
package com.lorretra.xysdk.constant;

public class CouponBean {
    /**
     * Arguments are taken by position, so callers must pass the amount value last, after the issue
     * count.
     */
    public CouponBean(String over,String type1,String type2,String count,String number){
        this.over = over;
        this.type1 = type1;
        this.type2 = type2;
        this.count = count;
        this.number = number;
    }
    String over;//满减额度描述
    String type1;//立减券（满减券等）
    String type2;//面值单位（元、折）
    String count;//发放数量
    String number; //折扣价值
    public String getCount() {
        return count;
    }
    public String getNumber() {
        return number;
    }
    public String getOver() {
        return over;
    }
    public String getType1() {
        return type1;
    }
    public String getType2() {
        return type2;
    }
}
