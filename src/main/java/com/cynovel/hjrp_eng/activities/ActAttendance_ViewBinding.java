/*
 * Assigns each view in ActAttendance's layout to the activity's matching field, and unbind later
 * sets those fields back to null. The target fields must not be private, because they are written
 * directly.
 */
package com.cynovel.hjrp_eng.activities;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.cynovel.hjrp_eng.R;
import com.cynovel.hjrp_eng.common.BaseActivity_ViewBinding;

/**
 * ButterKnife binding for ActAttendance: the month's figures and the statistics buttons.
 */
public class ActAttendance_ViewBinding extends BaseActivity_ViewBinding {
  private ActAttendance target;

  @UiThread
  public ActAttendance_ViewBinding(ActAttendance target) {
    // The window's decor view is the root, so the activity's content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActAttendance_ViewBinding(ActAttendance target, View source) {
    // The base binding runs first with the same root.
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type, naming
    // the field in the message.
    target.tvWorkDays = Utils.findRequiredViewAsType(source, R.id.tvWorkDays, "field 'tvWorkDays'", TextView.class);
    // Here the field name differs from the view id (tvPcTot and pcTot). Renaming either one means
    // changing this line.
    target.tvPcTot = Utils.findRequiredViewAsType(source, R.id.pcTot, "field 'tvPcTot'", TextView.class);
    target.tvPcGirls = Utils.findRequiredViewAsType(source, R.id.pcGirls, "field 'tvPcGirls'", TextView.class);
    target.tvPcBoy = Utils.findRequiredViewAsType(source, R.id.pcBoy, "field 'tvPcBoy'", TextView.class);
    target.tvAvgTot = Utils.findRequiredViewAsType(source, R.id.avgTot, "field 'tvAvgTot'", TextView.class);
    target.tvAvgGirls = Utils.findRequiredViewAsType(source, R.id.avgGirls, "field 'tvAvgGirls'", TextView.class);
    target.tvAvgBoy = Utils.findRequiredViewAsType(source, R.id.avgBoy, "field 'tvAvgBoy'", TextView.class);
    target.lblAvg = Utils.findRequiredViewAsType(source, R.id.lblAvg, "field 'lblAvg'", TextView.class);
    target.lblPercent = Utils.findRequiredViewAsType(source, R.id.lblPercent, "field 'lblPercent'", TextView.class);
    target.btnShowDailyStatCatWise = Utils.findRequiredViewAsType(source, R.id.btnShowDailyStatCatWise, "field 'btnShowDailyStatCatWise'", Button.class);
    target.btnShowStuMonthStat = Utils.findRequiredViewAsType(source, R.id.btnShowStuMonthStat, "field 'btnShowStuMonthStat'", Button.class);
    target.btnShowMonthWiseAvgs = Utils.findRequiredViewAsType(source, R.id.btnShowMonthWiseAvgs, "field 'btnShowMonthWiseAvgs'", Button.class);
  }

  @Override
  public void unbind() {
    ActAttendance target = this.target;
    // Unbinding is allowed once; target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be collected once the activity has finished with them.
    target.tvWorkDays = null;
    target.tvPcTot = null;
    target.tvPcGirls = null;
    target.tvPcBoy = null;
    target.tvAvgTot = null;
    target.tvAvgGirls = null;
    target.tvAvgBoy = null;
    target.lblAvg = null;
    target.lblPercent = null;
    target.btnShowDailyStatCatWise = null;
    target.btnShowStuMonthStat = null;
    target.btnShowMonthWiseAvgs = null;

    // The base class clears its own fields last, reversing the order of binding.
    super.unbind();
  }
}
