package com.huawei.enterprise.nmt.ui.hovers;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * JAXB registry for the hover package. HoverUtility builds its JAXBContext from this class's type.
 */
@XmlRegistry
public class ObjectFactory 
{
	/**
     * Create a new ObjectFactory
     */
	public ObjectFactory() 
	{	
	}
	
	/**
	 * Create a new Hovers object.
	 *
	 * @return the Hovers
	 */
	public Hovers createHovers() {
		return new Hovers();
    }
	
	/**
     * Create a new singleHover object.
     *
     * @return the singleHover
     */
    public SingleHover createSingleHover()
    {
        return new SingleHover();
    }
    

   /**
    * Makes SingleCommand known to the context, so it can be unmarshalled when nested inside
    * SingleHover.
    */
   public SingleCommand createSingleCommand() {
		return new SingleCommand();
	}
    
    /**
     * Create a new singleView object.
     *
     * @return the singleView
     */
    public SingleView createSingleView()
    {
        return new SingleView();   
    }
}
