/*
 * Shows SYSWH warehouse records in a spinner-style selector, giving each WHNAME in the combo_item
 * layout. The closed field adds a warehouse icon. The dropdown list hides the icon and shows the
 * name alone.
 */
package com.solrinix.genesis_core.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrinix.genesis_core.R;
import com.solrinix.genesis_core.model.SYSWH;

import java.util.List;

public class SysWHAdapter extends ArrayAdapter<SYSWH> {

    /**
     * Taken once from the Activity and used by both row builders.
     */
    final LayoutInflater flater;

    public SysWHAdapter(Activity context, int resouceId, int textviewId, List<SYSWH> list) {
        super(context, resouceId, textviewId, list);
        flater = context.getLayoutInflater();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates a new row each time and ignores convertView, so a failure while binding still
        // returns a blank row rather than null.
        View rowview = flater.inflate(R.layout.combo_item, null, true);

        try
        {
            SYSWH rowItem = getItem(position);
            TextView txtTitle = (TextView) rowview.findViewById(R.id.txtTitle);
            txtTitle.setText(rowItem.WHNAME);
            ImageView imageView = (ImageView) rowview.findViewById(R.id.imageView);
            // The warehouse icon is set only for the closed field.
            imageView.setImageDrawable(getContext().getResources().getDrawable(R.drawable.warehouse_32px));
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }

        return  rowview;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View rowview = flater.inflate(R.layout.combo_item, null, true);

        try
        {
            SYSWH rowItem = getItem(position);
            TextView txtTitle = (TextView) rowview.findViewById(R.id.txtTitle);
            txtTitle.setText(rowItem.WHNAME);
            ImageView imageView = (ImageView) rowview.findViewById(R.id.imageView);
            // Dropdown rows hide the image so that only the warehouse name is listed.
            imageView.setVisibility(View.GONE);
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }

        return  rowview;
    }
}
