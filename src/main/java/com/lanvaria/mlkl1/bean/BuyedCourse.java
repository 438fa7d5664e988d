/*
 * Holds the bought courses under data.list, each with a goods id, name and cover string, read
 * through getters only.
 */
package com.lanvaria.mlkl1.bean;

import java.util.List;

/**
 * Online courses the user has bought.
 */
public class BuyedCourse extends BaseBean {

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
             * Courses are keyed by goods_id, the same key name CommitBean uses for goods lines.
             */
            private String goods_id;
            private String name;
            private String cover;

            public String getGoods_id() {
                return goods_id;
            }

            public String getName() {
                return name;
            }

            public String getCover() {
                return cover;
            }
        }
    }
}
