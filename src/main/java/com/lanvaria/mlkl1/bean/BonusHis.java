/*
 * Holds bonus history entries under data.list, each with remark, money and at_time strings. The
 * shape is the same as Consum.
 */
package com.lanvaria.mlkl1.bean;

import java.util.List;

/**
 * Bonus (income) history.
 */
public class BonusHis extends BaseBean {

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
             * money is a String, so its sign and decimals stay exactly as sent.
             */
            private String money;
            private String at_time;

            public String getRemark() {
                return remark;
            }

            public String getMoney() {
                return money;
            }

            public String getAt_time() {
                return at_time;
            }
        }
    }
}
