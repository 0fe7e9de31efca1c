package com.minolia.license.callback;

/**
 * Gets the result of a command given to the licence manager.
 */
public interface LicCommandCallback {

    /**
     * @param taskId the task id of the command
     * @param result the result text
     */
    void commandResult(long taskId, String result);
}
