/*
 * RecyclerView adapter that draws each AppProfile as a profile_card, with a bold title and an HTML
 * summary of its company, branch, account, customer ID and database host fields. The card, its
 * delete button and its edit button report taps through a single ClickListener. The caller sets
 * that listener with setOnClickListner, and it receives the position captured when the card was
 * bound. A null list counts as empty.
 */
package com.solrinix.genesis_core.view;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solrinix.genesis_core.R;
import com.solrinix.genesis_core.model.AppProfile;

import java.text.SimpleDateFormat;
import java.util.List;

public class RecyclerProfilesAdapter extends RecyclerView.Adapter<RecyclerProfilesAdapter.CustomViewHolder> {
    /**
     * Held by reference, and read on every count and bind, so changes to it show once the caller
     * notifies the adapter.
     */
    private final List<AppProfile> feedItemList;
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("EEE, MMM dd, yyyy");
    private final SimpleDateFormat date2Format = new SimpleDateFormat("MMM yyyy");
    /**
     * Null until setOnClickListner is called; the click lambdas read it at tap time, so it must be
     * set before any card is tapped.
     */
    private ClickListener clickListener;

    public RecyclerProfilesAdapter(Context context, List<AppProfile> feedItemList) {
        this.feedItemList = feedItemList;
    }

    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflated without a parent, so layout parameters on the card's root are not resolved
        // against the RecyclerView.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.profile_card, null);

        // create ViewHolder
        return new CustomViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final CustomViewHolder customViewHolder, int i) {
        try {
            AppProfile feedItem = feedItemList.get(i);

            StringBuilder disp = new StringBuilder();
            // A null entry skips the whole summary, leaving the description empty and the title at
            // its default.
            if (feedItem != null) {
                // CompanyName, CO and BRANCH need only be non-null, so an empty value still
                // produces its label. Account and the two hosts must also be non-empty to appear.
                if (feedItem.CompanyName != null) {
                    disp.append("Company: <b>").append(feedItem.CompanyName).append("</b><br/>");
                }

                if (feedItem.CO != null) {
                    disp.append("Company Code: <b>").append(feedItem.CO).append("</b><br/>");
                }

                if (feedItem.BRANCH != null) {
                    disp.append("Branch Code: <b>").append(feedItem.BRANCH).append("</b><br/>");
                }

                if (feedItem.Account != null && !feedItem.Account.isEmpty()) {
                    disp.append("Debtor Account: <b>").append(feedItem.Account).append("</b><br/>");
                }

                // Customer ID and Server are always added for a non-null profile, whatever their
                // values.
                disp.append("Customer ID: <b>").append(feedItem.ClientID).append("</b><br/>");

                if (feedItem.Primary_DB_HOST != null && !feedItem.Primary_DB_HOST.isEmpty()) {
                    disp.append("Primary: <b>").append(feedItem.Primary_DB_HOST).append("</b><br/>");
                }

                if (feedItem.Common_DB_HOST != null && !feedItem.Common_DB_HOST.isEmpty()) {
                    disp.append("Common: <b>").append(feedItem.Common_DB_HOST).append("</b><br/>");
                }

                disp.append("Server: <b>").append(feedItem.LocalServer).append("</b><br/>");
            }

            customViewHolder.textDesc.setText(Html.fromHtml(disp.toString()));

            // The title falls back to Genesis Profile when the profile or its company name is
            // null, or when the name is empty; for example, CompanyName "" shows Genesis Profile.
            if (feedItem != null && feedItem.CompanyName != null) {
                String s = !feedItem.CompanyName.isEmpty() ? feedItem.CompanyName : "Genesis Profile";
                customViewHolder.lblName.setText(Html.fromHtml(s));
            } else {
                customViewHolder.lblName.setText(Html.fromHtml("Genesis Profile"));
            }

            // Cleared on every bind, so a recycled card never keeps an earlier value here.
            customViewHolder.lblAcc.setText(Html.fromHtml(""));

            // Each lambda captures the position i as it was at bind time; if items move without a
            // rebind, the old position is reported.
            customViewHolder.itemView.setOnClickListener(v -> clickListener.onItemClick(v, i));
            customViewHolder.btnDelete.setOnClickListener(v -> clickListener.onDeleteClick(v, i));
            customViewHolder.btnEdit.setOnClickListener(v -> clickListener.onEditClick(v,i));

        } catch (Exception Ex) {
            Ex.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return feedItemList != null ? feedItemList.size() : 0;
    }

    /**
     * Replaces any earlier listener; one listener serves all three kinds of tap.
     */
    public void setOnClickListner(ClickListener onCardLongClickListner) {
        this.clickListener = onCardLongClickListner;
    }

    public interface ClickListener {
        void onItemClick(View view, int position);

        void onDeleteClick(View view, int position);

        void onEditClick(View view, int position);
    }

    /**
     * Looks up the card's child views once per inflated card, so later binds reuse them.
     */
    static class CustomViewHolder extends RecyclerView.ViewHolder {
        protected final View myView;
        protected final TextView textDesc;
        protected final TextView lblName;
        protected final TextView lblAcc;
        protected final Button btnDelete;
        protected final Button btnEdit;

        public CustomViewHolder(View view) {
            super(view);
            this.myView = view.findViewById(R.id.myView);
            this.textDesc = view.findViewById(R.id.description);
            this.lblName = view.findViewById(R.id.lblName);
            this.lblAcc = view.findViewById(R.id.lblAcc);
            this.btnDelete = view.findViewById(R.id.btnDelete);
            this.btnEdit = view.findViewById(R.id.btnEdit);
        }
    }
}
