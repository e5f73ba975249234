package com.nortenix.app.payment.profile.views

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.View
import android.webkit.MimeTypeMap
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import com.nortenix.app.R
import com.nortenix.app.databinding.ActivityWalletStatementBinding
import com.nortenix.app.kotlin.base.BasePaymentActivity
import com.nortenix.app.kotlin.common.toolbar.DefaultToolbar
import com.xwray.groupie.Item
import com.xwray.groupie.OnItemClickListener
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.io.File

/**
 * Offers statement options. The view model's statement LiveData triggers a download and its share
 * LiveData opens the saved file.
 */
class WalletStatementActivity : BasePaymentActivity(), OnItemClickListener {

    private lateinit var binding: ActivityWalletStatementBinding
    private var showFinancialYearStatement = true
    private lateinit var toolbar: DefaultToolbar

    private val walletStatementViewModel by viewModel<WalletStatementViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWalletStatementBinding.inflate(layoutInflater)
        setContentView(binding.root)

        toolbar = binding.toolbar
        binding.sharedToolbar.tvTitle.text = getString(R.string.wallet_statement)

        toolbar.returnToSource()

        walletStatementViewModel.statement.observe(this) { statement ->
            downloadStatement(statement.url, statement.fileName, statement.fileType, statement.description)
        }
        walletStatementViewModel.share.observe(this) {
            openFile(it)
        }
    }

    override fun onItemClick(item: Item<*>, view: View) {
        if (item !is WalletStatementItem) return
        // Options are matched on their localized labels, so item text must equal these string
        // resources exactly.
        when (item.model.transactions) {
            getString(R.string.view_11_months_statement), getString(R.string.this_month) -> checkStoragePermission {
                walletStatementViewModel.getWalletStatement(item.model.transactions)
            }

            getString(R.string.select_lifetime) -> checkStoragePermission {
                walletStatementViewModel.getWalletStatementByDate(item.model)
                // Set only when the lifetime request actually runs, not when permission is still
                // pending.
                showFinancialYearStatement = false
            }

            else -> checkStoragePermission {
                walletStatementViewModel.deleteWalletStatementFiles(this)
            }
        }
    }

    // Storage permission is only needed before scoped storage
    fun checkStoragePermission(downloadStatement: () -> Unit) {
        // From Android Q onward no check is made. Before Q, a missing grant only triggers the
        // request with code 0, and the requested action is not run.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ||
            ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
        ) {
            downloadStatement()
        } else {
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 0)
        }
    }

    /**
     * For example, "application/pdf" gives "pdf". An unknown MIME type is returned unchanged and
     * used as the extension.
     */
    fun getFileExtension(fileType: String): String {
        return MimeTypeMap.getSingleton().getExtensionFromMimeType(fileType) ?: fileType
    }

    fun openFile(filePath: String) {
        // The authority "<packageName>.provider" must match a FileProvider declared for a path
        // that contains filePath.
        val uri = FileProvider.getUriForFile(this, "$packageName.provider", File(filePath))
        val intent = Intent(Intent.ACTION_VIEW)
            .setDataAndType(uri, contentResolver.getType(uri))
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        startActivity(intent)
    }

    private fun downloadStatement(url: String, fileName: String, fileType: String, description: String) {
        // For example, fileName "statement" with type "application/pdf" is saved as
        // "statement.pdf".
        walletStatementViewModel.downloadStatement(url, fileName + "." + getFileExtension(fileType), description)
    }
}
