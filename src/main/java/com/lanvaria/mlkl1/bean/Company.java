/*
 * Holds partners under data.list, each with a name, a face image and a certificate string, read
 * through getters only.
 */
package com.lanvaria.mlkl1.bean;

import java.util.List;

/**
 * Partner list.
 */
public class Company extends BaseBean {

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

            private String name;
            private String face;
            /**
             * Kept as a plain string; CompanyInfo's PartnerBean carries a field of the same name.
             */
            private String certificate;

            public String getName() {
                return name;
            }

            public String getFace() {
                return face;
            }

            public String getCertificate() {
                return certificate;
            }
        }
    }
}
