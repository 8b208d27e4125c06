/*
 * Looks up the three views that ActAttnStatsMonthWiseAvgs reads, by resource id, from the
 * activity's decor view or a given root, after the base class has bound its own. unbind nulls
 * those fields and then defers to the base class.
 */
package com.cynovel.hjrp_eng.activities;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.cynovel.hjrp_eng.R;
import com.cynovel.hjrp_eng.common.BaseActivity_ViewBinding;

public class ActAttnStatsMonthWiseAvgs_ViewBinding extends BaseActivity_ViewBinding {
  private ActAttnStatsMonthWiseAvgs target;

  @UiThread
  public ActAttnStatsMonthWiseAvgs_ViewBinding(ActAttnStatsMonthWiseAvgs target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActAttnStatsMonthWiseAvgs_ViewBinding(ActAttnStatsMonthWiseAvgs target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType fails if a view with that id is missing or of another type, so the
    // layout must define all three.
    target.tvAttn = Utils.findRequiredViewAsType(source, R.id.tv_attn, "field 'tvAttn'", TextView.class);
    target.tvPercent = Utils.findRequiredViewAsType(source, R.id.tv_percent, "field 'tvPercent'", TextView.class);
    target.llMonthWiseAttn = Utils.findRequiredViewAsType(source, R.id.ll_monthly_attn, "field 'llMonthWiseAttn'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ActAttnStatsMonthWiseAvgs target = this.target;
    // A second unbind call throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAttn = null;
    target.tvPercent = null;
    target.llMonthWiseAttn = null;

    super.unbind();
  }
}
