package com.lorretra.xysdk.constant;

/**
 * viplevel封装类
 */
public enum ViewConstant$VIP_INFO {
    /**
     * Each constant covers the inclusive VIP range from startLevel to endLevel. The ranges are 0,
     * 1 to 6, 7 to 12, and then one level each for 13 through 16. They neither overlap nor leave
     * gaps from 0 to 16, so a lookup by level finds at most one match.
     */
    VIP_0(0,0,
            "vip_txt_bg_1","vip_txt_color_1","vip_info_shape_1",
            "vip_info_bg_shape_1","xy_vip_info_title_1","xy_vip_info_description_1",
            "vip_gradient_color_1"),
    VIP_1_6(1,6, "vip_txt_bg_2","vip_txt_color_2","vip_info_shape_2",
            "vip_info_bg_shape_2","xy_vip_info_title_2","xy_vip_info_description_2",
            "vip_gradient_color_2"),
    /**
     * The suffix _3 is tied to the range, not the level. Levels 7 to 12 all share the same look.
     */
    VIP_7_12(7,12,"vip_txt_bg_3","vip_txt_color_3","vip_info_shape_3",
            "vip_info_bg_shape_3","xy_vip_info_title_3","xy_vip_info_description_3",
            "vip_gradient_color_3"),
    VIP_13(13,13,"vip_txt_bg_4","vip_txt_color_4","vip_info_shape_4",
            "vip_info_bg_shape_4","xy_vip_info_title_4","xy_vip_info_description_4",
            "vip_gradient_color_4"),
    VIP_14(14,14,"vip_txt_bg_5","vip_txt_color_5","vip_info_shape_5",
            "vip_info_bg_shape_5","xy_vip_info_title_5","xy_vip_info_description_5",
            "vip_gradient_color_5"),
    VIP_15(15,15,"vip_txt_bg_6","vip_txt_color_6","vip_info_shape_6",
            "vip_info_bg_shape_6","xy_vip_info_title_6","xy_vip_info_description_6",
            "vip_gradient_color_6"),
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

    ViewConstant$VIP_INFO(int startLevel, int endLevel, String bgColorID, String textColorID, String bannerID, String bgID, String titleID, String descriptionID, String gradientColorID) {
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
