/*
 * Binds ResponceJsonEntity to its own nested DataBean, so a single class defines both the wrapper
 * and the payload it carries. DataBean holds six order-tab counts, and each getter and setter
 * passes its value through unchanged. The counts are kept as Strings, so any code that needs them
 * as numbers must parse them itself and handle null or text that is not a number.
 */
package com.vellafen.carriage.android.entity.response.home;

import com.androidybp.basics.okhttp3.entity.ResponceJsonEntity;

public class OrderTabCountBean extends ResponceJsonEntity<OrderTabCountBean.DataBean> {


    /**
     * This is a non-static inner class, so every DataBean instance is tied to an enclosing
     * OrderTabCountBean, and building one by hand takes the form outer.new DataBean().
     */
    public class DataBean {
        /**
         * Every count field stays null until its setter is called, and nothing here enforces a
         * numeric format.
         */
        private String orderTabCount;
        private String forTheLoadingCount;
        private String inTheLoadingCount;
        private String inTransitCount;
        private String forTheCount;
        private String cancellationsCount;

        public String getOrderTabCount() {
            return orderTabCount;
        }

        public void setOrderTabCount(String orderTabCount) {
            this.orderTabCount = orderTabCount;
        }

        public String getForTheLoadingCount() {
            return forTheLoadingCount;
        }

        public void setForTheLoadingCount(String forTheLoadingCount) {
            this.forTheLoadingCount = forTheLoadingCount;
        }

        public String getInTheLoadingCount() {
            return inTheLoadingCount;
        }

        public void setInTheLoadingCount(String inTheLoadingCount) {
            this.inTheLoadingCount = inTheLoadingCount;
        }

        public String getInTransitCount() {
            return inTransitCount;
        }

        public void setInTransitCount(String inTransitCount) {
            this.inTransitCount = inTransitCount;
        }

        public String getForTheCount() {
            return forTheCount;
        }

        public void setForTheCount(String forTheCount) {
            this.forTheCount = forTheCount;
        }

        public String getCancellationsCount() {
            return cancellationsCount;
        }

        public void setCancellationsCount(String cancellationsCount) {
            this.cancellationsCount = cancellationsCount;
        }
    }
}
