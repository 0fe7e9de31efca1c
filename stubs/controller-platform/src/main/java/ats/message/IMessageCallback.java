package ats.message;

import com.huawei.ncecommon.exceptionconvert.exception.BaseException;

/**
 * Stand-in for the platform's workflow callback: a message that a component's actor runs on itself.
 */
public interface IMessageCallback {
    void run(MessageInput input) throws BaseException;
}
