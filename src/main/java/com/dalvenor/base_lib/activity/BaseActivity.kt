package com.dalvenor.base_lib.activity

import android.content.Context
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity
import core.ui.ClickAction

abstract class BaseActivity<VB : ViewDataBinding> : FragmentActivity(), ClickAction{
     lateinit var mContext: Context
     lateinit var bindingView: VB
     open val isStatusBarEnabled: Boolean = true
     open fun goBack(){
          finish()
     }

     override fun onCreate(savedInstanceState: Bundle?) {
          super.onCreate(savedInstanceState)
          requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
          // This must be set before setContentView, because the override below inflates through
          // mContext.
          mContext = this
          setContentView(layoutId)
          // Runs after the binding exists, so subclasses can use bindingView here.
          initView()
          if(isStatusBarEnabled) initStatusBar(true)
          onLoaded(true)
     }

     // Subclasses style the status bar in initView; this runs after it and keeps their settings.
     open fun initStatusBar(darkFont: Boolean) {
     }

     /**
      * Back is routed to goBack so subclasses can change it in one place; returning true stops the
      * default finish.
      */
     override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
          if(keyCode == KeyEvent.KEYCODE_BACK){
               goBack()
               return true
          }
          return super.onKeyDown(keyCode, event)
     }

    @get:LayoutRes
    abstract val layoutId: Int

    abstract fun initView()

     open fun onLeftClick(view: View) {
          goBack()
     }

     open fun onRightClick(view: View) {

     }

     override fun onClick(v: View?) {

     }

     override fun setContentView(@LayoutRes layoutResID: Int) {
          // Inflated with no parent and then set as the content view, so bindingView.root is the
          // whole screen.
          bindingView =
              DataBindingUtil.inflate(LayoutInflater.from(mContext), layoutResID, null, false)
          super.setContentView(bindingView.root)
     }
}
