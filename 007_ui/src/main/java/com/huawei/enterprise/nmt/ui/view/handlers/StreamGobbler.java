package com.huawei.enterprise.nmt.ui.view.handlers;

import com.huawei.anykit.log.logmgr.LogManager;
import com.huawei.anykit.log.logmgr.LogType;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * Reads a child process's output stream to its end and logs each line with the stream's type, so
 * the process never blocks on a full pipe.
 */
public class StreamGobbler extends Thread {

    private final InputStream is;

    private final String type;

    public StreamGobbler(InputStream is, String type) {
        this.is = is;
        this.type = type;
    }

    @Override
    public void run() {
        try {
            // Decoded with the platform's default charset; reading stops when the process closes
            // the stream.
            BufferedReader reader = new BufferedReader(new InputStreamReader(is));
            String line;
            while ((line = reader.readLine()) != null) {
                LogManager.recordLog(LogType.info, type + ">" + line);
            }
        } catch (IOException e) {
            // A read error ends the thread after one error entry; lines read before it stay
            // logged.
            LogManager.recordLog(LogType.error, e.toString(), e);
        }
    }
}
