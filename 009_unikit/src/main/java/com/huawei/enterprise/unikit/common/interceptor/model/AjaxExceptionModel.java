package com.huawei.enterprise.unikit.common.interceptor.model;

/**
 * 异常信息
 * 
 * 
 */

public class AjaxExceptionModel
{
    /**
     * 判断是否成功的标志
     */
    private boolean success;

    /**
     * 业务异常信息
     */
    private String bussinessError;

    /**
     * Action处理是否成功标志.
     * @return boolean
     */
    public boolean isSuccess()
    {
        // The field starts as false, as every boolean field does, until setSuccess is called.
        return success;
    }

    /**
     * 设置Action处理成功标志
     * @param success success
     */
    public void setSuccess(boolean success)
    {
        this.success = success;
    }

    /**
     * 获得业务错误信息.
     * @return String
     */
    public String getBussinessError()
    {
        return bussinessError;
    }

    /**
     * 设置业务错误信息
     * @param bussinessError bussinessError
     */
    public void setBussinessError(String bussinessError)
    {
        // The value is stored as given, null included. The setter does not check or trim it.
        this.bussinessError = bussinessError;
    }
}
