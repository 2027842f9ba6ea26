/*
 * Lets the user edit the memo of their own contact, with a counter of characters left out of 30. A
 * save button appears once the text differs from the stored memo. SaveMemoClickListener does the
 * saving: it reads memoEdit, fills progressDialog and saveButton here, and on success finishes
 * this screen with RESULT_OK.
 */
package com.taltanix.auth.ui;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.taltanix.mpublic.base.BaseActivity;
import com.taltanix.mpublic.router.api.Api;
import com.taltanix.sdk.R;

/**
 * 个人备忘界面
 */
public class PersonalMemoActivity extends BaseActivity
{
    EditText memoEdit;
    Button saveButton;


    ProgressDialog progressDialog;
    private TextView numberLeftView;


    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_memo);
        memoEdit = (EditText) findViewById(R.id.personal_memo);
        saveButton = (Button) findViewById(R.id.save);
        findViewById(R.id.back).setOnClickListener(view -> onBackClicked(view));
        saveButton.setOnClickListener(saveClickListener);

        memoEdit.setText(Api.getApiAuth().getMyContactInfo().getMemo() == null ? "" : Api.getApiAuth().getMyContactInfo().getMemo());
        numberLeftView = (TextView)findViewById(R.id.number_left);
        // Starts at 30 minus the stored memo's length, with a null memo counting as 0; a
        // 12-character memo shows 18.
        int leftCount = 30 - (Api.getApiAuth().getMyContactInfo().getMemo() == null ? 0 : Api.getApiAuth().getMyContactInfo().getMemo().length());
        numberLeftView.setText(leftCount + "");

        memoEdit.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void afterTextChanged(Editable s)
            {
                // Compares against the stored memo, with null treated as "". Once shown, the
                // button is never hidden again here, even if the text is changed back; only a
                // successful save hides it.
                if(!(Api.getApiAuth().getMyContactInfo().getMemo() == null ? "" : Api.getApiAuth().getMyContactInfo().getMemo()).equals(s.toString()))
                {
                    saveButton.setVisibility(View.VISIBLE);
                }
                // Recomputed from the current text on every edit, so 25 characters show 5.
                int leftCount = 30 - s.length();
                numberLeftView.setText(leftCount + "");
            }
        });
    }
    /**
     * A field initializer runs at construction, before onCreate, so this listener already exists
     * when onCreate attaches it.
     */
    private View.OnClickListener saveClickListener = new SaveMemoClickListener(this);


    /**
     * Finishing without setResult returns RESULT_CANCELED, so PersonalInfoActivity leaves its memo
     * text unchanged.
     */
    private void onBackClicked(View v)
    {

        finish();
    }
}
