/*
 * Binds the views of ProfileFragment's layout to its fields and clears them again. The constructor
 * resolves each id in the inflated source view and casts the view to the field's declared type.
 * EditTexts hold profile values such as email, phone and expiryDate, and TextViews hold the edit
 * and action labels such as editName, verifyEmail and changePassword. LinearLayouts hold the grade
 * and section rows, and FancyButtons hold logout and pre-booking. unbind drops every reference so
 * the fragment releases its views, and it may be called only once per binding.
 */
package com.cyretia.e_learningvibrant.Fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyretia.e_learningvibrant.R;

import mehdi.sakout.fancybuttons.FancyButton;

public class ProfileFragment_ViewBinding implements Unbinder {
  private ProfileFragment target;

  @UiThread
  public ProfileFragment_ViewBinding(ProfileFragment target, View source) {
    this.target = target;

    // Each lookup throws, naming the field in its message, when its id is missing from source or
    // the view cannot be cast. A layout change that drops any of these ids therefore fails as soon
    // as the binding is created.
    target.editSection = Utils.findRequiredViewAsType(source, R.id.editSection, "field 'editSection'", TextView.class);
    target.editName = Utils.findRequiredViewAsType(source, R.id.editName, "field 'editName'", TextView.class);
    target.grade = Utils.findRequiredViewAsType(source, R.id.grade, "field 'grade'", TextView.class);
    target.editGrade = Utils.findRequiredViewAsType(source, R.id.editGrade, "field 'editGrade'", TextView.class);
    target.gradeLayout = Utils.findRequiredViewAsType(source, R.id.gradeLayout, "field 'gradeLayout'", LinearLayout.class);
    target.sectionLayout = Utils.findRequiredViewAsType(source, R.id.sectionLayout, "field 'sectionLayout'", LinearLayout.class);
    target.fullName = Utils.findRequiredViewAsType(source, R.id.fullName, "field 'fullName'", EditText.class);
    // subscribeBtn is bound as a TextView, not a button, so only TextView members are available on
    // it.
    target.subscribeBtn = Utils.findRequiredViewAsType(source, R.id.subscribeBtn, "field 'subscribeBtn'", TextView.class);
    target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", EditText.class);
    target.username = Utils.findRequiredViewAsType(source, R.id.username, "field 'username'", EditText.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
    target.expiryDate = Utils.findRequiredViewAsType(source, R.id.expiryDate, "field 'expiryDate'", EditText.class);
    target.txtSection = Utils.findRequiredViewAsType(source, R.id.txtSection, "field 'txtSection'", EditText.class);
    target.subcriptionType = Utils.findRequiredViewAsType(source, R.id.subcriptionType, "field 'subcriptionType'", EditText.class);
    // logOutBtn is looked up under the id logoutBtn, and preBookingBtn under pre_book_btn;
    // renaming either id in the layout requires changing these lookups.
    target.logOutBtn = Utils.findRequiredViewAsType(source, R.id.logoutBtn, "field 'logOutBtn'", FancyButton.class);
    target.preBookingBtn = Utils.findRequiredViewAsType(source, R.id.pre_book_btn, "field 'preBookingBtn'", FancyButton.class);
    // The college and district values are EditTexts, each paired with a TextView label
    // (editCollegeName, editDistrictName) bound just after it.
    target.et_college_name = Utils.findRequiredViewAsType(source, R.id.et_college_name, "field 'et_college_name'", EditText.class);
    target.editCollegeName = Utils.findRequiredViewAsType(source, R.id.editCollegeName, "field 'editCollegeName'", TextView.class);
    target.etDistrictName = Utils.findRequiredViewAsType(source, R.id.etDistrictName, "field 'etDistrictName'", EditText.class);
    target.editDistrictName = Utils.findRequiredViewAsType(source, R.id.editDistrictName, "field 'editDistrictName'", TextView.class);
    target.editEmail = Utils.findRequiredViewAsType(source, R.id.editEmail, "field 'editEmail'", TextView.class);
    target.verifyEmail = Utils.findRequiredViewAsType(source, R.id.verifyEmail, "field 'verifyEmail'", TextView.class);
    target.changePassword = Utils.findRequiredViewAsType(source, R.id.changePassword, "field 'changePassword'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfileFragment target = this.target;
    // A second unbind call throws because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All 23 fields set in the constructor are nulled here, including the layouts and buttons; the
    // fragment must bind again before touching any of them.
    target.editSection = null;
    target.editName = null;
    target.grade = null;
    target.editGrade = null;
    target.gradeLayout = null;
    target.sectionLayout = null;
    target.fullName = null;
    target.subscribeBtn = null;
    target.email = null;
    target.username = null;
    target.phone = null;
    target.expiryDate = null;
    target.txtSection = null;
    target.subcriptionType = null;
    target.logOutBtn = null;
    target.preBookingBtn = null;
    target.et_college_name = null;
    target.editCollegeName = null;
    target.etDistrictName = null;
    target.editDistrictName = null;
    target.editEmail = null;
    target.verifyEmail = null;
    target.changePassword = null;
  }
}
