/*
 * Holds one parent user and two lists of users inside a DataBean, each user being a nickname,
 * mobile and face triple of Strings readable through getters only.
 */
package com.lanvaria.mlkl1.bean;

import java.io.Serializable;
import java.util.List;

/**
 * My referrer and the users I referred.
 */
public class RefereeInfo extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private ParentBean parent;
        /**
         * son and un_order_son both hold SonBean, so code written for one list works on the other;
         * either list may be null.
         */
        private List<SonBean> son;
        private List<SonBean> un_order_son;

        public ParentBean getParent() {
            return parent;
        }

        public List<SonBean> getSon() {
            return son;
        }

        public List<SonBean> getUn_order_son() {
            return un_order_son;
        }

        /**
         * ParentBean and SonBean are Serializable with identical String fields yet distinct types,
         * so a ParentBean cannot go where a SonBean is expected.
         */
        public static class ParentBean implements Serializable {

            private String nickname;
            private String mobile;
            private String face;

            public String getNickname() {
                return nickname;
            }

            public String getMobile() {
                return mobile;
            }

            public String getFace() {
                return face;
            }
        }

        public static class SonBean implements Serializable {

            private String nickname;
            private String mobile;
            private String face;

            public String getNickname() {
                return nickname;
            }

            public String getMobile() {
                return mobile;
            }

            public String getFace() {
                return face;
            }
        }
    }
}
