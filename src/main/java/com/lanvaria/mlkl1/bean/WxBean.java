/*
 * Holds the answer to a WeChat Pay order request: data carries a coupon_link and a text object
 * with the fields a WeChat Pay app payment call takes: appid, partnerid, prepayid, noncestr,
 * timestamp, package and sign.
 */
package com.lanvaria.mlkl1.bean;

import com.google.gson.annotations.SerializedName;

/**
 * WeChat Pay order answer.
 */
public class WxBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private TextBean text;
        private String coupon_link;

        public TextBean getText() {
            return text;
        }

        public String getCoupon_link() {
            return coupon_link;
        }

        public static class TextBean {

            private String appid;
            private String partnerid;
            private String prepayid;
            private String noncestr;
            private String timestamp;
            /**
             * package is a Java keyword and cannot name a field, so this Gson annotation reads the
             * JSON key package into packageX.
             */
            @SerializedName("package")
            private String packageX;
            /**
             * Pass every value on unchanged: sign is computed over the others, so editing any of
             * them makes the payment request fail its check.
             */
            private String sign;

            public String getAppid() {
                return appid;
            }

            public String getPartnerid() {
                return partnerid;
            }

            public String getPrepayid() {
                return prepayid;
            }

            public String getNoncestr() {
                return noncestr;
            }

            public String getTimestamp() {
                return timestamp;
            }

            public String getPackageX() {
                return packageX;
            }

            public String getSign() {
                return sign;
            }
        }
    }
}
