/*
 * Collects the destination device types reachable from a source factory, sorted into switch and
 * router lists, and renders them as display lines. setDestTypeBySourceFactory fills both lists
 * from the transform rules and getSupportDevice reads them.
 */
package com.huawei.enterprise.nmt.as.transform.rule;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class DeviceType {


    List<String> switchTypes = new ArrayList<String>();


    List<String> routeTypes = new ArrayList<String>();


    public DeviceType() {

    }


    /**
     * Shares the other instance's lists rather than copying them, so later additions through
     * either object show in both.
     */
    public DeviceType(DeviceType type) {
        this.setRouteTypes(type.getRouteTypes());
        this.setSwitchTypes(type.getSwitchTypes());
    }


    public List<String> getSwitchTypes() {
        return switchTypes;
    }

    public void setSwitchTypes(List<String> switchTypes) {
        this.switchTypes = switchTypes;
    }

    public List<String> getRouteTypes() {
        return routeTypes;
    }

    public void setRouteTypes(List<String> routeTypes) {
        this.routeTypes = routeTypes;
    }
   
    /**
     * For each transform whose source factory matches ignoring case, a destination type other than
     * 'default' goes to switches when it starts with 's' or 'S' and to routers otherwise.
     * Duplicates are kept, repeated calls append again, and a null or empty transform list adds
     * nothing.
     */
    public void setDestTypeBySourceFactory(Transforms transForms,
            String sourceFactory) {
        if (transForms != null && !transForms.getTransform().isEmpty()) {
            String tempDestType = "";
            for (ElemTransform tf : transForms.getTransform()) {
                tempDestType = tf.getDestType();
                if (tf.getSrcFactory().equalsIgnoreCase(sourceFactory)) {
                    if (!tempDestType.equalsIgnoreCase("default")) {
                    if (tempDestType.toLowerCase(Locale.ENGLISH).startsWith("s")) {
                        switchTypes.add(tempDestType);
                    } else {
                        routeTypes.add(tempDestType);
                    }
                }
            }
        }
    }
    }

    /**
     * Example: routers ['R1'] and no switches give [' ', 'supported routers:', 'R1'], since split
     * drops the trailing empty string; with both lists empty the result is one empty string.
     */
    public String[] getSupportDevice() {
        StringBuffer types = new StringBuffer();
        if (!routeTypes.isEmpty()) {
            types.append(" \n");
            types.append("supported routers:").append('\n');
            for (String type : routeTypes) {
                types.append(type).append('\n');
            }
        }
        if (!switchTypes.isEmpty()) {
            types.append(" \n");
            types.append("supported switches:").append('\n');
            for (String type : switchTypes) {
                types.append(type).append('\n');
            }

        }
        return types.toString().split("\n");

    }

}
