/*
 * Gives typed access to the fragment_dispute_details layout: two Buttons, a status LinearLayout,
 * label TextViews, a NestedScrollView, two RecyclerViews and two included layouts wrapped in
 * LayoutDisputeSummeryItemsBinding and TransactionHistoryItemBinding. bind checks thirteen ids in
 * a fixed order, wraps each included layout as soon as it is found, and throws on the first id
 * missing. The layout has its own child view with id rootView, so the class holds two
 * RelativeLayouts: rootView_ for the top of the tree and rootView for that inner view.
 */
package com.nortenix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.nortenix.app.R;

public final class FragmentDisputeDetailsBinding implements ViewBinding {
   /**
    * Top view of the inflated layout, the one getRoot returns; the trailing underscore keeps it
    * apart from the inner view held in rootView.
    */
   @NonNull
   public final RelativeLayout rootView_;
   @NonNull
   public final Button btnCloseDispute;
   @NonNull
   public final Button btnUpdateDispute;
   /**
    * Nested binding for the included layout with id layoutItems; its inner views are reached
    * through it.
    */
   @NonNull
   public final LayoutDisputeSummeryItemsBinding layoutItems;
   /**
    * Nested binding for the included layout with id layoutUserInfo, using
    * TransactionHistoryItemBinding.
    */
   @NonNull
   public final TransactionHistoryItemBinding layoutUserInfo;
   /**
    * The descendant looked up under R.id.rootView, not the tree's top view; code that needs the
    * whole tree must use getRoot or rootView_ instead.
    */
   @NonNull
   public final RelativeLayout rootView;
   @NonNull
   public final RecyclerView rvDisputeHistory;
   @NonNull
   public final TextView txtViewTransaction;

   /**
    * First parameter is the tree's top view and the twelfth is the inner view with id rootView;
    * both are RelativeLayouts, as is contentLayout, so mixing up their positions would compile but
    * swap which view getRoot returns.
    */
   public FragmentDisputeDetailsBinding(@NonNull RelativeLayout rootView_, @NonNull Button btnCloseDispute, @NonNull Button btnUpdateDispute, @NonNull LinearLayout ivStatus, @NonNull LayoutDisputeSummeryItemsBinding layoutItems, @NonNull TransactionHistoryItemBinding layoutUserInfo, @NonNull TextView llUserInfo, @NonNull TextView statusLabel, @NonNull RelativeLayout contentLayout, @NonNull NestedScrollView scrollView, @NonNull RecyclerView itemsList, @NonNull RelativeLayout rootView, @NonNull RecyclerView rvDisputeHistory, @NonNull TextView txtViewTransaction) {
      this.rootView_ = rootView_;
      this.btnCloseDispute = btnCloseDispute;
      this.btnUpdateDispute = btnUpdateDispute;
      this.layoutItems = layoutItems;
      this.layoutUserInfo = layoutUserInfo;
      this.rootView = rootView;
      this.rvDisputeHistory = rvDisputeHistory;
      this.txtViewTransaction = txtViewTransaction;
   }

   @Override
   @NonNull
   public RelativeLayout getRoot() {
      // Returns rootView_, the top of the tree, rather than the field named rootView.
      return rootView_;
   }

   @NonNull
   public static FragmentDisputeDetailsBinding inflate(@NonNull LayoutInflater inflater) {
      // No parent is given, so the root's layout_* attributes are not applied as layout params.
      return inflate(inflater, null, false);
   }

   @NonNull
   public static FragmentDisputeDetailsBinding inflate(@NonNull LayoutInflater inflater,
         @Nullable ViewGroup parent, boolean attachToParent) {
      // The parent, when given, only supplies layout params; the explicit addView does any
      // attaching.
      View root = inflater.inflate(R.layout.fragment_dispute_details, parent, false);
      if (attachToParent) {
         // attachToParent true with a null parent throws a NullPointerException here.
         parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   public static FragmentDisputeDetailsBinding bind(@NonNull View rootView) {
      int id;
      missingId: {
         id = R.id.btnCloseDispute;
         Button btnCloseDispute = rootView.findViewById(id);
         if (btnCloseDispute == null) {
            break missingId;
         }

         id = R.id.btnUpdateDispute;
         Button btnUpdateDispute = rootView.findViewById(id);
         if (btnUpdateDispute == null) {
            break missingId;
         }

         id = R.id.ivStatus;
         LinearLayout ivStatus = rootView.findViewById(id);
         if (ivStatus == null) {
            break missingId;
         }

         id = R.id.layoutItems;
         // Found as a plain View so the included layout's root can be of any type before being
         // wrapped.
         View layoutItems = rootView.findViewById(id);
         if (layoutItems == null) {
            break missingId;
         }
         // The nested bind runs before the remaining ids are checked, so a later missing id still
         // discards this result.
         LayoutDisputeSummeryItemsBinding binding_layoutItems = LayoutDisputeSummeryItemsBinding.bind(layoutItems);

         id = R.id.layoutUserInfo;
         View layoutUserInfo = rootView.findViewById(id);
         if (layoutUserInfo == null) {
            break missingId;
         }
         // Wraps the second include in the same way, also before the lookups that follow it.
         TransactionHistoryItemBinding binding_layoutUserInfo = TransactionHistoryItemBinding.bind(layoutUserInfo);

         id = R.id.llUserInfo;
         // llUserInfo is required to be a TextView, despite its prefix.
         TextView llUserInfo = rootView.findViewById(id);
         if (llUserInfo == null) {
            break missingId;
         }

         id = R.id.statusLabel;
         TextView statusLabel = rootView.findViewById(id);
         if (statusLabel == null) {
            break missingId;
         }

         id = R.id.contentLayout;
         RelativeLayout contentLayout = rootView.findViewById(id);
         if (contentLayout == null) {
            break missingId;
         }

         id = R.id.scrollView;
         NestedScrollView scrollView = rootView.findViewById(id);
         if (scrollView == null) {
            break missingId;
         }

         id = R.id.itemsList;
         RecyclerView itemsList = rootView.findViewById(id);
         if (itemsList == null) {
            break missingId;
         }

         id = R.id.rootView;
         // Stored as rootView1 because the method's parameter already uses the name rootView;
         // findViewById also checks the view it is called on, so if the top view itself carried
         // this id both fields would point to the same view.
         RelativeLayout rootView1 = rootView.findViewById(id);
         if (rootView1 == null) {
            break missingId;
         }

         id = R.id.rvDisputeHistory;
         RecyclerView rvDisputeHistory = rootView.findViewById(id);
         if (rvDisputeHistory == null) {
            break missingId;
         }

         id = R.id.txtViewTransaction;
         // Last of the thirteen lookups; if only txtViewTransaction were missing, the earlier
         // twelve pass and its name is reported.
         TextView txtViewTransaction = rootView.findViewById(id);
         if (txtViewTransaction == null) {
            break missingId;
         }

         // The parameter rootView, not rootView1, is cast here and becomes rootView_; the cast
         // throws ClassCastException if it is not a RelativeLayout.
         return new FragmentDisputeDetailsBinding((RelativeLayout) rootView, btnCloseDispute,
             btnUpdateDispute, ivStatus, binding_layoutItems, binding_layoutUserInfo, llUserInfo,
             statusLabel, contentLayout, scrollView, itemsList, rootView1, rvDisputeHistory,
             txtViewTransaction);
      }
      // getResourceName turns the id left by the failing step into its package:type/entry name for
      // the message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
