/*
 * Collects a suggestion and optional contact text, rejects a blank suggestion, and sends the rest
 * through MemberService. On a reply it shows a thank-you toast and closes the screen, posted
 * through mHandler; the reply's content is never read.
 */
package net.drarevio.mobile.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import net.drarevio.mobile.R;
import net.drarevio.mobile.services.MemberService;
import net.drarevio.mobile.util.JsonResponseCallback;

public class MemberSuggestionActivity extends Activity {

    private EditText txtSuggestionContent;
    private EditText txtContactDescription;
    private Button btnSubmit;
    private LinearLayout btn_back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_suggestion);

        txtSuggestionContent = (EditText) findViewById(R.id.txtSuggestionContent);
        txtContactDescription = (EditText) findViewById(R.id.txtContactDescription);
        btnSubmit = (Button) findViewById(R.id.btnSubmit);
        btn_back = (LinearLayout) findViewById(R.id.btn_back);

        btn_back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });

        // Created once in onCreate and shared by every submit click. It is final so the anonymous
        // listener can capture it.
        final MemberService memberService = new MemberService(this);

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                String suggestionContent = txtSuggestionContent.getText().toString().trim();
                String contactDescription = txtContactDescription.getText().toString().trim();
                // Trimming comes first, so input of only spaces counts as empty: "   " becomes
                // length 0 and is rejected without a request.
                if (suggestionContent.length() == 0) {
                    CharSequence text = "请填写您的建议内容！";
                    int duration = Toast.LENGTH_SHORT;
                    Toast toast = Toast.makeText(getApplicationContext(), text, duration);
                    toast.show();
                    // Makes the field focusable before requesting focus, so the cursor moves to
                    // the empty suggestion box.
                    txtSuggestionContent.setFocusable(true);
                    txtSuggestionContent.requestFocus();
                } else {
                    JsonResponseCallback callback = new JsonResponseCallback() {
                        @Override
                        public void responseJson(String json) {
                            // The toast and finish are posted to mHandler so they run on the
                            // thread that owns it, whichever thread delivers the callback.
                            mHandler.post(new Runnable() {
                                public void run() {
                                    CharSequence text = "谢谢您的建议，我们将努力完善！";
                                    int duration = Toast.LENGTH_SHORT;
                                    Toast toast = Toast.makeText(getApplicationContext(), text, duration);
                                    toast.show();
                                    finish();
                                }
                            });
                        }
                    };
                    memberService.SubmitSuggestion(suggestionContent, contactDescription, contactDescription, callback);
                }
            }
        });
    }

    /**
     * Built during construction, so it is bound to the looper of the thread that creates the
     * activity.
     */
    private Handler mHandler = new Handler();
}
