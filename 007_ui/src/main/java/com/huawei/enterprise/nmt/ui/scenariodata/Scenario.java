/*
 * Keeps the set of scenarios stored under data/scenario in the working directory. There,
 * case.properties lists one scenario name per line, and each scenario has a folder holding
 * case.xml written with JAXB. The constructor creates the properties file if it is missing, then
 * loads each listed name whose case.xml exists into an ordered name list and a name-to-object map.
 * Add, delete and save keep both collections and the files in step. Most file errors are logged
 * and swallowed; only writing case.xml and renaming a folder throw.
 */
package com.huawei.enterprise.nmt.ui.scenariodata;

import com.huawei.anykit.core.fileoperation.FileOperation;
import com.huawei.anykit.core.util.StringUtil;
import com.huawei.anykit.log.logmgr.LogManager;
import com.huawei.anykit.log.logmgr.LogType;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.bind.JAXB;

public class Scenario {
	
	//成员变量
	public static final String ROOTPATH = System.getProperty("user.dir");
	public static final String SCENARIOPATH = ROOTPATH + "/data/scenario";//场景绝对路径
	private static final String SCENARIOPROP = SCENARIOPATH + "/case.properties";//"用例"根目录文件路径
	/**
	 * Keeps the file order and the order returned by getScenarioObjList; scenarioMap is keyed by
	 * the same names, and saving skips names with no map entry.
	 */
	private List<String> scenarioNames;
	private Map<String, ScenarioObject> scenarioMap;
	/**
	 * Cleared only by a completed saveScenario; set only through setModified.
	 */
	private boolean modified = false;
	
	//构造方法
	public Scenario() {
		File f = new File(SCENARIOPROP);
		if (!f.exists()) {
			FileOperation.newFile(SCENARIOPROP);
		}
		// An empty or new properties file yields empty collections.
		initByFile(f);
	}
	
	
	//方法
	//根据场景名查找场景
	public ScenarioObject getScenarioObjByName(String name){
		// Returns null for an unknown name.
		return scenarioMap.get(name);
	}
	
	//获取场景列表
	public List<ScenarioObject> getScenarioObjList(){
		List<ScenarioObject> list = new ArrayList<ScenarioObject>();
		for (String str : scenarioNames){
			list.add(scenarioMap.get(str));
		}
		return list;
	}
	
	//增加场景
	public void addScenarioObject(String name)throws IOException{
		ScenarioObject so = new ScenarioObject(name);
		so.setParent(this);
		so.setModified(true);
		// A duplicate name replaces the map entry but is appended to the list and the file again;
		// initByFile keeps only the first on the next load.
		scenarioMap.put(name, so);
		scenarioNames.add(name);
		// The properties line is appended before case.xml is written, so a failed write still
		// leaves the name listed.
		appendScenarioName(name);
		writeScenarioToFile(so);
	}
	
	//导入场景
	public void importScenario(String name) throws IOException{
		addScenarioObject(name);
	}
	
	//向case.properties文件中写入场景名字
	public void appendScenarioName(String scenarioName) {
		if (scenarioName == null) {
			return;
		}
		FileOutputStream fos = null;
		OutputStreamWriter os = null;
		try {
			// The true flag opens in append mode; the separator written first starts the name on
			// its own line, and initByFile skips the blank line this may leave.
			fos = new FileOutputStream(SCENARIOPROP, true);
			os = new OutputStreamWriter(fos);
			os.write(System.getProperty("line.separator"));
			os.write(scenarioName);
		} catch (FileNotFoundException e) {
			LogManager.recordLog(LogType.error, e.toString(), e);
		} catch (IOException e) {
			LogManager.recordLog(LogType.error, e.toString(), e);
		} finally {
			try {
				if (os != null)
					os.close();
				if (fos != null)
					fos.close();
			} catch (IOException e) {
				LogManager.recordLog(LogType.error, e.toString(), e);
			}
		}
	}
	
	//删除场景
	public void delScenarioObject(String name){
		ScenarioObject obj = scenarioMap.get(name);
		if (obj != null) {
			// Deletes by orgName, the folder name on disk, which may differ from the current name
			// until the next save.
			FileOperation.delete(SCENARIOPATH + "/"+ obj.getOrgName(), true);
		}
		scenarioNames.remove(name);
		scenarioMap.remove(name);
		// Rewrites the whole properties file from the remaining names.
		writeCaseProperties();
	}
	
	//计数
	public int count(){
		return scenarioNames.size();
	}
	
	//保存场景
	public void saveScenario() throws IOException{
		for (String key:new ArrayList<String>(scenarioNames)){
			ScenarioObject so = this.scenarioMap.get(key);
			if(so == null)
			{
				// This removes from scenarioNames, so the loop walks a copy of that list.
				delScenarioObject(key);
				continue;
			}
			String name = so.getScenarioName();
			String org = so.getOrgName();
			// Example: orgName "A", name "B" renames data/scenario/A to data/scenario/B, so the
			// case.xml written below lands in the existing folder.
			if (!StringUtil.isEmpty(org) && !org.equals(name)) {
				File f = new File(SCENARIOPATH + "/" + org);
				if (f.exists()){
					boolean renamed = false;
					try{
						renamed = f.renameTo(new File(SCENARIOPATH + "/"
								+ name));
					}catch(SecurityException e){
						LogManager.recordLog(LogType.error, e.toString(), e); 
					}
					if (!renamed) {
						// Aborts the save: scenarios already handled are written, case.properties
						// is not rewritten and modified stays true.
						throw new IOException("Cannot rename scenario folder " + org + " to " + name);
					}
				}
				// Updated even if the folder was missing, so later
				// saves treat the new name as the folder name.
				so.setOrgName(name);
			}
			writeScenarioToFile(so);
		}
		// Written after the loop, so it lists the names as they stand after any renames.
		writeCaseProperties();
		modified = false;
	}
	
	//向Case.properties文件中写入场景名字
	private void writeCaseProperties(){
		FileWriter fw = null;
		try {
			// Opened without append, so the file is truncated and rebuilt.
			fw = new FileWriter(SCENARIOPROP);
			for (String key:scenarioNames){
				ScenarioObject so = scenarioMap.get(key);
				if (so == null) {
					continue;
				}
				// Writes the object's current name, not the list key, so a renamed scenario is
				// listed under its new name.
				fw.write(so.getScenarioName());
				fw.write(System.getProperty("line.separator"));
			}
		} catch (FileNotFoundException e) {
			LogManager.recordLog(LogType.error, e.toString(), e); 
		} catch (IOException e) {
			LogManager.recordLog(LogType.error, e.toString(), e); 
		}finally{
			if (fw != null) {
				try {
					fw.close();
				} catch (IOException e) {
					LogManager.recordLog(LogType.error, e.toString(), e); 
				}
			}
		}
	}
	
	//向文件中写入场景
	private void writeScenarioToFile(ScenarioObject scn) throws IOException{
		FileOutputStream fos = null;
		// Built from the current name, which equals the folder name after the rename step in
		// saveScenario.
		File scnFile = new File(SCENARIOPATH + "/"
				+ scn.getScenarioName() + "/case.xml");
		if (!scnFile.exists()) {
			FileOperation.newFile(scnFile.getAbsolutePath());
		}
		try {
			fos = new FileOutputStream(scnFile);
			JAXB.marshal(
					scn.getScenarioCaseXml(), fos);
		} catch (FileNotFoundException e) {
			LogManager.recordLog(LogType.error, e.toString(), e); 
			// Rethrown so callers learn the scenario was not saved.
			throw e;
		}finally{
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {
					LogManager.recordLog(LogType.error, e.toString(), e); 
				}
			}
		}
	}
	
	//由文件构造Scenario类对象
	private void initByFile(File file){
		
		scenarioNames = new ArrayList<String>();
		scenarioMap = new HashMap<String,ScenarioObject>();
		BufferedReader fr = null;
		try {
			fr = new BufferedReader(new FileReader(file));
			String str;
			while ((str = fr.readLine()) != null) {
				if (str.length() == 0) {
					continue;
				}
				// Trimmed names are the keys; a later duplicate is skipped, so the first
				// occurrence wins.
				String scenario = str.trim();
				if (scenarioNames.contains(scenario)) {
					continue;
				}
				File caseFile = new File(SCENARIOPATH
						+ "/" + scenario + "/case.xml");

				// Names without case.xml are dropped here and vanish from the file at the next
				// writeCaseProperties.
				if (!caseFile.exists()) {
					continue;
				}
				ScenarioObject so = new ScenarioObject(caseFile);
				so.setParent(this);
				
				scenarioMap.put(scenario, so);
				scenarioNames.add(scenario);
			}
		} catch (FileNotFoundException e) {
			LogManager.recordLog(LogType.error, e.toString(), e); 
		} catch (IOException e) {
			LogManager.recordLog(LogType.error, e.toString(), e); 
		} finally {
			if (fr != null) {
				try {
					fr.close();
				} catch (IOException e) {
					LogManager.recordLog(LogType.error, e.toString(), e); 
				}
			}
		}
	}
	
	/**
	 * Applies the same filters as initByFile without building objects; if the file is missing it
	 * returns an empty list rather than creating the file.
	 */
	public static List<String> getScenarioNamesFromFile(){
		List<String> tmpNames = new ArrayList<String>();
		File file = new File(SCENARIOPROP);
		if (!file.exists()) {
			return tmpNames;
		}
		BufferedReader fr = null;
		try {
			fr = new BufferedReader(new FileReader(file));
			String str;
			while ((str = fr.readLine()) != null) {
				String scenario = str.trim();
				if (tmpNames.contains(scenario)) {
					continue;
				}
				File caseFile = new File(SCENARIOPATH
						+ "/" + scenario + "/case.xml");

				if (!caseFile.exists()) {
					continue;
				}
				tmpNames.add(scenario);
			}
		} catch (FileNotFoundException e) {
			LogManager.recordLog(LogType.error, e.toString(), e); 
		} catch (IOException e) {
			LogManager.recordLog(LogType.error, e.toString(), e); 
		} finally {
			if (fr != null) {
				try {
					fr.close();
				} catch (IOException e) {
					LogManager.recordLog(LogType.error, e.toString(), e); 
				}
			}
		}
		return tmpNames;
	}

	//get、set方法
	public List<String> getScenarioNames() {
		// Returns the live list, so changes made through it shape the next save.
		return scenarioNames;
	}
	public void setScenarioNames(List<String> scenarioNames) {
		this.scenarioNames = scenarioNames;
	}
	public Map<String, ScenarioObject> getScenarioMap() {
		return scenarioMap;
	}
	public void setScenarioMap(Map<String, ScenarioObject> scenarioMap) {
		this.scenarioMap = scenarioMap;
	}
	public boolean isModified() {
		return modified;
	}
	public void setModified(boolean modified) {
		this.modified = modified;
	}
		
}
