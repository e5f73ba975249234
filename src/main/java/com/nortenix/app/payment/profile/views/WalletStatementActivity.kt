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
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.nortenix.app.R
import com.nortenix.app.databinding.ActivityWalletStatementBinding
import com.nortenix.app.kotlin.base.BasePaymentActivity
import com.nortenix.app.kotlin.common.toolbar.DefaultToolbar
import com.nortenix.app.payment.profile.models.MonthlyStatement
import com.nortenix.app.payment.viewmodel.WalletStatementViewModel
import com.nortenix.app.payment.viewmodel.WalletStatementViewModelGetFiscalYearStatement1
import com.nortenix.app.payment.viewmodel.WalletStatementViewModelGetWalletStatement1
import com.nortenix.common.model.WalletStatementRequest
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.Item
import com.xwray.groupie.OnItemClickListener
import com.xwray.groupie.ViewHolder
import okhttp3.OkHttpClient
import okhttp3.Request
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.io.File
import java.util.Calendar
import java.util.Locale

/**
 * Wallet statements: this month and the eleven before it (and the fiscal-year statement when the
 * wallet offers it, "SHOW_FINANCIAL_YEAR_STATEMENT"). A month's options come in a bottom sheet;
 * the statement's link (download-wallet-statement or get-fiscal-year-statement-url) is fetched,
 * the file saved in the app's files and opened.
 */
class WalletStatementActivity : BasePaymentActivity(), OnItemClickListener {

    private lateinit var binding: ActivityWalletStatementBinding
    private var showFinancialYearStatement = true
    private lateinit var toolbar: DefaultToolbar
    private val adapter = GroupAdapter<ViewHolder>()

    private val walletStatementViewModel by viewModel<WalletStatementViewModel>()

    private var pendingDownload: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWalletStatementBinding.inflate(layoutInflater)
        setContentView(binding.root)

        toolbar = DefaultToolbar(this).apply {
            setTitle(getString(R.string.wallet_statement))
            showBackButton(true)
        }
        showFinancialYearStatement = intent.getBooleanExtra("SHOW_FINANCIAL_YEAR_STATEMENT", true)

        binding.rvMonths.layoutManager = LinearLayoutManager(this)
        binding.rvMonths.adapter = adapter
        adapter.setOnItemClickListener(this)
        adapter.addAll(statementItems())
    }

    /** The fiscal-year row first when offered, then this month back to eleven months ago. */
    private fun statementItems(): List<MonthlyStatementItem> {
        val items = ArrayList<MonthlyStatementItem>()
        if (showFinancialYearStatement) {
            items.add(MonthlyStatementItem(MonthlyStatement(getString(R.string.wallet_statement_fiscal_year), null, null, true)))
        }
        val calendar = Calendar.getInstance()
        repeat(12) {
            val name = calendar.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.US) ?: ""
            items.add(MonthlyStatementItem(MonthlyStatement(name, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH))))
            calendar.add(Calendar.MONTH, -1)
        }
        return items
    }

    override fun onItemClick(item: Item<*>, view: View) {
        if (item !is MonthlyStatementItem) return
        when (item.actionType) {
            MonthlyStatementItem.ActionType.DOWNLOAD_VIEW_CLICK -> requestMonthStatement(item.monthlyStatement, getString(R.string.wallet_statement_saved))
            MonthlyStatementItem.ActionType.DOWNLOAD_FISCAL_YEAR_STATEMENT -> requestFiscalYearStatement(item.monthlyStatement)
            MonthlyStatementItem.ActionType.ITEM_CLICK -> showStatementOptions(item)
        }
    }

    /** View, download, or the fiscal-year statement (when offered), for the tapped month. */
    private fun showStatementOptions(item: MonthlyStatementItem) {
        if (item.monthlyStatement.isFiscalYearStatement) {
            requestFiscalYearStatement(item.monthlyStatement)
            return
        }
        val dialog = BottomSheetDialog(this)
        val sheet = layoutInflater.inflate(R.layout.statement_options_bottom_sheet, null)
        dialog.setContentView(sheet)
        sheet.findViewById<View>(R.id.tvViewStatement).setOnClickListener(WalletStatementActivityClickListener1(dialog, this, item))
        sheet.findViewById<View>(R.id.tvDownloadStatement).setOnClickListener(WalletStatementActivityClickListener2(dialog, this, item))
        sheet.findViewById<View>(R.id.tvFiscalYearStatement).apply {
            visibility = if (showFinancialYearStatement) View.VISIBLE else View.GONE
            setOnClickListener(WalletStatementActivityClickListener3(dialog, this@WalletStatementActivity, item))
        }
        dialog.show()
    }

    /** The month's statement link; the observer saves and opens the file (description: a message to show once saved). */
    fun requestMonthStatement(statement: MonthlyStatement, description: String?) = checkStoragePermission {
        showProgressDialog()
        val request = WalletStatementRequest(statement.getMonthNumberFormatted(), statement.year.toString(), "text/csv")
        walletStatementViewModel.runAsync { WalletStatementViewModelGetWalletStatement1(walletStatementViewModel, request).invoke() }
            .observe(this, WalletStatementActivityObserver1(this, "${statement.getFileName()}_${statement.year}", description ?: ""))
    }

    /** The fiscal-year statement's link, saved and opened the same way. */
    fun requestFiscalYearStatement(statement: MonthlyStatement) = checkStoragePermission {
        showProgressDialog()
        walletStatementViewModel.runAsync { WalletStatementViewModelGetFiscalYearStatement1(walletStatementViewModel).invoke() }
            .observe(this, WalletStatementActivityObserver2(this, "fiscal_year_statement", getString(R.string.wallet_statement_saved)))
    }

    // Storage permission is only needed before scoped storage
    fun checkStoragePermission(downloadStatement: () -> Unit) {
        // From Android Q onward no check is made. Before Q, a missing grant triggers the
        // request with code 0, and the requested action runs once it is granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ||
            ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
        ) {
            downloadStatement()
        } else {
            pendingDownload = downloadStatement
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 0)
        }
    }

    override fun onPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        if (requestCode != 0) return
        val action = pendingDownload
        pendingDownload = null
        if (grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED) action?.invoke()
    }

    /**
     * For example, "application/pdf" gives "pdf". An unknown MIME type gives its subtype as the
     * extension.
     */
    fun getFileExtension(fileType: String): String {
        return MimeTypeMap.getSingleton().getExtensionFromMimeType(fileType) ?: fileType.substringAfterLast('/')
    }

    fun openFile(filePath: String) {
        // The authority "<packageName>.provider" must match a FileProvider declared for a path
        // that contains filePath.
        val uri = FileProvider.getUriForFile(this, "$packageName.provider", File(filePath))
        val intent = Intent(Intent.ACTION_VIEW)
            .setDataAndType(uri, contentResolver.getType(uri))
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        if (intent.resolveActivity(packageManager) != null) startActivity(intent)
    }

    /**
     * Saves the statement at url under fileName (its extension from the reply's type) in the
     * app's files, then shows the description, if any, and opens the file.
     */
    fun downloadStatement(url: String, fileName: String, description: String) {
        showProgressDialog()
        Thread {
            val saved = runCatching {
                OkHttpClient().newCall(Request.Builder().url(url).build()).execute().use { response ->
                    if (!response.isSuccessful) error("HTTP ${response.code}")
                    val type = response.body?.contentType()?.let { "${it.type}/${it.subtype}" } ?: "application/pdf"
                    val folder = File(filesDir, "statements").apply { mkdirs() }
                    File(folder, fileName.replace(Regex("[^A-Za-z0-9_.-]"), "_") + "." + getFileExtension(type)).apply {
                        writeBytes(response.body!!.bytes())
                    }
                }
            }
            runOnUiThread {
                hideProgressDialog()
                saved.onSuccess { file ->
                    if (description.isNotEmpty()) showSuccessDialog(message = description)
                    openFile(file.absolutePath)
                }.onFailure {
                    showErrorDialog(message = it.message)
                }
            }
        }.start()
    }
}
