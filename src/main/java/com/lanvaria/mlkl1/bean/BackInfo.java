/*
 * Holds one after-sales record in data: its numbers, time, reason, amounts and notice, status and
 * type alongside their _name texts, and a list of images. All values are strings read through
 * getters. The @SerializedName on messageX is the only place a JSON key differs from a field name.
 */
package com.lanvaria.mlkl1.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * After-sales (refund / exchange) detail.
 */
public class BackInfo extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String refund_no;
        private String status_name;
        private String at_time;
        private String order_no;
        private String type_name;
        private String reason;
        private String status;
        private String type;
        private String money;
        private String notice;
        private String refund_money;
        /**
         * Filled from the key "message" inside data, which is separate from the answer-level
         * message in BaseBean. Renaming this field keeps working only while the annotation stays.
         */
        @SerializedName("message")
        private String messageX;
        /**
         * Each image arrives as an object with a src key, not a plain string, hence SrcBean.
         */
        private List<SrcBean> images;

        public String getRefund_no() {
            return refund_no;
        }

        public String getStatus_name() {
            return status_name;
        }

        public String getAt_time() {
            return at_time;
        }

        public String getOrder_no() {
            return order_no;
        }

        public String getType_name() {
            return type_name;
        }

        public String getReason() {
            return reason;
        }

        public String getStatus() {
            return status;
        }

        public String getType() {
            return type;
        }

        public String getMoney() {
            return money;
        }

        public String getNotice() {
            return notice;
        }

        public String getRefund_money() {
            return refund_money;
        }

        public String getMessageX() {
            return messageX;
        }

        public List<SrcBean> getImages() {
            return images;
        }

        public static class SrcBean {

            private String src;

            public String getSrc() {
                return src;
            }
        }
    }
}
