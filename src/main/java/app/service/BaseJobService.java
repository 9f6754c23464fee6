/*
 * Base Android job service that calls ServiceHelper.init before the framework's onCreate, but only
 * while the app config is enabled.
 */
package app.service;

import androidx.core.app.JobIntentService;

import app.config.AppConfig;

/**
 * Базовый класс {@link JobIntentService}.
 */
public abstract class BaseJobService extends JobIntentService {

	@Override
	public final void onCreate() {
		if (AppConfig.instance.enabled)
			ServiceHelper.init(this);
		super.onCreate();
	}


	@Override
	public final void onDestroy() {
		super.onDestroy();
	}


}
