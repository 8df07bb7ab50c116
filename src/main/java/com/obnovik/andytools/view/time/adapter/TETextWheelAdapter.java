/*
 * Wheel adapter over a list of grade-class entities, showing each entry's full class name in the
 * same item layout the numeric adapter uses. Asking for an item's text also stores that entry's
 * school class id, so getClassId reports the id of the entry whose text was most recently
 * requested.
 */
package com.obnovik.andytools.view.time.adapter;

import android.content.Context;
import android.util.Log;

import com.obnovik.andytools.R;
import com.obnovik.andytools.entity.GradeClassEntity;

import java.util.ArrayList;

public class TETextWheelAdapter extends TEAbstractWheelTextAdapter {

    // Default values
    public static final int DEFAULT_MAX_VALUE = 9;
    private static final int DEFAULT_MIN_VALUE = 0;
    // Values
    ArrayList<GradeClassEntity> gradeClassEntities;
    private int minValue;
    private int maxValue;
    // format
    private String format;

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    private String classId;


    public TETextWheelAdapter(Context context, ArrayList<GradeClassEntity> gradeClassEntities) {
        super(context, R.layout.te_adapter_time_picker_data, 0);
        setItemTextResource(R.id.time_monthday);
        this.gradeClassEntities=gradeClassEntities;
    }

    @Override
    public CharSequence getItemText(int index) {
        // index is used with no range check, so it must lie in 0 to size - 1 or ArrayList.get
        // throws.
        Log.e("hcc","gradeClassEntities.get(index).getFullClassName()-->>"+gradeClassEntities.get(index).getFullClassName());
        setClassId(gradeClassEntities.get(index).getSchoolClassID());
        return gradeClassEntities.get(index).getFullClassName();

    }

    @Override
    public int getItemsCount() {
        return gradeClassEntities.size();
    }
}
