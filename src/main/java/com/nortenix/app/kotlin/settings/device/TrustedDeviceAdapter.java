/*
 * Feeds a list of trusted devices to a BaseAdapter-backed list view. getCount, getItem and getView
 * all read the list reference passed in by the caller. Each row shows the device type with its
 * first letter capitalised, the device name and a remove button. The remove button reports that
 * row's device and position to the hosting TrustedDeviceListActivity through
 * OnItemClickListenerWithPosition.
 */
package com.nortenix.app.kotlin.settings.device;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.nortenix.app.R;
import com.nortenix.app.kotlin.settings.trustedDevices.TrustedDeviceListActivity;

import java.util.List;

public class TrustedDeviceAdapter extends BaseAdapter {
    private static LayoutInflater inflater = null;
    private List<TrustedDevicesModel> trustedDevicesList;
    public Context con;
    private OnItemClickListenerWithPosition onItemClick;

    @Override
    public long getItemId(int position) {
        // Ids are simply positions, so they shift whenever the list changes.
        return (long) position;
    }

    public TrustedDeviceAdapter(List<TrustedDevicesModel> trustedDevicesListIn, Context c) {
        this.trustedDevicesList = trustedDevicesListIn;
        this.con = c;
        // Only a TrustedDeviceListActivity context is kept as the click listener, and the cast
        // relies on it implementing the interface.
        if (c instanceof TrustedDeviceListActivity) {
            this.onItemClick = (OnItemClickListenerWithPosition) c;
        }
    }

    @Override
    public int getCount() {
        return this.trustedDevicesList.size();
    }

    @Override
    public Object getItem(int position) {
        return this.trustedDevicesList.get(position);
    }

    @Override
    public View getView(final int position, View vi, ViewGroup parent) {
        if (vi == null) {
            // The inflater is looked up only when a new row must be inflated, and recycled rows
            // skip this.
            inflater = (LayoutInflater) this.con.getSystemService("layout_inflater");
            vi = inflater.inflate(R.layout.trusted_device_item_temp, parent, false);
        }
        // Bind on every call so recycled rows show the device at this position
        TextView displayName = (TextView) vi.findViewById(R.id.trusted_device_name);
        TextView displayInfo = (TextView) vi.findViewById(R.id.trusted_device_deviceType);
        Button removeBtn = (Button) vi.findViewById(R.id.trusted_device_cross);
        String str = this.trustedDevicesList.get(position).getDeviceType();
        StringBuilder sb = new StringBuilder();
        // For example, "mOBILE" becomes "Mobile": the first character is uppercased and the rest
        // lowercased. An empty type makes substring(0, 1) throw.
        sb.append(str.substring(0, 1).toUpperCase());
        sb.append(str.substring(1).toLowerCase());
        displayInfo.setText(sb.toString());
        displayName.setText(this.trustedDevicesList.get(position).getDeviceName());
        // A new listener is set on every bind, replacing the one from the row's earlier position
        // so the click reports the current device.
        removeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TrustedDeviceAdapter.this.onItemClick.onItemClickWithPosition(TrustedDeviceAdapter.this.trustedDevicesList.get(position), position);
            }
        });
        return vi;
    }
}
