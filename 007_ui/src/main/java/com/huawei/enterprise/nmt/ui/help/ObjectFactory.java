package com.huawei.enterprise.nmt.ui.help;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * JAXB registry for the help package. JAXBContext is built from this class, which makes all four
 * types and the Vendors root known.
 */
@XmlRegistry
public class ObjectFactory 
{
	private final static QName _Vendors_QNAME = new QName("http://www.huawei.com/help", "Vendors");
	
    public ObjectFactory()
    {
    }

    /**
     * Create a new Command object.
     *
     * @return The Command
     */
    public Command createCommand()
    {
        return new Command();
    }

    /**
     * Create a new HelpPath object.
     *
     * @return The HelpPath
     */
    public HelpPath createHelpPath()
    {
        return new HelpPath();
    }

    /**
     * Create a new Commands object.
     *
     * @return The Commands
     */
    public Commands createCommands()
    {
        return new Commands();
    }

    /**
     * Create a new Vendor object.
     *
     * @return the Vendor
     */
    public Vendor createVendor()
    {
        return new Vendor();
    }
	
	/**
	 * Declares the Vendors element in the help namespace as the document root. Without it,
	 * unmarshalling would not recognise the root element.
	 */
	@XmlElementDecl(namespace = "http://www.huawei.com/help", name = "Vendors")
	public JAXBElement<Vendor> createVendors(Vendor value) 
	{
		return new JAXBElement<Vendor>(_Vendors_QNAME, Vendor.class, null, value);
	}
}
