/*
 * Binds GrantUnitListActivity's search box, list and title bar, and wires the search box so that
 * every completed text change calls the activity's textChanged. The search view and its watcher
 * are kept in fields because unbind has to detach that same watcher. The other views only need
 * their fields cleared.
 */
package com.pelnetro.licence.ui.license;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnetro.licence.R;
import com.pelnetro.licence.view.TitleBar;

public class GrantUnitListActivity_ViewBinding implements Unbinder {
  private GrantUnitListActivity target;

  private View searchView;
  private TextWatcher searchTextWatcher;

  @UiThread
  public GrantUnitListActivity_ViewBinding(GrantUnitListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GrantUnitListActivity_ViewBinding(final GrantUnitListActivity target, View source) {
    this.target = target;

    View view;
    // The view is fetched untyped first because it serves both the field and the listener, and
    // castView then checks that it is an EditText.
    view = Utils.findRequiredView(source, R.id.search, "field 'mSearch' and method 'textChanged'");
    target.mSearch = Utils.castView(view, R.id.search, "field 'mSearch'", EditText.class);
    searchView = view;
    // Only afterTextChanged forwards to the activity, and the other two callbacks are empty, so
    // the activity sees each change once, after the text has been updated.
    searchTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.textChanged();
      }
    };
    ((TextView) view).addTextChangedListener(searchTextWatcher);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GrantUnitListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A second unbind throws here, before the listener removal, because target is already null.
    this.target = null;

    target.mSearch = null;
    target.mRecyclerView = null;
    target.mTitleBar = null;

    ((TextView) searchView).removeTextChangedListener(searchTextWatcher);
    searchTextWatcher = null;
    searchView = null;
  }
}
