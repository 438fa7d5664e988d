/*
 * Holds the user's addresses as data.list, one ListBean per address. Its six fields are strings
 * exposed only through getters.
 */
package com.lanvaria.mlkl1.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The user's delivery addresses.
 */
public class AddressList extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * Because it is Serializable and holds only String fields, an address can be put whole
         * into a Bundle or Intent extra.
         */
        public static class ListBean implements Serializable {

            /**
             * Kept as a String, so the id is passed back exactly as received.
             */
            private String user_address_id;
            private String linkman;
            private String mobile;
            private String position;
            private String position_detail;
            private String postcode;

            public String getUser_address_id() {
                return user_address_id;
            }

            public String getLinkman() {
                return linkman;
            }

            public String getMobile() {
                return mobile;
            }

            public String getPosition() {
                return position;
            }

            public String getPosition_detail() {
                return position_detail;
            }

            public String getPostcode() {
                return postcode;
            }
        }
    }
}
