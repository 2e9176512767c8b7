/*
 * Bottom-sheet activity for photo options. BaseBottomSheetActivity calls these overrides to get
 * the layout, the RecyclerView id, the list adapter and the handler that acts on a chosen option.
 */
package com.telleria.circlehome.ui;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.telleria.circlehome.model.CircleDbHelper;
import com.telleria.circlehome.model.PhotoOptionsHandler;
import com.tornevan.common.photo.BasePhotoOptionsHandler;
import com.tornevan.common.sheet.BaseBottomSheetActivity;
import com.valsaro.familycontrols.R;

public class PhotoOptionsActivity extends BaseBottomSheetActivity {

    @Override
    protected int getContentLayoutResId() {
        return R.layout.activity_bottomsheet;
    }

    @Override
    protected int getRVResId() { return R.id.rvBottomSheetOptions; }

    @Override
    protected RecyclerView.Adapter<?> getRVAdapter() {
        Context ctx = getApplicationContext();
        // The adapter is built over the inherited options, using the application context.
        BottomSheetOptionsAdapter bsoa =
                new BottomSheetOptionsAdapter(ctx, options);
        return bsoa;
    }

    @Override
    protected BasePhotoOptionsHandler getPhotoOptionsHandler() {
        Context ctx = getApplicationContext();
        CircleDbHelper cdh = CircleDbHelper.instance(ctx);
        // The handler gets the application context, this activity and the shared CircleDbHelper
        // instance.
        PhotoOptionsHandler poh = new PhotoOptionsHandler(
                ctx, this, cdh);
        return poh;
    }

}
