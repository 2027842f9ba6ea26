/*
 * Lists rescue teams with a bold name, nature, type, address and a distance rounded up to whole
 * metres. setTeams refills the list given to the base adapter and redraws; convert casts each item
 * to RescueTeam and binds it.
 */
package com.taltanix.map.ui.adapter;

import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taltanix.map.feature.bean.RescueTeam;
import com.taltanix.sdk.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class RescueTeamMapLayerListAdapter extends BaseQuickAdapter {

    private List<RescueTeam> teams = new ArrayList<>();

    public RescueTeamMapLayerListAdapter() {
        super(R.layout.map_layer_rescue_team_adapter);
        setNewData(teams);
    }

    protected void bindTeam(@NonNull BaseViewHolder baseViewHolder, RescueTeam team) {
        baseViewHolder.setText(R.id.tv_name, team.getName());
        TextView tvName = baseViewHolder.getView(R.id.tv_name);
        tvName.getPaint().setFakeBoldText(true);
        baseViewHolder.setText(R.id.tv_nature, team.getNature());
        baseViewHolder.setText(R.id.tv_type, team.getType());
        baseViewHolder.setText(R.id.tv_address, team.getAddress());
        // Rounding up happens before the unit is chosen, so 999.2 metres becomes 1000 and is shown
        // in kilometres.
        int distance = (int) Math.ceil(team.getDistance());
        if (distance < 1000) {
            baseViewHolder.setText(R.id.tv_distance, String.format(Utils.getApp().getString(R.string.map_layer_item_distance_format_meter), distance));
        } else if (distance >= 1000) {
            DecimalFormat df = new DecimalFormat("#.00");
            baseViewHolder.setText(R.id.tv_distance, String.format(Utils.getApp().getString(R.string.map_layer_item_distance_format_kilometer),
                    df.format(distance / 1000.0)));
        }

    }

    /**
     * Copies the given teams into the backing list rather than keeping the caller's list.
     */
    public void setTeams(List<RescueTeam> rescueTeams) {
        teams.clear();
        teams.addAll(rescueTeams);
        notifyDataSetChanged();
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, Object o) {
        bindTeam(baseViewHolder, (RescueTeam) o);
    }
}
