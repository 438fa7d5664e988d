// Stand-in for the ConvenientBanner library's holder factory (com.bigkoo.convenientbanner.holder.CBViewHolderCreator):
// the banner asks it for one Holder per page.
package com.bigkoo.convenientbanner.holder;

public interface CBViewHolderCreator {
    Object createHolder();
}
