/*
 * Holds one condition as JAXB-bound data: kind, module, portType, port, type and a list of command
 * elements, in that XML order. Kind, module and command are required. The command list has no
 * setter: callers and JAXB fill it through the list that getCommand returns. equals compares
 * command and port through the shared Utility helper, and compares the enum fields by reference.
 */
package com.huawei.enterprise.nmt.as.api.model.custom;

import com.huawei.enterprise.unikit.poi.util.Utility;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Condition", propOrder = {
    "kind",
    "module",
    "portType",
    "port",
    "type",
    "command"
})
public class Condition
{
	
    @XmlElement(required = true)
    protected EnumConditionKind kind;
    @XmlElement(required = true)
    protected EnumModule module;
    protected EnumPortType portType;
    protected String port;
    protected EnumConditionType type;
    @XmlElement(required = true)
    protected List<String> command;

    public EnumConditionKind getKind()
    {
        return kind;
    }

    public void setKind(EnumConditionKind kind)
    {
        this.kind = kind;
    }

    public EnumModule getModule()
    {
        return module;
    }

    public void setModule(EnumModule module)
    {
        this.module = module;
    }

    public EnumPortType getPortType()
    {
        return portType;
    }

    public void setPortType(EnumPortType portType)
    {
        this.portType = portType;
    }

    public String getPort()
    {
        return port;
    }

    public void setPort(String port)
    {
        this.port = port;
    }

    public EnumConditionType getType()
    {
        return type;
    }

    public void setType(EnumConditionType type)
    {
        this.type = type;
    }

    /**
     * Returns the command list, creating it when absent.
     * 
     * @return command
     */
    public List<String> getCommand()
    {
        // Lazy creation means getCommand never returns null, but it changes the hash. The field is
        // null before the first call and contributes 0, while an empty ArrayList contributes 1
        // afterwards.
        if (command == null)
        {
            command = new ArrayList<String>();
        }
        return this.command;
    }

	@Override
	public int hashCode()
	{
		final int prime = 31;
		int result = 1;
		result = prime * result + ((command == null) ? 0 : command.hashCode());
		result = prime * result + ((kind == null) ? 0 : kind.hashCode());
		result = prime * result + ((module == null) ? 0 : module.hashCode());
		result = prime * result + ((port == null) ? 0 : port.hashCode());
		result = prime * result + ((portType == null) ? 0 : portType.hashCode());
		result = prime * result + ((type == null) ? 0 : type.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj)
	{
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// instanceof lets a subclass instance compare equal to a Condition, unlike the getClass
		// check in Action.
		if (!(obj instanceof Condition))
			return false;
		Condition other = (Condition) obj;
		
		if (!Utility.getInstance().isEquals(this.command, other.command))
		{
			return false;
		}

		if (!Utility.getInstance().isEquals(this.port, other.port))
		{
			return false;
		}
		
		// Enum constants are single instances, so comparing references is enough; null equals only
		// null here.
		if (this.kind != other.kind)
		{
			return false;
		}

		if (this.module != other.module)
		{
			return false;
		}
		
		if (this.portType != other.portType)
		{
			return false;
		}
		
		if (this.type != other.type)
		{
			return false;
		}
		
		return true;
	}
	
	
}
