package com.vellafen.carriage.android.entity.bean.my;

/**
 * Company-auth data of ResponseEnterpriseAuthenticationEntity and CompanyBean; callers only check it for null.
 */
public class EnterpriseAuthenticationEntity {
}
