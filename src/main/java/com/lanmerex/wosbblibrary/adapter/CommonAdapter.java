/*
 * Adapts a list to a ListView. getView inflates layoutId only when Android offers no recycled row,
 * and stores a ViewHolder as that row's tag. It then passes the row and its holder to the
 * subclass's convert, which gets the same holder each time that row is reused. getCount treats a
 * null list as empty, but getItem indexes the list directly.
 */
package com.lanmerex.wosbblibrary.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * A list adapter whose rows inflate layoutId; subclasses fill a row in convert.
 */
public abstract class CommonAdapter<T> extends BaseAdapter {
    private final Context context;
    private final int layoutId;
    protected List<T> items;

    public CommonAdapter(Context context, int layoutId, List<T> items) {
        this.context = context;
        this.layoutId = layoutId;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is the id, so an id follows whatever item sits at that position after items
        // changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // attachToRoot is false because the ListView adds the row itself; passing parent still
            // applies the layout's own params.
            convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
            convertView.setTag(new ViewHolder(convertView));
        }
        // A reused row carries the holder set when it was first inflated, so the cast holds while
        // nothing else replaces the tag.
        return convert(position, convertView, (ViewHolder) convertView.getTag());
    }

    /**
     * Fills the inflated row at position and returns it.
     */
    public abstract View convert(int position, View convertView, ViewHolder holder);

    public class ViewHolder {
        private final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        public View getView(int id) {
            return itemView.findViewById(id);
        }
    }
}
