/*
 * Screen for SMS tickets that offers help, a ticket request and a replay of the last saved ticket.
 * A broadcast receiver registered in onCreate and removed in onDestroy listens for incoming SMS.
 * When any part of a message comes from the ticket sender, it closes the shared progress dialog,
 * shows the collected text and saves it as the last ticket. The progress dialog is created here
 * and handed to GetSMSDialog, which shows it before sending the request. Analytics sessions follow
 * onStart and onStop.
 */
package by.quanenia.sms;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.telephony.gsm.SmsMessage;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import by.quanenia.minskmetro.R;

import com.flurry.android.FlurryAgent;

public class SMSActivity extends Activity implements View.OnClickListener {
    /**
     * Only messages whose originating address equals this string count as tickets; it matches the
     * number GetSMSDialog sends to.
     */
    private static final String TICKET_SENDER = "2255";
    private BroadcastReceiver br;
    ProgressDialog progressDialog;
    private String mobileOperator;
    private TextView smsLast;
    private TextView smsHelp;
    private TextView smsGet;

    private void readMobileOperator() {
        TelephonyManager manager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        // Read once at creation and passed to each request dialog built later.
        mobileOperator = manager.getNetworkOperatorName();
        Log.i("TAG", "network: " + mobileOperator);
        FlurryAgent.logEvent("My mobile operator's name: " + mobileOperator);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sms);
        // Order matters: initViews creates progressDialog, which the receiver uses, so the views
        // are set up before the receiver is registered.
        readMobileOperator();
        initViews();
        startReceiver();

    }

    private void startReceiver() {
        br = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Bundle bundle = intent.getExtras();
                // ---get the SMS message passed in---
                SmsMessage[] msgs = null;
                String ticketText = "";
                if (bundle != null) {
                    // ---retrieve the SMS message received---
                    Object[] pdus = (Object[]) bundle.get("pdus");
                    // The "pdus" extra holds one raw PDU per part, so a long SMS yields several
                    // parts, each decoded in turn.
                    msgs = new SmsMessage[pdus.length];
                    boolean fromTicketSender = false;
                    for (int i = 0; i < msgs.length; i++) {
                        msgs[i] = SmsMessage.createFromPdu((byte[]) pdus[i]);
                        // Parts from other senders are skipped. Each kept body is followed by a
                        // newline, so parts "A" and "B" give "A\nB\n".
                        if (!TICKET_SENDER.equals(msgs[i].getOriginatingAddress())) {
                            continue;
                        }
                        fromTicketSender = true;
                        ticketText += msgs[i].getMessageBody().toString();
                        ticketText += "\n";
                    }
                    // Nothing happens if no part came from the sender. Otherwise progress is
                    // closed, then the ticket is shown and stored, replacing the previous one.
                    if (fromTicketSender) {
                        progressDialog.dismiss();
                        showSMSTicket(ticketText);
                        saveSMSTicket(ticketText);
                    }
                }
            }
        };
        IntentFilter intFilt = new IntentFilter("android.provider.Telephony.SMS_RECEIVED");
        registerReceiver(br, intFilt);
    }

    private void showSMSTicket(String text) {
        ShowSMSDialog showSMSDialog = new ShowSMSDialog(this, text);
        showSMSDialog.show();
    }

    private void saveSMSTicket(String savedText) {
        // getPreferences is private to this activity, so only this screen reads the "ticket" key
        // back, in showLastTicketDialog.
        SharedPreferences sPref = getPreferences(MODE_PRIVATE);
        SharedPreferences.Editor ed = sPref.edit();
        ed.putString("ticket", savedText);
        // commit writes synchronously on the receiver's thread and returns whether the write
        // succeeded.
        ed.commit();
    }

    private void initViews() {
        smsHelp = (TextView) findViewById(R.id.sms_help);
        smsGet = (TextView) findViewById(R.id.sms_get);
        smsLast = (TextView) findViewById(R.id.sms_last);
        smsHelp.setOnClickListener(this);
        smsGet.setOnClickListener(this);
        smsLast.setOnClickListener(this);
        progressDialog = new ProgressDialog(this);
        // Cancelable so the user can leave the wait; the receiver stays registered and still shows
        // a ticket that arrives later.
        progressDialog.setCancelable(true);
        progressDialog.setMessage(getResources().getString(R.string.chakaice));
        progressDialog.setTitle(getResources().getString(R.string.chakaice2));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sms_help:
                Intent intent = new Intent(getApplicationContext(), SMSHelpActivity.class);
                startActivity(intent);
                FlurryAgent.logEvent("CLICKED: sms_help");
                break;
            case R.id.sms_get:
                showGettingDialog();
                FlurryAgent.logEvent("CLICKED: get_SMS");
                break;
            case R.id.sms_last:
                showLastTicketDialog();
                FlurryAgent.logEvent("CLICKED: show_last_ticket");
                break;
            default:
                break;
        }
    }

    private void showGettingDialog() {
        // The same progressDialog instance is shared so the receiver closes exactly what the
        // request showed.
        final GetSMSDialog getSMSDialog = new GetSMSDialog(this, R.layout.get_sms_dialog, progressDialog, mobileOperator);
        getSMSDialog.setOnClickListener(new GetSMSDialog.DialogListener() {
            @Override
            public void click(int position) {
                getSMSDialog.dismiss();
                Log.i("TAG", ">>>>>>>>" + position);
            }
        });
        getSMSDialog.show();
    }

    private void showLastTicketDialog() {
        SharedPreferences sPref = getPreferences(MODE_PRIVATE);
        // Until a ticket has been saved, the pakul_nyama string resource is shown instead.
        String savedText = sPref.getString("ticket", getResources().getString(R.string.pakul_nyama));
        ShowSMSDialog showSMSDialog = new ShowSMSDialog(this, savedText);
        showSMSDialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so the receiver does not outlive the activity.
        unregisterReceiver(br);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A session runs from onStart to onStop, so the events logged while the screen is visible
        // belong to it.
        FlurryAgent.onStartSession(this, getResources().getString(R.string.FLURRY_KEY));
        FlurryAgent.logEvent("OPENED: SMSActivity");
    }

    @Override
    protected void onStop() {
        super.onStop();
        FlurryAgent.onEndSession(this);
    }
}
