/*
 * Covers the SMS ticket flow. requestTicket confirms the GetSMSDialog, which sends a text and
 * shows a progress dialog. receive fakes an incoming message by broadcasting SMS_RECEIVED with a
 * PDU built by hand. A reply from the number the request went to closes the progress dialog, shows
 * the ticket in a ShowSMSDialog and keeps it for sms_last; a message from any other sender changes
 * nothing.
 */
package by.quanenia.sms;

import static by.quanenia.minskmetro.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.telephony.SmsManager;

import by.quanenia.minskmetro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class SMSActivityTest {

    /** A GSM SMS-DELIVER PDU from a short number, its text in UCS-2. */
    private static byte[] pdu(String from, String text) {
        ByteArrayOutputStream pdu = new ByteArrayOutputStream();
        pdu.write(0); // no service centre
        pdu.write(0x04); // SMS-DELIVER
        // The address length counts digits, not bytes: "2255" writes 4 here and then two bytes.
        pdu.write(from.length());
        pdu.write(0x81);
        // Digits are packed two to a byte with the first digit in the low nibble, and an odd count
        // pads the last high nibble with 0xF. "2255" gives 0x22 0x55; "123" would give 0x21 0xF3.
        for (int i = 0; i < from.length(); i += 2) {
            int high = i + 1 < from.length() ? from.charAt(i + 1) - '0' : 0xF;
            pdu.write(high << 4 | (from.charAt(i) - '0'));
        }
        pdu.write(0); // protocol
        pdu.write(0x08); // UCS-2
        byte[] stamp = {0x62, 0x21, 0x61, 0x01, 0x00, 0x00, 0x00};
        pdu.write(stamp, 0, stamp.length);
        // UTF-16BE gives two big-endian bytes per character; "Ticket 12345" is 12 characters, so
        // 24 bytes.
        byte[] body = text.getBytes(StandardCharsets.UTF_16BE);
        // The length is a single byte, so the body has to stay below 256 bytes.
        pdu.write(body.length);
        pdu.write(body, 0, body.length);
        return pdu.toByteArray();
    }

    private static void receive(String from, String text) {
        Intent sms = new Intent("android.provider.Telephony.SMS_RECEIVED");
        // pdus holds one PDU per message part; there is a single part here.
        sms.putExtra("pdus", new Object[] {pdu(from, text)});
        RuntimeEnvironment.getApplication().sendBroadcast(sms);
        idle();
    }

    private static String shownTicket() {
        // Reads the ticket text from whichever dialog opened last.
        return text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.ticket_body);
    }

    /** Opens the SMS screen from home and asks for a ticket; returns the screen. */
    private static SMSActivity requestTicket() {
        tap(home(), R.id.txt_3);
        SMSActivity sms = open(SMSActivity.class);
        tap(sms, R.id.sms_get);
        Dialog question = ShadowDialog.getLatestDialog();
        assertTrue(question instanceof GetSMSDialog);
        question.findViewById(R.id.get_sms_yes).performClick();
        idle();
        assertFalse(question.isShowing());
        assertTrue(sms.progressDialog.isShowing());
        // The request goes out as an SMS with the body 1, to the number that receive later uses as
        // the sender.
        assertEquals("2255", shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getDestinationAddress());
        assertEquals("1", shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getText());
        return sms;
    }

    @Test
    public void ticketFromTheOperatorIsShownAndKeptAsTheLastOne() {
        SMSActivity sms = requestTicket();
        tap(sms, R.id.sms_last);
        // Before any reply there is no stored ticket, so the fallback text pakul_nyama is shown.
        assertEquals(sms.getString(R.string.pakul_nyama), shownTicket());

        receive("2255", "Ticket 12345");
        assertFalse(sms.progressDialog.isShowing());
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShowSMSDialog);
        // The shown ticket ends with a newline after the message text.
        assertEquals("Ticket 12345\n", shownTicket());

        tap(sms, R.id.sms_last);
        assertEquals("Ticket 12345\n", shownTicket());
    }

    @Test
    public void messageFromAnotherSenderIsLeftAlone() {
        SMSActivity sms = requestTicket();
        receive("7777", "Hello");
        assertTrue(sms.progressDialog.isShowing());
        // No new dialog opened: the progress dialog is still the latest one.
        assertSame(ShadowDialog.getLatestDialog(), sms.progressDialog);
        tap(sms, R.id.sms_last);
        assertEquals(sms.getString(R.string.pakul_nyama), shownTicket());
    }

    @Test
    public void helpLeadsToTheOperatorsPage() {
        tap(home(), R.id.txt_3);
        tap(open(SMSActivity.class), R.id.sms_help);
        tap(open(SMSHelpActivity.class), R.id.go_to_web);
        Intent web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("http://www.life.com.by/private/services/sms-ticketing/", web.getDataString());
    }
}
