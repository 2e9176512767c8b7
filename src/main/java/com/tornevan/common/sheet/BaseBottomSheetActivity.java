package com.tornevan.common.sheet;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telleria.circlehome.ui.OptionItem;
import com.tornevan.common.photo.BasePhotoOptionsHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * A screen of options shown as a sheet: the subclass names its layout, the list in it and the
 * adapter; the options come from its photo options handler, which also gets the results of the
 * screens an option opens.
 */
public abstract class BaseBottomSheetActivity extends AppCompatActivity {

    protected List<OptionItem> options = new ArrayList<>();

    private BasePhotoOptionsHandler photoOptionsHandler;

    protected abstract int getContentLayoutResId();

    protected abstract int getRVResId();

    protected abstract RecyclerView.Adapter<?> getRVAdapter();

    protected abstract BasePhotoOptionsHandler getPhotoOptionsHandler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentLayoutResId());
        photoOptionsHandler = getPhotoOptionsHandler();
        options = photoOptionsHandler.getOptions();
        RecyclerView recyclerView = findViewById(getRVResId());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(getRVAdapter());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        photoOptionsHandler.handleActivityResult(requestCode, resultCode, data);
    }
}
