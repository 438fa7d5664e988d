/*
 * Maps the capitalised keys Traces, AcceptStation and AcceptTime onto camel-case fields with
 * @SerializedName. It does not extend BaseBean, so it has no code or message. TracesBean also has
 * setters, so its entries can be built or changed in code.
 */
package com.lanvaria.mlkl1.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Shipment traces as returned by the delivery query (not a server answer of this app).
 */
public class DeliveryData {

    @SerializedName("Traces")
    private List<TracesBean> traces;

    public List<TracesBean> getTraces() {
        return traces;
    }

    public static class TracesBean {

        @SerializedName("AcceptStation")
        private String acceptStation;
        @SerializedName("AcceptTime")
        private String acceptTime;

        public String getAcceptStation() {
            return acceptStation;
        }

        public void setAcceptStation(String acceptStation) {
            this.acceptStation = acceptStation;
        }

        public String getAcceptTime() {
            return acceptTime;
        }

        public void setAcceptTime(String acceptTime) {
            this.acceptTime = acceptTime;
        }
    }
}
