/*
 * Help screen whose only action opens a fixed web page in whichever app handles ACTION_VIEW for
 * that address.
 */
package by.quanenia.sms;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import by.quanenia.minskmetro.R;

public class SMSHelpActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_smshelp_old);
        TextView goToWeb = (TextView) findViewById(R.id.go_to_web);

        goToWeb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = "http://www.life.com.by/private/services/sms-ticketing/";
                // This is an implicit intent; if no installed app can handle it, startActivity
                // throws ActivityNotFoundException.
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                startActivity(i);
            }
        });
    }
}
