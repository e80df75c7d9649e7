// Stand-in for the com.bigkoo ConvenientBanner library, which no registry serves: only the members this app calls.
package com.bigkoo.convenientbanner.listener;

/** Told the data position of a tapped banner page. */
public interface OnItemClickListener {
    void onItemClick(int position);
}
