package com.vellafen.carriage.android.entity.bean;

/**
 * Parameter type of SlideMenuDialogView.checkUserAuthenticationResp; nothing reads its members.
 */
public class CheckUserAuthResp {
}
