/*
 * Shows one recorded transaction in detail. onCreate sets the layout and then calls populateViews.
 * That method reads the "CURRENT_ITEM_POSITION" extra, falling back to 0 when it is absent, and
 * fetches that entry from TransactionRepository's list. It fills in the status, URL and request
 * time, the request payload when there is one, and a single response view chosen by content type.
 */
package com.valsaro.pr.connectionsdk.debug.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import androidx.appcompat.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.valsaro.pr.connectionsdk.R;
import com.valsaro.pr.connectionsdk.debug.model.Transaction;
import com.valsaro.pr.connectionsdk.debug.model.TransactionRepository;

import java.util.List;

public class TransactionItemActivity extends AppCompatActivity {

/**
* Gets the color of a status cell in a row.
*
* @param statusCode
* - status of the request
* @return the color
*/

private int getStatusColor (String statusCode) {

// Same rule as the list screen: only the text "200" gets the success color, e.g. 500 is shown in
// the error color.
int result = Boolean.valueOf( "200" .equalsIgnoreCase(statusCode)) ? R.color.successColor : R.color.errorColor;

return ContextCompat.getColor( this , result);

}

private Transaction getTransaction ( int index) {

final List<Transaction> transactions = TransactionRepository.getTransactions();

// The index must lie within the list's current size, since List.get throws
// IndexOutOfBoundsException otherwise, e.g. after the list has been cleared.
return transactions.get(index);

}

private String getRequestPayload (Transaction transaction){

return transaction.getRequestPayload();

}

/**
* Populates all the views with data.
*/
private void populateViews() {
Intent intent = getIntent();
int msg = intent.getIntExtra("CURRENT_ITEM_POSITION", 0);
Transaction transaction = getTransaction(msg);
TextView tvStatusCode = findViewById(R.id.tvResponseCodeValue);
TextView tvRequestTime = findViewById(R.id.tvRequestTime);

String statusCode = String.valueOf(transaction.getStatusCode());
tvStatusCode.setText(statusCode);
tvStatusCode.setTextColor(getStatusColor(statusCode));

TextView tvRequest = findViewById(R.id.tvRequestValue);
tvRequest.setText(transaction.getRequest());
tvRequestTime.setText(String.format("%dms", transaction.getReqTime()));

String requestPayload = getRequestPayload(transaction);
// Both null and an empty payload leave the payload view in its layout state.
if (!TextUtils.isEmpty(requestPayload)) {
TextView tvRequestPayload = findViewById(R.id.tvRequestPayload);
tvRequestPayload.setText(requestPayload);
tvRequestPayload.setVisibility(View.VISIBLE);
}

// Exactly one response view is made visible: HTML goes to the WebView with no base URL, an Image
// type to the ImageView as a bitmap, and every other type to plain text.
if (transaction.getType() == Transaction.ContentType.HTML) {
WebView webResponse = findViewById(R.id.tvWebResponse);
webResponse.loadDataWithBaseURL(null, transaction.getResponse(), "text/html", "UTF-8", null);
webResponse.setVisibility(View.VISIBLE);
} else if (transaction.getType() == Transaction.ContentType.Image) {
ImageView tvImage = findViewById(R.id.ivImageResponse);
Bitmap imageResponse = transaction.getImageResponse();
tvImage.setImageBitmap(imageResponse);
tvImage.setVisibility(View.VISIBLE);
} else {
TextView tvResponse = findViewById(R.id.tvResponseValue);
tvResponse.setText(transaction.getResponse());
tvResponse.setVisibility(View.VISIBLE);
}
}

@Override
protected void onCreate(Bundle savedInstanceState) {
super.onCreate(savedInstanceState);

if (getSupportActionBar() != null) {
getSupportActionBar().setTitle("Connection SDK");
getSupportActionBar().setDisplayHomeAsUpEnabled(true);
}

// The layout must be set before populateViews, because its findViewById lookups need these views
// to exist.
setContentView(R.layout.activity_transaction_item);
populateViews();
}

@Override
public boolean onOptionsItemSelected(MenuItem item) {
boolean result;
switch (item.getItemId()) {
case android.R.id.home:
finish();
result = true;
break;
default:
result = super.onOptionsItemSelected(item);
}

return result;
}
}
