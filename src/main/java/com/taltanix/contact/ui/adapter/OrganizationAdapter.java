/*
 * Displays an organization tree as a flat list of two row kinds: view type 0 inflates an
 * organization row and type 1 a contact row. onBindViewHolder passes the node at each position to
 * whichever holder implements ItemBinder. Each bind attaches a new click listener that keeps the
 * holder and the node. Organization clicks flip the node's expanded flag and refresh the list, and
 * contact clicks open the detail screen. Holders and listeners both read the adapter's context
 * field, so setContext must run before rows are bound or clicked.
 */
package com.taltanix.contact.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.taltanix.base.net.bean.ContactInfo;
import com.taltanix.base.utils.DrawableHelper;
import com.taltanix.base.widget.MultiSelectAdapter;
import com.taltanix.contact.ui.bean.OrgTreeNode;
import com.taltanix.mpublic.router.api.Api;
import com.taltanix.sdk.R;

public class OrganizationAdapter extends MultiSelectAdapter<OrgTreeNode> {

    public interface ItemBinder {

        void bind(OrgTreeNode o);
    }

    /**
     * Set only through setContext; read by depth-0 organization rows and by ContactClickListener.
     */
    Context context;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than 0 or 1 yields null, so the types reported for items must stay
        // within those two values.
        if(viewType == 0) {
            return new OrganizationViewHolder(parent);
        }else if (viewType == 1) {
            return new ContactViewHolder(parent);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        OrgTreeNode item = getItem(position);
        if(holder instanceof ItemBinder) ((ItemBinder) holder).bind(item);
    }

    public void setContext(Context context) {
        this.context = context;
    }

    class OrganizationViewHolder extends RecyclerView.ViewHolder implements ItemBinder {
        /**
         * Click listeners receive only the holder, so this field is how they reach the adapter's
         * context and trigger a refresh.
         */
        final OrganizationAdapter adapter = OrganizationAdapter.this;
        private TextView nameView;
        ImageView arrowView;

        OrganizationViewHolder(ViewGroup parent){
            super(
                LayoutInflater
                    .from(parent.getContext())
                    .inflate(R.layout.view_addressbook_organization_item, parent, false)
            );
            nameView = itemView.findViewById(R.id.text);
            arrowView = itemView.findViewById(R.id.image);
        }

        public void bind(OrgTreeNode node){
            nameView.setText(node.getName());
            // The arrow shows only for non-contact nodes that have at least one child; INVISIBLE
            // rather than GONE keeps its space so names stay aligned.
            if(node.getType() != 1 && node.getChildren().size() != 0) {
                arrowView.setVisibility(View.VISIBLE);

            }else {
                arrowView.setVisibility(View.INVISIBLE);
            }
            // The selected state mirrors the node's expansion; OrganizationClickListener reads it
            // back to decide the next state.
            arrowView.setSelected(node.isExpanded());
            itemView.setOnClickListener(new OrganizationClickListener(this,node));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The node's indent becomes the left margin, so deeper nodes sit further right; the
            // right margin is a fixed 16.
            params.setMargins(node.getIndent(), 0, 16, 0);
            nameView.setLayoutParams(params);

            // Both branches set the background because holders are recycled; only depth-0 rows get
            // the highlight color, which needs context to be set.
            if (node.getDepth() != 0) {
                itemView.setBackground(null);
            }else {
                itemView.setBackgroundColor(context.getResources().getColor(R.color.organization_bg));
            }
        }

    }

    class ContactViewHolder extends RecyclerView.ViewHolder implements ItemBinder {
        final OrganizationAdapter adapter = OrganizationAdapter.this;
        private ImageView portraitView;
        private TextView userNameView;
        private LinearLayout layoutView;

        ContactViewHolder(ViewGroup parent){
            super(
                LayoutInflater
                    .from(parent.getContext())
                    .inflate(R.layout.simple_contact_item_view,parent,false)
            );
            portraitView = itemView.findViewById(R.id.img_portrait);
            userNameView = itemView.findViewById(R.id.tv_user);
            layoutView = itemView.findViewById(R.id.contact_layout);
        }
        public void bind(OrgTreeNode node){
            ContactInfo contact = node.getContact();
            userNameView.setText(contact.getDisplayName());
            userNameView.setTextSize(15);

            // The avatar URL is looked up by the contact's id, and the default head picture
            // resource is passed along with it.
            DrawableHelper.loadUrlImage(portraitView, Api.getApiContacts().getHeadPicUrl(contact.getId()),0L,R.drawable.head_picture_default);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(node.getIndent(), 0, 16, 0);
            layoutView.setLayoutParams(params);

            itemView.setOnClickListener(new ContactClickListener(this,contact));
        }
    }
}
