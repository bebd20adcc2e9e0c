/*
 * Supplies spinner rows that each show one string from the given list in the tvCategory text view
 * of the spinner_row layout. The closed spinner and its dropdown build their rows the same way,
 * because getView and getDropDownView both delegate to getCustomView.
 */
package com.ixrovel.themelibrary;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class CustomSpinnerAdapter extends ArrayAdapter<String> {

    private Context context;
    private ArrayList<String> data;
    public Resources res;
    LayoutInflater inflater;

    public CustomSpinnerAdapter(Context context, ArrayList<String> data) {

        // The same list is passed to ArrayAdapter, so the adapter's item count follows data.
        super(context, R.layout.spinner_row, data);
        this.context = context;
        this.data = data;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Inflates a new row on every call and ignores convertView, so rows are never recycled.
     * data.get(position) throws if position is out of range.
     */
    public View getCustomView(int position, View convertView, ViewGroup parent) {

        View row = inflater.inflate(R.layout.spinner_row, parent, false);
        TextView categoryName = row.findViewById(R.id.tvCategory);
        categoryName.setText(data.get(position).toString());

        return row;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }
}
