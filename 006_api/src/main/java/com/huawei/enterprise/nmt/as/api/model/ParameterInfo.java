package com.huawei.enterprise.nmt.as.api.model;

/**
 * Constante nmt
 * 
 */
public class ParameterInfo
{

    /** The Constant XML_PARA. */
    public static final String XML_PARA = "@param";

    /** The Constant RL_XML_PARA. */
    public static final String RL_XML_PARA = XML_PARA + "(\\[[0-9]([,][0-9])*\\])+" + "(\\(.*?\\))*";

    /** The Constant RL_XML_PARA_NUM. */
    public static final String RL_XML_PARA_NUM =
        XML_PARA + "(\\[[0-9]([,][0-9])*\\])+" + "(\\(n\\))" + "(\\(.*?\\))*";

    /** The Constant RL_XML_PARA_STRING. */
    public static final String RL_XML_PARA_STRING =
        XML_PARA + "(\\[[0-9]([,][0-9])*\\])+" + "(\\(s\\))" + "(\\(.*?\\))*";

    /** The Constant RL_XML_SWITCH. */
    public static final String RL_XML_SWITCH = "[{][^}]*?[|]*([{][^{]*?[}])+"
        + "[|]*.*?[}]|\\[[^\\[]*?([{].*?[}]|\\[.*?\\])+.*?\\]|[{].*?[}]|\\[.*?\\]";

    /** The Constant CHAR_ALL. */
    public static final String CHAR_ALL = ".*";

    /** The Constant CHAR_NOSPACE. */
    public static final String CHAR_NOSPACE = "(\\S)*";

    /** The Constant CHAR_NUM. */
    public static final String CHAR_NUM = "\\d+";

    /** The Constant CHAR_STRING. */
    public static final String CHAR_STRING = "(\\d*\\D+\\d*)+";

    /** The Constant LOW_A. */
    public static final char LOW_A = 'a';

    /** parametru. */
    public static final String PARAMETER = "<Param>";

    /** param. */
    public static final String PARAM = "<Param>";

    /** discard. */
    public static final String DISCARD = "<discard>";
    
    /** regex pentru toate. */
    public static final String CHAR_REG_ALL = "[.][*]";

    /** prop default. */
    public static final String XML_DEFAULT = "default";

    /** path rules. */
    public static final String FILE_PATH_RULE_XML = "rules";

    /** path help. **/
    public static final String FILE_PATH_HELP_XML = "help";

    /** separator diretoare. */
    public static final char CHAR_DIVID = '/';

    /** user dir. */
    public static final String WS_PATH = System.getProperty("user.dir");

    /** company properties. */
    public static final String FILE_PATH_COM = WS_PATH + "/rules/company.properties";

    /** config properties. */
    public static final String FILE_PATH_CONF = WS_PATH + "/configuration/Config.properties";

    /** zip pentru logger. */
    public static final String FILE_PATH_ZIP = WS_PATH + "/" + "log.zip";

    /** director pentru logger. */
    public static final String FILE_PATH_LOG = WS_PATH + "/" + "log";

    /** A special character. */
    public static final char CHAR_SPLIT_CISCO = '!';

    /** left parenthes. */
    public static final char CHAR_LEFT = '(';

    /** parenthes. */
    public static final char CHAR_RIGHT = ')';

    /** multiply. */
    public static final char CHAR_MULTIPLE = '*';

    /** del transforma. */
    public static final char CHAR_TRAN = '\\';

    /** del la transforma. */
    public static final char CHAR_SUBS = '-';

    /** add to transform. */
    public static final char CHAR_ADD = '+';

    /** or. */
    public static final char CHAR_OR = '|';

    /** linie. */
    public static final char CHAR_LINE = ';';

    /** : . */
    public static final char CHAR_REP = ':';

    /** # . */
    public static final char CHAR_COMMENT = '#';

    /** . . */
    public static final char CHAR_DOT = '.';

    /** , . */
    public static final char CHAR_ARRAY_SPLIT = ',';

    /** space. */
    public static final char CHAR_SPACE = ' ';
    
    /** Action replace. */
    public static final String ACT_REPLACE = "(r";

    /** Same MULTI_VALUES directives*/
    public static final String MULTI_VALUES = ") (.*)# ";
    
    /** Dafault integer value. */
    public static final int DEFAULT_INT = -1;
    
    /** Disable default block. */
    public static final int DIS_DEFA_BLOCK = 1000;

    /** The Constant BUND_AS_NAME. */
    public static final String BUND_AS_NAME = "com.huawei.enterprise.nmt.as";

    /** default interface. */
    public static final String DEFAULT_INTERFACE = "interface";

    /** Command property split. */
    public static final String CMD_PROP_SPLIT = "\\]\\[";

    /** Command convert. */
    public static final String CMD_PROP_CONV = "\\(.*\\)";

    /** Command condition property. */
    public static final String CMD_CON_PROP = "\\[.*\\]";

    /** Command condition split. */
    public static final String CMD_CON_SPLIT = "\\)\\(";

    /** Command sysname. */
    public static final String CMD_SYSNAME = "sysname";

    /** Key word. */
    public static final String CMD_VERSION = "!Software Version ";

    /** block version. */
    public static final int BLOCK_VER = 1;

    /** sequence version. */
    public static final int SEQ_VER = 1;
    
    /** Rule execute direction for Huawei. */
    public static final String RIGHT_COMMANDEDITOR_TYPE = "Huawei";
    
    /** Rule execute direction for Cisco. */
    public static final String LEFT_COMMANDEDITOR_CISCO = "Cisco";
    
    /** Rule execute direction for H3C. */
    public static final String LEFT_COMMANDEDITOR_H3C = "H3C";
  
    /**
     * enum for transform result.
     * 
     */
    public enum TransformResult
    {

        /** successful. */
        Successful,

        /** fail. */
        Fail,

        /** merge. */
        Merge,
        
        /** error. */
        Error
    }

    /**
     * enum pentru transformare.
     * 
     */
    public enum TransformType
    {

        /** Valoare de transformare egala de BD si nu trebuie sa apeleze interfata de utilizator. */
        BatchDirectly,

        /** Cautare din bd full fara interfata. */
        UnifyTemplate,

        /** Cautare ruta si excel fara interfata. */
        OptimizeCmd,

        /** Transformare comanda la o singura comanda fara interfata.. */
        Single,

        /** Upload NMT and Convert. */
        FileDirectly,
    }
    
    /** enum for command transform result. */
    public enum CommandTransform
    {
        
        /** Normal. */
        Normal,
        
        /** Custom. */
        Custom,
        
        /** Abort. */
        Abort,
        
        /** NotSupported. */
        NotSupported
    }
}
