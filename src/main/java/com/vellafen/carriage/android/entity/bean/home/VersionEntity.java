package com.vellafen.carriage.android.entity.bean.home;

/**
 * Latest app version for a terminal and group; compulsory 1 forces the update.
 */
public class VersionEntity {
    public int terminalId;
    public int groupId;
    public int versionCode;
    public String versionName;
    public int compulsory;
    public String updateUrl;
}
