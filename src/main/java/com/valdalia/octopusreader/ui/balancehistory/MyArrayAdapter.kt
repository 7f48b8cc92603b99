/*
 * Spinner style adapter for IdmNameMapping items: the closed view and each drop-down row show the
 * card name in the platform's simple_list_item_1 layout. Both overrides do the same work, reusing
 * convertView when it is given and inflating a new row otherwise, then writing the text and tag.
 */
package com.valdalia.octopusreader.ui.balancehistory

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import com.valdalia.octopusreader.orm.entity.IdmNameMapping

class MyArrayAdapter(context: Context, resource: Int, list: List<IdmNameMapping>) :
    ArrayAdapter<IdmNameMapping>(context, resource, list) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var newConvertView: View? = convertView
        if (newConvertView == null) {
            newConvertView = LayoutInflater.from(context)
                .inflate(android.R.layout.simple_list_item_1, parent, false)
        }

        val textView = newConvertView?.findViewById<TextView>(android.R.id.text1)
        val item = getItem(position)
        textView?.text = item?.cardName
        // The idm is kept in the view's tag so that code holding only the row view can find which
        // card it stands for.
        textView?.tag = item?.idm

        // The null branch above has just assigned a view, so the assertion holds at this point.
        return newConvertView!!
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        // Repeats getView for the open drop-down list, so both places show the same name and tag.
        var newConvertView: View? = convertView
        if (newConvertView == null) {
            newConvertView = LayoutInflater.from(context)
                .inflate(android.R.layout.simple_list_item_1, parent, false)
        }

        val textView = newConvertView?.findViewById<TextView>(android.R.id.text1)
        val item = getItem(position)
        textView?.text = item?.cardName
        textView?.tag = item?.idm

        return newConvertView!!
    }
}
