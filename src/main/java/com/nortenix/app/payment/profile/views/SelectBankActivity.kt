package com.nortenix.app.payment.profile.views

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.nortenix.app.common.AppData
import com.nortenix.app.databinding.SelectBankBinding
import com.nortenix.app.kotlin.bank.adapter.BanksGroup
import com.nortenix.app.kotlin.bank.adapter.items.BankItem
import com.nortenix.app.kotlin.bank.model.BankData
import com.nortenix.app.kotlin.bank.model.BankFilteringModel
import com.nortenix.app.kotlin.base.BasePaymentActivity
import com.nortenix.app.payment.profile.models.AddBankAccountParams
import com.nortenix.common.utils.CommonSharedPrefUtils
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.ViewHolder

/**
 * Lists the banks passed in the intent and, once one is picked, hands off to BankRouter to add an
 * account. It closes with RESULT_OK when the next step succeeds.
 */
class SelectBankActivity : BasePaymentActivity() {

    private lateinit var binding: SelectBankBinding
    private lateinit var adapter: GroupAdapter<ViewHolder>
    private val group = BanksGroup()

    /** Set while a bank's own list is being fetched; the added account clears it. */
    val secondLevelBankListFetch = MutableLiveData(false)

    /** The next step of adding the account; its result closes the selection as onActivityResult does. */
    private val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        onActivityResult(0, it.resultCode, it.data)
    }
    private var selectBankShowModel: BankFilteringModel? = null

    private var fromLoadWalltet = false

    companion object {
        @JvmStatic
        fun buildIntent(context: Context, selectBankModel : BankFilteringModel, data: List<BankData>): Intent {
            val intent = Intent(context, SelectBankActivity::class.java)
            intent.putExtra("data", selectBankModel)
            intent.putParcelableArrayListExtra("list", ArrayList(data))
            return intent
        }

        /** The banks of the stored app data (app-data/get-config); an empty list when none is stored. */
        @JvmStatic
        fun storedBanks(): List<BankData> =
            CommonSharedPrefUtils.getInstance("app_data").getString("app_data", null)
                ?.let { Gson().fromJson(it, AppData::class.java) }?.banks?.filterNotNull().orEmpty()
    }

    @SuppressLint("NotifyDataSetChanged", "InflateParams")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SelectBankBinding.inflate(layoutInflater)
        setContentView(binding.root)

        selectBankShowModel = intent.getParcelableExtra("data")
        // buildIntent never sets "wallet", so intents built by it default to false and show every
        // bank.
        fromLoadWalltet = intent.getBooleanExtra("wallet",false)

        // If the "list" extra is missing, the filter is skipped and null is submitted to the
        // group.
        // Callers that pass no banks (an empty list) get the stored app data's banks.
        val list = intent.getParcelableArrayListExtra<BankData>("list")?.ifEmpty { storedBanks() }
        // Only instant banks can be used when loading the wallet
        group.submitList(list?.filter { !fromLoadWalltet || it.loadWalletEnabled == true }.orEmpty().map { BankItem(it) })

        adapter = GroupAdapter<ViewHolder>().apply { add(group) }
        binding.rvMain.layoutManager = LinearLayoutManager(this@SelectBankActivity, RecyclerView.VERTICAL, false)
        binding.rvMain.adapter = adapter

        adapter.setOnItemClickListener { item, view ->
            val bankModel = (item as? BankItem)?.bank
            // The picked bank's linking details go on; a click on anything other than a BankItem
            // passes no bank.
            navigateToNextView(AddBankAccountParams(
                bank = bankModel?.id,
                accountNumbervalidationRegex = bankModel?.accountNumberFormat,
                chequeImageURL = bankModel?.chequeImageUrl,
                accountNumberFormatExample = bankModel?.accountNumberFormatExample,
                logoUrl = bankModel?.absoluteLogoUrl
            ))
        }

        adapter.notifyDataSetChanged()
    }

    fun navigateToNextView(params: AddBankAccountParams) {
        BankRouter.navigateToNextView(
            this,
            params,
           {
                // This is the success callback: report OK to the caller and close, then reset
                // secondLevelBankListFetch.
                setResult(Activity.RESULT_OK, Intent())
                finish()
            secondLevelBankListFetch.value = false} ,
            resultLauncher
        )

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A successful result from any launched screen is passed up so that the whole selection
        // flow closes. Other results leave this screen open.
        if (resultCode == Activity.RESULT_OK) {
            setResult(resultCode, Intent())
            finish()
        }
    }

}
