/*
 * A screen for picking one entry from a list. startAction sends the entries, the current choice
 * and the title as extras. onCreate shows single-choice rows and checks the row equal to the
 * current choice. A tap returns that entry with RESULT_OK and closes the screen.
 */
package com.pelnetro.common.view.picker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.pelnetro.common.R;
import com.pelnetro.common.activity.CommonActivity;

import java.util.ArrayList;

/** A list to choose one entry from (the current one checked); the choice goes back as KEY_CHECKED_DATA. */
public class SingleChooseActivity extends CommonActivity {

    /**
     * Starts the screen for a result; the caller reads the choice in onActivityResult under
     * requestCode.
     */
    public static void startAction(Activity activity, ArrayList<String> items, String checked, String title, int requestCode) {
        Intent intent = new Intent(activity, SingleChooseActivity.class);
        intent.putStringArrayListExtra("KEY_DATA", items);
        intent.putExtra("KEY_CHECKED_DATA", checked);
        intent.putExtra("KEY_TITLE", title);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_choose);
        setCenterTitle(getIntent().getStringExtra("KEY_TITLE"));
        // The same list backs the adapter and the tap lookup, so a row position maps directly to
        // an entry.
        final ArrayList<String> items = getIntent().getStringArrayListExtra("KEY_DATA");
        ListView list = (ListView) findViewById(R.id.single_choose_lv);
        list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice, items));
        // indexOf compares with equals and returns the first match. With duplicates, only the
        // first row is checked. A value not in the list gives -1, and then no row is checked.
        int checked = items.indexOf(getIntent().getStringExtra("KEY_CHECKED_DATA"));
        if (checked >= 0) {
            list.setItemChecked(checked, true);
        }
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Returns the tapped entry even when it was already the checked one.
                setResult(RESULT_OK, new Intent().putExtra("KEY_CHECKED_DATA", items.get(position)));
                finish();
            }
        });
    }
}
