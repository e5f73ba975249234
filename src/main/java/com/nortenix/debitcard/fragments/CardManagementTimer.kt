/*
 * Five-minute countdown ticking once a second. Each tick writes the remaining time into the shared
 * Ref holders and the timer text, and when it ends the card details are hidden.
 */
package com.nortenix.debitcard.fragments

import android.os.CountDownTimer

import kotlin.jvm.internal.Ref

internal class CardManagementTimer(
  milliSecondsTime: Ref.LongRef,
  updateTime: Ref.LongRef,
  duration: Int,
  seconds: Ref.IntRef,
  minutes: Ref.IntRef,
  fragment: CardManagementFragment
) : CountDownTimer(300000,1_000) {
  private val milliSecondsTime = milliSecondsTime
  private val updateTime = updateTime
  private val seconds = seconds
  private val minutes = minutes
  private val fragment = fragment
  override fun onTick(millisUntilFinished: Long) {
  milliSecondsTime.element = millisUntilFinished
  updateTime.element = millisUntilFinished
  // Example: 125000 ms left gives 125 seconds, then minutes 2 and seconds 5, shown as "00:02:05".
  seconds.element = (millisUntilFinished / 1_000).toInt()
  minutes.element = (seconds.element / 60)
  seconds.element %= 60
  // _binding is null once the view is destroyed, so later ticks only update the Ref holders.
  fragment._binding?.txtTimer?.run {
   text = "00:0" + minutes.element + ":" + String.format("%02d", seconds.element)
  }
  }

  override fun onFinish() {
  fragment._binding?.run {
   fragment.hideCardDetails()
  }
  }
}
