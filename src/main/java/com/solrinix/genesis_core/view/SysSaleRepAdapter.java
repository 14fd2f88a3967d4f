/*
 * Shows SysSalesRep records in a spinner-style selector, giving each rep's RepName in the
 * combo_item layout. The closed field shows the name with a user icon. The open dropdown shows
 * names alone, with the icon hidden.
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
import com.solrinix.genesis_core.model.SysSalesRep;

import java.util.List;

public class SysSaleRepAdapter extends ArrayAdapter<SysSalesRep> {
    /**
     * Taken once from the Activity and shared by both row builders.
     */
    final LayoutInflater flater;

    public SysSaleRepAdapter(Activity context, int resouceId, int textviewId, List<SysSalesRep> list) {
        super(context, resouceId, textviewId, list);
        flater = context.getLayoutInflater();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated on every call and convertView is ignored, so if the lookup below
        // throws, an inflated row with no text is still returned.
        View rowview = flater.inflate(R.layout.combo_item, null, true);

        try
        {
            SysSalesRep rowItem = getItem(position);
            TextView txtTitle = (TextView) rowview.findViewById(R.id.txtTitle);
            txtTitle.setText(rowItem.RepName);
            ImageView imageView = (ImageView) rowview.findViewById(R.id.imageView);
            // The icon appears only in the closed field; getDropDownView hides it.
            imageView.setImageDrawable(getContext().getResources().getDrawable(R.drawable.user_16px));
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
            SysSalesRep rowItem = getItem(position);
            TextView txtTitle = (TextView) rowview.findViewById(R.id.txtTitle);
            txtTitle.setText(rowItem.RepName);
            ImageView imageView = (ImageView) rowview.findViewById(R.id.imageView);
            // Hidden so that dropdown entries show only the rep name.
            imageView.setVisibility(View.GONE);
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }

        return  rowview;

    }
}
