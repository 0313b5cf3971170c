package com.vellafen.carriage.android.entity.bean.home;

import java.util.List;

/**
 * Payload of SelectTheDesignatedLineResp: one page of designated lines.
 */
public class SelectTheDesignatedLineBean {
    public List<LineBean> list;

    /** A line; the screen shows its route. */
    public static class LineBean {
        public String startCityName;
        public String startAreaName;
        public String endCityName;
        public String endAreaName;
    }
}
