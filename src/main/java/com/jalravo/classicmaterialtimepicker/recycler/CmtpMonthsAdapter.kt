/*
 * Shows each item as a short month name while keeping the raw item as the bound value.
 */
package com.jalravo.classicmaterialtimepicker.recycler

import androidx.recyclerview.widget.RecyclerView

import com.jalravo.classicmaterialtimepicker.CmtpDateData

internal class CmtpMonthsAdapter : CmtpValuesAdapter() {

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    val value = runCatching {
      // "3" reads index 2; items that aren't numbers or are out of range show as they are.
      CmtpDateData.MONTHS_IN_WORDS_SHORT[items[position].toInt() - 1]
    }.getOrElse { items[position] }
    (holder as ValueViewHolder).view.bind(items[position], value)
  }
}
