/*
 * Checks RequestEntityUtils' page helpers. getPageBean sets only page number and size.
 * getPageBeanOrders adds one descending order, on "id" or on the named field. getRequestListEntity
 * wraps a plain page bean, which serialises with no orders key.
 */
package com.vellafen.carriage.android.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.androidybp.basics.fastjson.JsonManager;
import com.vellafen.carriage.android.entity.request.PageBean;
import com.vellafen.carriage.android.entity.request.RequestEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The page beans and their sort orders that the list requests send. */
@RunWith(RobolectricTestRunner.class)
public class RequestEntityUtilsTest {

    @Test
    public void pageBeansSortDescendingByIdOrByTheGivenField() {
        // A plain page bean leaves orders null, and the JSON check below shows that fastjson then
        // omits it.
        PageBean plain = RequestEntityUtils.getPageBean(2, 10);
        assertEquals(2, plain.pageNumber);
        assertEquals(10, plain.pageSize);
        assertNull(plain.orders);

        // Without a field name the single order is on "id", descending; the page size 300 is
        // passed through as is.
        PageBean byId = RequestEntityUtils.getPageBeanOrders(1, 300);
        assertEquals(1, byId.orders.size());
        assertEquals("id", byId.orders.get(0).field);
        assertEquals("DESC", byId.orders.get(0).direction);

        // A given field, here a column with a table prefix, replaces "id", and the direction stays
        // descending.
        PageBean byField = RequestEntityUtils.getPageBeanOrders(3, 10, "o.order_place_time");
        assertEquals("o.order_place_time", byField.orders.get(0).field);
        assertEquals("DESC", byField.orders.get(0).direction);
    }

    @Test
    public void listRequestSendsOnlyThePage() {
        RequestEntity entity = RequestEntityUtils.getRequestListEntity(1, 20);
        // Only the page object is sent: page number 1 and size 20, with no orders key.
        assertEquals("{\"page\":{\"pageNumber\":1,\"pageSize\":20}}", JsonManager.createJsonString(entity.getData()));
    }
}
