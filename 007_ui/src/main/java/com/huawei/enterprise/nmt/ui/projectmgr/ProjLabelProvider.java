/*
 * Gives each project-tree node its display text: a ScenarioObject shows the name from its case
 * XML, while the common-config and custom-rules nodes show fixed localized strings.
 */
package com.huawei.enterprise.nmt.ui.projectmgr;

import com.huawei.enterprise.nmt.ui.Messages;
import com.huawei.enterprise.nmt.ui.scenariodata.ScenarioCommonConfig;
import com.huawei.enterprise.nmt.ui.scenariodata.ScenarioObject;
import com.huawei.enterprise.nmt.ui.scenariodata.ScenarioRule;

import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.LabelProvider;

/**
 * This Class defines project explorer label provider
 * 
 */
public class ProjLabelProvider extends LabelProvider {

    public ProjLabelProvider() {
        super();
    }

    @Override
    public String getText(Object element) {
        // Any other element type gets an empty label rather than null.
        String name = "";
        if (element instanceof ScenarioObject) {
            name = ((ScenarioObject) element).getScenarioCaseXml().getName();
        } else if (element instanceof ScenarioCommonConfig) {
            name = Messages.getString("com.huawei.enterprise.nmt.ui.COMMON_CONFIG");
        } else if (element instanceof ScenarioRule) {
            name = Messages.getString("com.huawei.enterprise.nmt.ui.CUSTOM_RULES");
        }
        return name;
    }

    @Override
    public void addListener(ILabelProviderListener listener) {
        super.addListener(listener);
    }

}
