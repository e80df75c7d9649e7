// Stand-in for the com.bigkoo ConvenientBanner library, which no registry serves: only the members this app calls.
package com.bigkoo.convenientbanner.holder;

/** Makes a new page holder; the object returned must implement {@link Holder}. */
public interface CBViewHolderCreator<H> {
    H createHolder();
}
