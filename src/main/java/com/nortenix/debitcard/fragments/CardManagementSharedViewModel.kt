package com.nortenix.debitcard.fragments

import androidx.fragment.app.Fragment

import com.nortenix.debitcard.viewmodel.CardDataViewModel

import org.jsoup.Jsoup
import org.koin.core.qualifier.Qualifier

internal class CardManagementSharedViewModel(
  f: Fragment,
  qualifier: Qualifier?,
  from: () -> Any?,
  parameters: (() -> Any?)?
) : () -> CardDataViewModel {
  private val f = f
  private val from = from
  override fun invoke(): CardDataViewModel {
  // The qualifier and parameters arguments are ignored and null is passed instead. Only from
  // supplies the owner.
  return Jsoup.getSharedViewModel(f, CardDataViewModel::class, null, from, null)
  }
}
