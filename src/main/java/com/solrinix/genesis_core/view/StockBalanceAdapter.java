/*
 * List adapter that shows stock balances in R.layout.select_item, one STKBalance per row. Each row
 * names the warehouse and, when a stock unit source is set, the on-hand quantity divided by that
 * item's units and rounded up to a whole number. The unit comes from whichever constructor was
 * used, either a TrolleyItem or a StkMaster. The company and branch heading is hidden for rows
 * belonging to GLOBAL_SESSION.ACCOUNT_COMPANY.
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
import com.solrinix.genesis_core.control.GLOBAL_SESSION;
import com.solrinix.genesis_core.control.Utils;
import com.solrinix.genesis_core.model.STKBalance;
import com.solrinix.genesis_core.model.StkMaster;
import com.solrinix.genesis_core.model.TrolleyItem;

import java.util.List;

public class StockBalanceAdapter extends BaseAdapter {

    private final Context context;
    private final List<STKBalance> MyList;
    /**
     * Set only by the StkMaster constructor, just as STK_ITEM is set only by the TrolleyItem one,
     * so at most one is non-null.
     */
    private StkMaster STK;
    private TrolleyItem STK_ITEM;

    public StockBalanceAdapter(Context context, List<STKBalance> items, StkMaster stk) {
        this.STK = stk;
        this.context = context;
        this.MyList = items;
    }

    public StockBalanceAdapter(Context context, List<STKBalance> items, TrolleyItem stkItem) {
        this.STK_ITEM = stkItem;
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
                convertView = mInflater.inflate(R.layout.select_item, null);
            }

            View main_view = convertView.findViewById(R.id.viewMain);
            TextView txtTitle = convertView.findViewById(R.id.txtTitle);
            TextView txtsub = convertView.findViewById(R.id.txtBody);
            STKBalance child = (STKBalance) getItem(position);

            StringBuilder subs = new StringBuilder();
            // The warehouse name is preferred; an empty WHName falls back to the WH code.
            if (!child.WHName.isEmpty()) {
                subs.append("Warehouse: ").append(" [<b>").append(child.WHName).append("</b>]<br/>");
            } else {
                subs.append("Warehouse: ").append(" [<b>").append(child.WH).append("</b>]<br/>");
            }

            // STK_ITEM is checked first, and with neither set no ON-HAND line is added. The
            // quotient goes through Utils.sg_RoundTo with 3, and Math.ceil then rounds up, so a
            // quotient of 2.083 shows as 3.
            if (STK_ITEM != null) {
                subs.append("ON-HAND").append(": [<b>")
                        .append((int) Math.ceil(Utils.sg_RoundTo(child.OnHand / STK_ITEM.getUnits(), 3)))
                        .append("</b>]<br/>");
            } else if (STK != null) {
                subs.append("ON-HAND").append(": [<b>")
                        .append((int) Math.ceil(Utils.sg_RoundTo(child.OnHand / STK.Units, 3)))
                        .append("</b>]<br/>");
            }
            txtsub.setText(Html.fromHtml(subs.toString()));

            // A case-insensitive match hides the heading for the session company's own rows. The
            // text is still set, so a recycled row shown again for another company has it ready.
            if (child.CO.equalsIgnoreCase(GLOBAL_SESSION.ACCOUNT_COMPANY)) txtTitle.setVisibility(View.GONE);
            else txtTitle.setVisibility(View.VISIBLE);
            txtTitle.setText(Html.fromHtml(child.CO + " - <b>" + child.Branch + "</b>"));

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
