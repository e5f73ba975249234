/*
 * Renders one security question as a Groupie list row, and greys out and disables the row when
 * that question is already chosen.
 */
package com.nortenix.app.payment.profile.createMPINnew.adapteritem

import android.widget.ImageView
import android.widget.TextView
import com.nortenix.app.R
import com.nortenix.app.kotlin.settings.privacy.questions.model.SecurityQuestion
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder

class NewSecurityQuestionsListItem(val securityQuestion: SecurityQuestion, val isSelected: Boolean) : Item<ViewHolder>() {
    override fun bind(viewHolder: ViewHolder, position: Int) {
        viewHolder.itemView.findViewById<TextView>(R.id.questionTextView).text = securityQuestion.questionText.toString()
        // A question that is already selected cannot be picked twice, so its row stops taking
        // clicks and shows grey text and the disabled arrow.
        if (isSelected) {
            viewHolder.itemView.isClickable = false
            viewHolder.itemView.findViewById<TextView>(R.id.questionTextView).setTextColor(viewHolder.itemView.resources.getColor(R.color.grey_light_txt))
            viewHolder.itemView.findViewById<ImageView>(R.id.nextArrow).setImageResource(R.drawable.ic_nextarrow_disabled)
        } else {
            // Each property set in one branch is reset in the other because a recycled row view
            // may still hold the other state from an earlier bind.
            viewHolder.itemView.isClickable = true
            viewHolder.itemView.findViewById<ImageView>(R.id.nextArrow).setImageResource(R.drawable.ic_nextarrow)
            viewHolder.itemView.findViewById<TextView>(R.id.questionTextView).setTextColor(viewHolder.itemView.resources.getColor(R.color.ux_text_color_2))
        }
    }

    override fun getLayout(): Int {
        return R.layout.security_question_list_item_new
    }

}
