/*
 * Shared constants for parameter markers, name and port-number validation patterns with matching
 * sample formats, result codes and configuration file suffixes.
 */
package com.huawei.enterprise.nmt.ui;

public class Constants {

	public static final String PARAM_LEFT_TAG     = "{"; //参数左标记
	public static final String PARAM_RIGHT_TAG    = "}"; //参数右标记
	public static final String PARAM_COMMENT      = "//"; //参数注释
	public static final String LINE_SEP           = System.getProperty("line.separator"); //换行符
	/**
	 * Allows 1 to 20 word characters or CJK ideographs, with a possessive quantifier.
	 */
	public static final String SCENARIONAME_PATTERN =
			                      "[\\w\u4e00-\u9fa5]{1,20}+";		//场景名字校验正则表达式
	public static final String RULENAME_PATTERN   =
              					  "[\\w\u4e00-\u9fa5]{1,20}+";	    //规则名字校验正则表达式
	/**
	 * Needs two or three slash-terminated numbers and then a number list; for example
	 * "0/0/1,2,4-6" matches as "0/0/" plus "1", ",2", ",4-6", while "1,2" fails.
	 */
	public static final String PORTNUMBER_REGX    =
				                  "^((\\d+/){2,3}\\d+(-\\d+){0,1}(,\\d+(-\\d+){0,1})*)$"; 	//接口编号正则表达式,带/分隔的槽位号
	/**
	 * Same list without the slot prefix: "1,2,4-6" matches, "0/0/1" fails.
	 */
	public static final String PORTNUMBER_VLANIF_REGX    =
			                      "^(\\d+(-\\d+){0,1}(,\\d+(-\\d+){0,1})*)$"; 	//接口编号正则表达式,不带/分隔
	public static final String PORT_FORMAT        =
			                      "0/0/1,2,4-6";     //端口格式范例
	public static final String VLANIF_FORMAT      =
			                      "1,2,4-6";     //vlanif接口编号范例
	public static final String ADDCOMMAND_FORMAT  =
			                      "#"+LINE_SEP; //命令窗口点击新增时需要加载的格式
	public static final int RESULT_TODO           =  0;
	public static final int RESULT_SUCCEED        =  1;
	public static final int RESULT_WARNING        =  2;
	public static final int RESULT_ERROR          =  3;
	public static final String CFG                = ".cfg";  //第三方配置后缀名
	public static final String HW_CFG             = "_HW.cfg"; //生成配置后缀名
	public static final String TXT                =  ".txt";
	public static final String HW_TXT             = "_HW.txt.cfg";
	/**
	 * The match must end on a whitespace character, which is usually the line break after the
	 * comment.
	 */
	public static final String COMMENT_CORLOR     = "//.*\\s"; //注释着色的正则表达式
	//单位换算注释标记
	public static final String UNITS_CONVERSION   = "//Unit Conversion";
}
