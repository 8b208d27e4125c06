/*
 * Connects ActEditClass to its layout: each annotated field is assigned the view with the matching
 * id under a root view, and the done and cancel views are wired to the activity's handlers through
 * debouncing click listeners. The one-argument constructor uses the window's decor view as that
 * root. The click views are kept in fields so unbind can detach their listeners and then clear
 * every reference it set.
 */
package com.cynovel.hjrp_eng.activities;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynovel.hjrp_eng.R;
import com.cynovel.hjrp_eng.common.BaseActivity_ViewBinding;

public class ActEditClass_ViewBinding extends BaseActivity_ViewBinding {
  private ActEditClass target;

  private View viewActionDone;

  private View viewActionCancel;

  @UiThread
  public ActEditClass_ViewBinding(ActEditClass target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActEditClass_ViewBinding(final ActEditClass target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view is not of the
    // expected type, so a layout change that breaks a binding fails here rather than later.
    target.etClassName = Utils.findRequiredViewAsType(source, R.id.etClassName, "field 'etClassName'", EditText.class);
    target.etFromDt = Utils.findRequiredViewAsType(source, R.id.etFromDt, "field 'etFromDt'", EditText.class);
    target.etToDt = Utils.findRequiredViewAsType(source, R.id.etToDt, "field 'etToDt'", EditText.class);
    target.etClassTeacherName = Utils.findRequiredViewAsType(source, R.id.etClassTeacherName, "field 'etClassTeacherName'", EditText.class);
    target.etSchoolName = Utils.findRequiredViewAsType(source, R.id.etSchoolName, "field 'etSchoolName'", EditText.class);
    target.etSchoolAdminName = Utils.findRequiredViewAsType(source, R.id.etSchoolAdminName, "field 'etSchoolAdminName'", EditText.class);
    target.rgActiveStatus = Utils.findRequiredViewAsType(source, R.id.rgActiveStatus, "field 'rgActiveStatus'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.action_done, "method 'onActionDoneClick'");
    viewActionDone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onActionDoneClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.action_cancel, "method 'onActionCancelClick'");
    viewActionCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onActionCancelClick();
      }
    });
  }

  @Override
  public void unbind() {
    ActEditClass target = this.target;
    // unbind may run only once; the target is cleared first, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etClassName = null;
    target.etFromDt = null;
    target.etToDt = null;
    target.etClassTeacherName = null;
    target.etSchoolName = null;
    target.etSchoolAdminName = null;
    target.rgActiveStatus = null;

    viewActionDone.setOnClickListener(null);
    viewActionDone = null;
    viewActionCancel.setOnClickListener(null);
    viewActionCancel = null;

    // The parent's bindings are released last, after this class has cleared its own.
    super.unbind();
  }
}
