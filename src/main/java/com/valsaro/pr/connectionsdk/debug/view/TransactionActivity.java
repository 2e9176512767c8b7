/*
 * Lists recorded network transactions as tappable cards and opens a detail screen for the one
 * tapped. onCreate subscribes to the repository's live transaction list, and every change rebuilds
 * all cards in showTransactions. Each transaction is numbered with its position and stored as its
 * card's tag, so the shared static click listener can pass that position to
 * TransactionItemActivity. The options menu clears the list, flips the SDK debug flag or closes
 * the screen. The static listener holds an activity as its context, and onDestroy drops it only
 * while it still belongs to this activity.
 */
package com.valsaro.pr.connectionsdk.debug.view;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import androidx.appcompat.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valsaro.pr.connectionsdk.R;
import com.valsaro.pr.connectionsdk.debug.model.Transaction;
import com.valsaro.pr.connectionsdk.debug.model.TransactionRepository;
import com.valsaro.pr.connectionsdk.sdk.ConnectionSdk;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class TransactionActivity extends AppCompatActivity {

    /**
     * Static, so all instances share it; each onCreate replaces it, while cards built earlier keep
     * whichever listener was current when they were inflated.
     */
    private static View.OnClickListener cardClickListener;
    /**
     * Assigned only when showTransactions runs, so the clear action in the menu works on the
     * layout found there.
     */
    private LinearLayout contentLayout;

    /**
     * Gets the color of a status cell in a row.
     *
     * @param statusCode - status of the request
     * @return the success color for "200", the error color otherwise
     */
    private int getStatusColor(String statusCode) {
        // Compares the text form of the code, e.g. 200 gives "200" and the success color, while
        // 201 or 404 give the error color.
        int result = Boolean.valueOf("200".equalsIgnoreCase(statusCode)) ? R.color.successColor : R.color.errorColor;
        return ContextCompat.getColor(this, result);
    }

    /**
     * Shows all the transactions
     *
     * @param transactions - all the transactions
     */
    private void showTransactions(List<Transaction> transactions) {
        contentLayout = findViewById(R.id.content_view);
        // Every change delivers the whole list, so old cards are removed first; without this each
        // update would append duplicates.
        contentLayout.removeAllViews();
        LayoutInflater inflater = getLayoutInflater();
        int ndx = 0;

        for (Transaction transaction : transactions) {
            View c = inflater.inflate(R.layout.transaction_card, null);
            // The position in the delivered list becomes the transaction's index, e.g. the third
            // card gets 2, which the detail screen reads back as a position in the repository's
            // list.
            int currentNdx = ndx++;
            transaction.setIndex(currentNdx);
            TextView timeStamp = c.findViewById(R.id.time_stamp);
            LinearLayout cardView = c.findViewById(R.id.card_view);
            String statusCode = String.valueOf(transaction.getStatusCode());
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
            // The request time is appended in milliseconds, e.g. a time of 350 adds " - 350ms"
            // after the formatted timestamp.
            timeStamp.setText(sdf.format(transaction.getTimeStamp()) + String.format(" - %dms", transaction.getReqTime()));
            TextView status = c.findViewById(R.id.status_code);
            status.setText("Status Code: " + statusCode);
            TextView request = c.findViewById(R.id.request);
            request.setText("Req Url: " + transaction.getRequest());
            TextView response = c.findViewById(R.id.response);
            response.setText("Response: " + transaction.getResponse());
            cardView.setBackgroundColor(getStatusColor(statusCode));
            // The tag carries the transaction so the shared listener can tell which card was
            // tapped.
            c.setTag(transaction);
            c.setOnClickListener(cardClickListener);
            contentLayout.addView(c);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getSupportActionBar() != null) {
            String title = " Connection SDK";
            getSupportActionBar().setTitle(title);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        setContentView(R.layout.activity_transaction);
        // Rebinds the shared listener to this activity so detail screens are started from a live
        // context.
        cardClickListener = new CardClickListener(this);
        TransactionRepository transactionRepository = ViewModelProviders.of(this).get(TransactionRepository.class);

        if (transactionRepository != null) {
            // The repository instance is only checked for null; the data comes from the static
            // live list, observed with this activity as lifecycle owner.
            TransactionRepository.getLiveTransactionData().observe(this, new Observer<List<Transaction>>() {
                @Override
                public void onChanged(final List<Transaction> transactions) {
                    showTransactions(transactions);
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        // A newer instance may already have replaced the static listener in its own onCreate; this
        // identity check keeps that newer listener.
        if (cardClickListener instanceof CardClickListener
                && ((CardClickListener) cardClickListener).context == this) {
            cardClickListener = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.options_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        int itemId = item.getItemId();

        if (itemId == R.id.clear_transactions) {
            TransactionRepository transactionRepository = ViewModelProviders.of(this).get(TransactionRepository.class);
            // The views are removed directly after clearing, without waiting for the observer to
            // deliver the empty list.
            TransactionRepository.clearTransactions();
            contentLayout.removeAllViewsInLayout(); //To remove all views
            contentLayout.invalidate();
            result = true;
        } else if (itemId == R.id.toggle_debug) {
            // Inverts the current flag, which ConnectionSdk stores in both TransactionRepository
            // and EventCollectorHistory.
            ConnectionSdk.setDebug(!ConnectionSdk.getDebug());
            result = true;
        } else if (itemId == android.R.id.home) {
            finish();
            result = true;
        } else {
            result = super.onOptionsItemSelected(item);
        }

        return result;
    }

    private static class CardClickListener implements View.OnClickListener {

        private final Context context;

        private CardClickListener(Context context) {
            this.context = context;
        }

        /**
         * Opens the details of the clicked transaction. If starting the activity fails,
         * it is started again with the image of the transaction ignored.
         */
        @Override
        public void onClick(View view) {
            Transaction transaction;
            try {
                // On a RuntimeException the catch reads the same tag again, marks the transaction
                // to ignore its image and starts the detail screen once more with the same
                // position.
                transaction = (Transaction) view.getTag();
                Intent intent = new Intent(context, TransactionItemActivity.class);
                intent.putExtra("CURRENT_ITEM_POSITION", transaction.getIndex());
                context.startActivity(intent);
            } catch (RuntimeException e) {
                transaction = (Transaction) view.getTag();
                Intent intent = new Intent(context, TransactionItemActivity.class);
                intent.putExtra("CURRENT_ITEM_POSITION", transaction.getIndex());
                transaction.setIgnoreImage(true);
                context.startActivity(intent);
            }
        }
    }
}
