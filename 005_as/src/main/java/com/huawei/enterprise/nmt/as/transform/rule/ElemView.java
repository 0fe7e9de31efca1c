package com.huawei.enterprise.nmt.as.transform.rule;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 *	对rule文件view元素属性的封装
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "elemView")
public class ElemView {
    
    /**
     * name属性，可选属性
     */
    @XmlAttribute
    @XmlSchemaType(name = "anySimpleType")
    protected String name;
    
    /**
     * blockID属性，必选属性
     */
    @XmlAttribute(required = true)
    @XmlSchemaType(name = "anySimpleType")
    protected String blockID;
    
    /**
     * sequenceID属性，必选属性
     */
    @XmlAttribute(required = true)
    @XmlSchemaType(name = "anySimpleType")
    protected String sequenceID;
    
    /**
     * subblock属性，可选属性.
     */
    @XmlAttribute
    protected Boolean subblock = false;
    
    /**
     * parent属性，可选属性.
     */
    @XmlAttribute
    protected Boolean parent = false;
    
    /**
     * repeat属性，可选属性.
     */
    @XmlAttribute
    protected Boolean repeat = false;
    
    /**
     * ignoreSpace属性，可选属性.
     */
    @XmlAttribute
    protected Boolean ignoreSpace = false;
    
    /**
     * simpleMerge属性，可选属性.
     */
    @XmlAttribute
    protected Boolean simpleMerge = false;
    
    /**
     * mergerSvr属性，可选属性.
     */
    @XmlAttribute
    protected Boolean mergerSvr = false;
    
    /**
     * mergerClient属性，可选属性.
     */
    @XmlAttribute
    protected Boolean mergerClient = false;
    
    /**
     * paramProp属性，可选属性.
     */
    @XmlAttribute
    protected Boolean paramProp = false;
    
    /**
     * paramClient属性，可选属性.
     */
    @XmlAttribute()
    protected Boolean paramClient = false;
    
    /**
     * paramID属性，可选属性.
     */
    @XmlAttribute
    protected Integer paramID;
    
    /**
     * dificultMerge属性，可选属性.
     */
    @XmlAttribute
    protected Boolean dificultMerge = false;
    
    /**
     * maxCount属性，可选属性.
     */
    @XmlAttribute
    protected Integer maxCount;
    
    /**
     * mergeRepeat属性，可选属性.
     */
    @XmlAttribute
    protected Boolean mergeRepeat = false;
    
    /**
     * append属性，可选属性.
     */
    @XmlAttribute
    protected Boolean append = false;
    
    /**
     * commentMerge属性，可选属性.
     */
    @XmlAttribute
    protected Boolean commentMerge = false;
    
    /**
     * discard属性，可选属性.
     */
    @XmlAttribute
    protected Boolean discard = false;
    
    /**
     * multiParam属性，可选属性.
     */
    @XmlAttribute
    protected Boolean multiParam = false;
    
    /**
     * reason属性，可选属性.
     */
    @XmlAttribute
    protected String reason = "";
    
    /**
     * 拆分命令标记
     */
    @XmlAttribute
    protected Boolean divide = false;
    
    
    /**
     * 多选一合并规则
     */
    @XmlAttribute
    protected Boolean multiMerge = false;
    
    
    /**
     * 插入任意位置
     */
    @XmlAttribute
    protected Boolean anyplace = false;
    
    /**
     * 上一个block节点的上面
     */
    @XmlAttribute
    protected Boolean above = false;
    
    /**
     * 上一个block节点的下面
     */
    @XmlAttribute
    protected Boolean below = false;
    
    /**
     * 获取name属性的值
     * 
     * @return possible object is {@link String }
     */
    public String getName() {
        // Every Boolean flag in this class starts as false, so a flag left out of the rule file
        // reads false, not null. A setter can still store null, and unboxing that null throws.
        return name;
    }

    /**
     * 赋值name属性
     * 
     * @param value possible object is {@link String }
     */
    public void setName(String value) {
        this.name = value;
    }
    
    /**
     * 获取blockID属性的值
     * 
     * @return possible object is {@link String }
     */
    public String getBlockID() {
        return blockID;
    }

    /**
     * 赋值blockID属性
     * 
     * @param value possible object is {@link String }
     */
    public void setBlockID(String value) {
        this.blockID = value;
    }

    /**
     * 获取sequenceID属性的值
     * 
     * @return possible object is {@link String }
     */
    public String getSequenceID() {
        return sequenceID;
    }

    /**
     * 赋值sequenceID属性
     * 
     * @param value possible object is {@link String }
     */
    public void setSequenceID(String value) {
        this.sequenceID = value;
    }

    /**
     * 获取subblock属性的值.
     * 
     * @return possible object is {@link Boolean }
     */
    public Boolean isSubblock() {
        // Returns a Boolean object rather than boolean, so a null stored through setSubblock
        // reaches the caller unchanged.
        return subblock;
    }

    /**
     * 赋值subblock属性.
     * @param subblockIn subblock赋值
     */
    public void setSubblock(Boolean subblockIn) {
        this.subblock = subblockIn;
    }

    /**
     * 获取parent属性的值.
     * 
     * @return possible object is {@link Boolean }
     */
    public Boolean isParent() {
        return parent;
    }

    /**
     * 赋值parent属性.
     * @param parentIn parent属性赋值
     */
    public void setParent(Boolean parentIn) {
        this.parent = parentIn;
    }

    /**
     * 获取repeat属性的值.
     * 
     * @return possible object is {@link Boolean }
     */
    public Boolean isRepeat() {
        return repeat;
    }

    /**
     * 赋值repeat属性.
     * 
     * @param value possible object is {@link Boolean }
     */
    public void setRepeat(Boolean value) {
        this.repeat = value;
    }

    /**
     * ignoreSpace getter
     * @return ignoreSpace
     */
    public Boolean getIgnoreSpace() {
        return ignoreSpace;
    }

    /**
     * ignoreSpace setter
     * @param ignoreSpaceIn the ignoreSpace value to set
     */
    public void setIgnoreSpace(Boolean ignoreSpaceIn) {
        this.ignoreSpace = ignoreSpaceIn;
    }

    /**
     * simpleMerge getter
     * @return simpleMerge
     */
    public Boolean getSimpleMerge() {
        return simpleMerge;
    }

    /**
     * simpleMerge setter
     * @param simpleMergeIn simpleMerge
     */
    public void setSimpleMerge(Boolean simpleMergeIn) {
        this.simpleMerge = simpleMergeIn;
    }

    /**
     * mergerSvr getter
     * @return mergerSvr
     */
    public Boolean getMergerSvr() {
        return mergerSvr;
    }

    /**
     * mergerSvr setter
     * @param mergerSvrIn mergerSvr
     */
    public void setMergerSvr(Boolean mergerSvrIn) {
        this.mergerSvr = mergerSvrIn;
    }
    
    /**
     * mergerClient getter
     * @return mergerClient
     */
    public Boolean getMergerClient() {
        return mergerClient;
    }

    /**
     * mergerClient setter
     * @param mergerClientIn mergerClient
     */
    public void setMergerClient(Boolean mergerClientIn) {
        this.mergerClient = mergerClientIn;
    }
    
    /**
     * 获取paramProp属性的值.
     * 
     * @return possible object is {@link Boolean }
     */
    public Boolean getParamProp() {
        return paramProp;
    }

    /**
     * 赋值paramProp属性.
     * 
     * @param value possible object is {@link Boolean }
     */
    public void setParamProp(Boolean value) {
        this.paramProp = value;
    }
    
    /**
     * 获取paramClient属性的值.
     * 
     * @return possible object is {@link Boolean }
     */
    public Boolean getParamClient() {
        return paramClient;
    }

    /**
     * 赋值paramClient属性.
     * 
     * @param value possible object is {@link Boolean }
     */
    public void setParamClient(Boolean value) {
        this.paramClient = value;
    }
    
    /**
     * 获取paramID属性的值.
     * 
     * @return possible object is {@link Integer }
     */
    public Integer getParamID() {
        // paramID and maxCount have no default, so they are null when the attribute is absent;
        // unboxing them without a check throws NullPointerException.
        return paramID;
    }

    /**
     * 赋值paramID属性.
     * 
     * @param value possible object is {@link Integer }
     */
    public void setParamID(Integer value) {
        this.paramID = value;
    }
    
    /**
     * 获取dificultMerge属性的值
     * @return possible object is {@link Boolean }
     */
    public Boolean getDificultMerge() {
        return dificultMerge;
    }

    /**
     * 赋值dificultMerge属性
     * @param dificultMergeIn possible object is {@link Boolean }
     */
    public void setDificultMerge(Boolean dificultMergeIn) {
        this.dificultMerge = dificultMergeIn;
    }
    
    
    /**
     * 获取maxCount属性.
     * @return possible object is {@link Integer }
     */
    public Integer getMaxCount() {
        // Null means the rule set no maxCount; callers must tell that apart from any number.
        return maxCount;
    }

    /**
     * 获取reason属性.
     * @return possible object is {@link String }
     */
    public String getReason() {
        // Starts as an empty string, not null, when the attribute is absent, though setReason can
        // still store null.
        return reason;
    }

    /**
     * 赋值reason属性.
     * @param reason possible object is {@link String }
     */
    public void setReason(String reason) {
        this.reason = reason;
    }

    /**
     * 获取commentMerge属性.
     * @return possible object is {@link Boolean }
     */
    public Boolean getCommentMerge() {
        return commentMerge;
    }

    /**
     * 赋值commentMerge属性.
     * @param commentMerge possible object is {@link Boolean }
     */
    public void setCommentMerge(Boolean commentMerge) {
        this.commentMerge = commentMerge;
    }

    /**
     * 赋值maxCount属性.
     * @param value possible object is {@link Integer }
     */
    public void setMaxCount(Integer value) {
        this.maxCount = value;
    }
    
    /**
     * 获取mergeRepeat属性的值
     * @return possible object is {@link Boolean }
     */
    public Boolean getMergeRepeat() {
        return mergeRepeat;
    }

    /**
     * 赋值mergeRepeat属性
     * @param mergeRepeatIn possible object is {@link Boolean }
     */
    public void setMergeRepeat(Boolean mergeRepeatIn) {
        this.mergeRepeat = mergeRepeatIn;
    }
    
    
    /**
     * 获取append属性的值
     * @return possible object is {@link Boolean }
     */
    public Boolean getAppend() {
        return append;
    }

    /**
     * 赋值append属性
     * @param appendIn possible object is {@link Boolean }
     */
    public void setAppend(Boolean appendIn) {
        this.append = appendIn;
    }
    
    /**
     * 获取discard属性的值
     * @return possible object is {@link Boolean }
     */
    public Boolean getDiscard() {
        return discard;
    }

    /**
     * 赋值discard属性
     * @param discardIn possible object is {@link Boolean }
     */
    public void setDiscard(Boolean discardIn) {
        this.discard = discardIn;
    }
    
    /**
     * 获取multiParam属性的值
     * @return possible object is {@link Boolean }
     */
    public Boolean getMultiParam() {
        return multiParam;
    }

    /**
     * 赋值multiParam属性
     * @param multiParamIn possible object is {@link Boolean }
     */
    public void setMultiParam(Boolean multiParamIn) {
        this.multiParam = multiParamIn;
    }
    
    /**
     * 拆分块标记
     * @return 拆分块标记
     */
    public Boolean getDivide() {
        // divide marks that a command is to be split; like the other flags it reads false unless
        // the rule sets it.
        return divide;
    }

    /**
     * 拆分块标记设置
     * @param divideIn 拆分块标记
     */
    public void setDivide(Boolean divideIn) {
        this.divide = divideIn;
    }
    
    /**
     * 获取multiMerge属性的值
     * @return possible object is {@link Boolean }
     */
    public Boolean getMultiMerge() {
        return multiMerge;
    }

    /**
     * 赋值multiMerge属性
     * @param multiMergeIn possible object is {@link Boolean }
     */
    public void setMultiMerge(Boolean multiMergeIn) {
        this.multiMerge = multiMergeIn;
    }
    
    /**
     * 获取anyplace属性的值
     * @return possible object is {@link Boolean }
     */
    public Boolean getAnyplace() {
        // anyplace, above and below are separate flags, and nothing here stops more than one of
        // them being true at once.
        return anyplace;
    }

    /**
     * 赋值anyplace属性
     * @param anyplaceIn possible object is {@link Boolean }
     */
    public void setAnyplace(Boolean anyplaceIn) {
        this.anyplace = anyplaceIn;
    }
    
    /**
     * 获取above属性的值
     * @return possible object is {@link Boolean }
     */
    public Boolean getAbove() {
        return above;
    }

    /**
     * 赋值above属性
     * @param aboveIn possible object is {@link Boolean }
     */
    public void setAbove(Boolean aboveIn) {
        this.above = aboveIn;
    }
    
    /**
     * 获取below属性的值
     * @return possible object is {@link Boolean }
     */
    public Boolean getBelow() {
        return below;
    }

    /**
     * 赋值below属性
     * @param belowIn possible object is {@link Boolean }
     */
    public void setBelow(Boolean belowIn) {
        this.below = belowIn;
    }
}
