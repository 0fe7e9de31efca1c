/*
 * Holds one parameter captured from a source command line and derives its target text by running
 * the captured srcValue through an ordered list of ParameterConvert rules. Each rule is guarded by
 * numeric conditions and carries a one-character action code plus an operand. getTransformedValue
 * drives processCondition for each rule; processCondition checks the conditions and hands the
 * action to processAction, which writes the shared transformedValue field. Arithmetic, split and
 * clock actions read srcValue, while the replace action edits whatever transformedValue already
 * holds, so rule order matters.
 */
package com.huawei.enterprise.nmt.as.transform.rule;

import com.huawei.anykit.log.logmgr.LogManager;
import com.huawei.anykit.log.logmgr.LogType;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CommandParameter {

	/**
	 * Names the slot in properties that holds the comma-separated location list; location maps to
	 * index 0.
	 */
	public enum ParamProperties {
		location(0);

		private int value = -1;

		private ParamProperties(int i) {
			this.value = i;
		}

		public int getValue() {
			return value;
		}
	}

	private int[] location = null;

	private String variable = "";


    private String srcValue = "";


    /**
     * Not reset between calls, so the isEmpty checks in processCondition seed it from srcValue
     * only while it is still empty.
     */
    private String transformedValue = "";


    private String[] properties =null;


    private ParameterConvert[] converts=null;


	public ParameterConvert[] getConverts() {
		return converts;
	}


	public void setConverts(ParameterConvert[] converts) {
		this.converts = converts;
	}


	public String[] getProperties() {
		return properties;
	}


	public void setProperties(String[] properties) {
		this.properties = properties;
	}


	public int[] getLocation() {
		return location;
	}


	public void setLocation(int[] location) {
		this.location = location;
	}


	public String getVariable() {
		return variable;
	}


	public void setVariable(String variable) {
		this.variable = variable;
	}


	public String getSrcValue() {
		return srcValue;
	}


	public void setSrcValue(String srcValue) {
		this.srcValue = srcValue;
	}


	/**
	 * Runs the rules in order and returns null as soon as one reports an error, otherwise
	 * transformedValue; without rules the result is srcValue itself.
	 */
	public String getTransformedValue() {
		LogManager.recordLog(LogType.info, "method enter!");
        boolean errFlag = false;
        if(this.converts!=null&&this.converts.length>0){
	        for(ParameterConvert tempCvt:this.converts){
	            // Each rule starts with result true, so a rule with no conditions always applies
	            // its action.
	            errFlag = processCondition(tempCvt.getCondition(),true,errFlag,tempCvt);
	            if (errFlag) {
	                return null;
	            }
	        }            
        }
        else{
            transformedValue = srcValue;
        }
		LogManager.recordLog(LogType.info, "method leave!");
		return transformedValue;
	}

	
	/**
	 * A condition such as '>5' compares the first space-separated token of srcValue with 5, and
	 * the loop stops at the first one that fails. If either side is not all digits the error flag
	 * is set but result keeps its previous value.
	 */
	private boolean processCondition(String[] conditions,boolean result, boolean errFlag,ParameterConvert tempCvt){
        if (conditions != null && conditions.length > 0) {
            for (String cdtCheck : conditions) {
                if (isNumber(srcValue.split(" ")[0])&&isNumber(cdtCheck.substring(1))) {
                    result = satisfyCondition(cdtCheck.charAt(0),
                            Integer.parseInt(srcValue.split(" ")[0]),
                            Integer.parseInt(cdtCheck.substring(1)));
                } else {
                    errFlag = true;
                }
                if (!result) {
                    break;
                }
            }
        }

        if (result) {
            // Seeding first gives the replace action, which edits transformedValue, text to work
            // on.
            if(transformedValue.isEmpty()){
                   transformedValue = srcValue;
            }
            boolean retVal = true;
            retVal = processAction(tempCvt.getAction().charAt(0),
                    srcValue, tempCvt.getAction().substring(1));
            if (!retVal) {
                errFlag = true;
            }
        } else {
            if(transformedValue.isEmpty()){
                   transformedValue = srcValue;
            }
        }
        return errFlag;
	}
	
	private boolean satisfyCondition(char charAt, int parseInt, int parseInt2) {
		LogManager.recordLog(LogType.info, "method enter!");
		 boolean result = false;
	        switch(charAt)
	        {
	        case '>':
	            result = MathMgr.large(parseInt, parseInt2);
	            break;
	        case '=':
	            result = MathMgr.equal(parseInt, parseInt2);
	            break;
	        case '<':
	            result = MathMgr.lower(parseInt, parseInt2);
	            break;
	        default:
	            result = false;
	            break;
	        }
        LogManager.recordLog(LogType.info, "method leave!");
	        return result;
	}

	/**
	 * string is srcValue and substring the operand. Returns false for an unknown code or
	 * non-numeric input, which the caller turns into an error; a non-digit operand makes
	 * Integer.parseInt throw NumberFormatException.
	 */
	private boolean processAction(char charAt, String string,
		String substring) {
		LogManager.recordLog(LogType.info, "method enter!");
		boolean result = false;
		switch (charAt) {
		case '+':
			result = processAdd(string, substring, result);
			break;
		case '-':
			// Subtract, divide and multiply need the whole srcValue to be digits, so a multi-token
			// value such as '1 2' fails.
			if (isNumber(string)) {
				transformedValue = MathMgr.substract(convertToNumber(string), convertToNumber(substring)).toString();
				result = true;
			}
			break;
		case '/':
			if (isNumber(string)) {
				transformedValue = MathMgr.divid(convertToNumber(string), convertToNumber(substring)).toString();
				result = true;
			}
			break;
		case '*':
			if (isNumber(string)) {
				transformedValue = MathMgr.multiple(convertToNumber(string), convertToNumber(substring)).toString();
				result = true;
			}
			break;
        case 'r':
            // Operand is 'old:new'; limit -1 keeps a trailing empty part, so 'rx:' removes every
            // x.
            String[] replaceValues = substring.split(":", -1);
            transformedValue = transformedValue.replace(replaceValues[0],replaceValues[1]);
            result = true;
            break;
		case 'i':
			// Keeps only the first n tokens, joined with no separator: 'a b c' with 'i2' becomes
			// 'ab'.
			if (isNumber(substring)) {
				transformedValue = "";
				processSplit(string, substring);
				result = true;
			}

			break;
        case 'c':
            if (string.matches("[0-9]+")) {
                // Quotient and remainder by 60 without padding: '125' becomes '2:5'.
                transformedValue = Integer.parseInt(string)/60+":"+Integer.parseInt(string)%60;
                result = true;
            }
            break;
		default:
		}
		LogManager.recordLog(LogType.info, "method leave!");
		return result;

	}

	/**
	 * With no space, or at most num tokens, the whole srcValue is kept: 'a b' with 'i2' stays 'a
	 * b'.
	 */
	private void processSplit(String string, String substring) {
		String[] tempValues;
		int num = Integer.parseInt(substring);
		if (string.contains(" ")) {
			tempValues = string.split(" ");
			if (tempValues.length > num) {
				for (int i = 0; i < num; i++) {
					transformedValue += tempValues[i];
				}
			} else {
				transformedValue = string;
			}
		} else {
			transformedValue = string;
		}
	}

	/**
	 * For a space-separated value each numeric token becomes its sum with the operand plus a
	 * trailing space and non-numeric tokens are dropped; the result is true if at least one token
	 * was numeric.
	 */
	private boolean processAdd(String string, String substring,
		boolean result) {
		if (string.contains(" ")) {
			transformedValue ="";
			for (String temp : string.split(" ")) {
				if (isNumber(temp)) {
					transformedValue += MathMgr.add(convertToNumber(temp),
						convertToNumber(substring)).toString()+" ";
					result = true;
				}
			}

		} else if (isNumber(string)) {
			transformedValue  = MathMgr.add(convertToNumber(string),
				convertToNumber(substring)).toString();
			result = true;
		}
		return result;
	}

	private int convertToNumber(String substring) {
		return Integer.parseInt(substring);
	}

	/**
	 * True only for a non-empty string of ASCII digits: the first digit run must span the whole
	 * string, so '12a' and 'a12' fail. Signs are rejected, and digit strings beyond int range pass
	 * here but make Integer.parseInt throw.
	 */
	private boolean isNumber(String temp) {
		boolean result = false;
		String regex = "[0-9]+";
		Pattern p = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
		Matcher m = p.matcher(temp);
		if (m.find() && (temp.length() == m.group().length())) {
			result = true;
		}
		return result;
	}

}
