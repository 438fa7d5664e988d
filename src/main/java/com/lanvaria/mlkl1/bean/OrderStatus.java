/*
 * Holds two lists of key/val pairs inside one DataBean, entityStatus and serviceStatus, each entry
 * a mutable pair of Strings.
 */
package com.lanvaria.mlkl1.bean;

import java.util.List;

/**
 * Order states used as tabs.
 */
public class OrderStatus extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * EntityStatusBean and ServiceStatusBean have identical fields but are distinct types, so
         * a List<EntityStatusBean> cannot be passed where a List<ServiceStatusBean> is expected.
         */
        private List<EntityStatusBean> entityStatus;
        private List<ServiceStatusBean> serviceStatus;

        public List<EntityStatusBean> getEntityStatus() {
            return entityStatus;
        }

        public List<ServiceStatusBean> getServiceStatus() {
            return serviceStatus;
        }

        public static class EntityStatusBean {

            /**
             * key and val both have setters, so entries can also be created or changed in code,
             * not only read.
             */
            private String key;
            private String val;

            public String getKey() {
                return key;
            }

            public void setKey(String key) {
                this.key = key;
            }

            public String getVal() {
                return val;
            }

            public void setVal(String val) {
                this.val = val;
            }
        }

        public static class ServiceStatusBean {

            private String key;
            private String val;

            public String getKey() {
                return key;
            }

            public void setKey(String key) {
                this.key = key;
            }

            public String getVal() {
                return val;
            }

            public void setVal(String val) {
                this.val = val;
            }
        }
    }
}
