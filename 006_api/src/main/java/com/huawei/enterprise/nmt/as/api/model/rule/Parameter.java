/*
 * Parses a parameter descriptor of the form @param[prop][prop](action)(action) into properties, an
 * integer location array and a chain of ParameterAction converters. getTransformedValue then
 * starts from the source value and runs each converter in turn; any non-empty result replaces the
 * working list. If no converter produced anything, the first entry becomes "<discard>".
 */
package com.huawei.enterprise.nmt.as.api.model.rule;

import com.huawei.anykit.log.logmgr.LogManager;
import com.huawei.anykit.log.logmgr.LogType;

import java.util.List;

/**
 * 解析形如 @param[属性][属性](动作)(动作) 的参数描述；
 * 方括号内为属性，其中位置属性以逗号分隔；圆括号内为转换动作
 */
public class Parameter extends ParameterData {

    public Parameter() {
        super();
    }

    public Parameter(String param) {
        String temp = param.replaceAll("@param", "");
        initProperties(temp);
        initActions(temp);
    }

    private void initProperties(String param) {
        LogManager.recordLog(LogType.info, "method enter!");
        // The greedy pattern removes everything from the first '(' to the last ')'; for example
        // "[1,2][x](+5)" leaves "[1,2][x]".
        String propertyParam = param.replaceAll("\\(.*\\)", "");
        if ((propertyParam != null) && (propertyParam.length() > 2)) {
            propertyParam = propertyParam.substring(1, propertyParam.length() - 1);
            // Strips the outer brackets and splits on "][", so "[1,2][x]" becomes {"1,2", "x"};
            // text of two characters or fewer, such as "[]", leaves the properties unset.
            String[] proParam = propertyParam.split("\\]\\[");
            setProperties(proParam);
            // Reads the property at the index given by ParamProperties.location as a comma list;
            // each piece must be plain digits, or Integer.parseInt throws NumberFormatException.
            String[] location = getProperties()[ParamProperties.location.getValue()].split(",");
            int[] loc = new int[location.length];
            for (int i = 0; i < location.length; i++) {
                loc[i] = Integer.parseInt(location[i]);
            }
            setLocation(loc);
        }
        LogManager.recordLog(LogType.info, "method leave!");
    }

    private void initActions(String param) {
        LogManager.recordLog(LogType.info, "method enter!");
        // The greedy bracket removal followed by stripping the outer parentheses turns
        // "({>5}+1)(s)" into {"{>5}+1", "s"}, giving one ParameterAction per piece.
        String actionParam = param.replaceAll("\\[.*\\]", "");
        String[] actions = null;
        ParameterAction[] convert = null;
        if ((actionParam != null) && (actionParam.length() > 2)) {
            actionParam = actionParam.substring(1, actionParam.length() - 1);
            actions = actionParam.split("\\)\\(");
            convert = new ParameterAction[actions.length];
            for (int i = 0; i < actions.length; i++) {
                convert[i] = new ParameterAction(actions[i]);
            }
            setConverts(convert);
        }
        LogManager.recordLog(LogType.info, "method leave!");
    }

    public List<String> getTransformedValue() {
        LogManager.recordLog(LogType.info, "method enter!");
        // The source value is appended to the working list before the converters run, so the list
        // is never empty when a converter reads its first entry.
        this.transformedValue.add(this.srcValue);
        if ((converts != null) && (converts.length > 0)) {
            boolean isTransformed = false;
            for (ParameterAction convertAction : converts) {
                // Each converter receives the original srcValue for its conditions but the current
                // working list as its input; a later non-empty result overwrites an earlier one.
                List<String> result = convertAction.process(this.srcValue, this.transformedValue);
                if (!result.isEmpty()) {
                    this.transformedValue.clear();
                    this.transformedValue = result;
                    isTransformed = true;
                }
            }

            // If no converter produced output and the list holds no "<Param>" marker, the first
            // entry becomes "<discard>" as a signal to the caller.
            if (!isTransformed && !transformedValue.contains("<Param>")) {
                this.transformedValue.set(0, "<discard>");
            }
        }
        LogManager.recordLog(LogType.info, "method leave!");
        return this.transformedValue;
    }
}
