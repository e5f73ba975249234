/*
 * Renders each DisputeUIModel emitted for the dispute-type screen. The progress bar follows
 * getShowProgress. A pending success event that carries ServiceCategories becomes a list of
 * ServiceCategoryItem rows submitted to the fragment's group, and a pending error event opens an
 * error dialog. Each event is consumed as it is handled, so a repeated delivery of the same state
 * does not rebuild the list or reopen the dialog.
 */
package com.nortenix.app.dispute.ui.newdispute;

import android.view.View;

import androidx.lifecycle.Observer;

import com.nortenix.app.R;
import com.nortenix.app.dispute.ui.base.DisputeData;
import com.nortenix.app.dispute.ui.base.DisputeResultUiModel;
import com.nortenix.app.dispute.ui.base.DisputeUIModel;
import com.nortenix.app.dispute.ui.model.UIServiceSubCategory;
import com.nortenix.app.dispute.ui.newdispute.items.ServiceCategoryItem;
import com.nortenix.common.activity.Event;
import com.nortenix.common.model.ErrorModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The dispute reasons' state: the progress bar while they load, then one row per reason, or the
 * error.
 */
public final class SelectDisputeTypeFragmentObserver implements Observer {

   public final SelectDisputeTypeFragment fragment;

   public SelectDisputeTypeFragmentObserver(SelectDisputeTypeFragment fragment) {
      super();
      this.fragment = fragment;
   }

   @Override
   public final void onChanged(Object value) {
      DisputeUIModel state = (DisputeUIModel) value;
      // Null states, and states that arrive while the fragment has no view, are skipped, so no
      // binding or dialog is touched without a view.
      if (state == null || fragment.getView() == null) return;
      fragment.getBinding().progressBar.setVisibility(state.getShowProgress() ? View.VISIBLE : View.GONE);

      Event<DisputeResultUiModel> success = state.getShowSuccess();
      // consume marks the event handled, so a success carrying any other kind of data is used up
      // and dropped without changing the list.
      if (success != null && !success.getConsumed()) {
         DisputeResultUiModel result = success.consume();
         if (result != null && result.getData() instanceof DisputeData.ServiceCategories) {
            List<ServiceCategoryItem> items = new ArrayList<>();
            // One row per reason, in the order getListReasons returns them; an empty list submits
            // an empty row list.
            for (UIServiceSubCategory reason : ((DisputeData.ServiceCategories) result.getData()).getListReasons()) {
               items.add(new ServiceCategoryItem(reason));
            }
            fragment.getGroup().submitList(items);
         }
      }

      Event<ErrorModel> error = state.getShowError();
      // Success and error are checked independently, so a state holding both submits the list
      // first and then shows the dialog.
      if (error != null && !error.getConsumed()) {
         ErrorModel model = error.consume();
         if (model != null) {
            // The dialog uses the fixed "sorry" title and the error model's message.
            fragment.showErrorDialog(fragment.getString(R.string.dialog_title_sorry), model.getMessage(), null);
         }
      }
   }
}
