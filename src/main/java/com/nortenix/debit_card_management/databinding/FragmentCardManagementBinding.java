/*
 * Binds fragment_card_management, the largest layout here. It looks up sixty-one views and exposes
 * twenty-nine of them plus the RelativeLayout root, chiefly the card action rows, the transaction
 * and payment toggles, the spending-limit views and the scroll container. Both inflate overloads
 * lead into bind. bind resolves IDs one at a time in the order written; at the first null it
 * leaves the labeled block and throws NullPointerException naming that ID. Only when every lookup
 * succeeds is the constructor called. The instance then holds final references and no other state.
 */
package com.nortenix.debit_card_management.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.nortenix.app.R;

public final class FragmentCardManagementBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final Button btnGetVirtualCard;

  @NonNull
  public final Button btnOrderPhysicalCard;

  @NonNull
  public final View horizontalLineCardTransactions;

  @NonNull
  public final View horizontalLineSpendingLimit;

  @NonNull
  public final ImageView ivReveal;

  @NonNull
  public final RelativeLayout lytCardPin;

  @NonNull
  public final RelativeLayout lytCardTransactions;

  @NonNull
  public final RelativeLayout lytCardTransactionsOffline;

  @NonNull
  public final LinearLayout lytEditLimit;

  @NonNull
  public final LinearLayout lytFreeze;

  @NonNull
  public final LinearLayout lytHideCard;

  @NonNull
  public final RelativeLayout lytInternationalTransactions;

  @NonNull
  public final RelativeLayout lytOnlinePayments;

  @NonNull
  public final LinearLayout lytReport;

  @NonNull
  public final LinearLayout lytReveal;

  @NonNull
  public final RelativeLayout lytSpendingControl;

  @NonNull
  public final RelativeLayout lytSpendingControlLimits;

  @NonNull
  public final LinearLayout lytUnfreeze;

  @NonNull
  public final ProgressBar progressBarLimit;

  @NonNull
  public final RecyclerView rvAdvancedControls;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final SwitchCompat switchInternationalTransactions;

  @NonNull
  public final SwitchCompat switchOnlinePayments;

  @NonNull
  public final SwitchCompat switchSpendingControl;

  @NonNull
  public final TextView txtDescription;

  @NonNull
  public final TextView txtExpiryDescription;

  @NonNull
  public final TextView txtSpent;

  @NonNull
  public final TextView txtTimer;

  @NonNull
  public final TextView txtTotal;

  /**
   * The parameter order must match the argument order in bind's constructor call exactly. Long
   * runs of parameters share a type (ImageView, TextView, RelativeLayout, LinearLayout), so a
   * swapped pair still compiles and puts the wrong view in a field. btnCardAction, most icons, the
   * tv labels, lytCVC, lytCardActions, lytProgress and the separators are accepted but kept by
   * nothing here.
   */
  public FragmentCardManagementBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnCardAction, @NonNull Button btnGetVirtualCard,
      @NonNull Button btnOrderPhysicalCard, @NonNull View horizontalLineAdvancedControls,
      @NonNull View horizontalLineCardTransactions, @NonNull View horizontalLineOnlinePayments,
      @NonNull View horizontalLineSpendingLimit, @NonNull ImageView ivATM,
      @NonNull ImageView ivCard, @NonNull ImageView ivCardTransactions, @NonNull ImageView ivChip,
      @NonNull ImageView ivEdit, @NonNull ImageView ivFreeze, @NonNull ImageView ivHide,
      @NonNull ImageView ivLock, @NonNull ImageView ivPin, @NonNull ImageView ivReport,
      @NonNull ImageView ivUnfreeze, @NonNull ImageView ivReveal,
      @NonNull TextView ivTransactions, @NonNull TextView ivTransactionsTitle,
      @NonNull LinearLayout lytCVC, @NonNull RelativeLayout lytCardPin,
      @NonNull RelativeLayout lytCardTransactions,
      @NonNull RelativeLayout lytCardTransactionsOffline,
      @NonNull LinearLayout lytEditLimit, @NonNull LinearLayout lytFreeze,
      @NonNull LinearLayout lytHideCard,
      @NonNull RelativeLayout lytInternationalTransactions,
      @NonNull RelativeLayout lytOnlinePayments, @NonNull LinearLayout lytCardActions,
      @NonNull LinearLayout lytReport, @NonNull LinearLayout lytReveal,
      @NonNull RelativeLayout lytSpendingControl,
      @NonNull RelativeLayout lytSpendingControlLimits, @NonNull LinearLayout lytUnfreeze,
      @NonNull ProgressBar progressBarLimit, @NonNull LinearLayout lytProgress,
      @NonNull RecyclerView rvAdvancedControls, @NonNull NestedScrollView scrollView,
      @NonNull SwitchCompat switchInternationalTransactions,
      @NonNull SwitchCompat switchOnlinePayments, @NonNull SwitchCompat switchSpendingControl,
      @NonNull TextView tvATMWithdrawalsTitle, @NonNull TextView tvAllowed,
      @NonNull TextView tvChipPIN, @NonNull TextView tvEdit, @NonNull TextView tvFreeze,
      @NonNull TextView tvHide, @NonNull TextView tvPin, @NonNull TextView tvReport,
      @NonNull TextView tvReveal, @NonNull TextView tvUnfreeze,
      @NonNull TextView txtDescription, @NonNull TextView txtExpiryDescription,
      @NonNull TextView txtSpent, @NonNull TextView txtTimer, @NonNull TextView txtTotal,
      @NonNull View viewSeparator, @NonNull View viewSeparator2, @NonNull View viewSeparator3) {
    // Each field is final, so this is the only place it is set. ivTransactions and
    // ivTransactionsTitle are typed TextView and are not stored.
    this.rootView = rootView;
    this.btnGetVirtualCard = btnGetVirtualCard;
    this.btnOrderPhysicalCard = btnOrderPhysicalCard;
    this.horizontalLineCardTransactions = horizontalLineCardTransactions;
    this.horizontalLineSpendingLimit = horizontalLineSpendingLimit;
    this.ivReveal = ivReveal;
    this.lytCardPin = lytCardPin;
    this.lytCardTransactions = lytCardTransactions;
    this.lytCardTransactionsOffline = lytCardTransactionsOffline;
    this.lytEditLimit = lytEditLimit;
    this.lytFreeze = lytFreeze;
    this.lytHideCard = lytHideCard;
    this.lytInternationalTransactions = lytInternationalTransactions;
    this.lytOnlinePayments = lytOnlinePayments;
    this.lytReport = lytReport;
    this.lytReveal = lytReveal;
    this.lytSpendingControl = lytSpendingControl;
    this.lytSpendingControlLimits = lytSpendingControlLimits;
    this.lytUnfreeze = lytUnfreeze;
    this.progressBarLimit = progressBarLimit;
    this.rvAdvancedControls = rvAdvancedControls;
    this.scrollView = scrollView;
    this.switchInternationalTransactions = switchInternationalTransactions;
    this.switchOnlinePayments = switchOnlinePayments;
    this.switchSpendingControl = switchSpendingControl;
    this.txtDescription = txtDescription;
    this.txtExpiryDescription = txtExpiryDescription;
    this.txtSpent = txtSpent;
    this.txtTimer = txtTimer;
    this.txtTotal = txtTotal;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCardManagementBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCardManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's own root, which is the view bind casts
    // to RelativeLayout.
    View root = inflater.inflate(R.layout.fragment_card_management, parent, false);
    // parent must be non-null when attachToParent is true. The root is attached before bind runs,
    // so a bind failure leaves it already in the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCardManagementBinding bind(@NonNull View rootView) {
    int id;
    // Sixty-one sequential lookups: a view late in the list is checked only after all earlier ones
    // succeed, and the message always names the first absent ID in this order.
    missingId: {
      // btnCardAction is required, but like the icon and label views it only reaches the
      // constructor.
      id = R.id.btnCardAction;
      Button btnCardAction = rootView.findViewById(id);
      if (btnCardAction == null) {
        break missingId;
      }

      id = R.id.btnGetVirtualCard;
      Button btnGetVirtualCard = rootView.findViewById(id);
      if (btnGetVirtualCard == null) {
        break missingId;
      }

      id = R.id.btnOrderPhysicalCard;
      Button btnOrderPhysicalCard = rootView.findViewById(id);
      if (btnOrderPhysicalCard == null) {
        break missingId;
      }

      id = R.id.horizontalLineAdvancedControls;
      View horizontalLineAdvancedControls = rootView.findViewById(id);
      if (horizontalLineAdvancedControls == null) {
        break missingId;
      }

      id = R.id.horizontalLineCardTransactions;
      View horizontalLineCardTransactions = rootView.findViewById(id);
      if (horizontalLineCardTransactions == null) {
        break missingId;
      }

      id = R.id.horizontalLineOnlinePayments;
      View horizontalLineOnlinePayments = rootView.findViewById(id);
      if (horizontalLineOnlinePayments == null) {
        break missingId;
      }

      id = R.id.horizontalLineSpendingLimit;
      View horizontalLineSpendingLimit = rootView.findViewById(id);
      if (horizontalLineSpendingLimit == null) {
        break missingId;
      }

      // The ImageView lookups from ivATM to ivReveal throw ClassCastException instead of breaking
      // out if the layout gives any of these IDs a type that is not an ImageView.
      id = R.id.ivATM;
      ImageView ivATM = rootView.findViewById(id);
      if (ivATM == null) {
        break missingId;
      }

      id = R.id.ivCard;
      ImageView ivCard = rootView.findViewById(id);
      if (ivCard == null) {
        break missingId;
      }

      id = R.id.ivCardTransactions;
      ImageView ivCardTransactions = rootView.findViewById(id);
      if (ivCardTransactions == null) {
        break missingId;
      }

      id = R.id.ivChip;
      ImageView ivChip = rootView.findViewById(id);
      if (ivChip == null) {
        break missingId;
      }

      id = R.id.ivEdit;
      ImageView ivEdit = rootView.findViewById(id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.ivFreeze;
      ImageView ivFreeze = rootView.findViewById(id);
      if (ivFreeze == null) {
        break missingId;
      }

      id = R.id.ivHide;
      ImageView ivHide = rootView.findViewById(id);
      if (ivHide == null) {
        break missingId;
      }

      id = R.id.ivLock;
      ImageView ivLock = rootView.findViewById(id);
      if (ivLock == null) {
        break missingId;
      }

      id = R.id.ivPin;
      ImageView ivPin = rootView.findViewById(id);
      if (ivPin == null) {
        break missingId;
      }

      id = R.id.ivReport;
      ImageView ivReport = rootView.findViewById(id);
      if (ivReport == null) {
        break missingId;
      }

      id = R.id.ivUnfreeze;
      ImageView ivUnfreeze = rootView.findViewById(id);
      if (ivUnfreeze == null) {
        break missingId;
      }

      id = R.id.ivReveal;
      ImageView ivReveal = rootView.findViewById(id);
      if (ivReveal == null) {
        break missingId;
      }

      // ivTransactions and ivTransactionsTitle are looked up as TextView, so the layout must
      // declare text views under these two IDs.
      id = R.id.ivTransactions;
      TextView ivTransactions = rootView.findViewById(id);
      if (ivTransactions == null) {
        break missingId;
      }

      id = R.id.ivTransactionsTitle;
      TextView ivTransactionsTitle = rootView.findViewById(id);
      if (ivTransactionsTitle == null) {
        break missingId;
      }

      // The lyt lookups alternate between LinearLayout and RelativeLayout. Each declared type must
      // match the layout's, because the assignment casts.
      id = R.id.lytCVC;
      LinearLayout lytCVC = rootView.findViewById(id);
      if (lytCVC == null) {
        break missingId;
      }

      id = R.id.lytCardPin;
      RelativeLayout lytCardPin = rootView.findViewById(id);
      if (lytCardPin == null) {
        break missingId;
      }

      id = R.id.lytCardTransactions;
      RelativeLayout lytCardTransactions = rootView.findViewById(id);
      if (lytCardTransactions == null) {
        break missingId;
      }

      // lytCardTransactionsOffline is its own ID, checked separately from lytCardTransactions;
      // both must exist, and both are stored.
      id = R.id.lytCardTransactionsOffline;
      RelativeLayout lytCardTransactionsOffline = rootView.findViewById(id);
      if (lytCardTransactionsOffline == null) {
        break missingId;
      }

      id = R.id.lytEditLimit;
      LinearLayout lytEditLimit = rootView.findViewById(id);
      if (lytEditLimit == null) {
        break missingId;
      }

      id = R.id.lytFreeze;
      LinearLayout lytFreeze = rootView.findViewById(id);
      if (lytFreeze == null) {
        break missingId;
      }

      id = R.id.lytHideCard;
      LinearLayout lytHideCard = rootView.findViewById(id);
      if (lytHideCard == null) {
        break missingId;
      }

      id = R.id.lytInternationalTransactions;
      RelativeLayout lytInternationalTransactions = rootView.findViewById(id);
      if (lytInternationalTransactions == null) {
        break missingId;
      }

      id = R.id.lytOnlinePayments;
      RelativeLayout lytOnlinePayments = rootView.findViewById(id);
      if (lytOnlinePayments == null) {
        break missingId;
      }

      id = R.id.lytCardActions;
      LinearLayout lytCardActions = rootView.findViewById(id);
      if (lytCardActions == null) {
        break missingId;
      }

      id = R.id.lytReport;
      LinearLayout lytReport = rootView.findViewById(id);
      if (lytReport == null) {
        break missingId;
      }

      id = R.id.lytReveal;
      LinearLayout lytReveal = rootView.findViewById(id);
      if (lytReveal == null) {
        break missingId;
      }

      id = R.id.lytSpendingControl;
      RelativeLayout lytSpendingControl = rootView.findViewById(id);
      if (lytSpendingControl == null) {
        break missingId;
      }

      id = R.id.lytSpendingControlLimits;
      RelativeLayout lytSpendingControlLimits = rootView.findViewById(id);
      if (lytSpendingControlLimits == null) {
        break missingId;
      }

      id = R.id.lytUnfreeze;
      LinearLayout lytUnfreeze = rootView.findViewById(id);
      if (lytUnfreeze == null) {
        break missingId;
      }

      // progressBarLimit is kept as a field, while lytProgress, checked right after it, only needs
      // to exist.
      id = R.id.progressBarLimit;
      ProgressBar progressBarLimit = rootView.findViewById(id);
      if (progressBarLimit == null) {
        break missingId;
      }

      id = R.id.lytProgress;
      LinearLayout lytProgress = rootView.findViewById(id);
      if (lytProgress == null) {
        break missingId;
      }

      id = R.id.rvAdvancedControls;
      RecyclerView rvAdvancedControls = rootView.findViewById(id);
      if (rvAdvancedControls == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      // The three switches are stored as fields, so the instance gives direct access to their
      // checked state without further lookups.
      id = R.id.switchInternationalTransactions;
      SwitchCompat switchInternationalTransactions = rootView.findViewById(id);
      if (switchInternationalTransactions == null) {
        break missingId;
      }

      id = R.id.switchOnlinePayments;
      SwitchCompat switchOnlinePayments = rootView.findViewById(id);
      if (switchOnlinePayments == null) {
        break missingId;
      }

      id = R.id.switchSpendingControl;
      SwitchCompat switchSpendingControl = rootView.findViewById(id);
      if (switchSpendingControl == null) {
        break missingId;
      }

      // The ten tv labels are all required, but none is stored. Removing any of them from the
      // layout makes bind fail even though no field refers to it.
      id = R.id.tvATMWithdrawalsTitle;
      TextView tvATMWithdrawalsTitle = rootView.findViewById(id);
      if (tvATMWithdrawalsTitle == null) {
        break missingId;
      }

      id = R.id.tvAllowed;
      TextView tvAllowed = rootView.findViewById(id);
      if (tvAllowed == null) {
        break missingId;
      }

      id = R.id.tvChipPIN;
      TextView tvChipPIN = rootView.findViewById(id);
      if (tvChipPIN == null) {
        break missingId;
      }

      id = R.id.tvEdit;
      TextView tvEdit = rootView.findViewById(id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.tvFreeze;
      TextView tvFreeze = rootView.findViewById(id);
      if (tvFreeze == null) {
        break missingId;
      }

      id = R.id.tvHide;
      TextView tvHide = rootView.findViewById(id);
      if (tvHide == null) {
        break missingId;
      }

      id = R.id.tvPin;
      TextView tvPin = rootView.findViewById(id);
      if (tvPin == null) {
        break missingId;
      }

      id = R.id.tvReport;
      TextView tvReport = rootView.findViewById(id);
      if (tvReport == null) {
        break missingId;
      }

      id = R.id.tvReveal;
      TextView tvReveal = rootView.findViewById(id);
      if (tvReveal == null) {
        break missingId;
      }

      id = R.id.tvUnfreeze;
      TextView tvUnfreeze = rootView.findViewById(id);
      if (tvUnfreeze == null) {
        break missingId;
      }

      // From here the txt views are stored as fields. txtDescription, txtExpiryDescription,
      // txtSpent, txtTimer and txtTotal must all be TextView or a subclass.
      id = R.id.txtDescription;
      TextView txtDescription = rootView.findViewById(id);
      if (txtDescription == null) {
        break missingId;
      }

      id = R.id.txtExpiryDescription;
      TextView txtExpiryDescription = rootView.findViewById(id);
      if (txtExpiryDescription == null) {
        break missingId;
      }

      id = R.id.txtSpent;
      TextView txtSpent = rootView.findViewById(id);
      if (txtSpent == null) {
        break missingId;
      }

      id = R.id.txtTimer;
      TextView txtTimer = rootView.findViewById(id);
      if (txtTimer == null) {
        break missingId;
      }

      id = R.id.txtTotal;
      TextView txtTotal = rootView.findViewById(id);
      if (txtTotal == null) {
        break missingId;
      }

      // Three separators end the list. Each is a plain View check, so its type does not matter,
      // and none is stored.
      id = R.id.viewSeparator;
      View viewSeparator = rootView.findViewById(id);
      if (viewSeparator == null) {
        break missingId;
      }

      id = R.id.viewSeparator2;
      View viewSeparator2 = rootView.findViewById(id);
      if (viewSeparator2 == null) {
        break missingId;
      }

      id = R.id.viewSeparator3;
      View viewSeparator3 = rootView.findViewById(id);
      if (viewSeparator3 == null) {
        break missingId;
      }

      // Runs once every lookup has succeeded. It casts the root to RelativeLayout, so another root
      // type throws ClassCastException after all the lookups, and it passes the views by position
      // in the constructor's parameter order.
      return new FragmentCardManagementBinding((RelativeLayout) rootView, btnCardAction,
          btnGetVirtualCard, btnOrderPhysicalCard, horizontalLineAdvancedControls,
          horizontalLineCardTransactions, horizontalLineOnlinePayments, horizontalLineSpendingLimit,
          ivATM, ivCard, ivCardTransactions, ivChip, ivEdit, ivFreeze, ivHide, ivLock, ivPin,
          ivReport, ivUnfreeze, ivReveal, ivTransactions, ivTransactionsTitle, lytCVC, lytCardPin,
          lytCardTransactions, lytCardTransactionsOffline, lytEditLimit, lytFreeze, lytHideCard,
          lytInternationalTransactions, lytOnlinePayments, lytCardActions, lytReport, lytReveal,
          lytSpendingControl, lytSpendingControlLimits, lytUnfreeze, progressBarLimit, lytProgress,
          rvAdvancedControls, scrollView, switchInternationalTransactions, switchOnlinePayments,
          switchSpendingControl, tvATMWithdrawalsTitle, tvAllowed, tvChipPIN, tvEdit, tvFreeze,
          tvHide, tvPin, tvReport, tvReveal, tvUnfreeze, txtDescription, txtExpiryDescription,
          txtSpent, txtTimer, txtTotal, viewSeparator, viewSeparator2, viewSeparator3);
    }
    // For example, if only tvReport is absent, every earlier lookup succeeds, the break leaves id
    // at R.id.tvReport, and the message ends with id/tvReport.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
