package com.lanvaria.mlkl1.bean;

/**
 * One goods line of an order as sent to the server.
 */
public class CommitBean {

    private String goods_id;
    private String num;
    private String price;
    private String attr;

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setAttr(String attr) {
        this.attr = attr;
    }
}
