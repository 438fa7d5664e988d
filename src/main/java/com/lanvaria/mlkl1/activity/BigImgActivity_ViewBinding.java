/*
 * Fills BigImgActivity's three view fields from a root view and clears them on unbind; the
 * one-argument constructor uses the window's decor view as that root.
 */
package com.lanvaria.mlkl1.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvaria.mlkl1.R;

public class BigImgActivity_ViewBinding implements Unbinder {
  private BigImgActivity target;

  public BigImgActivity_ViewBinding(BigImgActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BigImgActivity_ViewBinding(BigImgActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not of the given class; the quoted text names the
    // field in that error.
    target.vpPhotos = Utils.findRequiredViewAsType(source, R.id.vp_photos, "field 'vpPhotos'", ViewPager.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llPop = Utils.findRequiredViewAsType(source, R.id.ll_pop, "field 'llPop'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    BigImgActivity target = this.target;
    // unbind works only once, because the first call sets target to null and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpPhotos = null;
    target.tvTitle = null;
    target.llPop = null;
  }
}
