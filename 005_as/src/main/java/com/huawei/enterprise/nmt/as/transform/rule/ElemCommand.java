/*
 * Binds one command-mapping rule from XML: name is a source command pattern whose @param tokens
 * mark captured parameters, value is the target template, and view lists the views the command
 * belongs to. getConvertedValue cuts the parameter texts out of a concrete command line through
 * getParamsModel and assembleParameters, while getCommandParameters builds a CommandParameter per
 * @param token with its locations and convert rules. The transformed values are spliced into the
 * template, which is split on ';' into target commands; the remaining methods look up views by
 * name or block ID.
 */
package com.huawei.enterprise.nmt.as.transform.rule;

import com.huawei.anykit.log.logmgr.LogManager;
import com.huawei.anykit.log.logmgr.LogType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "elemCommand", propOrder = {
    "value",
    "view"
})
public class ElemCommand {

    // Its @param occurrences are filled by position and ';' separates several output commands.
    @XmlElement(required = true)
    protected String value;
    @XmlElement(required = true)
    protected List<ElemView> view;
    // Source pattern such as 'vlan @param[1]': each @param token carries digit locations in
    // brackets and optional convert rules in parentheses.
    @XmlAttribute(required = true)
    @XmlSchemaType(name = "anySimpleType")
    protected String name;

    public String getValue() {
        return value;
    }


    public void setValue(String value) {
        this.value = value;
    }


    public List<ElemView> getView() {
        if (view == null) {
            view = new ArrayList<ElemView>();
        }
        return this.view;
    }


    public String getName() {
        return name;
    }


    // With FIELD access JAXB fills the field directly, so this lowercasing and space collapsing
    // applies only to explicit calls; a null value throws NullPointerException.
    public void setName(String value) {

        this.name = value.toLowerCase(Locale.getDefault()).replaceAll(" +", " ");
    }


    public String getProcessedName() {
        return getProcessedName(getName());
    }


    // Replaces each @param token with '.*' and lowercases: 'display @param[1](>5) brief' becomes
    // 'display .* brief'. Location digits are single characters; null or empty input yields an
    // empty string.
    public static String getProcessedName(String sourcecommandName) {
        LogManager.recordLog(LogType.info, "method enter!");
        String str = "";
        Matcher m = null;
        Pattern p = null;

        if (sourcecommandName != null && !sourcecommandName.isEmpty()) {
            str = sourcecommandName;
            p = Pattern.compile("@param(\\[[0-9]([,][0-9])*\\])+(\\(.*?\\))*", Pattern.CASE_INSENSITIVE);
            m = p.matcher(sourcecommandName);

            while (m.find()) {
                str = str.replace(m.group(), ".*");
            }
        }
        LogManager.recordLog(LogType.info, "method leave!");
        return str.toLowerCase(Locale.getDefault());
    }

    // Example: value 'sysname @param;quit' splits into 'sysname ' and ';quit'; the first piece
    // gets the parameter at location 1, the second the one at location 2 (empty if none), giving
    // ['sysname X', 'quit'].
    public String[] getConvertedValue(String cmdLine) {
        LogManager.recordLog(LogType.info, "method enter!");
        String[] targetCmdArr = null;

        String targetCmdStr = null;
        List<CommandParameter> cmdPrams = null;
        String srcCmdValues = "";
        StringBuffer temp = new StringBuffer();
        if (getProcessedName(getName()).contains(".*")) {
            cmdPrams = assembleParameters(cmdLine.replaceAll(" +", " "));
            srcCmdValues = getValue();
            String[] mergeStr = srcCmdValues.split("@param");
            String prams;
            int paraindex = 0;
            for (int i = 0, len = mergeStr.length; i < len; i++) {
                paraindex = i + 1;
                prams = getParameterValue(cmdPrams, paraindex);
                // getParameterValue returns an empty string when no parameter claims the position,
                // so null, and with it '<Param>', comes only from a failed transformation.
                if (prams == null) {
                    mergeStr[i] += "<Param>";
                } else {
                    mergeStr[i] += prams;
                }
                temp.append(mergeStr[i]);
            }
        } else {
            targetCmdStr = getValue();
            temp.append(targetCmdStr);
        }
        targetCmdArr = temp.toString().split(";");
        LogManager.recordLog(LogType.info, "method leave!");
        return targetCmdArr;
    }


    // Takes the first parameter that claims prop and yields a non-empty value; an empty or null
    // result lets later parameters try. Every parameter built by getCommandParameters has
    // locations, because its pattern demands a bracket group.
    private String getParameterValue(List<CommandParameter> cmdPrams, int prop) {
        LogManager.recordLog(LogType.info, "method enter!");
        String param = "";
        int[] locations = null;
        for (CommandParameter cmdPrm : cmdPrams) {
            locations = cmdPrm.getLocation();

            for (int loc : locations) {
                if (loc == prop) {
                    param = cmdPrm.getTransformedValue();
                    break;
                }
            }
            if (param != null && !param.isEmpty()) {
                break;
            }

        }
        LogManager.recordLog(LogType.info, "method leave!");
        return param;
    }


    // Both branches leave slot 0 of params unused and put values in slots 1..n, as assemblePara
    // expects.
    public List<CommandParameter> assembleParameters(String sourceCmd) {
        LogManager.recordLog(LogType.info, "method enter!");
        sourceCmd = sourceCmd.replaceAll(" +", " ");
        String[] params = null;
        String[] keywords = null;
        StringBuffer re = getParamsModel();
        if (re.toString().contains("| ") && re.toString().indexOf("| ") != re.toString().length() - 2) {
            String inputCommandType = getProcessedName(this.getName());
            keywords = inputCommandType.split(" ");
            String[] srccmdstrs = sourceCmd.split(" ");
            int keywordsLen = keywords.length;
            int cmdparmLen = 0;
            String wildcardMod = "";
            List<String> pramlist = new ArrayList<String>();
            // Example: keywords ['vlan', '.*', 'name', '.*'] against 'vlan 10 name abc' collect
            // ['10', 'abc'] from the same word positions.
            for (int i = 0; i < keywordsLen; i++) {
                if (keywords[i].contains(".*")) {
                    wildcardMod = checkParams(keywords, srccmdstrs, wildcardMod, pramlist, i);
                }
            }
            cmdparmLen = pramlist.size();
            params = new String[cmdparmLen + 1];

            for (int i = 1; i < cmdparmLen + 1; i++) {
                params[i] = pramlist.get(i - 1);
            }

        } else {
            Pattern p = Pattern.compile(re.toString(), Pattern.CASE_INSENSITIVE);
            params = p.split(sourceCmd);
        }
        List<CommandParameter> cmdparams = assemblePara(params);
        LogManager.recordLog(LogType.info, "method leave!");
        return cmdparams;
    }


    // A bare '.*' keyword takes the whole word i; otherwise the fragments around the wildcard,
    // joined with '|', split the word as a regex, so 'vlan.*' turns 'vlan10' into ['', '10']. Only
    // the first empty string in pramlist is removed. If the command has too few words nothing is
    // added, and the count check in assemblePara then fails.
    private String checkParams(String[] keywords, String[] srccmdstrs, String wildcardMod, List<String> pramlist,
            int i) {
        LogManager.recordLog(LogType.info, "method enter!");
        String[] cmdstrs = keywords[i].split("\\.\\*");
        int subStrlen = cmdstrs.length;
        if (srccmdstrs.length > i) {
            if (subStrlen != 0) {
                for (int j = 0; j < subStrlen; j++) {
                    if (j == 0 || wildcardMod.isEmpty()) {
                        wildcardMod = cmdstrs[j];
                    } else if (!cmdstrs[j].isEmpty()) {
                        wildcardMod = wildcardMod + "|" + cmdstrs[j];
                    }
                }
                List<String> allParams = Arrays.asList(srccmdstrs[i].split(wildcardMod));
                pramlist.addAll(allParams);
            } else {
                pramlist.add(srccmdstrs[i]);
            }
            pramlist.remove("");
        }
        LogManager.recordLog(LogType.info, "method leave!");
        return wildcardMod;
    }


    // If the counts differ it only logs an error, and the parameters keep an empty srcValue.
    private List<CommandParameter> assemblePara(String[] params) {
        LogManager.recordLog(LogType.info, "method enter!");
        List<CommandParameter> cmdparams = getCommandParameters();
        if (cmdparams.size() + 1 == params.length) {
            for (int i = 1, plen = params.length; i < plen; i++) {
                cmdparams.get(i - 1).setSrcValue(params[i]);
            }
        } else {
            LogManager.recordLog(LogType.error, "parameters number is wrong!");
           
        }
        LogManager.recordLog(LogType.info, "method leave!");
        return cmdparams;
    }


	// Joins the fragments between wildcards with '|': 'vlan .* name .*' gives 'vlan | name ',
	// since split drops the trailing empty fragment.
	public StringBuffer getParamsModel() {
		LogManager.recordLog(LogType.info, "method enter!");
        StringBuffer re = new StringBuffer();
        String[] regex = getProcessedName(this.getName()).split("[.][*]");
        for(int i =0,mlen = regex.length;i<mlen;i++)
        {
            if(i>0)
            {
                re.append('|').append(regex[i]);
            }else
            {
                re=re.append(regex[0]);
            }
        }
		LogManager.recordLog(LogType.info, "method leave!");
        return re;
	}


	// Returns null when the name is null or empty. For '@param[1,2](>5)(*2)' the part '[1,2]' goes
	// to setProperties and '(>5)(*2)' to convertParameter.
	public List<CommandParameter> getCommandParameters() {
		LogManager.recordLog(LogType.info, "method enter!");
        Matcher m =null;
        Pattern p =null;
        List<CommandParameter> cmdparams = null;
        CommandParameter cmdparam = null;
        if(this.name!=null&&!this.name.isEmpty()){
            cmdparams = new ArrayList<CommandParameter>();
	    p = Pattern.compile("@param(\\[[0-9]([,][0-9])*\\])+(\\(.*?\\))*", Pattern.CASE_INSENSITIVE);
        m = p.matcher(this.name);
        while(m.find()){ 
            cmdparam = new CommandParameter();
            setProperties(cmdparam, m.group().replaceAll("\\(.*\\)", "").replaceAll("@param", ""));
            convertParameter(cmdparam, m.group().replaceAll("\\[.*\\]", "").replaceAll("@param", ""));  
            cmdparams.add(cmdparam);
        }
        }
		LogManager.recordLog(LogType.info, "method leave!");
        return cmdparams;
	}


    // Strips the outer brackets and splits on '][': '[1,2]' gives properties ['1,2'] and location
    // [1, 2].
    private void  setProperties(CommandParameter cmdprm, String props)
    {
        LogManager.recordLog(LogType.info, "method enter!");
        String[] values = null;

        if(props!=null&&props.length()>2)
        {
            values = props.substring(1, props.length()-1).split("\\]\\[");
            cmdprm.setProperties(values);
            values = cmdprm.getProperties()[CommandParameter.ParamProperties.location.getValue()].split(",");
            int numVaules = values.length;
            int[] listValues = new int[numVaules];

            for(int i=0;i<numVaules;i++)
            {
                listValues[i] = Integer.parseInt(values[i]);
            }
            cmdprm.setLocation(listValues);
        }
        LogManager.recordLog(LogType.info, "method leave!");
    }


    // '(>5)(*2)' yields one ParameterConvert built from '>5' and one from '*2'. Without
    // parentheses converts stay null and the parameter passes through unchanged.
    private void convertParameter(CommandParameter cmdprm, String convList) {
        LogManager.recordLog(LogType.info, "method enter!");
        String[] strConverts = null;
        ParameterConvert[] cvts = null;
        if(convList!=null&&convList.length()>2)
        {
        strConverts = convList.substring(1, convList.length() - 1).split("\\)\\(");
        int convertLen = strConverts.length;
        cvts = new ParameterConvert[convertLen];
        for (int i = 0; i < convertLen; i++) {
            cvts[i] = new ParameterConvert(strConverts[i]);
        }
        cmdprm.setConverts(cvts);
        }
        LogManager.recordLog(LogType.info, "method leave!");
    }
	

    // Last matching view wins; -1 when none matches, and the ID must parse as an int.
    public int getSequenceIDByView(String viewName) {
        LogManager.recordLog(LogType.info, "method enter!");
        int sequenceID = -1;
        for(ElemView view:getView()) {
            if(view.getName().equals(viewName)) {
                sequenceID = Integer.parseInt(view.getSequenceID());
            }
        }
        LogManager.recordLog(LogType.info, "method leave!");
        return sequenceID;
    }


	public int getSequenceIDByBlock(int i) {
		LogManager.recordLog(LogType.info, "method enter!");
		int sequenceID = -1;
		// get sequence ID of specific view block ID
        for(ElemView view:getView()) {
            if(!view.getBlockID().isEmpty()&&Integer.parseInt(view.getBlockID())==i) {
                sequenceID=Integer.parseInt(view.getSequenceID());
                break;
            }
        }
        LogManager.recordLog(LogType.info, "method leave!");
		return sequenceID;
	}


	public ElemView getViewByBlockID(int blockID)
	{
        LogManager.recordLog(LogType.info, "method enter!");
        ElemView returnView = null;
        for(ElemView view:getView())
        {
            if(!view.getBlockID().isEmpty()&&Integer.parseInt(view.getBlockID())==blockID)
            {
                returnView = view;
                break;
            }
        }
        LogManager.recordLog(LogType.info, "method leave!");
        return returnView;
	}

	public boolean hasBlock(int blockID)
	{
        LogManager.recordLog(LogType.info, "method enter!");
        boolean flag = false;
        for(ElemView view : getView()) {
            // Views with an empty block ID are skipped, as in getSequenceIDByBlock and
            // getViewByBlockID.
            if(!view.getBlockID().isEmpty()&&Integer.parseInt(view.getBlockID())==blockID)
            {
                flag = true;
                break;
            }
        }
        LogManager.recordLog(LogType.info, "method leave!");
        return flag;
	}

	// Unlike the block lookups, returns the last match and never null: an unmatched name yields a
	// new empty ElemView.
	public ElemView getViewByName(String viewName) {
		LogManager.recordLog(LogType.info, "method enter!");
		ElemView rltView = new ElemView();
		for (ElemView view:getView()) {
			if (view.getName().equals(viewName)) {
				rltView = view;
			}
		}
        LogManager.recordLog(LogType.info, "method leave!");
		return rltView;
	}
}
