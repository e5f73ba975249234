/*
 * Builds a full-screen dialog with a transparent background that shows guidance for one capture
 * mode: a customised app bar, a looping instruction animation, instruction text and a Next button.
 * setUpFourFInstructions must run before any content is set, because it requests a window feature
 * and then sets the content view. The animation player is created when the TextureView's surface
 * becomes available. It is released when that surface is destroyed or the dialog stops, and
 * instructionSurface is tracked alongside it. User choices reach
 * FourFUIIntegrationWrapper.handledBlockingUIInstruction as NEXT from the Next button, or as
 * CANCEL from the back arrow or the back key.
 */
package com.drateria.sdk.fourf.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.PorterDuff;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.media.MediaPlayer;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.drateria.sdk.fourf.FourFUIIntegrationWrapper;
import com.drateria.sdk.fourf.FourFUIInterface;

/**
 * Class <CODE>InstructionalDialog</CODE> shows the user the animation and
 * instructions based on which capture mode was set.
 */
public class InstructionalDialog extends Dialog{

	/**
	 * Plays the instruction animation. It is null whenever no player is live, which lets
	 * destroy_media_player do nothing when called again.
	 */
	private MediaPlayer instructionMediaPlayer;
	/**
	 * Wraps the TextureView's SurfaceTexture. It is released and replaced each time a new texture
	 * arrives, and cleared when the texture is destroyed.
	 */
	private Surface instructionSurface;
	private Context mContext;

	public InstructionalDialog(Context context, int themeResId) {
		super(context, themeResId);
		mContext = context;
	}

	/**
	 * Stops, resets and releases the player, then nulls the field. This lets calls from onStop,
	 * from surface destruction and from before creating a new player overlap without touching an
	 * already released player.
	 */
	private void destroy_media_player(){
		if(instructionMediaPlayer!=null){
			instructionMediaPlayer.stop();
			instructionMediaPlayer.reset();
			instructionMediaPlayer.release();
			instructionMediaPlayer=null;
		}
	}

	@Override
	public void onStop() {
		// Releasing here ties the player's lifetime to the dialog being visible, independent of
		// the TextureView callbacks.
		destroy_media_player();
		super.onStop();
	}

	public void setUpFourFInstructions(final FourFUIFragment fourfFragment, FourFUIInterface.captureMode captureMode) {
		int anim_res_id;

		// Window features must be requested before setContentView, so this call and the window
		// flags come first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// The transparent window background lets the layout's own background colour and rounded
		// shapes define what is visible.
		getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
		setContentView(R.layout.drateria_fourf_instructions_fragment);

		// Add back button behavior
		setOnCancelListener(new OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				// Reached from the back key and from the back-arrow button's cancel(), and reports
				// CANCEL before closing. dismiss() does not invoke this listener, so the Next path
				// never also reports CANCEL.
				FourFUIIntegrationWrapper.handledBlockingUIInstruction(FourFUIInterface.UserAction.CANCEL);
				dismiss();
			}
		});


		//*********App bar and back button**************
		TextView topText = getWindow().getDecorView().findViewById(R.id.topText);
		topText.setTextColor(FaceoffCustomization.getAppBarTextColor());
		topText.setText(FaceoffCustomization.getGuidanceScreenAppBarTitle());

		RelativeLayout rlTop = getWindow().getDecorView().findViewById(R.id.rl_top);
		ImageView topImage = getWindow().getDecorView().findViewById(R.id.rl_top_image);
		// A background image id of 0 means no custom image. In that case the image view is hidden
		// and a plain app-bar colour is used instead.
		if (FaceoffCustomization.getAppBarBackgroundImage() == 0){
			topImage.setVisibility(View.INVISIBLE);
			rlTop.setBackgroundColor(FaceoffCustomization.getAppBarColor());
		}else {
			topImage.setVisibility(View.VISIBLE);
			topImage.setBackground(ContextCompat.getDrawable(getContext(), FaceoffCustomization.getAppBarBackgroundImage()));
		}


		RelativeLayout layout = getWindow().getDecorView().findViewById(R.id.fourf_instruction_fragment);
		layout.setBackgroundColor(FaceoffCustomization.getGuidanceScreenBackgroundColor());

		Button nextButton = (Button) getWindow().getDecorView().findViewById(R.id.button_next);
		nextButton.setTextColor(FaceoffCustomization.getGuidanceScreenButtonTextColor());
		// The eight radii are x/y pairs for the four corners, so 100px on every corner gives a
		// pill-shaped default button.
		float[] OuterR = new float[]{100f, 100f, 100f, 100f, 100f, 100f, 100f, 100f};
		RoundRectShape roundRectShape = new RoundRectShape(OuterR, null, null);
		ShapeDrawable roundND = new ShapeDrawable(roundRectShape);
		roundND.getPaint().setColor(FaceoffCustomization.getGuidanceScreenButtonColor());
		nextButton.setBackground(roundND);



		//**********************Full width button ************************
		if (FaceoffCustomization.isFullWidthButtons()){


			// Full-width mode replaces the layout params. The button spans the parent width, sits
			// at the bottom with 30px side and bottom margins, and gets a 10px corner radius
			// instead of the pill shape.
			ViewGroup.MarginLayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			((RelativeLayout.LayoutParams) layoutParams).addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			((RelativeLayout.LayoutParams) layoutParams).addRule(RelativeLayout.CENTER_HORIZONTAL);
			layoutParams.setMargins(30, 0, 30, 30);
			nextButton.setLayoutParams(layoutParams);


			float[] roundInner = {10f, 10f, 10f, 10f, 10f, 10f, 10f, 10f};
			RoundRectShape roundRectShape1 = new RoundRectShape(roundInner, null, null);
			ShapeDrawable roundND1 = new ShapeDrawable(roundRectShape1);
			roundND1.getPaint().setColor(FaceoffCustomization.getGuidanceScreenButtonColor());
			nextButton.setBackground(roundND1);
		}
		//****************************************************************


		nextButton.setText(FaceoffCustomization.getGuidanceScreenButtonText());
		nextButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				// Hides the fragment's screen_overlay and reports NEXT, then dismisses without
				// triggering the cancel listener.
				fourfFragment.screen_overlay.setVisibility(View.INVISIBLE);
				FourFUIIntegrationWrapper.handledBlockingUIInstruction(FourFUIInterface.UserAction.NEXT);
				dismiss();
			}
		});

		Button buttonCancel = (Button) getWindow().getDecorView().findViewById(R.id.button_Cancel);
		Drawable BackArrowImage = ContextCompat.getDrawable(getContext(), R.drawable.veridiumuid_fourf_backarrow);
		// Tints the back arrow with the icon colour; SRC_ATOP keeps the arrow's shape and replaces
		// its colours.
		BackArrowImage.setColorFilter(FaceoffCustomization.getIconsColor(), PorterDuff.Mode.SRC_ATOP);
		buttonCancel.setBackground(BackArrowImage);


		buttonCancel.setOnClickListener( new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				// Goes through cancel() so that the same OnCancelListener as the back key reports
				// CANCEL.
				cancel();
			}
		});


		TextView tv_instructions = getWindow().getDecorView().findViewById(R.id.tv_instructions);
		tv_instructions.setTextColor(FaceoffCustomization.getGuidanceScreenInstructionTextColor());
		ImageView iv_fingers_together = getWindow().getDecorView().findViewById(R.id.iv_fingers_together);
		// As with the app bar, an id of 0 selects the bundled fingers-together image.
		if (FaceoffCustomization.getGuidanceScreenInstructionImage() == 0) {
			iv_fingers_together.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.drateria_fourf_fingers_together));
		}else {
			iv_fingers_together.setBackground(ContextCompat.getDrawable(getContext(), FaceoffCustomization.getGuidanceScreenInstructionImage()));
		}

		// Each mode picks a default animation and a default text, and a non-null custom
		// instruction text overrides the text in every mode. Thumb and Finger also hide the
		// fingers-together image, so only Hand and unlisted modes show it.
		switch (captureMode){
			case Hand:
				anim_res_id = R.raw.drateria_fourf_animation_fourf;
				if (FaceoffCustomization.getGuidanceScreenInstructionText() == null){
					tv_instructions.setText(R.string.drateria_fourf_instruction_text_fourf);
				}else {
					tv_instructions.setText(FaceoffCustomization.getGuidanceScreenInstructionText());
				}
				break;
			case Thumb:
				anim_res_id = R.raw.drateria_fourf_animation_thumb;
				if (FaceoffCustomization.getGuidanceScreenInstructionText() == null){
					tv_instructions.setText(R.string.drateria_fourf_instruction_text_thumb);
				}else {
					tv_instructions.setText(FaceoffCustomization.getGuidanceScreenInstructionText());
				}
				iv_fingers_together.setVisibility(View.GONE);
				break;

			case Finger:
				anim_res_id = R.raw.drateria_fourf_animation_finger;
				if (FaceoffCustomization.getGuidanceScreenInstructionText() == null){
					tv_instructions.setText(R.string.drateria_fourf_instruction_text_finger);
				}else {
					tv_instructions.setText(FaceoffCustomization.getGuidanceScreenInstructionText());
				}
				iv_fingers_together.setVisibility(View.GONE);
				break;
			// Any other mode falls back to the Hand animation and text.
			default:
				anim_res_id = R.raw.drateria_fourf_animation_fourf;
				if (FaceoffCustomization.getGuidanceScreenInstructionText() == null){
					tv_instructions.setText(R.string.drateria_fourf_instruction_text_fourf);
				}else {
					tv_instructions.setText(FaceoffCustomization.getGuidanceScreenInstructionText());
				}
				break;
		}
		// Copied into a final local so the anonymous listener below can capture it.
		final int anim_id = anim_res_id;
		TextureView animation = getWindow().getDecorView().findViewById(R.id.instructional_animation);
		animation.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
			@Override
			public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int i, int i1) {
				try {
					// Drops any player left from an earlier surface, so each new texture gets
					// exactly one player.
					destroy_media_player();
					// A custom animation id of 0 keeps the mode's animation chosen above; any
					// other id replaces it in every mode.
					if (FaceoffCustomization.getGuidanceScreenAnimation() == 0) {
						instructionMediaPlayer = MediaPlayer.create(fourfFragment.getContext(), anim_id);
					}else {
						instructionMediaPlayer = MediaPlayer.create(fourfFragment.getContext(), FaceoffCustomization.getGuidanceScreenAnimation());
					}
					if (instructionSurface != null) {
						instructionSurface.release();
					}
					// The previous Surface is released before the new texture is wrapped, so at
					// most one Surface is held.
					instructionSurface = new Surface(surfaceTexture);
					instructionMediaPlayer.setSurface(instructionSurface);
					instructionMediaPlayer.setLooping(true);
					// Fills the view while keeping the video's aspect ratio, cropping whatever
					// overflows.
					instructionMediaPlayer.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);

					instructionMediaPlayer.setOnPreparedListener(
							new MediaPlayer.OnPreparedListener() {
								@Override
								public void onPrepared(MediaPlayer mediaPlayer) {
									mediaPlayer.start();
								}
							}
					);
					// MediaPlayer.create returns an already prepared player, so playback is
					// started here directly.
					instructionMediaPlayer.start();


				} catch (Exception e) {
					// If create returns null or any setup call throws, the error is only printed
					// and the dialog stays usable without an animation.
					System.err.println("Error playing intro video: " + e.getMessage());

				}
			}

			@Override
			public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int i, int i1) {
			}

			@Override
			public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
				// The player and Surface are released before returning true, which tells the
				// TextureView it may release the SurfaceTexture itself.
				destroy_media_player();
				if (instructionSurface != null) {
					instructionSurface.release();
					instructionSurface = null;
				}
				return true;
			}

			@Override
			public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {

			}

		});


		//****************************************************************
		// Make FontCustomization
		if (FaceoffCustomization.getCustomFontBold() != 0 && FaceoffCustomization.getCustomFontSemiBold() != 0 && FaceoffCustomization.getCustomFontRegular() != 0){
			// Custom fonts apply only when the bold, semi-bold and regular ids are all non-zero.
			// The instruction text gets semi-bold, while the title and Next button get bold.
			FaceoffCustomization.changeTextFont(tv_instructions, getContext(), FaceoffCustomization.getCustomFontSemiBold());
			FaceoffCustomization.changeTextFont(topText, getContext(), FaceoffCustomization.getCustomFontBold());
			FaceoffCustomization.changeButtonFont(nextButton, getContext(), FaceoffCustomization.getCustomFontBold());
		}
		//****************************************************************


		getWindow().getAttributes().windowAnimations = R.style.Theme_AppCompat_Dialog;
		// Cancelable, so the back key triggers the cancel listener above.
		setCancelable(true);
	}

}
