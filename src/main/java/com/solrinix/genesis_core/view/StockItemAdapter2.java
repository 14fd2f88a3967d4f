/*
 * Binds a list of StkMaster stock records to a list widget, one row per record, each showing a
 * code, a bolded first description and a select button. The host registers a BtnClickListener
 * through setOnBtnClickListener, and each row's button reports the clicked view and the row's
 * index through it. A recycled row passed back by the widget is reused instead of being inflated
 * again, so every bind rewrites the listener, the text and the padding.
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
import com.solrinix.genesis_core.model.StkMaster;

import java.util.List;

public class StockItemAdapter2 extends BaseAdapter {
    /**
     * Callback for a row's select button; position is the index the row was bound to, the same
     * index getItem takes.
     */
    public interface BtnClickListener {
        void OnBtnClickListener(View v, int position);
    }

    private final Context context;
    /**
     * Holds the caller's list by reference, so the row count and contents follow any later changes
     * to that list.
     */
    private final List<StkMaster> MyList;
    private BtnClickListener onBtnClickListener;

    public StockItemAdapter2(Context c, List<StkMaster> items) {
        context = c;
        MyList = items;
    }

    @Override
    public int getCount() {
        return MyList.size();
    }

    @Override
    public Object getItem(int i) {
        return MyList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is just the row index, so it changes whenever items before it are added or
        // removed.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewgroup) {
        try
        {
            if (view == null) {
                LayoutInflater mInflater = (LayoutInflater) context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                view = mInflater.inflate(R.layout.trolley_item_row, null);
            }

            View main_view = view.findViewById(R.id.viewMain);
            TextView txtTitle = (TextView) view.findViewById(R.id.txtDesc);
            TextView txtsub = (TextView) view.findViewById(R.id.txtSub);
            Button btnSelect = (Button) view.findViewById(R.id.btnSelect);
            StkMaster child = (StkMaster) getItem(i);

            // Set again on every bind so that a recycled row reports its current index, not the
            // index it was first built for.
            btnSelect.setOnClickListener(v -> onBtnClickListener.OnBtnClickListener(v, i));

            String code = child.StockCode;

            // A non-empty LinkCode replaces StockCode in the title; for example, StockCode "A1"
            // with LinkCode "L9" gives "L9 - <b>desc</b>".
            if (!child.LinkCode.isEmpty()){
                code = child.LinkCode;
            }

            // Cleared on each bind because a recycled row may still show text from an earlier
            // record.
            txtsub.setText(Html.fromHtml(""));
            txtTitle.setText(Html.fromHtml(code + " - " + "<b>" + child.Description1 + "</b>"));
            main_view.setPadding(10,10,10,10);

        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }

        return view;
    }

    public void setOnBtnClickListener(BtnClickListener mClickListener) {
        this.onBtnClickListener = mClickListener;
    }
}
