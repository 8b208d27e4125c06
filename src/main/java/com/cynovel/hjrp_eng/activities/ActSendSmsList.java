/*
 * Shows a list of prepared SMS messages passed in the SmsList extra and sends them all when the
 * submit button is tapped. sendToAll starts a chain in which sendSMS sends the message at index
 * count, marks it SENT and refreshes the list. It then reposts itself on the handler after 500 ms
 * until every entry has gone, and finally resets count to 0. The shared count and handler make the
 * messages go out one after another on the main thread.
 */
package com.cynovel.hjrp_eng.activities;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.telephony.SmsManager;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cynovel.hjrp_eng.R;
import com.cynovel.hjrp_eng.adapters.AdapterSmsList;
import com.cynovel.hjrp_eng.adapters.ItemClickListener;
import com.cynovel.hjrp_eng.common.BaseActivity;
import com.cynovel.hjrp_eng.model.ObjSms;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;

public class ActSendSmsList extends BaseActivity {

    /**
     * Set only from the launching intent. sendSMS reads it without null or size checks, so at
     * least one message must be passed.
     */
    private ArrayList<ObjSms> smsList;

    private AdapterSmsList smsListAdaptor;
    private ItemClickListener onItemClickListener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_send_sms_list);

        ButterKnife.bind(this);
        loadAdBanner();

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            smsList = (ArrayList<ObjSms>) bundle.getSerializable("SmsList");
        }

        initToolbar();
        initContentUI();
        showIntAd();
    }

    // ********************************************
    // **=============Custom Methods==============**
    // ********************************************
    private void initContentUI() {
        RecyclerView list = findViewById(R.id.recycler_view);
        list.setLayoutManager(new LinearLayoutManager(this));
        smsListAdaptor = new AdapterSmsList(this, smsList, onItemClickListener);
        list.setAdapter(smsListAdaptor);

    }

    private void initToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        setTitle(R.string.act_send_sms_title);
    }

    /**
     * Index of the next message to send, shared by every step of the chain.
     */
    int count = 0;
    /**
     * Created while the activity is constructed, so it posts sendNext to the main thread.
     */
    Handler handler = new Handler();
    Runnable sendNext = new Runnable() {
        public void run() {
            sendSMS();
        }
    };

    @OnClick(R.id.btnSubmit)
    public void sendToAll() {
        sendSMS();
    }

    // Sends the current message, then schedules the next one until the list is done
    private void sendSMS() {
        ObjSms objSms = smsList.get(count);

        SmsManager smsManager = SmsManager.getDefault();
        String message = objSms.getMessage();
        // divideMessage splits text longer than one SMS into parts, which the multipart send
        // delivers as one message.
        ArrayList<String> parts = smsManager.divideMessage(message);
        // No sent or delivery intents are passed, so the SENT status below only means the message
        // was handed to SmsManager.
        smsManager.sendMultipartTextMessage(objSms.getRecipientNumber(), null, parts, null, null);
        // The toast shows count before it is incremented, so the first message reads 0.
        Toasty.success(getApplicationContext(), "Message sent " + count, Toast.LENGTH_LONG).show();

        objSms.setStatus("SENT");
        smsListAdaptor.notifyDataSetChanged();


        // With three messages, counts 0, 1 and 2 are sent 500 ms apart; count then reaches 3,
        // equals the size and is reset to 0.
        count++;
        if (count == smsList.size()) {
            count = 0;
            // Removes any pending sendNext so the chain stops here.
            handler.removeCallbacks(sendNext);
        } else {
            handler.postDelayed(sendNext, 500);
        }
    }
}
