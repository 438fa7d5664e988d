/*
 * Connects AddNewAddressActivity's nine view fields to views under a root and routes clicks on the
 * back icon, location field, save button and delete action to its single onViewClicked(View),
 * which switches on the view id. Each clickable view is kept in its own field so unbind can remove
 * the listeners after the activity's references are nulled. Lookups throw an exception naming the
 * field when an id is missing or has the wrong type.
 */
package com.lanvaria.mlkl1.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvaria.mlkl1.R;

public class AddNewAddressActivity_ViewBinding implements Unbinder {
  private AddNewAddressActivity target;

  private View titleLeftClickable;
  private View tvAddressClickable;
  private View tvSaveClickable;
  private View titleRightClickable;

  public AddNewAddressActivity_ViewBinding(AddNewAddressActivity target) {
    // Looks views up under the window's decor view, so it must be created after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public AddNewAddressActivity_ViewBinding(final AddNewAddressActivity target, View source) {
    this.target = target;

    View view;
    target.titleCenter = Utils.findRequiredViewAsType(source, R.id.title_center, "field 'titleCenter'", TextView.class);
    // The view is fetched once so the same object serves as the field value and as the click
    // source.
    view = Utils.findRequiredView(source, R.id.title_left, "field 'titleLeft' and method 'onViewClicked'");
    target.titleLeft = Utils.castView(view, R.id.title_left, "field 'titleLeft'", ImageView.class);
    titleLeftClickable = view;
    // The clicked view is passed through so onViewClicked can tell the four buttons apart by id;
    // the debouncing base class ignores further clicks until the main thread re-enables it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etTel = Utils.findRequiredViewAsType(source, R.id.et_tel, "field 'etTel'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_address, "field 'tvAddress' and method 'onViewClicked'");
    target.tvAddress = Utils.castView(view, R.id.tv_address, "field 'tvAddress'", TextView.class);
    tvAddressClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etInfo = Utils.findRequiredViewAsType(source, R.id.et_info, "field 'etInfo'", EditText.class);
    target.etDoorNumber = Utils.findRequiredViewAsType(source, R.id.et_doorNumber, "field 'etDoorNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    tvSaveClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // titleRight gets a listener even in add mode, but there it is GONE and receives no taps, so
    // delete only fires in update mode.
    view = Utils.findRequiredView(source, R.id.title_right, "field 'titleRight' and method 'onViewClicked'");
    target.titleRight = Utils.castView(view, R.id.title_right, "field 'titleRight'", TextView.class);
    titleRightClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddNewAddressActivity target = this.target;
    // The target reference marks the binding as live; clearing it makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleCenter = null;
    target.titleLeft = null;
    target.etName = null;
    target.etTel = null;
    target.tvAddress = null;
    target.etInfo = null;
    target.etDoorNumber = null;
    target.tvSave = null;
    target.titleRight = null;

    // Listeners are detached through the saved views because the activity's fields were nulled
    // just above.
    titleLeftClickable.setOnClickListener(null);
    titleLeftClickable = null;
    tvAddressClickable.setOnClickListener(null);
    tvAddressClickable = null;
    tvSaveClickable.setOnClickListener(null);
    tvSaveClickable = null;
    titleRightClickable.setOnClickListener(null);
    titleRightClickable = null;
  }
}
