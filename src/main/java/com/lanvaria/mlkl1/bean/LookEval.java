/*
 * Holds one review in a single DataBean: the reviewer's user object, the time, content, star value
 * and a list of image entries, each read through getters only and each starting null.
 */
package com.lanvaria.mlkl1.bean;

import java.util.List;

/**
 * The review the user left on an order item.
 */
public class LookEval extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private UserBean user;
        private String at_time;
        private String content;
        private String star;
        /**
         * Images are wrapped one per SrcBean, so callers read getSrc() on each element, unlike
         * EvalBean where images are a plain List<String>.
         */
        private List<SrcBean> src;

        public UserBean getUser() {
            return user;
        }

        public String getAt_time() {
            return at_time;
        }

        public String getContent() {
            return content;
        }

        public String getStar() {
            return star;
        }

        public List<SrcBean> getSrc() {
            return src;
        }

        public static class UserBean {

            private String nickname;
            private String face;

            public String getNickname() {
                return nickname;
            }

            public String getFace() {
                return face;
            }
        }

        public static class SrcBean {

            private String src;

            public String getSrc() {
                return src;
            }
        }
    }
}
