/*
 * Abstract Fragment base with no members; subclasses supply all behavior.
 */
package com.pelnetro.common.pulllistview;

import android.support.v4.app.Fragment;

public abstract class BasePagerFragment extends Fragment {
}
