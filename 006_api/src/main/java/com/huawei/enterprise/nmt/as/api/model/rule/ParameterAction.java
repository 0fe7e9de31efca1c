/*
 * Parses one action term of the form {cond and cond}action and applies it to a parameter value.
 * The constructor splits off the conditions, which setCondition rewrites to one-letter operators,
 * and keeps the rest as the action string. process checks the conditions against the leading
 * number of the source value through judgeCondition and satisfyCondition. It then dispatches on
 * the first action character to arithmetic, add or actionSwitch and its helpers. An empty result
 * list means the conditions failed or the action produced nothing. The random suffix is created
 * once per instance and then reused.
 */
package com.huawei.enterprise.nmt.as.api.model.rule;

import com.huawei.anykit.log.logmgr.LogManager;
import com.huawei.anykit.log.logmgr.LogType;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 参数转换动作，格式为 {条件and条件}动作，条件缺失则动作无条件执行。
 * 条件（与参数首段数值比较）：
 * -- "<N" ">N" "=N" "<=N" ">=N"
 * -- "s" 表示恒满足
 * 动作：
 * -- "+N" "-N" "*N" "/N" 算术运算
 * -- "iN" 保留以空格分隔的前N段并拼接
 * -- "s" "n" 原样输出参数
 * -- "p:a,b" 为参数逐个追加后缀；"p;a,b" 追加后缀及随机数
 * -- "ra:b" 将a替换为b
 * -- "c" 将秒转为 m:s
 * -- "d" 为参数追加随机数
 */
public class ParameterAction {

    /**
     * Null means the term had no braces, and process then runs the action unconditionally.
     */
    private String[] condition = null;
    private String action = "";
    private String random = "";

    public ParameterAction() {
    }

    /**
     * The find starts at the first '{', and text before it is ignored; for example "{>5and<10}+1"
     * gives the conditions {">5", "<10"} and the action "+1". A term with nothing after '}' leaves
     * the action empty.
     */
    public ParameterAction(String param) {
        Matcher matcher = null;
        StringBuffer pattern = new StringBuffer("\\{")
                .append(".*").append("\\}").append(".*");
        String[] cond = null;
        if ((param != null) && (!param.isEmpty())) {
            matcher = Pattern.compile(pattern.toString()).matcher(param);

            if (matcher.find()) {
                String conditions = matcher.group().substring(1);
                cond = conditions.split("\\}");
                // split("and") cuts at every occurrence of the substring "and", so condition text
                // must not contain it except as the separator.
                setCondition(cond[0].split("and"));
                if (cond.length > 1) {
                    this.action = cond[1];
                }
            } else {
                this.action = param;
            }
        }
    }

    public String[] getCondition() {
        return condition;
    }

    public void setCondition(String[] conditions) {
        // Turns "<=" into 'l' and ">=" into 'g', so judgeCondition can read every operator as the
        // single character at index 0; the array passed in is modified in place.
        for (int i = 0, len = conditions.length; i < len; i++) {
            if (conditions[i].startsWith("<=")) {
                conditions[i] = conditions[i].replace("<=", "l");
            } else if (conditions[i].startsWith(">=")) {
                conditions[i] = conditions[i].replace(">=", "g");
            }
        }
        this.condition = conditions;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public List<String> process(String conditionStr, List<String> transformParam) {
        // 满足条件
        List<String> result = new ArrayList<String>();
        // All conditions must hold. If any fails, the returned list stays empty, and Parameter
        // then keeps its previous working value.
        if ((condition == null) || judgeCondition(conditionStr)) {
            if (this.action.isEmpty()) {
                if (transformParam.equals(conditionStr)) {
                    result.add(conditionStr);
                } else {
                    // With an empty action the current first value passes through unchanged as a
                    // one-element list; an empty transformParam would throw
                    // IndexOutOfBoundsException here and at the actions call.
                    result.add(transformParam.get(0));
                }

            } else {
                result = actions(conditionStr, transformParam.get(0));
            }
        }

        return result;
    }

    private boolean judgeCondition(String conditionStr) {
        boolean result = true;
        char operation = ' ';
        // Conditions are ANDed, and the loop stops at the first false one.
        for (String conditionAction : condition) {
            operation = conditionAction.charAt(0);
            if (conditionAction.length() == 1) {
                // A bare one-letter condition carries no number, so only 's' succeeds; the other
                // operators get null operands, and MathMgr returns false for those.
                result = satisfyCondition(operation);
            } else {
                // Only the first space-separated token of the source is compared; for example "12
                // ab" against "l12" tests 12 <= 12, which is true. A token that is not all digits
                // makes the condition false.
                String value = conditionStr.split(" ")[0];
                String num = conditionAction.substring(1);
                if (isNumber(num) && isNumber(value)) {
                    result = satisfyCondition(operation,
                            convertToNumber(value), convertToNumber(num));
                } else {
                    result = false;
                }
            }
            if (!result) {
                break;
            }
        }
        return result;
    }

    private boolean satisfyCondition(char operation) {
        return satisfyCondition(operation, null, null);
    }

    private boolean satisfyCondition(char operation, Long one, Long other) {
        boolean result = false;
        LogManager.recordLog(LogType.info, "method enter!");

        switch (operation) {
            case 'g':
                result = (MathMgr.large(one, other)
                        || MathMgr.equal(one, other));
                break;
            case 'l':
                result = (MathMgr.lower(one, other)
                        || MathMgr.equal(one, other));
                break;
            case '>':
                result = MathMgr.large(one, other);
                break;
            case '<':
                result = MathMgr.lower(one, other);
                break;
            case '=':
                result = MathMgr.equal(one, other);
                break;
            case 's':
                result = true;
                break;
            default:
                result = false;
                break;
        }
        LogManager.recordLog(LogType.info, "method leave!");
        return result;
    }

    private List<String> actions(String conditionStr, String transformParam) {
        String actionParam = "";
        List<String> result = new ArrayList<String>();
        boolean handled = false;
        long param = -1;
        long operand = -1;

        // actionParam is everything after the type character, so "*3" gives type '*' and operand
        // 3.
        if (this.action.length() > 1) {
            actionParam = this.action.substring(1);
        }
        // param and operand stay at -1 when their text is not all digits, and the -, * and /
        // branches use them as they are.
        if (isNumber(conditionStr)) {
            param = convertToNumber(conditionStr);
        }

        if (isNumber(actionParam)) {
            operand = convertToNumber(actionParam);
        }
        char type = this.action.charAt(0);
        if ((type == '+') || (type == '-') || (type == '*')
                || (type == '/')) {
            result.add(arithmetic(conditionStr, param, operand));
            handled = true;
        }

        if (!handled) {
            actionSwitch(conditionStr, transformParam, result,
                    actionParam, type);
        }

        return result;
    }

    private void actionSwitch(String conditionStr, String transformParam,
                              List<String> result, String actionParam, char type) {
        switch (type) {
            case 's':
            case 'n':
                // 's' and 'n' output the original source value, not the value produced by earlier
                // actions.
                result.add(conditionStr);
                break;
            case 'i':
                // The digits after 'i' give the number of leading tokens to keep; a non-numeric
                // count produces no output.
                if (isNumber(actionParam)) {
                    result.add(ignoreRedundance(conditionStr));
                }
                break;
            case 'p':
                charSwitch(conditionStr, result, actionParam);
                break;
            case 'r':
                // 动作参数形如 a:b，将a替换为b
                String[] instead = actionParam.split(":", -1);
                result.add(transformParam.replace(instead[0], instead[1]));
                break;
            case 'c':
                // Converts a whole number of seconds without zero padding, so "125" becomes "2:5";
                // values beyond the int range make parseInt throw.
                if (conditionStr.matches("[0-9]+")) {
                    result.add(new StringBuilder()
                            .append(Integer.parseInt(conditionStr) / 60)
                            .append(":")
                            .append(Integer.parseInt(conditionStr) % 60)
                            .toString());
                }
                break;
            case 'd':
                result.add(new StringBuilder(conditionStr).append(getRandom())
                        .toString());
                break;
            default:
                break;

        }
    }

    private void charSwitch(String conditionStr, List<String> result,
                            String actionParam) {
        List<String> param = new ArrayList<String>();
        // The ':' form appends each comma-separated suffix to the raw source; for example source
        // "x" with ":a,b" yields "xa" and "xb".
        if (actionParam.startsWith(":")) {
            String pref = actionParam.substring(actionParam.indexOf(":") + 1);
            String[] splits = pref.split(",");
            param.addAll(Arrays.asList(splits));
            for (String var : param) {
                result.add(new StringBuilder(conditionStr).append(var)
                        .toString());
            }
        }
        // The ';' form trims the source and each suffix and adds the same random number to all of
        // them, so ";,a" yields "x" and then "xa" followed by the number. A trailing empty part
        // such as ";a," is dropped by split.
        if (actionParam.startsWith(";")) {
            String output = "";
            // 添加随机字符串
            output = getRandom();
            String str = actionParam.substring(actionParam
                    .indexOf(";") + 1);
            String[] splits = str.split(",");
            param.addAll(Arrays.asList(splits));
            for (String var : param) {
                // 空参数 不添加
                if (var.length() == 0) {
                    result.add(conditionStr.trim());
                    continue;
                }
                result.add(new StringBuilder(conditionStr.trim())
                        .append(var.trim()).append(output.trim())
                        .toString());
            }
        }
    }

    /**
     * '+' goes through add, which handles several space-separated numbers; the other operators
     * work on the whole-value param. A divisor of zero makes MathMgr.divid throw
     * ArithmeticException, so "12" with "-5" gives "7".
     */
    private String arithmetic(String conditionStr, long param, long operand) {
        // 按动作首字符执行算术运算
        String res = "";
        switch (this.action.charAt(0)) {
            case '+':
                res = add(conditionStr);
                break;
            case '-':
                res = MathMgr.substract(param, operand).toString();
                break;
            case '*':
                res = MathMgr.multiple(param, operand).toString();
                break;
            case '/':
                res = MathMgr.divid(param, operand).toString();
                break;
            default:
                break;
        }
        return res;
    }


    // 首次调用时生成随机数并缓存，之后返回同一值
    private String getRandom() {
        if (this.random.isEmpty()) {
            StringBuilder random = new StringBuilder();
            SecureRandom seed = new SecureRandom();
            // nextInt(1000000) yields a number from 0 to 999999 without zero padding, so the
            // suffix length varies.
            random.append(seed.nextInt(1000000));
            this.random = random.toString();
        }
        return this.random;
    }

    private String ignoreRedundance(String conditionStr) {
        String result = "";
        int length = Integer.parseInt(this.action.substring(1));

        // A single-token value is returned whole. With more tokens than the count, the first N are
        // joined with no separator, so "a b c" with "i2" gives "ab"; otherwise the value is
        // returned with its spaces kept.
        if (!conditionStr.contains(" ")) {
            result = conditionStr;
        } else {
            String[] splited = conditionStr.split(" ");

            if (splited.length > length) {
                for (int i = 0; i < length; i++) {
                    result = new StringBuilder()
                            .append(result)
                            .append(splited[i])
                            .toString();
                }
            } else {
                result = conditionStr;
            }
        }
        return result;
    }

    private String add(String conditionStr) {
        String result = "";
        String addend = this.action.substring(1);
        // Each all-digit token gets the addend, and every sum is followed by a space, while other
        // tokens are dropped; for example "3 x 4" with "+2" gives "5 6 ". A non-numeric addend
        // makes parseLong throw.
        if (conditionStr.contains(" ")) {
            String[] split = conditionStr.split(" ");
            for (String single : split) {
                if (isNumber(single)) {
                    result = new StringBuilder()
                            .append(result)
                            .append(MathMgr.add(convertToNumber(single),
                                    convertToNumber(addend))
                                    .toString())
                            .append(" ").toString();
                }
            }
        } else if (isNumber(conditionStr)) {
            result = MathMgr.add(convertToNumber(conditionStr),
                    convertToNumber(addend))
                    .toString();
        }
        return result;
    }

    /**
     * @param num value to transform
     * @return Long value
     */
    public static Long convertToNumber(String num) {
        // Throws NumberFormatException for digit strings too long for a long, even when isNumber
        // accepted them.
        return Long.parseLong(num);
    }

    /**
     * @param num number
     * @return true if num is a digit value
     */
    public static boolean isNumber(String num) {
        boolean result = false;
        Matcher matcher = Pattern.compile("[0-9]+", Pattern.CASE_INSENSITIVE)
                .matcher(num);
        // The first digit run must span the whole string, so only unsigned digit strings pass;
        // "-3", "1.5" and the empty string all give false.
        if (matcher.find() && (num.length() == matcher.group().length())) {
            result = true;
        }
        return result;
    }

}
