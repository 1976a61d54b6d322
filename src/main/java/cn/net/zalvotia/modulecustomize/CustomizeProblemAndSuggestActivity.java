/*
 * Collects a problem text and picked pictures, then posts them as feedback. mImages is the shared
 * state: the adapter shows it, onItemClick removes from it or opens a picker, and onActivityResult
 * appends the picked content URI. submit sends a copy of the list with the account id, token and
 * model ids from the launching intent.
 */
package cn.net.zalvotia.modulecustomize;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.normevik.httplib.OnHttpNewListener;
import com.normevik.httplib.app.user.FeedbackHttpUtils;
import com.normevik.modulebase.BaseLanguageActivity;
import com.normevik.modulebase.utils.SP;

import java.util.ArrayList;
import java.util.List;

import cn.net.zalvotia.modulecustomize.adapter.CustomizeProblemImageAdapter;

/**
 * Problem and suggestion form for a device model (int extras "deviceType", "deviceVid",
 * "devicePid"): a text and up to 4 pictures, sent to the server with the signed-in account.
 * Tapping the add slot picks a picture; tapping a picture removes it.
 */
public class CustomizeProblemAndSuggestActivity extends BaseLanguageActivity implements CustomizeProblemImageAdapter.OnItemClickListener {
    /**
     * Request code matched in onActivityResult, so only this picker's result adds a picture.
     */
    private static final int PICK_IMAGE = 1;
    private final List<String> mImages = new ArrayList<>();
    private CustomizeProblemImageAdapter mAdapter;
    private EditText mEtProblem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customize_problem_suggest);
        ((TextView) findViewById(R.id.tv_public_title)).setText(R.string.customize_feedback);
        mEtProblem = findViewById(R.id.et_customize_problem);
        RecyclerView rv = findViewById(R.id.rv_customize_problem_pic);
        // Four picture slots per grid row.
        rv.setLayoutManager(new GridLayoutManager(this, 4));
        // The adapter is given the mImages list itself; every change this class makes to the list
        // is followed by notifyDataSetChanged so the grid matches.
        mAdapter = new CustomizeProblemImageAdapter(mImages, this, this);
        rv.setAdapter(mAdapter);
        findViewById(R.id.btn_customize_problem_submit).setOnClickListener(v -> submit());
    }

    @Override
    public void onItemClick(int position) {
        // A position equal to the list size is the slot after the last picture. With two pictures,
        // positions 0 and 1 remove a picture and position 2 opens the picker.
        if (position == mImages.size()) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            startActivityForResult(intent, PICK_IMAGE);
        } else {
            // Removing shifts later pictures down by one, so the whole grid is redrawn rather than
            // one item.
            mImages.remove(position);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or one with no URI, leaves the list unchanged.
        if (requestCode == PICK_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            // Kept as the URI's string; these strings are what submit sends.
            mImages.add(data.getData().toString());
            mAdapter.notifyDataSetChanged();
        }
    }

    private void submit() {
        String content = mEtProblem.getText().toString().trim();
        // Whitespace-only text trims to empty and is refused with a hint toast, even when pictures
        // are attached.
        if (content.isEmpty()) {
            Toast.makeText(this, R.string.customize_problem_hint, Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = getIntent();
        // Missing extras default to 0 for type, vid and pid. A new ArrayList copy of mImages is
        // sent, so grid edits after tapping submit do not change the request.
        new FeedbackHttpUtils().postFeedback(SP.getInstance().getAppUserId(), SP.getInstance().getToken(),
                intent.getIntExtra("deviceType", 0), intent.getIntExtra("deviceVid", 0), intent.getIntExtra("devicePid", 0),
                content, new ArrayList<>(mImages), new OnHttpNewListener() {
                    @Override
                    public <T> void onSuccess(T t) {
                        Toast.makeText(CustomizeProblemAndSuggestActivity.this, R.string.customize_feedback_ok, Toast.LENGTH_SHORT).show();
                        // Closing only on success keeps the text and pictures on screen after a
                        // failed post, so the user can send again.
                        finish();
                    }

                    @Override
                    public <T> void onFailed(T t) {
                        Toast.makeText(CustomizeProblemAndSuggestActivity.this, R.string.customize_feedback_fail, Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
