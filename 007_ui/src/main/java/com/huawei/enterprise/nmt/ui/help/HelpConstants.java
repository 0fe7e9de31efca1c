/*
 * Loads per-vendor command help mappings from the XML file named by a message key and shares them
 * through one static instance. getInstance builds a new instance whenever the requested vendor
 * differs from the last one loaded. The constructor calls init, which unmarshals the file through
 * ObjectFactory into a Vendor. It then keeps only the CommandHelp entries whose VendorName
 * matches, filling the source and dest prefix-to-path maps and the help file path and title.
 */
package com.huawei.enterprise.nmt.ui.help;

import com.huawei.anykit.log.logmgr.LogManager;
import com.huawei.anykit.log.logmgr.LogType;
import com.huawei.enterprise.nmt.ui.Messages;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Unmarshaller;

public class HelpConstants {

	private static final String HELPXMLPATH = Messages
			.getString("com.huawei.enterprise.nmt.ui.HELP_XML_PATH");

	/**
	 * 单实例
	 */
	private static HelpConstants constants = null;

	/**
	 * This is static and assigned in init, so it names the vendor of the most recently constructed
	 * instance; getInstance compares against it.
	 */
	private static String curVendorName = "";

    private String curChmPath = "";

    private String curChmTitle = "";

	/**
	 * 命令prefixValue和path键值对
	 */
	private Map<String, String> srcHelpMap = new HashMap<String, String>();

	private Map<String, String> destHelpMap = new HashMap<String, String>();

	/**
	 * 取得HelpConstants的单实例
	 * 
	 * @return HelpConstants
	 */
	public static HelpConstants getCurrentInstance() {
		// This is null until getInstance has run once.
		return constants;
	}
	
	public HelpConstants(String name) {
	    
        init(name);
    }
    
    /**
     * 取得HelpConstants的单实例
     * 
     * @return HelpConstants
     */
    public static HelpConstants getInstance(String vendor) {
        
        if (constants == null) 
        {
            constants = new HelpConstants(vendor);
        } 
        else 
        {
            // A vendor change discards the old instance and its maps rather than adding to them.
            if( !curVendorName.equals(vendor) )
            {
                constants = new HelpConstants(vendor);
            }
        }
        
        return constants;
    }

	private void init(String name) {
	    
        curVendorName = name;
        File xmlFile = new File(HELPXMLPATH);
        // With no file, the instance keeps empty maps and an empty path and title.
        if (!xmlFile.exists())
        {
            return;
        }
        List<Commands> listcommands = null;
        try {
            JAXBContext jaxbContext = JAXBContext.newInstance(ObjectFactory.class);
            if (jaxbContext != null) {
                Unmarshaller unmarshaller = jaxbContext.createUnmarshaller();
                // The root is declared in ObjectFactory as a JAXBElement wrapping Vendor, hence
                // the unwrap before the cast.
                JAXBElement<?> je = (JAXBElement<?>) unmarshaller.unmarshal(xmlFile);
                Vendor vendors = (Vendor) je.getValue();
                listcommands  = vendors.getCommandHelp();
            }
        } catch (JAXBException e) {
            LogManager.recordLog(LogType.error, e.toString(), e);
        }
        
        initArrayByXmlObject(listcommands);
    }
	
	/**
	 * 加载指定厂商下命令行的HELP配置到Map
	 * 
     * @param listcommands 
     *            厂商下命令行
     */
    private void initArrayByXmlObject(List<Commands> listcommands) {

        if (listcommands == null) {
            return;
        }
        
        for (Commands commands : listcommands) {
			// Entries with a null VendorName never match; when several entries match, their maps
			// accumulate and the last entry's path and title win.
			if( curVendorName.equals(commands.getVendorName() ) )
			{
				initArray(commands);
	            
	            curChmPath = commands.getChmPath();
	            
	            curChmTitle = commands.getChmTitle();
			}
		}
    }

    private void initArray(Commands lstcommands) {

        if (lstcommands == null) {
            return;
        }

        initHelpMap(lstcommands.getSource(), srcHelpMap);

        initHelpMap(lstcommands.getDest(), destHelpMap);
    }

    private void initHelpMap(Command srccmd, Map<String, String> helpMap) {
        if (srccmd == null) {
            return;
        }
        for (HelpPath helpPath : srccmd.getCommand()) {

            // Duplicate prefixes overwrite, so the last path read for a prefix is kept.
            helpMap.put(helpPath.getPrefixValue(), helpPath.getPath());
        }
    }

		
	public Map<String, String> getSrcHelpMap()
	{
			return srcHelpMap;
	}
	
	public Map<String, String> getDestHelpMap()
	{
			return destHelpMap;
	}
	
    public String getCurChmPath()
    {
        return curChmPath;
    }

    public String getCurChmTitle()
    {
        return curChmTitle;
    }
}
