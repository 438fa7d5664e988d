/*
 * Holds two cover/id pairs inside one DataBean, each in its own nested class with identical
 * fields.
 */
package com.lanvaria.mlkl1.bean;

/**
 * Covers of the two ranking pages.
 */
public class PushFirst extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * WhoIsKingOfSpreadBean and WhoIsBigCoffeeBean have the same cover and id fields but are
         * distinct types, so code handling one needs a separate path or a conversion for the
         * other.
         */
        private WhoIsKingOfSpreadBean whoIsKingOfSpread;
        private WhoIsBigCoffeeBean whoIsBigCoffee;

        public WhoIsKingOfSpreadBean getWhoIsKingOfSpread() {
            return whoIsKingOfSpread;
        }

        public WhoIsBigCoffeeBean getWhoIsBigCoffee() {
            return whoIsBigCoffee;
        }

        public static class WhoIsKingOfSpreadBean {

            private String cover;
            /**
             * id is a String, not a number.
             */
            private String id;

            public String getCover() {
                return cover;
            }

            public String getId() {
                return id;
            }
        }

        public static class WhoIsBigCoffeeBean {

            private String cover;
            private String id;

            public String getCover() {
                return cover;
            }

            public String getId() {
                return id;
            }
        }
    }
}
