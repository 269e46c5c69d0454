/*
 * Constant tables for the VIP screens. VIP_INFO splits VIP levels 0 to 16 into seven bands and
 * names, for each band, the colour, shape and string resources its screen uses. VIP_COUPONS_DATA
 * lists the coupons of each level from 1 to 16. Both enums offer only getters and no lookup, so
 * the caller chooses the entry for a level.
 */
package com.lorretra.xysdk.constant;

/**
 * Holds only the two nested enums and has no members of its own.
 */
public class ViewConstant {
    /**
     * viplevel封装类
     */
    public enum VIP_INFO {
        /**
         * Bounds are inclusive at both ends, as one-level bands such as VIP_0 (0, 0) need; level 9
         * falls in VIP_7_12 since 7 ≤ 9 ≤ 12.
         */
        VIP_0(0,0,
                "vip_txt_bg_1","vip_txt_color_1","vip_info_shape_1",
                "vip_info_bg_shape_1","xy_vip_info_title_1","xy_vip_info_description_1",
                "vip_gradient_color_1"),
        /**
         * The _2 suffix on every name is the band's position, not a level: VIP_1_6 uses _2, and
         * the last band, VIP_16, uses _7.
         */
        VIP_1_6(1,6, "vip_txt_bg_2","vip_txt_color_2","vip_info_shape_2",
                "vip_info_bg_shape_2","xy_vip_info_title_2","xy_vip_info_description_2",
                "vip_gradient_color_2"),
        VIP_7_12(7,12,"vip_txt_bg_3","vip_txt_color_3","vip_info_shape_3",
                "vip_info_bg_shape_3","xy_vip_info_title_3","xy_vip_info_description_3",
                "vip_gradient_color_3"),
        /**
         * From 13 up each band is a single level, so its start and end are equal.
         */
        VIP_13(13,13,"vip_txt_bg_4","vip_txt_color_4","vip_info_shape_4",
                "vip_info_bg_shape_4","xy_vip_info_title_4","xy_vip_info_description_4",
                "vip_gradient_color_4"),
        VIP_14(14,14,"vip_txt_bg_5","vip_txt_color_5","vip_info_shape_5",
                "vip_info_bg_shape_5","xy_vip_info_title_5","xy_vip_info_description_5",
                "vip_gradient_color_5"),
        VIP_15(15,15,"vip_txt_bg_6","vip_txt_color_6","vip_info_shape_6",
                "vip_info_bg_shape_6","xy_vip_info_title_6","xy_vip_info_description_6",
                "vip_gradient_color_6"),
        /**
         * No band reaches past 16, so a level above 16 or below 0 matches none of these ranges.
         */
        VIP_16(16,16,"vip_txt_bg_7","vip_txt_color_7","vip_info_shape_7",
                "vip_info_bg_shape_7","xy_vip_info_title_7","xy_vip_info_description_7",
                "vip_gradient_color_7");

        private int startLevel;//该等级的起始等级(vip)
        private int endLevel;//该等级的结束等级(vip)
        private String bgColorID;//除顶部banner之外的背景色
        private String textColorID;//文字颜色，正文颜色
        private String bannerID;//顶部banner的背景图片
        private String bgID;//整个底部背景的背景图片
        private String titleID;//标题的字符串资源
        private String descriptionID;//正文的字符串资源
        private String gradientColorID;//顶部banner下边缘渐变色

        /**
         * Arguments fill the fields in order. In each entry the first name, vip_txt_bg_N, becomes
         * bgColorID, the third, vip_info_shape_N, becomes bannerID, and the fourth,
         * vip_info_bg_shape_N, becomes bgID.
         */
        VIP_INFO(int startLevel, int endLevel, String bgColorID, String textColorID, String bannerID, String bgID, String titleID, String descriptionID, String gradientColorID) {
            this.startLevel = startLevel;
            this.endLevel = endLevel;
            this.bgColorID = bgColorID;
            this.textColorID = textColorID;
            this.bannerID = bannerID;
            this.bgID = bgID;
            this.titleID = titleID;
            this.descriptionID = descriptionID;
            this.gradientColorID = gradientColorID;
        }

        public String getBannerID() {
            return bannerID;
        }

        public String getBgColorID() {
            return bgColorID;
        }

        public String getBgID() {
            return bgID;
        }

        public String getDescriptionID() {
            return descriptionID;
        }

        public int getEndLevel() {
            return endLevel;
        }

        public String getGradientColorID() {
            return gradientColorID;
        }

        public int getStartLevel() {
            return startLevel;
        }

        public String getTextColorID() {
            return textColorID;
        }

        public String getTitleID() {
            return titleID;
        }
    }

    //VIP优惠券  券包
    public enum VIP_COUPONS_DATA {
        /**
         * Each CouponBean takes five strings: the threshold text, the coupon kind, the unit, how
         * many come per week or month, and the value. A 满减 coupon's value is yuan off, so
         * "满减30元可用" with "6" is 6 yuan off once an order reaches 30 yuan. Level 1 gets three
         * coupons, and no entry exists for level 0.
         */
        VIP_COUPONS_VIP1(new CouponBean[]{new CouponBean("无门槛", "立减券", "元", "每周1张", "2"), new CouponBean("无门槛", "折扣券", "折", "每月1张", "9"),
                new CouponBean("满减30元可用", "满减券", "元", "每月1张", "6")}),
        /**
         * Level 2 adds a 满减10 coupon worth 2, making four. Levels 3 to 5 keep four coupons and
         * change only the counts and, at level 5, the top threshold.
         */
        VIP_COUPONS_VIP2(new CouponBean[]{new CouponBean("无门槛", "立减券", "元", "每周1张", "2"), new CouponBean("无门槛", "折扣券", "折", "每月1张", "9"),
                new CouponBean("满减10元可用", "满减券", "元", "每月1张", "2"), new CouponBean("满减30元可用", "满减券", "元", "每月1张", "6")}),
        VIP_COUPONS_VIP3(new CouponBean[]{new CouponBean("无门槛", "立减券", "元", "每周1张", "2"), new CouponBean("无门槛", "折扣券", "折", "每月1张", "9"),
                new CouponBean("满减10元可用", "满减券", "元", "每月2张", "2"), new CouponBean("满减30元可用", "满减券", "元", "每月1张", "6")}),
        VIP_COUPONS_VIP4(new CouponBean[]{new CouponBean("无门槛", "立减券", "元", "每周1张", "2"), new CouponBean("无门槛", "折扣券", "折", "每月1张", "9"),
                new CouponBean("满减10元可用", "满减券", "元", "每月2张", "2"), new CouponBean("满减30元可用", "满减券", "元", "每月2张", "6")}),
        VIP_COUPONS_VIP5(new CouponBean[]{new CouponBean("无门槛", "立减券", "元", "每周1张", "2"), new CouponBean("无门槛", "折扣券", "折", "每月1张", "9"),
                new CouponBean("满减50元可用", "满减券", "元", "每月1张", "10"), new CouponBean("满减30元可用", "满减券", "元", "每月2张", "6")}),
        /**
         * From level 6 the order changes: the weekly 满减30 comes second and the discount third. The
         * discount value is now written with two digits, "85", where levels 1 to 5 use one, "9".
         */
        VIP_COUPONS_VIP6(new CouponBean[]{new CouponBean("无门槛", "立减券", "元", "每周1张", "2"), new CouponBean("满减30元可用", "满减券", "元", "每周1张", "6"),
                new CouponBean("无门槛", "折扣券", "折", "每月1张", "85"),
                new CouponBean("满减50元可用", "满减券", "元", "每月1张", "10"), new CouponBean("满减100元可用", "满减券", "元", "每月1张", "20"),
                new CouponBean("满减150元可用", "满减券", "元", "每月1张", "30")}),
        VIP_COUPONS_VIP7(new CouponBean[]{new CouponBean("无门槛", "立减券", "元", "每周1张", "2"), new CouponBean("满减30元可用", "满减券", "元", "每周1张", "6"),
                new CouponBean("无门槛", "折扣券", "折", "每月1张", "85"),
                new CouponBean("满减50元可用", "满减券", "元", "每月2张", "10"), new CouponBean("满减100元可用", "满减券", "元", "每月1张", "20"),
                new CouponBean("满减150元可用", "满减券", "元", "每月1张", "30")}),
        /**
         * Level 8 has seven coupons: it adds 满减500 worth 100 but not yet 满减300.
         */
        VIP_COUPONS_VIP8(new CouponBean[]{new CouponBean("无门槛", "立减券", "元", "每周1张", "2"), new CouponBean("满减30元可用", "满减券", "元", "每周1张", "6"),
                new CouponBean("无门槛", "折扣券", "折", "每月1张", "84"),
                new CouponBean("满减50元可用", "满减券", "元", "每月1张", "10"), new CouponBean("满减100元可用", "满减券", "元", "每月1张", "20"),
                new CouponBean("满减150元可用", "满减券", "元", "每月1张", "30"), new CouponBean("满减500元可用", "满减券", "元", "每月1张", "100")}),
        /**
         * Levels 9 to 16 each hold eight coupons, and the no-threshold coupon is worth 3 from
         * here. Higher levels mostly raise the counts per week or month and lower the discount
         * digits.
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
        /**
         * Level 11 is the first to give two no-threshold coupons a week; level 14 raises that to
         * three.
         */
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
        /**
         * The top level: discount "75", and every 满减 coupon from 100 up comes four a month.
         */
        VIP_COUPONS_VIP16(new CouponBean[]{new CouponBean("无门槛", "立减券", "元", "每周3张", "3"), new CouponBean("满减30元可用", "满减券", "元", "每周1张", "6"),
                new CouponBean("无门槛", "折扣券", "折", "每月1张", "75"),
                new CouponBean("满减50元可用", "满减券", "元", "每月2张", "10"), new CouponBean("满减100元可用", "满减券", "元", "每月4张", "20"),
                new CouponBean("满减150元可用", "满减券", "元", "每月4张", "30"), new CouponBean("满减300元可用", "满减券", "元", "每月4张", "60"),
                new CouponBean("满减500元可用", "满减券", "元", "每月4张", "100")});

        /**
         * Entries are declared in level order, VIP1 first, so ordinal() + 1 is the level; for
         * example, VIP_COUPONS_VIP12.ordinal() is 11. The field is public and getCouponBeans
         * returns this same array, so any change made to it is seen by every later reader.
         */
        public CouponBean[] couponBeans;

        VIP_COUPONS_DATA(CouponBean[] couponBeans) {
            this.couponBeans = couponBeans;
        }

        public CouponBean[] getCouponBeans() {
            return couponBeans;
        }
    }
}
