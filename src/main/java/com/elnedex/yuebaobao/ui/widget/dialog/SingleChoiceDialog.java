/*
 * Dialog fragment that lists string items through SingleChoiceAdapter and reports the tapped row's
 * index to a ChoiceListener. Items and listener are set beforehand; onCreateDialog builds the
 * list, an optional title and the click handling.
 */
package com.elnedex.yuebaobao.ui.widget.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatDialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.ui.adapter.SingleChoiceAdapter;

public class SingleChoiceDialog extends AppCompatDialogFragment {

    private String title;
    /**
     * Starts as an empty array, so a dialog shown without setItems still builds an empty list.
     */
    private String[] items = new String[0];
    private ChoiceListener<Integer> listener;

    public void setItems(String[] items) {
        this.items = items;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        View dialogView = layoutInflater.inflate(R.layout.dialog_single_choice, null);
        ListView listView = (ListView) dialogView.findViewById(R.id.lv);
        SingleChoiceAdapter adapter = new SingleChoiceAdapter(items);
        adapter.setInflater(layoutInflater);
        listView.setAdapter(adapter);

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setView(dialogView);
        // A null or empty title leaves the dialog without a title.
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }

        Dialog dialog = builder.create();

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The dialog is dismissed before the listener runs. position is the zero-based
                // index into items, so the third row reports 2.
                dismiss();
                listener.onClick(position);
            }
        });

        return dialog;
    }

    public void setOnChoiceListener(ChoiceListener<Integer> listener) {
        this.listener = listener;
    }

}
