/*
 * Holds a list of after-sales entries under data.list. Each entry has only four strings, and
 * BackInfo.DataBean carries all four as well.
 */
package com.lanvaria.mlkl1.bean;

import java.util.List;

/**
 * After-sales list.
 */
public class BackReplace extends BaseBean {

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
         * Only the _name texts are included here, not the raw status and type fields that BackInfo
         * holds.
         */
        public static class ListBean {

            private String refund_no;
            private String type_name;
            private String status_name;
            private String at_time;

            public String getRefund_no() {
                return refund_no;
            }

            public String getType_name() {
                return type_name;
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
