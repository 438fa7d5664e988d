/*
 * Holds a page of service orders behind getters only: data holds a list, each entry is one order
 * with its number, prices, status and goods, and each goods entry has a name, price and cover.
 * Every value is a String, prices included, so callers convert them before doing arithmetic.
 */
package com.lanvaria.mlkl1.bean;

import java.util.List;

/**
 * Service orders list.
 */
public class ServerOrder extends BaseBean {

    /**
     * With no initializer and no setter, this is null unless filled from outside the class, so
     * callers check it before reading the list.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * The getter hands back this same list, not a copy, so changes made through it are seen by
         * this object.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private String order_no;
            private String total_price;
            private String total_integral;
            private String status;
            private String status_name;
            /**
             * GoodsBean here resolves to the nested type declared below, not to any other goods
             * type in the package.
             */
            private List<GoodsBean> goods;

            public String getOrder_no() {
                return order_no;
            }

            public String getTotal_price() {
                return total_price;
            }

            public String getTotal_integral() {
                return total_integral;
            }

            public String getStatus() {
                return status;
            }

            public String getStatus_name() {
                return status_name;
            }

            public List<GoodsBean> getGoods() {
                return goods;
            }

            public static class GoodsBean {

                private String name;
                private String price;
                private String cover;

                public String getName() {
                    return name;
                }

                public String getPrice() {
                    return price;
                }

                public String getCover() {
                    return cover;
                }
            }
        }
    }
}
