/*
 * Supplies the project explorer tree from a Scenario input. The input's scenario objects become
 * the roots, and each ScenarioObject has two children, its common-config node followed by its
 * rules node. No other element has children, and getParent walks back up through
 * IScenarioTreeNode. dispose and inputChanged do nothing, so no state is held between calls and
 * the tree always reflects the current lists.
 */
package com.huawei.enterprise.nmt.ui.projectmgr;

import com.huawei.enterprise.nmt.ui.scenariodata.IScenarioTreeNode;
import com.huawei.enterprise.nmt.ui.scenariodata.Scenario;
import com.huawei.enterprise.nmt.ui.scenariodata.ScenarioCommonConfig;
import com.huawei.enterprise.nmt.ui.scenariodata.ScenarioObject;
import com.huawei.enterprise.nmt.ui.scenariodata.ScenarioRule;

import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;

/**
 * This Class implements TreeView content provider.
 * 
 */
public class ProjTvContentProvider implements ITreeContentProvider {

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.jface.viewers.IContentProvider#dispose()
     */
    @Override
    public void dispose() {
        // NA
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.jface.viewers.IContentProvider#inputChanged(org.eclipse.jface.viewers.Viewer, java.lang.Object,
     * java.lang.Object)
     */
    @Override
    public void inputChanged(Viewer paramViewer, Object paramObject1, Object paramObject2) {
        // NA
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.jface.viewers.IStructuredContentProvider#getElements(java.lang.Object)
     */
    @Override
    public Object[] getElements(Object paramObject) {
        // scenario is the input of the the tree
        Object[] obj = new Object[0];
        // Any input that is not a Scenario yields an empty array, so the tree shows no roots.
        if (paramObject instanceof Scenario) {
            obj = ((Scenario) paramObject).getScenarioObjList().toArray();
        }
        return obj;
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.jface.viewers.ITreeContentProvider#getChildren(java.lang.Object)
     */
    @Override
    public Object[] getChildren(Object paramObject) {
        Object[] obj = new Object[0];
        if (paramObject instanceof ScenarioObject) {
            ScenarioCommonConfig scenarioCommonConfig = ((ScenarioObject) paramObject).getScenarioCommonConfig();
            ScenarioRule scenarioRule = ((ScenarioObject) paramObject).getScenarioRule();
            // The order is fixed, config first and rules second, and that is the order the tree
            // displays them in.
            obj = new Object[] { scenarioCommonConfig, scenarioRule };
        }
        return obj;
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.jface.viewers.ITreeContentProvider#getParent(java.lang.Object)
     */
    @Override
    public Object getParent(Object paramObject) {
        // An element that does not implement IScenarioTreeNode gets null, which the viewer treats
        // as having no known parent.
        if (paramObject instanceof IScenarioTreeNode) {
            IScenarioTreeNode scenarioTreeNode = (IScenarioTreeNode) paramObject;
            return scenarioTreeNode.getParent();
        }
        return null;
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.jface.viewers.ITreeContentProvider#hasChildren(java.lang.Object)
     */
    @Override
    public boolean hasChildren(Object paramObject) {
        // Every ScenarioObject reports children without building them, which holds because
        // getChildren always returns two entries for it; config and rule nodes report none, so
        // they show no expand arrow.
        if (paramObject instanceof ScenarioObject) {
            return true;
        }
        return false;
    }

}
