/*
 * Holds the wallet figures from one answer: balance, available and frozen income, available and
 * frozen integral, a cash-out remark and a URL for the integral remark, all as Strings read
 * through getters.
 */
package com.lanvaria.mlkl1.bean;

/**
 * Wallet: balance, bonus and points.
 */
public class UserBalance extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String balance;
        /**
         * Available and frozen amounts are separate fields and nothing here adds them, so any
         * total must be worked out by the caller after parsing.
         */
        private String available_income;
        private String frozen_income;
        private String cash_out_remark;
        private String available_integral;
        private String frozen_integral;
        private String integral_remark_url;

        public String getBalance() {
            return balance;
        }

        public String getAvailable_income() {
            return available_income;
        }

        public String getFrozen_income() {
            return frozen_income;
        }

        public String getCash_out_remark() {
            return cash_out_remark;
        }

        public String getAvailable_integral() {
            return available_integral;
        }

        public String getFrozen_integral() {
            return frozen_integral;
        }

        public String getIntegral_remark_url() {
            return integral_remark_url;
        }
    }
}
