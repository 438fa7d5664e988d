package com.lanvaria.mlkl1.bean;

/**
 * Alipay order answer: text is the order string handed to the Alipay SDK.
 */
public class AlipayBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String text;
        private String coupon_link;

        public String getText() {
            return text;
        }

        public String getCoupon_link() {
            return coupon_link;
        }
    }
}
