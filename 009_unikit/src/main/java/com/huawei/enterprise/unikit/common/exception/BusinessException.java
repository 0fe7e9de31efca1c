package com.huawei.enterprise.unikit.common.exception;

import com.huawei.enterprise.unikit.util.I18nResource;

/**
 * 业务异常：携带国际化资源的键和参数，由拦截器转成页面上的错误信息
 */
public class BusinessException extends Exception
{
    /**
     * 序列化标识
     */
    private static final long serialVersionUID = -2740163459851713578L;

    /**
     * 国际化资源键
     */
    private String key;

    /**
     * 资源参数
     */
    private String[] args;

    /**
     * 构造器
     * 
     * @param key 国际化资源键
     * @param args 资源参数
     */
    public BusinessException(String key, String[] args)
    {
        // The exception message is the resource key, not the translated text; getBusinessMsg
        // resolves it.
        super(key);
        this.key = key;
        this.args = args;
    }

    /**
     * 构造器
     * 
     * @param cause 原异常
     * @param key 国际化资源键
     * @param args 资源参数
     */
    public BusinessException(Throwable cause, String key, String[] args)
    {
        super(key, cause);
        this.key = key;
        this.args = args;
    }

    /**
     * 取得业务错误信息（按当前语言解析资源键）
     * 
     * @return 错误信息
     */
    public String getBusinessMsg()
    {
        // A null array selects the lookup without arguments, while an empty array still takes the
        // lookup with arguments.
        if (null == args)
        {
            return I18nResource.getResource(key);
        }
        return I18nResource.getResource(key, args);
    }
}
