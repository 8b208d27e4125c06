/*
 * Holds the screen for the life of its bindings and lets go of it on unbind. Subclasses call this
 * unbind last, after clearing their own views, and a second call throws.
 */
package com.cynovel.hjrp_eng.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;

/**
 * ButterKnife binding of BaseActivity, which binds no views itself; the screens' bindings extend
 * it.
 */
public class BaseActivity_ViewBinding implements Unbinder {
  private BaseActivity target;

  @UiThread
  public BaseActivity_ViewBinding(BaseActivity target, View source) {
    this.target = target;
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;
  }
}
