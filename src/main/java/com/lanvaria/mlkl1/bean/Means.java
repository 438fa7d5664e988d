/*
 * Holds a single token string inside a DataBean, reached through getData().getToken().
 */
package com.lanvaria.mlkl1.bean;

/**
 * Upload token for Qiniu.
 */
public class Means extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String token;

        public String getToken() {
            return token;
        }
    }
}
