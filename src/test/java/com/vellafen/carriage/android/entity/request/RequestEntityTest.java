/*
 * Checks the header that RequestEntity.getHeader builds: device type, IMEI, a timestamp and an MD5
 * sign over IMEI, cached token and timestamp. The token is included for flag 0 and left out for
 * flag -1.
 */
package com.vellafen.carriage.android.entity.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.androidybp.basics.ApplicationContext;
import com.androidybp.basics.cache.CacheDBMolder;
import com.vellafen.carriage.android.utils.DeviceUtils;
import com.vellafen.carriage.android.utils.Md5Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/** Every request is signed with the device, the cached token and the time. */
@RunWith(RobolectricTestRunner.class)
public class RequestEntityTest {

    @Test
    public void headerCarriesDeviceTimestampSignAndToken() {
        // getHeader reads the token from the CacheDBMolder cache, so it is set there first.
        CacheDBMolder.getInstance().setUserToken("tok-1");
        Map<String, Object> header = new RequestEntity(0).getHeader();
        String imei = DeviceUtils.getIMEI(ApplicationContext.getInstance().application);
        String timestamp = (String) header.get("timestamp");
        assertEquals("ANDROID", header.get("deviceType"));
        // The timestamp is a 13-digit millisecond count with "000" appended, 16 digits in all.
        assertTrue(timestamp.matches("\\d{13}000"));
        assertEquals(imei, header.get("imei"));
        assertEquals("tok-1", header.get("token"));
        // The sign is the MD5 of IMEI, "_", token, "_" and timestamp, so for token tok-1 the input
        // reads imei + "_tok-1_" + timestamp.
        assertEquals(Md5Utils.getMD5(imei + "_tok-1_" + timestamp), header.get("sign"));
    }

    @Test
    public void flagMinusOneLeavesTheTokenOutButStillSignsWithIt() {
        CacheDBMolder.getInstance().setUserToken("tok-2");
        // With flag -1 the header has no token entry, yet the cached token still goes into the
        // sign.
        Map<String, Object> header = new RequestEntity(-1).getHeader();
        String imei = DeviceUtils.getIMEI(ApplicationContext.getInstance().application);
        assertFalse(header.containsKey("token"));
        assertEquals(Md5Utils.getMD5(imei + "_tok-2_" + header.get("timestamp")), header.get("sign"));
    }
}
