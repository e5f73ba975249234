/*
 * Fills the dashboard adapter with a fixed set of service tiles. Each tile is a DashboardItem
 * wrapping an ItemDetails variant that carries a label and a drawable. The order of the add calls
 * sets the order of the tiles. When adapter is null, every call is skipped by the safe call and no
 * tiles appear. Calling loadData again adds the same tiles a second time.
 */
package com.nortenix.app.kotlin.home.extension

import com.nortenix.app.R
import com.nortenix.app.kotlin.home.fragment.DashboardHomeFragment
import com.nortenix.app.kotlin.home.groupie.DashboardItem

/**
 * Most labels are literal English text; only the mobile top-up and bus-ticket labels come from
 * string resources.
 */
fun DashboardHomeFragment.loadData() {

    // Quick Pay is added first, so it leads the grid.
    adapter?.add(DashboardItem(DashboardItem.ItemDetails.QuickPay("Quick Pay",  R.drawable.ic_qr_dashboard)))
    adapter?.add(DashboardItem(DashboardItem.ItemDetails.PayContact("Pay Contact",  R.drawable.ic_pay_contact_dashboard )))
    adapter?.add(DashboardItem(DashboardItem.ItemDetails.AllMerchants("Discover Merchants",  R.drawable.ic_all_merchants )))
    adapter?.add(DashboardItem(DashboardItem.ItemDetails.BillsDue("Bills",  R.drawable.ic_bils_due )))
    adapter?.add(DashboardItem(DashboardItem.ItemDetails.BillSplit("Bill Split",  R.drawable.ic_bill_split )))
    adapter?.add(DashboardItem(DashboardItem.ItemDetails.ChipIn("Chip In",  R.drawable.ic_chipin_icon )))
    // The "\n" splits this label over two lines, and the leading space indents the second word.
    adapter?.add(DashboardItem(DashboardItem.ItemDetails.GiftEnvelope("Gift\n Envelope",  R.drawable.ic_gift_packet )))
    // This label is read through getString, so it follows the device locale, unlike the literal
    // labels.
    adapter?.add(DashboardItem(DashboardItem.ItemDetails.MobileTopUp(getString(R.string.mobile_topup),  R.drawable.ic_mobile_topup )))


    // A named provider tile sits between the payment tiles and the bill categories.
    adapter?.add(DashboardItem(DashboardItem.ItemDetails.StormFiber("StormFiber",  R.drawable.ic_stormfiber)))

    // Utilities through Donations are category tiles, each paired with its own drawable.
    adapter?.add(DashboardItem(DashboardItem.ItemDetails.Utilities("Utilities",  R.drawable.ic_utilities)))

    adapter?.add(DashboardItem(DashboardItem.ItemDetails.InternetAndCable("Internet and Cable",  R.drawable.ic_internet_and_cable)))

    adapter?.add(DashboardItem(DashboardItem.ItemDetails.Education("Education",  R.drawable.ic_education)))

    adapter?.add(DashboardItem(DashboardItem.ItemDetails.Clubs("Clubs",  R.drawable.ic_clubs)))

    adapter?.add(DashboardItem(DashboardItem.ItemDetails.EGovernment("E-Gov",  R.drawable.ic_e_government)))

    // Donations is the last category before the bus-ticket tile below.
    adapter?.add(DashboardItem(DashboardItem.ItemDetails.Donation("Donations",  R.drawable.ic_donation)))

    // The bus-ticket tile (its item and action are in DashboardItem and the actions); the tree has no bus icon.
    adapter?.add(DashboardItem(DashboardItem.ItemDetails.BusTickets(getString(R.string.bus_tickets),  R.drawable.ic_all_merchants)))
}
