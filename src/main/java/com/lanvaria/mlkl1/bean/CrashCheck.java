/*
 * Holds cash-out requests under data.list, each with a money amount, a status name and at_time,
 * all strings with getters only.
 */
package com.lanvaria.mlkl1.bean;

import java.util.List;

/**
 * Cash-out requests and their review state.
 */
public class CrashCheck extends BaseBean {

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

            private String money;
            /**
             * Only the status text is kept; there is no separate status code to branch on.
             */
            private String status_name;
            private String at_time;

            public String getMoney() {
                return money;
            }

            public String getStatus_name() {
                return status_name;
            }

            public String getAt_time() {
                return at_time;
            }
        }
    }
}
