/*
 * Binds the application's Context so other modules can ask for it, backed by the process-wide
 * application context.
 */
package com.beldelor.hellobelly.core.di.modules

import android.content.Context

import com.beldelor.hellobelly.PGApp

import dagger.Module
import dagger.Provides

@Module
class ApplicationModule(val application: PGApp) {

    @Provides
    fun getApplicationContext(): Context {
        return application.applicationContext
    }
}
