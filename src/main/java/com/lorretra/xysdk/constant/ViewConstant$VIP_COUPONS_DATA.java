package com.lorretra.xysdk.constant;

//VIP优惠券  券包
public enum  ViewConstant$VIP_COUPONS_DATA {
    /**
     * Each constant holds the coupon pack for one VIP level, from VIP1 to VIP16. Nothing here keys
     * them by level, so the level is read only from the constant's name and its place in the
     * declaration order.
     */
    VIP_COUPONS_VIP1(new CouponBean[]{new CouponBean("无门槛", "立减券", "元", "每周1张", "2"), new CouponBean("无门槛", "折扣券", "折", "每月1张", "9"),
            new CouponBean("满减30元可用", "满减券", "元", "每月1张", "6")}),
    VIP_COUPONS_VIP2(new CouponBean[]{new CouponBean("无门槛", "立减券", "元", "每周1张", "2"), new CouponBean("无门槛", "折扣券", "折", "每月1张", "9"),
            new CouponBean("满减10元可用", "满减券", "元", "每月1张", "2"), new CouponBean("满减30元可用", "满减券", "元", "每月1张", "6")}),
    VIP_COUPONS_VIP3(new CouponBean[]{new CouponBean("无门槛", "立减券", "元", "每周1张", "2"), new CouponBean("无门槛", "折扣券", "折", "每月1张", "9"),
            new CouponBean("满减10元可用", "满减券", "元", "每月2张", "2"), new CouponBean("满减30元可用", "满减券", "元", "每月1张", "6")}),
    VIP_COUPONS_VIP4(new CouponBean[]{new CouponBean("无门槛", "立减券", "元", "每周1张", "2"), new CouponBean("无门槛", "折扣券", "折", "每月1张", "9"),
            new CouponBean("满减10元可用", "满减券", "元", "每月2张", "2"), new CouponBean("满减30元可用", "满减券", "元", "每月2张", "6")}),
    VIP_COUPONS_VIP5(new CouponBean[]{new CouponBean("无门槛", "立减券", "元", "每周1张", "2"), new CouponBean("无门槛", "折扣券", "折", "每月1张", "9"),
            new CouponBean("满减50元可用", "满减券", "元", "每月1张", "10"), new CouponBean("满减30元可用", "满减券", "元", "每月2张", "6")}),
    /**
     * From VIP6 on, the discount coupon moves to the third slot and a weekly 30-元 threshold coupon
     * takes the second slot. Code that reads coupons by array index will get a different coupon
     * type from VIP6 onward.
     */
    VIP_COUPONS_VIP6(new CouponBean[]{new CouponBean("无门槛", "立减券", "元", "每周1张", "2"), new CouponBean("满减30元可用", "满减券", "元", "每周1张", "6"),
            new CouponBean("无门槛", "折扣券", "折", "每月1张", "85"),
            new CouponBean("满减50元可用", "满减券", "元", "每月1张", "10"), new CouponBean("满减100元可用", "满减券", "元", "每月1张", "20"),
            new CouponBean("满减150元可用", "满减券", "元", "每月1张", "30")}),
    VIP_COUPONS_VIP7(new CouponBean[]{new CouponBean("无门槛", "立减券", "元", "每周1张", "2"), new CouponBean("满减30元可用", "满减券", "元", "每周1张", "6"),
            new CouponBean("无门槛", "折扣券", "折", "每月1张", "85"),
            new CouponBean("满减50元可用", "满减券", "元", "每月2张", "10"), new CouponBean("满减100元可用", "满减券", "元", "每月1张", "20"),
            new CouponBean("满减150元可用", "满减券", "元", "每月1张", "30")}),
    VIP_COUPONS_VIP8(new CouponBean[]{new CouponBean("无门槛", "立减券", "元", "每周1张", "2"), new CouponBean("满减30元可用", "满减券", "元", "每周1张", "6"),
            new CouponBean("无门槛", "折扣券", "折", "每月1张", "84"),
            new CouponBean("满减50元可用", "满减券", "元", "每月1张", "10"), new CouponBean("满减100元可用", "满减券", "元", "每月1张", "20"),
            new CouponBean("满减150元可用", "满减券", "元", "每月1张", "30"), new CouponBean("满减500元可用", "满减券", "元", "每月1张", "100")}),
    /**
     * The weekly no-threshold coupon rises from 2 元 to 3 元 at VIP9. The discount steps 85, 85, 84,
     * 83, 82, 81 down to 80, and VIP16 drops to 75.
     */
    VIP_COUPONS_VIP9(new CouponBean[]{new CouponBean("无门槛", "立减券", "元", "每周1张", "3"), new CouponBean("满减30元可用", "满减券", "元", "每周1张", "6"),
            new CouponBean("无门槛", "折扣券", "折", "每月1张", "83"),
            new CouponBean("满减50元可用", "满减券", "元", "每月1张", "10"), new CouponBean("满减100元可用", "满减券", "元", "每月2张", "20"),
            new CouponBean("满减150元可用", "满减券", "元", "每月1张", "30"), new CouponBean("满减300元可用", "满减券", "元", "每月1张", "60"),
            new CouponBean("满减500元可用", "满减券", "元", "每月1张", "100")}),
    VIP_COUPONS_VIP10(new CouponBean[]{new CouponBean("无门槛", "立减券", "元", "每周1张", "3"), new CouponBean("满减30元可用", "满减券", "元", "每周1张", "6"),
            new CouponBean("无门槛", "折扣券", "折", "每月1张", "82"),
            new CouponBean("满减50元可用", "满减券", "元", "每月1张", "10"), new CouponBean("满减100元可用", "满减券", "元", "每月2张", "20"),
            new CouponBean("满减150元可用", "满减券", "元", "每月2张", "30"), new CouponBean("满减300元可用", "满减券", "元", "每月1张", "60"),
            new CouponBean("满减500元可用", "满减券", "元", "每月1张", "100")}),
    VIP_COUPONS_VIP11(new CouponBean[]{new CouponBean("无门槛", "立减券", "元", "每周2张", "3"), new CouponBean("满减30元可用", "满减券", "元", "每周1张", "6"),
            new CouponBean("无门槛", "折扣券", "折", "每月1张", "81"),
            new CouponBean("满减50元可用", "满减券", "元", "每月1张", "10"), new CouponBean("满减100元可用", "满减券", "元", "每月2张", "20"),
            new CouponBean("满减150元可用", "满减券", "元", "每月2张", "30"), new CouponBean("满减300元可用", "满减券", "元", "每月2张", "60"),
            new CouponBean("满减500元可用", "满减券", "元", "每月1张", "100")}),
    VIP_COUPONS_VIP12(new CouponBean[]{new CouponBean("无门槛", "立减券", "元", "每周2张", "3"), new CouponBean("满减30元可用", "满减券", "元", "每周1张", "6"),
            new CouponBean("无门槛", "折扣券", "折", "每月1张", "80"),
            new CouponBean("满减50元可用", "满减券", "元", "每月2张", "10"), new CouponBean("满减100元可用", "满减券", "元", "每月3张", "20"),
            new CouponBean("满减150元可用", "满减券", "元", "每月2张", "30"), new CouponBean("满减300元可用", "满减券", "元", "每月2张", "60"),
            new CouponBean("满减500元可用", "满减券", "元", "每月2张", "100")}),
    VIP_COUPONS_VIP13(new CouponBean[]{new CouponBean("无门槛", "立减券", "元", "每周2张", "3"), new CouponBean("满减30元可用", "满减券", "元", "每周1张", "6"),
            new CouponBean("无门槛", "折扣券", "折", "每月1张", "80"),
            new CouponBean("满减50元可用", "满减券", "元", "每月2张", "10"), new CouponBean("满减100元可用", "满减券", "元", "每月3张", "20"),
            new CouponBean("满减150元可用", "满减券", "元", "每月3张", "30"), new CouponBean("满减300元可用", "满减券", "元", "每月2张", "60"),
            new CouponBean("满减500元可用", "满减券", "元", "每月3张", "100")}),
    VIP_COUPONS_VIP14(new CouponBean[]{new CouponBean("无门槛", "立减券", "元", "每周3张", "3"), new CouponBean("满减30元可用", "满减券", "元", "每周1张", "6"),
            new CouponBean("无门槛", "折扣券", "折", "每月1张", "80"),
            new CouponBean("满减50元可用", "满减券", "元", "每月2张", "10"), new CouponBean("满减100元可用", "满减券", "元", "每月3张", "20"),
            new CouponBean("满减150元可用", "满减券", "元", "每月3张", "30"), new CouponBean("满减300元可用", "满减券", "元", "每月3张", "60"),
            new CouponBean("满减500元可用", "满减券", "元", "每月3张", "100")}),
    VIP_COUPONS_VIP15(new CouponBean[]{new CouponBean("无门槛", "立减券", "元", "每周3张", "3"), new CouponBean("满减30元可用", "满减券", "元", "每周1张", "6"),
            new CouponBean("无门槛", "折扣券", "折", "每月1张", "80"),
            new CouponBean("满减50元可用", "满减券", "元", "每月2张", "10"), new CouponBean("满减100元可用", "满减券", "元", "每月3张", "20"),
            new CouponBean("满减150元可用", "满减券", "元", "每月3张", "30"), new CouponBean("满减300元可用", "满减券", "元", "每月3张", "60"),
            new CouponBean("满减500元可用", "满减券", "元", "每月4张", "100")}),
    VIP_COUPONS_VIP16(new CouponBean[]{new CouponBean("无门槛", "立减券", "元", "每周3张", "3"), new CouponBean("满减30元可用", "满减券", "元", "每周1张", "6"),
            new CouponBean("无门槛", "折扣券", "折", "每月1张", "75"),
            new CouponBean("满减50元可用", "满减券", "元", "每月2张", "10"), new CouponBean("满减100元可用", "满减券", "元", "每月4张", "20"),
            new CouponBean("满减150元可用", "满减券", "元", "每月4张", "30"), new CouponBean("满减300元可用", "满减券", "元", "每月4张", "60"),
            new CouponBean("满减500元可用", "满减券", "元", "每月4张", "100")});

    /**
     * This field is public and holds a mutable array. It is shared by every caller of the
     * constant, so editing an element changes the pack for everyone who uses that level.
     */
    public CouponBean[] couponBeans;

    /**
     * The array is stored as given, with no copy made.
     */
    ViewConstant$VIP_COUPONS_DATA(CouponBean[] couponBeans) {
        this.couponBeans = couponBeans;
    }

    public CouponBean[] getCouponBeans() {
        return couponBeans;
    }
}
