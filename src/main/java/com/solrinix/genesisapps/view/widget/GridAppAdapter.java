/*
 * Feeds a grid from a list of GenApps. For each position, getView inflates a new cell or reuses an
 * old one, starts an image load for the app and sets the app's description as HTML. The list is
 * read at each call, so the grid shows whatever the list holds when its views are rebuilt.
 */
package com.solrinix.genesisapps.view.widget;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.solrinix.genesis_core.control.GLOBAL_SESSION;
import com.solrinix.genesis_core.model.GenApps;
import com.solrinix.genesis_core.model.MyAppActivity;
import com.solrinix.genesisapps.R;

import java.util.List;

/**
 * Grid adapter with one cell per GenApps: the app's image from the server's ApkImages page and
 * its description.
 */
public class GridAppAdapter extends BaseAdapter {

    private final MyAppActivity context;
    /**
     * The caller's list is kept, not copied.
     */
    private final List<GenApps> MyList;

    public GridAppAdapter(MyAppActivity context, List<GenApps> items) {
        this.context = context;
        this.MyList = items;
    }

    @Override
    public int getCount() {
        return MyList.size();
    }

    @Override
    public Object getItem(int position) {
        return MyList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when items are added or removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        try {
            // A recycled cell is reused as it is. Inflating with attachToRoot set to false leaves
            // adding the cell to the parent to the grid itself.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.grid_app_item, parent, false);
            }

            ImageView imgApp = convertView.findViewById(R.id.imgApp);
            TextView txtDesc = convertView.findViewById(R.id.txtDesc);
            GenApps child = (GenApps) getItem(position);

            // Same image address as ViewAppActivity.
            String Full_IMAGE_URL = GLOBAL_SESSION.HTTP_PROTOCOL + GLOBAL_SESSION.CLOUDHOST + "/ApkImages?apk=" + child.AppID + ".apk";
            // For AppID POS the address ends in /ApkImages?apk=POS.apk. Glide loads it off the
            // main thread and shows loader1 meanwhile, and a reused cell's new request replaces
            // its old one.
            Glide.with(context)
                    .load(Full_IMAGE_URL)
                    .placeholder(R.drawable.loader1)
                    .into(imgApp);

            txtDesc.setText(Html.fromHtml(child.AppDescription));
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return convertView;
    }
}
