package com.pelnetro.common.pulllistview;

import android.support.v4.app.Fragment;

/**
 * Base of the paged list fragments. Lists load PAGE_SIZE items a page; a page shorter than that is the last.
 * (Only the page size is in this build: the list fragments built on this base are not yet.)
 */
public abstract class RecyclerViewFragment extends Fragment {
    public static final int PAGE_SIZE = 10;
}
