/*
 * Stand-in (see Drive) for Drive's screens. Opened to pick a file, it lists the stored files whose
 * metadata field equals the filter's value and returns the tapped one's DriveId; opened to create
 * a file, which DriveClient has already stored, it closes at once.
 */
package com.google.android.gms.drive;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Properties;

public class OpenFileActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String field = getIntent().getStringExtra("field");
        setResult(RESULT_OK);
        if (field == null) {
            finish();
            return;
        }
        setTitle(getIntent().getStringExtra("title"));
        ArrayList<String> ids = new ArrayList<>();
        ArrayList<String> titles = new ArrayList<>();
        for (File file : Drive.folder().listFiles((dir, name) -> name.endsWith(".properties"))) {
            Properties metadata = new Properties();
            try (FileInputStream in = new FileInputStream(file)) {
                metadata.load(in);
            } catch (IOException e) {
                continue;
            }
            if (getIntent().getStringExtra("value").equals(metadata.getProperty(field))) {
                ids.add(file.getName().replace(".properties", ""));
                titles.add(metadata.getProperty("title"));
            }
        }
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, titles));
        list.setOnItemClickListener((parent, view, position, id) -> {
            setResult(RESULT_OK, new Intent().putExtra(OpenFileActivityOptions.EXTRA_RESPONSE_DRIVE_ID, new DriveId(ids.get(position))));
            finish();
        });
        setContentView(list);
    }
}
