/*
 * Turns a rule's list of conditions into the form Customize checks. PUBLIC conditions become
 * keyword sets for public blocks, split into must-contain and must-not-contain lists. Each PORT
 * condition becomes its own InterfaceCondition, with the port names resolved through CustomUtil
 * and one keyword set. The lists are filled once in the constructor and start empty.
 */
package com.huawei.enterprise.nmt.as.transform;

import com.huawei.enterprise.nmt.as.api.model.custom.Condition;
import com.huawei.enterprise.nmt.as.api.util.CustomUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * [转换需求编号][规则条件类]
 *
 *
 */
public class RuleCondition {

    /**
     * Public块特有<br>
     * 公共块内包含关键字集合
     */
    List<String[]> publicInclude = new ArrayList<String[]>();

    /**
     * Public块特有<br>
     * 公共块内排除关键字集合
     */
    List<String[]> publicExclude = new ArrayList<String[]>();

    /**
     * Interface块特有<br>
     * 规则涉及到的子块集合
     */
    List<InterfaceCondition> interfaceCondionts = new ArrayList<InterfaceCondition>();

    /**
     * A null condition list leaves every list empty, so Customize finds no interface or public
     * constraint for the rule.
     */
    public RuleCondition(List<Condition> conditions) {
        if (conditions != null) {
            initialize(conditions);
        }
    }

    public List<String[]> getPublicInclude() {
        return publicInclude;
    }

    public void setPublicInclude(List<String[]> publicInclude) {
        this.publicInclude = publicInclude;
    }

    public List<String[]> getPublicExclude() {
        return publicExclude;
    }

    public void setPublicExclude(List<String[]> publicExclude) {
        this.publicExclude = publicExclude;
    }

    public List<InterfaceCondition> getInterfaceCondionts() {
        return interfaceCondionts;
    }

    public void setInterfaceCondionts(List<InterfaceCondition> interfaceCondionts) {
        this.interfaceCondionts = interfaceCondionts;
    }

    /**
     * 一条规则条件初始化
     *
     * @param conditions 条件集合
     */
    private void initialize(List<Condition> conditions) {
        InterfaceCondition temp = null;
        List<String[]> curList = null;
        List<String> curReqList = null;
        for (Condition condition : conditions) {
            switch (condition.getModule()) {
                case PORT:
                    // Each PORT condition gets a fresh InterfaceCondition, so two PORT conditions
                    // must each be met separately by some interface block.
                    temp = new InterfaceCondition();
                    // Only CONTAIN and NOTCONTAIN set a keyword set; any other type leaves both
                    // empty, and the condition then only requires a matching interface.
                    switch (condition.getType()) {
                        case CONTAIN:
                            curList = new ArrayList<String[]>();
                            curList.add(condition.getCommand().toArray(new String[condition.getCommand().size()]));
                            temp.setInterfaceInclude(curList);
                            break;
                        case NOTCONTAIN:
                            curList = new ArrayList<String[]>();
                            curList.add(condition.getCommand().toArray(new String[condition.getCommand().size()]));
                            temp.setInterfaceExclude(curList);
                            break;
                        default:
                            break;
                    }

                    curReqList = new ArrayList<String>();
                    StringBuilder sb = new StringBuilder();
                    // The prefix here is "interface" joined directly to the port type value, with
                    // no space, before getPorts resolves the port names.
                    sb.append("interface").append(condition.getPortType().value());
                    curReqList = CustomUtil.getInstance().getPorts(sb.toString(), condition.getPort());
                    temp.setInterfaces(curReqList);
                    // The condition is added whatever its type, so its interface list always takes
                    // part in the check.
                    interfaceCondionts.add(temp);

                    break;

                case PUBLIC:
                    switch (condition.getType()) {
                        case CONTAIN:
                            // Each PUBLIC condition adds one keyword set, so several CONTAIN
                            // conditions must all be found among the public blocks.
                            publicInclude.add(condition.getCommand().toArray(new String[condition.getCommand().size()]));
                            break;

                        case NOTCONTAIN:
                            publicExclude.add(condition.getCommand().toArray(new String[condition.getCommand().size()]));
                            break;
                        default:
                            break;
                    }
                    break;

                default:
                    break;
            }
        }
    }


}
