// Stand-in for the XXPermissions library: result of a permission request.
package com.hjq.permissions;

import java.util.List;

public interface OnPermission {
    void hasPermission(List<String> granted, boolean isAll);

    /** quick: at least one permission is denied for good (the system no longer asks). */
    void noPermission(List<String> denied, boolean quick);
}
