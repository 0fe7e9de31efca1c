/*
 * Holds one conversion rule read from XML: a command name pattern with @param placeholders and
 * {..} or [..] branch groups, an output value, and a list of views. The name is rewritten into
 * regular expressions, and getRule picks the pattern that matches a user command. The parameter
 * text is then pulled out of the command and spliced into the value at each "@param" point,
 * yielding the output commands. The rule, actualName and the rules, actualRules and values lists
 * are filled lazily and shared between methods, so getRule(cmd) must run for a command before
 * getParameterObjects sees the matching actualName.
 */
package com.huawei.enterprise.nmt.as.api.model.rule;

import com.huawei.anykit.core.util.StringUtil;
import com.huawei.anykit.log.logmgr.LogManager;
import com.huawei.anykit.log.logmgr.LogType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for elemCommand complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="elemCommand">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="value" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="view" type="elemView" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *       &lt;attribute name="name" use="required" type="{http://www.w3.org/2001/XMLSchema}anySimpleType" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "elemCommand", propOrder = { "value", "view" })
public class ElemCommand {

    @XmlElement(required = true)
    protected String value;
    @XmlElement(required = true)
    protected List<ElemView> view;
    @XmlAttribute(required = true)
    @XmlSchemaType(name = "anySimpleType")
    protected String name;

    // Cache for getProcessedName(); the empty string means not yet computed.
    @XmlAttribute(required = false)
    protected String processedName = "";

    // Cache for getBranchName(): the lowercased name with each @param token turned into ".*" and
    // braces and brackets kept.
    @XmlAttribute(required = false)
    protected String branchName = "";
    // Turns true once isBranch() finds a brace or bracket in the branch name, and is never reset
    // to false here.
    @XmlAttribute(required = false)
    protected Boolean branch = false;
    @XmlAttribute(required = false)
    protected String userCmd = "";
    @XmlAttribute(required = false)
    protected String rule = "";
    @XmlAttribute(required = false)
    protected String actualValue = "";
    // Branch alternatives parsed from the branch name; getActualValue uses the index of the chosen
    // rule here to pick the entry in values at the same index.
    @XmlAttribute(required = false)
    protected List<String> rules = new ArrayList<String>();
    // Output alternatives parsed from value, aligned by index with rules.
    @XmlAttribute(required = false)
    protected List<String> values = new ArrayList<String>();
    /**
     * 真实的rules
     */
    @XmlTransient
    private List<String> actualRules = new ArrayList<String>();

    // Original name text of the rule chosen by getRule(cmd), with its @param tokens intact;
    // getParameterObjects reads parameters from it.
    @XmlTransient
    private String actualName;

    /**
     * Gets the value of the value property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getValue() {
        return value;
    }

    /**
     * Sets the value of the value property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Gets the value of the view property.
     * 
     * <p>
     * This accessor method returns a reference to the live list, not a
     * snapshot. Therefore any modification you make to the returned list will
     * be present inside the JAXB object. This is why there is not a
     * <CODE>set</CODE> method for the view property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * 
     * <pre>
     * getView().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link ElemView }
     * 
     * 
     */
    public List<ElemView> getView() {
        // Created on first access so callers always get a live, non-null list.
        if (view == null) {
            view = new Vector<ElemView>();
        }
        return this.view;
    }

    /**
     * Gets the value of the name property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getName() {
        return name;
    }

    /**
     * Sets the value of the name property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setName(String value) {
        // The name is stored lowercased in the default locale, with runs of spaces collapsed, e.g.
        // "Interface  Vlanif" becomes "interface vlanif"; a null value throws
        // NullPointerException.
        this.name = value.toLowerCase(Locale.getDefault()).replaceAll(" +", " ");
    }

    /**
     * 返回处理后的名称
     * 
     * @return 返回处理后的名称
     */
    public String getProcessedName() {
        // An empty result is not cached, so a name that processes to "" is reprocessed on every
        // call.
        if (processedName.isEmpty()) {
            processedName = getProcessedName(this.getName());
        }

        return processedName;
    }

    /**
     * 把name处理成正则表达式需要的字符串
     * 
     * @param strName 要处理的字符串
     * @return 处理后的字符串
     */
    public static String getProcessedName(String strName) {
        // Rewrites the name into a regex in four passes. Each match is replaced with
        // String.replace, so every literal copy of that text changes at once.
        LogManager.recordLog(LogType.info, "method enter!");
        String processedName = "";

        if (processedName.isEmpty()) {
            Pattern p = null;
            Matcher m = null;

            if (strName != null && !strName.isEmpty()) {

                processedName = strName;
                // The (s) form runs first and becomes a pattern for tokens holding at least one
                // non-digit. The generic @param pass further down would otherwise swallow it as
                // ".*".
                p = Pattern.compile("@param(\\[[0-9]([,][0-9])*\\])+(\\(s\\))(\\(.*?\\))*", Pattern.CASE_INSENSITIVE);

                m = p.matcher(strName);
                while (m.find()) {
                    processedName = processedName.replace(m.group(), "(\\d*\\D+\\d*)+");
                }

                // The (n) form becomes "\d+", e.g. "vlan @param[1](n)" gives "vlan \d+".
                p = Pattern.compile("@param(\\[[0-9]([,][0-9])*\\])+(\\(n\\))(\\(.*?\\))*",
                        Pattern.CASE_INSENSITIVE);
                m = p.matcher(processedName);
                while (m.find()) {
                    processedName = processedName.replace(m.group(), "\\d+");
                }

                // Any @param token left after the typed forms becomes ".*".
                p = Pattern.compile("@param(\\[[0-9]([,][0-9])*\\])+(\\(.*?\\))*", Pattern.CASE_INSENSITIVE);

                m = p.matcher(processedName);
                while (m.find()) {
                    processedName = processedName.replace(m.group(), ".*");
                }

                // Brace and bracket groups, nested ones included, collapse to ".*", e.g. "display
                // [verbose]" gives "display .*". This runs last because the earlier replacements
                // add no braces or brackets.
                p = Pattern
                        .compile(
                                "[{][^}]*?[|]*([{][^{]*?[}])+[|]*.*?[}]|\\[[^\\[]*?([{].*?[}]|\\[.*?\\])+.*?\\]|[{].*?[}]|\\[.*?\\]",
                                Pattern.CASE_INSENSITIVE);

                m = p.matcher(processedName);
                while (m.find()) {
                    processedName = processedName.replace(m.group(), ".*");
                }

            }

            processedName.toLowerCase(Locale.getDefault());
        }

        return processedName;
    }

    /**
     * 返回分支名称
     * 
     * @return 返回分支名称
     */
    public String getBranchName() {
        // Same @param rewrite as getProcessedName, but braces and brackets survive so isBranch()
        // and CommandParser can still see the alternatives, e.g. "shutdown @param[1]" gives
        // "shutdown .*".
        LogManager.recordLog(LogType.info, "method enter!");
        if (branchName.isEmpty()) {

            Pattern p = null;
            Matcher m = null;

            if (this.name != null && !this.name.isEmpty()) {
                branchName = this.name;
                p = Pattern.compile("@param(\\[[0-9]([,][0-9])*\\])+(\\(.*?\\))*", Pattern.CASE_INSENSITIVE);
                m = p.matcher(this.getName());

                while (m.find()) {
                    branchName = branchName.replace(m.group(), ".*");
                }

            }

            branchName = branchName.toLowerCase(Locale.getDefault());
        }

        LogManager.recordLog(LogType.info, "method leave!");

        return branchName;
    }

    /**
     * 判断是否分支
     * 
     * @return 是否分支
     */
    private boolean isBranch() {
        // Only a false flag is re-examined, so the check costs the branch-name computation at most
        // until the first hit.
        if (!branch && (this.getBranchName().contains("{") || this.getBranchName().contains("["))) {
            branch = true;
        }

        return branch;
    }

    /**
     * 获取rules
     * 
     * @return 返回rules
     */
    private List<String> getRules() {
        // Both lists are parsed in the same step, so index i of rules and index i of actualRules
        // describe the same alternative; getRule relies on this.
        if (rules.isEmpty()) {
            rules = new CommandParser().parse(this.getBranchName());
            // 真实的rules中保持顺序不能被重新设置
            actualRules = new CommandParser().parse(this.name);
        }

        return rules;
    }

    /**
     * 获取vlues
     * 
     * @return 返回values
     */
    private List<String> getValues() {
        // Parsed once; a value that parses to an empty list is parsed again on each call.
        if (values.isEmpty()) {
            values = new CommandParser().parse(this.getValue());
        }

        return values;
    }

    /**
     * 获取rule
     * 
     * @param cmd 所需要的cmd
     * @return 返回rule
     */
    public String getRule(String cmd) {

        // The cached rule is reused only when userCmd is non-empty and equals cmd ignoring case;
        // otherwise it is recomputed.
        if (userCmd.isEmpty() || !userCmd.equalsIgnoreCase(cmd)) {
            // 如果是分支
            if (isBranch()) {
                // Reset so that the length comparison below starts from zero and a command that
                // matches nothing leaves rule empty.
                rule = "";
                // 获取rules集合
                rules = getRules();
                int rulesSize = rules.size();

                // 用来暂时保存和cmd匹配的rule
                String tmpRule = null;
                for (int i = 0; i < rulesSize; i++) {

                    tmpRule = rules.get(i);

                    try {
                        // Each alternative is tried as a case-insensitive regex against the whole
                        // command, and the longest match wins. For "undo shutdown", the rule "undo
                        // shutdown" (13 characters) beats ".* shutdown" (11). With equal lengths
                        // the first one is kept because the test is strict.
                        if (Pattern.compile(tmpRule.trim().replaceAll(" +", " "), Pattern.CASE_INSENSITIVE)
                                .matcher(cmd).matches() && tmpRule.length() > rule.length()) {
                            rule = tmpRule.trim().replaceAll(" +", " ");
                            // actualName is only updated on a match, so with no match it keeps
                            // whatever it held before.
                            actualName = actualRules.get(i).trim().replaceAll(" +", " ");

                        }
                    } catch (Exception e) {
                        // An alternative that is not a valid regex is logged and skipped; the rest
                        // are still tried.
                        LogManager.recordLog(LogType.error, e.toString(), e);
                    }
                }
            } else {
                // A rule without alternatives uses the whole branch name as its regex and the
                // trimmed raw name for parameters.
                rule = this.getBranchName();
                actualName = this.name.trim();
            }
        }

        return rule;
    }

    /**
     * 获取实际value
     * 
     * @param cmd 所需要的cmd
     * @return 返回实际value
     */
    private String getActualValue(String cmd) {
        // Brings rule and actualName up to date for cmd before the index lookup below.
        this.getRule(cmd);
        // 如果是分支
        if (isBranch()) {
            // values must be in the same order as rules. The chosen rule's index picks the value.
            // If no rule matched, there is no value.
            int index = getRules().indexOf(this.getRule(cmd));
            actualValue = index < 0 ? "" : getValues().get(index).trim().replaceAll(" +", " ");
        }
        else {
            // A rule without branches maps to the whole value, untrimmed.
            actualValue = getValue();
        }
        return actualValue;
    }

    /**
     * 获取子一个命令的值
     * 
     * @param cmd 所需要的cmd
     * @return 返回值
     */

    public String[] getConvertedValue(String cmd) {
        // Builds the output commands for cmd, one array entry per ";"-separated piece.
        LogManager.recordLog(LogType.info, "method enter!");
        String[] subvalues = null;
        StringBuffer values = new StringBuffer();
        // 如果包含参数
        if (this.getRule(cmd).contains(".*")) {
            List<Parameter> parameters = this.getAllParameters(cmd);
            // Splitting on "@param" makes piece i the text before parameter i+1. For value "port
            // default vlan @param" and command "port default vlan 10", this gives "port default
            // vlan 10". The split drops trailing empty pieces.
            subvalues = getActualValue(cmd).split("@param");
            for (int i = 0, length = subvalues.length; i < length; i++) {
                String subvalue = getParameterByLocation(parameters, i + 1);
                // A "<discard>" parameter clears everything built so far and stops, so the result
                // becomes a single empty string.
                if ("<discard>".equalsIgnoreCase(subvalue)) {
                    values = new StringBuffer();
                    break;
                }

                subvalues[i] = subvalues[i] + subvalue;
                values.append(subvalues[i]);
            }
        }
        else {
            values.append(getActualValue(cmd));
        }

        // Semicolons separate several output commands, e.g. "a;b" gives {"a", "b"}.
        String[] tmpValues = values.toString().split(";");
        LogManager.recordLog(LogType.info, "method leave!");
        return tmpValues;
    }

    /**
     * 通过顺序号取出具体值
     * 
     * @param parameters 参数列表
     * @param location 顺序号
     * @return 返回location对应的实参
     */
    private String getParameterByLocation(List<Parameter> parameters, int location) {
        // Returns the transformed value of the first parameter whose location list contains
        // location. A single transformed value serves every location. With several, the entry at
        // location-1 is taken. Returns "" when nothing matches.
        LogManager.recordLog(LogType.info, "method enter!");
        String sub = "";
        int[] pLocation = null;
        for (Parameter parameter : parameters) {
            pLocation = parameter.getLocation();
            for (int p : pLocation) {
                // 找到location对应的Parameter
                if (p == location) {
                    if (parameter.getTransformedValue().size() == 1) {
                        sub = parameter.getTransformedValue().get(0);
                    }
                    else {
                        sub = parameter.getTransformedValue().get(p - 1);
                    }

                    break;
                }
            }

            if (sub != null && !sub.isEmpty()) {
                break;
            }
        }

        LogManager.recordLog(LogType.info, "method leave!");
        return sub;
    }

    /**
     * 获取name中包含的参数
     * 
     * @param cmd 所需要的cmd
     * @return 参数列表
     */
    public List<Parameter> getAllParameters(String cmd) {
        // Returns an empty list when the chosen rule has no ".*", meaning it takes no parameters.
        LogManager.recordLog(LogType.info, "method enter!");
        List<Parameter> parameters = new ArrayList<Parameter>();
        if (this.getRule(cmd).contains(".*")) {
            cmd = cmd.replaceAll(" +", " ");

            String[] params = null;

            // The word-by-word path is taken only when "| " appears at two or more different
            // places in the parameter model and the first view does not ignore spaces. In that
            // case at least one view must exist. "a .* b .* c .*" gives the model "a | b | c " and
            // takes this path. "interface .* description .*" gives "interface | description ",
            // which takes the regex path.
            int index = getParamsModel(this.rule.replaceAll(" +", " ")).toString().indexOf("| ");
            if (index != -1
                    && index != getParamsModel(this.rule.replaceAll(" +", " ")).toString().lastIndexOf("| ")
                    && !this.getView().get(0).ignoreSpace) {

                params = getParamsByWord(cmd);

            }
            else {
                Pattern p = null;
                Matcher m = null;
                // Every ".*" becomes a capture group, e.g. rule "vlan .*" with "vlan 10" captures
                // "10". If find() fails, params stays null and the parameters get no source
                // values.
                String ruleRegex = this.rule.replaceAll("[.][*]", "(.*)");

                p = Pattern.compile(ruleRegex, Pattern.CASE_INSENSITIVE);
                m = p.matcher(cmd);
                String[] tmpValues = null;
                if (m.find()) {

                    tmpValues = new String[m.groupCount()];

                    for (int i = 0; i < tmpValues.length; i++) {
                        tmpValues[i] = m.group(i + 1);
                    }
                    params = new String[tmpValues.length];
                    System.arraycopy(tmpValues, 0, params, 0, params.length);
                }
            }

            parameters = getParameterObjects(params);
        }

        LogManager.recordLog(LogType.info, "method leave!");
        return parameters;
    }

    /**
     * 从命令中截取 参数数组
     * 
     * @param cmd 命令
     * @return 参数数组
     */
    private String[] getParamsByWord(String cmd) {
        // If the rule and the command differ in word count, the result is a one-element array
        // holding null.
        LogManager.recordLog(LogType.info, "method enter!");
        String[] params = new String[1];

        List<String> tmpParams = new ArrayList<String>();

        String[] tmpName = this.rule.replaceAll(" +", " ").split(" ");

        String[] words = cmd.split(" ");
        int length = tmpName.length;
        if (length == words.length) {
            String paramModel = "";
            for (int i = 0; i < length; i++) {

                paramModel = getParamsModel(tmpName[i]).toString();

                // The model is empty only for a word that is exactly ".*", so the whole command
                // word is the parameter. A literal word like "vlan" splits its matching command
                // word into nothing.
                if (paramModel.isEmpty()) {
                    tmpParams.add(words[i]);
                }
                else {
                    String[] subParameters = words[i].toLowerCase().split(paramModel.toLowerCase());
                    tmpParams.addAll(Arrays.asList(subParameters));
                    // List.remove drops only the first empty string, the one produced by a leading
                    // separator.
                    tmpParams.remove("");
                }

            }

            params = new String[tmpParams.size()];

            tmpParams.toArray(params);
        }

        LogManager.recordLog(LogType.info, "method leave!");
        return params;
    }

    /**
     * 取所有参数拼接的模式
     * 
     * @return 所有参数拼接的模式
     */
    public StringBuffer getParamsModel() {
        // Uses the cached processed name, so the regex forms of (s) and (n) placeholders stay in
        // the model.
        return this.getParamsModel(getProcessedName());
    }

    /**
     * 获取参数的拼接模式
     * 
     * @param strProcessedName 处理后的字符串
     * @return 参数的拼接模式
     */
    public StringBuffer getParamsModel(String strProcessedName) {
        LogManager.recordLog(LogType.info, "method enter!");
        StringBuffer model = new StringBuffer();
        int length = 0;
        // Splits on the literal ".*" and joins the text between placeholders with '|'. A leading
        // or trailing '|' left by an empty edge piece is removed, so ".*abc" gives "abc".
        String[] subModels = strProcessedName.split("[.][*]");

        length = subModels.length;
        for (int i = 0; i < length; i++) {
            if (i > 0) {
                model.append('|').append(subModels[i]);
            }
            else {
                model = model.append(subModels[0]);
            }
        }

        if (model.length() > 0) {
            if (model.toString().startsWith("|")) {
                model.deleteCharAt(0);
            }
            if (model.toString().endsWith("|")) {
                model.deleteCharAt(model.length() - 1);
            }
        }
        LogManager.recordLog(LogType.info, "method leave!");
        return model;
    }

    /**
     * 获得参数对象
     * 
     * @return 参数对象
     */
    public List<Parameter> getParameterObjects() {
        return getParameterObjects(null);
    }

    /**
     * 获得参数对象
     * 
     * @param srcValues 原始参数
     * @return 参数对象
     */
    public List<Parameter> getParameterObjects(String[] srcValues) {
        LogManager.recordLog(LogType.info, "method enter!");
        List<Parameter> parameters = new ArrayList<Parameter>();
        // Creates one Parameter for each @param token in actualName, in textual order. With no
        // chosen rule yet, the list is empty.
        if (actualName != null && !actualName.isEmpty()) {
            Pattern p = null;
            Matcher m = null;
            p = Pattern.compile("@param(\\[[0-9]([,][0-9])*\\])+(\\(.*?\\))*", Pattern.CASE_INSENSITIVE);

            m = p.matcher(actualName);
            while (m.find()) {
                parameters.add(new Parameter(m.group()));
            }
        }

        if (srcValues != null) {
            int paralength = 0;
            paralength = srcValues.length;
            // Source values are assigned by position only when the counts agree; otherwise they
            // are all left unset and an error is logged.
            if (parameters.size() == paralength) {
                for (int i = 0; i < paralength; i++) {
                    parameters.get(i).setSrcValue(srcValues[i]);
                }
            }
            else {
                LogManager.recordLog(LogType.error, "parameters number is wrong!");
            }
        }
        LogManager.recordLog(LogType.info, "method leave!");
        return parameters;
    }

    /**
     * 获取块内第一行cmd序列号
     * 
     * @param blockID 块ID
     * @return 块内第一行cmd序列号
     */
    public int getSequenceIDByBlock(int blockID) {
        LogManager.recordLog(LogType.info, "method enter!");
        // Returns -1 when no view has this block ID. A non-numeric block or sequence ID throws
        // NumberFormatException.
        int sequenceID = -1;
        for (ElemView elemView : this.getView()) {
            // 若块ID相等
            if (!StringUtil.isEmpty(elemView.getBlockID()) && Integer.parseInt(elemView.getBlockID()) == blockID) {
                sequenceID = Integer.parseInt(elemView.getSequenceID());
                break;
            }
        }
        LogManager.recordLog(LogType.info, "method leave!");
        return sequenceID;
    }

    /**
     * 根据块ID获得视图
     * 
     * @param blockID 块ID
     * @return 对应视图
     */
    public ElemView getViewByBlockID(int blockID) {
        LogManager.recordLog(LogType.info, "method enter!");
        ElemView sView = null;
        for (ElemView elemView : this.getView()) {
            // The search stops at the first view with an empty block ID and returns null, even if
            // a later view would match.
            if (StringUtil.isEmpty(elemView.getBlockID())) {
                return sView;
            }
            // 若块ID相等
            if (Integer.parseInt(elemView.getBlockID()) == blockID) {
                sView = elemView;
                break;
            }
        }
        LogManager.recordLog(LogType.info, "method leave!");
        return sView;
    }

    /**
     * 根据viewname获得相应的视图
     * 
     * @param viewname 视图名称
     * @return 对应视图
     */
    public ElemView getViewByName(String viewname) {
        LogManager.recordLog(LogType.info, "method enter!");
        ElemView sView = new ElemView();
        // With no break, the last view with this name wins. When none matches, a new empty
        // ElemView is returned instead of null.
        for (ElemView elemView : this.getView()) {
            if (elemView.getName().equals(viewname)) {
                sView = elemView;
            }
        }
        LogManager.recordLog(LogType.info, "method leave!");
        return sView;
    }

    /**
     * 判断是否拥有相应的块ID
     * 
     * @param blockID 块ID
     * @return 是或否
     */
    public boolean hasBlock(int blockID) {
        LogManager.recordLog(LogType.info, "method enter!");
        boolean found = false;
        for (ElemView elemView : this.getView()) {
            // 若块ID相等
            if (!elemView.getBlockID().isEmpty() && Integer.parseInt(elemView.getBlockID()) == blockID) {
                found = true;
                break;
            }
        }
        LogManager.recordLog(LogType.info, "method leave!");
        return found;
    }

    /**
     * Gets the actualName
     * 
     * @return the actualName
     */
    public String getActualName() {
        return this.actualName;
    }

    /**
     * Sets the actualName
     * 
     * @param actualName the new actualName value
     */
    public void setActualName(String actualName) {
        // The next recalculation in getRule overwrites a value set here when a branch matches or
        // the rule has no branches.
        this.actualName = actualName;
    }

}
