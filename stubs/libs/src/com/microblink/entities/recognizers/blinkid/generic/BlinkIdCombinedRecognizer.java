/* Stand-in for BlinkID's BlinkIdCombinedRecognizer (both sides of an ID document). */
package com.microblink.entities.recognizers.blinkid.generic;

import com.microblink.entities.recognizers.Recognizer;

public class BlinkIdCombinedRecognizer extends Recognizer<BlinkIdCombinedRecognizer.Result> {
    public boolean returnFullDocumentImage;
    public boolean returnFaceImage;

    /**
     * Both setters only store the flag; no image is ever returned here, since results stay
     * unfilled.
     */
    public void setReturnFullDocumentImage(boolean returnFullDocumentImage) {
        this.returnFullDocumentImage = returnFullDocumentImage;
    }

    public void setReturnFaceImage(boolean returnFaceImage) {
        this.returnFaceImage = returnFaceImage;
    }

    public static class Result extends Recognizer.Result {
    }
}
