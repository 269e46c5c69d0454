/*
 * Wraps the gift-bag item type. Each UsergiftsBean is one gift bag, readable through getters. Its
 * fields are private with no setters or constructor, so only code that writes fields directly can
 * fill them.
 */
package com.lorretra.xysdk.bean;

/**
 * The user's gift bags.
 */
public class GiftbagEntity {

    public static class UsergiftsBean {
        private String icon;
        private String gameName;
        private String giftsName;
        /**
         * The day the code expires.
         */
        private String date;
        private String content;
        private String method;
        private String code;

        public String getIcon() {
            return icon;
        }

        public String getGameName() {
            return gameName;
        }

        public String getGiftsName() {
            return giftsName;
        }

        public String getDate() {
            return date;
        }

        public String getContent() {
            return content;
        }

        public String getMethod() {
            return method;
        }

        public String getCode() {
            return code;
        }
    }
}
