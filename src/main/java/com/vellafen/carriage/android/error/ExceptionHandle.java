package com.vellafen.carriage.android.error;

import com.google.gson.JsonParseException;

import java.io.IOException;

import retrofit2.HttpException;

/**
 * Turns any error of a Retrofit/Rx request into a ResponseThrowable whose msg can be shown.
 */
public class ExceptionHandle {

    public static ResponseThrowable handleException(Throwable e) {
        if (e instanceof ResponseThrowable) {
            return (ResponseThrowable) e;
        }
        if (e instanceof HttpException) {
            return new ResponseThrowable("网络错误(" + ((HttpException) e).code() + ")", String.valueOf(((HttpException) e).code()));
        }
        if (e instanceof JsonParseException || e instanceof IllegalStateException) {
            return new ResponseThrowable("数据解析错误", "1001");
        }
        if (e instanceof IOException) {
            return new ResponseThrowable("网络连接失败，请稍后重试", "1002");
        }
        return new ResponseThrowable("未知错误", "1000");
    }

    /** Error of one request: msg is the text for the user, code the server's (or a local) code. */
    public static class ResponseThrowable extends RuntimeException {
        public String msg;
        public String code;

        public ResponseThrowable(String msg, String code) {
            super(msg);
            this.msg = msg;
            this.code = code;
        }
    }
}
