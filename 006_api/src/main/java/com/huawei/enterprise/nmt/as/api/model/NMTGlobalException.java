package com.huawei.enterprise.nmt.as.api.model;

/**
 * exceptie generica nmt
 * 
 */
public class NMTGlobalException extends RuntimeException
{
    
    /** serialVersion. */
    private static final long serialVersionUID = 1L;
    public enum ExceptionType
    {
        /** info. */
        INFO,
        /** confirm . */
        CONFIRM
    }

    /** mesajul. */
    private String message = "";
    
    /** tipul. */
    private ExceptionType type = ExceptionType.INFO;
    
    /**
     * constructor.
     * 
     * @param message mesajul
     */
    public NMTGlobalException(String message)
    {
        // The message is kept in this class's own field; the Throwable cause and detail stay
        // unset, so stack traces show no cause.
        this.message = message;
    }
    
    /**
     * constructor.
     * 
     * @param message mesajul
     * @param type tipul
     */
    public NMTGlobalException(String message, ExceptionType type)
    {
        this.message = message;
        this.type = type;
    }
    
    /**
     * constructor.
     * 
     * @param e exceptie
     */
    public NMTGlobalException(Exception e)
    {
        // Only the text is kept, so the original exception is lost and a null message from it
        // gives getMessage null.
        this.message = e.getMessage();
    }
    
    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Throwable#getMessage()
     */
    @Override
    public String getMessage()
    {
        // Overridden so the field, not the Throwable detail, is what callers and the default
        // toString see.
        return message;
    }
    
    /**
     * 获取.
     * 
     * @return the type
     */
    public ExceptionType getType()
    {
        return type;
    }
}
