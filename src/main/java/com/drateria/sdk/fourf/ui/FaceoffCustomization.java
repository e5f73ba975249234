/*
 * Holds process-wide UI settings for the capture screens and result dialogs in static fields:
 * colours as ARGB ints, texts as Strings, and drawables and fonts as resource ids. Host code
 * stores values through the static setters and readers get them back through the getters, so a
 * reader sees whatever was last stored and only values set before a read take effect for it.
 * Nothing is reset, validated or synchronised here; each setter overwrites one field, or three for
 * setCustomFont. Two helpers apply a font resource to a Button or TextView through
 * ResourcesCompat.
 */
package com.drateria.sdk.fourf.ui;

import android.content.Context;
import android.graphics.Color;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

/**
 * Has only static members and no declared constructor, so the implicit public constructor yields
 * instances with no state of their own.
 */
public class FaceoffCustomization {

	/**
	 * 0xff38C0CC is ARGB with alpha 0xff, fully opaque; the guidance button uses the same default.
	 */
	private static int mAppBarColor = 0xff38C0CC;
	private static int mAppBarTextColor = Color.WHITE;
	/**
	 * Left at 0 until set; 0 is not a valid Android resource id, so a zero here means no image was
	 * set.
	 */
	private static int mAppBarBackgroundImage;

	private static int mGuidanceScreenBackgroundColor = Color.WHITE;
	private static int mGuidanceScreenInstructionTextColor = Color.BLACK;

	private static int mGuidanceScreenButtonColor = 0xff38C0CC;
	private static int mGuidanceScreenButtonTextColor = Color.WHITE;
	private static String mGuidanceScreenButtonText = "CONTINUE";

	private static boolean mGuidanceScreenFullWidthButton = false;
	/**
	 * No default, so getGuidanceScreenInstructionText returns null until a text is set.
	 */
	private static String mGuidanceScreenInstructionText;

	/**
	 * The default image comes from this SDK's own R class, resolved at compile time.
	 */
	private static int mGuidanceScreenInstructionImage = R.drawable.drateria_fourf_fingers_together;
	private static int mIconsColor = Color.WHITE;
	private static String mGuidanceScreenAppBarTitle = "Guidance";
	private static int mGuidanceScreenAnimation = 0;
	private static String mCameraScreenAppBarTitle = "4 Fingers TouchlessID";
	private static int mCameraScreenMessageTextColor = Color.WHITE;
	/**
	 * The left and right messages are separate strings but share one colour field below.
	 */
	private static String mCameraScreenLeftHandInfo  = "Place your left hand in the box and stay still";
	private static String mCameraScreenRightHandInfo = "Place your right hand in the box and stay still";
	private static int mCameraScreenLeftAndRightHandInfoColor =  Color.WHITE;

	private static int mDialogColour = Color.WHITE;
	private static int mDialogTitleColor = Color.BLACK;
	private static int mDialogMessageColor = Color.BLACK;
	/**
	 * Static initialisers run in text order, so this copies the app bar colour default at class
	 * load; a later setAppBarColor does not change the dialog image or button background, which
	 * need their own setters.
	 */
	private static int mDialogImageBackgroundColor = mAppBarColor;
	/**
	 * Gray is not derived from the app bar colour, so setAppBarColor never affects it.
	 */
	private static int mDialogImageForegroundColor = Color.GRAY;
	private static int mDialogButtonBackgroundColor = mAppBarColor;
	/**
	 * Likewise a one-time copy of the app bar text colour default, Color.WHITE.
	 */
	private static int mDialogButtonTextColor = mAppBarTextColor;

	/**
	 * This and the other dialog image ids below stay 0 until their setters run.
	 */
	private static int mDialogErrorImage;
	private static String mErrorDialogTitle = "Please try again";

	private static int mDialogSuccessImage;
	private static String mSuccessDialogTitle = "SUCCESS!";
	private static String mSuccessDialogMessage = "Scan complete";
	private static String mSuccessDialogButtonText = "Next";

	private static int mDialogSwitchHandImage;
	private static String mSwitchHandDialogTitle = "SUCCESS!";
	private static String mSwitchHandDialogMessage = "Please change hand";
	private static String mSwitchHandDialogButtonText = "Next";

	private static int mDialogTimeoutImage;
	private static String mTimeoutDialogTitle = "SORRY";
	private static String mTimeoutDialogMessage = "Timed-out";
	private static String mTimeoutDialogButtonText = "Complete";

	private static int mDialogLivenessFailImage;
	private static String mLivenessFailDialogTitle = "SORRY, THE RESULT WAS UNCERTAIN";
	private static String mLivenessFailDialogMessage = "Fingerprint Recognition Failed";
	private static String mLivenessFailDialogButtonText = "Complete";

	/**
	 * Font resource ids; 0 means no custom font, and setCustomFont replaces all three together.
	 */
	private static int mCustomFontRegular = 0;
	private static int mCustomFontBold = 0;
	private static int mCustomFontSemiBold = 0;

	/**
	 * ResourcesCompat.getFont loads the font for fontID and throws Resources.NotFoundException
	 * when the id names no font resource, as with the unset default 0 from the font getters; the
	 * button's typeface is replaced in place.
	 */
	public static void changeButtonFont(Button btn, Context context, int fontID) {
		btn.setTypeface(ResourcesCompat.getFont(context, fontID));
	}

	/**
	 * Same lookup as changeButtonFont, applied to a TextView; Button extends TextView, so either
	 * helper works on a button.
	 */
	public static void changeTextFont(TextView tv, Context context, int fontID) {
		tv.setTypeface(ResourcesCompat.getFont(context, fontID));
	}

	/**
	 * Returns 0 unless setAppBarBackgroundImage has stored an id.
	 */
	public static int getAppBarBackgroundImage() {
		return mAppBarBackgroundImage;
	}

	public static int getAppBarColor() {
		return mAppBarColor;
	}

	public static int getAppBarTextColor() {
		return mAppBarTextColor;
	}

	public static String getCameraScreenAppBarTitle() {
		return mCameraScreenAppBarTitle;
	}

	/**
	 * One colour serves both the left-hand and right-hand camera messages.
	 */
	public static int getCameraScreenLeftAndRightHandInfoColor() {
		return mCameraScreenLeftAndRightHandInfoColor;
	}

	public static String getCameraScreenLeftHandInfo() {
		return mCameraScreenLeftHandInfo;
	}

	public static int getCameraScreenMessageTextColor() {
		return mCameraScreenMessageTextColor;
	}

	public static String getCameraScreenRightHandInfo() {
		return mCameraScreenRightHandInfo;
	}

	/**
	 * Each font getter returns 0 until setCustomFont is called, and 0 is an id that
	 * changeButtonFont and changeTextFont cannot load.
	 */
	public static int getCustomFontBold() {
		return mCustomFontBold;
	}

	public static int getCustomFontRegular() {
		return mCustomFontRegular;
	}

	public static int getCustomFontSemiBold() {
		return mCustomFontSemiBold;
	}

	/**
	 * Spelled Colour here while the other colour accessors use Color; the pair is
	 * getDialogBackgroundColour and setDialogBackgroundColour, backed by mDialogColour.
	 */
	public static int getDialogBackgroundColour() {
		return mDialogColour;
	}

	/**
	 * Reflects the app bar colour only as it was at class load, 0xff38C0CC, even after
	 * setAppBarColor, until setDialogButtonBackgroundColor runs.
	 */
	public static int getDialogButtonBackgroundColor() {
		return mDialogButtonBackgroundColor;
	}

	public static int getDialogButtonTextColor() {
		return mDialogButtonTextColor;
	}

	/**
	 * Returns 0 unless setDialogErrorImage ran; the same holds for the success, switch-hand,
	 * timeout and liveness-fail image getters.
	 */
	public static int getDialogErrorImage() {
		return mDialogErrorImage;
	}

	public static int getDialogImageBackgroundColor() {
		return mDialogImageBackgroundColor;
	}

	public static int getDialogImageForegroundColor() {
		return mDialogImageForegroundColor;
	}

	public static int getDialogLivenessFailImage() {
		return mDialogLivenessFailImage;
	}

	public static int getDialogMessageColor() {
		return mDialogMessageColor;
	}

	public static int getDialogSuccessImage() {
		return mDialogSuccessImage;
	}

	public static int getDialogSwitchHandImage() {
		return mDialogSwitchHandImage;
	}

	public static int getDialogTimeoutImage() {
		return mDialogTimeoutImage;
	}

	public static int getDialogTitleColor() {
		return mDialogTitleColor;
	}

	/**
	 * The error dialog has only a title here, while the success, switch-hand, timeout and
	 * liveness-fail dialogs also have a message and a button text.
	 */
	public static String getErrorDialogTitle() {
		return mErrorDialogTitle;
	}
	
	public static int getGuidanceScreenAnimation() {		
		return mGuidanceScreenAnimation;
	}

	public static String getGuidanceScreenAppBarTitle() {
		return mGuidanceScreenAppBarTitle;
	}

	/**
	 * White background with black instruction text by default.
	 */
	public static int getGuidanceScreenBackgroundColor() {
		return mGuidanceScreenBackgroundColor;
	}

	public static int getGuidanceScreenButtonColor() {
		return mGuidanceScreenButtonColor;
	}

	public static String getGuidanceScreenButtonText() {
		return mGuidanceScreenButtonText;
	}

	public static int getGuidanceScreenButtonTextColor() {
		return mGuidanceScreenButtonTextColor;
	}

	public static int getGuidanceScreenInstructionImage() {
		return mGuidanceScreenInstructionImage;
	}

	/**
	 * Null by default, unlike every other text, which all start non-null.
	 */
	public static String getGuidanceScreenInstructionText() {
		return mGuidanceScreenInstructionText;
	}

	public static int getGuidanceScreenInstructionTextColor() {
		return mGuidanceScreenInstructionTextColor;
	}

	public static int getIconsColor() {
		return mIconsColor;
	}

	public static String getLivenessFailDialogButtonText() {
		return mLivenessFailDialogButtonText;
	}

	public static String getLivenessFailDialogMessage() {
		return mLivenessFailDialogMessage;
	}

	public static String getLivenessFailDialogTitle() {
		return mLivenessFailDialogTitle;
	}

	public static String getSuccessDialogButtonText() {
		return mSuccessDialogButtonText;
	}

	public static String getSuccessDialogMessage() {
		return mSuccessDialogMessage;
	}

	public static String getSuccessDialogTitle() {
		return mSuccessDialogTitle;
	}

	public static String getSwitchHandDialogButtonText() {
		return mSwitchHandDialogButtonText;
	}

	public static String getSwitchHandDialogMessage() {
		return mSwitchHandDialogMessage;
	}

	public static String getSwitchHandDialogTitle() {
		return mSwitchHandDialogTitle;
	}

	public static String getTimeoutDialogButtonText() {
		return mTimeoutDialogButtonText;
	}

	public static String getTimeoutDialogMessage() {
		return mTimeoutDialogMessage;
	}

	public static String getTimeoutDialogTitle() {
		return mTimeoutDialogTitle;
	}

	/**
	 * Backed by mGuidanceScreenFullWidthButton, so it pairs with setGuidanceScreenFullWidthButton
	 * despite the different name; false by default.
	 */
	public static boolean isFullWidthButtons() {
		return mGuidanceScreenFullWidthButton;
	}

	/**
	 * Setters store the value as given with no range or null check, so any int or null String is
	 * kept.
	 */
	public static void setAppBarBackgroundImage(int mAppBarBackgroundImage) {
		FaceoffCustomization.mAppBarBackgroundImage = mAppBarBackgroundImage;
	}

	/**
	 * Changes only the app bar colour; the dialog image and button backgrounds keep the copy taken
	 * at class load, so set them too for a matching dialog.
	 */
	public static void setAppBarColor(int mAppBarColor) {
		FaceoffCustomization.mAppBarColor = mAppBarColor;
	}

	/**
	 * Same for text: the dialog button text colour keeps its Color.WHITE copy.
	 */
	public static void setAppBarTextColor(int mAppBarTextColor) {
		FaceoffCustomization.mAppBarTextColor = mAppBarTextColor;
	}

	public static void setCameraScreenAppBarTitle(String mCameraScreenAppBarTitle) {
		FaceoffCustomization.mCameraScreenAppBarTitle = mCameraScreenAppBarTitle;
	}

	public static void setCameraScreenLeftAndRightHandInfoColor(int mCameraScreenLeftAndRightHandInfoColor) {
		FaceoffCustomization.mCameraScreenLeftAndRightHandInfoColor = mCameraScreenLeftAndRightHandInfoColor;
	}

	public static void setCameraScreenLeftHandInfo(String mCameraScreenLeftHandInfo) {
		FaceoffCustomization.mCameraScreenLeftHandInfo = mCameraScreenLeftHandInfo;
	}

	public static void setCameraScreenMessageTextColor(int mCameraScreenMessageTextColor) {
		FaceoffCustomization.mCameraScreenMessageTextColor = mCameraScreenMessageTextColor;
	}

	public static void setCameraScreenRightHandInfo(String mCameraScreenRightHandInfo) {
		FaceoffCustomization.mCameraScreenRightHandInfo = mCameraScreenRightHandInfo;
	}

	/**
	 * Takes all three weights in one call, so changing one font means passing the other two again;
	 * passing 0 leaves that weight unset.
	 */
	public static void setCustomFont(int mCustomFontRegular, int mCustomFontBold, int mCustomFontSemiBold) {
		FaceoffCustomization.mCustomFontRegular = mCustomFontRegular;
		FaceoffCustomization.mCustomFontBold = mCustomFontBold;
		FaceoffCustomization.mCustomFontSemiBold = mCustomFontSemiBold;
	}

	/**
	 * Writes mDialogColour, the field read by getDialogBackgroundColour.
	 */
	public static void setDialogBackgroundColour(int mDialogColour) {
		FaceoffCustomization.mDialogColour = mDialogColour;
	}

	/**
	 * Overrides the class-load copy of the app bar colour used for dialog buttons.
	 */
	public static void setDialogButtonBackgroundColor(int mDialogButtonBackgroundColor) {
		FaceoffCustomization.mDialogButtonBackgroundColor = mDialogButtonBackgroundColor;
	}

	public static void setDialogButtonTextColor(int mDialogButtonTextColor) {
		FaceoffCustomization.mDialogButtonTextColor = mDialogButtonTextColor;
	}

	public static void setDialogErrorImage(int mDialogErrorImage) {
		FaceoffCustomization.mDialogErrorImage = mDialogErrorImage;
	}

	public static void setDialogImageBackgroundColor(int mDialogImageBackgroundColor) {
		FaceoffCustomization.mDialogImageBackgroundColor = mDialogImageBackgroundColor;
	}

	public static void setDialogImageForegroundColor(int mDialogImageForegroundColor) {
		FaceoffCustomization.mDialogImageForegroundColor = mDialogImageForegroundColor;
	}

	public static void setDialogLivenessFailImage(int mDialogLivenessFailImage) {
		FaceoffCustomization.mDialogLivenessFailImage = mDialogLivenessFailImage;
	}

	public static void setDialogMessageColor(int mDialogMessageColor) {
		FaceoffCustomization.mDialogMessageColor = mDialogMessageColor;
	}

	public static void setDialogSuccessImage(int mDialogSuccessImage) {
		FaceoffCustomization.mDialogSuccessImage = mDialogSuccessImage;
	}

	public static void setDialogSwitchHandImage(int mDialogSwitchHandImage) {
		FaceoffCustomization.mDialogSwitchHandImage = mDialogSwitchHandImage;
	}

	public static void setDialogTimeoutImage(int mDialogTimeoutImage) {
		FaceoffCustomization.mDialogTimeoutImage = mDialogTimeoutImage;
	}

	public static void setDialogTitleColor(int mDialogTitleColor) {
		FaceoffCustomization.mDialogTitleColor = mDialogTitleColor;
	}

	public static void setErrorDialogTitle(String mErrorDialogTitle) {
		FaceoffCustomization.mErrorDialogTitle = mErrorDialogTitle;
	}

	/**
	 * Stores any int; the default 0 stays until this runs.
	 */
	public static void setGuidanceScreenAnimation(int mGuidanceScreenAnimation) {
		FaceoffCustomization.mGuidanceScreenAnimation = mGuidanceScreenAnimation;
	}

	public static void setGuidanceScreenAppBarTitle(String mGuidanceScreenAppBarTitle) {
		FaceoffCustomization.mGuidanceScreenAppBarTitle = mGuidanceScreenAppBarTitle;
	}

	public static void setGuidanceScreenBackgroundColor(int mGuidanceScreenBackgroundColor) {
		FaceoffCustomization.mGuidanceScreenBackgroundColor = mGuidanceScreenBackgroundColor;
	}

	public static void setGuidanceScreenButtonColor(int mGuidanceScreenButtonColor) {
		FaceoffCustomization.mGuidanceScreenButtonColor = mGuidanceScreenButtonColor;
	}

	public static void setGuidanceScreenButtonText(String mGuidanceScreenButtonText) {
		FaceoffCustomization.mGuidanceScreenButtonText = mGuidanceScreenButtonText;
	}

	public static void setGuidanceScreenButtonTextColor(int mGuidanceScreenButtonTextColor) {
		FaceoffCustomization.mGuidanceScreenButtonTextColor = mGuidanceScreenButtonTextColor;
	}

	/**
	 * Read back through isFullWidthButtons.
	 */
	public static void setGuidanceScreenFullWidthButton(boolean mGuidanceScreenFullWidthButton) {
		FaceoffCustomization.mGuidanceScreenFullWidthButton = mGuidanceScreenFullWidthButton;
	}

	public static void setGuidanceScreenInstructionImage(int mGuidanceScreenInstructionImage) {
		FaceoffCustomization.mGuidanceScreenInstructionImage = mGuidanceScreenInstructionImage;
	}

	/**
	 * Passing null restores the default state of no instruction text.
	 */
	public static void setGuidanceScreenInstructionText(String mGuidanceScreenInstructionText) {
		FaceoffCustomization.mGuidanceScreenInstructionText = mGuidanceScreenInstructionText;
	}

	public static void setGuidanceScreenInstructionTextColor(int mGuidanceScreenInstructionTextColor) {
		FaceoffCustomization.mGuidanceScreenInstructionTextColor = mGuidanceScreenInstructionTextColor;
	}

	public static void setIconsColor(int mIconsColor) {
		FaceoffCustomization.mIconsColor = mIconsColor;
	}

	public static void setLivenessFailDialogButtonText(String mLivenessFailDialogButtonText) {
		FaceoffCustomization.mLivenessFailDialogButtonText = mLivenessFailDialogButtonText;
	}

	public static void setLivenessFailDialogMessage(String mLivenessFailDialogMessage) {
		FaceoffCustomization.mLivenessFailDialogMessage = mLivenessFailDialogMessage;
	}

	public static void setLivenessFailDialogTitle(String mLivenessFailDialogTitle) {
		FaceoffCustomization.mLivenessFailDialogTitle = mLivenessFailDialogTitle;
	}

	public static void setSuccessDialogButtonText(String mSuccessDialogButtonText) {
		FaceoffCustomization.mSuccessDialogButtonText = mSuccessDialogButtonText;
	}

	public static void setSuccessDialogMessage(String mSuccessDialogMessage) {
		FaceoffCustomization.mSuccessDialogMessage = mSuccessDialogMessage;
	}

	public static void setSuccessDialogTitle(String mSuccessDialogTitle) {
		FaceoffCustomization.mSuccessDialogTitle = mSuccessDialogTitle;
	}

	public static void setSwitchHandDialogButtonText(String mSwitchHandDialogButtonText) {
		FaceoffCustomization.mSwitchHandDialogButtonText = mSwitchHandDialogButtonText;
	}

	public static void setSwitchHandDialogMessage(String mSwitchHandDialogMessage) {
		FaceoffCustomization.mSwitchHandDialogMessage = mSwitchHandDialogMessage;
	}

	public static void setSwitchHandDialogTitle(String mSwitchHandDialogTitle) {
		FaceoffCustomization.mSwitchHandDialogTitle = mSwitchHandDialogTitle;
	}

	public static void setTimeoutDialogButtonText(String mTimeoutDialogButtonText) {
		FaceoffCustomization.mTimeoutDialogButtonText = mTimeoutDialogButtonText;
	}

	public static void setTimeoutDialogMessage(String mTimeoutDialogMessage) {
		FaceoffCustomization.mTimeoutDialogMessage = mTimeoutDialogMessage;
	}

	/**
	 * Like the other setters, the new title applies to any later read of getTimeoutDialogTitle.
	 */
	public static void setTimeoutDialogTitle(String mTimeoutDialogTitle) {
		FaceoffCustomization.mTimeoutDialogTitle = mTimeoutDialogTitle;
	}
}
