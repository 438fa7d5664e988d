/*
 * Holds one service order in detail through nested getter-only types: data pairs the order
 * (number, creation time, prices, given integral, payment name and goods) with a secret_key entry
 * that carries a code, its own status, a period time and a use time. The @SerializedName
 * annotation shows Gson fills these objects from JSON, matching keys to field names; the one
 * exception is the code key, read into codeX. All values are Strings, prices and times included.
 */
package com.lanvaria.mlkl1.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Service order detail with its use code.
 */
public class ServerOrderInfo extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private OrderBean order;
        private SecretKeyBean secret_key;

        public OrderBean getOrder() {
            return order;
        }

        public SecretKeyBean getSecret_key() {
            return secret_key;
        }

        public static class OrderBean {

            private String status;
            private String status_name;
            private String total_integral;
            private String order_no;
            private String create_time;
            private String total_price;
            private String give_integral;
            private String payment_name;
            /**
             * Resolves to OrderBean.GoodsBean below, which, unlike the goods type in ServerOrder,
             * also carries an integral value.
             */
            private List<GoodsBean> goods;

            public String getStatus() {
                return status;
            }

            public String getStatus_name() {
                return status_name;
            }

            public String getTotal_integral() {
                return total_integral;
            }

            public String getOrder_no() {
                return order_no;
            }

            public String getCreate_time() {
                return create_time;
            }

            public String getTotal_price() {
                return total_price;
            }

            public String getGive_integral() {
                return give_integral;
            }

            public String getPayment_name() {
                return payment_name;
            }

            public List<GoodsBean> getGoods() {
                return goods;
            }

            public static class GoodsBean {

                private String name;
                private String price;
                private String integral;
                private String cover;

                public String getName() {
                    return name;
                }

                public String getPrice() {
                    return price;
                }

                public String getIntegral() {
                    return integral;
                }

                public String getCover() {
                    return cover;
                }
            }
        }

        public static class SecretKeyBean {

            /**
             * Read separately from the order's status above; the two fields are not tied to each
             * other.
             */
            private String status;
            private String status_name;
            /**
             * Gson reads the JSON key code into codeX; getCodeX is the only way to reach it, and a
             * rename of the field must keep this annotation.
             */
            @SerializedName("code")
            private String codeX;
            private String period_time;
            private String use_time;

            public String getStatus() {
                return status;
            }

            public String getStatus_name() {
                return status_name;
            }

            public String getCodeX() {
                return codeX;
            }

            public String getPeriod_time() {
                return period_time;
            }

            public String getUse_time() {
                return use_time;
            }
        }
    }
}
