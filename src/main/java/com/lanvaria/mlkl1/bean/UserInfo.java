/*
 * Holds the signed-in user's profile in data: mobile, nickname, face, the is_distribution,
 * is_partner and is_sign values, partner, charge_password and a referee URL. DataBean is
 * Serializable, so the profile can travel in an Intent or Bundle, and nickname is the one field
 * with a setter, so it can be changed in place after loading.
 */
package com.lanvaria.mlkl1.bean;

import java.io.Serializable;

/**
 * The signed-in user's profile.
 */
public class UserInfo extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        private String mobile;
        private String nickname;
        private String face;
        private String is_distribution;
        private String is_partner;
        private String partner;
        private String charge_password;
        private String is_sign;
        private String referee_url;

        public String getMobile() {
            return mobile;
        }

        public String getNickname() {
            return nickname;
        }

        /**
         * Changes only this object; nothing here sends the new name anywhere.
         */
        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getFace() {
            return face;
        }

        public String getIs_distribution() {
            return is_distribution;
        }

        public String getIs_partner() {
            return is_partner;
        }

        public String getPartner() {
            return partner;
        }

        public String getCharge_password() {
            return charge_password;
        }

        public String getIs_sign() {
            return is_sign;
        }

        public String getReferee_url() {
            return referee_url;
        }
    }
}
