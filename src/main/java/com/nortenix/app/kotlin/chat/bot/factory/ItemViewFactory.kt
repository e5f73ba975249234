/*
 * Builds the Android input views for each kind of chat bot item, wires listeners that keep each
 * item's chosen value in step with the user, and later copies that state into the item's
 * paramValue through the matching update function. Each create function inflates the item's layout
 * into the parent and finds its parts by the tags component_label, component_description,
 * component and component_error. Several of them retag views with the item's paramKey so that
 * update functions and dataValidationFailed can find those views again in the parent. Recent
 * user-identification entries are stored as Gson JSON in shared preferences, keyed by the bot's
 * entityId, and shown as chips below the text field. An item's create function has to run before
 * its update function.
 */
package com.nortenix.app.kotlin.chat.bot.factory

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.InputType
import android.util.TypedValue.COMPLEX_UNIT_PX
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.view.inputmethod.EditorInfo
import android.webkit.WebView
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Spinner
import android.widget.TextView

import androidx.core.content.edit
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.nortenix.app.R
import com.nortenix.app.common.ImageLoader
import com.nortenix.app.kotlin.chat.bot.adapter.CatalogAdapter
import com.nortenix.app.kotlin.chat.bot.adapter.DropdownAdapter
import com.nortenix.app.kotlin.chat.bot.model.BotLocalUserData
import com.nortenix.app.kotlin.chat.bot.model.ChatBot
import com.nortenix.app.kotlin.chat.bot.model.item.BaseItem
import com.nortenix.app.kotlin.chat.bot.model.item.CatalogItem
import com.nortenix.app.kotlin.chat.bot.model.item.DateTimeItem
import com.nortenix.app.kotlin.chat.bot.model.item.DropdownItem
import com.nortenix.app.kotlin.chat.bot.model.item.ExternalItem
import com.nortenix.app.kotlin.chat.bot.model.item.InfographicItem
import com.nortenix.app.kotlin.chat.bot.model.item.SelectionItem
import com.nortenix.app.kotlin.chat.bot.model.item.TextItem
import com.nortenix.app.kotlin.chat.bot.model.item.WebViewItem
import com.nortenix.app.kotlin.chat.bot.model.item.nested.NestedItem
import com.nortenix.app.widgets.MarshmallowDatePickerDialog
import com.nortenix.common.utils.CommonSharedPrefUtils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import timber.log.Timber

/**
 * Holds no mutable state of its own: every function takes the parent container and the item model,
 * so all state lives in those views and items.
 */
object ItemViewFactory {

   /**
    * Shared preferences file holding one JSON string of recent identification entries per bot
    * entityId, read and written only by the text item functions.
    */
   private const val BOT_PREFERENCE_NAME = "bot_data"

   /**
    * Log tag for the Timber debug messages below.
    */
   val TAG: String = ItemViewFactory::class.java.simpleName

   // Text item
   fun createTextView(chatBot: ChatBot?, parent: ViewGroup, textComponent: TextItem) {

      val inflater = LayoutInflater.from(parent.context)
      // Inflated without attaching so the parent's layout params apply while the view is
      // configured; it is added to the parent afterwards.
      val view = inflater.inflate(textComponent.layout, parent, false)

      // Only a ViewGroup root is configured; any other root is added as it is, with no label, tags
      // or listeners.
      if (view is ViewGroup) {

         setComponentBasicInfo(
            view,
            textComponent
         )

         val findEditTextView = findComponentView<EditText>(view)
         findEditTextView.setText(textComponent.defaultValue)
         // Tagging the field with paramKey lets updateTextComponentValue, the chip listener and
         // dataValidationFailed find it in the parent later.
         findEditTextView.tag = textComponent.paramKey

         // A non-positive maxLines falls back to one line; for example 0 gives 1 and 4 gives 4,
         // and the value also sets the shown line count.
         val maxLines = textComponent.maxLines.toInt().takeIf { it > 0 } ?: 1
         findEditTextView.maxLines = maxLines
         findEditTextView.setLines(maxLines)
         // means we should make the edit text view behave like multiline
         if (maxLines > 1) {
            findEditTextView.isSingleLine = false
            // This fixed height is set after setLines, so it replaces the height setLines gave for
            // a multiline field.
            findEditTextView.height = parent.context.resources.getDimensionPixelSize(R.dimen._80sdp)
            findEditTextView.inputType = InputType.TYPE_CLASS_TEXT or
                  InputType.TYPE_TEXT_FLAG_MULTI_LINE
            // With no Enter action the keyboard's Enter key inserts a new line instead of firing
            // an editor action.
            findEditTextView.imeOptions = EditorInfo.IME_FLAG_NO_ENTER_ACTION
            findEditTextView.gravity = Gravity.TOP
         }

         // The current text is copied into paramValue on every focus change, so isValidInput
         // judges the latest text: leaving the field with invalid input shows the error, and
         // focusing it again hides a visible error.
         findEditTextView.setOnFocusChangeListener { view, hasFocus ->
            val linearLayout = view.parent as ViewGroup

            // The error view is searched only in the field's direct parent, by the tag set at the
            // end of this block, which is in place before any focus event can fire.
            val findTextView = linearLayout.findViewWithTag<TextView>("error_${view.tag}")

            textComponent.paramValue = (view as EditText).text.toString()

            if (!hasFocus && !textComponent.isValidInput())
               setComponentError(view, findTextView)
            else if (hasFocus && findTextView.visibility == View.VISIBLE)
            // If user is entering text value then lets remove any sign of error.
               clearComponentError(view, findTextView)
         }

         val findErrorTextView = findComponentErrorView<TextView>(view)
         // Renaming the shared component_error tag to error_<paramKey> keeps each field's error
         // view distinct when several components sit in one parent.
         findErrorTextView.tag = "error_${textComponent.paramKey}"

      }

      // The field is added before the recent-entry views so the title and chip row appear below
      // it.
      parent.addView(view)

      // Automatically fill reference number if it's already available
      if (chatBot != null && textComponent.isUserIdentificationField()) {

         // The stored JSON for this bot, or null when nothing has been saved for its entityId yet.
         val localDataJsonString =
            CommonSharedPrefUtils.getInstance(BOT_PREFERENCE_NAME).getString(
               chatBot.entityId,
               null
            )
         val localData =
            if (localDataJsonString == null) null
            else Gson().fromJson(
               localDataJsonString,
               object : TypeToken<BotLocalUserData>() {}.type
            ) as BotLocalUserData?

         if (null != localData && !localData.recentRefNumList.isNullOrEmpty()) {

            // One margin value pads both the title and the chip row on each side.
            val margin = parent.context.resources.getDimensionPixelSize(R.dimen._15sdp)

            val lpTitle = LinearLayout.LayoutParams(
               ViewGroup.LayoutParams.MATCH_PARENT,
               ViewGroup.LayoutParams.WRAP_CONTENT
            )

            lpTitle.marginStart = margin

            lpTitle.marginEnd = margin

            val chipContainerLp = LinearLayout.LayoutParams(
               ViewGroup.LayoutParams.MATCH_PARENT,
               ViewGroup.LayoutParams.WRAP_CONTENT
            )

            chipContainerLp.topMargin = parent.context.resources.getDimensionPixelSize(R.dimen._5sdp)
            chipContainerLp.marginStart = margin
            chipContainerLp.marginEnd = margin

            val titleTextView = TextView(parent.context)
            // For a title of "Reference Number" this shows "Your recently used reference
            // number(s):".
            titleTextView.text = "Your recently used ${textComponent.title?.lowercase(Locale.US)}(s):"
            titleTextView.setTextColor(parent.context.resources.getColor(R.color.TextSecondary))
            titleTextView.layoutParams = lpTitle
            TextViewCompat.setTextAppearance(titleTextView, R.style.Body2)

            val scrollView = HorizontalScrollView(parent.context)
            scrollView.layoutParams = chipContainerLp
            val chipGroup = ChipGroup(parent.context)

            // A single line of chips inside the horizontal scroll view, with single selection so
            // that checking one chip unchecks the others.
            chipGroup.isSingleLine = true
            chipGroup.isSingleSelection = true

            // Checking a chip clears the tagged field and fills it with the chip's text, then asks
            // the scroll view to bring the chip into view; if no chip is found for the id, nothing
            // changes.
            chipGroup.setOnCheckedChangeListener { group, checkedId ->

               val checkedChip = group.findViewById<Chip>(checkedId)
               if (checkedChip != null) {
                  // The field is looked up by its paramKey tag, set earlier in this function.
                  val editTextContainer = parent.findViewWithTag<EditText>(textComponent.paramKey)

                  if (editTextContainer != null) {
                     editTextContainer.text.clear()
                     if (checkedChip.isChecked) {
                        editTextContainer.setText(checkedChip.text)
                        (group.parent as? HorizontalScrollView)?.requestChildFocus(
                           checkedChip, checkedChip
                        )
                     }
                  }
               }

            }

            // One checkable chip per stored entry, in stored order, which is newest first because
            // updateTextComponentValue inserts at index 0.
            localData.recentRefNumList.forEach { recentRefNum ->

               val chip = Chip(parent.context)
               chip.text = recentRefNum
               chip.isCheckable = true

               chip.typeface =
                  ResourcesCompat.getFont(chip.context, R.font.lato_regular)

               chip.setTextSize(
                  COMPLEX_UNIT_PX,
                  parent.context.resources.getDimension(R.dimen._12ssp)
               )

               // Forcing the checked state means a repeated tap leaves the chip selected instead
               // of toggling it off.
               chip.setOnClickListener { viewChip ->

                  (viewChip as Chip).isChecked = true

               }

               // A long press removes the entry from the stored list, writes the JSON back under
               // the bot's entityId and removes the chip; returning true consumes the press so no
               // click follows.
               chip.setOnLongClickListener { viewLongChip ->

                  (viewLongChip as Chip).isChecked = false

                  localData.recentRefNumList.remove(viewLongChip.text)
                  val entityId1 = chatBot.entityId!!
                  CommonSharedPrefUtils.getInstance(BOT_PREFERENCE_NAME).edit {
                     this.putString(
                        entityId1,
                        Gson().toJson(localData)
                     )
                  }

                  chipGroup.removeView(viewLongChip)

                  // Once the last chip is gone, the title and the empty scroll row are removed as
                  // well.
                  if (chipGroup.childCount == 0) {

                     parent.removeView(titleTextView)
                     parent.removeView(scrollView)
                  }

                  true
               }

               chipGroup.addView(chip)
            }

            scrollView.addView(chipGroup)
            parent.addView(titleTextView)
            parent.addView(scrollView)

         }
      }

   }

   /**
    * Reads the field's text by its paramKey tag into paramValue. For a valid identification field
    * it then records the value at the front of the bot's recent list, which is capped at five
    * entries.
    */
   fun updateTextComponentValue(chatBot: ChatBot?, parent: ViewGroup, textComponent: TextItem) {
      textComponent.paramValue = (
         parent.findViewWithTag<EditText>(textComponent.paramKey).text.toString()
      )

      // Save input for this field if it is a user identifier
      if (chatBot != null && textComponent.isUserIdentificationField() && textComponent.isValidInput()) {

         val localDataJsonString =
            CommonSharedPrefUtils.getInstance(BOT_PREFERENCE_NAME).getString(
               chatBot.entityId,
               null
            )

         // Null when this bot has no saved data, in which case an empty list is started below.
         val localData: BotLocalUserData? =
            if (null == localDataJsonString) null
            else Gson().fromJson(localDataJsonString, object : TypeToken<BotLocalUserData>() {}.type)


         //Save last searched reference number
         val localDataTmp: BotLocalUserData = localData
            ?: BotLocalUserData(arrayListOf())

         // A value already in the list is neither added again nor moved to the front.
         if (!localDataTmp.recentRefNumList!!.contains(textComponent.paramValue))
            localDataTmp.recentRefNumList.add(0, textComponent.paramValue!!)

         // keep only the five most recent entries
         if (localDataTmp.recentRefNumList.size > 5) {
            localDataTmp.recentRefNumList.removeAt(localDataTmp.recentRefNumList.size - 1)
         }

         val entityId1 = chatBot.entityId!!
         // The whole list object is written back as JSON under the bot's entityId.
         CommonSharedPrefUtils.getInstance(BOT_PREFERENCE_NAME).edit {
            this.putString(
               entityId1,
               Gson().toJson(localDataTmp)
            )
         }

      }
   }

   // WebView item
   fun createWebView(parent: ViewGroup, webViewItem: WebViewItem): WebView {
      val inflater = LayoutInflater.from(parent.context)
      // The layout's root must be a WebView for this cast; the view is returned so the caller can
      // load content into it.
      val view: WebView = inflater.inflate(webViewItem.layout, parent, false) as WebView
      parent.addView(view)
      return view
   }

   // DateTime item
   fun createDateTimeView(parent: ViewGroup, dateTimeComponent: DateTimeItem) {

      val inflater = LayoutInflater.from(parent.context)
      val view = inflater.inflate(dateTimeComponent.layout, parent, false)

      if (view is ViewGroup) {

         setComponentBasicInfo(
            view,
            dateTimeComponent
         )

         val findEditTextView = findComponentView<EditText>(view)

         // The default millis seed one Calendar that the pickers and their callbacks share, so
         // each pick starts from, and changes, the last chosen values.
         val calendar = Calendar.getInstance()
         calendar.timeInMillis = dateTimeComponent.getDefaultValue() as Long
         // The shown text uses the item's own format pattern with the US locale, here and after
         // each pick.
         findEditTextView.setText(
            SimpleDateFormat(
               dateTimeComponent.format,
               Locale.US
            ).format(calendar.time)
         )

         findEditTextView.setOnClickListener {
            // The picker mode: dateOnly true with timeOnly false opens only the date picker, the
            // reverse opens only the time picker, and any other combination, including nulls,
            // opens the date picker and then the time picker.
            if (dateTimeComponent.dateOnly == true && dateTimeComponent.timeOnly == false) {

               showDatePicker(
                  parent.context, calendar
               ) { _, year, month, day ->

                  Timber.tag(TAG).d(
                     "Year: %s, Month: %s, Day: %s",
                     year,
                     month,
                     day
                  )

                  // The picker's month is zero-based, as Calendar.MONTH is, so it is stored
                  // without adjusting.
                  calendar[Calendar.YEAR] = year
                  calendar[Calendar.MONTH] = month
                  calendar[Calendar.DAY_OF_MONTH] = day
                  dateTimeComponent.selectedValue = calendar.timeInMillis

                  findEditTextView.setText(
                     SimpleDateFormat(
                        dateTimeComponent.format,
                        Locale.US
                     ).format(calendar.time)
                  )

               }
            } else if (dateTimeComponent.dateOnly == false && dateTimeComponent.timeOnly == true) {

               showTimePicker(
                  parent.context, calendar
               ) { _, hour, minute ->

                  Timber.tag(TAG).d(
                     "Hour: %s, Minute: %s",
                     hour,
                     minute
                  )

                  // Only hour and minute change, so the date already held in the calendar is kept.
                  calendar[Calendar.HOUR_OF_DAY] = hour
                  calendar[Calendar.MINUTE] = minute
                  dateTimeComponent.selectedValue = calendar.timeInMillis

                  findEditTextView.setText(
                     SimpleDateFormat(
                        dateTimeComponent.format,
                        Locale.US
                     ).format(calendar.time)
                  )

               }
            } else {

               showDatePicker(
                  parent.context, calendar
               ) { _, year, month, day ->

                  Timber.tag(TAG).d(
                     "Year: %s, Month: %s, Day: %s",
                     year,
                     month,
                     day
                  )

                  calendar[Calendar.YEAR] = year
                  calendar[Calendar.MONTH] = month
                  calendar[Calendar.DAY_OF_MONTH] = day

                  // The time picker opens only after a date is set. selectedValue is written in
                  // its callback, once the time has been chosen.
                  showTimePicker(
                     parent.context, calendar
                  ) { _, hour, minute ->

                     Timber.tag(TAG).d(
                        "Hour: %s, Minute: %s",
                        hour,
                        minute
                     )

                     calendar[Calendar.HOUR_OF_DAY] = hour
                     calendar[Calendar.MINUTE] = minute
                     dateTimeComponent.selectedValue = calendar.timeInMillis

                     findEditTextView.setText(
                        SimpleDateFormat(
                           dateTimeComponent.format,
                           Locale.US
                        ).format(calendar.time)
                     )
                  }

               }

            }
         }

         // Seeding selectedValue with the default means an update without any pick still yields a
         // value.
         dateTimeComponent.selectedValue = calendar.timeInMillis
      }

      parent.addView(view)
   }

   fun updateDateTimeComponentValue(parent: ViewGroup, dateTimeComponent: DateTimeItem) {
      val findEditTextView = parent.findViewWithTag<EditText>(dateTimeComponent.paramKey)
      // The stored millis become a decimal string, for example 86400000 gives "86400000", and a
      // null selectedValue gives "null".
      dateTimeComponent.paramValue = (
         ""
            .plus(
               dateTimeComponent.selectedValue
            )
      )
   }

   // Dropdown item
   fun createDropdownView(parent: ViewGroup, dropdownComponent: DropdownItem) {

      val inflater = LayoutInflater.from(parent.context)
      val view = inflater.inflate(dropdownComponent.layout, parent, false)

      if (view is ViewGroup) {

         setComponentBasicInfo(
            view,
            dropdownComponent
         )

         val findEditTextView = findComponentView<Spinner>(view)

         // The adapter shows the item's nested items; the tag lets updateDropdownComponentValue
         // find this spinner by paramKey.
         findEditTextView.adapter = DropdownAdapter(dropdownComponent.items)
         findEditTextView.tag = dropdownComponent.paramKey

         // The default value is used as a position in the items list.
         findEditTextView.setSelection(dropdownComponent.getDefaultValue() as Int)
      }

      parent.addView(view)
   }

   fun updateDropdownComponentValue(parent: ViewGroup, dropdownComponent: DropdownItem) {
      val spinner = parent.findViewWithTag<Spinner>(dropdownComponent.paramKey)
      // The adapter's items are expected to be NestedItem, whose value becomes paramValue.
      val selectedItem = spinner.selectedItem as NestedItem

      dropdownComponent.paramValue = (
         selectedItem.value
      )
   }

   // Selection item
   fun createSelectionView(parent: ViewGroup, selectionComponent: SelectionItem) {

      val inflater = LayoutInflater.from(parent.context)
      val view = inflater.inflate(selectionComponent.layout, parent, false)

      if (view is ViewGroup) {

         setComponentBasicInfo(
            view,
            selectionComponent
         )

         // Only multiSelect false builds radio buttons; true or null builds check boxes.
         if (selectionComponent.multiSelect == false) {
            val radioGroup = findComponentView<RadioGroup>(view)

            selectionComponent.items.forEachIndexed { index, item ->

               val radioButton = RadioButton(parent.context)
               // Using the index as id lets the default index be checked directly, while the tag
               // carries the item's value.
               radioButton.id = index
               radioButton.text = item.text
               radioButton.tag = item.value

               radioGroup.addView(radioButton)
            }

            // The listener is set before the default is checked, so checking the default also
            // records its tag in selectedValue.
            radioGroup.setOnCheckedChangeListener { group, checkedId ->
               val checkedRadioButton = group.findViewById<RadioButton>(checkedId)
               selectionComponent.selectedValue = checkedRadioButton.tag
            }

            // A default of -1 leaves every radio button unchecked.
            if (selectionComponent.getDefaultValue() as Int != -1) {
               radioGroup.check(selectionComponent.getDefaultValue() as Int)
            }
         } else {
            val linearLayout = findComponentView<LinearLayout>(view)

            selectionComponent.items.forEachIndexed { index, item ->

               val checkBox = CheckBox(parent.context)
               checkBox.id = index
               checkBox.text = item.text
               checkBox.tag = item.value

               // The default check box is checked before its listener is attached, so its tag is
               // added to selectedValues here by hand.
               if (index == selectionComponent.getDefaultValue() as Int) {
                  checkBox.isChecked = true
                  selectionComponent.selectedValues.add(checkBox.tag)
               }

               // Checking adds the box's tag to selectedValues and unchecking removes it.
               checkBox.setOnCheckedChangeListener { buttonView, isChecked ->
                  if (isChecked)
                     selectionComponent.selectedValues.add(buttonView.tag)
                  else
                     selectionComponent.selectedValues.remove(buttonView.tag)
               }

               linearLayout.addView(checkBox)
            }
         }
      }

      parent.addView(view)
   }

   fun updateSelectionComponentValue(parent: ViewGroup, selectionComponent: SelectionItem) {
      if (selectionComponent.multiSelect == false) {
         // A single choice becomes its tag as a string, or "null" when nothing was picked.
         selectionComponent.paramValue = "" + selectionComponent.selectedValue
      } else {
         // Multiple choices become a bracketed list, for example tags a and b give "[a, b]", and
         // no choices give "[]".
         selectionComponent.paramValue = selectionComponent.selectedValues.toTypedArray().contentToString()
      }
   }

   // External item
   fun createExternalView(parent: ViewGroup, externalItem: ExternalItem) {

      val inflater = LayoutInflater.from(parent.context)

      // One layout is inflated per nested item, each with its own label and button; no title or
      // description is applied here.
      externalItem.items.forEach { nestedItem ->

         val view = inflater.inflate(externalItem.layout, parent, false)

         if (view is ViewGroup) {

            val findLabelView = findLabelView<TextView>(view)
            val findButtonView = findComponentView<Button>(view)

            findLabelView.text = nestedItem.text

            findButtonView.tag = nestedItem.value
            // The when sets the button text and, as a side effect, its click action: phone gives
            // CALL opening the dialer, link gives OPEN viewing the URI, and any other type gives
            // an empty label and no click listener.
            findButtonView.text = when (nestedItem.type) {
               "phone" -> {
                  findButtonView.setOnClickListener {
                     // The value is read back from the button's tag when it is clicked.
                     val phoneNumber = it.tag as String
                     val intent = Intent(Intent.ACTION_DIAL)
                     intent.data = Uri.parse("tel:$phoneNumber")
                     parent.context.startActivity(intent)
                  }
                  "CALL"
               }
               "link" -> {
                  findButtonView.setOnClickListener {
                     val link = it.tag as String
                     val intent = Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(link)
                     )
                     parent.context.startActivity(intent)
                  }
                  "OPEN"
               }
               else -> {
                  ""
               }
            }

         }

         parent.addView(view)

      }

   }

   // Infographic item
   fun createInfographicView(parent: ViewGroup, infographicItem: InfographicItem) {

      val inflater = LayoutInflater.from(parent.context)

      val view = inflater.inflate(infographicItem.layout, parent, false)

      if (view is ViewGroup) {

         setComponentBasicInfo(
            view,
            infographicItem
         )

         val findLinearLayout = findComponentView<LinearLayout>(view)

         // Only isVideo false adds an image; true or null adds no media to the container.
         if (infographicItem.isVideo == false) {

            val imageView = ImageView(parent.context)

            // GIFs go through the GIF loader, and every other image through the picture loader.
            if (infographicItem.isGif == true)
               ImageLoader.loadGifUrlToImageViewSimple(
                  parent.context,
                  infographicItem.url, imageView
               )
            else
               ImageLoader.loadPictureMessageWithoutCroping(infographicItem.url, imageView)

            findLinearLayout.addView(imageView)

         }
      }

      parent.addView(view)
   }

   // Catalog item
   fun createCatalogView(parent: ViewGroup, catalogItem: CatalogItem) {

      // Only a RecyclerView parent is filled; any other parent is left unchanged.
      if (parent is RecyclerView) {

         parent.apply {

            // Cards are laid out in a grid of two columns, and each call replaces the layout
            // manager and adapter.
            layoutManager = GridLayoutManager(
               this.context,
               2
            )

            // The card picked is the catalog item's value, posted with the interaction's data.
            adapter = CatalogAdapter(catalogItem.items, catalogItem.layout) { catalogItem.paramValue = it.value }

         }

      }

   }

   /**
    * For each non-null item, finds its view by paramKey, walks up to the nearest LinearLayout
    * ancestor, finds error_<paramKey> there and shows the error. A failure on one item is logged
    * and the remaining items are still handled.
    */
   fun dataValidationFailed(parent: ViewGroup, invalidDataItems: List<BaseItem?>) {
      invalidDataItems.forEach { item ->
         if (item != null) {

            try {
               val findViewWithTag = parent.findViewWithTag<View>(item.paramKey)

               var findTheParentLinearLayoutOfComponent: ViewParent? = findViewWithTag.parent
               // The walk stops at the first LinearLayout, or at an ancestor whose own parent is
               // null; in the second case the cast below throws and the catch logs it.
               while (
                  findTheParentLinearLayoutOfComponent !is LinearLayout &&
                  findTheParentLinearLayoutOfComponent?.parent != null
               ) {
                  findTheParentLinearLayoutOfComponent =
                     findTheParentLinearLayoutOfComponent?.parent
               }

               val componentContainer = findTheParentLinearLayoutOfComponent!! as LinearLayout
               val findViewById =
                  componentContainer.findViewWithTag<TextView>("error_${item.paramKey}")

               setComponentError(findViewWithTag, findViewById)

            } catch (e: Exception) {
               Timber.tag(TAG).d(
                  "Unable to find component container, check your component layout"
               )
            }

         }
      }

   }

   private fun clearComponentError(
      component: View,
      errorView: TextView
   ) {
      // Padding is saved and restored because setting a background drawable can replace the view's
      // padding with the drawable's.
      val paddingLeft = component.paddingLeft
      val paddingTop = component.paddingTop
      val paddingRight = component.paddingRight
      val paddingBottom = component.paddingBottom
      component.setBackgroundResource(R.drawable.rectangle_grey_thin_no_radius)
      component.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
      errorView.visibility = View.GONE
      errorView.text = ""
   }

   private fun setComponentError(
      component: View,
      errorView: TextView
   ) {
      val paddingLeft = component.paddingLeft
      val paddingTop = component.paddingTop
      val paddingRight = component.paddingRight
      val paddingBottom = component.paddingBottom
      // Same padding handling as clearComponentError, but with the red outline and a visible
      // message.
      component.setBackgroundResource(R.drawable.rectangle_red_thin_no_radius)
      component.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
      errorView.visibility = View.VISIBLE
      errorView.text = "Incorrect information"
   }

   /**
    * Returns the first view tagged component_error, searching the group itself and its
    * descendants; the generic type is unchecked, so a view of the wrong type fails where the
    * result is used.
    */
   private fun <T : View> findComponentErrorView(viewGroup: ViewGroup): T {
      return viewGroup.findViewWithTag("component_error")
   }

   private fun showDatePicker(
      context: Context,
      calendar: Calendar,
      callback: DatePickerDialog.OnDateSetListener
   ) {
      // The dialog opens on the calendar's current year, zero-based month and day.
      val datePickerDialog = MarshmallowDatePickerDialog(
         context,
         callback,
         calendar[Calendar.YEAR],
         calendar[Calendar.MONTH],
         calendar[Calendar.DAY_OF_MONTH]
      )
      datePickerDialog.show()
   }

   private fun showTimePicker(
      context: Context,
      calendar: Calendar,
      callback: TimePickerDialog.OnTimeSetListener
   ) {
      // The last argument false shows the time in 12-hour format with AM and PM.
      TimePickerDialog(
         context,
         callback,
         calendar[Calendar.HOUR_OF_DAY],
         calendar[Calendar.MINUTE],
         false
      ).show()
   }

   private fun <T : View> findLabelView(viewGroup: ViewGroup): T {
      return viewGroup.findViewWithTag("component_label")
   }

   /**
    * A null or empty title or description hides its view instead of showing blank text.
    */
   private fun setComponentBasicInfo(view: ViewGroup, component: BaseItem) {
      val findLabelView = findLabelView<TextView>(view)
      val findDescriptionView = findDescriptionView<TextView>(view)

      if (component.title.isNullOrEmpty()) findLabelView.visibility = View.GONE
      else findLabelView.text = component.title

      if (component.description.isNullOrEmpty()) findDescriptionView.visibility = View.GONE
      else findDescriptionView.text = component.description

   }

   private fun <T : View> findDescriptionView(viewGroup: ViewGroup): T {
      return viewGroup.findViewWithTag("component_description")
   }

   /**
    * The tag component marks each layout's main input view, which the create functions cast to the
    * type they expect.
    */
   private fun <T : View> findComponentView(viewGroup: ViewGroup): T {
      return viewGroup.findViewWithTag("component")
   }

}
