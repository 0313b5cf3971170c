/*
 * Builds the envelope for outgoing requests: a header map of device and auth values plus an
 * arbitrary data object.
 */
package com.vellafen.carriage.android.entity.request;

import com.androidybp.basics.ApplicationContext;
import com.androidybp.basics.cache.CacheDBMolder;
import com.vellafen.carriage.android.utils.DeviceUtils;
import com.vellafen.carriage.android.utils.Md5Utils;

import java.util.HashMap;

public class RequestEntity {

    private HashMap<String, Object> header;
    private Object data;

    /**
     * Leaves header null; a caller using this constructor must call setHeader itself.
     */
    public RequestEntity() {
    }

    /**
     * Only flag -1 omits the token header; any other value, 0 included, adds it.
     */
    public RequestEntity(int flag) {
        header = new HashMap<>();
        header.put("deviceType", "ANDROID");
        // Appends three zeros to the millisecond clock, so 1234 becomes "1234000".
        String timestamp = System.currentTimeMillis() + "000";
        header.put("timestamp", timestamp);
        String imei = DeviceUtils.getIMEI(ApplicationContext.getInstance().application);
        // Signs with this same timestamp string, so the sign header and the timestamp header
        // match.
        header.put("sign", getSign(timestamp));
        header.put("imei", imei);
        // The token is left out of the header for flag -1, but getSign still mixes it into the
        // signature.
        if (flag != -1) {
            header.put("token", getToken());
        }
    }

    /**
     * imei + “_” + token + “_” + timestamp
     */
    private String getSign(String timestamp) {
        // Concatenation turns a null token or IMEI into the text null before hashing.
        return Md5Utils.getMD5(DeviceUtils.getIMEI(ApplicationContext.getInstance().application) + "_" + getToken() + "_" + timestamp);
    }

    private String getToken() {
        return CacheDBMolder.getInstance().getUserToken();
    }


    public HashMap<String, Object> getHeader() {
        return header;
    }

    public void setHeader(HashMap<String, Object> header) {
        this.header = header;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

}
