/*
 * Capture screen for captureMode.AgentHand: it inflates its own layout and, after the parent's
 * configureUI, mirrors the finger hint and turns the retry dialog 90 degrees for that mode,
 * resetting it to 0 otherwise; setMeter always binds the right-hand meter views.
 */
package com.drateria.sdk.fourf.ui;

import android.graphics.RectF;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.drateria.sdk.fourf.FourFUIInterface;

public class FourFAgentUIFragment extends FourFUIFragment {

	@Override
	public void configureUI(FourFUIInterface.captureMode chosenHand, FourFUIInterface.printToCapture printToCapture,
			RectF tooClose, boolean verticalAlign) {
		super.configureUI(chosenHand, printToCapture, tooClose, verticalAlign);
		float scaleX = iv_img_finger_hint.getScaleX();
		float scaleY = iv_img_finger_hint.getScaleY();

		if (chosenHand == FourFUIInterface.captureMode.AgentHand) {
			// Negating both scales mirrors the hint on both axes for a left hand, e.g. 1, 1
			// becomes -1, -1; the current scale is negated rather than set.
			iv_img_finger_hint.setScaleX(printToCapture.isLeftHand() ? -scaleX : scaleX);
			iv_img_finger_hint.setScaleY(printToCapture.isLeftHand() ? -scaleY : scaleY);
			dialog_orientation = 90;
		} else {
			dialog_orientation = 0;// resets orientation after agent hand
		}

		LinearLayout ll_retryDialog = retry_dialog.findViewById(R.id.ll_retry_dialog);
		ll_retryDialog.setRotation(dialog_orientation);
	}

	@Override
	public void initView(View view) {
		super.initView(view);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.drateria_fourf_agent_layout, container, false);
	}

	@Override
	public void setMeter(FourFUIInterface.captureMode chosenHand, FourFUIInterface.printToCapture printToCapture) {

		// If meter is NOT used, make them invisible
		if (!useMeter()) {
			// Hides whichever views the chosen fields hold at this point, before any reassignment
			// below.
			iv_arrowChosen.setVisibility(View.INVISIBLE);
			rl_meterChosen.setVisibility(View.INVISIBLE);
			return;
		}

		// The agent layout always uses the right-hand meter
		iv_arrowChosen = iv_arrowRight;
		rl_meterChosen = rl_meterRight;
		tv_tooCloseChosen = tv_tooCloseRight;
		tv_tooFarChosen = tv_tooFarRight;

		rl_meterChosen.setVisibility(View.VISIBLE);
		iv_arrowChosen.setVisibility(View.VISIBLE);
	}

}
