/*
 * Spinner adapter for ComboItem lists that renders each entry's title as HTML in
 * R.layout.combo_item. The selected view and each drop-down row are inflated fresh on every call,
 * and the drop-down rows hide the layout's image.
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
import com.solrinix.genesis_core.model.ComboItem;

import java.util.List;

public class ComboBox extends ArrayAdapter<ComboItem> {
    /**
     * Taken from the activity in the constructor and shared by both view builders.
     */
    final LayoutInflater flater;

    /**
     * Constructor
     *
     * @param context   Context
     * @param resouceId Layout ID
     * @param textviewId TextView ID
     * @param list      List of objects
     */
    public ComboBox(Activity context, int resouceId, int textviewId,
                    List<ComboItem> list) {
        super(context, resouceId, textviewId, list);
        flater = context.getLayoutInflater();
    }

    /* Generate view for the selected item */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is not reused, so each call costs one inflation. Any failure while filling
        // the row is printed, and the bare inflated row is still returned.
        View rowview = flater.inflate(R.layout.combo_item, null, true);
        try {
            ComboItem rowItem = getItem(position);

            TextView txtTitle = rowview.findViewById(R.id.txtTitle);
            // title is parsed as HTML, so tags such as b inside it render as formatting rather
            // than as literal text.
            txtTitle.setText(Html.fromHtml(rowItem.title));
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
            ComboItem rowItem = getItem(position);
            TextView txtTitle = rowview.findViewById(R.id.txtTitle);
            txtTitle.setText(Html.fromHtml(rowItem.title));

            ImageView imageView = rowview.findViewById(R.id.imageView);
            // Only the drop-down rows hide the icon; getView leaves it as the layout defines it.
            imageView.setVisibility(View.GONE);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return rowview;
    }
}
