/*
 * Holds a list of news rows: News owns a DataBean whose list has one ListBean per row, each with a
 * url, title, cover and at_time as read-only Strings.
 */
package com.lanvaria.mlkl1.bean;

import java.util.List;

/**
 * News list.
 */
public class News extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * May be null until something populates it, since no initializer assigns a list.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private String url;
            private String title;
            private String cover;
            private String at_time;

            public String getUrl() {
                return url;
            }

            public String getTitle() {
                return title;
            }

            public String getCover() {
                return cover;
            }

            public String getAt_time() {
                return at_time;
            }
        }
    }
}
