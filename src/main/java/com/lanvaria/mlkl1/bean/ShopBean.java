/*
 * Holds a list of shops, each with an id, a head picture, a name, a position and coordinates, read
 * through getters only. Each shop entry is Serializable, so one can be put whole into an Intent or
 * Bundle; the wrappers around the list are not.
 */
package com.lanvaria.mlkl1.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Shops list.
 */
public class ShopBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean implements Serializable {

            private String shop_id;
            private String head_picture;
            private String name;
            private String position;
            /**
             * Latitude and longitude are Strings; Double.parseDouble throws on an empty value, so
             * check before any map or distance use.
             */
            private String latitude;
            private String longitude;

            public String getShop_id() {
                return shop_id;
            }

            public String getHead_picture() {
                return head_picture;
            }

            public String getName() {
                return name;
            }

            public String getPosition() {
                return position;
            }

            public String getLatitude() {
                return latitude;
            }

            public String getLongitude() {
                return longitude;
            }
        }
    }
}
