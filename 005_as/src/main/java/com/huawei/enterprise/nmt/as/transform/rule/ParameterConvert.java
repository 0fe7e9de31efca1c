/*
 * Splits a parameter rule string into condition parts and an action. A string such as "{c1and
 * c2}act" yields conditions ["c1", " c2"] and action "act", while a string without braces becomes
 * the whole action. Parsing happens only in the String constructor; the setters overwrite the
 * results directly.
 */
package com.huawei.enterprise.nmt.as.transform.rule;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 封装参数动作字段
 * 
 */
public class ParameterConvert 
{
    /**
     * 转换条件
     */
    private String[] condition = null;
    
    /**
     * 转换动作
     */
    private String action = "";
    
    /**
     * 默认构造函数
     */
    public ParameterConvert(){
    }
    
    /**
     * 相对于默认构造函数的好处是自动解析condition和action
     * @param str 要解析condition和action的字符串
     */
    public ParameterConvert(String str)
    {
        String[] r = null;
        // A null or empty input leaves condition null and action "".
        if(null != str && !str.isEmpty())
        {
            Pattern p = Pattern.compile("\\{.*\\}.*");
            Matcher m = p.matcher(str);
            
            // find() matches from the first '{' to the end of the string, and any text before that
            // brace is dropped.
            if(m.find()){
                // substring(1) removes the leading '{', and the split on '}' puts the condition
                // text in r[0] and the action in r[1]. The split on "and" keeps the spaces around
                // each part.
                r = m.group().substring(1).split("\\}");
                this.condition = r[0].split("and");
                this.action = r[1];
            }else{
                // With no braces there are no conditions, so condition stays null.
                this.action = str;
            }
            
        }
    }
    
    /**
     * @return the condition
     */
    public String[] getCondition() {
        return condition;
    }

    /**
     * @param condition the condition to set
     */
    public void setCondition(String[] condition) {
        this.condition = condition;
    }

    /**
     * @return the action
     */
    public String getAction() {
        return action;
    }

    /**
     * @param action the action to set
     */
    public void setAction(String action) {
        this.action = action;
    }
}
