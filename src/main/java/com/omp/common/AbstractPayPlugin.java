/*
 * Base for pay plugins that keeps the activity from onActivityCreate and holds a listener slot for
 * subclasses.
 */
package com.omp.common;

import android.app.Activity;

public abstract class AbstractPayPlugin implements IPayPlugin {
	protected Activity mActivity;
	protected IPayListener payListener;

	@Override
	public void onActivityCreate(Activity activity) {
		mActivity = activity;
	}

	protected abstract String getUMengChannelPrefix();
}
