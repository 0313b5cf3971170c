/*
 * Request body for a designated-line search. Start and end points are each given as province, city
 * and area code strings, with paging and a returning-car flag. It is a plain holder with no
 * checks, so any field may stay null.
 */
package com.vellafen.carriage.android.entity.bean.home;

public class SelectTheDesignatedLineBody {

    private String endAreaCode;
    private String endCityCode;
    private String endProvinceCode;
    /**
     * Fully qualified on purpose: inside this class the simple name PageBean resolves to the
     * nested class below, so dropping the package would silently switch the field to the smaller
     * type.
     */
    private com.vellafen.carriage.android.entity.request.PageBean page;
    private String startAreaCode;
    private String startCityCode;
    private String startProvinceCode;
    /**
     * Kept as a String rather than a boolean, so the caller chooses the exact text sent.
     */
    private String allowedReturningCarSearch;

    public String getAllowedReturningCarSearch() {
        return allowedReturningCarSearch;
    }

    public void setAllowedReturningCarSearch(String allowedReturningCarSearch) {
        this.allowedReturningCarSearch = allowedReturningCarSearch;
    }

    public String getEndProvinceCode() {
        return endProvinceCode;
    }

    public void setEndProvinceCode(String endProvinceCode) {
        this.endProvinceCode = endProvinceCode;
    }

    public String getStartProvinceCode() {
        return startProvinceCode;
    }

    public void setStartProvinceCode(String startProvinceCode) {
        this.startProvinceCode = startProvinceCode;
    }

    public String getEndCityCode() {
        return endCityCode;
    }

    public void setEndCityCode(String endCityCode) {
        this.endCityCode = endCityCode;
    }

    public String getStartCityCode() {
        return startCityCode;
    }

    public void setStartCityCode(String startCityCode) {
        this.startCityCode = startCityCode;
    }

    public String getEndAreaCode() {
        return endAreaCode;
    }

    public void setEndAreaCode(String endAreaCode) {
        this.endAreaCode = endAreaCode;
    }

    public String getStartAreaCode() {
        return startAreaCode;
    }

    public void setStartAreaCode(String startAreaCode) {
        this.startAreaCode = startAreaCode;
    }

    public com.vellafen.carriage.android.entity.request.PageBean getPage() {
        return page;
    }

    public void setPage(com.vellafen.carriage.android.entity.request.PageBean page) {
        this.page = page;
    }

    /**
     * Paging without orders; the body now carries the fuller entity.request.PageBean.
     */
    public static class PageBean {

        private int pageNumber;
        private int pageSize;

        public int getPageNumber() {
            return pageNumber;
        }

        public void setPageNumber(int pageNumber) {
            this.pageNumber = pageNumber;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }
    }
}
