/* Stand-in for com.huangyz0918:androidwm-light (not served): only the members this app calls. */
package com.watermark.androidwm_light;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.watermark.androidwm_light.bean.WatermarkImage;
import com.watermark.androidwm_light.bean.WatermarkText;

import java.util.List;

/**
 * Draws the watermark images and texts onto a copy of the background; outputImage is the result
 * (null without a background). In tile mode each image is repeated across the whole background.
 */
public class Watermark {

    private final Bitmap outputImage;

    public Watermark(Context context, Bitmap backgroundImg, WatermarkImage watermarkImg,
                     List<WatermarkImage> wmBitmapList, WatermarkText inputText,
                     List<WatermarkText> wmTextList, boolean isTileMode) {
        if (backgroundImg == null) {
            outputImage = null;
            return;
        }
        outputImage = backgroundImg.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(outputImage);
        if (watermarkImg != null) {
            drawImage(canvas, watermarkImg, isTileMode);
        }
        if (wmBitmapList != null) {
            for (WatermarkImage image : wmBitmapList) drawImage(canvas, image, isTileMode);
        }
        if (inputText != null) {
            drawText(canvas, inputText, context);
        }
        if (wmTextList != null) {
            for (WatermarkText text : wmTextList) drawText(canvas, text, context);
        }
    }

    public Bitmap getOutputImage() {
        return outputImage;
    }

    /**
     * Each image is drawn here at its own pixel size, while androidwm-light scales a watermark
     * image to a fraction of the background's width.
     */
    private void drawImage(Canvas canvas, WatermarkImage watermark, boolean tile) {
        Bitmap image = watermark.getImage();
        if (image == null) return;
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        paint.setAlpha(watermark.getAlpha());
        if (tile) {
            for (int y = 0; y < canvas.getHeight(); y += image.getHeight()) {
                for (int x = 0; x < canvas.getWidth(); x += image.getWidth()) {
                    canvas.drawBitmap(image, x, y, paint);
                }
            }
        } else {
            float x = (float) (watermark.getPosition().getPositionX() * canvas.getWidth());
            float y = (float) (watermark.getPosition().getPositionY() * canvas.getHeight());
            canvas.drawBitmap(image, x, y, paint);
        }
    }

    private void drawText(Canvas canvas, WatermarkText text, Context context) {
        if (text.getText() == null) return;
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        float density = context != null ? context.getResources().getDisplayMetrics().density : 1f;
        paint.setTextSize(20 * density);
        float x = (float) (text.getPosition().getPositionX() * canvas.getWidth());
        float y = (float) (text.getPosition().getPositionY() * canvas.getHeight()) - paint.ascent();
        canvas.drawText(text.getText(), x, y, paint);
    }
}
