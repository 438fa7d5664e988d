package com.lanvaria.mlkl1.bean;

/**
 * Answer to placing an order: the order number and the amount to pay.
 */
public class CommitResult extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String total_price;
        private String order_no;

        public String getTotal_price() {
            return total_price;
        }

        public String getOrder_no() {
            return order_no;
        }
    }
}
