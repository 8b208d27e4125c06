/*
 * Binds ActImportStudent's annotated view fields. The two-argument constructor looks up each view
 * by id under the given root and assigns it to its field with the expected type. The one-argument
 * constructor uses the activity window's decor view as that root. unbind nulls every field, then
 * calls the base unbind; it clears target first, so a second call throws IllegalStateException.
 */
package com.cynovel.hjrp_eng.activities;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.cynovel.hjrp_eng.R;
import com.cynovel.hjrp_eng.common.BaseActivity_ViewBinding;

public class ActImportStudent_ViewBinding extends BaseActivity_ViewBinding {
  private ActImportStudent target;

  @UiThread
  public ActImportStudent_ViewBinding(ActImportStudent target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActImportStudent_ViewBinding(ActImportStudent target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup fails with an exception naming the field when the id is absent or the view has
    // another type.
    target.llInstruction = Utils.findRequiredViewAsType(source, R.id.ll_instruction, "field 'llInstruction'", LinearLayout.class);
    target.llCheckList = Utils.findRequiredViewAsType(source, R.id.ll_checklist, "field 'llCheckList'", LinearLayout.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'list'", RecyclerView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webViewContent, "field 'mWebView'", WebView.class);
    target.btnDownloadExcel = Utils.findRequiredViewAsType(source, R.id.btn1, "field 'btnDownloadExcel'", Button.class);
    target.btnImportData = Utils.findRequiredViewAsType(source, R.id.btn2, "field 'btnImportData'", Button.class);
    target.btnInsertData = Utils.findRequiredViewAsType(source, R.id.btnInsert, "field 'btnInsertData'", Button.class);
    target.btnSelectData = Utils.findRequiredViewAsType(source, R.id.btnSelectAll, "field 'btnSelectData'", Button.class);
  }

  @Override
  public void unbind() {
    ActImportStudent target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llInstruction = null;
    target.llCheckList = null;
    target.list = null;
    target.mWebView = null;
    target.btnDownloadExcel = null;
    target.btnImportData = null;
    target.btnInsertData = null;
    target.btnSelectData = null;

    super.unbind();
  }
}
