/*
 * Runs on its own thread to classify the response of authorization.connection. It writes a result
 * code into the shared W3Authorization and then clears that object's waiting flag. Every path sets
 * resultCode before waiting becomes false, so once waiting is false the code is already in place.
 */
package com.huawei.enterprise.unikit.util.guardutil;

import java.util.Set;

/**
 * ServerConnectionChecker
 * 
 * 
 */
class ServerConnectionChecker extends Thread {
    /**
     * The W3Authorization Instance which operate the authorization
     */
    final W3Authorization authorization;

    /**
     * @param authorization The W3Authorization Instance which operate the authorization
     */
    ServerConnectionChecker(W3Authorization authorization) {
        super();
        this.authorization = authorization;
    }

    @Override
    public void run() {
        // A response with no header fields at all is treated as a failed connection and gives
        // result code 6.
        Set set = authorization.connection.getHeaderFields().keySet();
        if (set.isEmpty()) // connect error
        {
            W3Authorization.log.error("connection fail");
            authorization.resultCode = 6;
            authorization.waiting = false;
            return;
        }

        // A download_error header is checked before the length. It gives result code 7, as does a
        // content length of zero or below. Only a non-empty header set with neither condition
        // gives 0.
        boolean timeIsOver = set.contains("download_error");
        int contentLen = authorization.connection.getContentLength();
        if (timeIsOver) // get timeout error
        {
            W3Authorization.log.error("OverTime fail");
            authorization.resultCode = 7;
            authorization.waiting = false;
            return;
        }
        if (contentLen <= 0) {
            W3Authorization.log.error("contentLength <= 0");
            authorization.resultCode = 7;
            authorization.waiting = false;
            return;
        }
        if (!set.isEmpty() && !timeIsOver && contentLen > 0) {
            authorization.resultCode = 0;
        }

        authorization.waiting = false;
    }
}
