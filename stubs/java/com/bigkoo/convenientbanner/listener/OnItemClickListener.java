// Stand-in for the ConvenientBanner library's page click listener (com.bigkoo.convenientbanner.listener.OnItemClickListener).
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {
    void onItemClick(int position);
}
