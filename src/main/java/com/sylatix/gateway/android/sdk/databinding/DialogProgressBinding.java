/*
 * Wraps the root view of the dialog_progress layout in a binding object. Both inflate overloads
 * end in bind, which only checks for null and casts, so the layout's root must be a
 * ConstraintLayout or a ClassCastException follows.
 */
package com.sylatix.gateway.android.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.sylatix.gateway.android.sdk.R;

public final class DialogProgressBinding {
  private final ConstraintLayout rootView;

  private DialogProgressBinding(ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static DialogProgressBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogProgressBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The view is always inflated unattached and added here by hand. A null parent with
    // attachToParent true therefore throws at addView.
    View root = inflater.inflate(R.layout.dialog_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogProgressBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new DialogProgressBinding((ConstraintLayout) rootView);
  }
}
