/*
 * Holds a list of messages: MessageBean owns a DataBean whose list holds one ListBean per message
 * with title, content and at_time, all Strings that start null and have getters only.
 */
package com.lanvaria.mlkl1.bean;

import java.util.List;

/**
 * The user's messages.
 */
public class MessageBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * May be null rather than empty; check it before iterating.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private String title;
            private String content;
            private String at_time;

            public String getTitle() {
                return title;
            }

            public String getContent() {
                return content;
            }

            public String getAt_time() {
                return at_time;
            }
        }
    }
}
