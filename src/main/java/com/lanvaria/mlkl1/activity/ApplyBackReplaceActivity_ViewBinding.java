/*
 * Connects ApplyBackReplaceActivity's view fields and click handling to its layout. The
 * constructor looks up each id under the given root view, stores it in the matching field, and
 * gives seven of them a click listener that calls onViewClicked. unbind reverses this by clearing
 * the fields and removing those listeners. Because lookups happen in the constructor, the layout
 * must already be set when binding runs.
 */
package com.lanvaria.mlkl1.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvaria.mlkl1.R;
import com.lanvaria.mlkl1.widget.MyGridview;
import com.lanvaria.mlkl1.widget.RoundImageView;

public class ApplyBackReplaceActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; its being null marks the bindings as already released.
   */
  private ApplyBackReplaceActivity target;

  /**
   * Clickable views are kept here as well so unbind can remove their listeners later.
   */
  private View titleLeftClickView;

  private View tvBackClickView;

  private View tvBackTypeClickView;

  private View tvCommitClickView;

  private View tvReplaceClickView;

  private View ivMinusClickView;

  private View ivAddClickView;

  /**
   * Uses the window's decor view as the root, so every id is looked up in the whole activity
   * layout.
   */
  public ApplyBackReplaceActivity_ViewBinding(ApplyBackReplaceActivity target) {
    this(target, target.getWindow()
                       .getDecorView());
  }

  /**
   * A required id missing from the layout makes the lookup throw an exception whose message
   * includes the description text.
   */
  public ApplyBackReplaceActivity_ViewBinding(final ApplyBackReplaceActivity target,
      View source) {
    this.target = target;

    View view;
    target.titleCenter = Utils.findRequiredViewAsType(source, R.id.title_center, "field 'titleCenter'", TextView.class);
    // Clickable views are found once and then cast, so the same view both fills the field and gets
    // the listener.
    view = Utils.findRequiredView(source, R.id.title_left, "field 'titleLeft' and method 'onViewClicked'");
    target.titleLeft = Utils.castView(view, R.id.title_left, "field 'titleLeft'", ImageView.class);
    titleLeftClickView = view;
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // handled, then forwards the view to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", RoundImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    tvBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_replace, "field 'tvReplace' and method 'onViewClicked'");
    target.tvReplace = Utils.castView(view, R.id.tv_replace, "field 'tvReplace'", TextView.class);
    tvReplaceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_back_type, "field 'tvBackType' and method 'onViewClicked'");
    target.tvBackType = Utils.castView(view, R.id.tv_back_type, "field 'tvBackType'", TextView.class);
    tvBackTypeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handling are only looked up and cast to their field type.
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", EditText.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", MyGridview.class);
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onViewClicked'");
    target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    tvCommitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_minus, "field 'ivMinus' and method 'onViewClicked'");
    target.ivMinus = Utils.castView(view, R.id.iv_minus, "field 'ivMinus'", ImageView.class);
    ivMinusClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add, "field 'ivAdd' and method 'onViewClicked'");
    target.ivAdd = Utils.castView(view, R.id.iv_add, "field 'ivAdd'", ImageView.class);
    ivAddClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llType = Utils.findRequiredViewAsType(source, R.id.ll_type, "field 'llType'", LinearLayout.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
  }

  /**
   * Order matters: the target is cleared first, so a second call fails fast before anything else
   * is touched.
   */
  @Override
  public void unbind() {
    ApplyBackReplaceActivity target = this.target;
    // A second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields keeps the activity from holding views after release.
    target.titleCenter = null;
    target.titleLeft = null;
    target.ivIcon = null;
    target.tvTitle = null;
    target.tvNumber = null;
    target.tvBack = null;
    target.tvReplace = null;
    target.tvBackType = null;
    target.tvDesc = null;
    target.tvContent = null;
    target.tvNum = null;
    target.gridView = null;
    target.tvCommit = null;
    target.tvPrice = null;
    target.ivMinus = null;
    target.ivAdd = null;
    target.llType = null;
    target.tvType = null;

    // Removing each listener drops the reference its anonymous listener holds to the activity.
    titleLeftClickView.setOnClickListener(null);
    titleLeftClickView = null;
    tvBackClickView.setOnClickListener(null);
    tvBackClickView = null;
    tvReplaceClickView.setOnClickListener(null);
    tvReplaceClickView = null;
    tvBackTypeClickView.setOnClickListener(null);
    tvBackTypeClickView = null;
    tvCommitClickView.setOnClickListener(null);
    tvCommitClickView = null;
    ivMinusClickView.setOnClickListener(null);
    ivMinusClickView = null;
    ivAddClickView.setOnClickListener(null);
    ivAddClickView = null;
  }
}
