/*
 * Backs the shopping cart list, where each GoodsBean row shows a title, a price, a quantity and an
 * optional attribute. Quantity taps edit the beans in mDataList directly and refresh the row
 * through notifyItem. Changes are reported to the registered CheckChangeListener: onResult
 * receives the recomputed total of selected rows, selectAll receives whether every row is
 * selected, and onDelete receives the row to remove. Quantity edits raise the isUpdate flag, which
 * is left for the caller to read and reset. Rows whose status is not "1" count as off the shelf:
 * they show tvShelf and ignore quantity and content taps.
 */
package com.lanvaria.mlkl1.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvaria.mlkl1.R;
import com.lanvaria.mlkl1.bean.GoodsBean;
import com.lanvaria.mlkl1.utils.GlideUtils;
import com.lanvaria.mlkl1.utils.MathUtil;
import com.lanvaria.mlkl1.widget.RoundImageView;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import java.util.ArrayList;

/**
 * 购物车适配器
 */

public class ShopcartAdapter extends ListBaseAdapter<GoodsBean> {
    /**
     * Receives the total, select-all and delete callbacks. Every call site checks it for null, so
     * leaving it unset just silences them.
     */
    private CheckChangeListener checkChangeListener;
    /**
     * Set to true whenever a quantity changes. Only setUpdate clears it, so the caller decides
     * when the change has been handled.
     */
    private boolean isUpdate = false;
    public ShopcartAdapter(Activity context) {
        super(context);
    }


    public boolean isUpdate() {
        return isUpdate;
    }

    public void setUpdate(boolean update) {
        isUpdate = update;
    }

    public void setCheckChangeListener(CheckChangeListener checkChangeListener) {
        this.checkChangeListener = checkChangeListener;
    }

    /**
     * Toggles one row's selection. An out-of-range position changes nothing but still reports the
     * current select-all state and total to the listener.
     */
    public void selectItem(int position) {
        if (position < mDataList.size()) {
            mDataList.get(position).setSelected(!mDataList.get(position).isSelected());
            notifyItem(position);
        }
        if (checkChangeListener != null) {
            checkChangeListener.selectAll(checkAllStatus());
            checkChangeListener.onResult(getAllPrice());
        }
    }

    /**
     * 检测所有子条目是否被选中
     *
     * @return true 已经全选，否则false
     */
    private boolean checkAllStatus() {
        // Counts the selected rows and compares the count with the list size. An empty list gives
        // 0 == 0 and therefore counts as all selected.
        int count = 0;
        for (GoodsBean bean : mDataList) {
            if (bean.isSelected()) {
                count++;
            }
        }
        if (count == mDataList.size()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 用于全选按钮的点击操作，改变所有子条目的状态
     */
    public void selectAll(boolean selectAll) {
        // Overwrites every row's selected flag, then redraws the whole list. Unlike selectItem, it
        // reports only the total to the listener, not the select-all state.
        for (int i = 0; i < mDataList.size(); ++i) {
            mDataList.get(i).setSelected(selectAll);
        }
        if (checkChangeListener != null) {
            checkChangeListener.onResult(getAllPrice());
        }
        notifyDataSetChanged();
    }

    /**
     * @return 所有选中商品合计价
     */
    private String getAllPrice() {
        // Each selected row adds its sale price times its num, combined through MathUtil.mult and
        // MathUtil.add. Rows with activity "p" or "s" use activity_price; all others use price.
        // For example, a selected row with activity "s", activity_price "8", price "10" and num
        // "3" is charged at "8" per unit. Both strings go through Double.parseDouble, so a null or
        // non-numeric price or num throws.
        Double total = 0.0;
        for (int i = 0; i < mDataList.size(); i++) {
            if (mDataList.get(i).isSelected()) {
                //判断是否是p/s
                String sale = TextUtils.equals(mDataList.get(i).getActivity(),"s") || TextUtils.equals("p",mDataList.get(i).getActivity())? mDataList.get(i).getActivity_price() : mDataList.get(i).getPrice();

                total = MathUtil.add(total, MathUtil.mult(Double.parseDouble(sale), Double.parseDouble(mDataList
                        .get(i).getNum())));
            }
        }
        // Returned as Double text, so a whole sum such as 25 comes out as "25.0".
        return String.valueOf(total);
    }

    /**
     * 判断是否全选了
     */
    public boolean isSelectAll() {
        return checkAllStatus();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ShopCartHolder(LayoutInflater.from(mContext).inflate(R.layout.item_shopcart, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder1, int position) {
        final ShopCartHolder holder = (ShopCartHolder) holder1;
        final GoodsBean bean = mDataList.get(position);
        holder.swipeLayout.setIos(false);
        // The listeners are recreated on each bind, replacing those left by any earlier row this
        // holder showed.
        holder.llContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Content taps are forwarded only for on-shelf rows, those with status "1".
                if (onItemClickListener != null && TextUtils.equals("1",mDataList.get(position).getStatus())) {
                    onItemClickListener.itemClick(v, position);
                }
            }
        });
        // True for any status other than "1", including null, because TextUtils.equals treats null
        // as unequal to "1".
        final boolean isShelf = TextUtils.equals("1",bean.getStatus()) ? false : true;
        holder.tvShelf.setVisibility(isShelf ? View.VISIBLE : View.GONE);
        // Both quantity icons are set on every bind because a recycled holder may still show the
        // previous row's icons.
        holder.ivAdd.setImageResource(R.mipmap.add_product);
        // Off-shelf rows always show a gray minus, and both quantity buttons ignore taps. A
        // quantity of 1 grays minus too.
        holder.ivMinus.setImageResource(isShelf || TextUtils.equals("1", bean.getNum()) ?  R.mipmap.minus_gray: R.mipmap.minus_product);
        //根据条目是否选中，改变背景和选择按钮图片
        if (bean.isSelected()) {
            // Selected rows cannot be swiped open. Background and ivSelect are set in both
            // branches so a recycled holder does not keep its old look.
            holder.swipeLayout.setSwipeEnable(false);
            holder.llContent.setBackgroundColor(Color.parseColor("#FAFAFA"));
            holder.ivSelect.setSelected(true);
        } else {
            holder.llContent.setBackgroundColor(Color.parseColor("#ffffff"));
            holder.ivSelect.setSelected(false);
            holder.swipeLayout.setSwipeEnable(true);
        }

        //商品价格
        String price = TextUtils.equals("p",bean.getActivity()) || TextUtils.equals("s",bean.getActivity()) ? bean.getActivity_price() : bean.getPrice();
        holder.tvTitle.setText(bean.getName());
        // Shows the same activity-or-regular price that getAllPrice charges for this row.
        holder.tvPrice.setText("￥" + price);
        holder.tvNumber.setText(bean.getNum());
        //商品类型
        if (!TextUtils.isEmpty(bean.getAttr())) {
            // The type line appears only when attr is non-empty, formatted as "attr_name: attr".
            holder.tvType.setVisibility(View.VISIBLE);
            holder.tvType.setText(bean.getAttr_name() + ": " + bean
                    .getAttr());
        } else {
            holder.tvType.setVisibility(View.GONE);
        }

        //使用Glide加载图片
        GlideUtils.with(mContext).load(bean.getCover()).into(holder.ivIcon);

        //编辑数量时的接口回调初始化
        holder.ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isShelf was fixed when this bind ran, so off-shelf rows ignore the tap.
                if (isShelf)
                    return;
                isUpdate = true;
                // Counts from the stored num, not from the TextView. For example, "1" becomes "2",
                // and the minus icon turns active.
                int number = Integer.parseInt(mDataList.get(position).getNum()) + 1;
                if (number > 1) {
                    holder.ivMinus.setImageResource(R.mipmap.minus_product);
                }
                mDataList.get(position).setNum(String.valueOf(number));
                notifyItem(position);

                // The total is recomputed only for a selected row, since unselected rows do not
                // count toward it.
                if (mDataList.get(position).isSelected()) {
                    if (checkChangeListener != null) {
                        checkChangeListener.onResult(getAllPrice());
                    }
                }
            }
        });

        //编辑数量时的接口回调初始化
        holder.ivMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isShelf)
                    return;
                // Minus stops at 1. At "1" a tap does nothing; going from "2" to "1" grays the
                // icon and still sets isUpdate.
                int number = Integer.parseInt(mDataList.get(position).getNum());
                if (number > 1) {
                    isUpdate = true;
                    number--;
                    mDataList.get(position).setNum(String.valueOf(number));
                    if (number == 1) {
                        holder.ivMinus.setImageResource(R.mipmap.minus_gray);
                    }
                    notifyItem(position);

                    //当商品处于被选中的时候，就实行价格的重新计算
                    if (mDataList.get(position).isSelected()) {
                        if (checkChangeListener != null) {
                            checkChangeListener.onResult(getAllPrice());
                        }
                    }
                }
            }
        });
        holder.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletion is left to the listener, which gets the position and the bean's attr.
                // The adapter itself does not remove the row.
                if (checkChangeListener != null)
                    checkChangeListener.onDelete(position, bean.getAttr());
            }
        });
    }


    /**
     * 刷新指定下标的条目
     */
    public void notifyItem(int position) {
        // Passes "com" as the change payload, so the update is marked as a partial change of this
        // row.
        notifyItemChanged(position, "com");
    }

    /**
     * 购物车子条目的绑定holder
     */
    static
    class ShopCartHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_select)
        ImageView ivSelect;
        @BindView(R.id.iv_icon)
        RoundImageView ivIcon;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.iv_minus)
        ImageView ivMinus;
        @BindView(R.id.tv_number)
        TextView tvNumber;
        @BindView(R.id.iv_add)
        ImageView ivAdd;
        @BindView(R.id.tv_delete)
        TextView tvDelete;
        @BindView(R.id.swipe)
        SwipeMenuLayout swipeLayout;
        @BindView(R.id.ll_content)
        LinearLayout llContent;
        @BindView(R.id.tv_shelf)
        TextView tvShelf;
        @BindView(R.id.tv_type)
        TextView tvType;

        public ShopCartHolder(View view) {
            super(view);
            // Views are resolved once per holder here. onBindViewHolder then only updates them.
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 接口对象，用于处理子条目的选中，取消和编辑事件的监听
     */
    public interface CheckChangeListener {
        /**
         * onResult receives the getAllPrice text. selectAll receives the checkAllStatus result and
         * is fired only from selectItem.
         */
        void onResult(String total);

        void onDelete(int position, String attr);

        void selectAll(boolean isAll);
    }

    /**
     * 获取所有选中的商品
     */
    public ArrayList<GoodsBean> getSelectGoods() {
        // Holds the same bean objects, not copies, so changes made through the returned list
        // affect the cart rows.
        ArrayList<GoodsBean> list = new ArrayList<>();
        for (GoodsBean bean : mDataList) {
            if (bean.isSelected()) {
                list.add(bean);
            }
        }
        return list;
    }

    /**
     * 购物车商品总数
     *
     * @return 购物车总商品数
     */
    public int getAllNum() {
        // Sums num over all rows, selected or not; for example, nums "2" and "3" give 5. A
        // non-integer num throws NumberFormatException.
        int num = 0;
        for (GoodsBean bean : mDataList) {
            num += Integer.parseInt(bean.getNum());
        }
        return num;
    }
}
