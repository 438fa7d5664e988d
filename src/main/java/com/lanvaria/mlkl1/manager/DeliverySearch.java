/*
 * Queries a shipment-tracking service over HTTP for one shipment's traces. getOrderTracesByJson
 * builds a JSON request from the shipper code and tracking number, signs it with sign and
 * form-encodes it; post then sends it on a new thread, and the answer text, or an empty string on
 * any failure, goes to the DCallback on the Handler's thread. The callback is looked up only when
 * the answer arrives, so it must be set by then, and a null callback drops the answer.
 */
package com.lanvaria.mlkl1.manager;

import android.os.Handler;
import android.util.Base64;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.security.MessageDigest;

/**
 * Asks the shipment-tracking service for the traces of one shipment (request type 1002, JSON
 * answer). The request runs on a background thread; the answer body, or "" on any failure, is
 * handed to DCallback.sucess on the thread of the given Handler.
 */
public class DeliverySearch {

    private static final String EBUSINESS_ID = "YOUR_EBUSINESS_ID";
    private static final String APP_KEY = "YOUR_APP_KEY";
    private static final String REQ_URL = "http://api.delivery.example/Ebusiness/EbusinessOrderHandle.aspx";

    private DCallback dCallback;

    public void setDCallback(DCallback dCallback) {
        this.dCallback = dCallback;
    }

    /**
     * @param expCode shipper code, e.g. "SF"
     * @param expNo   tracking number
     */
    public void getOrderTracesByJson(String expCode, String expNo, final Handler handler) throws Exception {
        // Errors while building the request are thrown to the caller here; only errors during the
        // network call become an empty answer.
        JSONObject json = new JSONObject();
        json.put("OrderCode", "");
        json.put("ShipperCode", expCode);
        json.put("LogisticCode", expNo);
        String requestData = json.toString();

        // Each value is URL-encoded because the JSON and the base64 sign hold characters such as
        // quotes, '+', '/' and '=' that would break the form body.
        final String body = "RequestData=" + URLEncoder.encode(requestData, "UTF-8")
                + "&EBusinessID=" + URLEncoder.encode(EBUSINESS_ID, "UTF-8")
                + "&RequestType=1002"
                + "&DataSign=" + URLEncoder.encode(sign(requestData), "UTF-8")
                + "&DataType=2";

        new Thread() {
            @Override
            public void run() {
                String result;
                try {
                    result = post(body);
                } catch (Exception e) {
                    e.printStackTrace();
                    // A failure and a non-200 status both give "", so the callback must check for
                    // an empty string before parsing.
                    result = "";
                }
                final String json = result;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (dCallback != null) {
                            dCallback.sucess(json);
                        }
                    }
                });
            }
        }.start();
    }

    /**
     * base64 of the lowercase hex MD5 of RequestData + AppKey.
     */
    private String sign(String requestData) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest((requestData + APP_KEY).getBytes("UTF-8"));
        StringBuilder hex = new StringBuilder();
        for (byte b : digest) {
            // Masking to 0..255 gives each byte exactly two lowercase hex digits, so the 16 MD5
            // bytes become 32 characters.
            hex.append(String.format("%02x", b & 0xff));
        }
        // Base64 of those 32 ASCII bytes is 44 characters ending in one '='; NO_WRAP leaves out
        // the newline DEFAULT would add.
        return Base64.encodeToString(hex.toString().getBytes("UTF-8"), Base64.NO_WRAP);
    }

    private String post(String body) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(REQ_URL).openConnection();
        try {
            conn.setRequestMethod("POST");
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
            OutputStream out = conn.getOutputStream();
            out.write(body.getBytes("UTF-8"));
            out.close();
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return "";
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            byte[] bytes = new byte[4096];
            int len;
            while ((len = in.read(bytes)) != -1) {
                buffer.write(bytes, 0, len);
            }
            in.close();
            return buffer.toString("UTF-8");
        } finally {
            conn.disconnect();
        }
    }

    public interface DCallback {
        void sucess(String json);
    }
}
