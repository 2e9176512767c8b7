/*
 * Stateless static helpers for string concatenation, StringBuilder appends, small integer and
 * float arithmetic, SharedPreferences writes, single-entry Bundles, Kotlin-style null checks,
 * RxJava scheduling and error sources, and login outcome analytics events. The class has no
 * fields, so calls share no state and need no order; apart from the ElapsedTimer singleton, the
 * only shared objects are the ones callers pass in. Methods that take a StringBuilder append to
 * the caller's builder, so its earlier contents stay and also appear in any returned string.
 * newLoginOutcomeEvent builds every login outcome event: buildDeferred returns one stamped with
 * the current elapsed time, while executeWithFlag builds and sends one at once.
 */
package app.helpers;

import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.JsonReader;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.events.EventData;
import app.auth.sim.ElapsedTimer;
import app.auth.sim.SdkUtil;
import app.family.devices.FamilyApiClient;
import b.v.f.session.SessionAction;
import app.settings.model.TaggedEvent;
import app.timesync.NetworkTimeClient;
import app.ui.util.DispatcherProvider;
import protocol.ProtoStream;

import com.google.android.material.textfield.TextInputEditText;
import com.dallenia.safepath.family.core.data.model.DeviceData;
import com.dallenia.safepath.family.core.exception.RepositoryException;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import org.json.JSONException;

import s2.i0.c;
import s2.i0.e;

import io.reactivex.Completable;
import io.reactivex.internal.operators.completable.CompletableError;
import io.reactivex.internal.operators.maybe.MaybeError;
import io.reactivex.internal.operators.maybe.MaybeIgnoreElementCompletable;
import io.reactivex.Maybe;
import io.reactivex.Single;

import kotlin.jvm.internal.Intrinsics;

public class Helpers {

   /**
    * Java string concatenation writes each int in decimal, so concatWithInts("id=", 3, ", n=", 12)
    * gives "id=3, n=12"; a null String part becomes the text "null".
    */
   public static String concatWithInts(
         String prefix, int first,String middle,int second) {
      return prefix + first + middle + second;
   }

   public static String concatLong(String prefix, long value) {
      return prefix + value;
   }

   public static String concatLongWrapped(String prefix, long value, String suffix) {
      return prefix + value + suffix;
   }

   public static String concatUri(String prefix, Uri uri) {
      return prefix + uri;
   }

   public static String concatFragment(String prefix, Fragment fragment, String suffix) {
      return prefix + fragment + suffix;
   }

   public static String concatStrings(String s1,String s2) {
      return s1 + s2;
   }

   public static String concatThree(String a, String b, String c) {
      return a + b + c;
   }

   public static String concatFour(String a, String b, String c, String d) {
      return a + b + c + d;
   }

   /**
    * Multiplication happens before the integer division, so the remainder is dropped only once: 7,
    * 3, 2, 1 gives 21 / 2 + 1 = 11. A zero c throws ArithmeticException, and a * b wraps if it
    * passes the int range before the division.
    */
   public static int scaleAndOffset(int a, int b, int c, int d) {
      return a * b / c + d;
   }

   public static String concatType(String prefix, Type type) {
      return prefix + type;
   }

   /**
    * Appends to the caller's builder rather than a copy, so the result includes whatever sb
    * already held: with sb holding "x", value 5 and ':' the result is "x5:", and sb keeps that
    * text.
    */
   public static String appendIntChar(StringBuilder sb, int value, char ch) {
      sb.append(value);
      sb.append(ch);
      return sb.toString();
   }

   public static String appendIntString(StringBuilder sb, int value, String suffix) {
      sb.append(value);
      sb.append(suffix);
      return sb.toString();
   }

   public static String appendStringChars(StringBuilder sb, String text, char first, char second) {
      sb.append(text);
      sb.append(first);
      sb.append(second);
      return sb.toString();
   }

   public static String appendTwo(StringBuilder sb, String a, String b) {
      sb.append(a);
      sb.append(b);
      return sb.toString();
   }

   public static String appendThree(StringBuilder sb, String a, String b, String c) {
      sb.append(a);
      sb.append(b);
      sb.append(c);
      return sb.toString();
   }

   /**
    * Only target changes; source is read through toString and left as it was.
    */
   public static String appendBuilder(StringBuilder source, StringBuilder target) {
      target.append(source.toString());
      return target.toString();
   }

   public static String appendList(StringBuilder sb, List list, String suffix) {
      sb.append(list);
      sb.append(suffix);
      return sb.toString();
   }

   /**
    * A null message from getMessage is appended as the text "null".
    */
   public static String appendThrowableMessage(Throwable t, StringBuilder sb) {
      sb.append(t.getMessage());
      return sb.toString();
   }

   public static String appendJsonErrorMessage(JSONException t, StringBuilder sb) {
      sb.append(t.getMessage());
      return sb.toString();
   }

   /**
    * String.valueOf turns a null str into "null", so a null gives 4 + i instead of throwing;
    * lengthPlus("abc", 2) is 5.
    */
   public static int lengthPlus(String str, int i) {
      return String.valueOf(str).length() + i;
   }

   /**
    * cap only sizes the initial buffer; the builder still grows past it as text is appended.
    */
   public static StringBuilder newBuilderWithCapacity(int cap, String text) {
      return new StringBuilder(cap).append(text);
   }

   public static StringBuilder newBuilder(String text) {
      return new StringBuilder().append(text);
   }

   public static StringBuilder buildWithInt(String prefix, int value, String suffix) {
      return new StringBuilder().append(prefix).append(value).append(suffix);
   }

   public static StringBuilder buildMixed(String s1,int a,String s2,int b,String s3) {
      return new StringBuilder().append(s1).append(a).append(s2).append(b).append(s3);
   }

   public static StringBuilder buildTwo(String a, String b) {
      return new StringBuilder().append(a).append(b);
   }

   public static StringBuilder buildThree(String x,String y,String z) {
      return new StringBuilder().append(x).append(y).append(z);
   }

   /**
    * Float arithmetic: with a 5, b 2, scale 0.5 and offset 1 the result is (5 - 2) * 0.5 + 1 =
    * 2.5.
    */
   public static float scaledDifference(float a,float b,float scale,float offset) {
      return (a - b) * scale + offset;
   }

   /**
    * currentList is stored under key1, replacing any list already there, and the returned list is
    * a separate new one holding just firstItem; cap1 is only its initial capacity.
    */
   public static ArrayList putAndCreateList(int key1,HashMap map1,ArrayList currentList,int cap1,String firstItem) {
      map1.put(key1,currentList);
      ArrayList<String> created = new ArrayList<>(cap1);
      created.add(firstItem);
      return created;
   }

   /**
    * item goes into list before newList is stored under key2; the returned list is empty and is
    * neither of the two lists passed in.
    */
   public static ArrayList addAndPutList(ArrayList list,String item,int key2,HashMap map2,ArrayList newList,int cap2) {
      list.add(item);
      map2.put(key2,newList);
      return new ArrayList<>(cap2);
   }

   public static c createChecked(c.a builder, String message) {
      // The null check follows a constructor call, and new never yields null, so the check passes
      // whenever construction returns.
      c result = new c(builder);
      Intrinsics.checkNotNull(result, message);
      return result;
   }

   /**
    * list is only checked against null with message; its contents are not copied, and the result
    * is always a new empty list.
    */
   public static ArrayList checkedEmptyList(List list, String message) {
      Intrinsics.checkNotNull(list, message);
      return new ArrayList<>();
   }

   /**
    * The pair is written to map before the new object is built from m; map and m are separate
    * arguments and need not be the same map.
    */
   public static e putPairAndCreate(HashMap map,String key,String val,HashMap m) {
      map.put(key,val);
      e result = new e(m);
      e.g(result);
      return result;
   }

   /**
    * A null s throws NullPointerException; the sum and product wrap on int overflow, so the result
    * can be negative.
    */
   public static int hashScaled(String s,int base,int scale) {
      return (s.hashCode() + base) * scale;
   }

   /**
    * Performs the same steps, in the same order, as putPairAndCreate.
    */
   public static e putPairAndCreateCopy(HashMap map,String key,String val,HashMap m) {
      map.put(key,val);
      e result = new e(m);
      e.g(result);
      return result;
   }

   public static ArrayList checkedEmptyListFromJ(List list, String message) {
      // As in checkedEmptyList, list is only checked; the returned list is new and empty.
      Intrinsics.checkNotNullExpressionValue(list, message);
      return new ArrayList<>();
   }

   public static DeviceData getDeviceData(FamilyApiClient client,String id,Class<DeviceData> cls,String fieldName) {
      // Looks the device up by id on the client and reads its data as cls; a null result fails the
      // check below, with fieldName as the message.
      DeviceData data = client.findDeviceByUdid(id).getData(cls);
      Intrinsics.checkNotNull(data, fieldName);
      return data;
   }

   /**
    * tree.d runs before extras is read, so a null extras throws only after that call.
    */
   public static Iterator fireAndGetKeys(timber.log.Timber.Tree tree,String s,Object[] objs,Bundle extras) {
      // Timber formats s with objs before logging it at debug level.
      tree.d(s, objs);
      return extras.keySet().iterator();
   }

   /**
    * A login outcome event ("tmoid.asdk.login_outcome"): label and referrer name the flow and
    * the step, successful goes out as the event's success flag, elapsedMillis as its location.
    */
   public static EventData.EventDataBuilder newLoginOutcomeEvent(String label, String referrer, boolean successful, long elapsedMillis) {
      // Fields are set directly on the builder and nothing is sent here; the caller decides when
      // to send.
      EventData.EventDataBuilder builder = new EventData.EventDataBuilder("tmoid.asdk.login_outcome");
      builder.label = label;
      builder.referrer = referrer;
      builder.visible = successful;
      builder.location = elapsedMillis;
      return builder;
   }

   public static EventData.EventDataBuilder buildDeferred(String tag1,String tag2,boolean result) {
      // The elapsed time is read when this method runs, not when the returned builder is later
      // sent.
      return newLoginOutcomeEvent(tag1,tag2,result,ElapsedTimer.INSTANCE.elapsedMillis());
   }

   public static void removePreference(SharedPreferences prefs, String key) {
      // apply() changes the in-memory preferences at once and writes to disk in the background
      // without reporting write failures; the other put*Preference helpers behave the same way.
      prefs.edit().remove(key).apply();
   }

   public static Completable resolveWithCheck(DispatcherProvider provider, Completable source, String message) {
      // observeOn moves only the downstream callbacks to the dispatcher's IO scheduler; where
      // source itself subscribes and runs is unchanged.
      Completable result = source.observeOn(provider.ioDispatcher());
      Intrinsics.checkNotNull(result, message);
      return result;
   }

   public static void putLongPreference(SharedPreferences prefs, String key, long value) {
      prefs.edit().putLong(key, value).apply();
   }

   public static Single resolveWithCheckW(DispatcherProvider provider, Single source, String message) {
      // As in resolveWithCheck, only the delivery of the Single's result moves to the IO
      // scheduler.
      Single result = source.observeOn(provider.ioDispatcher());
      Intrinsics.checkNotNull(result, message);
      return result;
   }

   public static void putStringPreference(SharedPreferences prefs, String key, String value) {
      prefs.edit().putString(key, value).apply();
   }

   /**
    * ex goes to tree.w; the returned value carries cached, not ex.
    */
   public static java.util.concurrent.Callable errorResult(timber.log.Timber.Tree tree, RepositoryException ex, RepositoryException cached) {
      tree.w(ex);
      // justCallable yields the same cached instance on every call.
      return io.reactivex.internal.functions.Functions.justCallable(cached);
   }

   public static void putBooleanPreference(SharedPreferences prefs, String key, boolean value) {
      prefs.edit().putBoolean(key, value).apply();
   }

   public static CompletableError errorResultF(timber.log.Timber.Tree tree, RepositoryException ex, RepositoryException cached) {
      // The returned Completable signals cached as its error to each subscriber, while ex was
      // logged once here at warn level.
      tree.w(ex);
      return new CompletableError(cached);
   }

   public static void putValue(NetworkTimeClient client, SessionAction.Builder builder, String key) {
      Long time;
      try {
         time = client.getCachedTime();
      } catch (Exception e) {
         // No cached network time yet: the key goes out without a value.
         time = null;
      }
      builder.putTime(key, time);
   }

   public static void applyFlag(Boolean flag, ProtoStream stream) {
      // A boolean field's value, then the field's end (after its header was written).
      stream.writeBoolean(flag);
      stream.writeEnd();
   }

   public static MaybeError errorResultG(timber.log.Timber.Tree tree, RepositoryException ex, RepositoryException cached) {
      tree.w(ex);
      // As with errorResultF, the Maybe fails with cached for every subscriber; ex is only logged.
      return new MaybeError(cached);
   }

   public static int modularProduct(int a,int b,int m,int cap) {
      // Java % keeps the sign of the left operand: (2 + 3) * 4 % 6 is 2, but a negative product
      // gives a negative result; a cap of 0 throws ArithmeticException.
      return (a + b) * m % cap;
   }

   public static void appendClassName(Class cls,StringBuilder sb,String prefix) {
      // getName gives the binary name, such as java.util.Map$Entry for a nested class; nothing is
      // returned, so the caller reads sb.
      sb.append(cls.getName());
      sb.append(prefix);
   }

   public static MaybeIgnoreElementCompletable wrapRequireNonNull(Maybe source, Maybe next) {
      // source is only checked for null and never subscribed; the returned Completable subscribes
      // to next, drops its success value, completes on success or empty, and passes errors
      // through.
      Objects.requireNonNull(source);
      return new MaybeIgnoreElementCompletable(next);
   }

   public static void logDebugWithInt(String msg,int code,String className) {
      // className is the log tag; msg and code join directly, so "status " and 404 log "status
      // 404".
      Log.d(className,msg + code);
   }

   public static Object getFromEnd(List list,int offset) {
      // offset counts back from the end, so offset 1 gives the last element; 0 or a value above
      // the size gives an index outside the list and throws IndexOutOfBoundsException.
      return list.get(list.size() - offset);
   }

   public static Bundle bundleWithString(String key,String value) {
      // Each call makes a new Bundle holding just this one entry.
      Bundle b = new Bundle();
      b.putString(key,value);
      return b;
   }

   public static String readName(JsonReader reader) throws IOException {
      // nextName requires the reader to be at a property name inside an object; at any other token
      // it throws IllegalStateException, and read failures surface as IOException.
      String name = reader.nextName();
      name.hashCode();
      return name;
   }

   public static void executeWithFlag(String tag,String screen,boolean flag) {
      // Unlike buildDeferred, the event is sent right away, with the elapsed time taken at this
      // call.
      newLoginOutcomeEvent(tag, screen, flag, ElapsedTimer.INSTANCE.elapsedMillis()).send();
   }

   public static String getTextTrimmed(EditText text) {
      // trim drops leading and trailing characters up to U+0020, spaces included, so "  ab c "
      // becomes "ab c".
      return text.getText().toString().trim();
   }

   public static void dispatchAction(String tag, b3.d.a.c bus) {
      bus.g(new TaggedEvent(tag));
   }

   public static String appendExceptionLabel(RecyclerView view, StringBuilder sb) {
      // What RecyclerView's own (package-private) exceptionLabel() gives.
      sb.append(' ').append(view).append(", adapter:").append(view.getAdapter())
            .append(", layout:").append(view.getLayoutManager()).append(", context:").append(view.getContext());
      return sb.toString();
   }

   public static void logFragment(StringBuilder sb,Fragment fragment,String className) {
      // The fragment's toString is added after whatever sb held, and the whole builder is logged
      // at debug level under className.
      sb.append(fragment);
      Log.d(className, sb.toString());
   }

   public static String getInputTrimmed(TextInputEditText text) {
      return text.getText().toString().trim();
   }

   public static void appendStringCharString(StringBuilder sb, String first, char separator, String second) {
      // Nothing is returned; the caller reads the joined text from sb.
      sb.append(first);
      sb.append(separator);
      sb.append(second);
   }

   public static String appendClassNameOnly(Class cls,StringBuilder sb) {
      sb.append(cls.getName());
      return sb.toString();
   }

   public static void appendFour(StringBuilder sb,String a,String b,String c,String d) {
      sb.append(a);
      sb.append(b);
      sb.append(c);
      sb.append(d);
   }

   public static String appendClassNameAndString(Class cls,StringBuilder sb,String prefix) {
      sb.append(cls.getName());
      sb.append(prefix);
      return sb.toString();
   }

   public static void logWarn(StringBuilder sb,String a,String b,String c,String className) {
      sb.append(a);
      sb.append(b);
      sb.append(c);
      // The logged text includes any content sb held before this call.
      Log.w(className,sb.toString());
   }

   public static String appendSimpleNames(Class cls,StringBuilder sb,String mid,String end) {
      // getSimpleName drops the package: String.class with "(" and ")" appends "String(String)" to
      // sb.
      sb.append(cls.getSimpleName());
      sb.append(mid);
      sb.append(cls.getSimpleName());
      sb.append(end);
      return sb.toString();
   }

   public static void addAllFour(HashSet set,String a,String b,String c,String d) {
      // Strings already in the set, or equal among a to d, are not added twice, so the set grows
      // by zero to four entries.
      set.add(a);
      set.add(b);
      set.add(c);
      set.add(d);
   }

   public static String appendExceptionMessage(Exception ex,StringBuilder sb) {
      sb.append(ex.getMessage());
      return sb.toString();
   }

   public static Bundle bundleWithBoolean(String key,boolean value) {
      Bundle b = new Bundle();
      b.putBoolean(key,value);
      return b;
   }

   public static int scaleMinus(int value, int offset, int scale, int base) {
      // With value 10, offset 4, scale 3 and base 1 the result is (10 - 4) * 3 + 1 = 19; int
      // overflow wraps.
      return (value - offset) * scale + base;
   }

   public static LayoutInflater inflaterFrom(ViewGroup parent, String message) {
      // parent is checked with message first, so a null parent fails that check rather than inside
      // getContext.
      Intrinsics.checkNotNullExpressionValue(parent, message);
      return LayoutInflater.from(parent.getContext());
   }

   public static String concatInt(String prefix, int num) {
      return prefix + num;
   }

   public static String concatIntAround(String prefix, int value, String suffix) {
      // concatIntAround("page ", 2, " of") gives "page 2 of".
      return prefix + value + suffix;
   }

}
