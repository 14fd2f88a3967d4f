/*
 * Spinner adapter for AppProfile lists that shows each profile's toString text, parsed as HTML, in
 * R.layout.combo_item. The closed spinner shows a database icon beside the text, while the
 * drop-down rows hide the icon. Both methods inflate a new row per call, and they print any
 * failure while filling it instead of throwing.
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
import com.solrinix.genesis_core.model.AppProfile;

import java.util.List;

public class SpAppProfiles extends ArrayAdapter<AppProfile> {
    final LayoutInflater flater;

    /**
     * Constructor
     *
     * @param context   Context
     * @param resouceId Layout ID
     * @param list      List of objects
     */
    public SpAppProfiles(Activity context, int resouceId, int textviewId, List<AppProfile> list) {
        super(context, resouceId, textviewId, list);
        flater = context.getLayoutInflater();
    }

    /* Generate view for the selected item */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rowview = flater.inflate(R.layout.combo_item, null, true);
        try {
            AppProfile rowItem = getItem(position);

            TextView txtTitle = rowview.findViewById(R.id.txtTitle);
            // The text comes from AppProfile.toString, so any markup it returns renders as
            // formatting.
            txtTitle.setText(Html.fromHtml(rowItem.toString()));

            ImageView imageView = rowview.findViewById(R.id.imageView);
            imageView.setImageDrawable(getContext().getResources().getDrawable(R.drawable.database_32px));
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return rowview;
    }

    /* Generate item view for drop down list */
    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View rowview = flater.inflate(R.layout.combo_item, null, true);
        try {
            AppProfile rowItem = getItem(position);
            TextView txtTitle = rowview.findViewById(R.id.txtTitle);
            txtTitle.setText(Html.fromHtml(rowItem.toString()));

            ImageView imageView = rowview.findViewById(R.id.imageView);
            // The icon is hidden only in the drop-down rows, so the open list shows text alone.
            imageView.setVisibility(View.GONE);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return rowview;
    }
}
