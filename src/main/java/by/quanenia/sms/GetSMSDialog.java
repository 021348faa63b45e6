/*
 * Confirmation dialog shown before an SMS ticket is requested. Choosing yes shows the progress
 * dialog supplied by the caller, sends the request, logs the choice and closes. Choosing no only
 * closes and logs. The progress dialog is not dismissed here; SMSActivity dismisses it when a
 * reply from the ticket sender arrives.
 */
package by.quanenia.sms;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.telephony.SmsManager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import by.quanenia.minskmetro.R;

import com.flurry.android.FlurryAgent;

public class GetSMSDialog extends Dialog implements View.OnFocusChangeListener, View.OnClickListener {
    private DialogListener listener;
    private Activity activity;
    private String mobileNetwork;
    private int layout = R.layout.get_sms_dialog;
    private ProgressDialog progressDialog;

    public GetSMSDialog(Activity activity, int layout, ProgressDialog progressDialog, String mobileNetwork) {
        super(activity);
        this.activity = activity;
        this.layout = layout;
        this.progressDialog = progressDialog;
        this.mobileNetwork = mobileNetwork;
    }

    /**
     * Any exception, such as a null view when called before the content view is set, is swallowed,
     * and the text is left unchanged.
     */
    public void setBodyTicket(String text) {
        try {
            TextView ticketBody = (TextView) findViewById(R.id.ticket_body);
            ticketBody.setText(text);
        } catch (Exception e) {
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature must be requested before setContentView, otherwise Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.get_sms_dialog);
        // Replaces the default dialog background so only the layout's own drawing shows.
        getWindow().setBackgroundDrawable(new ColorDrawable(
                android.graphics.Color.TRANSPARENT));
        initViews();
    }

    private void initViews() {
        TextView getSMSNo = (TextView) findViewById(R.id.get_sms_no);
        TextView getSMSYes = (TextView) findViewById(R.id.get_sms_yes);
        TextView question = (TextView) findViewById(R.id.text_question);
        // Sets the question to the text it already holds from the layout.
        question.setText(getText(question));
        getSMSNo.setOnClickListener(this);
        getSMSYes.setOnClickListener(this);
    }

    private CharSequence getText(TextView question) {
        return question.getText();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.get_sms_no:
                dismiss();
                FlurryAgent.logEvent("CLICKED: get_sms_NO");
                break;
            case R.id.get_sms_yes:
                // Progress is shown before sending so it stays visible after this dialog closes,
                // until the activity's receiver gets the reply.
                progressDialog.show();
                sendSms();
                FlurryAgent.logEvent("CLICKED: get_sms_YES");
                dismiss();
                break;
            default:
                break;
        }

    }

    public void setOnClickListener(DialogListener listener) {
        this.listener = listener;
    }

    public static interface DialogListener {
        void click(int position);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Forces the soft keyboard visible whenever a view using this listener gains focus.
        if (hasFocus) {
            getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    // Requests a ticket by sending "1" to the short number 2255
    @SuppressLint("UnlocalizedSms")
    private void sendSms() {
        // Wraps an empty intent as the sent-status callback, with request code and flags both 0.
        PendingIntent pi = PendingIntent.getActivity(activity, 0, new Intent(), 0);
        SmsManager sms = SmsManager.getDefault();
        // A null service centre means the default one is used, and no delivery-report intent is
        // passed.
        sms.sendTextMessage("2255", null, "1", pi, null);
    }

}
