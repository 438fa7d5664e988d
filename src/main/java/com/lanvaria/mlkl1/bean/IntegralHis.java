/*
 * Holds a history list: IntegralHis owns a DataBean whose list holds one ListBean per entry, each
 * with a remark, an integral amount and an at_time, all Strings readable through getters only.
 */
package com.lanvaria.mlkl1.bean;

import java.util.List;

/**
 * Points history.
 */
public class IntegralHis extends BaseBean {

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

            private String remark;
            /**
             * Kept as text; parse it before summing.
             */
            private String integral;
            private String at_time;

            public String getRemark() {
                return remark;
            }

            public String getIntegral() {
                return integral;
            }

            public String getAt_time() {
                return at_time;
            }
        }
    }
}
