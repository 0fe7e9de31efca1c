/*
 * Reads hover tooltip definitions from every XML file in a help directory and merges them into one
 * Hovers tree, cached per HoverUtility object. gethovers loads on first call through unmarshall,
 * which tries the workspace help directory first. If that yields nothing, it tries a release-data
 * directory three levels above the plugin directory. unmarshDirectory parses each file, keeps the
 * first result as the root and folds later ones in with mergeTransform, which joins hovers whose
 * Factory values are equal.
 */
package com.huawei.enterprise.nmt.ui.hovers;

import com.huawei.anykit.log.logmgr.LogManager;
import com.huawei.anykit.log.logmgr.LogType;
import com.huawei.enterprise.nmt.as.api.model.ParameterInfo;
import com.huawei.enterprise.nmt.as.api.util.PathManager;
import com.huawei.enterprise.nmt.as.parse.cfg.CheckCfgFiles;
import com.huawei.enterprise.nmt.ui.Messages;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Unmarshaller;

public class HoverUtility {

	/**
	 * 
	 *Hover Constants  
	 */
	private static final String HOVERXMLPATH = Messages
			.getString("com.huawei.enterprise.nmt.ui.HOVER_XML_PATH");
	
	Hovers hovers=null;
	
	private HoverUtility hoverUtil = null;
	public HoverUtility getInstance()
	{
		if(hoverUtil == null)
		{
			hoverUtil = new HoverUtility();
		}
		
		return hoverUtil;
	}
	
	 
	public Hovers gethovers()
	{
		LogManager.recordLog(LogType.info, "method enter!");
		// A failed load leaves hovers null, so the next call tries to parse again.
		if(hovers==null)
		hovers= unmarshall(new ObjectFactory());
		if(hovers==null)
			LogManager.recordLog(LogType.error, "XML File is parsed failedly");
		LogManager.recordLog(LogType.info, "method leave!");
		return hovers;
		}
	
	public String getSingleHover(String command, String cmdclassname)
	{
		if (hovers != null)
			hovers.getHover();
		return "";
	}
	
	private Hovers unmarshall(Object obj) {
		LogManager.recordLog(LogType.info, "method enter!");
		Unmarshaller unmarshaller = null;
		Hovers ruleRoots = null;
		File xmlfilepath = null;
		String rulepath = null;
		JAXBContext jaxbContext;
		try {
			// The context comes from ObjectFactory's class, which registers Hovers as an XML root
			// element, so unmarshal yields a Hovers directly, with no JAXBElement wrapper.
			jaxbContext = JAXBContext.newInstance(obj.getClass());
			unmarshaller = jaxbContext.createUnmarshaller();
			StringBuilder builder = new StringBuilder();
			// The first location is the workspace path, then help, then the configured relative
			// path.
			builder.append(ParameterInfo.WS_PATH)
					.append('/')
					.append("help")
					.append('/')
					.append(HOVERXMLPATH);
			rulepath = builder.toString();
			xmlfilepath = new File(rulepath);
			
						
			ruleRoots = unmarshDirectory(unmarshaller, xmlfilepath);	
			// A JAXBException in the first directory jumps straight to the catch, so the fallback
			// is tried only when that directory parsed without error but gave no hovers.
			if( ruleRoots == null )
            {
				String wsPath = PathManager.getInstance().getDirectory("com.huawei.enterprise.nmt.as");
                File wsDir = new File(wsPath);
                if( wsDir.isDirectory() )
                {
                    builder = new StringBuilder();
        			// This climbs three parent levels from the plugin directory before appending
        			// the release-data help path.
        			builder.append(wsDir.getParentFile().getParentFile().getParentFile().getPath())
        					.append("/Unikit/ReleaseData/help/")
        					.append(HOVERXMLPATH);
        			rulepath = builder.toString();
        			xmlfilepath = new File(rulepath);
        			
                    if( xmlfilepath.isDirectory() )
                    {
                        ruleRoots = unmarshDirectory(unmarshaller, xmlfilepath);
                    }
                }
            }
		} catch (JAXBException e) {
			LogManager.recordLog(LogType.error, e.toString());
		}
		LogManager.recordLog(LogType.info, "method leave!");
		return ruleRoots;
		
	}

	/**
	 * @param unmarshaller
	 * @param xmlfilepath
	 * @return 解析结果 ruleRoots
	 * @throws JAXBException
	 */
	private Hovers unmarshDirectory(Unmarshaller unmarshaller, File xmlfilepath)
			throws JAXBException {
		Object object=null;
		Hovers ruleRoots=null;
	    
		if (xmlfilepath.isDirectory()) {
			List<File> fileList = new ArrayList<File>();
			CheckCfgFiles checkFiles = new CheckCfgFiles();
			checkFiles.researchCfgFile(xmlfilepath, "xml", fileList, true);
			if (!fileList.isEmpty()) {                       
				for (File file : fileList) {
					// An exception from any one file propagates and ends the whole load.
					object = unmarshaller.unmarshal(file);
					if( object != null )
	                {
						// The first parsed file becomes the root that later files merge into, so
						// file order decides the order of hovers.
						if( ruleRoots == null )
                        {
                            ruleRoots = (Hovers) object;
                        }
                        else
                        {
                            mergeTransform(ruleRoots, object);
                        }
	                }
					else
	                {
					    LogManager.recordLog(LogType.error, file.getPath() + "parse failed!");
	                }
				}
			} else {
			    LogManager.recordLog(LogType.error, "Rule root directory is empty!");
			}
		} else {
		    LogManager.recordLog(LogType.error, "Rule root directory is wrong!");
		}
		
		return ruleRoots;
	}

	/**
	 * 将新解析的悬浮提示合并到已有的Hovers中
	 * @param roots
	 * @param newroots
	 */
	private void mergeTransform(Hovers roots, Object newroots) {
		// Example: the root has Factory A with 2 commands; a new file with A (3 commands) and B (1
		// command) leaves A with 5 commands and appends B.
		if( newroots instanceof Hovers) {
			for (SingleHover singlecommand : ((Hovers) newroots).getHover()) {
				
				Boolean ismerge = false; 
				for (SingleHover oldcommand : roots.getHover()) {
					if (compareTransinfo(oldcommand, singlecommand)) {
						
						if( singlecommand.getCommand() != null )
	                    { 
	                        oldcommand.getCommand().addAll(singlecommand.getCommand());
	                    } 
						ismerge = true;
						break;
					}
				}
				
				// Hovers whose Factory is not yet present are appended as whole objects.
				if( !ismerge )
				{
				    roots.getHover().add(singlecommand);
				}
			}
		}
	}

	/**
	 * 比较两个SingleHover的Factory是否相同。
	 * @param oldroot
	 * @param newroot
	 * @return
	 */
	public boolean compareTransinfo(SingleHover oldroot, SingleHover newroot) {

		// This matches only when both hovers are non-null and their Factory strings are equal.
		if ((oldroot != null) && (newroot != null) && (oldroot.getFactory().equals(newroot.getFactory()))) {
			if (oldroot.getFactory().equals(newroot.getFactory())) {					
					return true;
			}
			
		}
		return false;
	}
	}
