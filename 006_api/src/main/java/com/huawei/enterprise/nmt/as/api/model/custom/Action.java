/*
 * Holds one action as JAXB-bound data. Sequence and name are required XML attributes, and the
 * other fields are child elements written in propOrder order, with targetCommand required. The
 * getters and setters read and write the fields with no other logic. hashCode and equals cover the
 * same seven fields, so equal actions land in the same hash bucket.
 */
package com.huawei.enterprise.nmt.as.api.model.custom;

import java.util.Objects;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * FIELD access means JAXB reads and writes these fields directly, so logic added to a setter would
 * not run during unmarshalling.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Action", propOrder = {
    "module",
    "portType",
    "port",
    "srcCommand",
    "targetCommand"
})
public class Action
{
	
    // A primitive int, so it reads as 0 until it is set or unmarshalled.
    @XmlAttribute(required = true)
    protected int sequence;
    @XmlAttribute(required = true)
    protected EnumColumnAction name;
    // These four elements are optional and stay null when absent; hashCode and equals both accept
    // null for them.
    protected EnumModule module;
    protected EnumPortType portType;
    protected String port;
    protected String srcCommand;
    @XmlElement(required = true)
    protected String targetCommand;
    
    public void setModule(EnumModule module)
    {
        this.module = module;
    }

    public EnumPortType getPortType()
    {
        return portType;
    }

    public EnumModule getModule()
    {
        return module;
    }

    public String getPort()
    {
        return port;
    }

    public void setPortType(EnumPortType portType)
    {
        this.portType = portType;
    }

    public String getSrcCommand()
    {
        return srcCommand;
    }

    public void setPort(String port)
    {
        this.port = port;
    }

    public void setSrcCommand(String srcCommand)
    {
        this.srcCommand = srcCommand;
    }

    public String getTargetCommand()
    {
        return targetCommand;
    }

    public void setTargetCommand(String targetCommand)
    {
        this.targetCommand = targetCommand;
    }

    public int getSequence()
    {
        return sequence;
    }

    public void setSequence(int sequence)
    {
        this.sequence = sequence;
    }
    
    public EnumColumnAction getName()
	{
		return name;
	}

	public void setName(EnumColumnAction name)
	{
		this.name = name;
	}

	@Override
	public int hashCode()
	{
		// The hash mixes every field, including sequence and name, the same fields that equals
		// compares.
		final int prime = 31;
		int result = 1;
		result = prime * result + ((module == null) ? 0 : module.hashCode());
		result = prime * result + ((name == null) ? 0 : name.hashCode());
		result = prime * result + ((port == null) ? 0 : port.hashCode());
		result = prime * result + ((portType == null) ? 0 : portType.hashCode());
		// Sequence is added as its raw int value. For example, sequence 2 with every other field
		// null gives 31^7 + 2·31^2.
		result = prime * result + sequence;
		result = prime * result + ((srcCommand == null) ? 0 : srcCommand.hashCode());
		result = prime * result + ((targetCommand == null) ? 0 : targetCommand.hashCode());
		return result;
	}

	// The getClass check means a subclass instance never equals a plain Action, even with
	// identical fields.
	@Override
	public boolean equals(Object obj)
	{
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		Action other = (Action) obj;
		// Equality compares every field that the hash mixes, so actions whose hashes collide
		// still differ when their fields differ.
		return sequence == other.sequence && Objects.equals(name, other.name)
				&& Objects.equals(module, other.module) && Objects.equals(portType, other.portType)
				&& Objects.equals(port, other.port) && Objects.equals(srcCommand, other.srcCommand)
				&& Objects.equals(targetCommand, other.targetCommand);
	}
	
}
