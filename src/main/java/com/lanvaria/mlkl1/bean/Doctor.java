/*
 * Holds doctors under data.list, each with url, name, cover and remark strings, read through
 * getters only.
 */
package com.lanvaria.mlkl1.bean;

import java.util.List;

/**
 * Doctor list.
 */
public class Doctor extends BaseBean {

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
             * Each doctor carries a url in addition to its cover image string.
             */
            private String url;
            private String name;
            private String cover;
            private String remark;

            public String getUrl() {
                return url;
            }

            public String getName() {
                return name;
            }

            public String getCover() {
                return cover;
            }

            public String getRemark() {
                return remark;
            }
        }
    }
}
