package com.vellafen.carriage.android.entity.request;

/**
 * Data of a plain paged list request.
 */
public class RequestListBean {
    public PageBean page;

    public void setPage(PageBean page) { this.page = page; }
}
