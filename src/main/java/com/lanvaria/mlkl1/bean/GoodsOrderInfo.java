/*
 * Holds the detail of a single order: GoodsOrderInfo owns one DataBean with the order's status,
 * recipient, order number, money, payment and shipping fields, plus a list of its goods lines. All
 * values are Strings read through getters only, and each starts null. Only the nested goods-line
 * class implements Serializable; DataBean itself does not, so a single goods line can be written
 * with Java serialization but the whole detail cannot.
 */
package com.lanvaria.mlkl1.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Goods order detail.
 */
public class GoodsOrderInfo extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String status;
        private String status_name;
        private String consignee;
        private String mobile;
        private String position;
        private String order_no;
        private String create_time;
        /**
         * Money fields such as total_price and freight are kept as text; parse them before any
         * arithmetic, and note that Double.parseDouble(null) throws NullPointerException.
         */
        private String total_price;
        private String freight;
        private String give_integral;
        private String pay_integral;
        private String pay_time;
        private String payment;
        private String express_name;
        private String express_code;
        private String shipping_sn;
        private String deliver_time;
        /**
         * A String, not a boolean, so compare its text rather than testing it as a flag.
         */
        private String is_refund;
        /**
         * This GoodsBean is the nested DataBean.GoodsBean declared below; inside DataBean it
         * shadows the top-level com.lanvaria.mlkl1.bean.GoodsBean.
         */
        private List<GoodsBean> goods;

        public String getStatus() {
            return status;
        }

        public String getStatus_name() {
            return status_name;
        }

        public String getConsignee() {
            return consignee;
        }

        public String getMobile() {
            return mobile;
        }

        public String getPosition() {
            return position;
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

        public String getFreight() {
            return freight;
        }

        public String getGive_integral() {
            return give_integral;
        }

        public String getPay_integral() {
            return pay_integral;
        }

        public String getPay_time() {
            return pay_time;
        }

        public String getPayment() {
            return payment;
        }

        public String getExpress_name() {
            return express_name;
        }

        public String getExpress_code() {
            return express_code;
        }

        public String getShipping_sn() {
            return shipping_sn;
        }

        public String getDeliver_time() {
            return deliver_time;
        }

        public String getIs_refund() {
            return is_refund;
        }

        public List<GoodsBean> getGoods() {
            return goods;
        }

        /**
         * Serializable with only String fields, so one goods line can be written on its own even
         * though its enclosing DataBean cannot.
         */
        public static class GoodsBean implements Serializable {

            private String goods_id;
            private String name;
            private String attr;
            private String attr_name;
            private String price;
            private String cover;
            private String num;
            private String integral;

            public String getGoods_id() {
                return goods_id;
            }

            public String getName() {
                return name;
            }

            public String getAttr() {
                return attr;
            }

            public String getAttr_name() {
                return attr_name;
            }

            public String getPrice() {
                return price;
            }

            public String getCover() {
                return cover;
            }

            public String getNum() {
                return num;
            }

            public String getIntegral() {
                return integral;
            }
        }
    }
}
