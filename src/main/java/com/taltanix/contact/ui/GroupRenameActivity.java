/*
 * Edits a group name passed in the `GROUP_NAME` extra and returns the edited text to the caller
 * with result code 111. The text field shows a clear icon only while it has text; tapping that
 * icon empties it. `nameWatcher` shows the save action only when the text is non-empty and differs
 * from the original name. It relies on `saveItem`, which is set in `onCreateOptionsMenu`.
 */
package com.taltanix.contact.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.taltanix.mpublic.base.BaseToolbarActivity;
import com.taltanix.sdk.R;

public class GroupRenameActivity extends BaseToolbarActivity {
    private EditText nameEdit;
    private MenuItem saveItem;

    @Override
    @SuppressLint("ClickableViewAccessibility")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_rename);
        setTitleRes(R.string.contact_group_name);
        nameEdit = findViewById(R.id.rename_view);
        final String groupname = getIntent().getStringExtra("GROUP_NAME");
        if (!TextUtils.isEmpty(groupname)) {
            nameEdit.setText(groupname);
            // Moves the cursor to the end only for names of at most 20 characters; longer names
            // keep the default cursor position.
            if (groupname.length() <= 20) {
                nameEdit.setSelection(groupname.length());
            }
            nameEdit.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.contact_icon_cancel, 0);
        } else {
            nameEdit.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
        // The watcher is added after the initial `setText`, so prefilling the name does not toggle
        // the save action.
        nameEdit.setOnTouchListener((v, event) -> onClearTouch(v, event));
        nameEdit.addTextChangedListener(nameWatcher);
    }

    private boolean onClearTouch(View v, MotionEvent event) {
        // Index 2 is the right-hand compound drawable; when it is null (empty field) touches pass
        // through unchanged.
        Drawable drawable = nameEdit.getCompoundDrawables()[2];
        if (drawable == null) {
            return false;
        } else {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                // On finger release, a raw x at or beyond the field's right edge minus the icon
                // width clears the text and consumes the event.
                if (event.getRawX() >= (nameEdit.getRight() - drawable.getBounds().width())) {
                    nameEdit.setText("");
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.contact_menu_group_rename_activity, menu);
        this.saveItem = menu.findItem(R.id.action_sure);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int id = menuItem.getItemId();
        if (id == R.id.action_sure) {
            Intent intent = new Intent();
            String name = nameEdit.getText().toString();
            intent.putExtra("GROUP_NAME", name);
            // Result 111 with the current text; the save action is visible only when that text is
            // non-empty and changed.
            setResult(111, intent);
            finish();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    private TextWatcher nameWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            String name = nameEdit.getText().toString();
            // Compares against the original extra on every change. Example: original "Team",
            // typing "Team2" shows save; deleting back to "Team" hides it again.
            String old = getIntent().getStringExtra("GROUP_NAME");
            if (!TextUtils.isEmpty(name)) {
                if (name.equals(old)){
                    saveItem.setVisible(false);
                } else {
                    saveItem.setVisible(true);
                }
                nameEdit.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.contact_icon_cancel, 0);
            } else {
                saveItem.setVisible(false);
                nameEdit.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
        }
    };
}
