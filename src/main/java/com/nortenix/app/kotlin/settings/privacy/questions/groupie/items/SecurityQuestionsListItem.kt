/*
 * Binds one security question into a Groupie list row built from the security_question_list_item
 * layout. The row shows the question text. The isSelected flag, fixed at construction, switches
 * the row between a greyed, non-clickable look with a disabled arrow and a clickable look with the
 * normal text colour and arrow.
 */
package com.nortenix.app.kotlin.settings.privacy.questions.groupie.items

import android.widget.ImageView
import android.widget.TextView
import com.nortenix.app.R
import com.nortenix.app.kotlin.settings.privacy.questions.model.SecurityQuestion
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder

class SecurityQuestionsListItem(val securityQuestion : SecurityQuestion ,private val isSelected: Boolean = false) : Item<ViewHolder>(){
    override fun bind(viewHolder: ViewHolder, position: Int) {
        // A null questionText is shown as the text null, because toString on a nullable String
        // gives "null".
        viewHolder.itemView.findViewById<TextView>(R.id.questionTextView).text = securityQuestion.questionText.toString()
        // Both branches set clickability, colour and arrow, because a recycled row view keeps the
        // look of the item last bound to it.
        if(isSelected){
            viewHolder.itemView.isClickable = false
            viewHolder.itemView.findViewById<TextView>(R.id.questionTextView).setTextColor(viewHolder.itemView.resources.getColor(R.color.grey_light_txt))
            viewHolder.itemView.findViewById<ImageView>(R.id.nextArrow).setImageResource(R.drawable.ic_nextarrow_disabled)
        }else{
            viewHolder.itemView.isClickable = true
            viewHolder.itemView.findViewById<ImageView>(R.id.nextArrow).setImageResource(R.drawable.ic_nextarrow)
            viewHolder.itemView.findViewById<TextView>(R.id.questionTextView).setTextColor(viewHolder.itemView.resources.getColor(R.color.ux_text_color_2))
        }

    }

    override fun getLayout(): Int {
        return R.layout.security_question_list_item
    }
}
