/*
 * onClick renders the receipt view into a white-backed bitmap and writes it as a PNG under the
 * app's files directory. It then stores that file on the activity and sends a FileProvider URI to
 * a share chooser.
 */
package com.nortenix.app.payment.transaction.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import androidx.core.content.FileProvider;
import com.nortenix.app.R;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The detail's share button: the receipt (the detail fragment's view) is drawn into a picture, kept
 * in the activity's localFile and offered to the apps that share pictures.
 */
public final class TransactionDetailActivityClickListener implements View.OnClickListener {
    public final TransactionDetailActivity activity;

    public TransactionDetailActivityClickListener(TransactionDetailActivity transactionDetailActivity) {
        this.activity = transactionDetailActivity;
    }

    public final void onClick(View view) {
        View receipt = activity.findViewById(R.id.fragmentTransactionDetail);
        // Before layout the size is zero, and createBitmap throws for a zero width or height, so
        // in that case the click does nothing.
        if (receipt == null || receipt.getWidth() == 0 || receipt.getHeight() == 0) return;
        Bitmap bitmap = Bitmap.createBitmap(receipt.getWidth(), receipt.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The white fill keeps transparent parts of the view from appearing transparent in the
        // PNG.
        canvas.drawColor(Color.WHITE);
        receipt.draw(canvas);
        File folder = new File(activity.getFilesDir(), "receipts");
        folder.mkdirs();
        // Because the name is fixed, each share overwrites the previous receipt.
        File file = new File(folder, "transaction_receipt.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            // A failed write shows the error and stops before anything is shared.
            activity.showErrorDialog(null, e.getMessage(), null, false);
            return;
        }
        activity.setLocalFile(file);
        // getUriForFile throws unless this authority and the receipts folder match a FileProvider
        // configured for the app.
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", file);
        Intent share = new Intent(Intent.ACTION_SEND)
                .setType("image/png")
                .putExtra(Intent.EXTRA_STREAM, uri)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(share, activity.getString(R.string.wallet_share)));
    }
}
