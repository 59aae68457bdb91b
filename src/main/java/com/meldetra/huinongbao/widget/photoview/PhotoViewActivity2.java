package com.meldetra.huinongbao.widget.photoview;

import android.os.Bundle;
import android.view.View;

import com.meldetra.huinongbao.R;

/** Preview of a picked picture with a delete button: deleting answers RESULT_OK. */
public class PhotoViewActivity2 extends PhotoViewActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View delete = findViewById(R.id.tv_delete);
        delete.setVisibility(View.VISIBLE);
        delete.setOnClickListener(v -> {
            setResult(RESULT_OK);
            finish();
        });
    }
}
