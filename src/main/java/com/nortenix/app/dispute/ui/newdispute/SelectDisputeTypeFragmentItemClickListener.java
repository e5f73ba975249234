package com.nortenix.app.dispute.ui.newdispute;

import android.view.View;

import com.xwray.groupie.Item;
import com.xwray.groupie.OnItemClickListener;

public final class SelectDisputeTypeFragmentItemClickListener implements OnItemClickListener {

   public final SelectDisputeTypeFragment fragment;

   // The native method below is implemented in this library.
   static {
      System.loadLibrary("dilates");
   }

   /**
    * Keeps the fragment for use by onItemClick. The constructor does not check the fragment for
    * null.
    */
   public SelectDisputeTypeFragmentItemClickListener(SelectDisputeTypeFragment fragment) {
      super();
      this.fragment = fragment;
   }

   @Override
   public final native void onItemClick(Item item, View view);
}
