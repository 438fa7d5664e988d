/*
 * Holds one goods line as mutable text fields plus a client-side selected flag. Unlike the
 * read-only holders in this package, most fields have setters, so code can build or edit a line
 * before passing it on. It implements Serializable, and every field is a String or boolean, so
 * Java serialization can write a whole instance.
 */
package com.lanvaria.mlkl1.bean;

import java.io.Serializable;

/**
 * A goods line in the cart or on its way to an order.
 */
public class GoodsBean implements Serializable {

    /**
     * id has a setter while goods_id does not, so goods_id can only be read once the object
     * exists.
     */
    private String id;
    private String goods_id;
    private String name;
    /**
     * Quantity and prices are kept as text; a caller parsing them must handle null, since
     * Integer.parseInt(null) throws NumberFormatException and Double.parseDouble(null) throws
     * NullPointerException.
     */
    private String num;
    private String price;
    private String activity;
    private String activity_price;
    private String give_integral;
    private String get_integral;
    private String cover;
    private String attr;
    private String attr_name;
    /**
     * Read-only: it has no setter, unlike most fields around it.
     */
    private String status;
    /**
     * Starts false on construction; setSelected is what changes it.
     */
    private boolean selected;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getActivity() {
        return activity;
    }

    public void setActivity(String activity) {
        this.activity = activity;
    }

    public String getActivity_price() {
        return activity_price;
    }

    public void setActivity_price(String activity_price) {
        this.activity_price = activity_price;
    }

    public String getGive_integral() {
        return give_integral;
    }

    public void setGive_integral(String give_integral) {
        this.give_integral = give_integral;
    }

    public String getGet_integral() {
        return get_integral;
    }

    public void setGet_integral(String get_integral) {
        this.get_integral = get_integral;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getAttr() {
        return attr;
    }

    public void setAttr(String attr) {
        this.attr = attr;
    }

    public String getAttr_name() {
        return attr_name;
    }

    public void setAttr_name(String attr_name) {
        this.attr_name = attr_name;
    }

    public String getStatus() {
        return status;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
