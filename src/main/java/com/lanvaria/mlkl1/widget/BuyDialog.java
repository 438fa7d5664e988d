/*
 * Bottom-sheet dialog where the user picks a product option and a quantity before buying. onCreate
 * builds option tags from the product's attribute value, preselects the first, and splits the
 * price into integer and decimal parts; show slides the panel up and dismiss slides it down. Only
 * when the slide-out ends does the dialog really close. If the buy button was pressed, a GoodsBean
 * is then built from the current selection and either passed to the OnJoinListener or sent to an
 * order screen. setIntegral and setJoin must be called before the first show, because onCreate
 * reads isIntegral.
 */
package com.lanvaria.mlkl1.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanvaria.mlkl1.R;
import com.lanvaria.mlkl1.activity.CommitOrderActivity;
import com.lanvaria.mlkl1.activity.IntegralRealActivity;
import com.lanvaria.mlkl1.bean.GoodsBean;
import com.lanvaria.mlkl1.bean.ProductInfo;
import com.lanvaria.mlkl1.utils.GlideUtils;
import com.lanvaria.mlkl1.utils.MyToast;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class BuyDialog extends Dialog implements View.OnClickListener {

	private LinearLayout linearLayout;
	/**
	 * Product shown. The second constructor leaves it null, and onCreate fills it from dataBean.
	 */
	private ProductInfo.DataBean.InfoBean infoBean;
	private ImageView ivMinus;
	private Activity context;
	private TextView tvNum;
	/**
	 * Quantity chosen, starting at 1. minus never takes it below 1, and add has no upper limit.
	 */
	private int number=1;
	/**
	 * Set by the buy button so the end of the slide-out knows to build the order; it is cleared
	 * once that runs.
	 */
	private boolean isBuy=false;
	private OnJoinListener onJoinListener;
	/**
	 * Selects the integral path, which reads dataBean and therefore needs the second constructor.
	 */
	private boolean isIntegral=false;
	/**
	 * When true, the built item goes to onJoinListener instead of an order screen. Only the
	 * non-integral path checks it.
	 */
	private boolean isJoin=false;
	private TextView tvPriceFirst;
	private TextView tvPriceLast;
	private ImageView ivAdd;
	private ProductInfo.DataBean dataBean;
	/**
	 * Forwarded to the order screen; only the first constructor sets it.
	 */
	private String freight;
	private TagAdapter<String> adapter;
	private TagFlowLayout flowLayout;

	public BuyDialog( Activity context,ProductInfo.DataBean.InfoBean infoBean,String freight) {
		super(context, R.style.cartdialog);
		this.context 	= context;
		this.infoBean =infoBean;
		this.freight=freight;
	}

	public BuyDialog( Activity context,ProductInfo.DataBean dataBean) {
		super(context, R.style.cartdialog);
		this.context 	= context;
		this.dataBean =dataBean;
	}

	public void setOnJoinListener(OnJoinListener onJoinListener) {
		this.onJoinListener = onJoinListener;
	}
		public void setJoin(boolean join) {
		isJoin = join;
	}

	public void setIntegral(boolean integral) {
		isIntegral = integral;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_buy);
		RelativeLayout rlParent= (RelativeLayout) findViewById(R.id.rl_parent);
		linearLayout = (LinearLayout) findViewById(R.id.linearLayout);
		TextView tvBuy = (TextView) findViewById(R.id.tv_buy);
		RoundImageView ivIcon= (RoundImageView) findViewById(R.id.iv_icon);
		ivMinus = (ImageView) findViewById(R.id.iv_minus);
		ivAdd = (ImageView) findViewById(R.id.iv_add);
		tvNum = (TextView) findViewById(R.id.tv_number);
		TextView tvType = (TextView) findViewById(R.id.tv_type);
		 flowLayout = (TagFlowLayout) findViewById(R.id.flowLayout);
		List<String> mVals=new ArrayList<>();
		// dataBean takes precedence over infoBean, so later code can read infoBean on either path.
		if (dataBean!=null) {
			infoBean=dataBean.getInfo();
		}
		if (infoBean!=null&&infoBean.getAttr()!=null) {
			if(!TextUtils.isEmpty(infoBean.getAttr().getValue())) {
				tvType.setText("选择"+infoBean.getAttr().getName());
				String values = infoBean.getAttr().getValue();
				// Options arrive as one string split on |, so "S|M|L" gives three tags. A value
				// without | gives one tag, and an empty value gives none.
				if (values.contains("|")) {
					String[] split = values.split("\\|");
					for (String s : split) {
						mVals.add(s);
					}
				} else {
					mVals.add(values);
				}
			}
		}
		adapter = new TagAdapter<String>(mVals) {

			@Override
			public View getView(FlowLayout parent, int position, String s) {
				TextView tv = (TextView) LayoutInflater.from(context).inflate(R.layout.item_tag,
						parent, false);
				tv.setText(s);
				return tv;
			}
		};
		// Preselecting tag 0 means a selection exists by default whenever there are tags.
		if (adapter.getCount()>0) {
			adapter.setSelectedList(0);
		}
		flowLayout.setAdapter(adapter);
		flowLayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
			@Override
			public void onSelected(Set<Integer> selectPosSet) {

			}
		});
		tvPriceFirst = (TextView) findViewById(R.id.tv_price_first);
		tvPriceLast = (TextView) findViewById(R.id.tv_price_last);
		TextView tvTitle = (TextView) findViewById(R.id.tv_title);
		// Every click, including on the outer rl_parent area, is routed to onClick.
		ivAdd.setOnClickListener(this);
		ivMinus.setOnClickListener(this);
		tvBuy.setOnClickListener(this);
		rlParent.setOnClickListener(this);

		String realMoney;
		if (isIntegral) {
			tvTitle.setText(dataBean.getInfo().getName());
			realMoney=dataBean.getActivity().getPrice();
			infoBean=dataBean.getInfo();
		}else {
			tvTitle.setText(infoBean.getName());
			// Activity codes "s" and "p" use the activity price; any other code uses the regular
			// price.
			if (TextUtils.equals("s",infoBean.getActivity())||TextUtils.equals("p",infoBean.getActivity())) {
				realMoney=infoBean.getActivity_price();
			}else{
				realMoney=infoBean.getPrice();
			}
		}
		// Splits the price across two text views: "128.5" shows "128" and ".5", and "99" shows
		// "99" and ".00". The fraction is not padded here.
		String decimal = ".00";
		if (realMoney.contains(".")) {
			decimal = "."+realMoney.split("\\.")[1];
			realMoney = realMoney.split("\\.")[0];
		}
		tvPriceFirst.setText(realMoney);
		tvPriceLast.setText(decimal);
		GlideUtils.with(context).load(infoBean.getCover()).into(ivIcon);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_add:
			add();
			break;
		case R.id.iv_minus:
			minus();
			break;
		case R.id.rl_parent:
			dismiss();
			break;
		case R.id.tv_buy:
			// The order is not built here. isBuy is read when the slide-out animation triggered by
			// dismiss ends.
			isBuy=true;
			dismiss();
		default:
			break;
		}
	}

	private void minus(){
		// Decrements only above 1, so the quantity stays at least 1.
		if(number > 1){
			number--;
			if(number<=1){
				tvNum.setText("1");
			}
			tvNum.setText(String.valueOf(number));
		}
	}

	private void add(){
		// Makes sure the minus button and the count are visible once the quantity grows.
		if(ivMinus.getVisibility() == View.GONE){
			ivMinus.setVisibility(View.VISIBLE);
		}
		tvNum.setVisibility(View.VISIBLE);

		number ++;
		tvNum.setText(String.valueOf(number));
	}
	@Override
	public void show() {
		// Does nothing while the activity is finishing. Resetting isDismiss lets the next dismiss
		// animate again.
		if (context != null && !context.isFinishing()) {
			isDismiss=false;
			super.show();
			animationShow(200);
		}
	}

	private boolean isDismiss=false;
	@Override
	public void dismiss() {
		// The hide animation runs at most once per show. show resets the flag, so until then later
		// dismiss calls do nothing.
		if (!isDismiss) {
			isDismiss=true;
			animationHide(200);
		}
	}

	private void animationShow(int duration){
		AnimatorSet set=new AnimatorSet();

		// The panel starts 1000 px below its resting position and slides to 0 over the given
		// duration.
		set.playTogether(ObjectAnimator.ofFloat(linearLayout, "translationY", 1000,0).setDuration(duration));
		set.start();
	}
	private void animationHide(int duration){
		AnimatorSet set=new AnimatorSet();

		set.playTogether(ObjectAnimator.ofFloat(linearLayout, "translationY", 0, 1000).setDuration(duration));
		set.start();
		set.addListener(new Animator.AnimatorListener() {
			@Override
			public void onAnimationStart(Animator animation) {
			}
			@Override
			public void onAnimationRepeat(Animator animation) {
			}
			@Override
			public void onAnimationEnd(Animator animation) {
				// The real dismiss is deferred to the end of the slide-out, and is skipped once the
				// activity is destroyed. The order screen is started before the dialog closes,
				// unless the activity is finishing.
				if (context != null && !context.isDestroyed()) {
					if(isBuy && !context.isFinishing()){
						isBuy=false;
						openCommitOrderActivity();
					}
					BuyDialog.super.dismiss();
				}
			}
			@Override
			public void onAnimationCancel(Animator animation) {
			}
		});
	}

	private void openCommitOrderActivity(){
		// Integral path: the id, price and integral amount come from the activity part of
		// dataBean. No freight is forwarded and isJoin is not consulted.
		if (isIntegral){
			GoodsBean goodsBean = new GoodsBean();
			goodsBean.setName(dataBean.getInfo().getName());
			goodsBean.setId(dataBean.getActivity().getId());
			goodsBean.setPrice(dataBean.getActivity().getPrice());
			goodsBean.setGet_integral(dataBean.getActivity().getIntegral());
			goodsBean.setNum(String.valueOf(number));
			goodsBean.setCover(dataBean.getInfo().getCover());
			int attr = 0;
			if (adapter.getCount()>0) {
				// The loop keeps the last position the set yields; with one selected tag, that is
				// the chosen option. If tags exist but none is selected, a toast asks for a choice
				// and no screen opens.
				HashSet<Integer> selectedList = (HashSet<Integer>) flowLayout.getSelectedList();

				if(selectedList!=null&&selectedList.size()>0) {
					for (Integer integer : selectedList) {
						attr = integer;
					}
				}else{
					MyToast.show("请先选择"+infoBean.getAttr().getName());
					return;
				}
				goodsBean.setAttr(adapter.getItem(attr));
				goodsBean.setAttr_name(dataBean.getInfo().getAttr().getName());
			}
			Intent intent = new Intent(context, IntegralRealActivity.class);
			intent.putExtra("data", goodsBean);
			context.startActivity(intent);
		}else {
			GoodsBean goodsBean = new GoodsBean();
			goodsBean.setName(infoBean.getName());
			goodsBean.setId(infoBean.getId());
			goodsBean.setNum(String.valueOf(number));
			goodsBean.setActivity(infoBean.getActivity());
			goodsBean.setActivity_price(infoBean.getActivity_price());
			goodsBean.setPrice(infoBean.getPrice());
			goodsBean.setCover(infoBean.getCover());
			goodsBean.setGive_integral(infoBean.getGive_integral());
			int attr = 0;
			if (adapter.getCount() > 0) {
				// Same selection rule as the integral path, but here the attribute name comes from
				// infoBean.
				HashSet<Integer> selectedList = (HashSet<Integer>) flowLayout.getSelectedList();

				if (selectedList != null && selectedList.size() > 0) {
					for (Integer integer : selectedList) {
						attr = integer;
					}
				} else {
					MyToast.show("请先选择" + infoBean.getAttr().getName());
					return;
				}
				goodsBean.setAttr(adapter.getItem(attr));
				goodsBean.setAttr_name(infoBean.getAttr().getName());
			}
			// With isJoin set, the item goes only to the listener, and nothing happens if no
			// listener is registered.
			if (isJoin) {
				if (onJoinListener != null) {
					onJoinListener.join(goodsBean);
				}
			} else {
				// The order screen takes a list, so the single item is wrapped in a one-element
				// ArrayList and sent with the freight string.
				ArrayList<GoodsBean> goodsBeen = new ArrayList<>();
				goodsBeen.add(goodsBean);
				Intent intent = new Intent(context, CommitOrderActivity.class);
				intent.putExtra("list", goodsBeen);
				intent.putExtra("freight",freight);
				context.startActivity(intent);
			}
		}
	}

	/**
	 * Receives the built item when isJoin is set, in place of opening the order screen.
	 */
	public interface OnJoinListener{
		void join(GoodsBean goodsBean);
	}
}
