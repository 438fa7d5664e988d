/*
 * Holds a list of goods rows plus a top-level time string: ProductBean owns time and a DataBean,
 * whose list has one ListBean per goods item with prices, activity fields, cover, category,
 * goods_id and integral. Every field is a String; only activity_end_time has a setter.
 */
package com.lanvaria.mlkl1.bean;

import java.util.List;

/**
 * Goods list; time is the server time ("yyyy-MM-dd HH:mm:ss").
 */
public class ProductBean extends BaseBean {

    /**
     * time sits beside data rather than inside it, so it is read with getTime() on the outer
     * object; comparing it with activity_end_time means parsing both with one format.
     */
    private String time;
    private DataBean data;

    public String getTime() {
        return time;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private String name;
            private String price;
            private String activity_price;
            private String activity;
            private String activity_start_time;
            private String activity_end_time;
            private String cover;
            private String category;
            private String goods_id;
            private String integral;

            public String getName() {
                return name;
            }

            public String getPrice() {
                return price;
            }

            public String getActivity_price() {
                return activity_price;
            }

            public String getActivity() {
                return activity;
            }

            public String getActivity_start_time() {
                return activity_start_time;
            }

            public String getActivity_end_time() {
                return activity_end_time;
            }

            /**
             * Lets a caller replace the end time after the object is built; it is the only setter
             * on ListBean.
             */
            public void setActivity_end_time(String activity_end_time) {
                this.activity_end_time = activity_end_time;
            }

            public String getCover() {
                return cover;
            }

            public String getCategory() {
                return category;
            }

            public String getGoods_id() {
                return goods_id;
            }

            public String getIntegral() {
                return integral;
            }
        }
    }
}
