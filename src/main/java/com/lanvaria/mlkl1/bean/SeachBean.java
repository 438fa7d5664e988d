/*
 * Holds a flat list of search results: SeachBean owns a DataBean whose list holds ListBean rows. A
 * single ListBean type covers every kind of row, carrying id, type, category, name, head_picture,
 * sales_num, price, nickname and cover side by side as read-only Strings, all starting null.
 */
package com.lanvaria.mlkl1.bean;

import java.util.List;

/**
 * Search results: goods (type 1) and shops.
 */
public class SeachBean extends BaseBean {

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

            private String id;
            /**
             * type is a String, so a check for a given kind compares text, e.g.
             * "1".equals(row.getType()), which also returns false rather than throwing when type
             * is null.
             */
            private String type;
            private String category;
            private String name;
            private String head_picture;
            private String sales_num;
            private String price;
            private String nickname;
            private String cover;

            public String getId() {
                return id;
            }

            public String getType() {
                return type;
            }

            public String getCategory() {
                return category;
            }

            public String getName() {
                return name;
            }

            public String getHead_picture() {
                return head_picture;
            }

            public String getSales_num() {
                return sales_num;
            }

            public String getPrice() {
                return price;
            }

            public String getNickname() {
                return nickname;
            }

            public String getCover() {
                return cover;
            }
        }
    }
}
