/*
 * Holds a ranking list in data; each entry gives a nickname, a face and a num value, all Strings
 * read through getters.
 */
package com.lanvaria.mlkl1.bean;

import java.util.List;

/**
 * Ranking list.
 */
public class WhoIsCa extends BaseBean {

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

            private String nickname;
            private String face;
            /**
             * num is a String, so sort by its parsed value, not as text: as text "9" sorts after
             * "10".
             */
            private String num;

            public String getNickname() {
                return nickname;
            }

            public String getFace() {
                return face;
            }

            public String getNum() {
                return num;
            }
        }
    }
}
