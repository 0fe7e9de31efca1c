package com.jacob.activeX;

import com.jacob.com.ComFailException;
import com.jacob.com.Dispatch;
import com.jacob.com.Variant;

/**
 * Stand-in for JACOB's ActiveXComponent: creates the COM object named by its program id. The
 * host programs the project drives, Word and Outlook, are replaced by {@link WordApplication}
 * and {@link OutlookApplication}; any other id fails as on a machine without that program.
 */
public class ActiveXComponent extends Dispatch
{
    private final Dispatch host;

    public ActiveXComponent(String programId)
    {
        if ("Word.Application".equalsIgnoreCase(programId))
        {
            host = new WordApplication();
        }
        else if ("Outlook.Application".equalsIgnoreCase(programId))
        {
            host = new OutlookApplication();
        }
        else
        {
            throw new ComFailException("Can't co-create object: " + programId);
        }
    }

    @Override
    protected Object member(String name, Object[] args)
    {
        return call(host, name, args).getValue();
    }

    @Override
    protected void putMember(String name, Object value)
    {
        put(host, name, value);
    }

    public Variant getProperty(String name)
    {
        return get(this, name);
    }

    public void setProperty(String name, Object value)
    {
        put(this, name, value);
    }

    public Variant invoke(String name, Object... args)
    {
        return call(this, name, args);
    }
}
