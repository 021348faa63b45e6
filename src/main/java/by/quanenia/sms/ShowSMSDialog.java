/*
 * Untitled dialog that displays a ticket text given at construction. The title feature is
 * requested in the constructor, before onCreate sets the content view. The text is filled in only
 * after that view exists.
 */
package by.quanenia.sms;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import by.quanenia.minskmetro.R;

public class ShowSMSDialog extends Dialog implements
        View.OnFocusChangeListener {
    private DialogListener listener;
    private Activity activity;
    private String text;

    public ShowSMSDialog(Activity activity, String text) {
        super(activity);
        this.activity = activity;
        // Requesting the feature here keeps it ahead of setContentView in onCreate, where Android
        // requires it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.text = text;
    }

    /**
     * If the body view cannot be found or set, a short toast reports it instead of crashing the
     * dialog.
     */
    public void setBodyTicket() {
        try {
            TextView ticketBody = (TextView) findViewById(R.id.ticket_body);
            ticketBody.setText(text);
        } catch (Exception e) {
            Toast.makeText(activity, "exc", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.show_sms_dialog);
        // Replaces the default dialog background so only the layout's own drawing shows.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setBodyTicket();
    }

    public void setOnClickListener(DialogListener listener) {
        this.listener = listener;
    }

    public static interface DialogListener {
        void click(int position);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Keeps the soft keyboard shown while a view using this listener has focus.
        if (hasFocus) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

}
