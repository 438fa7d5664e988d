/*
 * Holds a list of orders: GoodsOrder owns a DataBean whose list holds one ListBean per order, and
 * each ListBean holds its totals, status fields, order number and its own list of goods lines.
 * Every field is read through getters only, and each starts null.
 */
package com.lanvaria.mlkl1.bean;

import java.util.List;

/**
 * Goods orders list.
 */
public class GoodsOrder extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            /**
             * GoodsBean here resolves to the nested ListBean.GoodsBean below, not the top-level
             * com.lanvaria.mlkl1.bean.GoodsBean, because the member class shadows it inside
             * ListBean.
             */
            private List<GoodsBean> goods;
            private String total_price;
            private String status_name;
            private String status;
            private String order_no;
            private String total_integral;

            public List<GoodsBean> getGoods() {
                return goods;
            }

            public String getTotal_price() {
                return total_price;
            }

            public String getStatus_name() {
                return status_name;
            }

            public String getStatus() {
                return status;
            }

            public String getOrder_no() {
                return order_no;
            }

            public String getTotal_integral() {
                return total_integral;
            }

            /**
             * Carries fewer fields than the top-level GoodsBean (no id, num or setters) and is not
             * Serializable, so the two types are not interchangeable.
             */
            public static class GoodsBean {

                private String cover;
                private String name;
                private String price;
                private String attr;
                private String attr_name;

                public String getCover() {
                    return cover;
                }

                public String getName() {
                    return name;
                }

                public String getPrice() {
                    return price;
                }

                public String getAttr() {
                    return attr;
                }

                public String getAttr_name() {
                    return attr_name;
                }
            }
        }
    }
}
