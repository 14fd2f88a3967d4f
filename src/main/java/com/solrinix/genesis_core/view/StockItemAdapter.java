/*
 * List adapter that shows StkMaster items in R.layout.trolley_item_row with a select button per
 * row. Each row gives the link or stock code with the description in bold, and the inclusive and
 * exclusive prices below. Pressing a row's button calls the BtnClickListener set through
 * setOnBtnClickListener with that row's position, so the listener must be set before a button is
 * pressed.
 */
package com.solrinix.genesis_core.view;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.solrinix.genesis_core.R;
import com.solrinix.genesis_core.control.Utils;
import com.solrinix.genesis_core.model.StkMaster;

import java.util.List;

public class StockItemAdapter extends BaseAdapter {

    /**
     * Read when a select button is tapped, not when the row is built.
     */
    private BtnClickListener onBtnClickListener;
    private final Context context;
    private final List<StkMaster> MyList;

    public StockItemAdapter(Context context, List<StkMaster> items) {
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
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        try {
            if (convertView == null) {
                LayoutInflater mInflater = (LayoutInflater)
                        context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = mInflater.inflate(R.layout.trolley_item_row, null);
            }

            View main_view = convertView.findViewById(R.id.viewMain);
            TextView txtTitle = convertView.findViewById(R.id.txtDesc);
            TextView txtsub = convertView.findViewById(R.id.txtSub);
            Button btnSelect = convertView.findViewById(R.id.btnSelect);
            StkMaster child = (StkMaster) getItem(position);

            // A new listener is attached on every bind, so a recycled row reports its current
            // position rather than the one it was first built for.
            btnSelect.setOnClickListener(v -> onBtnClickListener.OnBtnClickListener(v, position));

            String code = child.StockCode;
            // LinkCode replaces StockCode whenever it is non-empty; for example, StockCode A100
            // with LinkCode L7 shows L7.
            if (!child.LinkCode.isEmpty())
                code = child.LinkCode;

            // Both prices use Utils.formatDecimal with no digit count, wrapped in bold tags that
            // Html.fromHtml renders.
            txtsub.setText(Html.fromHtml("Incl - <b>" + Utils.formatDecimal(child.Incl)
                    + "</b> | Excl - <b>" + Utils.formatDecimal(child.Excl) + "</b> "));

            txtTitle.setText(Html.fromHtml(code + " - <b>" + child.Description1 + "</b>"));
            main_view.setPadding(10, 10, 10, 10);


        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return convertView;
    }

    public interface BtnClickListener {
        void OnBtnClickListener(View view, int position);
    }

    public void setOnBtnClickListener(final BtnClickListener onBtnClickListener) {
        this.onBtnClickListener = onBtnClickListener;
    }
}
