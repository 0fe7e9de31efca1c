package com.huawei.anykit.core.menu;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.ui.AbstractSourceProvider;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.services.IEvaluationService;

/**
 * Stand-in for the anykit shell's menu variable provider: tells the evaluation service that a
 * variable (used in the plug-ins' visibleWhen/enabledWhen) has a new value.
 */
public class ChangeVariableProvider extends AbstractSourceProvider
{
    private static ChangeVariableProvider provider;

    /**
     * @return the provider, registered with the workbench's evaluation service on first use
     */
    public static synchronized ChangeVariableProvider getInstance()
    {
        if (null == provider)
        {
            provider = new ChangeVariableProvider();
            IEvaluationService evaluationService = PlatformUI.getWorkbench().getService(IEvaluationService.class);
            evaluationService.addSourceProvider(provider);
        }
        return provider;
    }

    /**
     * @param variable variable name
     * @param value new value
     */
    public void setChanged(String variable, String value)
    {
        Map<String, String> changed = new HashMap<String, String>();
        changed.put(variable, value);
        fireSourceChanged(0, changed);
    }

    @Override
    public void dispose()
    {
    }

    @Override
    public String[] getProvidedSourceNames()
    {
        return new String[0];
    }

    @Override
    public Map<String, String> getCurrentState()
    {
        return new HashMap<String, String>();
    }
}
