/*
 * Connects the send button of an ActSendSmsList to its sendToAll method, and takes that link down
 * again. The constructor finds the button in the given root view, keeps it and the target, and
 * gives it a debounced click listener. Unbind clears the listener, drops both references and then
 * lets the base binding clear its own target, so unbind may run only once.
 */
package com.cynovel.hjrp_eng.activities;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynovel.hjrp_eng.R;
import com.cynovel.hjrp_eng.common.BaseActivity_ViewBinding;

/**
 * Links ActSendSmsList's send button to its handler.
 */
public class ActSendSmsList_ViewBinding extends BaseActivity_ViewBinding {
  private ActSendSmsList target;

  private View viewBtnSubmit;

  @UiThread
  public ActSendSmsList_ViewBinding(ActSendSmsList target) {
    // The window's decor view is the root in which the button is looked up.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActSendSmsList_ViewBinding(final ActSendSmsList target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Throws if the layout has no btnSubmit view; the text names the method in that error.
    view = Utils.findRequiredView(source, R.id.btnSubmit, "method 'sendToAll'");
    viewBtnSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.sendToAll();
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;

    super.unbind();
  }
}
