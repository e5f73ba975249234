/*
 * Draws card text over an image: the card number, CVV, expiry with its labels, and the cardholder
 * name. Both constructors set the same field values and then call initCardView, which sets up the
 * five Paint objects. onDraw lays the text out relative to the view size and the PAN width. Each
 * line is placed below the previous one using the paints' ascent, so the text sizes set in
 * initCardView decide the vertical spacing. The setters for PAN, expiry and cardholder store the
 * value and call invalidate, so the next frame redraws with it. isVirtual selects between the
 * virtual and physical layouts.
 */
package com.nortenix.debitcard;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import co.weldania.core.R;

public class DebitCardView extends AppCompatImageView {
    public String mPan;
    public String mExpiry;
    public String mCardholder;
    public String mCVV;
    public Paint mPanPaint;
    public Paint mCardholderPaint;
    public Paint mCardExpiryPaint;
    public Paint mCardValidThruPaint;
    public Paint mCardExpiryLabelPaint;
    /**
     * Unboxed in every onDraw branch, so it must not be null. Assigning it directly does not
     * trigger a redraw; call invalidate() afterward.
     */
    public Boolean isVirtual;

    public DebitCardView(Context context) {
        super(context);
        this.mPan = "XXXX XXXX XXXX 1234";
        this.mExpiry = "01/16";
        this.mCardholder = "JANE Q CARDHOLDER";
        this.mCVV = "CVV XXX";
        this.mPanPaint = new Paint();
        this.mCardholderPaint = new Paint();
        this.mCardExpiryPaint = new Paint();
        this.mCardValidThruPaint = new Paint();
        this.mCardExpiryLabelPaint = new Paint();
        this.isVirtual = Boolean.TRUE;
        initCardView();
    }

    public DebitCardView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.mPan = "XXXX XXXX XXXX 1234";
        this.mExpiry = "01/16";
        this.mCardholder = "JANE Q CARDHOLDER";
        this.mCVV = "CVV XXX";
        this.mPanPaint = new Paint();
        this.mCardholderPaint = new Paint();
        this.mCardExpiryPaint = new Paint();
        this.mCardValidThruPaint = new Paint();
        this.mCardExpiryLabelPaint = new Paint();
        this.isVirtual = Boolean.TRUE;
        initCardView();
    }

    public String getCardholder() {
        return this.mCardholder;
    }

    public String getExpiry() {
        return this.mExpiry;
    }

    public String getPan() {
        return this.mPan;
    }

    /**
     * Every paint gets opaque white text (-1 equals Color.WHITE), a 1-pixel shadow offset right
     * and down, and anti-aliasing. Sizes come from dimension resources, so spacing in onDraw
     * scales with them. The PAN uses a monospace face, so its measured width grows evenly with
     * character count, and other text aligns to that width.
     */
    public final void initCardView() {
        this.mPanPaint.setColor(-1);
        this.mPanPaint.setShadowLayer(1.0f, 1.0f, 1.0f, -1442840576);
        this.mPanPaint.setAntiAlias(true);
        this.mPanPaint.setTextSize(getResources().getDimension(R.dimen._16ssp));
        this.mPanPaint.setTypeface(Typeface.MONOSPACE);
        this.mCardholderPaint.setColor(-1);
        this.mCardholderPaint.setShadowLayer(1.0f, 1.0f, 1.0f, -1442840576);
        this.mCardholderPaint.setAntiAlias(true);
        this.mCardholderPaint.setTextSize(getResources().getDimension(R.dimen._11ssp));
        this.mCardholderPaint.setTypeface(Typeface.SANS_SERIF);
        this.mCardExpiryPaint.setColor(-1);
        this.mCardExpiryPaint.setShadowLayer(1.0f, 1.0f, 1.0f, -1442840576);
        this.mCardExpiryPaint.setAntiAlias(true);
        this.mCardExpiryPaint.setTextSize(getResources().getDimension(R.dimen._9ssp));
        this.mCardExpiryPaint.setTypeface(Typeface.SANS_SERIF);
        this.mCardExpiryLabelPaint.setColor(-1);
        this.mCardExpiryLabelPaint.setShadowLayer(1.0f, 1.0f, 1.0f, -1442840576);
        this.mCardExpiryLabelPaint.setAntiAlias(true);
        this.mCardExpiryLabelPaint.setTextSize(getResources().getDimension(R.dimen._6ssp));
        this.mCardExpiryLabelPaint.setTypeface(Typeface.SANS_SERIF);
        this.mCardValidThruPaint.setColor(-1);
        this.mCardValidThruPaint.setShadowLayer(1.0f, 1.0f, 1.0f, -1442840576);
        this.mCardValidThruPaint.setAntiAlias(true);
        this.mCardValidThruPaint.setTextSize(getResources().getDimension(R.dimen._5ssp));
        this.mCardValidThruPaint.setTypeface(Typeface.SANS_SERIF);
        setPadding(0, 0, 0, 0);
        // CENTER_INSIDE scales the card image down to fit without enlarging it. The text is still
        // positioned against the full view width and height.
        setScaleType(ImageView.ScaleType.CENTER_INSIDE);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float measureText = this.mPanPaint.measureText(this.mPan);
        // Centers the PAN horizontally. The same left edge is reused for the name and the "Visa
        // Virtual" text, so these left-align with the number. For example, width 600 and PAN width
        // 400 give left 100.
        float left = (getWidth() - measureText) / 2.0f;
        float panTop;
        if (this.isVirtual) {
            // ascent() is negative, so subtracting it moves the baseline down by one line of
            // expiry-size text. For example, height 200 and ascent -10 give 82 + 10 = 92 for the
            // "Online Transactions Only" baseline, which also seeds the PAN position.
            panTop = getHeight() * 0.41f - this.mCardExpiryPaint.ascent();
            canvas.drawText("Online Transactions Only", left, panTop, this.mCardExpiryPaint);
        } else {
            panTop = getHeight() * 0.5f;
        }
        // Places the PAN 1.2 of its ascent below panTop. Continuing the example with PAN ascent
        // -20 gives 92 + 24 = 116.
        float panY = panTop - this.mPanPaint.ascent() * 1.2f;
        canvas.drawText(this.mPan, left, panY, this.mPanPaint);
        // Right-aligns the CVV with the PAN's right edge: width minus left margin minus CVV width.
        // With the numbers above and a CVV width of 60, cvvX is 600 - 100 - 60 = 440.
        float cvvX = getWidth() - (getWidth() - measureText) / 2.0f - this.mCardExpiryPaint.measureText(this.mCVV);
        float cvvY = panY - this.mCardExpiryPaint.ascent() * 1.5f;
        canvas.drawText(this.mCVV, cvvX, cvvY, this.mCardExpiryPaint);
        float expiryY;
        if (this.isVirtual) {
            canvas.drawText("Visa Virtual", (getWidth() - measureText) / 2.0f, cvvY, this.mCardExpiryPaint);
            float labelX = getWidth() / 2.0f - this.mCardExpiryLabelPaint.measureText("MONTH / YEAR") / 2.0f;
            // Adding the negative ascent lifts "VALID" one small-label line above the CVV
            // baseline. Subtracting it again puts "THRU" and the expiry back on the CVV baseline,
            // so expiryY equals cvvY on virtual cards.
            float validY = this.mCardValidThruPaint.ascent() + cvvY;
            canvas.drawText("VALID", labelX, validY, this.mCardValidThruPaint);
            expiryY = validY - this.mCardValidThruPaint.ascent();
            canvas.drawText("THRU", labelX, expiryY, this.mCardValidThruPaint);
            // The expiry starts a little left of center, offset by the "VALID" width in label
            // paint divided by 3.8.
            float expiryX = getWidth() / 2.0f - this.mCardExpiryLabelPaint.measureText("VALID") / 3.8f;
            canvas.drawText(this.mExpiry, expiryX, expiryY, this.mCardExpiryPaint);
        } else {
            float labelX = getWidth() / 2.0f - this.mCardExpiryLabelPaint.measureText("MONTH / YEAR") / 2.0f;
            // For physical cards, "MONTH / YEAR" sits one label line above the CVV baseline and
            // "VALID" returns to that baseline. "THRU" and the expiry then drop one valid-thru
            // line below it, so expiryY ends up lower than on virtual cards.
            float monthYearY = this.mCardExpiryLabelPaint.ascent() + cvvY;
            canvas.drawText("MONTH / YEAR", labelX, monthYearY, this.mCardExpiryLabelPaint);
            float validY = monthYearY - this.mCardExpiryLabelPaint.ascent();
            canvas.drawText("VALID", labelX, validY, this.mCardValidThruPaint);
            expiryY = validY - this.mCardValidThruPaint.ascent();
            canvas.drawText("THRU", labelX, expiryY, this.mCardValidThruPaint);
            float expiryX = getWidth() / 2.0f - this.mCardExpiryLabelPaint.measureText("VALID") / 3.8f;
            canvas.drawText(this.mExpiry, expiryX, expiryY, this.mCardExpiryPaint);
        }
        float nameBase;
        float height;
        float heightFactor;
        if (this.isVirtual) {
            nameBase = expiryY - this.mCardholderPaint.ascent();
            height = getHeight();
            heightFactor = 0.15f;
        } else {
            nameBase = expiryY - this.mCardholderPaint.ascent();
            height = getHeight();
            heightFactor = 0.09f;
        }
        // The name goes one cardholder line below the expiry baseline, plus a gap proportional to
        // view height: 15% on virtual cards and 9% on physical ones. With height 200, that gap is
        // 30 or 18 pixels.
        float nameY = height * heightFactor + nameBase;
        float nameX = (getWidth() - measureText) / 2.0f;
        canvas.drawText(this.mCardholder, nameX, nameY, this.mCardholderPaint);
    }

    public void setCardholder(String cardholder) {
        this.mCardholder = cardholder;
        // invalidate only schedules a redraw. The new text appears on the next onDraw, and mCVV
        // has no setter here.
        invalidate();
    }

    public void setExpiry(String expiry) {
        this.mExpiry = expiry;
        invalidate();
    }

    public void setPan(String pan) {
        this.mPan = pan;
        invalidate();
    }
}
