package com.androidybp.basics.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.alibaba.fastjson.parser.deserializer.ExtraProcessable;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The user's profile. Properties without a field are kept in extra and written back unchanged, so
 * web pages get everything the server sent.
 */
public class UserInfoEntity implements ExtraProcessable {
    public String userName;
    public String nickName;
    /** Days since registration. */
    public int days;
    public String headPictureUrl;
    /** 1: show content in a warning dialog. */
    public int isBOB;
    public String content;
    /** "1" once the framework contract is signed. */
    public String signContract;
    public int emQualifiedPictureUploaded;
    @JSONField(unwrapped = true)
    public Map<String, Object> extra = new LinkedHashMap<>();

    public String getUserName() {
        return userName;
    }

    public String getNickName() {
        return nickName;
    }

    public int getIsBOB() {
        return isBOB;
    }

    public String getContent() {
        return content;
    }

    public String getSignContract() {
        return signContract;
    }

    public int getEmQualifiedPictureUploaded() {
        return emQualifiedPictureUploaded;
    }

    @Override
    public void processExtra(String key, Object value) {
        extra.put(key, value);
    }
}
