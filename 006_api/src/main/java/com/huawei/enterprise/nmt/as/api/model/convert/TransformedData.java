/*
 * Holds the shared state of one configuration conversion: the destination blocks keyed by index,
 * the result status, the source and target files, lists of source lines by category, merge tables
 * and the script-merge maps. Most members are plain accessors that return the live collections, so
 * a stage that fills a list through a getter changes this object directly. The conversion mode and
 * the current index are static, so every instance in the process shares them; getSortedItems in
 * the subclass reads the mode and resets the index. getPublics and getInterfaces rebuild their
 * lists from blocks on each call.
 */
package com.huawei.enterprise.nmt.as.api.model.convert;

import com.huawei.enterprise.nmt.as.api.model.CustomObject;
import com.huawei.enterprise.nmt.as.api.model.ParameterInfo;
import com.huawei.enterprise.nmt.as.api.model.comm.CompanyProperty;
import com.huawei.enterprise.nmt.as.api.model.comm.SourceCommand;
import com.huawei.enterprise.nmt.as.api.model.convert.block.Block;
import com.huawei.enterprise.nmt.as.api.model.convert.block.LogicalBlock;
import com.huawei.enterprise.nmt.as.api.model.convert.block.RepeatedBlock;
import com.huawei.enterprise.nmt.as.api.model.custom.Action;
import com.huawei.enterprise.nmt.as.api.model.rule.Parameter;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 基础数据，为转换过程中各个阶段提供必要的数据支持
 *
 */
public class TransformedData {

    /**
     * Static, so one mode applies to all instances. It defaults to BatchDirectly and decides how
     * the subclass assembles and closes its output.
     */
    protected static ParameterInfo.TransformType type = ParameterInfo.TransformType.BatchDirectly;

    /**
     * A TreeMap, so every walk over blocks visits them in ascending key order and the emitted
     * commands follow that order. Keys from templateIndex upward mark template blocks.
     */
    protected Map<Integer, Block> blocks = new TreeMap<Integer, Block>();
    //这个索引不是源命令码，而是目的命令码的索引
    protected static int currentIndex = 0;

    /**
     * Starts as Successful; within this class only the setter changes it.
     */
    protected ParameterInfo.TransformResult transformResult = ParameterInfo.TransformResult.Successful;

    /**
     * Next key for a template block. processTemplate uses it and then increments it, and
     * getUnifyTemplateItems puts any block with a key of 10000 or more into the head section.
     */
    protected int templateIndex = 10000;

    /**
     * Collects 1-based positions of ADD, MODIFY and DELETE lines; the subclass's getIndexs fills
     * it.
     */
    protected CustomizeIndex customizeIndex = new CustomizeIndex();

    /**
     * 源设备中重复配置的命令，第一处配置的序号
     */
    protected List<String> repeatAbandon = new ArrayList<String>();

    private List<String> failedItems = new ArrayList<String>();

    /**
     * Null until set. processTemplate iterates it without a null check, so it must be set before
     * that call.
     */
    private String[] templateItems = null;

    private List<String> repeatItems = new ArrayList<String>();

    /**
     * Filled one entry at a time through setInterfaceMap. A repeated key replaces the earlier
     * value, and keys stay sorted.
     */
    private Map<String, String> interfaceMap = new TreeMap<String, String>();
    
    private File sourceConfig = null;
    
    private File targetFile = null;

    private List<String> successSource = new ArrayList<String>();

    private List<String> unsuppSource = new ArrayList<String>();
    
    private List<String> unsupportNormalSource = new ArrayList<String>();
    
    private List<String> customSource = new ArrayList<String>();

    private List<CustomObject> customList = new ArrayList<CustomObject>();

    private List<Action> successedAction = new ArrayList<Action>();

    /**
     * Must be set before output is sealed in any mode other than UnifyTemplate, because sealBlock
     * reads the destination end sign from it.
     */
    private CompanyProperty info;

    private String customerRules;

    private Map<Integer, String[]> mergeSvr = new TreeMap<Integer, String[]>();

    private Map<Integer, ParameterMerge> merge = new TreeMap<Integer, ParameterMerge>();
    
    private List<Block> discardInterface = new ArrayList<Block>();
    
    private List<Block> error = new ArrayList<Block>();
    
    private List<Block> publics = new ArrayList<Block>();
    
    private List<Block> interfaces = new ArrayList<Block>();

    private int blockIndex = 20000;
    //脚本block合并
    private Map<String, List<SourceCommand>> pyMap = new TreeMap<String, List<SourceCommand>>();
    
    /**
     * A HashMap keyed by SourceCommand, so lookups depend on that class's equals and hashCode.
     * pyBlockMap below works the same way.
     */
    private Map<SourceCommand, List<Parameter>> pyParamMap = new HashMap<SourceCommand, List<Parameter>>();
    
    private Map<SourceCommand, Block> pyBlockMap = new HashMap<SourceCommand, Block>();
    
    public static ParameterInfo.TransformType getType() {
        return type;
    }

    public static void setType(ParameterInfo.TransformType type) {
        // Writes the static field through the subclass name. It is the same field declared here,
        // so every instance sees the change.
        TransformedObject.type = type;
    }

    public ParameterInfo.TransformResult getTransformResult() {
        return transformResult;
    }

    /**
     * Replaces the whole map. A map whose iteration is not sorted by key would change the order in
     * which output lines are built.
     */
    public void setBlocks(Map<Integer, Block> blocks) {
        this.blocks = blocks;
    }

    public void setTransformResult(ParameterInfo.TransformResult transformResult) {
        this.transformResult = transformResult;
    }

    /**
     * Returns the live map, so callers that add or remove entries change what every later output
     * pass sees.
     */
    public Map<Integer, Block> getBlocks() {
        return blocks;
    }

    public List<String> getFailedItems() {
        return failedItems;
    }

    /**
     * This setter, like the other list setters, stores the caller's list itself, so later changes
     * through either reference are shared.
     */
    public void setFailedItems(List<String> failedItems) {
        this.failedItems = failedItems;
    }

    public String[] getTemplateItems() {
        return templateItems;
    }

    public void setTemplateItems(String[] templateItems) {
        this.templateItems = templateItems;
    }

    public File getSourceConfig() {
        return sourceConfig;
    }

    public void setSourceConfig(File sourceConfig) {
        this.sourceConfig = sourceConfig;
    }

    public File getTargetFile() {
        return targetFile;
    }

    public void setTargetFile(File targetFile) {
        this.targetFile = targetFile;
    }

    public List<String> getUnsuppSource() {
        return unsuppSource;
    }

    public void setUnsuppSource(List<String> unsuppSource) {
        this.unsuppSource = unsuppSource;
    }

    public List<String> getSuccessSource() {
        return successSource;
    }

    public void setSuccessSource(List<String> successSource) {
        this.successSource = successSource;
    }

    public List<String> getCustomSource() {
        return customSource;
    }

    public void setCustomSource(List<String> customSource) {
        this.customSource = customSource;
    }

    public CompanyProperty getInfo() {
        return info;
    }

    public void setInfo(CompanyProperty info) {
        this.info = info;
    }

    public List<String> getRepeatItems() {
        return repeatItems;
    }

    public int getBlockIndex() {
        return blockIndex;
    }

    public void setBlockIndex(int blockIndex) {
        this.blockIndex = blockIndex;
    }

    public void setRepeatItems(List<String> repeatItems) {
        this.repeatItems = repeatItems;
    }

    public String getCustomerRules() {
        return customerRules;
    }

    public void setCustomerRules(String customerRules) {
        this.customerRules = customerRules;
    }

    public static int getCurrentIndex() {
        return currentIndex;
    }

    public static void setCurrentIndex(int currentIndex) {
        // Like setType, this changes the one index shared by all instances. getSortedItems sets it
        // back to 0 on every call.
        TransformedObject.currentIndex = currentIndex;
    }

    public Map<Integer, String[]> getMergeSvr() {
        return mergeSvr;
    }

    public void setMergeSvr(Map<Integer, String[]> mergeSvr) {
        this.mergeSvr = mergeSvr;
    }

    public Map<Integer, ParameterMerge> getMerge() {
        return merge;
    }

    public void setMerge(Map<Integer, ParameterMerge> merge) {
        this.merge = merge;
    }

    public List<Action> getSuccessedAction() {
        return successedAction;
    }

    public void setSuccessedAction(List<Action> successedAction) {
        this.successedAction = successedAction;
    }

    public List<CustomObject> getCustomList() {
        return customList;
    }

    public void setCustomList(List<CustomObject> customList) {
        this.customList = customList;
    }

    public List<Block> getDiscardInterface() {
        return discardInterface;
    }

    public void setDiscardInterface(List<Block> discardInterface) {
        this.discardInterface = discardInterface;
    }

    public List<Block> getError() {
        return error;
    }

    public void setError(List<Block> error) {
        this.error = error;
    }

    public int getTemplateIndex() {
        return templateIndex;
    }

    public void setTemplateIndex(int templateIndex) {
        this.templateIndex = templateIndex;
    }

    /**
     * Rebuilds the list on every call, replacing anything stored by setPublics. A plain block is
     * added as it is, while a RepeatedBlock contributes only its repeats that are not interfaces.
     * For key 1 holding plain block P and key 2 holding a repeated block with interface repeat A
     * and non-interface repeat B, the result is [P, B].
     */
    public List<Block> getPublics() {
        Block block = null;
        Iterator<Integer> iter = blocks.keySet().iterator();

        publics = new ArrayList<Block>();
        
        while(iter.hasNext()) {
            block = blocks.get(iter.next());
            if(block instanceof RepeatedBlock) {
                for(LogicalBlock l : ((RepeatedBlock)block).getRepeats().values()) {
                    if(!l.isInterface()) {
                        publics.add(l);
                    }
                }
            } else {
                publics.add(block);
            }
        }
        
        return publics;
    }

    public void setPublics(List<Block> publics) {
        this.publics = publics;
    }

    /**
     * Counterpart of getPublics: it collects only the interface repeats inside RepeatedBlock
     * entries and skips other kinds of block. Each repeat therefore lands in exactly one of the
     * two lists, and plain blocks appear only in the public one.
     */
    public List<Block> getInterfaces() {
        Block block = null;
        Iterator<Integer> iter = blocks.keySet().iterator();
        
        interfaces = new ArrayList<Block>();
        
        while(iter.hasNext()) {
            block = blocks.get(iter.next());
            if(block instanceof RepeatedBlock) {
                for(LogicalBlock l : ((RepeatedBlock)block).getRepeats().values()) {
                    if(l.isInterface()) {
                        interfaces.add(l);
                    }
                }
            }
        }
        return interfaces;
    }

    public void setInterfaces(List<Block> interfaces) {
        this.interfaces = interfaces;
    }

    public CustomizeIndex getCustomizeIndex() {
        return customizeIndex;
    }

    public void setCustomizeIndex(CustomizeIndex customizeIndex) {
        this.customizeIndex = customizeIndex;
    }

    public List<String> getUnsupportNormalSource() {
        return unsupportNormalSource;
    }

    public void setUnsupportNormalSource(List<String> unsupportNormalSource) {
        this.unsupportNormalSource = unsupportNormalSource;
    }

    public Map<String, List<SourceCommand>> getPyMap() {
        return pyMap;
    }

    public void setPyMap(Map<String, List<SourceCommand>> pyMap) {
        this.pyMap = pyMap;
    }

    public Map<SourceCommand, List<Parameter>> getPyParamMap() {
        return pyParamMap;
    }

    public void setPyParamMap(Map<SourceCommand, List<Parameter>> pyParamMap) {
        this.pyParamMap = pyParamMap;
    }

    public Map<SourceCommand, Block> getPyBlockMap() {
        return pyBlockMap;
    }

    public void setPyBlockMap(Map<SourceCommand, Block> pyBlockMap) {
        this.pyBlockMap = pyBlockMap;
    }

    public Map<String, String> getInterfaceMap()
    {
        return interfaceMap;
    }

    /**
     * Adds or overwrites one entry rather than replacing the map, unlike the other setters.
     */
    public void setInterfaceMap(String key, String value)
    {
        this.interfaceMap.put(key, value);
    }
}
