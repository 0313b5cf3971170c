package com.androidybp.basics.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.alibaba.fastjson.parser.deserializer.ExtraProcessable;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The logged-in user (login result). Properties without a field are kept in extra and written back
 * unchanged, so web pages get everything the server sent.
 */
public class UserEntity implements ExtraProcessable {
    public String token;
    public String phone;
    public int isSetTradePassword;
    public String selfRecommend;
    @JSONField(unwrapped = true)
    public Map<String, Object> extra = new LinkedHashMap<>();

    public String getToken() {
        return token;
    }

    public String getPhone() {
        return phone;
    }

    public int getIsSetTradePassword() {
        return isSetTradePassword;
    }

    public void setIsSetTradePassword(int isSetTradePassword) {
        this.isSetTradePassword = isSetTradePassword;
    }

    public String getSelfRecommend() {
        return selfRecommend;
    }

    @Override
    public void processExtra(String key, Object value) {
        extra.put(key, value);
    }
}
