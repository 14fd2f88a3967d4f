/*
 * Spinner adapter that lists DBSettings entries by DisplayName with a database icon. Each row gets
 * a bottom border that marks whether the entry has a database name. getView and getDropDownView
 * build identical rows, inflating a fresh combo_item each time rather than reusing convertView.
 */
package com.solrinix.genesis_core.view;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrinix.genesis_core.R;
import com.solrinix.genesis_core.model.DBSettings;

import java.util.List;

public class SettingsAdapter extends ArrayAdapter<DBSettings> {
    final LayoutInflater flater;
    /**
     * The activity passed in, used to load the icon and border drawables.
     */
    private final Context mContext;

    public SettingsAdapter(Activity context, int resouceId, int textviewId, List<DBSettings> list) {
        super(context, resouceId, textviewId, list);
        flater = context.getLayoutInflater();
        mContext = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DBSettings rowItem = getItem(position);
        View rowview = flater.inflate(R.layout.combo_item, null, true);

        TextView txtTitle = rowview.findViewById(R.id.txtTitle);
        txtTitle.setText(rowItem.DisplayName);

        ImageView imageView = rowview.findViewById(R.id.imageView);
        imageView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.database_32px));

        // An empty DBDBase selects the error border and any other value the success border, so a
        // setting with no database name stands out in both the closed and the open spinner.
        if (rowItem.DBDBase.isEmpty())
            rowview.setBackground(mContext.getResources().getDrawable(R.drawable.box_border_bottom_error));
        else
            rowview.setBackground(mContext.getResources().getDrawable(R.drawable.box_border_bottom_success));

        return rowview;
    }

    /* Generate item view for drop down list */
    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // Builds the same row as getView, so the open list marks entries exactly as the closed
        // spinner does.
        DBSettings rowItem = getItem(position);
        View rowview = flater.inflate(R.layout.combo_item, null, true);

        TextView txtTitle = rowview.findViewById(R.id.txtTitle);
        txtTitle.setText(rowItem.DisplayName);

        ImageView imageView = rowview.findViewById(R.id.imageView);
        imageView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.database_32px));

        if (rowItem.DBDBase.isEmpty())
            rowview.setBackground(mContext.getResources().getDrawable(R.drawable.box_border_bottom_error));
        else
            rowview.setBackground(mContext.getResources().getDrawable(R.drawable.box_border_bottom_success));

        return rowview;
    }
}
