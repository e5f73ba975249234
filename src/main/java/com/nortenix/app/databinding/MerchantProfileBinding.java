/*
 * Exposes the views of the merchant_profile layout under a RelativeLayout root: texts, buttons,
 * images, dividers, nested layouts, an ExpandableLayout and a CustomRecyclerView. inflate creates
 * the tree and passes it to bind. bind checks thirty-six child ids in a fixed order and throws a
 * NullPointerException naming the first one missing. Twenty-nine of those views become public
 * fields; the rest must still exist but can be reached only by searching from getRoot. Each
 * field's type has to match what the layout declares under its id, or binding fails with
 * ClassCastException.
 */
package com.nortenix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.nortenix.app.R;
import com.nortenix.app.kotlin.billsSplit.expandableClass.ExpandableLayout;
import com.nortenix.common.utils.CustomRecyclerView;

public final class MerchantProfileBinding implements ViewBinding {
  /**
   * btnCallUs, btnDirection and btnVisitWebsite are TextViews, btnNext is a Button and btnNav is
   * an ImageView, so the prefix does not decide the type; each must match the layout's declaration
   * under its id.
   */
  public final TextView btnCallUs;

  public final TextView btnDirection;

  public final ImageView btnNav;

  public final Button btnNext;

  public final TextView btnVisitWebsite;

  public final TextView chatPeerProfileID;

  public final TextView chatPeerProfileName;

  public final ImageView chatPeerProfileUserProfilePic;

  public final ImageView coverPhoto;

  public final TextView currentTime;

  /**
   * Typed only as View, so any widget under dividerDescription satisfies bind; the same holds for
   * dividerTiming.
   */
  public final View dividerDescription;

  public final View dividerTiming;

  public final ImageView imgExpand;

  public final ImageView imgFacebook;

  public final ImageView imgInstagram;

  public final ImageView imgLinkedIn;

  public final ImageView imgMap;

  public final ImageView imgYoutube;

  public final LinearLayout lytAddress;

  /**
   * ExpandableLayout is an app class from the billsSplit package; bind assigns the found view to
   * this type, so another class under lytExpandableTiming throws ClassCastException.
   */
  public final ExpandableLayout lytExpandableTiming;

  public final RelativeLayout lytRootTimings;

  public final RelativeLayout lytTimings;

  /**
   * Public and also returned by getRoot; both give the RelativeLayout that bind cast.
   */
  public final RelativeLayout rootView;

  /**
   * A CustomRecyclerView from the common utils package; the layout must declare that class or a
   * subclass under rvSocialMedia.
   */
  public final CustomRecyclerView rvSocialMedia;

  public final TextView timingDays;

  public final TextView tvAbout;

  public final TextView tvSocialLinks;

  public final TextView tvTimings;

  public final TextView txtAddress;

  public final TextView txtCategory;

  /**
   * Stores the root and twenty-nine of the thirty-six views; cardView, separator, iconImage,
   * secondIconImage, thirdIconImage, contentLayout and footerText get no field. Nothing is
   * null-checked here.
   */
  public MerchantProfileBinding(RelativeLayout rootView, TextView btnCallUs, TextView btnDirection, ImageView btnNav, Button btnNext, TextView btnVisitWebsite, CardView cardView, TextView chatPeerProfileID, TextView chatPeerProfileName, ImageView chatPeerProfileUserProfilePic, ImageView coverPhoto, TextView currentTime, View dividerDescription, View dividerTiming, View separator, ImageView iconImage, ImageView imgExpand, ImageView imgFacebook, ImageView imgInstagram, ImageView imgLinkedIn, ImageView imgMap, ImageView secondIconImage, ImageView thirdIconImage, ImageView imgYoutube, LinearLayout contentLayout, LinearLayout lytAddress, ExpandableLayout lytExpandableTiming, RelativeLayout lytRootTimings, RelativeLayout lytTimings, CustomRecyclerView rvSocialMedia, TextView timingDays, TextView tvAbout, TextView tvSocialLinks, TextView tvTimings, TextView txtAddress, TextView txtCategory, TextView footerText) {
    this.rootView = rootView;
    this.btnCallUs = btnCallUs;
    this.btnDirection = btnDirection;
    this.btnNav = btnNav;
    this.btnNext = btnNext;
    this.btnVisitWebsite = btnVisitWebsite;
    this.chatPeerProfileID = chatPeerProfileID;
    this.chatPeerProfileName = chatPeerProfileName;
    this.chatPeerProfileUserProfilePic = chatPeerProfileUserProfilePic;
    this.coverPhoto = coverPhoto;
    this.currentTime = currentTime;
    this.dividerDescription = dividerDescription;
    this.dividerTiming = dividerTiming;
    this.imgExpand = imgExpand;
    this.imgFacebook = imgFacebook;
    this.imgInstagram = imgInstagram;
    this.imgLinkedIn = imgLinkedIn;
    this.imgMap = imgMap;
    this.imgYoutube = imgYoutube;
    this.lytAddress = lytAddress;
    this.lytExpandableTiming = lytExpandableTiming;
    this.lytRootTimings = lytRootTimings;
    this.lytTimings = lytTimings;
    this.rvSocialMedia = rvSocialMedia;
    this.timingDays = timingDays;
    this.tvAbout = tvAbout;
    this.tvSocialLinks = tvSocialLinks;
    this.tvTimings = tvTimings;
    this.txtAddress = txtAddress;
    this.txtCategory = txtCategory;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MerchantProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MerchantProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the call returns the RelativeLayout root for bind; it is added
    // to parent only when attachToParent is true.
    View root = inflater.inflate(R.layout.merchant_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MerchantProfileBinding bind(@NonNull View rootView) {
    // id is set before each lookup and left unchanged after a miss, which is how the message knows
    // the missing view.
    int id;
    missingId: {
      // Lookups run in this order, not field order: separator and iconImage come between
      // dividerTiming and imgExpand, and footerText comes last. With btnCallUs and footerText both
      // missing, only btnCallUs is reported.
      id = R.id.btnCallUs;
      TextView btnCallUs = rootView.findViewById(id);
      if (btnCallUs == null) {
        break missingId;
      }

      id = R.id.btnDirection;
      TextView btnDirection = rootView.findViewById(id);
      if (btnDirection == null) {
        break missingId;
      }

      id = R.id.btnNav;
      ImageView btnNav = rootView.findViewById(id);
      if (btnNav == null) {
        break missingId;
      }

      id = R.id.btnNext;
      Button btnNext = rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btnVisitWebsite;
      TextView btnVisitWebsite = rootView.findViewById(id);
      if (btnVisitWebsite == null) {
        break missingId;
      }

      // cardView is a CardView from AndroidX; it is required here even though the binding has no
      // field for it.
      id = R.id.cardView;
      CardView cardView = rootView.findViewById(id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.chatPeerProfileID;
      TextView chatPeerProfileID = rootView.findViewById(id);
      if (chatPeerProfileID == null) {
        break missingId;
      }

      id = R.id.chatPeerProfileName;
      TextView chatPeerProfileName = rootView.findViewById(id);
      if (chatPeerProfileName == null) {
        break missingId;
      }

      id = R.id.chatPeerProfileUserProfilePic;
      ImageView chatPeerProfileUserProfilePic = rootView.findViewById(id);
      if (chatPeerProfileUserProfilePic == null) {
        break missingId;
      }

      id = R.id.coverPhoto;
      ImageView coverPhoto = rootView.findViewById(id);
      if (coverPhoto == null) {
        break missingId;
      }

      id = R.id.currentTime;
      TextView currentTime = rootView.findViewById(id);
      if (currentTime == null) {
        break missingId;
      }

      id = R.id.dividerDescription;
      // The result is assigned to plain View, so this lookup checks only that the id exists, never
      // the widget type.
      View dividerDescription = rootView.findViewById(id);
      if (dividerDescription == null) {
        break missingId;
      }

      id = R.id.dividerTiming;
      View dividerTiming = rootView.findViewById(id);
      if (dividerTiming == null) {
        break missingId;
      }

      // separator, iconImage, secondIconImage and thirdIconImage are checked like the others;
      // removing any of them from the layout makes bind throw.
      id = R.id.separator;
      View separator = rootView.findViewById(id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.iconImage;
      ImageView iconImage = rootView.findViewById(id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.imgExpand;
      ImageView imgExpand = rootView.findViewById(id);
      if (imgExpand == null) {
        break missingId;
      }

      id = R.id.imgFacebook;
      ImageView imgFacebook = rootView.findViewById(id);
      if (imgFacebook == null) {
        break missingId;
      }

      id = R.id.imgInstagram;
      ImageView imgInstagram = rootView.findViewById(id);
      if (imgInstagram == null) {
        break missingId;
      }

      id = R.id.imgLinkedIn;
      ImageView imgLinkedIn = rootView.findViewById(id);
      if (imgLinkedIn == null) {
        break missingId;
      }

      id = R.id.imgMap;
      ImageView imgMap = rootView.findViewById(id);
      if (imgMap == null) {
        break missingId;
      }

      id = R.id.secondIconImage;
      ImageView secondIconImage = rootView.findViewById(id);
      if (secondIconImage == null) {
        break missingId;
      }

      id = R.id.thirdIconImage;
      ImageView thirdIconImage = rootView.findViewById(id);
      if (thirdIconImage == null) {
        break missingId;
      }

      id = R.id.imgYoutube;
      ImageView imgYoutube = rootView.findViewById(id);
      if (imgYoutube == null) {
        break missingId;
      }

      // contentLayout must be a LinearLayout, although it is then only passed to the constructor.
      id = R.id.contentLayout;
      LinearLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.lytAddress;
      LinearLayout lytAddress = rootView.findViewById(id);
      if (lytAddress == null) {
        break missingId;
      }

      id = R.id.lytExpandableTiming;
      // The typed assignment is where a non-ExpandableLayout under this id would throw
      // ClassCastException, before the null check runs.
      ExpandableLayout lytExpandableTiming = rootView.findViewById(id);
      if (lytExpandableTiming == null) {
        break missingId;
      }

      id = R.id.lytRootTimings;
      RelativeLayout lytRootTimings = rootView.findViewById(id);
      if (lytRootTimings == null) {
        break missingId;
      }

      id = R.id.lytTimings;
      RelativeLayout lytTimings = rootView.findViewById(id);
      if (lytTimings == null) {
        break missingId;
      }

      id = R.id.rvSocialMedia;
      CustomRecyclerView rvSocialMedia = rootView.findViewById(id);
      if (rvSocialMedia == null) {
        break missingId;
      }

      id = R.id.timingDays;
      TextView timingDays = rootView.findViewById(id);
      if (timingDays == null) {
        break missingId;
      }

      id = R.id.tvAbout;
      TextView tvAbout = rootView.findViewById(id);
      if (tvAbout == null) {
        break missingId;
      }

      id = R.id.tvSocialLinks;
      TextView tvSocialLinks = rootView.findViewById(id);
      if (tvSocialLinks == null) {
        break missingId;
      }

      id = R.id.tvTimings;
      TextView tvTimings = rootView.findViewById(id);
      if (tvTimings == null) {
        break missingId;
      }

      id = R.id.txtAddress;
      TextView txtAddress = rootView.findViewById(id);
      if (txtAddress == null) {
        break missingId;
      }

      id = R.id.txtCategory;
      TextView txtCategory = rootView.findViewById(id);
      if (txtCategory == null) {
        break missingId;
      }

      // footerText is the last check, so it is reported only when every earlier lookup succeeded.
      id = R.id.footerText;
      TextView footerText = rootView.findViewById(id);
      if (footerText == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; the arguments follow the constructor's parameter order,
      // which matches the lookup order above.
      return new MerchantProfileBinding((RelativeLayout) rootView, btnCallUs, btnDirection, btnNav,
          btnNext, btnVisitWebsite, cardView, chatPeerProfileID, chatPeerProfileName,
          chatPeerProfileUserProfilePic, coverPhoto, currentTime, dividerDescription, dividerTiming,
          separator, iconImage, imgExpand, imgFacebook, imgInstagram, imgLinkedIn, imgMap,
          secondIconImage, thirdIconImage, imgYoutube, contentLayout, lytAddress,
          lytExpandableTiming, lytRootTimings, lytTimings, rvSocialMedia, timingDays, tvAbout,
          tvSocialLinks, tvTimings, txtAddress, txtCategory, footerText);
    }
    // Only a break reaches here, with id holding the id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
