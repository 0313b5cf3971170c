package com.vellafen.carriage.android.entity.bean.my;

/**
 * Temporary object-storage credentials for one upload.
 */
public class CloudauthGetassumeroleEntity {
    public String url;
    public String accessKeyId;
    public String accessKeySecret;
    public String securityToken;
    public String bucketName;
}
