/*
 * Spinner adapter that shows each SysBranch by its toString text in R.layout.combo_item for the
 * closed spinner.
 */
package com.solrinix.genesis_core.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.solrinix.genesis_core.R;
import com.solrinix.genesis_core.model.SysBranch;

import java.util.List;

public class SpBranchAdapter extends ArrayAdapter<SysBranch> {
    final LayoutInflater flater;

    public SpBranchAdapter(Activity context, int resouceId, int textviewId, List<SysBranch> list) {
        super(context, resouceId, textviewId, list);
        flater = context.getLayoutInflater();
    }

    /**
     * Only the closed view is custom; the open list uses ArrayAdapter's own rows, built from the
     * resource and text view IDs given to the constructor.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SysBranch rowItem = getItem(position);
        View rowview = flater.inflate(R.layout.combo_item, null, true);

        TextView txtTitle = rowview.findViewById(R.id.txtTitle);
        txtTitle.setText(rowItem.toString());

        return rowview;
    }
}
