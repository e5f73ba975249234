package com.nortenix.app.dispute.ui.newdispute;

import androidx.lifecycle.Observer;

public final class SelectDisputeTypeFragmentObserver implements Observer {

   public final SelectDisputeTypeFragment fragment;

   // The native method below is implemented in this library.
   static {
      System.loadLibrary("dilates");
   }

   /**
    * Keeps the fragment for use by onChanged. The fragment is not checked for null.
    */
   public SelectDisputeTypeFragmentObserver(SelectDisputeTypeFragment fragment) {
      super();
      this.fragment = fragment;
   }

   @Override
   public final native void onChanged(Object value);
}
