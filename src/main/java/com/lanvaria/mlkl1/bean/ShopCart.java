/*
 * Holds the user's cart as a data object whose goods_list is a list of the package-level GoodsBean
 * type, read through getters only.
 */
package com.lanvaria.mlkl1.bean;

import java.util.List;

/**
 * The user's cart.
 */
public class ShopCart extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<GoodsBean> goods_list;

        public List<GoodsBean> getGoods_list() {
            return goods_list;
        }
    }
}
