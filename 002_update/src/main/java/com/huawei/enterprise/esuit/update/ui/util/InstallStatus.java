package com.huawei.enterprise.esuit.update.ui.util;

import com.huawei.enterprise.esuit.update.ui.Messages;

/**
 * Enum Values for install status
 */
public enum InstallStatus {

    /**
     * status NotInstall
     */
    NotInstall,

    /**
     * status Installing
     */
    Installing,

    /**
     * status Installed
     */
    Installed;

    /**
     * Get status name
     * @param status install status
     * @return status name
     */
    public String getName(InstallStatus status) {
        // The name comes from the status argument, not from this constant, so any constant can
        // look up any status. Returns an empty string only if a new constant is added without a
        // case here.
        String name = "";
        // A null status throws NullPointerException here, since switching on an enum dereferences
        // it.
        switch (status) {
            case NotInstall:
                name = Messages.getString("InstallStatus.NotInstall");
                break;
            case Installing:
                name = Messages.getString("InstallStatus.Installing");
                break;
            case Installed:
                name = Messages.getString("InstallStatus.Installed");
                break;
            default:
                break;
        }
        return name;
    }
}
