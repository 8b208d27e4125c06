/*
 * Connects a per-student attendance holder to its row views: the constructor fills two text fields
 * and eight plain views found by id under the root. unbind clears those fields and fails if it is
 * called a second time.
 */
package com.cynovel.hjrp_eng.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynovel.hjrp_eng.R;

public class AdapterAttnStatsStuList$MyViewHolder_ViewBinding implements Unbinder {
  private AdapterAttnStatsStuList.MyViewHolder target;

  /**
   * Runs on the UI thread. Each lookup throws IllegalStateException naming the field if its id is
   * absent from source. The two text views are also checked for type, while the eight bar segments
   * are taken as plain Views.
   */
  @UiThread
  public AdapterAttnStatsStuList$MyViewHolder_ViewBinding(AdapterAttnStatsStuList.MyViewHolder target,
      View source) {
    this.target = target;

    target.key = Utils.findRequiredViewAsType(source, R.id.key, "field 'key'", TextView.class);
    target.value = Utils.findRequiredViewAsType(source, R.id.value, "field 'value'", TextView.class);
    target.valueView1 = Utils.findRequiredView(source, R.id.valueView1, "field 'valueView1'");
    target.valueView2 = Utils.findRequiredView(source, R.id.valueView2, "field 'valueView2'");
    target.valueView3 = Utils.findRequiredView(source, R.id.valueView3, "field 'valueView3'");
    target.valueView4 = Utils.findRequiredView(source, R.id.valueView4, "field 'valueView4'");
    target.valueView5 = Utils.findRequiredView(source, R.id.valueView5, "field 'valueView5'");
    target.valueView6 = Utils.findRequiredView(source, R.id.valueView6, "field 'valueView6'");
    target.valueView7 = Utils.findRequiredView(source, R.id.valueView7, "field 'valueView7'");
    target.valueView8 = Utils.findRequiredView(source, R.id.valueView8, "field 'valueView8'");
  }

  @Override
  @CallSuper
  public void unbind() {
    AdapterAttnStatsStuList.MyViewHolder target = this.target;
    // The guard makes a repeated unbind an error; the target is cleared first, then each field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.key = null;
    target.value = null;
    target.valueView1 = null;
    target.valueView2 = null;
    target.valueView3 = null;
    target.valueView4 = null;
    target.valueView5 = null;
    target.valueView6 = null;
    target.valueView7 = null;
    target.valueView8 = null;
  }
}
