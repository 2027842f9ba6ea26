/*
 * Shows the organization tree for picking several entries: view type 0 binds an organization row
 * with a checkbox and an expand arrow, and type 1 binds a contact row with only a checkbox. Each
 * bind attaches listeners that keep the holder and the node. Arrow taps change expansion. Checkbox
 * taps push the new check state into the node, its children and its parent, refresh the list, and
 * notify selectionListener if one is set. getSelectedContacts reads contacts back from the
 * currently visible nodes.
 */
package com.taltanix.contact.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.taltanix.base.net.bean.ContactInfo;
import com.taltanix.base.widget.MultiSelectAdapter;
import com.taltanix.contact.feature.callback.UpdateCallback;
import com.taltanix.contact.ui.bean.OrgTreeNode;
import com.taltanix.sdk.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 多选adapter
 */
public class OrganizationMultiSelectAdapter extends MultiSelectAdapter<OrgTreeNode> {

    public interface MultiSelectItemBinder {

        void bind(OrgTreeNode o);
    }

    /**
     * Optional; the check listeners reach it through the holder's adapter field and skip the
     * callback while it is null.
     */
    UpdateCallback selectionListener;

    /**
     * Walks the visible nodes and collects the contact of every node whose type is 1; a null or
     * empty visible list gives an empty result, never null.
     */
    public List<ContactInfo> getSelectedContacts() {
        List<OrgTreeNode> items = getVisibleItems();
        List<ContactInfo> select;
        select = new ArrayList<>();
        if(items != null && items.size() > 0) {
            for(OrgTreeNode node : items) {
                if(node.getType() == 1) {
                    ContactInfo contact = node.getContact();
                    select.add(contact);
                }
            }
        }
        return select;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Types other than 0 and 1 yield null, so item types must stay within those two values.
        if(viewType == 0) {
            return new MultiSelectOrganizationViewHolder(parent);
        }else if (viewType == 1) {
            return new MultiSelectContactViewHolder(parent);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        OrgTreeNode item = getItem(position);
        if(holder instanceof MultiSelectItemBinder) ((MultiSelectItemBinder) holder).bind(item);
    }

    class MultiSelectOrganizationViewHolder extends RecyclerView.ViewHolder implements MultiSelectItemBinder {

        /**
         * Lets the click listeners, which only receive the holder, refresh this adapter and reach
         * its selection callback.
         */
        final OrganizationMultiSelectAdapter adapter = OrganizationMultiSelectAdapter.this;
        private TextView nameView;
        CheckBox checkBox;
        ImageView imageView;

        MultiSelectOrganizationViewHolder(ViewGroup parent){
            super(
                    LayoutInflater
                            .from(parent.getContext())
                            .inflate(R.layout.view_organization_item, parent, false)
            );
            nameView = itemView.findViewById(R.id.text);
            checkBox = itemView.findViewById(R.id.checkbox);
            imageView = itemView.findViewById(R.id.image);
        }

        public void bind(OrgTreeNode node){
            nameView.setText(node.getName());

            // The arrow shows only for non-contact nodes that have children; INVISIBLE keeps its
            // space so rows stay aligned.
            if(node.getType() != 1 && node.getChildren().size() != 0) {
                imageView.setVisibility(View.VISIBLE);
            }else {
                imageView.setVisibility(View.INVISIBLE);
            }
            // Check and expansion states are reset from the node on every bind because holders are
            // recycled.
            checkBox.setChecked(node.isChecked());
            imageView.setSelected(node.isExpanded());

            // The arrow and the checkbox get separate listeners, so tapping the arrow changes
            // expansion without touching selection, and the reverse.
            imageView.setOnClickListener(new MultiSelectToggleListener(this,node));

            checkBox.setOnClickListener(new MultiSelectCheckListener(this,node));

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The indent is applied as the checkbox's left margin, so deeper nodes shift right;
            // the right margin is fixed at 16.
            params.setMargins(node.getIndent(), 0, 16, 0);
            checkBox.setLayoutParams(params);
        }
    }

    class MultiSelectContactViewHolder extends RecyclerView.ViewHolder implements MultiSelectItemBinder {
        final OrganizationMultiSelectAdapter adapter = OrganizationMultiSelectAdapter.this;
        private TextView nameView;
        CheckBox checkBox;

        MultiSelectContactViewHolder(ViewGroup parent){
            super(
                    LayoutInflater
                            .from(parent.getContext())
                            .inflate(R.layout.view_organization_contact_item, parent, false)
            );
            nameView = itemView.findViewById(R.id.text);
            checkBox = itemView.findViewById(R.id.checkbox);
        }

        public void bind(OrgTreeNode node){
            nameView.setText(node.getName());

            checkBox.setChecked(node.isChecked());

            // Contact rows react only to checkbox taps; they have no arrow and no expansion.
            checkBox.setOnClickListener(new MultiSelectContactClickListener(this,node));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(node.getIndent(), 0, 16, 0);
            checkBox.setLayoutParams(params);
        }
    }

    public void setSelectionListener(UpdateCallback selectionListener) {
        this.selectionListener = selectionListener;
    }
}
