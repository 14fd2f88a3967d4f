/*
 * List adapter that shows one row per STKSerialMst in R.layout.trolley_item_row. Each row gives
 * the stock code with the serial number in bold, and below it the mass and tare to three decimals.
 * Rows are recycled through convertView, so every text field is rewritten on each call.
 */
package com.solrinix.genesis_core.view;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solrinix.genesis_core.R;
import com.solrinix.genesis_core.control.Utils;
import com.solrinix.genesis_core.model.STKSerialMst;

import java.util.List;

public class LabelItemAdapter extends BaseAdapter {

    private final Context context;
    private final List<STKSerialMst> MyList;

    public LabelItemAdapter(Context context, List<STKSerialMst> items) {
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
        // The position doubles as the ID, so IDs follow list order rather than the item itself.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        try {
            // A row is inflated only when the list has none to recycle; a recycled row already
            // holds the child views looked up below.
            if (convertView == null) {
                LayoutInflater mInflater = (LayoutInflater)
                        context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = mInflater.inflate(R.layout.trolley_item_row, null);
            }

            View main_view = convertView.findViewById(R.id.viewMain);
            TextView txtTitle = (TextView) convertView.findViewById(R.id.txtDesc);
            TextView txtsub = (TextView) convertView.findViewById(R.id.txtSub);

            STKSerialMst item = (STKSerialMst) getItem(position);

            // LinkCode wins whenever it is non-empty. For example, StockCode A100 with LinkCode L7
            // and SerialNo S9 shows "L7 - S9" with S9 in bold.
            String code = item.StockCode;
            if (!item.LinkCode.isEmpty())
                code = item.LinkCode;

            txtsub.setText(Html.fromHtml("Mass - <b>" + Utils.formatDecimal(item.Mass, 3)
                    + "</b> | Tare - <b>" + Utils.formatDecimal(item.Tare, 3) + "</b>"));

            txtTitle.setText(Html.fromHtml(code + " - <b>" + item.SerialNo + "</b>"));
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
    }
}
