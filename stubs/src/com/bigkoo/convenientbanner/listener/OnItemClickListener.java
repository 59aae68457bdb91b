/* Stand-in for ConvenientBanner (not served by any registry): a click on the page at a position. */
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {
    void onItemClick(int position);
}
