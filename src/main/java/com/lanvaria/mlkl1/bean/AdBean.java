/*
 * Holds the start-up ad answer. data.list gives one ListBean per ad, with a picture, an action
 * type and an action parameter, all strings with getters only.
 */
package com.lanvaria.mlkl1.bean;

import java.util.List;

/**
 * Start-up ad answer (app/startUpAd).
 */
public class AdBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Stays null when the answer has no list, so check it before iterating.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private String picture;
            private String action_param;
            private String action_type;

            public String getPicture() {
                return picture;
            }

            public String getAction_param() {
                return action_param;
            }

            public String getAction_type() {
                return action_type;
            }
        }
    }
}
