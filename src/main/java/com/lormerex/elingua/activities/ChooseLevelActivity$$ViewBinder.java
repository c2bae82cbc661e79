/*
 * Connects ChooseLevelActivity's views for ButterKnife. bind finds the three level checkboxes and
 * the Continue button, stores the checkboxes in the target's fields and forwards their events to
 * the target's methods. unbind clears those fields. The description strings name the field and
 * method that a missing required view would break.
 */
package com.lormerex.elingua.activities;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lormerex.elingua.R;

public class ChooseLevelActivity$$ViewBinder<T extends ChooseLevelActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.chooseLevelBasic, "field 'basicLevel' and method 'checkLevelBasic'");
    // castView checks that the view found is of the field's type before assigning it.
    target.basicLevel = finder.castView(view, R.id.chooseLevelBasic, "field 'basicLevel'");
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        // castParam turns the CompoundButton into the CheckBox that checkLevelBasic takes; the
        // other two listeners do the same.
        target.checkLevelBasic(finder.<CheckBox>castParam(p0, "onCheckedChanged", 0, "checkLevelBasic", 0), p1);
      }
    });
    view = finder.findRequiredView(source, R.id.chooseLevelMedium, "field 'mediumLevel' and method 'checkLevelMedium'");
    target.mediumLevel = finder.castView(view, R.id.chooseLevelMedium, "field 'mediumLevel'");
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.checkLevelMedium(finder.<CheckBox>castParam(p0, "onCheckedChanged", 0, "checkLevelMedium", 0), p1);
      }
    });
    view = finder.findRequiredView(source, R.id.chooseLevelHigh, "field 'highLevel' and method 'checkLevelHigh'");
    target.highLevel = finder.castView(view, R.id.chooseLevelHigh, "field 'highLevel'");
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.checkLevelHigh(finder.<CheckBox>castParam(p0, "onCheckedChanged", 0, "checkLevelHigh", 0), p1);
      }
    });
    view = finder.findRequiredView(source, R.id.chooseContinueButton, "method 'navigateNext'");
    // The debouncing listener ignores further clicks until the current one is handled, so a double
    // tap calls navigateNext only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.navigateNext();
      }
    });
  }

  /**
   * Only the fields are cleared; the listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.basicLevel = null;
    target.mediumLevel = null;
    target.highLevel = null;
  }
}
