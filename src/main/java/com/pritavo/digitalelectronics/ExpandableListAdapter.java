/*
 * Feeds an ExpandableListView from a list of header strings and a map from each header to its
 * child strings. A group position indexes the header list, and that header string is then the key
 * into the map, so every header needs a map entry: a missing one makes HashMap.get return null and
 * the child lookups throw NullPointerException. Group rows and child rows are both built by one
 * helper, which reuses the recycled view or inflates the given layout and then sets its text.
 */
package com.pritavo.digitalelectronics;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;

/**
 * Shows each header as a group and the lessons stored under that header as its children.
 */
public class ExpandableListAdapter extends BaseExpandableListAdapter {

    /**
     * The list and map are stored by reference, so the adapter reads whatever they hold at the
     * time the list asks.
     */
    private Context _context;
    private List<String> _listDataHeader;
    private HashMap<String, List<String>> _listDataChild;

    public ExpandableListAdapter(Context context, List<String> listDataHeader,
                                 HashMap<String, List<String>> listChildData) {
        this._context = context;
        this._listDataHeader = listDataHeader;
        this._listDataChild = listChildData;
    }

    @Override
    public int getGroupCount() {
        return _listDataHeader.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // The header is looked up first and then used as the map key; for example, group 1 reads
        // the list stored under the second header.
        return _listDataChild.get(_listDataHeader.get(groupPosition)).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return _listDataHeader.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return _listDataChild.get(_listDataHeader.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are positions inside a group only, so children of different groups share ids, which
        // is why hasStableIds reports false.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        return row(R.layout.list_group, (String) getGroup(groupPosition), convertView, parent);
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
                             View convertView, ViewGroup parent) {
        return row(R.layout.list_item, (String) getChild(groupPosition, childPosition), convertView, parent);
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    private View row(int layout, String text, View convertView, ViewGroup parent) {
        // Whether the view is recycled or freshly inflated, it is cast to TextView, so both
        // layouts need a TextView as their root view.
        TextView view = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(_context).inflate(layout, parent, false));
        view.setText(text);
        return view;
    }
}
