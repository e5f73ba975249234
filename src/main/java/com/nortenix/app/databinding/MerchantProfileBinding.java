package com.nortenix.app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.nortenix.app.kotlin.chat.message.component.ExpandableLayout;
import com.nortenix.common.utils.CustomRecyclerView;

/**
 * Views of a merchant profile: header, contact actions, timings, address and social links.
 * btnCallUs, btnDirection and btnVisitWebsite are TextViews and btnNav is an ImageView, so only
 * btnNext is a Button.
 */
public final class MerchantProfileBinding {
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
   * Typed as plain View, so only visibility and layout properties are available without a cast.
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

  public final ExpandableLayout lytExpandableTiming;

  public final RelativeLayout lytRootTimings;

  public final RelativeLayout lytTimings;

  public final RelativeLayout rootView;

  /**
   * A CustomRecyclerView, not a plain RecyclerView, so its own type is needed to reach any added
   * behaviour.
   */
  public final CustomRecyclerView rvSocialMedia;

  public final TextView timingDays;

  public final TextView tvAbout;

  public final TextView tvSocialLinks;

  public final TextView tvTimings;

  public final TextView txtAddress;

  public final TextView txtCategory;

  /**
   * Arguments are positional and many share a type. Swapping two TextViews or ImageViews still
   * compiles but binds the wrong view, so keep callers in the same order.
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
}
