/*
 * Lists a subscriber's devices with a 1-based serial number and a name, and lets the user remove
 * one. A tap on remove shows a confirmation dialog. OK sends removeDevice asynchronously with the
 * API key, subscriber id and device id. Only an HTTP 200 whose body status equals "success" takes
 * the device out of the list and refreshes every row. The adapter keeps the very list object it
 * was given, so the caller sees the removal too.
 */
package app.adapters;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bradefen.store.AppConfig;
import com.bradefen.store.mobile.R;
import com.bradefen.store.models.SubscriberDevice;
import com.bradefen.store.network.RetrofitClient;

import java.util.List;

import api.DeviceApi;
import data.RemoveDeviceResponse;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import util.MessageDialog;

public class DeviceAdapter extends RecyclerView.Adapter<DeviceAdapter.DeviceHolder> {

    private Context context;
    /**
     * The caller's list itself; the removal flow below changes it in place.
     */
    private List<SubscriberDevice> items;



    public class DeviceHolder extends RecyclerView.ViewHolder {

        TextView serialNoText;
        TextView deviceNameText;
        Button removeButton;

        public DeviceHolder(View v) {
            super(v);

            serialNoText = v.findViewById(R.id.serial_no_tv);
            deviceNameText = v.findViewById(R.id.device_name);
            removeButton = v.findViewById(R.id.btn_remove);


        }


    }

    public DeviceAdapter(List<SubscriberDevice> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(DeviceHolder holder, int position) {
        final SubscriberDevice device = items.get(position);

        if (device != null) {

            // The row number is the position plus one, so the first row shows 1. Numbers are
            // recomputed after a removal and refresh.
            holder.serialNoText.setText(position + 1 + "");
            holder.deviceNameText.setText(device.getDeviceName());

            // The listener captures this row's device object rather than its position, so the
            // request targets the right device even if rows shift before the tap.
            holder.removeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(context);
                    builder.setMessage("Are you sure to Remove this device?")
                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                    // Runs asynchronously; the list changes only in the callback,
                                    // after the server answers.
                                    RetrofitClient.getClient().create(DeviceApi.class)
                                            .removeDevice(AppConfig.apiKey, device.getSubscriberId(), device.getId())
                                            .enqueue(new Callback<RemoveDeviceResponse>() {
                                                @Override
                                                public void onResponse(Call<RemoveDeviceResponse> call, Response<RemoveDeviceResponse> response) {
                                                    // Any code other than 200 falls through with no
                                                    // message to the user.
                                                    if (response.code() == 200) {
                                                        if (response.body().getStatus().equalsIgnoreCase("success")) {
                                                            new MessageDialog(context).showSuccess("Device Successful Remove");
                                                            // Removes the device by equals() on
                                                            // SubscriberDevice. notifyDataSetChanged then
                                                            // rebinds every row so the serial numbers close the
                                                            // gap.
                                                            items.remove(device);
                                                            notifyDataSetChanged();
                                                        }else{

                                                            new MessageDialog(context).showError("Device Cannot Remove");

                                                        }
                                                    }

                                                }

                                                @Override
                                                public void onFailure(Call<RemoveDeviceResponse> call, Throwable t) {
                                                    // A network or conversion failure shows the same
                                                    // error text as a non-success status.
                                                    new MessageDialog(context).showError("Device Cannot Remove");
                                                }
                                            });

                                }
                            })
                            .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int id) {
                                    // Cancel closes the dialog without sending any request.
                                    dialog.cancel();
                                }
                            });

                    builder.create().show();
                }
            });
        }
    }

    @Override
    public DeviceAdapter.DeviceHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.device_layout, parent, false);
        return new DeviceHolder(v);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

}
