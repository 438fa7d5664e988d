package com.lanvaria.mlkl1.bean;

/**
 * Common part of every server answer: code 0 means success, message is the text to show.
 */
public class BaseBean {

    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
