/*
 * Holds the teacher list answer. data.list carries one ListBean per teacher, each with id, name,
 * remark and cover strings.
 */
package com.lanvaria.mlkl1.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Teacher list.
 */
public class AppointTeacher extends BaseBean {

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
         * Serializable with only String fields, so a chosen teacher can be passed whole through a
         * Bundle.
         */
        public static class ListBean implements Serializable {

            private String id;
            private String name;
            private String remark;
            private String cover;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getRemark() {
                return remark;
            }

            public String getCover() {
                return cover;
            }
        }
    }
}
