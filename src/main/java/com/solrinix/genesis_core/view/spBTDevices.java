/*
 * Lists BluetoothDevice entries for a selector, each row giving the device name and address as
 * HTML lines in the combo_item layout. A null entry is drawn as a warning asking the user to pick
 * a valid device, not as device details. getView builds the closed field with a Bluetooth icon.
 * getDropDownView builds the same text but hides the icon.
 */
package com.solrinix.genesis_core.view;

import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrinix.genesis_core.R;

import java.util.List;

public class spBTDevices extends ArrayAdapter<BluetoothDevice> {

    final private LayoutInflater flater;
    final private Activity activity;

    public spBTDevices(Activity context, int resouceId, int textviewId, List<BluetoothDevice> list) {
        super(context, resouceId, textviewId, list);
        activity = context;
        flater = context.getLayoutInflater();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Each call inflates a new row and never reuses convertView, and any exception while
        // binding is printed while the row is still returned.
        View rowview = flater.inflate(R.layout.combo_item, null, true);

        try
        {
            BluetoothDevice rowItem = getItem(position);
            TextView txtTitle = (TextView) rowview.findViewById(R.id.txtTitle);
            StringBuilder myDisplay = new StringBuilder();

            // For example, a device named "Printer" gives "Name: Printer<br>Address: ...<br>",
            // which fromHtml shows as two lines; a null name is appended as the text "null".
            if (rowItem != null) {
                myDisplay.append("Name: ").append(rowItem.getName()).append("<br>");
                myDisplay.append("Address: ").append(rowItem.getAddress()).append("<br>");
            } else {
                myDisplay.append("<font color='#ff0000'>Please Select Valid Device</font>");
            }

            // fromHtml turns the <br> and font tags into line breaks and styled text instead of
            // showing them literally.
            txtTitle.setText(Html.fromHtml(myDisplay.toString()));
            ImageView imageView = (ImageView) rowview.findViewById(R.id.imageView);
            // Only the closed field carries the Bluetooth icon.
            imageView.setImageDrawable(getContext().getResources().getDrawable(R.drawable.icons8_bluetooth_2_32px));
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
            BluetoothDevice rowItem = getItem(position);
            TextView txtTitle = (TextView) rowview.findViewById(R.id.txtTitle);
            StringBuilder myDisplay = new StringBuilder();

            // Same text as getView, so the closed field and the dropdown entry for a device match.
            if (rowItem != null) {
                myDisplay.append("Name: ").append(rowItem.getName()).append("<br>");
                myDisplay.append("Address: ").append(rowItem.getAddress()).append("<br>");
            } else {
                myDisplay.append("<font color='#ff0000'>Please Select Valid Device</font>");
            }

            txtTitle.setText(Html.fromHtml(myDisplay.toString()));
            ImageView imageView = (ImageView) rowview.findViewById(R.id.imageView);
            // Hidden so that dropdown entries show text only.
            imageView.setVisibility(View.GONE);
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }

        return  rowview;
    }
}
