package com.valsaro.pr.connectionsdk.debug.model;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import android.content.Context;
import android.os.Handler;

import com.valsaro.pr.androidcommon.list.ListUtils;
import com.valsaro.pr.androidcommon.logging.Logger2;
import com.valsaro.pr.androidcommon.string.StringUtils;
import com.valsaro.pr.connectionsdk.sdk.ConnectionSdk;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Tracks network transactions and exposes them as a LiveData object.
 *
 * <p>
 * Only a max number of transactions are kept in memory by the TransactionRepository. It is
 * intended for developer and QA verification of network communications so that debug UI can be
 * built. If you need a record of past transactions, enable logging, which appends each
 * transaction to a file on disk.
 * </p>
 */
@SuppressWarnings("unused")
public class TransactionRepository extends ViewModel {

	/**
	 * Shared monitor that serializes file appends across threads, so lines from concurrent calls
	 * do not interleave.
	 */
	private static final Object LOCK[] = new Object[]{};
	private static boolean loggingEnabled = false;
	private static File logFile;

	/**
	 * Gates every mutation. While it is false, the add, clear and trim methods do nothing.
	 */
	private static Boolean debugEnabled = false;
	private static MutableLiveData<List<Transaction>> liveTransactions = null;
	private static android.os.Handler mainHandler = new Handler(android.os.Looper.getMainLooper());
	/**
	 * Default limit of 50. setMaxTransactions turns a negative value into Integer.MAX_VALUE.
	 */
	private static int maxTransactions = 50;

	static {
		// NOTE: This is safe to do because CSDK won't actually create the liveTransactions
		// unless debug is enabled.  CSDK must be initialized AND debug enabled to make use of
		// TransactionRepository.
		getLiveTransactionData();
	}

	/**
	 * Points logFile at the cache file and deletes it. logFile stays non-null, but canWrite is
	 * false for a missing file, so appendLine writes nothing until enableLogging recreates it.
	 */
	private static void resetLogFile() {

		Context context = ConnectionSdk.getContext();

		if (context != null) {

			logFile = new File(context.getExternalCacheDir(), "csdk_transactions.txt");

			if (logFile.exists()) {

				try {

					logFile.delete();
					Logger2.info("Deleted file: csdk_transactions.txt");

				} catch (Exception ex) {
					Logger2.error("Failed to delete file: csdk_transactions.txt");
				}

			}

		} else {
			Logger2.error("Context not set!");
		}

	}

	/**
	 * Returns quietly on a null file or an empty line. Each call opens the file in append mode,
	 * writes the line plus "\n", and closes it.
	 */
	private static void appendLine(File file, String line) {

		if (file == null) {
			return;
		}

		if (StringUtils.isEmpty(line)) {
			return;
		}

		try {

			synchronized (LOCK) {

				if (file.canWrite()) {

					// Ensure the file exists.
					file.createNewFile();

					// Write to the file.
					BufferedWriter buf = new BufferedWriter(new FileWriter(file, true), 8192);
					buf.write(line);
					buf.write("\n");
					buf.close();

				}
			}

		} catch (IOException ex) {
			// Ignore, not critical.
		}
	}

	/**
	 * Drop the oldest transaction in the queue if the queue has grown too large.
	 *
	 * @param transactions The list of transactions.
	 */
	private static void evictOldest(List<Transaction> transactions) {

		// Get rid of oldest transaction if too many exists.
		if (transactions != null && !transactions.isEmpty() && transactions.size() >= maxTransactions) {
			// Removes only one entry, sized for one add. For example, at a limit of 50 and size 50
			// it drops to 49, and the add brings it back to 50. A larger list left by lowering the
			// limit keeps its size, because each add removes one and adds one.
			transactions.remove(0);
		}

	}

	/**
	 * Adds a transaction to the transaction repository.
	 *
	 * @param transaction The transaction.
	 */
	public static void addTransaction(final Transaction transaction) {

		if (debugEnabled == true && liveTransactions != null) {

			// LiveData.setValue must run on the main thread. Other threads, and calls made before
			// the initial list is delivered, re-post this same call through mainHandler, so it
			// runs later and in post order.
			if (ConnectionSdk.isMainThread() && liveTransactions.getValue() != null) {

				List<Transaction> transactions = liveTransactions.getValue();
				evictOldest(transactions);

				transactions.add(transaction);

				// setValue notifies observers before this method returns.
				liveTransactions.setValue(transactions);

				Logger2.info("Transaction add: " + transaction);

				if (loggingEnabled) {
					appendLine(logFile, transaction.toString());
				}

			} else {

				mainHandler.post(new Runnable() {

					@Override
					public void run() {
						addTransaction(transaction);
					}
				});

			}

		}

	}

	/**
	 * Clears all transactions from the repository.
	 */
	public static void clearTransactions() {

		if (debugEnabled == true && liveTransactions != null) {

			if (ConnectionSdk.isMainThread()) {

				List<Transaction> transactions = liveTransactions.getValue();
				transactions.clear();

				liveTransactions.postValue(transactions);

			} else {

				mainHandler.post(new Runnable() {

					@Override
					public void run() {
						clearTransactions();
					}
				});

			}

		}

	}

	/**
	 * Enables logging to file of all transaction data for later retrieval.
	 *
	 * <p>
	 * Transaction data is kept in an external cache directory and therefore will be removed if
	 * the app is uninstalled.
	 * </p>
	 */
	public static void enableLogging() {

		// The flag is set before the context and file checks, so it stays true even if the file
		// cannot be created. appendLine then does nothing while logFile is null or unwritable.
		loggingEnabled = true;

		Context context = ConnectionSdk.getContext();

		if (context != null) {

			// An existing file is kept and appended to. It is in the external cache directory, so
			// it goes away with the app.
			logFile = new File(context.getExternalCacheDir(), "csdk_transactions.txt");

			if (!logFile.exists()) {

				try {
					boolean result = logFile.createNewFile();
					Logger2.info("Transaction history log creation result: " + result);
				} catch (IOException ex) {
					Logger2.error("Cannot create CSDK transaction history log file: " + ex.getLocalizedMessage());
					return;
				}

			}

			if (!logFile.canWrite()) {
				Logger2.error("Cannot write to CSDK transaction history log file");
			}

		} else {
			Logger2.error("Context not set!");
		}


	}

	/**
	 * Returns a LiveData object containing transactions for CSDK.
	 *
	 * @return The LiveData object containing transactions, or null if debug was never enabled.
	 */
	public static LiveData<List<Transaction>> getLiveTransactionData() {

		// The LiveData is only created once debug is enabled, so that getLiveTransactionData
		// returns live data whenever debug is turned on.
		if (liveTransactions == null && debugEnabled) {

			// Created at most once. postValue delivers the empty list on the main thread later,
			// not immediately.
			liveTransactions = new MutableLiveData<>();
			liveTransactions.postValue(new ArrayList<Transaction>());

			Logger2.info("Transaction data initialized.");

		} else if (!debugEnabled) {
			Logger2.warn("Debug is not enabled. " + debugEnabled);
		}

		return liveTransactions;
	}

	/**
	 * Returns the transactions list.
	 *
	 * @return The transactions list.
	 */
	public static List<Transaction> getTransactions() {

		if (debugEnabled == true && liveTransactions != null) {
			return liveTransactions.getValue();
		}

		return null;
	}


	/**
	 * If false, then all debug features are disabled.
	 *
	 * @return True if debug is enabled, false otherwise.
	 */
	public static Boolean isDebugEnabled() {
		return debugEnabled;
	}

	/**
	 * Logs all transactions to LogCat.
	 */
	public static void logAllTransactions() {

		if (!ConnectionSdk.isMainThread()) {

			mainHandler.post(new Runnable() {

				@Override
				public void run() {
					logAllTransactions();
				}
			});
			return;
		}

		List<Transaction> transactions = getTransactions();

		if (!ListUtils.isEmpty(transactions)) {

			int index = 0;

			for (Transaction t : transactions) {

				// Overwrites each transaction's index with its list position, with 0 as the
				// oldest.
				t.setIndex(index++);
				Logger2.info(t.toString());
			}

		} else {
			Logger2.info("No transactions.");
		}

	}

	/**
	 * Logs network usage to LogCat as well as the total cumulative wait on network times. If
	 * any transactions are asynchronous this value will not reflect the total active time that
	 * the network radio was on for.
	 */
	public static void logRadioUsage() {

		// Sums request time and counts per request URL. For example, two transactions to one URL
		// taking 120 ms and 80 ms give "200 ms for 2 packets sent." Transactions with an empty
		// request are left out of every total.
		String value = "No transactions.";

		List<Transaction> transactions = getTransactions();

		if (!ListUtils.isEmpty(transactions)) {

			Map<String, Long> values = new HashMap<>();
			Map<String, Long> counts = new HashMap<>();

			Long totalTimeOnNetwork = 0L;
			Long totalTransactions = 0L;

			for (Transaction t : transactions) {

				String url = t.getRequest();

				if (StringUtils.isNotEmpty(url)) {

					Long time = values.get(url);
					Long count = counts.get(url);

					// time and count are always put together, so count is null exactly when time
					// is null.
					if (time == null) {
						time = 0L;
						count = 0L;
					}

					totalTransactions++;
					counts.put(url, count + 1L);
					values.put(t.getRequest(), time + t.getReqTime());
					totalTimeOnNetwork += t.getReqTime();

				}

			}

			StringBuilder values_str_builder = new StringBuilder();
			values_str_builder.append("\n");
			values_str_builder.append("CSDK: Per URL network usage\n");
			values_str_builder.append("======================================\n");

			// HashMap key order is unspecified, so the per-URL lines come out in no set order.
			Set<String> urls = values.keySet();

			for (String url : urls) {

				values_str_builder
						.append(url)
						.append(": ")
						.append(values.get(url))
						.append(" ms for ")
						.append(counts.get(url))
						.append(" packets sent.")
						.append("\n");

			}

			values_str_builder
					.append("\n")
					.append("GRAND TOTAL time (ms): ")
					.append(totalTimeOnNetwork)
					.append("\n")
					.append("Total packets sent: ")
					.append(totalTransactions)
					.append("\n")
					.append("======================================")
					.append("\n");

			value = values_str_builder.toString();
		}

		Logger2.info(value);
	}

	/**
	 * Turns debug on/off.
	 *
	 * If debug is switched on, the live transaction data is initialized and logging enabled to
	 * the default location. Otherwise the log file is deleted.
	 */
	public static void setIsDebugEnabled(final Boolean isDebugEnabled) {

		// When going from debug off to on, set up the live data and the default log file in case
		// the user doesn't call enableLogging.
		boolean requiresInitialization = TransactionRepository.debugEnabled != isDebugEnabled && isDebugEnabled;

		// Must be assigned before getLiveTransactionData, which only creates the data once the
		// flag is true.
		TransactionRepository.debugEnabled = isDebugEnabled;

		if (requiresInitialization) {

			getLiveTransactionData();
			// Re-applies the current limit, which also logs it.
			setMaxTransactions(maxTransactions);
			enableLogging();

		} else {
			// Every call that switches debug off deletes the log file.
			if (!isDebugEnabled) {
				resetLogFile();
			}
		}

	}

	/**
	 * Sets maximum number of transactions to keep. A negative value means no limit.
	 *
	 * Note that this may cause some transactions that have not been logged
	 * to be dropped.
	 */
	public static void setMaxTransactions(int transactions) {

		// Zero is stored as given.
		maxTransactions = (transactions < 0 ? Integer.MAX_VALUE : transactions);
		Logger2.info("Max transactions set to " + maxTransactions);
	}

	/**
	 * Drops half of the number of transactions from the transaction repository.
	 *
	 * <p>
	 * The oldest transactions are removed first.
	 * </p>
	 */
	public static void trimTransactions() {

		if (debugEnabled == true && liveTransactions != null) {

			if (ConnectionSdk.isMainThread()) {

				List<Transaction> transactions = liveTransactions.getValue();

				// Integer division. For example, 7 entries removes the 3 oldest, and a single
				// entry removes none.
				int trimSize = transactions.size() / 2;

				for (int i = 0; i < trimSize; i++) {
					transactions.remove(0);
				}

				liveTransactions.postValue(transactions);

			} else {

				mainHandler.post(new Runnable() {

					@Override
					public void run() {
						trimTransactions();
					}
				});

			}

		}

	}

}
