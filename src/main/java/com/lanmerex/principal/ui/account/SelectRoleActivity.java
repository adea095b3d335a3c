/*
 * Lists the user's kindergartens so one can be picked. loadData builds the list from
 * user.getKindergartenList(), and each row shows the school name and logo. Tapping a row saves its
 * list position as the user's selected index in UserPreferences, opens the main screen and closes
 * this page. KindergartenSelector reads that saved index later to find the current kindergarten.
 */
package com.lanmerex.principal.ui.account;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanmerex.principal.R;
import com.lanmerex.principal.ui.home.MainActivity;
import com.lanmerex.wosbblibrary.adapter.CommonAdapter;
import com.lanmerex.wosbblibrary.app.beans.Kindergarten;
import com.lanmerex.wosbblibrary.app.store.UserPreferences;
import com.lanmerex.wosbblibrary.app.ui.account.BaseSelectRoleActivity;
import com.lanmerex.wosbblibrary.utils.ImageLoader;
import com.lanmerex.wosbblibrary.utils.StringUtils;

import java.util.List;

public class SelectRoleActivity extends BaseSelectRoleActivity {

    /**
     * Created in loadData; the click listener reads it, so taps depend on data having been loaded
     * first.
     */
    private RoleAdapter roleAdapter;
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // A null item is ignored: nothing is saved and the page stays open.
            if (roleAdapter.getItem(position) != null) {
                // The raw list position is stored, so the saved index only means something against
                // this same list order. If it later falls out of range, the selectors reset it to
                // 0.
                UserPreferences.getInstance(context).saveSelectedIndex(user, position);
                MainActivity.launch(context, 1, MainActivity.class);
                closePage();
            }
        }
    };

    @Override
    public void initVariables(Bundle savedInstanceState) {

    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        setTitleRes(R.string.select_school);
    }

    @Override
    public void initListeners(Bundle savedInstanceState) {
        listView.setOnItemClickListener(itemClickListener);
    }

    @Override
    protected void loadData() {
        List<Kindergarten> kindergartenList = user.getKindergartenList();
        // The adapter gets the user's list as it stands, with no null or empty check made here.
        roleAdapter = new RoleAdapter(this, R.layout.view_item_role, kindergartenList);
        listView.setAdapter(roleAdapter);
    }

    @Override
    protected void refreshData() {

    }

    private class RoleAdapter extends CommonAdapter<Kindergarten> {

        public RoleAdapter(Context context, int layoutId, List<Kindergarten> items) {
            super(context, layoutId, items);
        }

        @Override
        public View convert(int position, View convertView, CommonAdapter<Kindergarten>.ViewHolder holder) {
            Kindergarten item = (Kindergarten) getItem(position);

            ImageView ivHead = (ImageView) holder.getView(R.id.iv_head);
            // The name goes through StringUtils.setText while the logo is handed to ImageLoader
            // with the row's ImageView.
            StringUtils.setText((TextView) holder.getView(R.id.tv_name), item.getName());
            ImageLoader.loadImage(context, item.getLogo(), ivHead);

            // The convertView passed in is returned as is; the holder supplied by CommonAdapter
            // provides the row's views.
            return convertView;
        }
    }
}
