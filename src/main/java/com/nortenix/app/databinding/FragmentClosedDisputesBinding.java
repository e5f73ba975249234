/*
 * Gives typed access to the fragment_closed_disputes layout: a CustomRecyclerView, a
 * SwipeRefreshLayout, a ProgressBar and an empty-state LinearLayout under a RelativeLayout root.
 * inflate produces the tree and hands it to bind; bind requires seven ids, checks them in a fixed
 * order and throws on the first one absent. The binding keeps the root and four of the looked-up
 * views as final fields.
 */
package com.nortenix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.nortenix.app.R;
import com.nortenix.common.utils.CustomRecyclerView;

public final class FragmentClosedDisputesBinding implements ViewBinding {
   @NonNull
   public final RelativeLayout rootView;
   @NonNull
   public final LinearLayout emptyView;
   /**
    * ProgressBar from the layout; whether it is shown is decided by the caller.
    */
   @NonNull
   public final ProgressBar progressBar;
   /**
    * Declared with the project's CustomRecyclerView class, so the view under this id must be that
    * class or a subclass.
    */
   @NonNull
   public final CustomRecyclerView recyclerView;
   /**
    * SwipeRefreshLayout under the id swipeToRefresh; refresh listeners are attached by the caller.
    */
   @NonNull
   public final SwipeRefreshLayout swipeToRefresh;

   /**
    * Parameters follow bind's lookup order; two TextViews lead the list, so swapping them in the
    * call would compile unnoticed.
    */
   public FragmentClosedDisputesBinding(@NonNull RelativeLayout rootView, @NonNull TextView imgEmptyView, @NonNull TextView txtAddLinkedBank, @NonNull LinearLayout emptyView, @NonNull ImageView emptyImage, @NonNull ProgressBar progressBar, @NonNull CustomRecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeToRefresh) {
      this.rootView = rootView;
      this.emptyView = emptyView;
      this.progressBar = progressBar;
      this.recyclerView = recyclerView;
      this.swipeToRefresh = swipeToRefresh;
   }

   @Override
   @NonNull
   public RelativeLayout getRoot() {
      return rootView;
   }

   @NonNull
   public static FragmentClosedDisputesBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static FragmentClosedDisputesBinding inflate(@NonNull LayoutInflater inflater,
         @Nullable ViewGroup parent, boolean attachToParent) {
      // With attachToRoot false the parent only shapes the root's layout params; the explicit
      // addView below does the attaching.
      View root = inflater.inflate(R.layout.fragment_closed_disputes, parent, false);
      if (attachToParent) {
         // A null parent with attachToParent true throws a NullPointerException here.
         parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   public static FragmentClosedDisputesBinding bind(@NonNull View rootView) {
      // Tracks the id of the current lookup so the error path can name the missing view.
      int id;
      missingId: {
         id = R.id.imgEmptyView;
         // imgEmptyView is looked up as a TextView, so the layout's view with that id must be a
         // TextView or subclass.
         TextView imgEmptyView = rootView.findViewById(id);
         if (imgEmptyView == null) {
            break missingId;
         }

         id = R.id.txtAddLinkedBank;
         TextView txtAddLinkedBank = rootView.findViewById(id);
         if (txtAddLinkedBank == null) {
            break missingId;
         }

         id = R.id.emptyView;
         LinearLayout emptyView = rootView.findViewById(id);
         if (emptyView == null) {
            break missingId;
         }

         id = R.id.emptyImage;
         ImageView emptyImage = rootView.findViewById(id);
         if (emptyImage == null) {
            break missingId;
         }

         id = R.id.progressBar;
         ProgressBar progressBar = rootView.findViewById(id);
         if (progressBar == null) {
            break missingId;
         }

         id = R.id.recyclerView;
         // A missing recyclerView id breaks out before swipeToRefresh is tried, so only the first
         // missing id is ever reported.
         CustomRecyclerView recyclerView = rootView.findViewById(id);
         if (recyclerView == null) {
            break missingId;
         }

         id = R.id.swipeToRefresh;
         SwipeRefreshLayout swipeToRefresh = rootView.findViewById(id);
         if (swipeToRefresh == null) {
            break missingId;
         }

         // The cast fails with ClassCastException if the layout's top view is not a
         // RelativeLayout.
         return new FragmentClosedDisputesBinding((RelativeLayout) rootView, imgEmptyView,
             txtAddLinkedBank, emptyView, emptyImage, progressBar, recyclerView, swipeToRefresh);
      }
      // Converts the last attempted id to its package:type/entry name; if txtAddLinkedBank were
      // the only missing id, the message would name it, since imgEmptyView passed just before.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
