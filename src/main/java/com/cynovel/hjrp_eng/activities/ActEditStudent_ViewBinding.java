/*
 * The constructor fills every view field of ActEditStudent and sets debounced listeners on four
 * views. For the two photo buttons, the view is found once and both cast into its field and wired
 * to a method. The four clicked views are also kept here, because unbind must take their listeners
 * off; the done and cancel views have no field in the activity.
 */
package com.cynovel.hjrp_eng.activities;

import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynovel.hjrp_eng.R;
import com.cynovel.hjrp_eng.common.BaseActivity_ViewBinding;

/**
 * Links ActEditStudent's fields, its two photo buttons and its done and cancel handlers to views
 * in the layout.
 */
public class ActEditStudent_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Null once unbind has run; a second unbind uses this to detect that.
   */
  private ActEditStudent target;

  /**
   * These four views are kept only so unbind can remove their listeners.
   */
  private View viewBtnSelectImage;

  private View viewBtnCaptureImage;

  private View viewActionDone;

  private View viewActionCancel;

  @UiThread
  public ActEditStudent_ViewBinding(ActEditStudent target) {
    // Uses the window's decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActEditStudent_ViewBinding(final ActEditStudent target, View source) {
    super(target, source);

    this.target = target;

    // Holds each view that needs both a field and a listener, or a listener alone.
    View view;
    // A missing view or wrong type throws, and the message names the field.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.etAadhar = Utils.findRequiredViewAsType(source, R.id.etAadhar, "field 'etAadhar'", EditText.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.etAddress, "field 'etAddress'", EditText.class);
    target.etBankAcc = Utils.findRequiredViewAsType(source, R.id.etBankAcc, "field 'etBankAcc'", EditText.class);
    target.etBankIfsc = Utils.findRequiredViewAsType(source, R.id.etBankIfsc, "field 'etBankIfsc'", EditText.class);
    target.etBankName = Utils.findRequiredViewAsType(source, R.id.etBankName, "field 'etBankName'", EditText.class);
    target.etBdt = Utils.findRequiredViewAsType(source, R.id.etBdt, "field 'etBdt'", EditText.class);
    target.etCaste = Utils.findRequiredViewAsType(source, R.id.etCaste, "field 'etCaste'", EditText.class);
    target.etChildUId = Utils.findRequiredViewAsType(source, R.id.etChildUId, "field 'etChildUId'", EditText.class);
    target.etContact = Utils.findRequiredViewAsType(source, R.id.etContact, "field 'etContact'", EditText.class);
    target.etContact2 = Utils.findRequiredViewAsType(source, R.id.etContact2, "field 'etContact2'", EditText.class);
    target.etFatherName = Utils.findRequiredViewAsType(source, R.id.etFatherName, "field 'etFatherName'", EditText.class);
    target.etGR = Utils.findRequiredViewAsType(source, R.id.etGR, "field 'etGR'", EditText.class);
    target.etJoinDt = Utils.findRequiredViewAsType(source, R.id.etJoinDt, "field 'etJoinDt'", EditText.class);
    target.etMotherName = Utils.findRequiredViewAsType(source, R.id.etMotherName, "field 'etMotherName'", EditText.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
    target.etOther1Lbl = Utils.findRequiredViewAsType(source, R.id.etOther1Lbl, "field 'etOther1Lbl'", EditText.class);
    target.etOther2Lbl = Utils.findRequiredViewAsType(source, R.id.etOther2Lbl, "field 'etOther2Lbl'", EditText.class);
    target.etOther3Lbl = Utils.findRequiredViewAsType(source, R.id.etOther3Lbl, "field 'etOther3Lbl'", EditText.class);
    target.etOther1 = Utils.findRequiredViewAsType(source, R.id.etOther1, "field 'etOther1'", EditText.class);
    target.etOther2 = Utils.findRequiredViewAsType(source, R.id.etOther2, "field 'etOther2'", EditText.class);
    target.etOther3 = Utils.findRequiredViewAsType(source, R.id.etOther3, "field 'etOther3'", EditText.class);
    target.etRationCard = Utils.findRequiredViewAsType(source, R.id.etRationCard, "field 'etRationCard'", EditText.class);
    target.etStartAttn = Utils.findRequiredViewAsType(source, R.id.etStartAttn, "field 'etStartAttn'", EditText.class);
    target.etStartTotDays = Utils.findRequiredViewAsType(source, R.id.etStartTotDays, "field 'etStartTotDays'", EditText.class);
    target.rgActiveStatus = Utils.findRequiredViewAsType(source, R.id.rgActiveStatus, "field 'rgActiveStatus'", RadioGroup.class);
    target.rgCategory = Utils.findRequiredViewAsType(source, R.id.rgCategory, "field 'rgCategory'", RadioGroup.class);
    target.rgCategory2 = Utils.findRequiredViewAsType(source, R.id.rgCategory2, "field 'rgCategory2'", RadioGroup.class);
    target.rgGender = Utils.findRequiredViewAsType(source, R.id.rgGender, "field 'rgGender'", RadioGroup.class);
    target.imgStuPic = Utils.findRequiredViewAsType(source, R.id.imgStuPic, "field 'imgStuPic'", ImageView.class);
    // The view is found without a type first because it also gets a listener; the message names
    // both the field and the method.
    view = Utils.findRequiredView(source, R.id.btnCaptureImage, "field 'btnCaptureImage' and method 'captureImage'");
    // castView throws if the view is not a Button.
    target.btnCaptureImage = Utils.castView(view, R.id.btnCaptureImage, "field 'btnCaptureImage'", Button.class);
    viewBtnCaptureImage = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one, so a double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The handler is called directly on the activity, so it cannot be private there.
        target.captureImage();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSelectImage, "field 'btnSelectImage' and method 'selectImage'");
    target.btnSelectImage = Utils.castView(view, R.id.btnSelectImage, "field 'btnSelectImage'", Button.class);
    viewBtnSelectImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.selectImage();
      }
    });
    // action_done is looked up only to attach its listener and must exist under the source root,
    // or this throws.
    view = Utils.findRequiredView(source, R.id.action_done, "method 'onActionDoneClick'");
    viewActionDone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onActionDoneClick();
      }
    });
    // Like action_done, action_cancel only gets a listener.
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
    ActEditStudent target = this.target;
    // Unbinding is allowed once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so any later call to unbind throws.
    this.target = null;

    // Nulls every view field the constructor set in the activity.
    target.toolbar = null;
    target.etAadhar = null;
    target.etAddress = null;
    target.etBankAcc = null;
    target.etBankIfsc = null;
    target.etBankName = null;
    target.etBdt = null;
    target.etCaste = null;
    target.etChildUId = null;
    target.etContact = null;
    target.etContact2 = null;
    target.etFatherName = null;
    target.etGR = null;
    target.etJoinDt = null;
    target.etMotherName = null;
    target.etName = null;
    target.etOther1Lbl = null;
    target.etOther2Lbl = null;
    target.etOther3Lbl = null;
    target.etOther1 = null;
    target.etOther2 = null;
    target.etOther3 = null;
    target.etRationCard = null;
    target.etStartAttn = null;
    target.etStartTotDays = null;
    target.rgActiveStatus = null;
    target.rgCategory = null;
    target.rgCategory2 = null;
    target.rgGender = null;
    target.imgStuPic = null;
    target.btnCaptureImage = null;
    target.btnSelectImage = null;

    // Clearing the listeners stops these views holding references to the activity.
    viewBtnCaptureImage.setOnClickListener(null);
    viewBtnCaptureImage = null;
    viewBtnSelectImage.setOnClickListener(null);
    viewBtnSelectImage = null;
    viewActionDone.setOnClickListener(null);
    viewActionDone = null;
    viewActionCancel.setOnClickListener(null);
    viewActionCancel = null;

    // The base class clears its own bindings last.
    super.unbind();
  }
}
