package com.vellafen.carriage.android.entity.response;

import java.util.List;

/**
 * Result of a weighbridge image upload: the stored file's URL and, under id.result, the
 * weighbridge system's picture path (pic1).
 */
public class JnUploaImageResponse {
    public String ossUrl;
    public IdBean id;

    public String getOssUrl() { return ossUrl; }

    public IdBean getId() { return id; }

    public static class IdBean {
        public List<ResultBean> result;

        public List<ResultBean> getResult() { return result; }
    }

    public static class ResultBean {
        public String pic1;

        public String getPic1() { return pic1; }
    }
}
