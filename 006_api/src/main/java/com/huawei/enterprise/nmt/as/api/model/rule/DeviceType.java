/*
 * Collects device type names for a source factory from a Transforms set, sorting them into switch
 * and router lists, and renders those lists as lines of text. setDestTypeBySourceFactory appends
 * to the lists and getSupportDevice reads them, so the text reflects every earlier call.
 */
package com.huawei.enterprise.nmt.as.api.model.rule;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Device type
 * 
 */
public class DeviceType
{
    List<String> switchTypes = new ArrayList<String>();
    
    List<String> routeTypes = new ArrayList<String>();
    
    
    public DeviceType()
    {
        super();
    }
    
    /**
     * The setters store the given lists themselves, so the new object shares both lists with
     * devType and additions through either show in both.
     */
    public DeviceType(DeviceType devType)
    {
        this.setRouteTypes(devType.getRouteTypes());
        this.setSwitchTypes(devType.getSwitchTypes());
    }
    
    public List<String> getSwitchTypes()
    {
        return switchTypes;
    }
    
    public void setSwitchTypes(List<String> switchTypes)
    {
        this.switchTypes = switchTypes;
    }
    
    public List<String> getRouteTypes()
    {
        return routeTypes;
    }
    
    public void setRouteTypes(List<String> routeTypes)
    {
        this.routeTypes = routeTypes;
    }
    
    public void setDestTypeBySourceFactory(Transforms transforms, String srcFactory)
    {
        if (transforms != null && !transforms.getTransform().isEmpty())
        {
            String destTypeTmp = "";
            for (ElemTransform eachTranform : transforms.getTransform())
            {
                destTypeTmp = eachTranform.getDestType();
                // Factory matching ignores case; a dest type of 'default' in any case is skipped,
                // one starting with 's' or 'S' goes to switches and any other to routers, e.g.
                // 'S12' to switchTypes and 'R12' to routeTypes; repeats are appended again.
                if (eachTranform.getSrcFactory().equalsIgnoreCase(srcFactory)
                        && !destTypeTmp.equalsIgnoreCase("default"))
                {
                    if (destTypeTmp.toLowerCase(Locale.ENGLISH).startsWith("s"))
                    {
                        switchTypes.add(destTypeTmp);
                    }
                    else
                    {
                        routeTypes.add(destTypeTmp);
                    }
                    
                }
            }
            
        }
    }
    
    public String[] getSupportDevice()
    {
        String[] supportedDevice = null;
        StringBuffer buf = new StringBuffer();
        
        if (!routeTypes.isEmpty())
        {
            buf.append(" \n");
            buf.append("supported routers:").append('\n');
            for (String type : routeTypes)
            {
                buf.append(type).append('\n');
            }
        }
        
        if (!switchTypes.isEmpty())
        {
            buf.append(" \n");
            buf.append("supported switches:").append('\n');
            for (String type : switchTypes)
            {
                buf.append(type).append('\n');
            }
        }
        
        // Routers come first, each section opening with a single-space line and a header; split
        // drops the trailing empty line, so routers ['r1'] alone give [' ', 'supported routers:',
        // 'r1'], and both lists empty give one empty string.
        supportedDevice = buf.toString().split("\n");
        return supportedDevice;
    }
    
}
