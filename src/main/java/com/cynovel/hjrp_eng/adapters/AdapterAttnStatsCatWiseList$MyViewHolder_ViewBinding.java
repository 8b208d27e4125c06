/*
 * Connects a category-wise attendance holder to the views of its row layout and later disconnects
 * them. The constructor looks up each widget under the given root view and stores it in the
 * matching holder field. unbind reverses this: it sets the same fields back to null. After an
 * unbind, a second unbind call fails.
 */
package com.cynovel.hjrp_eng.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynovel.hjrp_eng.R;

public class AdapterAttnStatsCatWiseList$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * The bound holder; stays non-null from construction until the first unbind, and null here is
   * how unbind detects a repeated call.
   */
  private AdapterAttnStatsCatWiseList.MyViewHolder target;

  /**
   * Must run on the UI thread; source is the inflated row root. Each ButterKnife
   * findRequiredViewAsType call searches source for the id. If the view is missing or has another
   * type, it throws an IllegalStateException whose message names the field, so a layout that drops
   * or retypes one of these ids fails when the holder is built.
   */
  @UiThread
  public AdapterAttnStatsCatWiseList$MyViewHolder_ViewBinding(
      AdapterAttnStatsCatWiseList.MyViewHolder target, View source) {
    this.target = target;

    // The table and note container are looked up like the text cells so the adapter can toggle
    // their visibility as whole blocks.
    target.tblStats = Utils.findRequiredViewAsType(source, R.id.tblStats, "field 'tblStats'", TableLayout.class);
    target.llNote = Utils.findRequiredViewAsType(source, R.id.llNote, "field 'llNote'", LinearLayout.class);
    target.tvDayStatus = Utils.findRequiredViewAsType(source, R.id.tvDayStatus, "field 'tvDayStatus'", TextView.class);
    target.tvDayNote = Utils.findRequiredViewAsType(source, R.id.tvDayNote, "field 'tvDayNote'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    // Two rows of eight cells, boys then girls, each row in the same category order as the column
    // totals bound below.
    target.tvBoySC = Utils.findRequiredViewAsType(source, R.id.tvBoySC, "field 'tvBoySC'", TextView.class);
    target.tvBoyST = Utils.findRequiredViewAsType(source, R.id.tvBoyST, "field 'tvBoyST'", TextView.class);
    target.tvBoyBC = Utils.findRequiredViewAsType(source, R.id.tvBoyBC, "field 'tvBoyBC'", TextView.class);
    target.tvBoyGen = Utils.findRequiredViewAsType(source, R.id.tvBoyGen, "field 'tvBoyGen'", TextView.class);
    target.tvBoyNt = Utils.findRequiredViewAsType(source, R.id.tvBoyNt, "field 'tvBoyNt'", TextView.class);
    target.tvBoyVj = Utils.findRequiredViewAsType(source, R.id.tvBoyVj, "field 'tvBoyVj'", TextView.class);
    target.tvBoySbc = Utils.findRequiredViewAsType(source, R.id.tvBoySbc, "field 'tvBoySbc'", TextView.class);
    target.tvBoyMino = Utils.findRequiredViewAsType(source, R.id.tvBoyMino, "field 'tvBoyMino'", TextView.class);
    target.tvGirlSC = Utils.findRequiredViewAsType(source, R.id.tvGirlSC, "field 'tvGirlSC'", TextView.class);
    target.tvGirlST = Utils.findRequiredViewAsType(source, R.id.tvGirlST, "field 'tvGirlST'", TextView.class);
    target.tvGirlBC = Utils.findRequiredViewAsType(source, R.id.tvGirlBC, "field 'tvGirlBC'", TextView.class);
    target.tvGirlGen = Utils.findRequiredViewAsType(source, R.id.tvGirlGen, "field 'tvGirlGen'", TextView.class);
    target.tvGirlNt = Utils.findRequiredViewAsType(source, R.id.tvGirlNt, "field 'tvGirlNt'", TextView.class);
    target.tvGirlVj = Utils.findRequiredViewAsType(source, R.id.tvGirlVj, "field 'tvGirlVj'", TextView.class);
    target.tvGirlSbc = Utils.findRequiredViewAsType(source, R.id.tvGirlSbc, "field 'tvGirlSbc'", TextView.class);
    target.tvGirlMino = Utils.findRequiredViewAsType(source, R.id.tvGirlMino, "field 'tvGirlMino'", TextView.class);
    target.tvSCTot = Utils.findRequiredViewAsType(source, R.id.tvSCTot, "field 'tvSCTot'", TextView.class);
    target.tvSTTot = Utils.findRequiredViewAsType(source, R.id.tvSTTot, "field 'tvSTTot'", TextView.class);
    target.tvBCTot = Utils.findRequiredViewAsType(source, R.id.tvBCTot, "field 'tvBCTot'", TextView.class);
    target.tvGenTot = Utils.findRequiredViewAsType(source, R.id.tvGenTot, "field 'tvGenTot'", TextView.class);
    target.tvNtTot = Utils.findRequiredViewAsType(source, R.id.tvNtTot, "field 'tvNtTot'", TextView.class);
    target.tvVjTot = Utils.findRequiredViewAsType(source, R.id.tvVjTot, "field 'tvVjTot'", TextView.class);
    target.tvSbcTot = Utils.findRequiredViewAsType(source, R.id.tvSbcTot, "field 'tvSbcTot'", TextView.class);
    target.tvMinoTot = Utils.findRequiredViewAsType(source, R.id.tvMinoTot, "field 'tvMinoTot'", TextView.class);
    // The boy, girl and grand totals come last; each is a single cell outside the per-category
    // grid.
    target.tvBoyTot = Utils.findRequiredViewAsType(source, R.id.tvBoyTot, "field 'tvBoyTot'", TextView.class);
    target.tvGirlTot = Utils.findRequiredViewAsType(source, R.id.tvGirlTot, "field 'tvGirlTot'", TextView.class);
    target.tvGrandTot = Utils.findRequiredViewAsType(source, R.id.tvGrandTot, "field 'tvGrandTot'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdapterAttnStatsCatWiseList.MyViewHolder target = this.target;
    // A second unbind, or one on a binding that was never set up, throws here instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the holder fields so that a later call hits the guard even if
    // clearing below were interrupted.
    this.target = null;

    // Setting every field to null lets the holder stop pointing at views of a layout that is being
    // discarded.
    target.tblStats = null;
    target.llNote = null;
    target.tvDayStatus = null;
    target.tvDayNote = null;
    target.tvDate = null;
    target.tvBoySC = null;
    target.tvBoyST = null;
    target.tvBoyBC = null;
    target.tvBoyGen = null;
    target.tvBoyNt = null;
    target.tvBoyVj = null;
    target.tvBoySbc = null;
    target.tvBoyMino = null;
    target.tvGirlSC = null;
    target.tvGirlST = null;
    target.tvGirlBC = null;
    target.tvGirlGen = null;
    target.tvGirlNt = null;
    target.tvGirlVj = null;
    target.tvGirlSbc = null;
    target.tvGirlMino = null;
    target.tvSCTot = null;
    target.tvSTTot = null;
    target.tvBCTot = null;
    target.tvGenTot = null;
    target.tvNtTot = null;
    target.tvVjTot = null;
    target.tvSbcTot = null;
    target.tvMinoTot = null;
    target.tvBoyTot = null;
    target.tvGirlTot = null;
    target.tvGrandTot = null;
  }
}
