/*
 * Lists UsbDevice entries for a selector, each row giving product name, device name, vendor ID,
 * product ID and manufacturer as HTML lines in the combo_item layout. A null entry is drawn as a
 * warning asking for a valid device. getView builds the closed field with a USB icon, and
 * getDropDownView builds the same text with the icon hidden. Both builders inflate a new row on
 * each call and print, then swallow, any exception, so a partly bound row can still be returned.
 */
package com.solrinix.genesis_core.view;

import android.app.Activity;
import android.hardware.usb.UsbDevice;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrinix.genesis_core.R;

import java.util.List;

public class spUsbDevices extends ArrayAdapter<UsbDevice> {

    final private LayoutInflater flater;

    public spUsbDevices(Activity context, int resouceId, int textviewId, List<UsbDevice> list) {
        super(context, resouceId, textviewId, list);
        flater = context.getLayoutInflater();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is never reused, so every call pays for a full inflate.
        View rowview = flater.inflate(R.layout.combo_item, null, true);

        try
        {
            UsbDevice rowItem = getItem(position);
            TextView txtTitle = (TextView) rowview.findViewById(R.id.txtTitle);
            StringBuilder myDisplay = new StringBuilder();

            // Five lines per device; the vendor and product IDs are ints appended in decimal, so a
            // vendor ID of 1234 shows as "Vendor ID: 1234", and a null name is appended as the
            // text "null".
            if (rowItem != null) {
                myDisplay.append("Product: ").append(rowItem.getProductName()).append("<br>");
                myDisplay.append("Device: ").append(rowItem.getDeviceName()).append("<br>");
                myDisplay.append("Vendor ID: ").append(rowItem.getVendorId()).append("<br>");
                myDisplay.append("Product ID: ").append(rowItem.getProductId()).append("<br>");
                myDisplay.append("Manufacture: ").append(rowItem.getManufacturerName()).append("<br>");
            } else {
                // A null entry gets this single warning line in place of the five device lines.
                myDisplay.append("<font color='#ff0000'>Please Select Valid Device</font>");
            }

            // fromHtml turns each <br> into a line break, so the five fields are stacked in one
            // TextView.
            txtTitle.setText(Html.fromHtml(myDisplay.toString()));
            ImageView imageView = (ImageView) rowview.findViewById(R.id.imageView);
            // The USB icon appears only in the closed field.
            imageView.setImageDrawable(getContext().getResources().getDrawable(R.drawable.icons8_usb_connector_32px));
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
            UsbDevice rowItem = getItem(position);
            TextView txtTitle = (TextView) rowview.findViewById(R.id.txtTitle);
            StringBuilder myDisplay = new StringBuilder();

            // Builds the same text as getView, so the chosen entry and its dropdown row read
            // alike.
            if (rowItem != null) {
                myDisplay.append("Product: ").append(rowItem.getProductName()).append("<br>");
                myDisplay.append("Device: ").append(rowItem.getDeviceName()).append("<br>");
                myDisplay.append("Vendor ID: ").append(rowItem.getVendorId()).append("<br>");
                myDisplay.append("Product ID: ").append(rowItem.getProductId()).append("<br>");
                myDisplay.append("Manufacture: ").append(rowItem.getManufacturerName()).append("<br>");
            } else {
                myDisplay.append("<font color='#ff0000'>Please Select Valid Device</font>");
            }

            txtTitle.setText(Html.fromHtml(myDisplay.toString()));
            ImageView imageView = (ImageView) rowview.findViewById(R.id.imageView);
            // Hidden so that dropdown entries are text only.
            imageView.setVisibility(View.GONE);
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }

        return  rowview;
    }
}
