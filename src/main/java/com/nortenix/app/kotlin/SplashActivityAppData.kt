@file:JvmName("SplashActivity_AppDataKt")

package com.nortenix.app.kotlin

import com.nortenix.app.common.AppData

/**
 * appData defaults to null, so it can be called without fetched data.
 */
external fun SplashActivity.validateAppVersion(appData: AppData? = null)

external fun SplashActivity.fetchAppData()

external fun SplashActivity.saveAppDataAndContinue(appData: AppData)
