/*
 * Source provider that is created once and registered with the workbench evaluation service, so
 * callers can push a single variable/value change and dependent expressions get re-evaluated. It
 * declares no source names and reports an empty current state, so it only signals changes through
 * setChanged.
 */
package com.huawei.enterprise.nmt.ui;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.ui.AbstractSourceProvider;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.services.IEvaluationService;

/**
 * 通过评估服务通知变量变化的source provider
 *
 */
@SuppressWarnings({"unchecked","rawtypes"})
public class ChangeVariableProvider extends AbstractSourceProvider {
	private static ChangeVariableProvider provider;

	// Synchronized so concurrent first calls create and register one provider; the workbench must
	// already be running.
	public static synchronized ChangeVariableProvider getInstance() {
		if (null == provider) {
			provider = new ChangeVariableProvider();
			IEvaluationService evaluationService = PlatformUI
					.getWorkbench().getAdapter(IEvaluationService.class);
			evaluationService.addSourceProvider(provider);
		}
		return provider;
	}

	public void setChanged(String variable, String value) {

		Map ans = new HashMap();
		ans.put(variable, value);
		// Integer.MIN_VALUE is passed as the source priority of this change.
		this.fireSourceChanged(Integer.MIN_VALUE, ans);
	}

	@Override
	public void dispose() {
	}

	@Override
	public String[] getProvidedSourceNames() {
		return new String[0];
	}

	@Override
	public Map getCurrentState() {
		return new HashMap();
	}

}
