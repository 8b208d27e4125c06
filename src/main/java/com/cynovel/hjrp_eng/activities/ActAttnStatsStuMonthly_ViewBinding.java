/*
 * Looks up the radio group that ActAttnStatsStuMonthly reads, by id, from the activity's decor
 * view or a given root, after the base class binds its own views; unbind clears the field and then
 * calls the base class.
 */
package com.cynovel.hjrp_eng.activities;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.internal.Utils;

import com.cynovel.hjrp_eng.R;
import com.cynovel.hjrp_eng.common.BaseActivity_ViewBinding;

public class ActAttnStatsStuMonthly_ViewBinding extends BaseActivity_ViewBinding {
  private ActAttnStatsStuMonthly target;

  @UiThread
  public ActAttnStatsStuMonthly_ViewBinding(ActAttnStatsStuMonthly target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActAttnStatsStuMonthly_ViewBinding(ActAttnStatsStuMonthly target, View source) {
    super(target, source);

    this.target = target;

    // Fails when the layout lacks a RadioGroup with id rgActiveStatus.
    target.rgActiveStatus = Utils.findRequiredViewAsType(source, R.id.rgActiveStatus, "field 'rgActiveStatus'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    ActAttnStatsStuMonthly target = this.target;
    // Unbinding twice throws, as target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rgActiveStatus = null;

    super.unbind();
  }
}
