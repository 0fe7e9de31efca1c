/*
 * Holds one view-layer rule entry that JAXB fills from the XML attributes of the elemView type,
 * using field access rather than the accessors. Each Boolean flag starts as false, the two Integer
 * fields start as null and reason starts as an empty string, so an attribute missing from the XML
 * keeps that default. The copy constructor builds a new entry from an existing one. The getters
 * and setters read and write the fields directly, with no checks.
 */
package com.huawei.enterprise.nmt.as.api.model.rule;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * 视图层转换规则的描述
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "elemView")
public class ElemView {
	/**
	 * Optional attribute; it stays null when the XML leaves it out.
	 */
	@XmlAttribute
	@XmlSchemaType(name = "anySimpleType")
	protected String name;
	/**
	 * required = true only marks the attribute as mandatory in the generated schema, and
	 * setBlockID does not check it, so code can still set it to null.
	 */
	@XmlAttribute(required = true)
	@XmlSchemaType(name = "anySimpleType")
	protected String blockID;
	/**
	 * Required in the schema in the same way as blockID; nothing here enforces it.
	 */
	@XmlAttribute(required = true)
	@XmlSchemaType(name = "anySimpleType")
	protected String sequenceID;
	/**
	 * Has no default, unlike the Boolean flags below, so it is null unless the XML or
	 * setSupportType supplies it.
	 */
	@XmlAttribute
    protected String supportType;
	/**
	 * The flags are Boolean wrappers rather than primitives, so a setter can store null; the
	 * matching is-method then returns null, and unboxing that value in a condition throws
	 * NullPointerException.
	 */
	@XmlAttribute
	protected Boolean subblock = false;
	@XmlAttribute
	protected Boolean parent = false;
	@XmlAttribute
	protected Boolean repeat = false;
	@XmlAttribute
	protected Boolean ignoreSpace = false;
	@XmlAttribute
	protected Boolean simpleMerge = false;
	@XmlAttribute
	protected Boolean mergerSvr = false;
	@XmlAttribute
	protected Boolean mergerClient = false;
	@XmlAttribute
	protected Boolean paramProp = false;
	@XmlAttribute
	protected Boolean paramClient = false;
	/**
	 * Integer with no default: getParamID returns null when the attribute is absent, so unbox it
	 * only after a null check.
	 */
	@XmlAttribute
	protected Integer paramID;
	@XmlAttribute
	protected Boolean dificultMerge = false;
	/**
	 * Like paramID, it has no default and no range check, so null, zero or a negative count all
	 * pass through.
	 */
	@XmlAttribute
	protected Integer maxCount;
	@XmlAttribute
	protected Boolean mergeRepeat = false;
    @XmlAttribute
    protected Boolean append = false;
	@XmlAttribute
	protected Boolean commentMerge = false;
	@XmlAttribute
	protected Boolean discard = false;
	@XmlAttribute
	protected Boolean multiParam = false;
	/**
	 * Defaults to an empty string rather than null, so getReason is non-null unless
	 * setReason(null) was called.
	 */
	@XmlAttribute
	protected String reason = "";
	@XmlAttribute
	protected Boolean divide = false;
	@XmlAttribute
	protected Boolean multiMerge = false;
    @XmlAttribute
    protected Boolean anyplace = false;
    @XmlAttribute
    protected Boolean above = false;
    @XmlAttribute
    protected Boolean below = false;
    /**
     * Private, unlike the other fields, but still bound, because the class uses field access;
     * other code reaches it only through getJython and setJython.
     */
    @XmlAttribute
    @XmlSchemaType(name = "anySimpleType")
    private String jython;

    /**
     * JAXB and ObjectFactory.createElemView need this no-argument constructor, and the field
     * initializers above supply all the defaults.
     */
    public ElemView() {
    }

    /**
     * Copies the listed fields by reference, which is enough because String, Boolean and Integer
     * are immutable; a null view throws NullPointerException on the first field read.
     */
    public ElemView(ElemView view) {
        this.name = view.name;
        this.blockID = view.blockID;
        this.sequenceID = view.sequenceID;
        this.subblock = view.subblock;
        this.parent = view.parent;
        this.repeat = view.repeat;
        this.ignoreSpace = view.ignoreSpace;
        this.simpleMerge = view.simpleMerge;
        this.mergerSvr = view.mergerSvr;
        this.mergerClient = view.mergerClient;
        this.paramProp = view.paramProp;
        this.paramClient = view.paramClient;
        this.paramID = view.paramID;
        this.dificultMerge = view.dificultMerge;
        this.maxCount = view.maxCount;
        this.mergeRepeat = view.mergeRepeat;
        this.append = view.append;
        this.commentMerge = view.commentMerge;
        this.discard = view.discard;
        this.multiParam = view.multiParam;
        this.reason = view.reason;
        this.divide = view.divide;
        this.multiMerge = view.multiMerge;
        this.anyplace = view.anyplace;
        this.above = view.above;
        this.below = view.below;
        this.jython = view.jython;
    }

    /**
     * 取name
     */
    public String getName() {
        return this.name;
    }

    /**
     * 置name
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * 取blockID
     */
    public String getBlockID() {
        return this.blockID;
    }

    /**
     * 置blockID
     */
    public void setBlockID(String value) {
        this.blockID = value;
    }

    /**
     * 取sequenceID
     */
    public String getSequenceID() {
        return this.sequenceID;
    }

    /**
     * 置sequenceID
     */
    public void setSequenceID(String value) {
        this.sequenceID = value;
    }

    /**
     * 取subblock
     */
    public Boolean isSubblock() {
        // Returns the wrapper as stored, so the result is false by default but can be null after
        // setSubblock(null).
        return this.subblock;
    }

    /**
     * 置subblock
     */
    public void setSubblock(Boolean value) {
        this.subblock = value;
    }

    /**
     * 取parent
     */
    public Boolean isParent() {
        return this.parent;
    }

    /**
     * 置parent
     */
    public void setParent(Boolean value) {
        this.parent = value;
    }

    /**
     * 取repeat
     */
    public Boolean isRepeat() {
        return this.repeat;
    }

    /**
     * 置repeat
     */
    public void setRepeat(Boolean value) {
        this.repeat = value;
    }

    /**
     * 取ignoreSpace
     */
    public Boolean isIgnoreSpace() {
        return this.ignoreSpace;
    }

    /**
     * 置ignoreSpace
     */
    public void setIgnoreSpace(Boolean value) {
        this.ignoreSpace = value;
    }

    /**
     * 取simpleMerge
     */
    public Boolean isSimpleMerge() {
        return this.simpleMerge;
    }

    /**
     * 置simpleMerge
     */
    public void setSimpleMerge(Boolean value) {
        this.simpleMerge = value;
    }

    /**
     * 取mergerSvr
     */
    public Boolean isMergerSvr() {
        return this.mergerSvr;
    }

    /**
     * 置mergerSvr
     */
    public void setMergerSvr(Boolean value) {
        this.mergerSvr = value;
    }

    /**
     * 取mergerClient
     */
    public Boolean isMergerClient() {
        return this.mergerClient;
    }

    /**
     * 置mergerClient
     */
    public void setMergerClient(Boolean value) {
        this.mergerClient = value;
    }

    /**
     * 取paramProp
     */
    public Boolean isParamProp() {
        return this.paramProp;
    }

    /**
     * 置paramProp
     */
    public void setParamProp(Boolean value) {
        this.paramProp = value;
    }

    /**
     * 取paramClient
     */
    public Boolean isParamClient() {
        return this.paramClient;
    }

    /**
     * 置paramClient
     */
    public void setParamClient(Boolean value) {
        this.paramClient = value;
    }

    /**
     * 取paramID
     */
    public Integer getParamID() {
        // May return null, because paramID has no default value.
        return this.paramID;
    }

    /**
     * 置paramID
     */
    public void setParamID(Integer value) {
        this.paramID = value;
    }

    /**
     * 取dificultMerge
     */
    public Boolean isDificultMerge() {
        return this.dificultMerge;
    }

    /**
     * 置dificultMerge
     */
    public void setDificultMerge(Boolean value) {
        this.dificultMerge = value;
    }

    /**
     * 取maxCount
     */
    public Integer getMaxCount() {
        return this.maxCount;
    }

    /**
     * 取reason
     */
    public String getReason() {
        return this.reason;
    }

    /**
     * 置reason
     */
    public void setReason(String value) {
        this.reason = value;
    }

    /**
     * 取commentMerge
     */
    public Boolean isCommentMerge() {
        return this.commentMerge;
    }

    /**
     * 置commentMerge
     */
    public void setCommentMerge(Boolean value) {
        this.commentMerge = value;
    }

    /**
     * 置maxCount
     */
    public void setMaxCount(Integer value) {
        // Stores the value unchecked, so any Integer is accepted, including null or a negative
        // number.
        this.maxCount = value;
    }

    /**
     * 取mergeRepeat
     */
    public Boolean isMergeRepeat() {
        return this.mergeRepeat;
    }

    /**
     * 置mergeRepeat
     */
    public void setMergeRepeat(Boolean value) {
        this.mergeRepeat = value;
    }

    /**
     * 取append
     */
    public Boolean isAppend() {
        return this.append;
    }

    /**
     * 置append
     */
    public void setAppend(Boolean value) {
        this.append = value;
    }

    /**
     * 取discard
     */
    public Boolean isDiscard() {
        return this.discard;
    }

    /**
     * 置discard
     */
    public void setDiscard(Boolean value) {
        this.discard = value;
    }

    /**
     * 取multiParam
     */
    public Boolean isMultiParam() {
        return this.multiParam;
    }

    /**
     * 置multiParam
     */
    public void setMultiParam(Boolean value) {
        this.multiParam = value;
    }

    /**
     * 取divide
     */
    public Boolean isDivide() {
        return this.divide;
    }

    /**
     * 置divide
     */
    public void setDivide(Boolean value) {
        this.divide = value;
    }

    /**
     * 取multiMerge
     */
    public Boolean isMultiMerge() {
        return this.multiMerge;
    }

    /**
     * 置multiMerge
     */
    public void setMultiMerge(Boolean value) {
        this.multiMerge = value;
    }

    /**
     * 取anyplace
     */
    public Boolean isAnyplace() {
        return this.anyplace;
    }

    /**
     * 置anyplace
     */
    public void setAnyplace(Boolean value) {
        this.anyplace = value;
    }

    /**
     * 取above
     */
    public Boolean isAbove() {
        return this.above;
    }

    /**
     * 置above
     */
    public void setAbove(Boolean value) {
        this.above = value;
    }

    /**
     * 取below
     */
    public Boolean isBelow() {
        return this.below;
    }

    /**
     * 置below
     */
    public void setBelow(Boolean value) {
        this.below = value;
    }

    /**
     * @return the supportType
     */
    public String getSupportType() {
        return this.supportType;
    }

    /**
     * @param supportType the supportType to set
     */
    public void setSupportType(String supportType) {
        this.supportType = supportType;
    }

    /**
     * @return the jython
     */
    public String getJython() {
        return this.jython;
    }

    /**
     * @param jython the jython to set
     */
    public void setJython(String jython) {
        this.jython = jython;
    }
}
