/*
 * Runs one command line through Runtime.exec and returns its standard output as a single string,
 * with all lines joined without separators. The reader chain is kept in static fields shared with
 * closeStreams, which is why execAndGetResult is synchronized. Without that, a second caller could
 * replace the streams another call is still reading or closing.
 */
package com.huawei.enterprise.unikit.util;

import com.huawei.enterprise.unikit.common.log.UniKitLog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * CMDUtil <br>
 * Run the CMD command on the server (using JAVA statement) and get the results
 * <br>
 * 
 */
public class CMDUtil {

    private static UniKitLog log = new UniKitLog(CMDUtil.class);

    private static InputStream inputStream = null;

    private static InputStreamReader inputStreamReader = null;

    private static BufferedReader bufferedReader = null;

    /**
     * @return Execute the cmd result on the server <br>
     */
    public static synchronized String execAndGetResult(String cmd) {

        // Starts empty, so an IOException yields the output read so far, possibly an empty string,
        // rather than null.
        StringBuffer resultBuffer = new StringBuffer("");
        try {
            Process process = Runtime.getRuntime().exec(cmd);
            inputStream = process.getInputStream();
            inputStreamReader = new InputStreamReader(inputStream);
            bufferedReader = new BufferedReader(inputStreamReader);
            String content = null;

            // readLine drops line terminators, so output "a", newline, "b" comes back as "ab".
            while (null != (content = bufferedReader.readLine())) {
                resultBuffer.append(content);
            }

        } catch (IOException e) {
            log.error("exec command : " + cmd + " ERROR");
        } finally {
            closeStreams();
        }
        return resultBuffer.toString();

    }

    /**
     * Closes the reader, the stream reader and the stream, in this order.
     */
    private static void closeStreams() {
        // Each inner close sits in the outer finally, so the stream reader and the stream are
        // still closed when an outer close throws. The whole chain is skipped while bufferedReader
        // is null.
        if (null != bufferedReader) {
            try {
                bufferedReader.close();
            } catch (IOException e) {
                log.error("close bufferedReader error.");
            } finally {
                if (null != inputStreamReader) {
                    try {
                        inputStreamReader.close();
                    } catch (IOException e) {
                        log.error("close inputStreamReader error.");
                    } finally {
                        if (null != inputStream) {
                            try {
                                inputStream.close();
                            } catch (IOException e) {
                                log.error("close inputStream error.");
                            }
                        }
                    }
                }
            }
        }

    }

}
