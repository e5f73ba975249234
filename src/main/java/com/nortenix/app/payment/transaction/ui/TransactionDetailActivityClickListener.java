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
    public final TransactionDetailActivity f$0;

    public TransactionDetailActivityClickListener(TransactionDetailActivity transactionDetailActivity) {
        this.f$0 = transactionDetailActivity;
    }

    public final void onClick(View view) {
        View receipt = f$0.findViewById(R.id.fragmentTransactionDetail);
        if (receipt == null || receipt.getWidth() == 0 || receipt.getHeight() == 0) return;
        Bitmap bitmap = Bitmap.createBitmap(receipt.getWidth(), receipt.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        receipt.draw(canvas);
        File folder = new File(f$0.getFilesDir(), "receipts");
        folder.mkdirs();
        File file = new File(folder, "transaction_receipt.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            f$0.showErrorDialog(null, e.getMessage(), null, false);
            return;
        }
        f$0.setLocalFile(file);
        Uri uri = FileProvider.getUriForFile(f$0, f$0.getPackageName() + ".provider", file);
        Intent share = new Intent(Intent.ACTION_SEND)
                .setType("image/png")
                .putExtra(Intent.EXTRA_STREAM, uri)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        f$0.startActivity(Intent.createChooser(share, f$0.getString(R.string.wallet_share)));
    }
}
