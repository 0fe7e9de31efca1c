package com.huawei.enterprise.esuit.update.ui.util;

import com.huawei.enterprise.esuit.update.ui.Messages;

/**
 * Enum Values for download status
 */
public enum DownloadStatus {

    /**
     * status NotDownload
     */
    NotDownload,

    /**
     * status Downloading
     */
    Downloading,

    /**
     * status Done
     */
    Done;

    /**
     * Get status name
     * @param status download status
     * @return status name
     */
    public String getName(DownloadStatus status) {
        // The name comes from the status argument, not from this constant, so any constant can
        // look up any status. Returns an empty string only if a new constant is added without a
        // case here.
        String name = "";
        // A null status throws NullPointerException here, since switching on an enum dereferences
        // it.
        switch (status) {
            case NotDownload:
                name = Messages.getString("DownloadStatus.NotDownload");
                break;
            case Downloading:
                name = Messages.getString("DownloadStatus.Downloading");
                break;
            case Done:
                name = Messages.getString("DownloadStatus.Done");
                break;
            default:
                break;
        }
        return name;
    }
}
