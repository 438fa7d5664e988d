/*
 * Holds one page of order items for review: data carries the item list and a pageinfo with a
 * total. Each item has an attr and attr_name, a name, price, cover, order number, goods id and
 * category, all Strings.
 */
package com.lanvaria.mlkl1.bean;

import java.util.List;

/**
 * Order items awaiting (or having) a review.
 */
public class WaitEval extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<ListBean> list;
        /**
         * The total arrives as a String, so parse it before comparing it with the number of items
         * already loaded.
         */
        private PageinfoBean pageinfo;

        public List<ListBean> getList() {
            return list;
        }

        public PageinfoBean getPageinfo() {
            return pageinfo;
        }

        public static class ListBean {

            private String attr;
            private String attr_name;
            private String name;
            private String price;
            private String cover;
            private String order_no;
            private String goods_id;
            private String category;

            public String getAttr() {
                return attr;
            }

            public String getAttr_name() {
                return attr_name;
            }

            public String getName() {
                return name;
            }

            public String getPrice() {
                return price;
            }

            public String getCover() {
                return cover;
            }

            public String getOrder_no() {
                return order_no;
            }

            public String getGoods_id() {
                return goods_id;
            }

            public String getCategory() {
                return category;
            }
        }

        public static class PageinfoBean {

            private String total;

            /**
             * Integer.parseInt on this throws NumberFormatException if it is empty or not a whole
             * number.
             */
            public String getTotal() {
                return total;
            }
        }
    }
}
