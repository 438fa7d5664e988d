package com.lanvaria.mlkl1.bean;

/**
 * Sign-up / login answer: the token and the push alias.
 */
public class RegBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String token;
        private String uuid;

        public String getToken() {
            return token;
        }

        public String getUuid() {
            return uuid;
        }
    }
}
