/* Stand-in for the ConvenientBanner library (not served by Maven Central): makes a page's holder from its layout. */
package com.bigkoo.convenientbanner.holder;

import android.view.View;

public interface CBViewHolderCreator {
    Holder createHolder(View itemView);

    int getLayoutId();
}
