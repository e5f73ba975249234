package com.nortenix.app.scopestorage

import android.app.Activity
import android.os.Bundle
import androidx.activity.viewModels
import com.nortenix.app.kotlin.base.BasePaymentActivity
import com.nortenix.app.kotlin.common.toolbar.DefaultToolbar
import com.nortenix.app.scopestorage.model.Caption
import com.nortenix.app.scopestorage.model.SelectedMedia
import com.nortenix.app.scopestorage.viewmodel.ScopeFilePickerViewModel
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class ScopeFilePickerActivity : BasePaymentActivity(), DefaultToolbar.BackClickDelegate, DefaultToolbar.RightTextClickDelegate {
    //views
    lateinit var toolbar: DefaultToolbar

    // vars
    private val filePickerViewModel by viewModels<ScopeFilePickerViewModel>()
    private val mFragmentTitles: MutableList<String> = mutableListOf()
    private var captions: ArrayList<Caption> = arrayListOf()
    private var maxSelectionCount: Int = 0

    /**
     * Used as a context element, it receives uncaught coroutine exceptions. Its handling is
     * native.
     */
    private val coroutineExceptionHandler = object : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        external override fun handleException(context: CoroutineContext, exception: Throwable)
    }

    /**
     * Loads the native library when the companion is first used, before any external member can
     * run. A missing library fails here with UnsatisfiedLinkError.
     */
    companion object {
        init {
            System.loadLibrary("dilates")
        }

        external fun startFilePicker(activity: Activity, enableImage: Boolean, enableVideo: Boolean, selectedMedia: ArrayList<SelectedMedia>, maxSelection: Int, captions: ArrayList<Caption>)
    }

    /**
     * Every lifecycle and toolbar callback below is native, so these signatures must stay exactly
     * as declared.
     */
    external override fun onCreate(savedInstanceState: Bundle?)

    external override fun onBackClick()

    external override fun onRightTextClick()

    external fun setToolbarTitle()

    external override fun onBackPressed()

    external fun returnData(selectedMedia: ArrayList<SelectedMedia>)
}
