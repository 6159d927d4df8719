/*
 * Shows the privacy text under a title, both taken in the plain or the _fanti form by the same
 * "language" preference test ("1" or missing means plain), with a back control that closes the
 * screen.
 */
package cn.pririmex.suiyitui.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import cn.pririmex.suiyitui.R;
import cn.pririmex.suiyitui.utils.PreferencesUtils;
import cn.pririmex.suiyitui.utils.StringUtils;

public class PrivacyActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy);
        // The back view only finishes this activity, which returns to whichever screen opened it.
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView textView = (TextView) findViewById(R.id.content);
        TextView title = (TextView) findViewById(R.id.title);
        // Any stored language value other than "1" selects the _fanti strings for both the body
        // and the title.
        if (StringUtils.equals(PreferencesUtils.getString(this,"language","1"),"1")){
            textView.setText(getString(R.string.privacys_aty));
            title.setText(getString(R.string.privacys));
        }else {
            textView.setText(getString(R.string.privacys_aty_fanti));
            title.setText(getString(R.string.privacys_fanti));
        }


    }
}
