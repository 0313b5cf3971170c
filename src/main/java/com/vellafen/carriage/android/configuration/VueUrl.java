package com.vellafen.carriage.android.configuration;

import com.androidybp.basics.configuration.BaseProjectUrl;

/**
 * Addresses of the H5 (Vue) pages opened in VueActivity, all under "h5/" of the server base URL
 * (string resource base_url). Read once when the class is first loaded.
 */
public class VueUrl {

    /** Prefix of the order pages; callers append e.g. "orderAbout/pages/orderDetail/index?...". */
    public static String ORDER_XIANGQING_URL = BaseProjectUrl.getRequestUrl() + "h5/";

    // Order tracking; callers append "?orderNumber="
    public static String orderTrackingInfo = ORDER_XIANGQING_URL + "orderAbout/pages/orderTracking/index";

    // Pages of the side menu.
    public static String FuelCard = ORDER_XIANGQING_URL + "my/pages/fuelCard/index";
    public static String inviteFriends = ORDER_XIANGQING_URL + "my/pages/inviteFriends/index";
    public static String feedback = ORDER_XIANGQING_URL + "my/pages/feedback/index";
    public static String transferOrderList = ORDER_XIANGQING_URL + "my/pages/transferOrderList/index";
    public static String companyProfiles = ORDER_XIANGQING_URL + "my/pages/companyProfiles/index";
    public static String theAdministrativeAgent = ORDER_XIANGQING_URL + "my/pages/administrativeAgent/index";
    public static String invoiceManagement = ORDER_XIANGQING_URL + "my/pages/invoiceManagement/index";
    public static String mybankcard = ORDER_XIANGQING_URL + "my/pages/bankCard/index";
    public static String paymentRecord = ORDER_XIANGQING_URL + "my/pages/paymentRecord/index";
}
