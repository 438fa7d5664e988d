/*
 * Holds a list of review entries in three levels: EvalBean owns one DataBean, DataBean owns a list
 * of ListBean, and each ListBean carries one review's text fields and image strings. No field has
 * a setter or initializer, so every field starts null and outside code can only read it.
 */
package com.lanvaria.mlkl1.bean;

import java.util.List;

/**
 * Reviews of a goods item.
 */
public class EvalBean extends BaseBean {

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
            private String at_time;
            private String face;
            private String content;
            private String star;
            /**
             * Each element is a plain String with no wrapper class per image; the list itself may
             * be null, so check it before iterating.
             */
            private List<String> images;

            public String getNickname() {
                return nickname;
            }

            public String getAt_time() {
                return at_time;
            }

            public String getFace() {
                return face;
            }

            public String getContent() {
                return content;
            }

            public String getStar() {
                return star;
            }

            public List<String> getImages() {
                return images;
            }
        }
    }
}
