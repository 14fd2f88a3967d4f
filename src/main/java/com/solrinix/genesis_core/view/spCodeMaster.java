/*
 * Shows CodeMaster entries in a selector, each row giving Code and Description as two HTML lines
 * in the combo_item layout. A null entry is drawn as a warning asking for a valid code. The closed
 * field leaves the layout's image as it is, and the dropdown hides it. Neither builder catches
 * exceptions, so a failure while binding reaches the widget that asked for the row.
 */
package com.solrinix.genesis_core.view;

import android.app.Activity;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrinix.genesis_core.R;
import com.solrinix.genesis_core.model.CodeMaster;

import java.util.List;

public class spCodeMaster extends ArrayAdapter<CodeMaster> {

    /**
     * Taken once from the Activity and shared by both row builders.
     */
    final private LayoutInflater flater;

    public spCodeMaster(Activity context, int resouceId, int textviewId, List<CodeMaster> list) {
        super(context, resouceId, textviewId, list);
        flater = context.getLayoutInflater();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CodeMaster rowItem = getItem(position);
        // convertView is ignored, and every call inflates its own row.
        View rowView = flater.inflate(R.layout.combo_item, null, true);
        TextView txtTitle = (TextView) rowView.findViewById(R.id.txtTitle);
        StringBuilder myDisplay = new StringBuilder();

        // For example, Code "C01" with Description "Cash" gives "Code: C01<br>Name: Cash<br>",
        // shown as two lines.
        if (rowItem != null) {
            myDisplay.append("Code: ").append(rowItem.Code).append("<br>");
            myDisplay.append("Name: ").append(rowItem.Description).append("<br>");
        } else {
            myDisplay.append("<font color='#ff0000'>Please Select Valid Code</font>");
        }

        // No image is set here, so the closed field shows whatever image the combo_item layout
        // defines.
        txtTitle.setText(Html.fromHtml(myDisplay.toString()));
        return rowView;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        CodeMaster rowItem = getItem(position);
        final View rowView = flater.inflate(R.layout.combo_item, null, true);
        TextView txtTitle = (TextView) rowView.findViewById(R.id.txtTitle);
        StringBuilder myDisplay = new StringBuilder();

        if (rowItem != null) {
            myDisplay.append("Code: ").append(rowItem.Code).append("<br>");
            myDisplay.append("Name: ").append(rowItem.Description).append("<br>");
        } else {
            myDisplay.append("<font color='#ff0000'>Please Select Valid Code</font>");
        }

        txtTitle.setText(Html.fromHtml(myDisplay.toString()));
        ImageView imageView = (ImageView) rowView.findViewById(R.id.imageView);
        // The dropdown hides the image, so entries show only the two text lines.
        imageView.setVisibility(View.GONE);
        return rowView;
    }
}
